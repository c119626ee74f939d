/*
 * Builds a populated HotelVO test object from an index i and an optional hotel chain key, deriving
 * most fields from i so that different indexes give distinguishable hotels. Cycling fields use i
 * modulo a table or enum length. The property flags come from getHotelProperties, which turns i
 * into a boolean array through BitHelper. The one-argument buildHotel passes no chain key.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.hotel.HotelProperties;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.geo.GeoData;
import de.brirotra.finance.CreditCardType;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class HotelBuilder {

	/**
	 * Ten country codes; the four addresses index them with (i + k) % 10 for k from 1 to 4, so one
	 * hotel's addresses get four different codes.
	 */
	private final static String[] COUNTRY_CODES = { "DE", "FR", "GB", "ES", "IT", "US", "AT", "PR", "VE", "ET" };

	/**
	 * The hotelChainPK is optional and may be null.
	 */
	public static HotelVO buildHotel(Long hotelChainPK, int i) {
		HotelVO hotelVO = new HotelVO();

		// The person link is fixed at 1234 and the sync id comes from TestHelper.getUniqueString,
		// so these two do not follow i.
		hotelVO.setPersonLink(1234L);
		hotelVO.setSyncId(TestHelper.getUniqueString());
		hotelVO.setNote("Dies ist eine Hotel-Notiz mit zwei\nZeilen." + i);
		// Even i gives German, odd i English.
		hotelVO.setLanguageCode(i % 2 == 0 ? "de" : "en");
		hotelVO.setCustomerAccountNumber("CAN" + i % 10);
		hotelVO.setTaxId("Tax-ID-" + i );
		hotelVO.setVatRegisteredCompany(false);

		// Most bank strings append the full i, while the last two append i % 100.
		hotelVO.setBankVO(
			new BankVO(
				"Musterhotel" + i,
				"Berliner Sparkasse" + i,
				"100500" + i,
				"012045" + i,
				"NL18ABNA048486986" + i % 100,
				"ABNANL2" + i % 100
			)
		);

		// i % 12 + 1 lies in 1..12 and 2000 + i % 40 in 2000..2039, while the card type cycles
		// through CreditCardType.
		hotelVO.setCreditCardVO(
			new CreditCardVO(
				"222255558888" + i,
				String.valueOf(i),
				"Max Musterhotelleiter",
				Integer.valueOf(i % 12 + 1),
				Integer.valueOf(2000 + i % 40),
				CreditCardType.values()[i % CreditCardType.values().length]
			)
		);

		// The alias uses i + 1 where the card uses i, so its values are shifted by one step; e.g.
		// i = 11 gives 12 and 2011 for the card but 1 and 2012 for the alias.
		hotelVO.setCreditCardAliasVO(
			new CreditCardAliasVO(
				"2222xxxxxxxx" + i,
				"1234567890123" + i,
				Integer.valueOf((i + 1) % 12 + 1),
				Integer.valueOf(2000 + (i + 1) % 40),
				CreditCardType.values()[(i + 1) % CreditCardType.values().length],
				String.valueOf((i + 1) % 100)
			)
		);

		hotelVO.setCommunicationVO(
			new CommunicationVO(
				"29 39 49 59 - " + i,
				"29 39 49 60 - " + i,
				"29 39 49 61 - " + i,
				"29 39 49 62 - " + i,
				"29 39 49 63 - " + i,
				"29 39 49 64 - " + i,
				"29 39 49 99 - " + i,
				"29 39 49 100 - " + i,
				"29 39 49 101 - " + i,
				"hotel" + i + "@hotel.example",
				"em2@pro" + i + ".example",
				"mail@office" + i + ".example",
				"www.company" + i + ".example"
			)
		);

		// The main number i % 4 + 1 and the invoice number (i + 1) % 4 + 1 both lie in 1..4 and
		// never match; e.g. i = 3 gives main 4 and invoice 1.
		hotelVO.setMainAddressNumber( i % 4 + 1);
		hotelVO.setInvoiceAddressNumber( (i+1) % 4 + 1 );

		// All four addresses share one type, private for even i and business for odd i, and their
		// organisation and label each span two lines.
		hotelVO.setAddress1VO(
			new AddressVO(
				i % 2 == 0? AddressType.PRIVATE: AddressType.BUSINESS,
				"Organisation 1-" + i + "\n2nd line",
				"Department 1-" + i,
				"Addressee 1-" + i,
				"Function 1" + i,
				"Street 1-" + i,
				"ZIP 1-" + i,
				"City 1-" + i,
				"State 1-" + i,
				COUNTRY_CODES[(i + 1) % COUNTRY_CODES.length],
				"Label -1" + i + "\n2nd line"
			)
		);
		hotelVO.setAddress2VO(
			new AddressVO(
				i % 2 == 0? AddressType.PRIVATE: AddressType.BUSINESS,
				"Organisation 2-" + i + "\n2nd line",
				"Department 2-" + i,
				"Addressee 2-" + i,
				"Function 2" + i,
				"Street 2-" + i,
				"ZIP 2-" + i,
				"City 2-" + i,
				"State 2-" + i,
				COUNTRY_CODES[(i + 2) % COUNTRY_CODES.length],
				"Label -2" + i + "\n2nd line"
			)
		);
		hotelVO.setAddress3VO(
			new AddressVO(
				i % 2 == 0? AddressType.PRIVATE: AddressType.BUSINESS,
				"Organisation 3-" + i + "\n2nd line",
				"Department 3-" + i,
				"Addressee 3-" + i,
				"Function 3" + i,
				"Street 3-" + i,
				"ZIP 3-" + i,
				"City 3-" + i,
				"State 3-" + i,
				COUNTRY_CODES[(i + 3) % COUNTRY_CODES.length],
				"Label -3" + i + "\n2nd line"
			)
		);
		hotelVO.setAddress4VO(
			new AddressVO(
				i % 2 == 0? AddressType.PRIVATE: AddressType.BUSINESS,
				"Organisation 4-" + i + "\n2nd line",
				"Department 4-" + i,
				"Addressee 4-" + i,
				"Function 4" + i,
				"Street 4-" + i,
				"ZIP 4-" + i,
				"City 4-" + i,
				"State 4-" + i,
				COUNTRY_CODES[(i + 4) % COUNTRY_CODES.length],
				"Label -4" + i + "\n2nd line"
			)
		);

		hotelVO.setName1("name1" + i);
		hotelVO.setName2("name2" + i);
		hotelVO.setName3("name3" + i);
		hotelVO.setName4("name4" + i);
		hotelVO.setDescription("Das kleine Hotel von Herrn Mustermann" + i);
		hotelVO.setGuestInfo( new LanguageString("de", "Schickes Hotel " + i) );
		// The minutes (i * 10) % 60 are multiples of ten below 60; i = 7 gives check-in 14:10 and
		// check-out 12:10.
		hotelVO.setCheckInTime( DateHelper.getTime(14, (i * 10) % 60) );
		hotelVO.setCheckOutTime( DateHelper.getTime(12, (i * 10) % 60) );
		hotelVO.setHotelChainPK(hotelChainPK);
		// Cycles through the HotelStars constants.
		hotelVO.setHotelStars( HotelStars.values()[i % HotelStars.values().length] );

		// Each coordinate is an int followed by a fixed fraction: latitude -17 + i % 90 runs from
		// -17 to 72 and longitude 170 - i % 180 from 170 down to -9, e.g. -12.12345 and 165.06789
		// for i = 5.
		hotelVO.setGeoData( new GeoData(new BigDecimal(-17 + i % 90 + ".12345"), new BigDecimal(170 - i % 180 + ".06789"), "GeoData description " + i) );

		hotelVO.setHotelProperties( getHotelProperties(i) );

		return hotelVO;
	}

	/**
	 * Builds a hotel with a null chain key.
	 */
	public static HotelVO buildHotel(int i) {
		return buildHotel(null, i);
	}

	/**
	 * The property flags are the boolean array BitHelper.int2ReverseBooleanArray returns for i.
	 */
	public static HotelProperties getHotelProperties(int i) {
		boolean[] booleanArray = BitHelper.int2ReverseBooleanArray(i);
		HotelProperties hotelProperties = new HotelProperties(booleanArray);
		return hotelProperties;
	}
}

/*
 * Builds test cancellation terms for a hotel offering, varying flags and values by the index i so
 * that neighbouring indices give different terms. The offering supplies its ID, currency and gross
 * flag, so it must be built first. The invoice number range key is passed straight into the price.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.invoice.data.VatCategory;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;

public class HotelCancelationTermBuilder {

	public final static int BOOLEAN_COUNT = 2;

	public final static boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public final static int TEST_COUNT = booleanCombinations.length;

	// ----------------------------------------------------------------------------

	public static HotelCancelationTermVO buildHotelCancelationTerm(Long invoiceNoRangePK, HotelOfferingVO hotelOfferingVO, int i) {
		// i must be non-negative, since a negative remainder would be an invalid array index; the
		// combination repeats every TEST_COUNT indices.
		final boolean[] booleanCombi = booleanCombinations[i % booleanCombinations.length];
		final boolean priceEditable = booleanCombi[0];
		final boolean pricePerNight = booleanCombi[1];

		HotelCancelationTermVO cancelTermVO = new HotelCancelationTermVO();
		cancelTermVO.setOfferingPK( hotelOfferingVO.getID() );
		// The year advances with i and the minute cycles from 0 to 59, e.g. i = 61 gives year 2066
		// and minute 1.
		cancelTermVO.setStartTime( DateHelper.getDate(2005 + i, 9, 1, 10, i % 60) );
		cancelTermVO.setEndTime( DateHelper.getDate(2005 + i, 10, 30, 12, i % 60) );

		// Price
		cancelTermVO.setPriceEditable(priceEditable);

		// Amount grows by 10 per index while the tax rate wraps at 100, e.g. i = 4 gives amount 50
		// and rate 5, and i = 99 gives amount 1000 and rate 0.
		PriceVO priceVO = new PriceVO(
			new BigDecimal( (i + 1) * 10 ), // amount
			hotelOfferingVO.getCurrency(), // currency
			new BigDecimal( (i + 1) % 100 ), // taxRate
			hotelOfferingVO.isGross(), // gross
			VatCategory.pickTestValueForNonZeroRate(i), // vatCategory
			false, // reverseCharge
			null, // text
			10000 + i, // impersonalAccountNo
			20000 + i, // impersonalAccountNoTax
			1000 + 10 * i, // costCenter1
			2000 + 10 * i, // costCenter2
			invoiceNoRangePK
		);
		cancelTermVO.setPriceVO( priceVO );
		cancelTermVO.setPricePerNight( pricePerNight );

		return cancelTermVO;
	}

}

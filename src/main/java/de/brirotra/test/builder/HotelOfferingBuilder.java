/*
 * Builds test hotel offerings in three ways. buildSmallHotelOffering sets fixed flags, EUR
 * currency and a lodge price that depends on the index. buildBigHotelOffering starts from that,
 * overrides the flags with a boolean combination picked by i, and derives a default payment
 * condition that is one of the enabled ones. It then fills dates and texts, and fills the extra
 * prices only for the price flags that are set. The instance builder instead collects keys and
 * price flags through chained with-methods, and build(i) creates a fresh offering from them with
 * fixed tax rates, so one builder can produce several offerings that differ only in i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingPaymentCondition;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.invoice.data.VatCategory;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.test.TestHelper;

import java.math.BigDecimal;
import java.util.Date;

public class HotelOfferingBuilder {

	public static HotelOfferingVO buildSmallHotelOffering(int i, Long hotelContingentPK, Long roomDefinitionPK) {

		HotelOfferingVO hotelOfferingVO = new HotelOfferingVO();
		hotelOfferingVO.setHotelContingentPK(hotelContingentPK);
		hotelOfferingVO.setRoomDefinitionPK(roomDefinitionPK);

		hotelOfferingVO.setGross(true);
		hotelOfferingVO.setWithBfPrice(false);
		hotelOfferingVO.setWithAdd1Price(false);
		hotelOfferingVO.setWithAdd2Price(false);
		hotelOfferingVO.setOnlineAvailable(false);
		hotelOfferingVO.setDisabled(false);
		hotelOfferingVO.setPaymentConditionBookingAmount(true);
		hotelOfferingVO.setPaymentConditionDeposit(true);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(true);
		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(true);
		hotelOfferingVO.setBedCount(1);

		hotelOfferingVO.setCurrency("EUR");
		// Lodge amount grows by 100 per index while the tax rate wraps at 100, e.g. i = 2 gives
		// 300 at rate 12, and i = 90 gives rate 0.
		final BigDecimal lodgeAmount = new BigDecimal( (i + 1) * 100 );
		final BigDecimal lodgeTaxRate = new BigDecimal( (i + 10) % 100 );
		// The lodge price object is taken from the offering and changed in place, so no setter is
		// needed afterwards.
		PriceVO lodgePriceVO = hotelOfferingVO.getLodgePrice();
		lodgePriceVO.setAmount(lodgeAmount, true);
		lodgePriceVO.setTaxRate(lodgeTaxRate);
		lodgePriceVO.setVatCategory( VatCategory.pickTestValueForNonZeroRate(i) );

		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(true);
		hotelOfferingVO.setPaymentConditionBookingAmount(true);
		hotelOfferingVO.setPaymentConditionDeposit(true);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(true);
		hotelOfferingVO.setDefaultPaymentCondition( HotelBookingPaymentCondition.BOOKING_AMOUNT);

		return hotelOfferingVO;
	}


	// ----------------------------------------------------------------------------

	public final static int BOOLEAN_COUNT = 15;
	/**
	 * buildBigHotelOffering reads entries up to index 14, so each array needs all BOOLEAN_COUNT
	 * entries.
	 */
	public final static boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public static HotelOfferingVO buildBigHotelOffering(int i, Long hotelContingentPK, Long roomDefinitionPK, Long invoiceNoRangePK) {
		HotelOfferingVO hotelOfferingVO = buildSmallHotelOffering(i, hotelContingentPK, roomDefinitionPK);

		// The flag combination repeats with the array length; i must be non-negative.
		final boolean[] booleanCombi = booleanCombinations[i % booleanCombinations.length];

		// flags that control the data, not other flags
		hotelOfferingVO.setGross(booleanCombi[0]);
		hotelOfferingVO.setWithBfPrice(booleanCombi[1]);
		hotelOfferingVO.setWithAdd1Price(booleanCombi[2]);
		hotelOfferingVO.setWithAdd2Price(booleanCombi[3]);
		hotelOfferingVO.setCalcAdd1PriceWithGuestCount(booleanCombi[4]);
		hotelOfferingVO.setCalcAdd1PriceWithNightCount(booleanCombi[5]);
		hotelOfferingVO.setCalcAdd2PriceWithGuestCount(booleanCombi[6]);
		hotelOfferingVO.setCalcAdd2PriceWithNightCount(booleanCombi[7]);
		hotelOfferingVO.setOnlineAvailable(booleanCombi[8]);
		hotelOfferingVO.setDisabled(booleanCombi[9]);

		hotelOfferingVO.setPaymentConditionBookingAmount(booleanCombi[10]);
		hotelOfferingVO.setPaymentConditionDeposit(booleanCombi[11]);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(booleanCombi[13]);
		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(booleanCombi[14]);

		// Choose the first enabled payment condition as default.
		HotelBookingPaymentCondition defaultCondition = null;
		// The priority is booking amount, then deposit, then self pay patient, then absorption of
		// costs, e.g. entries 10 and 11 false with 13 true select self pay patient.
		if (hotelOfferingVO.isPaymentConditionBookingAmount()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT;
		}
		else if (hotelOfferingVO.isPaymentConditionDeposit()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_DEPOSIT;
		}
		else if (hotelOfferingVO.isPaymentConditionSelfPayPatient()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT;
		}
		else if (hotelOfferingVO.isPaymentConditionAbsorptionOfCosts()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS;
		}
		// If no condition is enabled, enable booking amount and use it as default.
		if (defaultCondition == null) {
			// Without this fallback the default would be null; enabling booking amount keeps the
			// default among the enabled conditions.
			hotelOfferingVO.setPaymentConditionBookingAmount(true);
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT;
		}
		hotelOfferingVO.setDefaultPaymentCondition( defaultCondition );

		// other flags
		hotelOfferingVO.setTags("A" +  i + " B" + i);
		hotelOfferingVO.setReferenceCode( TestHelper.getUniqueString() );

		// text
		hotelOfferingVO.setDescription( new LanguageString( "en=\"testDESC_en\";de=\"testDESC_de\"") );
		hotelOfferingVO.setInfo( new LanguageString( "en=\"participantInfo_en\";de=\"participantInfo_de\"") );

		// dates
		Date today = DateHelper.firstMilli( new Date() );
		// Start and end lie 50 and 100 days after the current date as normalized by
		// DateHelper.firstMilli, so the offering spans 50 days and its dates shift with the day
		// the tests run.
		hotelOfferingVO.setStartTime( DateHelper.addDays(today, 50) );
		hotelOfferingVO.setEndTime( DateHelper.addDays(today, 100) );

		// Lodge Price
		PriceVO lodgePriceVO = hotelOfferingVO.getLodgePrice();
		// Account numbers and cost centers step with i so each index gets distinct booking values;
		// the extra prices below use the same scheme offset by 10, 20 and 30.
		lodgePriceVO.setImpersonalAccountNo(10000 + i);
		lodgePriceVO.setImpersonalAccountNoTax(20000 + i);
		lodgePriceVO.setCostCenter1(1000 + 10 * i);
		lodgePriceVO.setCostCenter2(2000 + 10 * i);
		lodgePriceVO.setInvoiceNoRangePK(invoiceNoRangePK);

		// BF Price
		if (hotelOfferingVO.isWithBfPrice()) {
			// Each extra price is filled only when its flag from the combination is set, so the
			// flags and the price data agree.
			PriceVO bfPriceVO = hotelOfferingVO.getBfPrice();
			bfPriceVO.setAmount(new BigDecimal( (i + 1) * 10 ) );
			// The breakfast tax rate stays between 0 and 29, e.g. i = 25 gives 2.
			bfPriceVO.setTaxRate( (i + 7) % 30 );
			bfPriceVO.setVatCategory( VatCategory.pickTestValueForNonZeroRate( i+1 ) );
			bfPriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
			bfPriceVO.setImpersonalAccountNo( 10010 + i );
			bfPriceVO.setImpersonalAccountNoTax( 20010 + i );
			bfPriceVO.setCostCenter1( 1010 + 10 * i );
			bfPriceVO.setCostCenter2( 2010 + 10 * i );
		}

		// Add1 Price
		if (hotelOfferingVO.isWithAdd1Price()) {
			PriceVO add1PriceVO = hotelOfferingVO.getAdd1Price();
			// (i + 2.5) * 10 equals 10i + 25 exactly as a double, e.g. i = 0 gives 25 and i = 1
			// gives 35.
			add1PriceVO.setAmount( new BigDecimal( (i + 2.5) * 10 ) );
			add1PriceVO.setTaxRate( (i + 11) % 100 );
			add1PriceVO.setVatCategory( VatCategory.pickTestValueForNonZeroRate( i+2 ) );
			add1PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
			add1PriceVO.setImpersonalAccountNo( 10020 + i );
			add1PriceVO.setImpersonalAccountNoTax( 20020 + i );
			add1PriceVO.setCostCenter1( 1020 + 10 * i );
			add1PriceVO.setCostCenter2( 2020 + 10 * i );
			hotelOfferingVO.setAdd1PriceName( new LanguageString("de", "nameAdd1") );
		}

		// Add2 Price
		if (hotelOfferingVO.isWithAdd2Price()) {
			PriceVO add2PriceVO = hotelOfferingVO.getAdd2Price();
			// Halves are exact in binary, so the BigDecimal built from the double for i = 0 is
			// exactly 2.5.
			add2PriceVO.setAmount(new BigDecimal( i + 2.5 ) );
			add2PriceVO.setTaxRate( (i + 21) % 100 );
			add2PriceVO.setVatCategory( VatCategory.pickTestValueForNonZeroRate( i+3 ) );
			add2PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
			add2PriceVO.setImpersonalAccountNo( 10030 + i );
			add2PriceVO.setImpersonalAccountNoTax( 20030 + i );
			add2PriceVO.setCostCenter1( 1030 + 10 * i );
			add2PriceVO.setCostCenter2( 2030 + 10 * i );
			hotelOfferingVO.setAdd2PriceName( new LanguageString("de", "nameAdd2") );
		}

		hotelOfferingVO.setOnlineInfo( new LanguageString( "en=\"onlineInfo_en\";de=\"onlineInfo_de\"") );
		hotelOfferingVO.setCategory( "category" + i );
		// Bed count alternates between 1 for even and 2 for odd indices.
		hotelOfferingVO.setBedCount( i % 2 + 1 );
		// Deposit is a fifth of the gross lodge amount; dividing by 5 always gives a terminating
		// decimal, so divide without a rounding mode cannot throw here.
		hotelOfferingVO.setDeposit( lodgePriceVO.getAmountGross().divide( new BigDecimal(5) ) );
		hotelOfferingVO.setProvision( new BigDecimal(i + 1) );

		// Label-Text Combinations
		hotelOfferingVO.setLabelTextCombinationVO( new LabelTextCombinationsVO(
				new LanguageString("en", "Label1." + i)
				, new LanguageString("en", "Text1." + i)
				, new LanguageString("en", "Label2." + i)
				, new LanguageString("en", "Text2." + i)
				, new LanguageString("en", "Label3." + i)
				, new LanguageString("en", "Text3." + i)
				, new LanguageString("en", "Label4." + i)
				, new LanguageString("en", "Text4." + i)
		) );

		return hotelOfferingVO;
	}

	// ----------------------------------------------------------------------------

	private Long hotelContingentPK;
	private Long roomDefinitionPK;

	/**
	 * Stays null unless withInvoiceNoRange is called; build passes it to every price it fills.
	 */
	private Long invoiceNoRangePK;

	/**
	 * The price flags default to false, so build fills only the lodge price unless a with-method
	 * enables more.
	 */
	private boolean bfPrice;
	private boolean add1Price;
	private boolean add2Price;

	/**
	 * Sets both keys through the with-methods, so the constructor and later calls assign them the
	 * same way.
	 */
	public HotelOfferingBuilder(Long hotelContingentPK, Long roomDefinitionPK) {
		withHotelContingent(hotelContingentPK);
		withRoomDefinition(roomDefinitionPK);
	}

	public HotelOfferingBuilder withHotelContingent(Long hotelContingentPK) {
		this.hotelContingentPK = hotelContingentPK;
		return this;
	}

	public HotelOfferingBuilder withRoomDefinition(Long roomDefinitionPK) {
		this.roomDefinitionPK = roomDefinitionPK;
		return this;
	}

	public HotelOfferingBuilder withInvoiceNoRange(Long invoiceNoRangePK) {
		this.invoiceNoRangePK = invoiceNoRangePK;
		return this;
	}

	public HotelOfferingBuilder withBfPrice(boolean bfPrice) {
		this.bfPrice = bfPrice;
		return this;
	}

	public HotelOfferingBuilder withAdd1Price(boolean add1Price) {
		this.add1Price = add1Price;
		return this;
	}

	public HotelOfferingBuilder withAdd2Price(boolean add2Price) {
		this.add2Price = add2Price;
		return this;
	}

	/**
	 * Each call creates a new offering and only reads the builder state, so repeated calls with
	 * different i give independent offerings.
	 */
	public HotelOfferingVO build(int i){

		HotelOfferingVO hotelOfferingVO = new HotelOfferingVO();

		hotelOfferingVO.setHotelContingentPK(hotelContingentPK);
		hotelOfferingVO.setRoomDefinitionPK(roomDefinitionPK);
		
		hotelOfferingVO.setWithBfPrice(bfPrice);
		hotelOfferingVO.setWithAdd1Price(add1Price);
		hotelOfferingVO.setWithAdd2Price(add2Price);

		hotelOfferingVO.setOnlineAvailable(true);
		hotelOfferingVO.setDisabled(false);

		hotelOfferingVO.setPaymentConditionBookingAmount(true);
		hotelOfferingVO.setPaymentConditionDeposit(true);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(true);
		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(true);
		hotelOfferingVO.setBedCount(1);
		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(true);
		hotelOfferingVO.setPaymentConditionBookingAmount(true);
		hotelOfferingVO.setPaymentConditionDeposit(true);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(true);
		hotelOfferingVO.setDefaultPaymentCondition(HotelBookingPaymentCondition.BOOKING_AMOUNT);
		
		hotelOfferingVO.setCurrency("EUR");
		hotelOfferingVO.setGross(true);
		
		PriceVO lodgePriceVO = hotelOfferingVO.getLodgePrice();
		// Lodge amount grows by 100 per index at a 7 percent rate, e.g. i = 2 gives 300.
		lodgePriceVO.setAmount(BigDecimal.valueOf( (i + 1) * 100));
		lodgePriceVO.setTaxRate(7);
		lodgePriceVO.setVatCategory( VatCategory.S );

		lodgePriceVO.setInvoiceNoRangePK(invoiceNoRangePK);

		
		// Extra prices are filled only for flags set on the builder: breakfast at 19 percent, add1
		// at 0 percent with category E, and add2 at 1 percent.
		if (bfPrice) {
			PriceVO bfPriceVO = hotelOfferingVO.getBfPrice();
			bfPriceVO.setAmount(BigDecimal.valueOf( (i + 1) * 10) );
			bfPriceVO.setTaxRate(19);
			bfPriceVO.setVatCategory( VatCategory.S );
			bfPriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		}

		if (add1Price) {
			PriceVO add1PriceVO = hotelOfferingVO.getAdd1Price();
			// BigDecimal.valueOf takes the double's decimal string form, e.g. i = 0 gives 25.0.
			add1PriceVO.setAmount( BigDecimal.valueOf( (i + 2.5) * 10) );
			add1PriceVO.setTaxRate(0);
			add1PriceVO.setVatCategory( VatCategory.E );
			add1PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		}

		if (add2Price) {
			PriceVO add2PriceVO = hotelOfferingVO.getAdd2Price();
			add2PriceVO.setAmount(new BigDecimal( i + 2.5) );
			add2PriceVO.setTaxRate(1);
			add2PriceVO.setVatCategory( VatCategory.S );
			add2PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		}

		return hotelOfferingVO;

	}

}

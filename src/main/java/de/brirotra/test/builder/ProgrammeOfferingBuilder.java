/*
 * Builds programme offering value objects for tests in two ways. The static factories derive every
 * field from an int index: the small one fills a main price and clears the flags, and the big one
 * starts from that result and adds extra prices, texts, dates and six flags read from a
 * precomputed table of boolean combinations. The instance setters collect prices, tax rates,
 * currency, places, waitlist and booking count and each returns the same builder, so calls chain
 * before build(). build() then links the offering to a programme point and its type inside one
 * container object.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.invoice.data.VatCategory;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.test.TestHelper;

import java.math.BigDecimal;
import java.util.Date;

public class ProgrammeOfferingBuilder {

	/**
	 * Matches the six flags read in buildBigProgrammeOffering, positions 0 to 5 of a table row.
	 */
	public static final int BOOLEAN_COUNT = 6;
	/**
	 * Built once when the class loads; buildBigProgrammeOffering picks a row by index modulo the
	 * table length, so each row needs at least BOOLEAN_COUNT entries.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);


	/**
	 * Sets only the programme point key, position, main price and five cleared flags, all derived
	 * from index.
	 */
	public static ProgrammeOfferingVO buildSmallProgrammeOffering(int index, Long programmePointPK) {
		ProgrammeOfferingVO vo = new ProgrammeOfferingVO();

		vo.setProgrammePointPK(programmePointPK);

		// Position wraps at 9999: index 5 gives 105, and index 9899 gives 0.
		vo.setPosition((100 + index) % 9999);

		// Amount grows with index, so index 2 gives 300; a very large index overflows the int
		// product before the BigDecimal is made.
		BigDecimal mainAmount = new BigDecimal((1+index) * 100);
		// For a non-negative index the rate stays in 0 to 99; index 2 gives 12.
		BigDecimal mainTaxRate = new BigDecimal((10+index) % 100);
		PriceVO mainPrice = new PriceVO();
		mainPrice.setAmount(mainAmount, true);
		mainPrice.setTaxRate(mainTaxRate);
		mainPrice.setVatCategory( VatCategory.pickTestValueForNonZeroRate(index) );
		mainPrice.setCurrency("EUR");
		vo.setMainPriceVO(mainPrice);

		// These flags start false here; buildBigProgrammeOffering overwrites each of them from its
		// boolean row.
		vo.setWithAdd1Price(false);

		vo.setWithAdd2Price(false);

		vo.setOnlineAvailable(false);

		vo.setDisabled(false);

		vo.setPriceEditable(false);


		return vo;
	}


	/**
	 * Starts from the small offering and adds fields derived from the same index, so two offerings
	 * built with the same index share all index-based values.
	 */
	public static ProgrammeOfferingVO buildBigProgrammeOffering(int index, Long programmePointPK, Long participantTypePK, Long invoiceNoRangePK) {

		ProgrammeOfferingVO programmeOfferingVO = buildSmallProgrammeOffering(index, programmePointPK);

		// A negative index gives a negative remainder and so an out-of-range row index.
		boolean[] booleanCombi = booleanCombinations[ index % booleanCombinations.length ];

		boolean gross = booleanCombi[ 0 ];
		boolean withAdd1Price = booleanCombi[ 1 ];
		boolean withAdd2Price = booleanCombi[ 2 ];

		programmeOfferingVO.setOnlineAvailable(booleanCombi[ 3 ]);

		programmeOfferingVO.setDisabled(booleanCombi[ 4 ]);

		programmeOfferingVO.setPriceEditable(booleanCombi[ 5 ]);

		programmeOfferingVO.setParticipantTypePK(participantTypePK);

		programmeOfferingVO.setGross(gross);

		{
			// Adds account and cost-centre numbers to the main price, each offset by index: index
			// 3 gives account 10003, tax account 20003 and cost centres 1030 and 2030.
			PriceVO mainPriceVO = programmeOfferingVO.getMainPriceVO();
			mainPriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
			mainPriceVO.setImpersonalAccountNo(10000 + index);
			mainPriceVO.setImpersonalAccountNoTax(20000 + index);
			mainPriceVO.setCostCenter1(1000 + 10*index);
			mainPriceVO.setCostCenter2(2000 + 10*index);
		}

		programmeOfferingVO.setWithAdd1Price(withAdd1Price);
		// The add1 price object is always attached, even when the flag is false; it then carries
		// only the main currency and the gross flag.
		PriceVO add1Price = new PriceVO();
		add1Price.setCurrency( programmeOfferingVO.getMainPriceVO().getCurrency() );
		add1Price.setGross( gross );
		if (withAdd1Price) {
			// 2.5 plus an int is exactly representable as a double, so index 1 gives exactly 35.
			add1Price.setAmount( new BigDecimal((2.5 + index)*10) );
			// Offsets 11 and 21 differ from the main rate's 10, and the VAT picks use index+1 and
			// index+2, so the three prices of one offering get different test values.
			add1Price.setTaxRate( new BigDecimal((11+index) % 100) );
			add1Price.setVatCategory( VatCategory.pickTestValueForNonZeroRate(index+1) );
			add1Price.setImpersonalAccountNo(11000 + index);
			add1Price.setImpersonalAccountNoTax(21000 + index);
			add1Price.setCostCenter1(1100 + 10*index);
			add1Price.setCostCenter2(2100 + 10*index);
			add1Price.setInvoiceNoRangePK(invoiceNoRangePK);
		}
		programmeOfferingVO.setAdd1PriceVO(add1Price);
		programmeOfferingVO.setAdd1PriceName(new LanguageString("de", "nameAdd1"));


		programmeOfferingVO.setWithAdd2Price(withAdd2Price);
		PriceVO add2Price = new PriceVO();
		add2Price.setCurrency( programmeOfferingVO.getMainPriceVO().getCurrency() );
		add2Price.setGross( gross );
		if (withAdd2Price) {
			// Unlike add1 there is no factor of ten here, so index 1 gives 3.5.
			add2Price.setAmount( new BigDecimal(2.5 + index) );
			add2Price.setTaxRate( new BigDecimal((21+index) % 100) );
			add2Price.setVatCategory( VatCategory.pickTestValueForNonZeroRate(index+2) );
			add2Price.setImpersonalAccountNo(12000 + index);
			add2Price.setImpersonalAccountNoTax(22000 + index);
			add2Price.setCostCenter1(1200 + 10*index);
			add2Price.setCostCenter2(2200 + 10*index);
			add2Price.setInvoiceNoRangePK(invoiceNoRangePK);
		}
		programmeOfferingVO.setAdd2PriceVO(add2Price);
		programmeOfferingVO.setAdd2PriceName(new LanguageString("de", "nameAdd2"));


		// Index 3 gives "A3 B3".
		programmeOfferingVO.setTags("A" + index + " B" + index);

		programmeOfferingVO.setReferenceCode(TestHelper.getUniqueString());

		// The language string is parsed from the en/de key-value text, and then the index is
		// appended via append.
		programmeOfferingVO.setDescription(new LanguageString("en=\"testDESC_en\";de=\"testDESC_de\"").append(String.valueOf(index)));

		programmeOfferingVO.setOnlineInfo(new LanguageString("en=\"onlineInfo_en\";de=\"onlineInfo_de\"").append(String.valueOf(index)));


		// Start and end lie 50 and 100 days after the current date as passed through firstMilli,
		// so these values change from day to day, unlike the index-based fields.
		Date today = DateHelper.firstMilli(new Date());
		programmeOfferingVO.setStartTime(DateHelper.addDays(today, 50));
		programmeOfferingVO.setEndTime( DateHelper.addDays(today, 100));

		// Index 3 gives 103.
		programmeOfferingVO.setMaxNumber(100 + index);

		// Four label/text pairs in English, each tagged with the index, such as "Label1.3" and
		// "Text1.3".
		programmeOfferingVO.setLabelTextCombinationVO( new LabelTextCombinationsVO(
			new LanguageString("en", "Label1." + index),
			new LanguageString("en", "Text1." + index),
			new LanguageString("en", "Label2." + index),
			new LanguageString("en", "Text2." + index),
			new LanguageString("en", "Label3." + index),
			new LanguageString("en", "Text3." + index),
			new LanguageString("en", "Label4." + index),
			new LanguageString("en", "Text4." + index)
		) );

		return programmeOfferingVO;
	}



	/**
	 * State for build(). mainPrice and the add prices stay null until set, the tax rates default
	 * to zero, places to Integer.MAX_VALUE and bookings to 0.
	 */
	private Long ppTypePK;
	private BigDecimal mainPrice;
	private BigDecimal mainTaxRate = BigDecimal.ZERO;
	private BigDecimal add1Price;
	private BigDecimal add1TaxRate = BigDecimal.ZERO;
	private BigDecimal add2Price;
	private BigDecimal add2TaxRate = BigDecimal.ZERO;
	private String currency;
	private int availablePlaces = Integer.MAX_VALUE;
	private boolean waitlist = false;

	private int numberOfBookings;


	/**
	 * The same key becomes both the point's type key and the type object's ID in build().
	 */
	public ProgrammeOfferingBuilder ppType(Long ppTypeID) {
		ppTypePK = ppTypeID;
		return this;
	}


	/**
	 * Parsed with the BigDecimal string constructor, so a malformed string throws
	 * NumberFormatException, and the scale is kept, so "19.0" differs in scale from "19".
	 */
	public ProgrammeOfferingBuilder mainTaxRate(String taxRate) {
		this.mainTaxRate = new BigDecimal(taxRate);
		return this;
	}


	/**
	 * Setting this makes build() attach an add1 price and set its flag.
	 */
	public ProgrammeOfferingBuilder add1Price(String price) {
		this.add1Price = new BigDecimal(price);
		return this;
	}


	/**
	 * Has effect only if add1Price is also set, since build() reads it only inside that branch.
	 */
	public ProgrammeOfferingBuilder add1TaxRate(String taxRate) {
		this.add1TaxRate = new BigDecimal(taxRate);
		return this;
	}


	public ProgrammeOfferingBuilder add2Price(String price) {
		this.add2Price = new BigDecimal(price);
		return this;
	}


	/**
	 * Like add1TaxRate, this is read only when add2Price is set.
	 */
	public ProgrammeOfferingBuilder add2TaxRate(String taxRate) {
		this.add2TaxRate = new BigDecimal(taxRate);
		return this;
	}


	/**
	 * If this is never called, build() passes a null amount to the main price.
	 */
	public ProgrammeOfferingBuilder mainPrice(String price) {
		this.mainPrice = new BigDecimal(price);
		return this;
	}


	public ProgrammeOfferingBuilder currency(String currency) {
		this.currency = currency;
		return this;
	}

	/**
	 * waitlist() and noWaitlist() toggle one field; the last call before build() decides it.
	 */
	public ProgrammeOfferingBuilder waitlist() {
		waitlist = true;
		return this;
	}

	public ProgrammeOfferingBuilder noWaitlist() {
		waitlist = false;
		return this;
	}



	/**
	 * Becomes the offering's maxNumber; the default of Integer.MAX_VALUE means unlimited places in
	 * practice.
	 */
	public ProgrammeOfferingBuilder availablePlaces(int availablePlaces) {
		this.availablePlaces = availablePlaces;
		return this;
	}



	public ProgrammeOfferingBuilder numberOfBookings(int numberOfBookings) {
		this.numberOfBookings = numberOfBookings;
		return this;
	}


	/**
	 * Creates fresh objects on every call, so one configured builder can produce several
	 * independent containers.
	 */
	public ProgrammeOfferingCVO build() {
		ProgrammeOfferingCVO pOfferingCVO = new ProgrammeOfferingCVO();

		// Data model:
		// PO(VO) -> PP(VO) -> PPType(ID)
		// with methods in the following VOs
		// PO: VO
		// PP: typePK
		// PPType: ID

		ProgrammeOfferingVO pOfferingVO = new ProgrammeOfferingVO();
		pOfferingCVO.setVO(pOfferingVO);

		ProgrammePointCVO pPointCVO = new ProgrammePointCVO();
		pOfferingCVO.setProgrammePointCVO(pPointCVO);

		ProgrammePointVO pPointVO = new ProgrammePointVO();
		// Both the point's type key and the type object's ID come from ppTypePK, so they always
		// agree.
		pPointVO.setTypePK(ppTypePK);
		pPointCVO.setVO(pPointVO);

		ProgrammePointTypeVO ppTypeVO = new ProgrammePointTypeVO();
		ppTypeVO.setID(ppTypePK);
		pPointCVO.setProgrammePointTypeVO(ppTypeVO);

		PriceVO mainPriceVO = new PriceVO();
		mainPriceVO.setAmount(mainPrice);
		mainPriceVO.setCurrency(currency);
		mainPriceVO.setTaxRate(mainTaxRate);
		pOfferingVO.setMainPriceVO(mainPriceVO);

		// Without a price, no add1 price object is created and the flag keeps the fresh VO's
		// value.
		if (add1Price != null) {
			PriceVO add1PriceVO = new PriceVO();
			add1PriceVO.setAmount(add1Price);
			add1PriceVO.setCurrency(currency);
			add1PriceVO.setTaxRate(add1TaxRate);
			pOfferingVO.setAdd1PriceVO(add1PriceVO);
			pOfferingVO.setWithAdd1Price(true);
		}
		if (add2Price != null) {
			PriceVO add2PriceVO = new PriceVO();
			add2PriceVO.setAmount(add2Price);
			add2PriceVO.setCurrency(currency);
			add2PriceVO.setTaxRate(add2TaxRate);
			pOfferingVO.setAdd2PriceVO(add2PriceVO);
			pOfferingVO.setWithAdd2Price(true);
		}

		pOfferingVO.setMaxNumber(availablePlaces);
		// The waitlist flag goes on the programme point, not on the offering.
		pPointVO.setWaitList(waitlist);

		pOfferingCVO.setNumberOfBookings(numberOfBookings);

		return pOfferingCVO;
	}

}

/*
 * Models a hotel offering as one lodging price plus an optional breakfast price and two optional
 * extra prices, together with payment-condition flags, category, bed count, deposit, provision and
 * keys of a hotel contingent and a room definition. Every setter here clears the cached valid
 * flag, and validate() reruns its checks only while that flag (or the parent's validity) is false,
 * gathering all errors into one InvalidValuesException. The lodge price is the source of the
 * offering's currency and gross flag; setCurrency and setGross push them into the other three
 * prices, and validation fills or checks them there. The amount methods add the lodge price times
 * nights to each enabled extra price, scaled by bed count and night count as its flags say.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelMessage;
import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelOfferingVO extends OfferingVO {
	private static final long serialVersionUID = 2L;

	/**
	 * Field names handed to the InvalidValue checks, so each reported error names the property
	 * that failed.
	 */
	public static final String FIELD_PAYMENT_CONDITION_BOOKING_AMOUNT = "paymentConditionBookingAmount";
	public static final String FIELD_PAYMENT_CONDITION_DEPOSIT = "paymentConditionDeposit";
	public static final String FIELD_PAYMENT_CONDITION_SELF_PAY_PATIENT = "paymentConditionSelfPayPatient";
	public static final String FIELD_PAYMENT_CONDITION_ABSORPTION_OF_COSTS = "paymentConditionAbsorptionOfCosts";
	public static final String FIELD_DEFAULT_PAYMENT_CONDITION = "defaultCondition";
	/**
	 * False, so validate reports a null default payment condition as an error.
	 */
	public static final boolean NULL_ALLOWED_DEFAULT_PAYMENT_CONDITION = false;

	/**
	 * Each constant is paired in validate with one enabling flag; the default condition must be
	 * one whose flag is true.
	 */
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT = HotelBookingPaymentCondition.BOOKING_AMOUNT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_DEPOSIT = HotelBookingPaymentCondition.DEPOSIT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT = HotelBookingPaymentCondition.SELF_PAY_PATIENT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS = HotelBookingPaymentCondition.ABSORPTION_OF_COSTS;

	/**
	 * Checked against the category after trim() in validate, so surrounding whitespace does not
	 * count toward the 20 characters.
	 */
	public static final int MAX_LENGTH_CATEGORY = 20;
	public static final String FIELD_CATEGORY = "category";
	public static final boolean NULL_ALLOWED_CATEGORY = true;

	public static final String FIELD_BEDCOUNT = "bedCount";
	/**
	 * Passed to checkInteger as the bed count bounds; a null bed count is rejected because
	 * NULL_ALLOWED_BEDCOUNT is false.
	 */
	public static final int MIN_BEDCOUNT = 0;
	public static final int MAX_BEDCOUNT = 99;
	public static final boolean NULL_ALLOWED_BEDCOUNT = false;

	public static final String FIELD_DEPOSIT = "deposit";
	/**
	 * Deposit and provision share the price ceiling from PriceVO and are checked with a scale
	 * argument of 2; both may be null.
	 */
	public static final BigDecimal MIN_DEPOSIT = BigDecimal.ZERO;
	public static final BigDecimal MAX_DEPOSIT = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_DEPOSIT = true;

	public static final String FIELD_PROVISION = "provision";
	public static final BigDecimal MIN_PROVISION = BigDecimal.ZERO;
	public static final BigDecimal MAX_PROVISION = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_PROVISION = true;

	public static final String FIELD_HOTEL_CONTINGENT = "hotelContingent";
	public static final boolean NULL_ALLOWED_HOTEL_CONTINGENT = false;

	public static final String FIELD_ROOM_DEFINITION = "roomDefinition";
	public static final boolean NULL_ALLOWED_ROOM_DEFINITION = false;

	public static final String FIELD_LODGE_PRICE = "lodgePrice";
	public static final boolean NULL_ALLOWED_PRICE = false;

	public static final String FIELD_BF_PRICE = "bfPrice";
	public static final boolean NULL_ALLOWED_BF_PRICE = false;

	public static final int MAX_LENGTH_ADD1_PRICE_NAME = 1000;
	public static final String FIELD_ADD1_PRICE_NAME = "add1PriceName";
	public static final boolean NULL_ALLOWED_ADD1_PRICE_NAME = true;
	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = false;

	public static final int MAX_LENGTH_ADD2_PRICE_NAME = 1000;
	public static final String FIELD_ADD2_PRICE_NAME = "add2PriceName";
	public static final boolean NULL_ALLOWED_ADD2_PRICE_NAME = true;
	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = false;

	// These are used for invalid messages
	public static final String FIELD_BF_PRICE_CURRENCY = FIELD_BF_PRICE + ".currency";
	public static final String FIELD_ADD1_PRICE_CURRENCY = FIELD_ADD1_PRICE + ".currency";
	public static final String FIELD_ADD2_PRICE_CURRENCY = FIELD_ADD2_PRICE + ".currency";
	/**
	 * Names the offering's own currency and gross flag, which come from the lodge price; each
	 * checkEquals pairs one of these with the matching breakfast, add1 or add2 name.
	 */
	public static final String FIELD_PRICE_CURRENCY = "price.currency";
	public static final String FIELD_BF_PRICE_GROSS = FIELD_BF_PRICE + ".gross";
	public static final String FIELD_ADD1_PRICE_GROSS = FIELD_ADD1_PRICE + ".gross";
	public static final String FIELD_ADD2_PRICE_GROSS = FIELD_ADD2_PRICE + ".gross";
	public static final String FIELD_PRICE_GROSS = "price.gross";


	/**
	 * True only after validate() finished without errors and no setter has run since; the
	 * constructor leaves it false.
	 */
	private boolean valid = false;

	// These following prices are the fields of this class not of those of the parent class
	protected PriceVO lodgePriceVO;

	/**
	 * When false, the breakfast amount is left out of every total and validateBreakfastPrice calls
	 * init() on the breakfast price.
	 */
	protected boolean withBfPrice;
	protected PriceVO bfPriceVO;


	protected boolean withAdd1Price;
	protected LanguageString add1PriceName;
	protected PriceVO add1PriceVO;
	/**
	 * When true, the add1 amount is multiplied by the bed count; the night flag below multiplies
	 * it by the night count. Both off means a flat amount per booking.
	 */
	protected boolean calcAdd1PriceWithGuestCount;
	protected boolean calcAdd1PriceWithNightCount;

	protected boolean withAdd2Price;
	protected LanguageString add2PriceName;
	protected PriceVO add2PriceVO;
	protected boolean calcAdd2PriceWithGuestCount;
	protected boolean calcAdd2PriceWithNightCount;

	/**
	 * All four conditions start enabled and the default starts as BOOKING_AMOUNT, so a new
	 * instance passes the default-condition check.
	 */
	protected boolean paymentConditionBookingAmount = true;
	protected boolean paymentConditionDeposit = true;
	protected boolean paymentConditionSelfPayPatient = true;
	protected boolean paymentConditionAbsorptionOfCosts = true;

	protected HotelBookingPaymentCondition defaultPaymentCondition = HotelBookingPaymentCondition.BOOKING_AMOUNT;

	protected String category;

	/**
	 * A null bed count is read as 0 by getBedCount(), which also stores the 0.
	 */
	protected Integer bedCount;

	/**
	 * A null deposit is replaced by zero and stored when getCurrencyAmountDeposit() runs.
	 */
	protected BigDecimal deposit;

	protected BigDecimal provision;

	/**
	 * Both keys must be non-null for validate to pass.
	 */
	protected Long hotelContingentPK;

	protected Long roomDefinitionPK;


	/**
	 * Leaves every price null; the getters create them on first access.
	 */
	public HotelOfferingVO() {
		super();
	}

	/**
	 * Hands the shared and period fields to the parent, routes the four prices through their
	 * setters and assigns the rest directly. Nothing is validated here, and a null price stays
	 * null until its getter creates an empty one.
	 */
	public HotelOfferingVO(
			// OfferingVO stuff
			Date newTime, Date editTime, String newUser, String editUser, Long id, Long eventPK, String tags, String referenceCode, LanguageString description, LanguageString info,
			LabelTextCombinationsVO labelTextCombinationsVO,
			// Parent stuff
			Date startTime, Date endTime,
			// HotelOfferingVO stuff
			PriceVO lodgePriceVO,
			boolean withBfPrice, PriceVO bfPriceVO,
			boolean withAdd1Price, LanguageString add1PriceName, PriceVO add1PriceVO, boolean calcAdd1PriceWithGuestCount, boolean calcAdd1PriceWithNightCount,
			boolean withAdd2Price, LanguageString add2PriceName, PriceVO add2PriceVO, boolean calcAdd2PriceWithGuestCount, boolean calcAdd2PriceWithNightCount,
			boolean useInOnlineForm, LanguageString onlineInfo, boolean disabled, boolean paymentConditionBookingAmount, boolean paymentConditionDeposit,
			boolean paymentConditionSelfPayPatient, boolean paymentConditionAbsorptionOfCosts, HotelBookingPaymentCondition defaultPaymentCondition,
			String category, Integer bedCount, BigDecimal deposit,
			BigDecimal provision,
			Long hotelContingentPK, Long roomDefinitionPK) {
		super(newTime, editTime, newUser, editUser, id, eventPK, tags, referenceCode, description, info,
				labelTextCombinationsVO,
				startTime, endTime,
				useInOnlineForm, onlineInfo, disabled);

		setLodgePriceVO(lodgePriceVO);

		this.withBfPrice = withBfPrice;
		setBfPriceVO(bfPriceVO);

		this.withAdd1Price = withAdd1Price;
		this.add1PriceName = add1PriceName;
		setAdd1PriceVO(add1PriceVO);
		this.calcAdd1PriceWithGuestCount = calcAdd1PriceWithGuestCount;
		this.calcAdd1PriceWithNightCount = calcAdd1PriceWithNightCount;

		this.withAdd2Price = withAdd2Price;
		this.add2PriceName = add2PriceName;
		setAdd2PriceVO(add2PriceVO);
		this.calcAdd2PriceWithGuestCount = calcAdd2PriceWithGuestCount;
		this.calcAdd2PriceWithNightCount = calcAdd2PriceWithNightCount;

		this.paymentConditionBookingAmount = paymentConditionBookingAmount;
		this.paymentConditionDeposit = paymentConditionDeposit;
		this.paymentConditionSelfPayPatient = paymentConditionSelfPayPatient;
		this.paymentConditionAbsorptionOfCosts = paymentConditionAbsorptionOfCosts;
		this.defaultPaymentCondition = defaultPaymentCondition;
		this.category = category;
		this.bedCount = bedCount;
		this.deposit = deposit;
		this.provision = provision;

		this.hotelContingentPK = hotelContingentPK;
		this.roomDefinitionPK = roomDefinitionPK;
	}

	/**
	 * Replaces the four prices and both extra names with their own clones so the copy does not
	 * share them with this instance; every other field is whatever super.clone() produced.
	 */
	@Override
	public HotelOfferingVO clone() {
		HotelOfferingVO clone = (HotelOfferingVO) super.clone();

		clone.lodgePriceVO = lodgePriceVO != null ? lodgePriceVO.clone() : null;
		clone.bfPriceVO = bfPriceVO != null ? bfPriceVO.clone() : null;

		clone.add1PriceName = add1PriceName != null ? add1PriceName.clone() : null;
		clone.add1PriceVO = add1PriceVO != null ? add1PriceVO.clone() : null;

		clone.add2PriceName = add2PriceName != null ? add2PriceName.clone() : null;
		clone.add2PriceVO = add2PriceVO != null ? add2PriceVO.clone() : null;

		return clone;
	}

	/**
	 * Valid only when the parent reports valid and this class's own checks have passed since the
	 * last change.
	 */
	@Override
	public boolean isValid() {
		if (super.isValid() && valid) {
			return true;
		}
		return false;
	}

	/**
	 * Collects errors from the parent and from every field of this class before throwing once, so
	 * callers see all problems together; on success only this class's flag is set.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The parent is revalidated only when it reports itself invalid, and its errors are
			// merged rather than thrown immediately.
			if (!super.isValid()) {
				try {
					super.validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// Runs even when only the parent was invalid, so the stored category is always trimmed
			// after a validate call.
			category = trim(category);

			// Skips this class's checks when they already passed and only the parent needed
			// rechecking.
			if (!valid) {
				InvalidValue.checkNull(ive, defaultPaymentCondition, FIELD_DEFAULT_PAYMENT_CONDITION, NULL_ALLOWED_DEFAULT_PAYMENT_CONDITION);
				if (defaultPaymentCondition != null) {
					// Example: default DEPOSIT with paymentConditionDeposit false adds
					// InvalidDefaultBookingCondition; default DEPOSIT with that flag true adds
					// nothing.
					if ((defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT && !paymentConditionBookingAmount) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_DEPOSIT && !paymentConditionDeposit) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT && !paymentConditionSelfPayPatient) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS && !paymentConditionAbsorptionOfCosts)) {
						I18NPattern msg = new I18NPattern(HotelMessage.InvalidDefaultBookingCondition);
						InvalidValue iv = new InvalidValue(msg);
						ive.add(iv);
					}
				}
				InvalidValue.checkString(ive, category, FIELD_CATEGORY, NULL_ALLOWED_CATEGORY, MAX_LENGTH_CATEGORY);
				// The maximum is passed before the minimum, in the order checkInteger takes them.
				InvalidValue.checkInteger(ive, bedCount, FIELD_BEDCOUNT, NULL_ALLOWED_BEDCOUNT, MAX_BEDCOUNT, MIN_BEDCOUNT);
				InvalidValue.checkBigDecimal(ive, deposit, FIELD_DEPOSIT, NULL_ALLOWED_DEPOSIT, MAX_DEPOSIT, MIN_DEPOSIT, 2);
				InvalidValue.checkBigDecimal(ive, provision, FIELD_PROVISION, NULL_ALLOWED_PROVISION, MAX_PROVISION, MIN_PROVISION, 2);

				InvalidValue.checkNull(ive, hotelContingentPK, FIELD_HOTEL_CONTINGENT, NULL_ALLOWED_HOTEL_CONTINGENT);
				InvalidValue.checkNull(ive, roomDefinitionPK, FIELD_ROOM_DEFINITION, NULL_ALLOWED_ROOM_DEFINITION);

				try {
					// getLodgePriceVO() creates an empty price when none is set, so an offering
					// without a lodge price reaches the price's own validation instead of failing
					// on null.
					this.getLodgePriceVO().validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}

				// Each helper adds its errors to ive and does not throw, so all three extra prices
				// are checked even when an earlier one fails.
				validateBreakfastPrice(ive);

				validateAdd1Price(ive);

				validateAdd2Price(ive);
			}
			// The flag is set only after this check, so a failed validate leaves it false and the
			// next call reruns every check.
			if (ive.count() != 0) {
				throw ive;
			}
			valid = true;
		}
	}


	/**
	 * Changes the breakfast price as well as checking it: a disabled price gets init(), a missing
	 * currency is filled from the lodge price, a set one must equal it, and the gross flags must
	 * match. Errors from the price's own validate() are added to ive.
	 */
	private void validateBreakfastPrice(InvalidValuesException ive) {
		PriceVO priceVO = getBfPriceVO();
		try {
			if (!isWithBfPrice()) {
				priceVO.init();
			}
			if (priceVO.getCurrency() == null) {
				// Filling rather than reporting lets a price created before the lodge currency was
				// known pick it up here.
				priceVO.setCurrency(getCurrency());
			}
			else {
				InvalidValue.checkEquals(ive, this.getCurrency(), priceVO.getCurrency(), HotelOfferingVO.FIELD_PRICE_CURRENCY, HotelOfferingVO.FIELD_BF_PRICE_CURRENCY);
			}
			InvalidValue.checkEquals(ive, this.isGross(), priceVO.isGross(), HotelOfferingVO.FIELD_PRICE_GROSS, HotelOfferingVO.FIELD_BF_PRICE_GROSS);
			priceVO.validate();
		} catch (InvalidValuesException e) {
			ive.add(e);
		}
	}

	/**
	 * Same steps as the breakfast check, preceded by a length check on the optional add1 name in
	 * all its languages.
	 */
	private void validateAdd1Price(InvalidValuesException ive) {
		InvalidValue.checkLanguageString(ive, add1PriceName, FIELD_ADD1_PRICE_NAME, NULL_ALLOWED_ADD1_PRICE_NAME, MAX_LENGTH_ADD1_PRICE_NAME);

		PriceVO priceVO = getAdd1PriceVO();
		try {
			if (!isWithAdd1Price()) {
				priceVO.init();
			}
			if (priceVO.getCurrency() == null) {
				priceVO.setCurrency(getCurrency());
			}
			else {
				InvalidValue.checkEquals(ive, this.getCurrency(), priceVO.getCurrency(), HotelOfferingVO.FIELD_PRICE_CURRENCY, HotelOfferingVO.FIELD_ADD1_PRICE_CURRENCY );
			}
			InvalidValue.checkEquals(ive, this.isGross(), priceVO.isGross(), HotelOfferingVO.FIELD_PRICE_GROSS, HotelOfferingVO.FIELD_ADD1_PRICE_GROSS);
			priceVO.validate();
		} catch (InvalidValuesException e) {
			ive.add(e);
		}
	}

	/**
	 * Same steps for the second extra price and its optional name.
	 */
	private void validateAdd2Price(InvalidValuesException ive) {
		InvalidValue.checkLanguageString(ive, add2PriceName, FIELD_ADD2_PRICE_NAME, NULL_ALLOWED_ADD2_PRICE_NAME, MAX_LENGTH_ADD2_PRICE_NAME);

		PriceVO priceVO = getAdd2PriceVO();
		try {
			if (!isWithAdd2Price()) {
				priceVO.init();
			}
			if (priceVO.getCurrency() == null) {
				priceVO.setCurrency(getCurrency());
			}
			else {
				InvalidValue.checkEquals(ive, this.getCurrency(), priceVO.getCurrency(), HotelOfferingVO.FIELD_PRICE_CURRENCY, HotelOfferingVO.FIELD_ADD2_PRICE_CURRENCY);
			}
			InvalidValue.checkEquals(ive, this.isGross(), priceVO.isGross(), HotelOfferingVO.FIELD_PRICE_GROSS, HotelOfferingVO.FIELD_ADD2_PRICE_GROSS);
			priceVO.validate();
		} catch (InvalidValuesException e) {
			ive.add(e);
		}
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Like every setter here, clears valid first so the next validate() reruns this class's
	 * checks.
	 */
	public void setCategory(String category) {
		this.valid = false;
		this.category = category;
	}

	public BigDecimal getDeposit() {
		return deposit;
	}

	public void setDeposit(BigDecimal deposit) {
		this.valid = false;
		this.deposit = deposit;
	}

	public BigDecimal getProvision() {
		return provision;
	}

	public void setProvision(BigDecimal provision) {
		this.valid = false;
		this.provision = provision;
	}

	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}

	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}

	public Long getRoomDefinitionPK() {
		return roomDefinitionPK;
	}

	public void setRoomDefinitionPK(Long roomDefinitionPK) {
		this.valid = false;
		this.roomDefinitionPK = roomDefinitionPK;
	}

	/**
	 * Writes 0 into the field when it is null, so callers never unbox null; this does not clear
	 * valid.
	 */
	public Integer getBedCount() {
		if (this.bedCount == null) {
			this.bedCount = 0;
		}
		return bedCount;
	}

	public void setBedCount(Integer bedCount) {
		this.valid = false;
		this.bedCount = bedCount;
	}

	public boolean isPaymentConditionBookingAmount() {
		return paymentConditionBookingAmount;
	}

	public void setPaymentConditionBookingAmount(boolean paymentConditionBookingAmount) {
		this.valid = false;
		this.paymentConditionBookingAmount = paymentConditionBookingAmount;
	}

	public boolean isPaymentConditionDeposit() {
		return paymentConditionDeposit;
	}

	public void setPaymentConditionDeposit(boolean paymentConditionDeposit) {
		this.valid = false;
		this.paymentConditionDeposit = paymentConditionDeposit;
	}

	public boolean isPaymentConditionSelfPayPatient() {
		return paymentConditionSelfPayPatient;
	}

	public void setPaymentConditionSelfPayPatient(boolean paymentConditionSelfPayPatient) {
		this.valid = false;
		this.paymentConditionSelfPayPatient = paymentConditionSelfPayPatient;
	}

	public boolean isPaymentConditionAbsorptionOfCosts() {
		return paymentConditionAbsorptionOfCosts;
	}

	public void setPaymentConditionAbsorptionOfCosts(boolean paymentConditionAbsorptionOfCosts) {
		this.valid = false;
		this.paymentConditionAbsorptionOfCosts = paymentConditionAbsorptionOfCosts;
	}

	public HotelBookingPaymentCondition getDefaultPaymentCondition() {
		return defaultPaymentCondition;
	}

	public void setDefaultPaymentCondition(HotelBookingPaymentCondition defaultPaymentCondition) {
		this.valid = false;
		this.defaultPaymentCondition = defaultPaymentCondition;
	}

	/**
	 * Created without a currency because this price is itself the source of getCurrency().
	 */
	public PriceVO getLodgePriceVO() {
		if (lodgePriceVO == null) {
			lodgePriceVO = new PriceVO();
		}
		return lodgePriceVO;
	}

	public void setLodgePriceVO(PriceVO lodgePriceVO) {
		this.valid = false;
		this.lodgePriceVO = lodgePriceVO;
	}

	public boolean isWithBfPrice() {
		return withBfPrice;
	}

	public void setWithBfPrice(boolean withBfPrice) {
		this.valid = false;
		this.withBfPrice = withBfPrice;
	}

	/**
	 * Created lazily with the lodge currency; getCurrency() may itself create an empty lodge price
	 * first.
	 */
	public PriceVO getBfPriceVO() {
		if (bfPriceVO == null) {
			bfPriceVO = new PriceVO( getCurrency() );
		}
		return bfPriceVO;
	}

	public void setBfPriceVO(PriceVO bfPriceVO) {
		this.valid = false;
		this.bfPriceVO = bfPriceVO;
	}

	public boolean isWithAdd1Price() {
		return withAdd1Price;
	}

	public void setWithAdd1Price(boolean withAdd1Price) {
		this.valid = false;
		this.withAdd1Price = withAdd1Price;
	}

	public LanguageString getAdd1PriceName() {
		return add1PriceName;
	}

	/**
	 * Returns null when no add1 name is set; otherwise the text for the given language as
	 * LanguageString.getString supplies it.
	 */
	public String getAdd1PriceName(String language) {
		String s = null;
		if (add1PriceName != null) {
			s = add1PriceName.getString(language);
		}
		return s;
	}

	public void setAdd1PriceName(LanguageString add1PriceName) {
		this.valid = false;
		this.add1PriceName = add1PriceName;
	}

	public PriceVO getAdd1PriceVO() {
		if (add1PriceVO == null) {
			add1PriceVO = new PriceVO( getCurrency() );
		}
		return add1PriceVO;
	}

	public void setAdd1PriceVO(PriceVO add1PriceVO) {
		this.valid = false;
		this.add1PriceVO = add1PriceVO;
	}

	public boolean isCalcAdd1PriceWithNightCount() {
		return calcAdd1PriceWithNightCount;
	}

	public void setCalcAdd1PriceWithNightCount(boolean calcAdd1PriceWithNightCount) {
		this.valid = false;
		this.calcAdd1PriceWithNightCount = calcAdd1PriceWithNightCount;
	}

	public boolean isCalcAdd1PriceWithGuestCount() {
		return calcAdd1PriceWithGuestCount;
	}

	public void setCalcAdd1PriceWithGuestCount(boolean calcAdd1PriceWithGuestCount) {
		this.valid = false;
		this.calcAdd1PriceWithGuestCount = calcAdd1PriceWithGuestCount;
	}

	public boolean isWithAdd2Price() {
		return withAdd2Price;
	}

	public void setWithAdd2Price(boolean withAdd2Price) {
		this.valid = false;
		this.withAdd2Price = withAdd2Price;
	}

	public LanguageString getAdd2PriceName() {
		return add2PriceName;
	}

	public String getAdd2PriceName(String language) {
		String s = null;
		if (add2PriceName != null) {
			s = add2PriceName.getString(language);
		}
		return s;
	}

	public void setAdd2PriceName(LanguageString add2PriceName) {
		this.valid = false;
		this.add2PriceName = add2PriceName;
	}

	public PriceVO getAdd2PriceVO() {
		if (add2PriceVO == null) {
			add2PriceVO = new PriceVO( getCurrency() );
		}
		return add2PriceVO;
	}

	public void setAdd2PriceVO(PriceVO add2PriceVO) {
		this.valid = false;
		this.add2PriceVO = add2PriceVO;
	}

	public boolean isCalcAdd2PriceWithGuestCount() {
		return calcAdd2PriceWithGuestCount;
	}

	public void setCalcAdd2PriceWithGuestCount(boolean calcAdd2PriceWithGuestCount) {
		this.valid = false;
		this.calcAdd2PriceWithGuestCount = calcAdd2PriceWithGuestCount;
	}

	public boolean isCalcAdd2PriceWithNightCount() {
		return calcAdd2PriceWithNightCount;
	}

	public void setCalcAdd2PriceWithNightCount(boolean calcAdd2PriceWithNightCount) {
		this.valid = false;
		this.calcAdd2PriceWithNightCount = calcAdd2PriceWithNightCount;
	}

	/**
	 * The offering keeps no currency field of its own; it reports the lodge price's currency.
	 */
	@Override
	public String getCurrency() {
		return getLodgePriceVO().getCurrency();
	}

	/**
	 * Writes the currency into all four prices, creating any that are still null, so later
	 * checkEquals calls in validate find them equal.
	 */
	@Override
	public void setCurrency(String currency) {
		this.valid = false;
		getLodgePriceVO().setCurrency(currency);
		getBfPriceVO().setCurrency(currency);
		getAdd1PriceVO().setCurrency(currency);
		getAdd2PriceVO().setCurrency(currency);
	}

	@Override
	public boolean isGross() {
		return getLodgePriceVO().isGross();
	}

	/**
	 * Sets the flag on all four prices so validate's gross comparison holds after this call.
	 */
	@Override
	public void setGross(boolean gross) {
		this.valid = false;
		getLodgePriceVO().setGross(gross);
		getBfPriceVO().setGross(gross);
		getAdd1PriceVO().setGross(gross);
		getAdd2PriceVO().setGross(gross);
	}

	/**
	 * Example with lodge 80, breakfast 10, add1 5 counted per guest only, bedCount 2 and
	 * nightCount 3: lodge 80*3=240, breakfast 10*2*3=60, add1 5*2=10, total 310. A bed count of 0
	 * makes the breakfast zero, and disabled prices add nothing.
	 */
	public BigDecimal getAmountGross(int nightCount) {
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		// getBedCount() never returns null, so the unboxing here cannot fail.
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());

		BigDecimal lodgeAmount = getLodgePriceVO().getAmountGross();
		// Multiplying by 1 would not change the amount, so only other night counts are applied.
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD);
		}
		BigDecimal totalAmount = lodgeAmount;
		if (this.isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountGross();
			// Breakfast is always scaled by both bed count and night count, unlike the extra
			// prices, which depend on their flags.
			if (bedCount != 1) {
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		if (this.isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountGross();
			if (this.isCalcAdd1PriceWithGuestCount()) {
				if (bedCount != 1) {
					add1Amount = add1Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd1PriceWithNightCount()) {
				if (nightCount != 1) {
					add1Amount = add1Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (this.isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountGross();
			if (this.isCalcAdd2PriceWithGuestCount()) {
				if (bedCount != 1) {
					add2Amount = add2Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd2PriceWithNightCount()) {
				if (nightCount != 1) {
					add2Amount = add2Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}
	/**
	 * Lodge part of getAmountGross(nightCount): the lodge gross amount times the night count,
	 * ignoring bed count.
	 */
	public BigDecimal getLodgeAmountGross(int nightCount) {

		BigDecimal lodgeAmount = getLodgePriceVO().getAmountGross();
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD);
		}
		return lodgeAmount;
	}

	/**
	 * Returns zero when breakfast is disabled; otherwise the breakfast gross amount times bed
	 * count and night count. This and the other three part methods add up to getAmountGross for
	 * the same night count, so changes to the scaling must be made in both places.
	 */
	public BigDecimal getBfAmountGross(int nightCount) {
		BigDecimal bfAmount = BigDecimal.ZERO;
		if (this.isWithBfPrice()) {
			bfAmount = getBfPrice().getAmountGross();
			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());
			if (bedCount != 1) {
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
		}
		return bfAmount;
	}

	/**
	 * Returns zero when add1 is disabled; otherwise applies bed count and night count only where
	 * the add1 flags ask for them.
	 */
	public BigDecimal getAdd1AmountGross(int nightCount) {

		BigDecimal add1Amount = BigDecimal.ZERO;
		if (this.isWithAdd1Price()) {
			add1Amount = getAdd1PriceVO().getAmountGross();

			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());
			if (this.isCalcAdd1PriceWithGuestCount()) {
				if (bedCount != 1) {
					add1Amount = add1Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd1PriceWithNightCount()) {
				if (nightCount != 1) {
					add1Amount = add1Amount.multiply(nightCountAsBD);
				}
			}
		}
		return add1Amount;
	}

	/**
	 * Mirrors getAdd1AmountGross using the add2 price and flags.
	 */
	public BigDecimal getAdd2AmountGross(int nightCount) {
		BigDecimal add2Amount = BigDecimal.ZERO;
		if (this.isWithAdd2Price()) {
			add2Amount = getAdd2PriceVO().getAmountGross();
			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());
			if (this.isCalcAdd2PriceWithGuestCount()) {
				if (bedCount != 1) {
					add2Amount = add2Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd2PriceWithNightCount()) {
				if (nightCount != 1) {
					add2Amount = add2Amount.multiply(nightCountAsBD);
				}
			}
		}
		return add2Amount;
	}


	/**
	 * Applies exactly the scaling of getAmountGross to each price's net amount instead of its
	 * gross amount.
	 */
	public BigDecimal getAmountNet(int nightCount) {
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());

		BigDecimal lodgeAmount = getLodgePriceVO().getAmountNet();
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD);
		}
		BigDecimal totalAmount = lodgeAmount;
		if (this.isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountNet();
			if (bedCount != 1) {
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		if (this.isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountNet();
			if (this.isCalcAdd1PriceWithGuestCount()) {
				if (bedCount != 1) {
					add1Amount = add1Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd1PriceWithNightCount()) {
				if (nightCount != 1) {
					add1Amount = add1Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (this.isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountNet();
			if (this.isCalcAdd2PriceWithGuestCount()) {
				if (bedCount != 1) {
					add2Amount = add2Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd2PriceWithNightCount()) {
				if (nightCount != 1) {
					add2Amount = add2Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}

	/**
	 * Applies the same scaling again to each price's tax amount, so tax totals line up with the
	 * gross and net totals.
	 */
	public BigDecimal getAmountTax(int nightCount) {
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount().intValue());

		BigDecimal lodgeAmount = getLodgePriceVO().getAmountTax();
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD);
		}
		BigDecimal totalAmount = lodgeAmount;
		if (this.isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountTax();
			if (bedCount != 1) {
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		if (this.isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountTax();
			if (this.isCalcAdd1PriceWithGuestCount()) {
				if (bedCount != 1) {
					add1Amount = add1Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd1PriceWithNightCount()) {
				if (nightCount != 1) {
					add1Amount = add1Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (this.isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountTax();
			if (this.isCalcAdd2PriceWithGuestCount()) {
				if (bedCount != 1) {
					add2Amount = add2Amount.multiply(bedCountAsBD);
				}
			}
			if (this.isCalcAdd2PriceWithNightCount()) {
				if (nightCount != 1) {
					add2Amount = add2Amount.multiply(nightCountAsBD);
				}
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}


	/**
	 * The parent's amount methods report the total for a single night.
	 */
	@Override
	public BigDecimal getAmountGross() {
		return getAmountGross(1);
	}

	@Override
	public BigDecimal getAmountNet() {
		return getAmountNet(1);
	}

	@Override
	public BigDecimal getAmountTax() {
		return getAmountTax(1);
	}

	/**
	 * Example: description "Double room with sea view" becomes "Double room with sea..." (first 20
	 * characters plus "..."), followed by the ", " separator and the one-night gross amount. An
	 * empty or missing description leaves only the separator step and the amount.
	 */
	public String getLabel() {
		StringBuilder sb = new StringBuilder();
		LanguageString description = getDescription();
		if (description != null && !description.isEmpty()) {
			String string = description.getString();
			if (string != null) {
				if (string.length() > 20) {
					string = string.substring(0, 20) + "...";
				}
				sb.append(string);
			}
		}
		StringHelper.appendIfNeeded(sb, ", ");
		// The arguments false and true are passed to CurrencyAmount.format as given.
		String amount = getCurrencyAmountGross().format(false, true);
		sb.append(amount);
		return sb.toString();
	}

	/**
	 * Stores zero in place of a null deposit and pairs it with the lodge currency.
	 */
	public CurrencyAmount getCurrencyAmountDeposit() {
		if (deposit == null) {
			deposit = BigDecimal.ZERO;
		}
		return new CurrencyAmount( deposit, getCurrency() );
	}

	/**
	 * These four return the same objects as the matching get...PriceVO methods, including their
	 * lazy creation.
	 */
	public PriceVO getLodgePrice() {
		return getLodgePriceVO();
	}

	public PriceVO getBfPrice() {
		return getBfPriceVO();
	}

	public PriceVO getAdd1Price() {
		return getAdd1PriceVO();
	}

	public PriceVO getAdd2Price() {
		return getAdd2PriceVO();
	}

	/**
	 * Only the lodge price and the enabled extra prices are compared, so a disabled price never
	 * affects the result; the comparison itself is done by the inherited
	 * haveSameInvoiceNumberRangeIfNotZero.
	 */
	public boolean hasConsistentInvoiceNumberRangeInNonEmptyPrices() {
		List<PriceVO> list = new ArrayList<>();
		list.add( getLodgePrice() );
		if(withBfPrice) {
			list.add( getBfPrice() );
		}
		if(withAdd1Price) {
			list.add( getAdd1Price() );
		}
		if(withAdd2Price) {
			list.add( getAdd2Price() );
		}

		return haveSameInvoiceNumberRangeIfNotZero( list );
	}
}

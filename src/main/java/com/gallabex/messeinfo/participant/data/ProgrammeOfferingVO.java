/*
 * Holds a programme offering's own data: a main price, two optional additional prices with names,
 * an ordering position, programme point and participant type keys, a booking limit and
 * cancellation data. The main price's currency and gross flag stand for the whole offering:
 * setCurrency and setGross push them to all three prices, and validation checks that the
 * additional prices match. validate caches success in the private valid flag, and every setter in
 * this class clears it so the next validate call checks again. The price getters create a PriceVO
 * the first time they are read. The amount getters add the enabled additional prices to the main
 * price.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import de.brirotra.auth.DisplayUser;

import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Programme Offering
 * is an offering that gives in addition entitlement to
 * a programme point
 */
public class ProgrammeOfferingVO extends OfferingVO {

	private static final long serialVersionUID = 2L;

	/**
	 * validate requires position to be non-null and between MIN_POSITION and MAX_POSITION (0 to
	 * 9999); the no-arg constructor starts it at DEFAULT_POSITION so a new object passes that
	 * check.
	 */
	public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = 0;

	/**
	 * These names and null flags are passed to InvalidValue.checkNull in validate, so a missing
	 * programme point key is an error and a missing participant type key is not.
	 */
	String FIELD_PROGRAMME_POINT = "programmePoint";
	boolean NULL_ALLOWED_PROGRAMME_POINT = false;

	String FIELD_PARTICIPANT_TYPE = "participantType";
	boolean NULL_ALLOWED_PARTICIPANT_TYPE = true; // means: all participants

	/**
	 * A null maxNumber passes validation; a set value must lie between 0 and 99999999.
	 */
	public static final String FIELD_MAX_NUMBER = "maxNumber";
	public static final int MIN_MAX_NUMBER = 0;
	public static final int MAX_MAX_NUMBER = 99999999;
    public static final boolean NULL_ALLOWED_MAX_NUMBER = true;

	public static final String FIELD_MAIN_PRICE = "mainPrice";
	public static final boolean NULL_ALLOWED_MAIN_PRICE = false;

	public static final int MAX_LENGTH_ADD1_PRICE_NAME = 1000;
	public static final String FIELD_ADD1_PRICE_NAME = "add1PriceName";
	public static final boolean NULL_ALLOWED_ADD1_PRICE_NAME = true; // "add1Price" can not be NULL

	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = false;

	public static final int MAX_LENGTH_ADD2_PRICE_NAME = 1000;
	public static final String FIELD_ADD2_PRICE_NAME = "add2PriceName";
	public static final boolean NULL_ALLOWED_ADD2_PRICE_NAME = true; // "add2Price" can not be NULL

	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = false;

	// Attributes of linked VOs
	public static final String FIELD_ADD1_PRICE_CURRENCY = "add1Price.currency";
	/**
	 * These nested field names label the currency and gross mismatches that validateAdd1Price and
	 * validateAdd2Price report against the main price.
	 */
	public static final String FIELD_ADD2_PRICE_CURRENCY = "add2Price.currency";
	public static final String FIELD_PRICE_CURRENCY = "price.currency";
	public static final String FIELD_ADD1_PRICE_GROSS = "add1Price.gross";
	public static final String FIELD_ADD2_PRICE_GROSS = "add2Price.gross";
	public static final String FIELD_PRICE_GROSS = "price.gross";


	/**
	 * Set to true only at the end of a validate call that found no errors; each setter here resets
	 * it to false.
	 */
	private boolean valid = false;


	/**
	 * A non-null cancelTime alone makes isCancelled return true; cancelUser plays no part in that
	 * test.
	 */
	protected Date cancelTime;

	/**
	 * Stored in encoded form; getCancelDisplayUser decodes it into a DisplayUser.
	 */
	protected String cancelUser;

	protected PriceVO mainPriceVO;

	/**
	 * Controls whether the add1 price is counted in the amount sums and in the invoice number
	 * range check; when false, validateAdd1Price calls init() on that price before checking it.
	 */
	protected boolean withAdd1Price;

	protected LanguageString add1PriceName;

	protected PriceVO add1PriceVO;


	protected boolean withAdd2Price;

	protected LanguageString add2PriceName;

	protected PriceVO add2PriceVO;


	/**
	 * individual position for ordering
	 */
	protected Integer position;

	protected Long programmePointPK;


	protected Long participantTypePK;

	protected Integer maxNumber;


	/**
	 * Whether the price of the PO can be edited
	 */
	protected boolean priceEditable;



	/**
	 * Only position gets a starting value here; the prices are created on first access through
	 * their getters.
	 */
	public ProgrammeOfferingVO() {
		super();
		
		this.position = DEFAULT_POSITION;
	}



	public ProgrammeOfferingVO(
		Date newTime,
		Date editTime,

		String newUser,
		String editUser,

		Long id,

		Long eventPK,
		String tags,
		String referenceCode,
		LanguageString description,
		LabelTextCombinationsVO labelTextCombinationsVO,

		Date startTime,
		Date endTime,

		Integer position,

		PriceVO mainPriceVO,
		boolean withAdd1Price,
		LanguageString add1PriceName,
		PriceVO add1PriceVO,
		boolean withAdd2Price,
		LanguageString add2PriceName,
		PriceVO add2PriceVO,

		Long participantTypePK,

		Long programmePointPK,

		boolean useInOnlineForm,
		LanguageString onlineInfo,
		boolean disabled,

		Integer maxNumber,

		boolean priceEditable
	) {
		super(
				newTime,
				editTime,

				newUser,
				editUser,

				id,
				eventPK,
				tags,
				referenceCode,
				description,
				null,
				labelTextCombinationsVO,
				startTime,
				endTime,

				useInOnlineForm,
				onlineInfo,
				disabled
				);

		// Position and the three prices go through setters and the remaining values are assigned
		// directly; either way valid stays false, so the new object must be validated before
		// isValid returns true.
		setPosition(position);

		setMainPriceVO(mainPriceVO);

		this.withAdd1Price = withAdd1Price;
		this.add1PriceName = add1PriceName;
		setAdd1PriceVO(add1PriceVO);

		this.withAdd2Price = withAdd2Price;
		this.add2PriceName = add2PriceName;
		setAdd2PriceVO(add2PriceVO);

		this.programmePointPK = programmePointPK;

		this.participantTypePK = participantTypePK;
		this.maxNumber = maxNumber;

		this.priceEditable = priceEditable;

	}

	@Override
	public ProgrammeOfferingVO clone() {
		// The prices and price names are cloned, so editing them on the copy leaves the original's
		// prices unchanged; all other fields come as super.clone produces them.
		ProgrammeOfferingVO clone = (ProgrammeOfferingVO) super.clone();

		clone.mainPriceVO = this.mainPriceVO != null ? this.mainPriceVO.clone() : null;

		clone.add1PriceName = this.add1PriceName != null ? this.add1PriceName.clone() : null;
		clone.add1PriceVO = this.add1PriceVO != null ? this.add1PriceVO.clone() : null;

		clone.add2PriceName = this.add2PriceName != null ? this.add2PriceName.clone() : null;
		clone.add2PriceVO = this.add2PriceVO != null ? this.add2PriceVO.clone() : null;

		return clone;
	}

	public boolean isSuitableFor(IParticipant participant) {
		// Matches on the participant's type id, using the same rule as the Long overload.
		return isSuitableFor(participant.getParticipantTypeId());
	}

	public boolean isSuitableFor(Long participantTypePK) {
		// A null own key matches every participant type. Example: own key null and argument 7
		// gives true; own key 5 and argument 7 gives false; own key 5 and argument null also gives
		// false, because equals(null) is false.
		if (this.participantTypePK != null) {
			if (!this.participantTypePK.equals(participantTypePK)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * @return whether both the parent and this object are valid.
	 */
	@Override
	public boolean isValid() {
		if (super.isValid() && valid) {
			return true;
		}
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException  {
		// Does nothing when already valid. Otherwise it collects every error into one
		// InvalidValuesException, so the caller sees all problems at once instead of just the
		// first.
		if (! isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The parent is validated again only when it reports itself invalid; its errors are
			// merged into the collected exception rather than thrown directly.
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// Guarded separately because this object's valid flag can still be true while only the
			// parent is invalid; in that case the field checks are skipped.
			if (! valid) {
		        InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);
		        InvalidValue.checkNull(ive, programmePointPK, FIELD_PROGRAMME_POINT, NULL_ALLOWED_PROGRAMME_POINT);
		        InvalidValue.checkNull(ive, participantTypePK, FIELD_PARTICIPANT_TYPE, NULL_ALLOWED_PARTICIPANT_TYPE);
		        InvalidValue.checkInteger(ive, maxNumber, FIELD_MAX_NUMBER, NULL_ALLOWED_MAX_NUMBER, MAX_MAX_NUMBER, MIN_MAX_NUMBER);
			}

			try {
				// getMainPriceVO never returns null, so a missing main price is validated as a
				// freshly created empty PriceVO.
				getMainPriceVO().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}

			validateAdd1Price(ive);
			validateAdd2Price(ive);

	        // Throws once with all collected errors; valid is set only when none were found.
	        if (ive.count() != 0) {
		        throw ive;
	        }

	        valid = true;
		}
	}


	private void validateAdd1Price(InvalidValuesException ive) {
		// The name is checked even when the add1 price is disabled, but a null name is accepted.
		InvalidValue.checkLanguageString(ive, add1PriceName, FIELD_ADD1_PRICE_NAME, NULL_ALLOWED_ADD1_PRICE_NAME, MAX_LENGTH_ADD1_PRICE_NAME);

		PriceVO priceVO = getAdd1PriceVO();
		try {
			if (! isWithAdd1Price()) {
				// A disabled add1 price has init() called before the currency and gross checks, so
				// whatever it held is not what gets validated.
				priceVO.init();
			}

			// A missing currency is copied from the main price; a present one must equal it, and
			// the gross flag must match the main price in either case.
			if (priceVO.getCurrency() == null) {
				priceVO.setCurrency(getCurrency());
			}
			else {
				InvalidValue.checkEquals(ive, getCurrency(), priceVO.getCurrency(), FIELD_PRICE_CURRENCY, FIELD_ADD1_PRICE_CURRENCY);
			}

			InvalidValue.checkEquals(ive, isGross(), priceVO.isGross(), FIELD_PRICE_GROSS, FIELD_ADD1_PRICE_GROSS);

			priceVO.validate();
		}
		catch (InvalidValuesException e) {
			// Errors are only added to the shared exception; validate decides whether to throw.
			ive.add(e);
		}
	}


	private void validateAdd2Price(InvalidValuesException ive) {
		// Applies the same checks as validateAdd1Price to the add2 name and price.
		InvalidValue.checkLanguageString(ive, add2PriceName, FIELD_ADD2_PRICE_NAME, NULL_ALLOWED_ADD2_PRICE_NAME, MAX_LENGTH_ADD2_PRICE_NAME);

		PriceVO priceVO = getAdd2PriceVO();
		try {
			if (! isWithAdd2Price()) {
				priceVO.init();
			}

			if (priceVO.getCurrency() == null) {
				priceVO.setCurrency(getCurrency());
			}
			else {
				InvalidValue.checkEquals(ive, getCurrency(), priceVO.getCurrency(), FIELD_PRICE_CURRENCY, FIELD_ADD2_PRICE_CURRENCY);
			}

			InvalidValue.checkEquals(ive, isGross(), priceVO.isGross(), FIELD_PRICE_GROSS, FIELD_ADD2_PRICE_GROSS);

			priceVO.validate();
		}
		catch (InvalidValuesException e) {
			ive.add(e);
		}
	}


	// Cancellation *****************************************************************************

    public boolean isCancelled() {
		if ( cancelTime != null ) {
			return true;
		} else {
			return false;
		}
    }

	public Date getCancelTime() {
    	return cancelTime;
    }

    public void setCancelTime(Date cancelTime) {
	    this.valid = false;
	    this.cancelTime = cancelTime;
    }

    public String getCancelUser() {
        return cancelUser;
    }

    public void setCancelUser(String cancelUser) {
	    this.valid = false;
	    this.cancelUser = cancelUser;
    }

    public DisplayUser getCancelDisplayUser() {
    	// Returns null when no cancel user is stored, without calling the decoder.
    	DisplayUser displayUser = null;
    	if (cancelUser != null) {
    		displayUser = DisplayUser.fromEncodedDisplayUser(cancelUser);
    	}
    	return displayUser;
    }

    /**
     * Marked Transient so the persistence layer ignores it; it yields an empty string instead of
     * null when there is no cancel user.
     */
    @Transient
    public String getCancelDisplayUserStr() {
    	String result = "";
    	DisplayUser displayUser = getCancelDisplayUser();
    	if (displayUser != null) {
    		result = displayUser.getString();
    	}
    	return result;
    }

	// Getter / Setter **********************************************************************************

    public Integer getPosition() {
    	return position;
    }
    public void setPosition(Integer position) {
	    this.valid = false;
	    this.position = position;
    }

    public Long getProgrammePointPK() {
    	return programmePointPK;
    }
    public void setProgrammePointPK(Long argProgrammePointPK) {
	    this.valid = false;
	    this.programmePointPK = argProgrammePointPK;
    }

    public Long getParticipantTypePK() {
    	return participantTypePK;
    }
    public void setParticipantTypePK(Long argParticipantTypePK) {
	    this.valid = false;
	    this.participantTypePK = argParticipantTypePK;
    }

    public Integer getMaxNumber() {
    	return maxNumber;
    }
    public void setMaxNumber(Integer value) {
	    this.valid = false;
	    this.maxNumber = value;
    }


    public PriceVO getMainPriceVO() {
    	// Reading has a side effect: the first call stores a new PriceVO, so this never returns
    	// null.
    	if (mainPriceVO == null) {
    		mainPriceVO = new PriceVO();
    	}
    	return mainPriceVO;
    }
    public void setMainPriceVO(PriceVO priceVO) {
	    this.valid = false;
	    this.mainPriceVO = priceVO;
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

	public String getAdd1PriceName(String language) {
		String s = null;

		// Returns null when no add1 name is set; lookup by language is left to LanguageString.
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
    		// Created with the main price's currency at the time of first access; later currency
    		// changes reach it through setCurrency.
    		add1PriceVO = new PriceVO(getCurrency());
    	}
    	return add1PriceVO;
    }
    public void setAdd1PriceVO(PriceVO add1PriceVO) {
	    this.valid = false;
	    this.add1PriceVO = add1PriceVO;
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
    		add2PriceVO = new PriceVO(getCurrency());
    	}
    	return add2PriceVO;
    }
    public void setAdd2PriceVO(PriceVO add2PriceVO) {
	    this.valid = false;
	    this.add2PriceVO = add2PriceVO;
    }


	@Override
	public String getCurrency() {
		// Currency and gross are read from the main price only; the additional prices are aligned
		// to it by setCurrency, setGross and validation.
		return getMainPriceVO().getCurrency();
	}
	@Override
    public void setCurrency(String currency) {
        valid = false;
        // Calling the getters here creates any missing additional price, so after setCurrency all
        // three prices exist and share the currency.
        getMainPriceVO().setCurrency(currency);
        getAdd1PriceVO().setCurrency(currency);
        getAdd2PriceVO().setCurrency(currency);
    }


	@Override
    public boolean isGross() {
        return getMainPriceVO().isGross();
    }
	@Override
    public void setGross(boolean gross) {
        valid = false;
        // Like setCurrency, this creates missing additional prices and gives all three the same
        // gross flag.
        getMainPriceVO().setGross(gross);
        getAdd1PriceVO().setGross(gross);
        getAdd2PriceVO().setGross(gross);
    }


	/**
	 * Sums the gross amounts of the main price and the enabled additional prices.
	 */
    @Override
    public BigDecimal getAmountGross() {

		// get Main price
		BigDecimal result = getMainPriceVO().getAmountGross();

		// add add1 price, if there is any
		if (withAdd1Price && add1PriceVO != null) {

			// calculate gross price of add1
			BigDecimal add1AmountBrutto = add1PriceVO.getAmountGross();

			// add to result
			result = result.add(add1AmountBrutto);
		}


		// add add2 price, if there is any
		if (withAdd2Price && add2PriceVO != null) {

			// calculate gross price of add2
			BigDecimal add2AmountBrutto = add2PriceVO.getAmountGross();

			// add to result
			result = result.add(add2AmountBrutto);
		}

		// Example: main gross 100, add1 enabled with gross 20, add2 gross 5 but disabled gives
		// 120. The additional prices are read from the fields, so one that was never created is
		// skipped rather than created.
		return result;
    }


	/**
	 * Sums the net amounts of the main price and the enabled additional prices.
	 */
	@Override
	public BigDecimal getAmountNet() {

		// get Main price
		BigDecimal result = getMainPriceVO().getAmountNet();


		// add add1 price, if there is any
		if (withAdd1Price && add1PriceVO != null) {

			// calculate net price of add1
			BigDecimal add1AmountNetto = add1PriceVO.getAmountNet();

			// add to result
			result = result.add(add1AmountNetto);
		}


		// add add2 price, if there is any
		if (withAdd2Price && add2PriceVO != null) {

			// calculate net price of add2
			BigDecimal add2AmountNetto = add2PriceVO.getAmountNet();

			// add to result
			result = result.add(add2AmountNetto);
		}


		// Same rule as getAmountGross applied to net amounts: an additional price counts only when
		// its flag is set and the price already exists.
		return result;
	}


	/**
	 * Sums the tax amounts of the main price and the enabled additional prices.
	 */
	@Override
	public BigDecimal getAmountTax() {

		// get Main price
		BigDecimal result = getMainPriceVO().getAmountTax();

		// add add1 price, if there is any
		if (withAdd1Price && add1PriceVO != null) {

			// calculate tax of add1
			BigDecimal add1AmountTax = add1PriceVO.getAmountTax();

			// add to result
			result = result.add(add1AmountTax);
		}


		// add add2 price, if there is any
		if (withAdd2Price && add2PriceVO != null) {

			// calculate tax of add2
			BigDecimal add2AmountTax = add2PriceVO.getAmountTax();

			// add to result
			result = result.add(add2AmountTax);
		}


		// Same rule as the gross and net sums, applied to the tax amounts.
		return result;
	}


    public boolean isPriceEditable() {
    	return priceEditable;
    }
    public void setPriceEditable(boolean argPriceEditable) {
	    this.valid = false;
	    this.priceEditable = argPriceEditable;
    }




	/**
	 * These aliases go through the lazy getters, so they also create a missing price.
	 */
	public PriceVO getMainPrice() {
		return getMainPriceVO();
	}
	public PriceVO getAdd1Price() {
		return getAdd1PriceVO();
	}
	public PriceVO getAdd2Price() {
		return getAdd2PriceVO();
	}


	// Deprecated methods ***********************************************************************

	@Deprecated
	public PriceVO getPriceVO() {
		// Kept as an alias for the main price.
		return getMainPriceVO();
	}




	/**
	 * Only the main price and the additional prices whose flags are set are compared; the
	 * inherited haveSameInvoiceNumberRangeIfNotZero decides the result. Getting an enabled price
	 * that was never created creates it first.
	 */
	public boolean hasConsistentInvoiceNumberRangeInNonEmptyPrices() {
		List<PriceVO> list = new ArrayList<>();

		list.add(getMainPrice());

		if (withAdd1Price) {
			list.add(getAdd1Price());
		}

		if (withAdd2Price) {
			list.add(getAdd2Price());
		}

		return haveSameInvoiceNumberRangeIfNotZero(list);
	}


	@Override
	public String toString() {
		// Includes only id, position and description, not prices or keys.
		return "ProgrammeOfferingVO [id=" + id + ", position=" + position + ", description=" + description + "]";
	}

}

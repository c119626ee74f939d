/*
 * Abstract base for cancellation terms: it holds the offering, the optional period and the price,
 * and validate checks them together with the nested PriceVO, merging that object's errors into its
 * own. A successful validate sets valid so repeated calls skip the checks; every setter except
 * setID clears it. clone gives the copy its own Date and PriceVO objects, so the clone can be
 * changed without touching the original.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Base of the cancellation terms of an offering: between startTime and endTime a cancellation of a
 * booking of the offering costs the price of this term. Validity is cached in valid until a setter
 * clears it.
 */
public abstract class CancelationTermVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_OFFERING = "offering";
	public static final boolean NULL_ALLOWED_OFFERING = false;

	public static final String FIELD_START_TIME = "startTime";
	public static final boolean NULL_ALLOWED_START_TIME = true;

	public static final String FIELD_END_TIME = "endTime";
	public static final boolean NULL_ALLOWED_END_TIME = true;

	public static final String FIELD_PRICE = "price";
	public static final boolean NULL_ALLOWED_PRICE = false;


	/**
	 * Set only at the end of a validate without errors.
	 */
	private boolean valid = false;

	protected Long id;

	protected Long offeringPK;

	/**
	 * From this time on the term applies, null for no lower bound.
	 */
	protected Date startTime;

	/**
	 * Until this time the term applies, null for no upper bound.
	 */
	protected Date endTime;

	protected boolean priceEditable;

	protected PriceVO priceVO;


	/**
	 * Leaves every field null, so validate reports at least the missing offering and price.
	 */
	protected CancelationTermVO() {
		super();
	}

	protected CancelationTermVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long offeringPK,
		Date startTime,
		Date endTime,
		boolean priceEditable,
		PriceVO priceVO
	) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.offeringPK = offeringPK;
		this.startTime = startTime;
		this.endTime = endTime;
		this.priceEditable = priceEditable;
		this.priceVO = priceVO;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public CancelationTermVO clone() {
		// Each Date and the PriceVO get a copy of their own, so changing the clone's times or
		// price leaves the original unchanged; null stays null.
		CancelationTermVO clone = (CancelationTermVO) super.clone();
		clone.startTime = startTime != null ? (Date) startTime.clone() : null;
		clone.endTime = endTime != null ? (Date) endTime.clone() : null;
		clone.priceVO = priceVO != null ? priceVO.clone() : null;
		return clone;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, offeringPK, FIELD_OFFERING, NULL_ALLOWED_OFFERING);
		InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
		InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
		// The period is checked only when both ends are set.
		if (startTime != null && endTime != null) {
			// An error of the period check is filed under the end time field.
			InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_END_TIME);
		}

		InvalidValue.checkNull(ive, priceVO, FIELD_PRICE, NULL_ALLOWED_PRICE);
		// Skipped when the price is missing, as checkNull above has already reported it; otherwise
		// the price's own errors join this exception, so one throw covers both objects.
		if (priceVO != null) {
			try {
				priceVO.validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		if (ive.count() != 0) {
			throw ive;
		}

		valid = true;
	}


	public Long getID() {
		return id;
	}

	/**
	 * Unlike the other setters this one leaves valid unchanged, since the id is not part of the
	 * checks.
	 */
	public void setID(Long id) {
		this.id = id;
	}

	public Long getOfferingPK() {
		return offeringPK;
	}

	public void setOfferingPK(Long offeringPK) {
		this.valid = false;
		this.offeringPK = offeringPK;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.valid = false;
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.valid = false;
		this.endTime = endTime;
	}

	public boolean isPriceEditable() {
		return priceEditable;
	}

	public void setPriceEditable(boolean priceEditable) {
		this.valid = false;
		this.priceEditable = priceEditable;
	}

	public PriceVO getPriceVO() {
		return priceVO;
	}

	public void setPriceVO(PriceVO priceVO) {
		this.valid = false;
		this.priceVO = priceVO;
	}

}

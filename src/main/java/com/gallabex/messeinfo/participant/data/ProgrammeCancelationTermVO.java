/*
 * Extends the shared cancelation-term value object with a record of when, and by whom, the term
 * itself was cancelled. A term counts as cancelled as soon as cancelTime is non-null. cancelUser
 * stores the canceller as an encoded string; getCancelDisplayUser decodes it on each call, and
 * getCancelDisplayUserStr turns the result into display text.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.invoice.data.CancelationTermVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import de.brirotra.auth.DisplayUser;

import jakarta.persistence.Transient;

import java.util.Date;

public class ProgrammeCancelationTermVO extends CancelationTermVO {

	private static final long serialVersionUID = 1L;


	public static final Long CURRENT_CANCELATION_TERM = Long.valueOf(0);


	/**
	 * Time when the cancelation term was cancelled.
	 */
	protected Date cancelTime;

	/**
	 * Encoded DisplayUser who cancelled.
	 */
	protected String cancelUser;

	/**
	 * Empty default constructor
	 */
	public ProgrammeCancelationTermVO() {
		super();
	}

	/**
	 * Constructor setting all parameters
	 */
	public ProgrammeCancelationTermVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long programmeOfferingPK,
		Date showTime,
		Date hideTime,
		boolean isPriceEditable,
		PriceVO priceVO) {

		// All ten arguments go to the superclass; cancelTime and cancelUser start as null, so a
		// newly built term reports isCancelled false.
		super(newTime, editTime, newUser, editUser, id, programmeOfferingPK, showTime, hideTime, isPriceEditable, priceVO);
	}



	@Override
	public ProgrammeCancelationTermVO clone() {
		ProgrammeCancelationTermVO clone = (ProgrammeCancelationTermVO) super.clone();
		return clone;
	}


	/** returns true if a cancel time is set */
	public boolean isCancelled() {
		// Only cancelTime decides; a cancelUser set without a cancelTime does not count as
		// cancelled.
		if (cancelTime != null) {
			return true;
		}
		else {
			return false;
		}
	}


	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}


	public String getCancelUser() {
		return cancelUser;
	}

	public void setCancelUser(String cancelUser) {
		this.cancelUser = cancelUser;
	}

	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelUser != null) {
			// Decoded again on every call; the result is not cached.
			displayUser = DisplayUser.fromEncodedDisplayUser(cancelUser);
		}
		return displayUser;
	}

	@Transient
	public String getCancelDisplayUserStr() {
		// Returns an empty string rather than null when no cancelling user is stored, so callers
		// can print the result directly.
		String result = "";
		DisplayUser displayUser = getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

}

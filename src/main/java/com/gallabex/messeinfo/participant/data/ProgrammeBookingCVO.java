/*
 * Presents a programme booking to the invoice side through the BookingCVO contract. Descriptions
 * and labels come from the offering, benefit recipient names from the loaded participant, and ids,
 * prices and wait-list data straight from the wrapped VO. The offering lives in the offering slot
 * of BookingCVO and is cast back on every read, while the work group and the benefit recipient are
 * plain fields filled by whoever loads the booking. Methods that go through the offering return
 * null when it is missing, except getProgrammePoint and the Pp getters, which require it.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Client class of a programme booking. It wraps the {@link ProgrammeBookingVO} and adds the booked
 * {@link ProgrammeOfferingCVO} (kept as the offering of the {@link BookingCVO}), the work group and
 * the benefit recipient. A programme booking has one benefit recipient.
 */
public class ProgrammeBookingCVO extends BookingCVO<ProgrammeBookingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * The work group of the booking, or null if the booking has none or it was not loaded.
	 */
	protected WorkGroupCVO workGroupCVO;

	/**
	 * The benefit recipient, i.e. the participant who attends the programme point.
	 */
	protected ParticipantCVO benefitRecipientCVO;


	// ************************************************************************************************
	// * Implementation of BookingCVO
	// *

	@Override
	public ProgrammeBookingVO getBookingVO() {
		return getVO();
	}


	/**
	 * The programme point name, followed by the offering description in brackets if there is one.
	 * Null while the offering is not set.
	 */
	@Override
	public I18NString getDescription() {
		I18NString description = null;
		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			description = programmeOfferingCVO.getShortLabel();
		}
		return description;
	}


	/**
	 * Same text as {@link #getDescription()}.
	 */
	@Override
	public I18NString getInvoicePositionDescription() {
		// Because this method delegates, any change to getDescription also changes the text of
		// invoice positions.
		return getDescription();
	}


	/**
	 * The label of the offering, see {@link ProgrammeOfferingCVO#getLabel()}. Null while the
	 * offering is not set.
	 */
	@Override
	public I18NString getLabel() {
		I18NString label = null;
		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			label = programmeOfferingCVO.getLabel();
		}
		return label;
	}


	/**
	 * The name of the benefit recipient, or null if it was not loaded.
	 */
	@Override
	public String getBenefitRecipientNames(boolean lastNameFirst) {
		String names = null;
		if (benefitRecipientCVO != null) {
			// lastNameFirst is passed on unchanged; ParticipantCVO.getName decides the order of
			// the names.
			names = benefitRecipientCVO.getName(lastNameFirst);
		}
		return names;
	}


	@Override
	public ParticipantCVO getFirstBenefitRecipient() {
		// Returns the field, which stays null until setBenefitRecipientCVO is called even when the
		// VO holds a benefit recipient PK; getBenefitRecipientId reads that PK without the
		// participant being loaded.
		return benefitRecipientCVO;
	}


	/**
	 * A programme booking has only one benefit recipient, so this list is always empty.
	 */
	@Override
	public List<ParticipantCVO> getRemainingBenefitRecipientList() {
		// A new list is made on every call, so a caller that adds to it changes nothing in this
		// booking.
		return new ArrayList<>(0);
	}

	// *
	// ************************************************************************************************


	public ProgrammeBookingVO getProgrammeBookingVO() {
		return getVO();
	}


	public void setProgrammeBookingVO(ProgrammeBookingVO value) {
		setVO(value);
	}


	/**
	 * Throws ClassCastException if the offering set through setOfferingCVO is no programme
	 * offering.
	 */
	public ProgrammeOfferingCVO getProgrammeOfferingCVO() {
		return (ProgrammeOfferingCVO) getOfferingCVO();
	}


	public void setProgrammeOfferingCVO(ProgrammeOfferingCVO value) {
		// Going through setOfferingCVO puts the offering in the slot that getDescription, getLabel
		// and getProgrammePoint read.
		setOfferingCVO(value);
	}


	/**
	 * The programme point of the booked offering. The offering must be set.
	 */
	public ProgrammePointCVO getProgrammePoint() {
		// A missing offering causes a NullPointerException here, unlike getDescription and
		// getLabel, which check for it.
		return getProgrammeOfferingCVO().getProgrammePointCVO();
	}


	public WorkGroupCVO getWorkGroupCVO() {
		return workGroupCVO;
	}


	public void setWorkGroupCVO(WorkGroupCVO workGroupCVO) {
		this.workGroupCVO = workGroupCVO;
	}


	public ParticipantCVO getBenefitRecipientCVO() {
		return benefitRecipientCVO;
	}


	public void setBenefitRecipientCVO(ParticipantCVO benefitRecipientCVO) {
		this.benefitRecipientCVO = benefitRecipientCVO;
	}


	// ************************************************************************************************
	// * Getting data from embedded VO
	// *

	public Long getProgrammePointId() {
		// Read from the VO, so this id is available even when the offering and its programme point
		// were not loaded, unlike getProgrammePoint.
		return getVO().getProgrammePointPK();
	}


	public Long getOfferingId() {
		return getVO().getOfferingPK();
	}


	public Long getBenefitRecipientId() {
		return getVO().getBenefitRecipientPK();
	}


	public Long getInvoiceRecipientId() {
		return getVO().getInvoiceRecipientPK();
	}


	public Integer getWaitPosition() {
		return getVO().getWaitPosition();
	}


	/**
	 * The CVO keeps no wait-list state of its own, so after setProgrammeBookingVO with another VO
	 * this reflects the new VO.
	 */
	public boolean isWaitList() {
		return getVO().isWaitList();
	}


	public Integer getCount() {
		return getVO().getCount();
	}


	public PriceVO getMainPrice() {
		return getVO().getMainPriceVO();
	}


	public PriceVO getAdd1Price() {
		return getVO().getAdd1PriceVO();
	}


	public PriceVO getAdd2Price() {
		return getVO().getAdd2PriceVO();
	}

	// *
	// ************************************************************************************************


	// ************************************************************************************************
	// * Getting data from the programme point
	// *

	public String getPpName(String language) {
		// Goes through getProgrammePoint, so the offering must be set, just as that method
		// requires.
		return getProgrammePoint().getPpName(language);
	}


	public String getPpInfo(String language) {
		return getProgrammePoint().getPpInfo(language);
	}

	// *
	// ************************************************************************************************


	/**
	 * The VO is cloned by AbstractCVO. Offering, work group and benefit recipient are shared with
	 * this object.
	 */
	@Override
	public ProgrammeBookingCVO clone() {
		return (ProgrammeBookingCVO) super.clone();
	}

}

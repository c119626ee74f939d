/*
 * Presents one hotel booking to client code and invoicing. Most values are read from the wrapped
 * HotelBookingVO, the offering supplies the description, and the guest list supplies the benefit
 * recipient names. getLabel and getInvoicePositionDescription build the same text from
 * getDescription, arrival and departure. The per-night amounts subtract the cancellation fee from
 * the VO totals before dividing by the nights. The getters that read the VO call getVO() directly
 * with no null check, so a VO has to be set first.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Client class of a hotel booking. It wraps the {@link HotelBookingVO} and adds the booked
 * {@link HotelOfferingCVO} (kept as the offering of the {@link BookingCVO}) and the benefit
 * recipients, i.e. the guests of the room.
 */
public class HotelBookingCVO extends BookingCVO<HotelBookingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * The guests of the room, the first one being the main guest. May be null if not loaded.
	 */
	protected List<ParticipantCVO> benefitRecipientCVOs;


	// ************************************************************************************************
	// * Implementation of BookingCVO
	// *

	@Override
	public HotelBookingVO getBookingVO() {
		// Returns the same object as getHotelBookingVO, namely the VO held by the base class.
		return getVO();
	}


	/**
	 * The label of the offering, see {@link HotelOfferingCVO#getShortLabel()}. Null while the
	 * offering is not set.
	 */
	@Override
	public I18NString getDescription() {
		I18NString description = null;
		// Reads the offering through getHotelOfferingCVO, so an offering of another type throws
		// here.
		HotelOfferingCVO hotelOfferingCVO = getHotelOfferingCVO();
		if (hotelOfferingCVO != null) {
			description = hotelOfferingCVO.getShortLabel();
		}
		return description;
	}


	/**
	 * The description followed by the stay, e.g. "Fair Hotels (Double room), 2026-03-01 - 2026-03-04".
	 * The stay is always made of the parts arrival, " - " and departure at the end, so that
	 * grouped invoice positions can cut it off.
	 */
	@Override
	public I18NString getInvoicePositionDescription() {
		I18NPattern description = new I18NPattern();
		I18NString offeringDescription = getDescription();
		// Without an offering, the text starts directly with the arrival and has no leading comma.
		if (offeringDescription != null) {
			description.add(offeringDescription);
			description.add(", ");
		}
		description.add(getArrival());
		description.add(" - ");
		description.add(getDeparture());
		return description;
	}


	/**
	 * Same text as {@link #getInvoicePositionDescription()}.
	 */
	@Override
	public I18NString getLabel() {
		return getInvoicePositionDescription();
	}


	/**
	 * The names of all guests separated by ", ", or null if no guest was loaded.
	 */
	@Override
	public String getBenefitRecipientNames(boolean lastNameFirst) {
		String names = null;
		// An empty list gives null, the same as an unloaded one, not an empty string.
		if (benefitRecipientCVOs != null && !benefitRecipientCVOs.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (ParticipantCVO participantCVO : benefitRecipientCVOs) {
				// The separator goes before every name except the first, so three guests give "A,
				// B, C" with no trailing comma.
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(participantCVO.getName(lastNameFirst));
			}
			names = sb.toString();
		}
		return names;
	}


	@Override
	public ParticipantCVO getFirstBenefitRecipient() {
		ParticipantCVO firstBenefitRecipient = null;
		if (benefitRecipientCVOs != null && !benefitRecipientCVOs.isEmpty()) {
			firstBenefitRecipient = benefitRecipientCVOs.get(0);
		}
		return firstBenefitRecipient;
	}


	/**
	 * All guests but the first one, in a new list.
	 */
	@Override
	public List<ParticipantCVO> getRemainingBenefitRecipientList() {
		List<ParticipantCVO> remaining = new ArrayList<>();
		// Needs more than one guest, since a single guest leaves nobody remaining. The subList is
		// added to a new ArrayList, so changing the result does not change benefitRecipientCVOs.
		if (benefitRecipientCVOs != null && benefitRecipientCVOs.size() > 1) {
			remaining.addAll(benefitRecipientCVOs.subList(1, benefitRecipientCVOs.size()));
		}
		return remaining;
	}

	// *
	// ************************************************************************************************


	public HotelBookingVO getHotelBookingVO() {
		return getVO();
	}

	public void setHotelBookingVO(HotelBookingVO value) {
		setVO(value);
	}

	/**
	 * Throws ClassCastException if the offering set through setOfferingCVO is no hotel offering.
	 */
	public HotelOfferingCVO getHotelOfferingCVO() {
		return (HotelOfferingCVO) getOfferingCVO();
	}

	public void setHotelOfferingCVO(HotelOfferingCVO value) {
		// setOfferingCVO of the base class accepts any offering. Setting it through here keeps
		// getHotelOfferingCVO from failing its cast.
		setOfferingCVO(value);
	}

	public List<ParticipantCVO> getBenefitRecipientCVOs() {
		return benefitRecipientCVOs;
	}

	public void setBenefitRecipientCVOs(List<ParticipantCVO> benefitRecipientCVOs) {
		// The list is stored as given and not copied, so later changes by the caller show up in
		// this object.
		this.benefitRecipientCVOs = benefitRecipientCVOs;
	}


	// ************************************************************************************************
	// * Getting data from embedded VO
	// *

	public I18NDate getArrival() {
		return getVO().getArrival();
	}

	public I18NDate getDeparture() {
		return getVO().getDeparture();
	}

	public Integer getNumberOfNights() {
		return getVO().getNumberOfNights();
	}

	public String getHotelInfo() {
		return getVO().getHotelInfo();
	}

	/**
	 * The amounts per night are the booked amount of the stay without the cancellation fee,
	 * divided by the number of nights. The division keeps the scale of the amount and rounds half
	 * up, e.g. 100.00 for 3 nights gives 33.33. Without a number of nights, or for 0 nights, the
	 * amount of the stay is returned.
	 */
	private CurrencyAmount perNight(BigDecimal amountOfStay, BigDecimal cancelFeeAmount) {
		// The fee is subtracted before the division. For example, a total of 330.00, a fee of
		// 30.00 and 3 nights give 300.00 / 3 = 100.00 per night.
		BigDecimal amount = amountOfStay.subtract(cancelFeeAmount);
		Integer numberOfNights = getNumberOfNights();
		if (numberOfNights != null && numberOfNights > 1) {
			amount = amount.divide(BigDecimal.valueOf(numberOfNights), RoundingMode.HALF_UP);
		}
		return new CurrencyAmount(amount, getCurrency());
	}

	public CurrencyAmount getAmountPerNightNetto() {
		// Net, tax and gross are each divided on their own, so they can differ by a cent. For
		// example, over 3 nights, 100.00 net gives 33.33 and 19.00 tax gives 6.33, but 119.00
		// gross gives 39.67 rather than 39.66.
		return perNight(getVO().getTotalAmountNet(), getVO().getCancelFeePriceVO().getAmountNet());
	}

	public CurrencyAmount getAmountPerNightTax() {
		return perNight(getVO().getTotalAmountTax(), getVO().getCancelFeePriceVO().getAmountTax());
	}

	public CurrencyAmount getAmountPerNightBrutto() {
		return perNight(getVO().getTotalAmountGross(), getVO().getCancelFeePriceVO().getAmountGross());
	}

	// *
	// ************************************************************************************************


	/**
	 * The VO is cloned by AbstractCVO. Offering and guests are shared with this object.
	 */
	@Override
	public HotelBookingCVO clone() {
		return (HotelBookingCVO) super.clone();
	}

}

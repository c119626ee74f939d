/*
 * Extends a booking note with hotel-specific values, all read through the booking held in
 * bookingCVO, cast to HotelBookingCVO. Most getters walk from the booking to its offering, then
 * the contingent, then the hotel. They stop with null at the first missing link, so callers must
 * expect null rather than an exception. isGroupable builds on the superclass rule and lets two
 * notes share a group only if their hotel details all match. The short names (getHc..., getOff...,
 * getFirstBr) and the deprecated upper-case names just call the full getters.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.util.Date;

public class HotelNoteCVO extends BookingNoteCVO {

	private static final long serialVersionUID = 1L;

	@Override
	public Date getNoteTime() {
		// A hotel note takes its time from the recipient's hotel note time, not from a generic
		// note time.
		return this.getRecipientVO().getHotelNoteTime();
	}

	@Override
	public boolean isGroupable(final BookingNoteCVO otherBookingNoteCVO) {
		// The general booking-note rules come first. A note that fails them is never grouped,
		// whatever its hotel data.
		if (!super.isGroupable(otherBookingNoteCVO)) {
			return false;
		}

		// This test is also false for null, so a null argument returns false before the cast
		// below.
		if (!(otherBookingNoteCVO instanceof HotelNoteCVO)) {
			return false;
		}
		HotelNoteCVO other = (HotelNoteCVO)otherBookingNoteCVO;
		
		// Notes are compared field by field with EqualsHelper.isEqual. The first difference ends
		// the check with false: gross price per night, then hotel, contingent name, contingent
		// info, arrival, departure, and booking hotel info.
		CurrencyAmount myAmountPerNight = this.getAmountPerNightBrutto();
		CurrencyAmount otherAmountPerNight = other.getAmountPerNightBrutto();
		if (!EqualsHelper.isEqual(myAmountPerNight, otherAmountPerNight)) {
			return false;
		}

		// Hotels are compared by id, not by object. Two notes whose chain to the hotel is broken
		// both get null here and pass this step together.
		Long myHotelPK = this.getHotel() != null ? this.getHotel().getId() : null;
		Long otherHotelPK = other.getHotel() != null ? other.getHotel().getId() : null;
		if (!EqualsHelper.isEqual(myHotelPK, otherHotelPK)) {
			return false;
		}

		String myHotelContingentName = this.getHotelContingentName();
		String otherHotelContingentName = other.getHotelContingentName();
		if (!EqualsHelper.isEqual(myHotelContingentName, otherHotelContingentName)) {
			return false;
		}

		LanguageString myHotelContingentInfo = this.getHotelContingentInfo();
		LanguageString otherHotelContingentInfo = other.getHotelContingentInfo();
		if (!EqualsHelper.isEqual(myHotelContingentInfo, otherHotelContingentInfo)) {
			return false;
		}

		I18NDate myArrival = this.getArrival();
		I18NDate otherArrival = other.getArrival();
		if (!EqualsHelper.isEqual(myArrival, otherArrival)) {
			return false;
		}

		I18NDate myDeparture = this.getDeparture();
		I18NDate otherDeparture = other.getDeparture();
		if (!EqualsHelper.isEqual(myDeparture, otherDeparture)) {
			return false;
		}

		String myBookingHotelInfo = this.getBookingHotelInfo();
		String otherBookingHotelInfo = other.getBookingHotelInfo();
		if (!EqualsHelper.isEqual(myBookingHotelInfo, otherBookingHotelInfo)) {
			return false;
		}

		// Every compared value matched, so the two notes can be shown as one group.
		return true;
	}

	public HotelBookingCVO getHotelBookingCVO() {
		// Assumes the booking is a HotelBookingCVO. Any other type makes the cast throw a
		// ClassCastException, while null passes through as null.
		return ((HotelBookingCVO) this.bookingCVO);
	}

	public CurrencyAmount getAmountPerNightNetto() {
		// These three amount getters call straight through to the booking without a null test,
		// unlike the chain-walking getters below.
		return this.getHotelBookingCVO().getAmountPerNightNetto();
	}

	public CurrencyAmount getAmountPerNightTax() {
		return this.getHotelBookingCVO().getAmountPerNightTax();
	}

	public CurrencyAmount getAmountPerNightBrutto() {
		return this.getHotelBookingCVO().getAmountPerNightBrutto();
	}

	public HotelCVO getHotel() {
		HotelCVO hotelCVO = null;

		// The nested tests walk from the booking to the offering and on to the contingent.
		// Whichever link is missing, the result stays null.
		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null) {
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null) {
					hotelCVO = hotelContingentCVO.getHotelCVO();
				}
			}
		}

		return hotelCVO;
	}

	public String getHotelContingentName() {
		String name = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null) {
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null) {
					// Only the contingent itself is tested for null here; its inner value object
					// is read directly.
					name = hotelContingentCVO.getHotelContingentVO().getName();
				}
			}
		}

		return name;
	}

	public String getHcName() {
		return this.getHotelContingentName();
	}

	/**
	 * Use {@link #getHotelContingentName()} instead.
	 * @deprecated 
	 */
	@Deprecated
	public String getHCName() {
		return this.getHotelContingentName();
	}

	public LanguageString getHotelContingentInfo() {
		LanguageString hcInfo = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null) {
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null) {
					hcInfo = hotelContingentCVO.getHotelContingentVO().getParticipantInfo();
				}
			}
		}

		return hcInfo;
	}
	
	public LanguageString getHcInfo() {
		return this.getHotelContingentInfo();
	}

	public String getHotelContingentInfo(final String language) {
		String hcInfo = null;

		LanguageString ls = getHotelContingentInfo();
		if (ls != null) {
			hcInfo = ls.getString(language);
		}

		return hcInfo;
	}
	
	public String getHcInfo(final String language) {
		return this.getHotelContingentInfo(language);
	}
	

	/**
	 * Use {@link #getHotelContingentInfo(String)} instead.
	 * @deprecated 
	 */
	@Deprecated
	public String getHCInfo(final String language) {
		return this.getHotelContingentInfo(language);
	}

	public I18NDate getArrival() {
		I18NDate arrival = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			// Arrival and departure come from the booking's own value object, not from the
			// offering or the contingent.
			HotelBookingVO hotelBookingVO = hotelBookingCVO.getHotelBookingVO();
			arrival = hotelBookingVO.getArrival();
		}

		return arrival;
	}

	public I18NDate getDeparture() {
		I18NDate departure = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			HotelBookingVO hotelBookingVO = hotelBookingCVO.getHotelBookingVO();
			departure = hotelBookingVO.getDeparture();
		}

		return departure;
	}

	public Integer getNumberOfNights() {
		Integer numberOfNights = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			// The number of nights comes from the booking, and it is null when no booking is
			// present.
			numberOfNights = hotelBookingCVO.getNumberOfNights();
		}

		return numberOfNights;
	}

	public ParticipantCVO getFirstBenefitRecipient() {
		ParticipantCVO benefitRecipient = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			benefitRecipient = hotelBookingCVO.getFirstBenefitRecipient();
		}

		return benefitRecipient;
	}

	public ParticipantCVO getFirstBr() {
		return this.getFirstBenefitRecipient();
	}

	/**
	 * Use {@link #getFirstBenefitRecipient()} instead.
	 * @deprecated 
	 */
	@Deprecated
	public ParticipantCVO getFirstBR() {
		return this.getFirstBenefitRecipient();
	}

	public String getBookingHotelInfo() {
		String info = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			info = hotelBookingCVO.getHotelInfo();
		}

		return info;
	}

	public LanguageString getOfferingInfo() {
		LanguageString info = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null) {
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null) {
				// The offering info is the text of the offering, read through the booking's
				// offering. It is null if either the booking or the offering is missing.
				info = hotelOfferingCVO.getOfferingVO().getInfo();
			}
		}

		return info;
	}

	public LanguageString getOffInfo() {
		return this.getOfferingInfo();
	}

	public String getOfferingInfo(final String language) {
		String info = null;

		LanguageString ls = getOfferingInfo();
		if (ls != null) {
			info = ls.getString(language);
		}

		return info;
	}

	public String getOffInfo(final String language) {
		return this.getOfferingInfo(language);
	}
}

/*
 * Specialises booking notes for programme bookings. The note time is read from the recipient,
 * relevance is widened to include wait-list notes, and grouping is limited to notes with the same
 * programme point name, info, start time and end time. Point details are read along the chain
 * booking, offering, programme point, with a null check at each step, and start and end times come
 * from the work group first. The work-group and wait-list flags are computed on first call and
 * cached for the life of the object. bookingCVO must hold a ProgrammeBookingCVO.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.util.EqualsHelper;

import java.util.Date;

public class ProgrammeNoteCVO extends BookingNoteCVO {

	private static final long serialVersionUID = 1L;

	@Override
	public Date getNoteTime() {
		// The time comes from the recipient's programme note time, not from this note, and
		// getRecipientVO is dereferenced without a null check.
		return getRecipientVO().getProgrammeNoteTime();
	}

	@Override
	public boolean isRelevant() {
		// False only when the superclass finds the note irrelevant and it is also not a wait-list
		// note; either condition alone makes it relevant.
		if (!super.isRelevant() && !isWaitListNote()){
			return false;
		}
		return true;
	}

	@Override
	public boolean isGroupable(BookingNoteCVO otherBookingNoteCVO) {
		// The superclass rules run first, then the type check, then four equality checks; the
		// first mismatch returns false.
		if (! super.isGroupable(otherBookingNoteCVO)) {
			return false;
		}

		if (! (otherBookingNoteCVO instanceof ProgrammeNoteCVO)) {
			return false;
		}
		ProgrammeNoteCVO other = (ProgrammeNoteCVO) otherBookingNoteCVO;

		LanguageString myName = this.getProgrammePointName();
		LanguageString otherName = other.getProgrammePointName();
		if (! EqualsHelper.isEqual(myName, otherName)) {
			return false;
		}

		LanguageString myInfo = this.getProgrammePointInfo();
		LanguageString otherInfo = other.getProgrammePointInfo();
		if (! EqualsHelper.isEqual(myInfo, otherInfo)) {
			return false;
		}

		Date myStartTime = this.getStartTime();
		Date otherStartTime = other.getStartTime();
		// These are the effective times with work group taking precedence, so two notes for the
		// same point but in work groups with different times are not grouped.
		if (! EqualsHelper.isEqual(myStartTime, otherStartTime)) {
			return false;
		}

		Date myEndTime = this.getEndTime();
		Date otherEndTime = other.getEndTime();
		if (! EqualsHelper.isEqual(myEndTime, otherEndTime)) {
			return false;
		}

		return true;
	}


	//--- Booking ---

	public ProgrammeBookingCVO getProgrammeBookingCVO() {
		// Unchecked cast; a bookingCVO of another booking type throws ClassCastException here and
		// in every method that calls this.
		return (ProgrammeBookingCVO) bookingCVO;
	}


	//--- isWorkGroupNote ---

	private Boolean isWorkGroupNote = null;

	/**
	 * Returns <code>true</code> if the work group of the (not cancelled) booking was changed after the note time
	 * (or there is no note time yet) and this note is no booking, cancel or recipient change note. <br>
	 */
	public boolean isWorkGroupNote() {
		if (isWorkGroupNote == null) {
			ProgrammeBookingVO programmeBookingVO = this.getProgrammeBookingCVO().getProgrammeBookingVO();
			Date noteTime = this.getNoteTime();
			// Example: with note time 10:00 and work group edit time 11:00, the time test passes;
			// with a note time set but no edit time, it fails. A null note time always passes this
			// test.
			isWorkGroupNote =	(
				  (this.isInvoiceRecipient() || this.isBenefitRecipient())
				&& !this.bookingCVO.getBookingVO().isCancelled()
				&& !this.isBookingNote()
				&& !this.isCancelNote()
				&& !this.isGotInvoiceRecipientNote()
				&& !this.isGotBenefitRecipientNote()
				&& !this.isLostInvoiceRecipientNote()
				&& !this.isLostBenefitRecipientNote()
				&& (noteTime == null || (programmeBookingVO.getWorkGroupEditTime() != null && noteTime.before(programmeBookingVO.getWorkGroupEditTime())))
				);
		}
		return isWorkGroupNote;
	}


	//--- isWaitListNote ---

	private Boolean isWaitListNote = null;

	/**
	 * Returns <code>true</code> if the (not cancelled) booking is on the wait list and was created after the note time
	 * (or there is no note time yet). <br>
	 */
	public boolean isWaitListNote() {
		if (isWaitListNote == null) {
			ProgrammeBookingVO programmeBookingVO = this.getProgrammeBookingCVO().getProgrammeBookingVO();
			Date noteTime = this.getNoteTime();
			// The booking counts as wait-listed when it has no book time but has a wait position.
			// For example, a note at 10:00 and a booking created at 11:00 pass the time test.
			isWaitListNote =	(
				   programmeBookingVO.getBookTime() == null
				&& programmeBookingVO.getWaitPosition() != null
				&& (this.isInvoiceRecipient() || this.isBenefitRecipient())
				&& !this.bookingCVO.getBookingVO().isCancelled()
				&& (noteTime == null || noteTime.before(programmeBookingVO.getNewTime()))
				);
		}
		return isWaitListNote;
	}

	// For Java Beans
	public boolean getIsWaitListNote() {
		return isWaitListNote();
	}


	//--- Programmepoint Name ---

	public LanguageString getProgrammePointName() {
		// Returns null as soon as a link in the chain is missing; getProgrammePointVO itself is
		// not null-checked.
		LanguageString name = null;
		ProgrammeBookingCVO programmeBookingCVO = this.getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
			if (programmeOfferingCVO != null) {
				ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
				if (programmePointCVO != null) {
					name = programmePointCVO.getProgrammePointVO().getName();
				}
			}
		}
		return name;
	}

	// shortcut like on Java Beans
	public LanguageString getPpName() {
		return getProgrammePointName();
	}

	public String getProgrammePointName(String language) {
		String name = null;
		LanguageString ls = this.getProgrammePointName();
		if (ls != null) {
			// Stays null when the point has no name; the language lookup is left to
			// LanguageString.getString.
			name = ls.getString(language);
		}
		return name;
	}

	// shortcut like on Java Beans
	public String getPpName(String language) {
		return getProgrammePointName(language);
	}

	/** @deprecated Use {@link #getPpName(String)} instead */
	@Deprecated
	public String getPPName(String language) {
		return getProgrammePointName(language);
	}

	//--- Programmepoint Info ---

	public LanguageString getProgrammePointInfo() {
		LanguageString info = null;
		ProgrammeBookingCVO programmeBookingCVO = this.getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
			if (programmeOfferingCVO != null) {
				ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
				if (programmePointCVO != null) {
					info = programmePointCVO.getProgrammePointVO().getInfo();
				}
			}
		}
		return info;
	}

	// shortcut like on Java Beans
	public LanguageString getPpInfo() {
		return getProgrammePointInfo();
	}

	public String getProgrammePointInfo(String language) {
		String info = null;
		LanguageString ls = this.getProgrammePointInfo();
		if (ls != null) {
			info = ls.getString(language);
		}
		return info;
	}

	// shortcut like on Java Beans
	public String getPpInfo(String language) {
		return getProgrammePointInfo(language);
	}


	/** @deprecated Use {@link #getPpInfo(String)} instead */
	@Deprecated
	public String getPPInfo(String language) {
		return getProgrammePointInfo(language);
	}


	//--- Programmepoint Online Info ---

	public LanguageString getProgrammePointOnlineInfo() {
		LanguageString onlineInfo = null;
		ProgrammeBookingCVO programmeBookingCVO = this.getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
			if (programmeOfferingCVO != null) {
				ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
				if (programmePointCVO != null) {
					onlineInfo = programmePointCVO.getProgrammePointVO().getOnlineInfo();
				}
			}
		}
		return onlineInfo;
	}

	// shortcut like on Java Beans
	public LanguageString getPpOnlineInfo() {
		return getProgrammePointOnlineInfo();
	}

	public String getProgrammePointOnlineInfo(String language) {
		String onlineInfo = null;
		LanguageString ls = this.getProgrammePointOnlineInfo();
		if (ls != null) {
			onlineInfo = ls.getString(language);
		}
		return onlineInfo;
	}

	// shortcut like on Java Beans
	public String getPpOnlineInfo(String language) {
		return getProgrammePointOnlineInfo(language);
	}


	//--- Start Time (Work Group, else Programme Point) ---

	public Date getStartTime() {
		// The work group time wins. The programme point time is used when there is no work group
		// or the work group has no start time; for example, a work group start of null and a point
		// start of 9:00 gives 9:00.
		Date startTime = null;
		ProgrammeBookingCVO programmeBookingCVO = getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			WorkGroupCVO workGroupCVO = programmeBookingCVO.getWorkGroupCVO();
			if (workGroupCVO != null) {
				startTime = workGroupCVO.getStartTime();
			}

			if (startTime == null) {
				ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
				if (programmeOfferingCVO != null) {
					ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
					if (programmePointCVO != null) {
						startTime = programmePointCVO.getProgrammePointVO().getStartTime();
					}
				}
			}
		}
		return startTime;
	}

	//--- End Time (Work Group, else Programme Point) ---

	public Date getEndTime() {
		// The fallback is decided separately from getStartTime, so the start can come from the
		// work group while the end comes from the programme point.
		Date endTime = null;
		ProgrammeBookingCVO programmeBookingCVO = getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			WorkGroupCVO workGroupCVO = programmeBookingCVO.getWorkGroupCVO();
			if (workGroupCVO != null) {
				endTime = workGroupCVO.getEndTime();
			}

			if (endTime == null) {
				ProgrammeOfferingCVO programmeOfferingCVO = programmeBookingCVO.getProgrammeOfferingCVO();
				if (programmeOfferingCVO != null) {
					ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
					if (programmePointCVO != null) {
						endTime = programmePointCVO.getProgrammePointVO().getEndTime();
					}
				}
			}
		}
		return endTime;
	}


	//--- BenefitRecipient ---

	public ParticipantCVO getBenefitRecipient() {
		// Null when this note has no programme booking.
		ParticipantCVO benefitRecipient = null;
		ProgrammeBookingCVO programmeBookingCVO = getProgrammeBookingCVO();
		if (programmeBookingCVO != null) {
			benefitRecipient = programmeBookingCVO.getBenefitRecipientCVO();
		}
		return benefitRecipient;
	}

	// shortcut like on Java Beans
	public ParticipantCVO getBr() {
		return getBenefitRecipient();
	}

}

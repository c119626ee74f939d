/*
 * Joins one participant with one programme point to decide whether that participant may open the
 * point's live or video stream, and when. Point data such as names, times, stream settings and
 * offerings is read through the wrapped ProgrammePointCVO. Booking and requirement flags and the
 * personal stream URLs are fixed at construction. The lock checks use only those flags, while the
 * "available now" checks use the current time and the personal URL.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NTimestamp;

import de.brirotra.common.File;

import java.io.Serializable;

public class ProgrammePointStream
implements
Serializable
{

	private static final long serialVersionUID = 1L;


	private ParticipantCVO participant;

	private ProgrammePointCVO programmePoint;

	/**
	 * A null personal URL makes the matching "available now" check return false.
	 */
	private String personalLiveStreamUrl;

	private String personalVideoStreamUrl;

	/**
	 * The booked, missingPayment, missingRequiredProof and missingRequiredRegistration flags feed
	 * isLiveStreamLocked and isVideoStreamLocked.
	 */
	private boolean booked;

    private boolean missingPayment;

    private boolean missingRequiredProof;

    private boolean missingRequiredRegistration;


	public ProgrammePointStream(
		ParticipantCVO participant,
		ProgrammePointCVO programmePoint,
		String personalLiveStreamUrl,
		String personalVideoStreamUrl,
		boolean booked,
		boolean missingPayment,
        boolean missingRequiredProof,
        boolean missingRequiredRegistration)
	{
		this.participant = participant;
		this.programmePoint = programmePoint;
		this.personalLiveStreamUrl = personalLiveStreamUrl;
		this.personalVideoStreamUrl = personalVideoStreamUrl;
		this.booked = booked;
		this.missingPayment = missingPayment;
		this.missingRequiredProof = missingRequiredProof;
		this.missingRequiredRegistration = missingRequiredRegistration;
	}


	public ParticipantCVO getParticipant() {
		return participant;
	}


	public ProgrammePointCVO getProgrammePoint() {
		return programmePoint;
	}


	public boolean isBooked() {
		return booked;
	}


	public boolean isMissingPayment() {
		return missingPayment;
	}


	public boolean isMissingRequiredProof() {
        return missingRequiredProof;
    }

	public boolean isMissingRequiredRegistration() {
        return missingRequiredRegistration;
    }

	public String getName(String language) {
		return programmePoint.getPpName(language);
	}


	public String getInfo(String language) {
		return programmePoint.getPpInfo(language);
	}


	public String getOnlineInfo(String language) {
		return programmePoint.getPpOnlineInfo(language);
	}


	public File getImageFile(String language) {
		return programmePoint.getImageFile(language);
	}


	public boolean isLiveStreamAvailable() {
		return programmePoint.isLiveStreamAvailable();
	}


	public boolean isLiveStreamFree() {
		return programmePoint.isLiveStreamFree();
	}


	public boolean isLiveStreamLocked() {
	    
	    // A missing proof or registration locks the stream even if it is free, or booked and paid.
	    if (isMissingRequiredProof() || isMissingRequiredRegistration()) { //Lock at Required validation
	        return true;
	    }
	    
		// Since && binds tighter than ||, the stream is unlocked when it is free, or when it is
		// booked with no missing payment. Example: not free, booked, payment missing gives !(false
		// || false), so it is locked.
		return !(isLiveStreamFree() || isBooked() && ! isMissingPayment());
	}


	public StreamProvider getLiveStreamProvider() {
		return programmePoint.getLiveStreamProvider();
	}


	public String getPersonalLiveStreamUrl() {
		return personalLiveStreamUrl;
	}


	/**
	 * Liefert den Zeitpunkt, ab dem der Live-Stream aufgerufen werden kann.
	 * <p>
	 * Darüber hinaus muss eine <code>personalLiveStreamUrl</code> vorliegen.
	 * Und es darf der Zeitpunkt der <code>endTime</code> nicht überschritten sein.
	 */
	public I18NDateMinute getLiveStreamAvailableFrom() {
		// The live window is the point's own start and end time, unlike the video window, which
		// has separate dates.
		return I18NDateMinute.from(programmePoint.getPpStartTime());
	}


	/**
	 * Liefert den Zeitpunkt, bis zu dem der Live-Stream aufgerufen werden kann.
	 */
	public I18NDateMinute getLiveStreamAvailableUntil() {
		return I18NDateMinute.from(programmePoint.getPpEndTime());
	}


	public boolean isLiveStreamAvailableNow() {

		I18NTimestamp now = I18NTimestamp.now();

		// All four conditions must hold. A null start or end time leaves that side of the window
		// open, so with both null only the availability flag and the personal URL count.
		if (   programmePoint.isLiveStreamAvailable()
			&& personalLiveStreamUrl != null
			&& (programmePoint.getPpStartTime() == null || I18NTimestamp.from(programmePoint.getPpStartTime()).isBefore(now))
			&& (programmePoint.getPpEndTime() == null || I18NTimestamp.from(programmePoint.getPpEndTime()).isAfter(now))
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public boolean isVideoStreamAvailable() {
		return programmePoint.isVideoStreamAvailable();
	}


	public boolean isVideoStreamFree() {
		return programmePoint.isVideoStreamFree();
	}


	public boolean isVideoStreamLocked() {

        if (isMissingRequiredProof() || isMissingRequiredRegistration()) { //Lock at Required validation
            return true;
        }

	    // Same rule as the live stream lock, applied to the video-free flag.
	    return !(isVideoStreamFree() || isBooked() && ! isMissingPayment());
	}


	public StreamProvider getVideoStreamProvider() {
		return programmePoint.getVideoStreamProvider();
	}


	public String getPersonalVideoStreamUrl() {
		return personalVideoStreamUrl;
	}


	public I18NDateMinute getVideoStreamAvailableFrom() {
		return programmePoint.getVideoStreamAvailableFrom();
	}


	public I18NDateMinute getVideoStreamAvailableUntil() {
		return programmePoint.getVideoStreamAvailableUntil();
	}


	public boolean isVideoStreamAvailableNow() {

		I18NTimestamp now = I18NTimestamp.now();

		// Uses the video stream's own availability window rather than the point's start and end
		// times. A null bound again leaves that side open.
		if (   programmePoint.isVideoStreamAvailable()
			&& personalVideoStreamUrl != null
			&& (programmePoint.getVideoStreamAvailableFrom() == null || programmePoint.getVideoStreamAvailableFrom().isBefore(now))
			&& (programmePoint.getVideoStreamAvailableUntil() == null || programmePoint.getVideoStreamAvailableUntil().isAfter(now))
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public Integer getVideoStreamDuration() {
		return programmePoint.getVideoStreamDuration();
	}


	/**
	 * Needs the point's offering collection to be set, since it is iterated directly.
	 */
	public ProgrammeOfferingCVO getBestMatchingOffering() {
		ProgrammeOfferingCVO bestMatchingOffering = null;
		for (ProgrammeOfferingCVO offering : programmePoint.getProgrammeOfferingCVOs()) {
			Long offeringParticipantTypePK = offering.getParticipantTypePK();
			// An offering with no participant type is only a fallback: a later one replaces it.
			// The first offering whose type equals the participant's type ends the loop. Example:
			// [untyped A, matching B, untyped C] gives B. [untyped A, untyped C] gives C. A list
			// with only non-matching typed offerings gives null.
			if (
				// There is no participant type in the offering
				offeringParticipantTypePK == null
				// or the participant types of participant and offering are equal
				|| offeringParticipantTypePK.equals(participant.getParticipantTypeId())
			) {
				// use this offering (if there is no better one)
				bestMatchingOffering = offering;

				// Best matching offering is the first one which has a participant type
				// set, for which also the participant type of the participant matches.
				// Means: If there are multiple offerings with a participant type set, we consider the first one in the list
				if (offeringParticipantTypePK != null) {
					break;
				}
			}
		}
		return bestMatchingOffering;
	}


	@Override
	public String toString() {
		// Both participant and programmePoint must be non-null here.
		return "ProgrammePointStream [participant=" + participant.getName3() + ", programmePoint=" + programmePoint.getPpName() + "]";
	}

}

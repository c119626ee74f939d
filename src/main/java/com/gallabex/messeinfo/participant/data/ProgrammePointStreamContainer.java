package com.gallabex.messeinfo.participant.data;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.event.ParticipantType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A helper class to get all the {@link ProgrammePointStream} of a {@link ParticipantCVO},
 * and to find out some of its state information.<br/>
 * The class mainly includes the complex logic of when a stream is available,
 * depending on the Locking quality of Programme Bookings.
 */
public class ProgrammePointStreamContainer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each of these fields is required in the constructor, and it throws NullPointerException when
	 * one is null. The participant's event and booking list are required too.
	 */
	private ParticipantCVO participantCVO;
	private ParticipantType participantType;
	private List<ProgrammePointCVO> programmePointList;
	private Long participantId;
	private EventVO event;
	private List<ProgrammeBookingCVO> programmeBookingList;


	private boolean omitLocked;
	private boolean omitUnavailableNow;

	private Set<Long> programmePointFilter;


	public ProgrammePointStreamContainer(
		ParticipantCVO participantCVO,
		ParticipantType participantType,
		List<ProgrammePointCVO> programmePointList
	) {
		this.participantCVO = Objects.requireNonNull(participantCVO);
		this.participantType = Objects.requireNonNull(participantType);
		this.programmePointList = Objects.requireNonNull(programmePointList);

		participantId = participantCVO.getID();

		event = Objects.requireNonNull(participantCVO.getEvent());

		// copy all non-cancelled Programme Bookings
		List<ProgrammeBookingCVO> allProgrammeBookings = participantCVO.getProgrammeBookingCVOs();
		Objects.requireNonNull(allProgrammeBookings);

		// Cancelled bookings are dropped once, here. Every later booking lookup sees only
		// non-cancelled bookings. Bookings cancelled or added after construction are not seen.
		programmeBookingList = new ArrayList<>(allProgrammeBookings.size());
		for (ProgrammeBookingCVO programmeBooking : allProgrammeBookings) {
			if (! programmeBooking.isCanceled()) {
				programmeBookingList.add(programmeBooking);
			}
		}
	}


	/**
	 * Indicates if the {@link #getStreams()} method should omit "locked" streams
	 */
	public boolean isOmitLocked() {
		return omitLocked;
	}


	/**
	 * If set to <code>true</code>, the result of the {@link #getStreams()} method
	 * will not contain streams that are not accessible to the participant.
	 * I.e. streams that would not actually show a stream URL to the participant.
	 * The locking logic is quite complex. It has to consider:
	 * <ul>
	 * 	<li>The {@link EventVO#isStreamRequiresPaidRegistration()}.</li>
	 * 	<li>The {@link ParticipantTypeVO#isProofRequired()}.</li>
	 * 	<li>The non-cancelled Programme Points a participant has booked for himself.
	 * 	This information is only necessary when ...
	 * 		<ul>
	 * 			<li>The {@link EventVO#isStreamRequiresPaidRegistration()} is true</li>
	 * 			<li>The {@link ParticipantTypeVO#isProofRequired()} is true.
	 * 			Of course, in such a case all non-cancelled bookings are to be included.</li>
	 * 			<li>The {@link ProgrammePointCVO#isLiveStreamFree()} and/or {@link ProgrammePointCVO#isVideoStreamFree()}
	 * 			are not set.
	 * 			</li>
	 * 		</ul>
	 * 	</li>
	 * </ul>
	 */
	public void setOmitLocked(boolean onlyUnlocked) {
		this.omitLocked = onlyUnlocked;
	}


	/**
	 * Indicates if the {@link #getStreams()} method should omit the streams
	 * that are not accessible at the moment.
	 */
	public boolean isOmitUnavailableNow() {
		return omitUnavailableNow;
	}


	/**
	 * If set to <code>true</code>, the result of the {@link #getStreams()} method
	 * will not contain streams at time when they are not available.
	 * The following properties are used for the check:<br/>
	 * For the Live Stream:<br/>
	 * - ProgrammePointCVO#isLiveStreamAvailable()== true<br/>
	 * - ProgrammePointCVO.getLiveStreamProvider() != null<br/>
	 * - ProgrammePointCVO.getLiveStreamUrl() != null<br/>
	 * - ProgrammePointCVO.getPpStartTime() not set or in the PAST<br/>
	 * - ProgrammePointCVO.getPpEndTime() not set or in the FUTURE<br/>
	 * <br/>
	 * For the Video Stream:<br/>
	 * - ProgrammePointCVO.isVideoStreamAvailable()== true<br/>
	 * - ProgrammePointCVO.getVideoStreamProvider() != null<br/>
	 * - ProgrammePointCVO.getVideoStreamUrl() != null<br/>
	 * - ProgrammePointCVO.getVideoStreamAvailableFrom() not set or in the PAST<br/>
	 * - ProgrammePointCVO.getVideoStreamAvailableUntil() not set or in the FUTURE<br/>
	 */
	public void setOmitUnavailableNow(boolean onlyAvailableNow) {
		this.omitUnavailableNow = onlyAvailableNow;
	}


	/**
	 * Returns the IDs of the {@link ProgrammePointCVO}s to return streams for.
	 * If no filter is set, <code>null</code> is returned.
	 */
	public Collection<Long> getProgrammePointFilter() {
		// An empty filter and a null filter both mean "no filter". Callers get a copy, so changing
		// the returned list does not change the filter.
		if (programmePointFilter == null || programmePointFilter.isEmpty()) {
			return null;
		}

		return new ArrayList<>(programmePointFilter);
	}


	/**
	 * Sets the IDs of the {@link ProgrammePointCVO}s to return streams for.
	 * If <code>null</code> is set, all Programme Points are included.
	 */
	public void setProgrammePointFilter(Collection<Long> programmePointFilter) {
		// The IDs are copied into this object's own set, so later changes to the caller's
		// collection have no effect. Duplicate IDs collapse into one. An empty collection behaves
		// like null.
		if (this.programmePointFilter == null) {
			this.programmePointFilter = new HashSet<>();
		}
		else {
			this.programmePointFilter.clear();
		}
		if (programmePointFilter != null) {
			this.programmePointFilter.addAll(programmePointFilter);
		}
	}


	/**
	 * Returns a {@link ProgrammePointStream} for every ProgrammePoint for that the Participant
	 * has an accessible stream either online or as video.
	 * If the Participant doesn't have Live Streaming Permission at all (because of the missing
	 * ParticipantType Proof), or if his Live Streaming Permission is blocked because
	 * of unpaid ProgrammePointBooking, the Live Streaming URL is not provided.
	 */
	public List<ProgrammePointStream> getStreams() {

		// A Programme Point is returned only if every condition holds. The locked and availability
		// checks apply only when their flags are set.
		List<ProgrammePointStream> streamList = new ArrayList<>(programmePointList.size());

		for (ProgrammePointCVO programmePoint : programmePointList) {
			if (
				// A cancelled Programme Point does not offer streams.
				! programmePoint.isCancelled() &&

				// The ProgrammePoint must offer either a stream online or as video ...
				( programmePoint.isLiveStreamAvailable() || programmePoint.isVideoStreamAvailable() ) &&

				// The ProgrammePoint must contain a ProgrammeOffering for the ParticipantType of the Participant
				hasMatchingOffering(programmePoint) &&

				// if the omitLocked flag is used, omit streams that are not accessible to the participant
				( !isOmitLocked() || isUnlocked(programmePoint) ) &&

				// if the omitUnavailable flag is used, omit streams that are not available at the moments
				( !isOmitUnavailableNow() || isAvailableNow(programmePoint) ) &&

				// if the programmePointFilter is not empty, omit ProgrammePoints that are not contained in the filter
				( CollectionsHelper.empty(programmePointFilter) || programmePointFilter.contains(programmePoint.getId()) )
			) {

				String personalLiveStreamUrl = null;
				String personalVideoStreamUrl = null;

				// if the ProgrammePoint can be accessed by the participant,
				// then set the provider's stream URL as personal stream URL
				if (isUnlocked(programmePoint)) {
					personalLiveStreamUrl = programmePoint.getLiveStreamUrl();
					personalVideoStreamUrl = programmePoint.getVideoStreamUrl();
				}

				ProgrammePointStream stream = new ProgrammePointStream(
					participantCVO,
					programmePoint,
					personalLiveStreamUrl,
					personalVideoStreamUrl,
					isBooked(programmePoint),
					isMissingPayment(programmePoint),
					isMissingRequiredProof(),
					isMissingRequiredRegistration()
				);

				streamList.add(stream);
			}
		}
		return streamList;
	}


	/**
	 * Does this Event require a paid registration
	 */
	private boolean isStreamRequiresPaidRegistration() {
		return event.isStreamRequiresPaidRegistration();
	}


	/**
	 * Does the Participant have a Booking for a paid Registration Programme Point?
	 */
	private boolean hasPaidRegistrationBooking() {
		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {

			// Only bookings where this participant is the benefit recipient count. A booking this
			// participant merely pays for someone else does not count.
			if (programmeBooking.getBenefitRecipientId().equals(participantId)) {
				if (programmeBooking.isPaid()) {
					Long programmePointPK = programmeBooking.getVO().getProgrammePointPK();
					// The booked point is looked up in programmePointList, and the result is used
					// without a null check. Every point this participant has booked is therefore
					// expected to be in that list.
					ProgrammePointCVO programmePoint
					= getProgrammePoint(programmePointPK);
					if (programmePoint.isRegistration()) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Does the Participant have a Booking that is not paid up yet?
	 */
	@SuppressWarnings("unused")
	private boolean hasUnpaidBenefitRecipientBooking() {
		for ( ProgrammeBookingCVO programmeBooking : programmeBookingList ) {
			if (programmeBooking.getBenefitRecipientId().equals(participantId)) {
				if( ! programmeBooking.isPaid() ) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Does the Participant have an unpaid booking as invoice recipient?
	 */
	@SuppressWarnings("unused")
	private boolean hasUnpaidInvoiceRecipientBooking() {
		for ( ProgrammeBookingCVO programmeBooking : programmeBookingList ) {
			if (programmeBooking.getInvoiceRecipientId().equals(participantId)) {
				if( ! programmeBooking.isPaid() ) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Does the ProgrammePoint contain at least one offering which matches the {@link ParticipantTypeVO} of the participant
	 */
	private boolean hasMatchingOffering(ProgrammePointCVO programmePoint) {
		// Cancelled and disabled offerings never match. An offering without a participant type
		// matches every participant type.
		for (ProgrammeOfferingCVO offering : programmePoint.getProgrammeOfferingCVOs()) {
			if (
					! offering.isCancelled()
					&& ! offering.isDisabled()
			) {
				Long offeringParticipantTypePK = offering.getParticipantTypePK();
				if (
						offeringParticipantTypePK == null
						|| offeringParticipantTypePK.equals(participantType.getId())
				){
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Can the Participant really, actually see the Stream?<br/>
	 */
	private boolean isUnlocked(ProgrammePointCVO programmePoint) {
		// All three must hold. First, no required proof is missing. Second, if the event requires
		// it, there is a paid registration booking. Third, the point is free, or it is booked and
		// paid. Example: a paid registration plus an unpaid booking for a non-free point gives
		// false.
		if (
				! isMissingRequiredProof() &&
				(! isStreamRequiresPaidRegistration() || hasPaidRegistrationBooking() ) &&
				(
						isFree(programmePoint)
						||
						( isBooked(programmePoint) && ! isMissingPayment(programmePoint) )
				)
		) {
			return true;
		}
		return false;
	}


	/**
	 * Does the Participant have a ProgrammeBooking for the Programme Point of the Stream?
	 */
	private boolean isBooked(ProgrammePointCVO programmePoint) {
		ProgrammeBookingCVO booking = getBookingAsBenefitRecipient(programmePoint.getId());
		if (booking != null) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Is the stream booked, but not yet paid?
	 */
	private boolean isMissingPayment(ProgrammePointCVO programmePoint) {
		// Without a booking this returns false. An unbooked, non-free point is therefore locked
		// because isBooked is false, not because of this check.
		ProgrammeBookingCVO booking = getBookingAsBenefitRecipient(programmePoint.getId());
		if (booking != null) {
			return ! booking.isPaid();
		}
		else {
			return false;
		}
	}


	/**
	 * Is a Proof required for the ParticipantType and did the Participant not provide it?
	 */
	private boolean isMissingRequiredProof() {
		// This does not depend on the Programme Point, so it gives the same result for every
		// stream.
		if (
				participantType.isProofRequired()
				&&
				! participantCVO.getParticipantVO().isProofProvided()
			) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Is a Registration required for the stream, but didn't the Participant pay for one yet?
	 */
	private boolean isMissingRequiredRegistration() {
		if (
				isStreamRequiresPaidRegistration()
				&&
				! hasPaidRegistrationBooking()
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Is at least one stream configured as free?
	 */
	private boolean isFree(ProgrammePointCVO programmePoint) {
		if (
				programmePoint.isLiveStreamFree()
				||
				programmePoint.isVideoStreamFree()
		){
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Is at least one stream available by setting matching the timing of the stream settings.
	 */
	private boolean isAvailableNow(ProgrammePointCVO programmePoint) {
		// The time is taken once so that the live check and the video check compare against the
		// same instant.
		I18NTimestamp now = I18NTimestamp.now();

		if (
				   programmePoint.isLiveStreamAvailable()
				&& programmePoint.getLiveStreamProvider() != null
				&& programmePoint.getLiveStreamUrl() != null
				&& (programmePoint.getPpStartTime() == null || I18NTimestamp.from(programmePoint.getPpStartTime()).isBefore(now))
				&& (programmePoint.getPpEndTime() == null || I18NTimestamp.from(programmePoint.getPpEndTime()).isAfter(now))
		) {
			return true;
		}
		else if (
				   programmePoint.isVideoStreamAvailable()
				&& programmePoint.getVideoStreamProvider() != null
				&& programmePoint.getVideoStreamUrl() != null
				&& (programmePoint.getVideoStreamAvailableFrom() == null || programmePoint.getVideoStreamAvailableFrom().isBefore(now))
				&& (programmePoint.getVideoStreamAvailableUntil() == null || programmePoint.getVideoStreamAvailableUntil().isAfter(now))
		){
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * This is a linear search by ID. It returns null when no point in programmePointList has that
	 * ID.
	 */
	private ProgrammePointCVO getProgrammePoint(Long programmePointId) {
		for (ProgrammePointCVO programmePoint : programmePointList) {
			if (programmePoint.getId().equals(programmePointId))
				return programmePoint;
		}
		return null;
	}


	/**
	 * This returns the first non-cancelled booking of the point held by this participant as
	 * benefit recipient, or null if there is none.
	 */
	private ProgrammeBookingCVO getBookingAsBenefitRecipient(Long programmePointId){
		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
			if (programmeBooking.getVO().getProgrammePointPK().equals(programmePointId)){
				if (programmeBooking.getBenefitRecipientId().equals(participantId)) {
					return programmeBooking;
				}
			}
		}
		return null;
	}

}

/*
 * Builds programme points with live and video streams, bookings with an open amount, and a
 * participant in memory. It then checks what ProgrammePointStreamContainer makes of them:
 * getStreams returns one stream per point that offers any stream, marked booked when the
 * participant holds a booking for that point. A booked stream is unlocked only when nothing is
 * left to pay and a required proof is present, and only an unlocked stream gives its personal URL.
 * setOmitLocked and setOmitUnavailableNow filter the list that later getStreams calls return.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.event.ParticipantType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProgrammePointStreamContainerTest {

	static final Long PARTICIPANT_ID = 7L;
	/**
	 * One hour in milliseconds, used to place start and end times around the current time.
	 */
	static final long HOUR = 60 * 60 * 1000L;

	/**
	 * A programme point with one offering for every participant type, running from an hour ago
	 * to an hour from now.
	 */
	static ProgrammePointCVO programmePoint(long id, boolean live, boolean video) {
		ProgrammePointVO vo = new ProgrammePointVO();
		vo.setID(id);
		vo.setName(new LanguageString("en", "Point " + id));
		// Times come from the clock, so the point is running while the test runs, and its live
		// stream counts as available now.
		long now = System.currentTimeMillis();
		vo.setStartTime(new Date(now - HOUR));
		vo.setEndTime(new Date(now + HOUR));
		vo.setLiveStreamAvailable(live);
		vo.setLiveStreamProvider(StreamProvider.ZOOM);
		vo.setLiveStreamUrl("https://live.example/" + id);
		vo.setVideoStreamAvailable(video);
		vo.setVideoStreamProvider(StreamProvider.VIMEO);
		vo.setVideoStreamUrl("https://video.example/" + id);

		ProgrammePointCVO programmePoint = new ProgrammePointCVO();
		programmePoint.setProgrammePointVO(vo);
		ProgrammeOfferingCVO offering = new ProgrammeOfferingCVO();
		offering.setProgrammeOfferingVO(new ProgrammeOfferingVO());
		offering.setProgrammePointCVO(programmePoint);
		// The offering links back to its point in both directions.
		programmePoint.setProgrammeOfferingCVOs(List.of(offering));
		return programmePoint;
	}

	static ProgrammeBookingCVO booking(long programmePointId, String openAmount) {
		ProgrammeBookingVO vo = new ProgrammeBookingVO();
		// The booking ID is 100 plus the point ID, so point 1 gets 101 and IDs stay distinct
		// across points.
		vo.setID(100 + programmePointId);
		vo.setProgrammePointPK(programmePointId);
		vo.setBenefitRecipientPK(PARTICIPANT_ID);
		vo.setInvoiceRecipientPK(PARTICIPANT_ID);
		ProgrammeBookingCVO booking = new ProgrammeBookingCVO();
		booking.setProgrammeBookingVO(vo);
		// The open amount decides payment: 0.00 counts as paid, while 25.00 leaves the stream
		// locked.
		booking.setOpenAmount(new BigDecimal(openAmount));
		return booking;
	}

	static ParticipantCVO participant(ProgrammeBookingCVO... bookings) {
		ParticipantVO vo = new ParticipantVO();
		vo.setID(PARTICIPANT_ID);
		ParticipantCVO participant = new ParticipantCVO();
		participant.setParticipantVO(vo);
		participant.setEvent(new EventVO());
		participant.setProgrammeBookingCVOs(new ArrayList<>(List.of(bookings)));
		return participant;
	}

	@Test
	void paidBookingUnlocksTheLiveStreamWhileAnUnbookedVideoStaysLocked() {
		ProgrammePointCVO liveTalk = programmePoint(1, true, false);
		ProgrammePointCVO video = programmePoint(2, false, true);
		ProgrammePointCVO noStream = programmePoint(3, false, false);
		ParticipantCVO participant = participant(booking(1, "0.00"));

		ProgrammePointStreamContainer container = new ProgrammePointStreamContainer(participant, new ParticipantType(), List.of(liveTalk, video, noStream));
		List<ProgrammePointStream> streams = container.getStreams();

		// The point with neither stream is left out, leaving the live talk and the video in input
		// order.
		assertEquals(2, streams.size());
		ProgrammePointStream live = streams.get(0);
		assertTrue(live.isBooked());
		assertFalse(live.isLiveStreamLocked());
		assertEquals("https://live.example/1", live.getPersonalLiveStreamUrl());
		assertTrue(live.isLiveStreamAvailableNow());

		ProgrammePointStream locked = streams.get(1);
		assertFalse(locked.isBooked());
		assertTrue(locked.isVideoStreamLocked());
		// A locked stream gives no personal URL.
		assertNull(locked.getPersonalVideoStreamUrl());
		assertFalse(locked.isVideoStreamAvailableNow());

		container.setOmitLocked(true);
		// With omitLocked set, only the booked live talk remains; the unbooked video is dropped.
		assertEquals(List.of(liveTalk), container.getStreams().stream().map(ProgrammePointStream::getProgrammePoint).toList());
	}

	@Test
	void missingPaymentOrProofLocksABookedStream() {
		ParticipantCVO participant = participant(booking(1, "25.00"));
		ProgrammePointStream unpaid = new ProgrammePointStreamContainer(participant, new ParticipantType(), List.of(programmePoint(1, true, false))).getStreams().get(0);
		assertTrue(unpaid.isMissingPayment());
		assertTrue(unpaid.isLiveStreamLocked());
		assertNull(unpaid.getPersonalLiveStreamUrl());

		ParticipantType proofRequired = new ParticipantType();
		proofRequired.setProofRequired(true);
		// The booking is paid, but the participant type demands a proof the participant lacks,
		// which also locks the stream.
		ProgrammePointStream withoutProof = new ProgrammePointStreamContainer(participant(booking(1, "0.00")), proofRequired, List.of(programmePoint(1, true, false))).getStreams().get(0);
		assertTrue(withoutProof.isMissingRequiredProof());
		assertTrue(withoutProof.isLiveStreamLocked());
	}

	@Test
	void omitUnavailableNowDropsAStreamThatHasEnded() {
		ProgrammePointCVO ended = programmePoint(1, true, false);
		// The end moves half an hour into the past, so the point has ended although it started an
		// hour ago.
		ended.getVO().setEndTime(new Date(System.currentTimeMillis() - HOUR / 2));
		ProgrammePointStreamContainer container = new ProgrammePointStreamContainer(participant(booking(1, "0.00")), new ParticipantType(), List.of(ended));

		// Without the omit option the ended stream is still listed but not available now.
		assertFalse(container.getStreams().get(0).isLiveStreamAvailableNow());
		container.setOmitUnavailableNow(true);
		assertTrue(container.getStreams().isEmpty());
	}

}

/*
 * Checks how a note to a participant sorts a booking into one kind of message. It compares the
 * booking's book, cancel and arrival-edit times with the participant's last note time. A booking
 * made after that time is a new booking, and one canceled after it is a cancel note. A stay edited
 * after it is a time change, and nothing after it means the note is not relevant. Hotel notes read
 * the hotel note time and programme notes the programme note time. The hotel note also gives the
 * gross change against the amounts first booked.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelNoteCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

class BookingNoteCVOTest {

	/** The time the participant was last told about his hotel bookings. */
	private static final Date NOTE_TIME = DateHelper.getDate(2026, 1, 10);

	private static Date daysAfterNote(int days) {
		return DateHelper.addDays(NOTE_TIME, days);
	}

	/**
	 * A hotel note for participant 7, who is the invoice recipient since before the note time.
	 */
	private static HotelNoteCVO note(Date bookTime, Date cancelTime, Date arrivalEditTime) {
		HotelBookingVO vo = new HotelBookingVO();
		vo.setNewTime(daysAfterNote(-5));
		vo.setInvoiceRecipientPK(7L);
		vo.setBookTime(bookTime);
		vo.setCancelTime(cancelTime);
		vo.setArrivalEditTime(arrivalEditTime);
		vo.setLodgePriceVO(new PriceVO(new BigDecimal("300"), "EUR", new BigDecimal("7"), true));
		// Only the lodging has a first-booked amount that differs from its price, 250 against 300,
		// so the whole difference comes from the lodging.
		vo.setLodgeAmountOrig(new BigDecimal("250"));
		vo.setBfAmountOrig(BigDecimal.ZERO);
		vo.setAdd1AmountOrig(BigDecimal.ZERO);
		vo.setAdd2AmountOrig(BigDecimal.ZERO);
		HotelBookingCVO cvo = new HotelBookingCVO();
		cvo.setHotelBookingVO(vo);

		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(7L);
		participantVO.setHotelNoteTime(NOTE_TIME);

		HotelNoteCVO noteCVO = new HotelNoteCVO();
		noteCVO.setBookingCVO(cvo);
		noteCVO.setRecipientVO(participantVO);
		return noteCVO;
	}

	/**
	 * A programme note for participant 7, told against his programme note time (his hotel note time is unset).
	 */
	private static ProgrammeNoteCVO programmeNote(Date bookTime, Date cancelTime) {
		ProgrammeBookingVO vo = new ProgrammeBookingVO();
		vo.setNewTime(daysAfterNote(-5));
		vo.setInvoiceRecipientPK(7L);
		vo.setBookTime(bookTime);
		vo.setCancelTime(cancelTime);
		ProgrammeBookingCVO cvo = new ProgrammeBookingCVO();
		cvo.setProgrammeBookingVO(vo);

		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(7L);
		participantVO.setProgrammeNoteTime(NOTE_TIME);

		ProgrammeNoteCVO noteCVO = new ProgrammeNoteCVO();
		noteCVO.setBookingCVO(cvo);
		noteCVO.setRecipientVO(participantVO);
		return noteCVO;
	}

	@Test
	void bookingCancelAndTimeChangeNotesAreToldApart() {
		// Booked one day after the note time, with no cancel, so the note reports a new booking
		// that adds something.
		HotelNoteCVO booked = note(daysAfterNote(1), null, null);
		assertTrue(booked.isBookingNote());
		assertFalse(booked.isCancelNote());
		assertFalse(booked.isChangeTimeNote());
		assertTrue(booked.isAdd());

		// Booked before the note time and canceled after it, so the note reports a cancellation
		// that removes something.
		HotelNoteCVO canceled = note(daysAfterNote(-1), daysAfterNote(1), null);
		assertFalse(canceled.isBookingNote());
		assertTrue(canceled.isCancelNote());
		assertFalse(canceled.isChangeTimeNote());
		assertTrue(canceled.isRemove());

		// Booked before the note time and arrival edited after it, so the note is a time change,
		// which alone makes it relevant.
		HotelNoteCVO moved = note(daysAfterNote(-1), null, daysAfterNote(1));
		assertFalse(moved.isBookingNote());
		assertFalse(moved.isCancelNote());
		assertTrue(moved.isChangeTimeNote());
		assertTrue(moved.isRelevant());

		// Nothing happened since the note time.
		assertFalse(note(daysAfterNote(-1), null, daysAfterNote(-1)).isRelevant());

		// ProgrammeNoteCVO: a time change is told for hotel bookings only.
		ProgrammeNoteCVO programmeBooked = programmeNote(daysAfterNote(1), null);
		assertTrue(programmeBooked.isBookingNote());
		assertFalse(programmeBooked.isChangeTimeNote());
		ProgrammeNoteCVO programmeCanceled = programmeNote(daysAfterNote(-1), daysAfterNote(1));
		assertFalse(programmeCanceled.isBookingNote());
		assertTrue(programmeCanceled.isCancelNote());
		// Booked before the note time and never canceled, so there is nothing to tell.
		assertFalse(programmeNote(daysAfterNote(-1), null).isRelevant());
	}

	@Test
	void bruttoDifferenceToTheOriginalBooking() {
		HotelNoteCVO noteCVO = note(daysAfterNote(-1), null, daysAfterNote(1));
		// 300 - 250 = 50.00.
		assertEquals(new CurrencyAmount(new BigDecimal("50.00"), "EUR"), noteCVO.getDiffAmountBrutto());
		// Two grouped notes double the booked amount, but not the difference.
		noteCVO.setCount(2);
		// A count of 2 doubles the booked amount (2 * 300 = 600.00) but leaves the difference at
		// 50.00.
		assertEquals(new CurrencyAmount(new BigDecimal("600.00"), "EUR"), noteCVO.getAmountBrutto());
		assertEquals(new CurrencyAmount(new BigDecimal("50.00"), "EUR"), noteCVO.getDiffAmountBrutto());
	}

}

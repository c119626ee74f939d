/*
 * Checks the totals over a participant's bookings: booked, open and paid. Only bookings whose
 * invoice recipient is that participant count, and the totals are null when their currencies mix.
 * The second test checks the paid state of one booking, taken from its open amount and the
 * invoicing of its lodging price.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class BookingsCurrencyAmountsEvaluatorTest {

	private static final Long PARTICIPANT = 7L;

	/**
	 * The gross flag decides whether the amount is gross or net. The open amount is set on the
	 * CVO, not on the VO.
	 */
	private static HotelBookingCVO booking(Long invoiceRecipient, String currency, String amount, boolean gross, String open) {
		HotelBookingVO vo = new HotelBookingVO();
		vo.setLodgePriceVO(new PriceVO(new BigDecimal(amount), currency, new BigDecimal("7"), gross));
		vo.setInvoiceRecipientPK(invoiceRecipient);
		HotelBookingCVO cvo = new HotelBookingCVO();
		cvo.setHotelBookingVO(vo);
		cvo.setOpenAmount(new BigDecimal(open));
		return cvo;
	}

	@Test
	void totalsOverBookingsInOneCurrencyAndNullForMixedCurrencies() {
		// Net bookings are added per tax rate before the tax is computed: (100 + 50) * 1.07 = 160.50.
		List<HotelBookingCVO> bookings = List.of(
			booking(PARTICIPANT, "EUR", "100", false, "0"),
			booking(PARTICIPANT, "EUR", "50", false, "20"),
			booking(PARTICIPANT, "EUR", "119", true, "19"),
			booking(99L, "USD", "500", true, "500"));
		BookingsCurrencyAmountsEvaluator evaluator = new BookingsCurrencyAmountsEvaluator(bookings, PARTICIPANT);
		// 160.50 + 119 = 279.50; the USD booking belongs to recipient 99 and is not counted.
		assertEquals(new CurrencyAmount(new BigDecimal("279.50"), "EUR"), evaluator.getTotalAmount());
		// 0 + 20 + 19 = 39, with scale 0 because the inputs had none.
		assertEquals(new CurrencyAmount(new BigDecimal("39"), "EUR"), evaluator.getTotalOpenAmount());
		// 279.50 - 39 = 240.50.
		assertEquals(new CurrencyAmount(new BigDecimal("240.50"), "EUR"), evaluator.getTotalPaidAmount());

		BookingsCurrencyAmountsEvaluator mixed = new BookingsCurrencyAmountsEvaluator(
			List.of(booking(PARTICIPANT, "EUR", "100", true, "0"), booking(PARTICIPANT, "USD", "100", true, "0")), PARTICIPANT);
		// Mixed currencies give null for every total instead of an exception.
		assertNull(mixed.getTotalAmount());
		assertNull(mixed.getTotalOpenAmount());
		assertNull(mixed.getTotalPaidAmount());
	}

	@Test
	void paidAndOverpaidStateOfABooking() {
		HotelBookingCVO open = booking(PARTICIPANT, "EUR", "100", true, "30");
		assertFalse(open.isPaid());
		// Nothing counts as invoiced while the lodging price has no invoice number range.
		assertEquals(BigDecimal.ZERO, open.getInvoicedAmount());

		open.getHotelBookingVO().getLodgePriceVO().setInvoiceNoRangePK(3L);
		// Once the lodging price has a number range, 100 - 30 = 70.00 is paid.
		assertEquals(new BigDecimal("70.00"), open.getPaidAmount());

		// A negative open amount means the booking was paid more than its price, so it is paid and
		// overpaid but not balanced.
		HotelBookingCVO overpaid = booking(PARTICIPANT, "EUR", "100", true, "-10");
		assertTrue(overpaid.isPaid());
		assertTrue(overpaid.isOverpaid());
		assertFalse(overpaid.isBalanced());

		open.setOpenAmount(null);
		// With no open amount, isPaid gives null rather than false.
		assertNull(open.isPaid());
		assertNull(open.getPaidAmount());
	}

}

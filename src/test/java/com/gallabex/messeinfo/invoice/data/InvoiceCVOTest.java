/*
 * Checks an invoice and its positions. It covers per-rate totals and lists, and the grouping of
 * positions of like bookings into one. A group carries a count, its summed amounts and the nights
 * behind them. It also checks the views of the participant's other invoices and payments. All
 * bookings share one offering and contingent object with the same stay, and the positions point to
 * them by key and by object.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelInvoicePositionType;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class InvoiceCVOTest {

	private static CurrencyAmount eur(String amount) {
		return new CurrencyAmount(new BigDecimal(amount), "EUR");
	}

	/**
	 * The invoice's 240.00 gross is later used as the participant's open amount when there are no
	 * payments.
	 */
	private static InvoiceCVO invoice() {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setID(1L);
		invoiceVO.setCurrency("EUR");
		invoiceVO.setGross(true);
		invoiceVO.setAmountGross(new BigDecimal("240.00"));
		return new InvoiceCVO(invoiceVO);
	}

	/**
	 * Two hotel bookings of the same offering and stay (2 nights).
	 */
	private static List<HotelBookingCVO> bookings() {
		HotelContingentVO contingentVO = new HotelContingentVO();
		contingentVO.setID(1L);
		contingentVO.setHotelPK(2L);
		HotelContingentCVO contingentCVO = new HotelContingentCVO();
		contingentCVO.setHotelContingentVO(contingentVO);

		HotelOfferingVO offeringVO = new HotelOfferingVO();
		offeringVO.setID(5L);
		offeringVO.setRoomDefinitionPK(6L);
		HotelOfferingCVO offeringCVO = new HotelOfferingCVO();
		offeringCVO.setHotelOfferingVO(offeringVO);
		offeringCVO.setHotelContingentCVO(contingentCVO);

		List<HotelBookingCVO> bookings = new ArrayList<>();
		for (long id = 11; id <= 12; id++) {
			HotelBookingVO bookingVO = new HotelBookingVO();
			bookingVO.setID(id);
			bookingVO.setArrival(I18NDate.of(2026, 3, 1));
			bookingVO.setDeparture(I18NDate.of(2026, 3, 3));
			HotelBookingCVO bookingCVO = new HotelBookingCVO();
			bookingCVO.setHotelBookingVO(bookingVO);
			bookingCVO.setHotelOfferingCVO(offeringCVO);
			bookings.add(bookingCVO);
		}
		return bookings;
	}

	/**
	 * The position type is stored by its database key, and the booking is linked both by key and
	 * by object.
	 */
	private static InvoicePositionCVO position(long id, HotelBookingCVO booking, HotelInvoicePositionType type, String net,
		String tax, String gross, String taxRate) {
		InvoicePositionVO vo = new InvoicePositionVO();
		vo.setID(id);
		vo.setCurrency("EUR");
		vo.setGross(true);
		vo.setAmountNet(new BigDecimal(net));
		vo.setAmountTax(new BigDecimal(tax));
		vo.setAmountGross(new BigDecimal(gross));
		vo.setTaxRate(new BigDecimal(taxRate));
		vo.setBookingPK(booking.getId());
		vo.setBookingType(type.getDbKey());
		InvoicePositionCVO cvo = new InvoicePositionCVO(vo);
		cvo.setBookingCVO(booking);
		return cvo;
	}

	@Test
	void totalsPerVatRateAndGroupedPositions() {
		List<HotelBookingCVO> bookings = bookings();
		InvoiceCVO invoiceCVO = invoice();
		invoiceCVO.setInvoicePositionCVOs(new ArrayList<>(List.of(
			position(21, bookings.get(0), HotelInvoicePositionType.LODGE, "186.92", "13.08", "200.00", "7.00"),
			position(22, bookings.get(0), HotelInvoicePositionType.BREAKFAST, "16.81", "3.19", "20.00", "19.00"),
			position(23, bookings.get(1), HotelInvoicePositionType.LODGE, "186.92", "13.08", "200.00", "7.00"),
			position(24, bookings.get(1), HotelInvoicePositionType.BREAKFAST, "16.81", "3.19", "20.00", "19.00"))));

		// 200.00 + 200.00 of lodging at 7%.
		assertEquals(eur("400.00"), invoiceCVO.getInvAmountGross(7));
		// 2 * 186.92 = 373.84.
		assertEquals(eur("373.84"), invoiceCVO.getInvAmountNet(7));
		// 2 * 3.19 = 6.38 of breakfast tax.
		assertEquals(eur("6.38"), invoiceCVO.getInvAmountTax(19));
		assertEquals(2, invoiceCVO.getInvoicePositionList(19).size());

		// Lodging and breakfast of both bookings are grouped into one position each.
		List<InvoicePositionCVO> grouped = invoiceCVO.getGroupedInvoicePositionList();
		// Four positions become two, with the lodging group first.
		assertEquals(2, grouped.size());
		InvoicePositionCVO lodge = grouped.get(0);
		assertEquals(2, lodge.getCount());
		assertEquals(eur("400.00"), lodge.getAmountTotalGross());
		// Two bookings of two nights each give 4 nights, and 400.00 / 4 = 100.00 per night.
		assertEquals(4, lodge.getNumberOfNights());
		assertEquals(eur("100.00"), lodge.getAmountPerNightGross());
		assertEquals(eur("40.00"), grouped.get(1).getAmountTotalGross());
		// Grouping works on copies, the positions keep their own amounts.
		assertEquals(eur("200.00"), invoiceCVO.getInvoicePositionCVOs().get(0).getAmountTotalGross());

		// Only the 19% positions.
		assertEquals(1, invoiceCVO.getGroupedInvoicePositionList(19).size());
	}

	@Test
	void positionsOfDifferentStaysAreNotGrouped() {
		List<HotelBookingCVO> bookings = bookings();
		// A departure on 4 March makes the second stay three nights, so the two lodging positions
		// are not grouped.
		bookings.get(1).getHotelBookingVO().setDeparture(I18NDate.of(2026, 3, 4));
		InvoiceCVO invoiceCVO = invoice();
		invoiceCVO.setInvoicePositionCVOs(new ArrayList<>(List.of(
			position(21, bookings.get(0), HotelInvoicePositionType.LODGE, "186.92", "13.08", "200.00", "7.00"),
			position(23, bookings.get(1), HotelInvoicePositionType.LODGE, "186.92", "13.08", "200.00", "7.00"))));
		assertEquals(2, invoiceCVO.getGroupedInvoicePositionList().size());
	}

	@Test
	void invoiceWithoutOtherInvoicesAndPayments() {
		InvoiceCVO invoiceCVO = invoice();
		// The list of all invoices holds only this invoice, so there is no other one.
		invoiceCVO.setAllInvoiceVOs(List.of(invoiceCVO.getInvoiceVO()));
		invoiceCVO.setAllPaymentVOs(List.of());

		assertFalse(invoiceCVO.hasOtherInvoice());
		assertTrue(invoiceCVO.getOtherInvoiceList().isEmpty());
		assertFalse(invoiceCVO.hasPayment());
		assertNull(invoiceCVO.getFirstPayment());
		// With no payments the total is 0 with scale 0, not 0.00.
		assertEquals(eur("0"), invoiceCVO.getAllPaymentAmountTotal());
		// Without payments, the whole 240.00 gross is still open.
		assertEquals(eur("240.00"), invoiceCVO.getParticipantOpenAmount());
	}


	@Test
	void relatedInvoiceNumbersWithoutLoadedInvoicesAreEmpty() {
		// With no invoices loaded the result is an empty string, not null.
		assertEquals("", invoice().getOtherRelatedInvoiceNumbers());
	}

}

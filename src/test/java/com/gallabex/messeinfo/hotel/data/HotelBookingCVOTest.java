/*
 * Checks how a hotel booking turns its arrival and departure into a night count and splits the
 * price of the stay into gross, net and tax per night. It does this both on the booking itself and
 * through a HotelNoteCVO that wraps it. The shared helper gives every booking gross prices of 300
 * at 7% and 90 at 19% in EUR, so each stay costs 390 whatever its length. The tests also check
 * that a cancel fee adds to the total but not to the nightly amount, and that validate collects
 * every broken rule.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class HotelBookingCVOTest {

	/**
	 * Both prices are gross (last argument true), so the stay total is always 300 + 90 = 390,
	 * however many nights the dates cover.
	 */
	private static HotelBookingCVO booking(I18NDate arrival, I18NDate departure) {
		HotelBookingVO vo = new HotelBookingVO();
		vo.setArrival(arrival);
		vo.setDeparture(departure);
		vo.setLodgePriceVO(new PriceVO(new BigDecimal("300"), "EUR", new BigDecimal("7"), true));
		vo.setBfPriceVO(new PriceVO(new BigDecimal("90"), "EUR", new BigDecimal("19"), true));
		HotelBookingCVO cvo = new HotelBookingCVO();
		cvo.setHotelBookingVO(vo);
		return cvo;
	}

	@Test
	void nightsAndAmountsPerNight() {
		// 27 February to 2 March 2026 is three nights, since February 2026 has 28 days; 390 / 3
		// gives the 130.00 below.
		HotelBookingCVO cvo = booking(I18NDate.of(2026, 2, 27), I18NDate.of(2026, 3, 2));
		// The hotel note reads nights and amounts per night from its booking.
		HotelNoteCVO note = new HotelNoteCVO();
		note.setBookingCVO(cvo);

		assertEquals(3, note.getNumberOfNights());
		assertEquals(new CurrencyAmount(new BigDecimal("130.00"), "EUR"), note.getAmountPerNightBrutto());
		// net 280.37 + 75.63 = 356.00 and tax 19.63 + 14.37 = 34.00, each divided by 3
		assertEquals(new CurrencyAmount(new BigDecimal("118.67"), "EUR"), note.getAmountPerNightNetto());
		// 118.67 + 11.33 = 130.00, so here the rounded net and tax per night still add up to the
		// gross per night.
		assertEquals(new CurrencyAmount(new BigDecimal("11.33"), "EUR"), note.getAmountPerNightTax());
		assertEquals(new BigDecimal("390.00"), cvo.getTotalAmountGross());
	}

	@Test
	void cancelFeeIsNoPartOfTheNightsAndMissingDepartureHasNoNights() {
		HotelBookingCVO cvo = booking(I18NDate.of(2026, 3, 1), I18NDate.of(2026, 3, 4));
		cvo.getHotelBookingVO().setCancelFeePriceVO(new PriceVO(new BigDecimal("50"), "EUR", new BigDecimal("7"), true));

		// 300 + 90 + 50 = 440.00 in total, but the nightly amount stays 390 / 3 = 130.00 because
		// the fee is left out of it.
		assertEquals(new BigDecimal("440.00"), cvo.getTotalAmountGross());
		assertEquals(new BigDecimal("130.00"), cvo.getAmountPerNightBrutto().getAmount());

		cvo.getHotelBookingVO().setDeparture(null);
		// A missing departure gives null, not zero, so callers must check for null before
		// dividing.
		assertNull(cvo.getNumberOfNights());
		// Without nights the amount of the stay is returned.
		assertEquals(new BigDecimal("390.00"), cvo.getAmountPerNightBrutto().getAmount());
	}

	@Test
	void aBookingNeedsAStayOfOneNightAndPricesInOneCurrency() {
		HotelBookingVO vo = booking(I18NDate.of(2026, 3, 1), I18NDate.of(2026, 3, 2)).getHotelBookingVO();
		// These keys and the position are set so that the first validate passes.
		vo.setOfferingPK(5L);
		vo.setEventPK(10L);
		vo.setPosition(0);
		vo.setInvoiceRecipientPK(7L);
		assertDoesNotThrow(vo::validate);

		// A departure equal to the arrival (zero nights) and a breakfast price in USD are two
		// errors in one exception, with the departure error listed first.
		vo.setDeparture(I18NDate.of(2026, 3, 1));
		vo.getBfPriceVO().setCurrency("USD");
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, vo::validate);
		assertEquals(2, ive.count(), ive.toString());
		assertEquals(HotelBookingVO.FIELD_DEPARTURE, ive.getInvalidValues().get(0).getField());
	}

}

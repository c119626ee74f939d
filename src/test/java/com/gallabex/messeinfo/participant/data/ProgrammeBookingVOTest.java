package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class ProgrammeBookingVOTest {

	@Test
	void grossTotalIsTheSumOfThePricesTimesTheCount() {
		ProgrammeBookingVO booking = new ProgrammeBookingVO();
		booking.setMainPriceVO(new PriceVO(new BigDecimal("20.00"), "EUR", new BigDecimal("19"), true));
		booking.getAdd1PriceVO().setAmount(new BigDecimal("5.00"));
		booking.setCount(3);

		assertEquals(0, new BigDecimal("75.00").compareTo(booking.getTotalAmountGross()));
	}

	@Test
	void netPricesAreTurnedIntoGrossBeforeTheyAreMultiplied() {
		ProgrammeBookingVO booking = new ProgrammeBookingVO();
		booking.setMainPriceVO(new PriceVO(new BigDecimal("100.00"), "EUR", new BigDecimal("19"), false));
		booking.setCount(2);

		assertEquals(0, new BigDecimal("238.00").compareTo(booking.getTotalAmountGross()));
		assertEquals(0, new BigDecimal("200.00").compareTo(booking.getTotalAmountNet()));
	}

}

/*
 * Checks a programme booking's gross total, built from its main and first additional price times
 * the count, and the lookup of a position type by its stored key.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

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

		// (20.00 + 5.00) × 3 = 75.00; compareTo ignores scale, so the total may have any scale.
		assertEquals(0, new BigDecimal("75.00").compareTo(booking.getTotalAmountGross()));
	}


	@Test
	void storedPositionKeyGivesTheProgrammeType() {
		assertSame(ProgrammeInvoicePositionType.CANCEL_FEE, ProgrammeInvoicePositionType.valueOfDbKey("pb.cancelFee"));
		// A key with a different prefix gives null, not a type.
		assertNull(ProgrammeInvoicePositionType.valueOfDbKey("hb.cancelFee"));
	}

}

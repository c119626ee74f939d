/*
 * Checks how PriceVO splits a price into net, tax and gross at its tax rate, from either a net or
 * a gross input, rounded to cents. It also checks that equal prices count as one element of a
 * HashSet.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class PriceVOTest {

	@Test
	void vatOnANetAndOnAGrossPrice() {
		PriceVO net = new PriceVO(new BigDecimal("100"), "EUR", new BigDecimal("19"), false);
		// 100 * 1.19 = 119.00, given at scale 2 although the input had none.
		assertEquals(new BigDecimal("119.00"), net.getAmountGross());
		assertEquals(new BigDecimal("100.00"), net.getAmountNet());
		assertEquals(new BigDecimal("19.00"), net.getAmountTax());

		PriceVO gross = new PriceVO(new BigDecimal("119"), "EUR", new BigDecimal("19"), true);
		assertEquals(new BigDecimal("119.00"), gross.getAmountGross());
		assertEquals(new BigDecimal("100.00"), gross.getAmountNet());
		// 119 / 1.19 = 100.00, so the tax is 19.00.
		assertEquals(new BigDecimal("19.00"), gross.getAmountTax());
	}

	@Test
	void taxOfAGrossPriceIsTakenFromTheRoundedNetAndZeroRateHasNoTax() {
		// 10.00 / 1.19 = 8.403.. rounds to 8.40, so the tax is 1.60 and net + tax = gross.
		PriceVO gross = new PriceVO(new BigDecimal("10"), "EUR", new BigDecimal("19"), true);
		assertEquals(new BigDecimal("8.40"), gross.getAmountNet());
		assertEquals(new BigDecimal("1.60"), gross.getAmountTax());

		// A null tax rate means no tax, so the gross equals the net.
		PriceVO noTax = new PriceVO(new BigDecimal("10"), "EUR", null, false);
		assertEquals(new BigDecimal("10.00"), noTax.getAmountGross());
		// PriceVO.ZERO is compared with equals, so its scale has to match as well.
		assertEquals(PriceVO.ZERO, noTax.getAmountTax());
	}


	@Test
	void equalPricesAreOneSetElement() {
		PriceVO a = new PriceVO(new BigDecimal("10"), "EUR", new BigDecimal("19"), true);
		PriceVO b = new PriceVO(new BigDecimal("10"), "EUR", new BigDecimal("19"), true);
		// Two separate objects with the same values are one set element, so equals and hashCode go
		// by value.
		assertEquals(1, new HashSet<>(List.of(a, b)).size());
	}

}

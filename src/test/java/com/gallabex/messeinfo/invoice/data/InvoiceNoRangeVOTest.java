/*
 * Checks that an invoice number range keeps start ≤ next ≤ end, with both ends allowed. The next
 * number may be empty only while the range has no ID.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.test.builder.InvoiceNoRangeBuilder;

import org.junit.jupiter.api.Test;

class InvoiceNoRangeVOTest {

	private static InvoiceNoRangeVO range(int start, Integer next, int end) {
		// The builder's arguments are passed as they stand; start, next and end are then
		// overwritten.
		InvoiceNoRangeVO vo = InvoiceNoRangeBuilder.buildInvoiceNoRange(1, 10L);
		vo.setStartNo(start);
		vo.setNextNo(next);
		vo.setEndNo(end);
		return vo;
	}

	@Test
	void startNextAndEndMustBeInOrder() {
		assertDoesNotThrow(range(1000, 1000, 1999)::validate);
		// A next number equal to the end is still valid, as the last number in the range.
		assertDoesNotThrow(range(1000, 1999, 1999)::validate);

		// A next number of 2000 above an end of 1999 is a single error.
		assertEquals(1, assertThrows(InvalidValuesException.class, range(1000, 2000, 1999)::validate).count());
		assertEquals(1, assertThrows(InvalidValuesException.class, range(1000, 999, 1999)::validate).count());
		// An end below the start also leaves the next number outside.
		assertEquals(2, assertThrows(InvalidValuesException.class, range(1000, 1000, 999)::validate).count());
	}

	@Test
	void aNewRangeMayLeaveTheNextNumberEmptyButAStoredOneMayNot() {
		assertDoesNotThrow(range(1000, null, 1999)::validate);

		InvoiceNoRangeVO stored = range(1000, null, 1999);
		// Giving the range an ID makes the empty next number an error.
		stored.setID(5L);
		assertEquals(1, assertThrows(InvalidValuesException.class, stored::validate).count());
	}

}

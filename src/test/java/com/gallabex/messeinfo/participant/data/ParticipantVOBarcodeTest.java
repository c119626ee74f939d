/*
 * Checks that ParticipantVO.buildBarcode and getPKFromBarcode invert each other, and that
 * getPKFromBarcode returns null instead of throwing for null, a bare prefix, a foreign prefix, an
 * altered character or an appended one.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ParticipantVOBarcodeTest {

	@Test
	void barcodeGivesBackTheId() {
		// The IDs span one to nine digits, so the round trip is checked for short and long codes.
		for (long id : new long[] { 1L, 1001L, 123456789L }) {
			String barcode = ParticipantVO.buildBarcode(id);
			assertTrue(barcode.startsWith(ParticipantVO.BARCODE_PREFIX));
			assertEquals(id, ParticipantVO.getPKFromBarcode(barcode));
		}
	}


	@Test
	void malformedBarcodesAreRefused() {
		String barcode = ParticipantVO.buildBarcode(4711L);
		// The code part after the prefix is kept apart so it can be recombined with another prefix
		// below.
		String code = barcode.substring(ParticipantVO.BARCODE_PREFIX.length());

		assertNull(ParticipantVO.buildBarcode(null));
		assertNull(ParticipantVO.getPKFromBarcode(null));
		// the prefix alone and another prefix fail isBarcode
		assertNull(ParticipantVO.getPKFromBarcode(ParticipantVO.BARCODE_PREFIX));
		assertNull(ParticipantVO.getPKFromBarcode("B" + code));
		// a changed character breaks the check digit; an unknown character is no code
		char last = code.charAt(code.length() - 1);
		// The last character becomes A, or B if it already is A, so the result always differs from
		// the built code.
		assertNull(ParticipantVO.getPKFromBarcode(barcode.substring(0, barcode.length() - 1) + (last == 'A' ? 'B' : 'A')));
		assertNull(ParticipantVO.getPKFromBarcode(barcode + "-"));
		// the name variant is handed to the decoder unchanged, and the names make it no code
		assertNull(ParticipantVO.getPKFromBarcode(ParticipantVO.buildBarcode(4711L, "Anna", null)));
	}

}

/*
 * Checks the lookup of LeadResponse and LeadSource constants by their numeric IDs and the
 * acceptability of responses. A null ID gives null, and an ID without a constant throws
 * IllegalArgumentException.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LeadCodesTest {

	@Test
	void responseAndSourceAreFoundByIdAndUnknownIdsAreRefused() {
		assertEquals(LeadResponse.ALLOWED, LeadResponse.getResponse(1));
		assertEquals(LeadResponse.INVALID_LEAD_POLICY, LeadResponse.getResponse(-4));
		// Looking TAG up by its own ID checks the mapping in both directions without depending on
		// a particular number.
		assertEquals(LeadSource.TAG, LeadSource.getSource(LeadSource.TAG.getId()));
		assertNull(LeadResponse.getResponse(null));
		assertNull(LeadSource.getSource(null));

		assertThrows(IllegalArgumentException.class, () -> LeadResponse.getResponse(2));
		assertThrows(IllegalArgumentException.class, () -> LeadSource.getSource(99));
	}

	@Test
	void onlyNonNegativeResponsesAreAcceptable() {
		assertTrue(LeadResponse.NOT_REQUIRED.isAcceptable());
		assertTrue(LeadResponse.ALLOWED.isAcceptable());
		// Both refused responses are expected to be unacceptable.
		assertFalse(LeadResponse.DENIED.isAcceptable());
		assertFalse(LeadResponse.UNKNOWN_UID.isAcceptable());
	}

}

/*
 * Checks that portal query parameters built from a person's id carry that id back. Each version 1
 * form is a prefix plus a Vigenere code, which Vigenere.toLong turns into the id again. Version 2
 * forms are checked only for their shape.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.util.Vigenere;

import de.brirotra.portal.PortalConstants;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.Test;

class PersonPortalQueryParameterTest {

	@Test
	void portalQueryParametersGiveBackTheId() throws Exception {
		AbstractPerson person = new Participant();
		person.setID(4711L);

		String v1 = person.getPortalQueryParameterV1();
		assertTrue(v1.startsWith(PortalConstants.QUERY_PARAMETER_VIGENERE_1));
		// Stripping the prefix leaves the code itself, which decodes to 4711.
		assertEquals(4711L, Vigenere.toLong(v1.substring(PortalConstants.QUERY_PARAMETER_VIGENERE_1.length())));

		String v1Hex = person.getPortalQueryParameterV1Hex();
		assertTrue(v1Hex.startsWith(PortalConstants.QUERY_PARAMETER_VIGENERE_1_HEX));
		byte[] code = Hex.decodeHex(v1Hex.substring(PortalConstants.QUERY_PARAMETER_VIGENERE_1_HEX.length()));
		// The hex form encodes the code's bytes, and ISO-8859-1 maps each byte to one char, so the
		// decoded string equals the plain code.
		assertEquals(4711L, Vigenere.toLong(new String(code, StandardCharsets.ISO_8859_1)));

		// version 2 is another code; its URL-safe form escapes '+' and '/'
		assertNotEquals(person.getVigenereCode(), person.getVigenere2Code());
		assertTrue(person.getVigenere2CodeUrlSafe().matches("[A-Za-z0-9%]+"));
		// The version 2 hex form is the prefix codev2h followed only by lowercase hex digits.
		assertTrue(person.getPortalQueryParameterV2Hex().matches("codev2h[0-9a-f]+"));
	}

}

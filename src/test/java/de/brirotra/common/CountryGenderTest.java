/*
 * Spot checks that DE is in the EU and CH is not, that Mrs. maps to FEMALE, and that the Italian
 * salutation for FEMALE is Signora.
 */
package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CountryGenderTest {

	@Test
	void countryFacts() {
		assertTrue(Country.isEU("DE"));
		assertFalse(Country.isEU("CH"));
		assertEquals(Gender.FEMALE, Gender.toGender("Mrs."));
		assertEquals("Signora", Gender.FEMALE.getGenderAsSalutation("it"));
	}

}

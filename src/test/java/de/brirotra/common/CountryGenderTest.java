package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import java.util.List;

import org.junit.jupiter.api.Test;

class CountryGenderTest {

	@Test
	void countryFacts() {
		assertTrue(Country.isEU("DE"));
		assertFalse(Country.isEU("CH"));
		assertEquals(Gender.FEMALE, Gender.toGender("Mrs."));
	}


	@Test
	void countryNamesFromCountryData() {
		CountryNameProvider provider = new CountryNameProvider(List.of(
			new Country("CH", "CHE", new LanguageString("de", "Schweiz").put("fr", "Suisse"))
		));
		assertEquals("Suisse", provider.getCountryName("CH", "fr"));
		assertNull(provider.getCountryName("XX", "fr"));
	}

}

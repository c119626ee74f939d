/*
 * Builds the lower part of Belgian address labels: the street line, then a zip-and-city line, then
 * the optional country line added by the inherited appendCountryName. getInstance hands out one
 * lazily created shared object, which getCountries ties to the code BE. Streets longer than 50
 * characters are shortened through a helper built with the fr-BE locale from a French, Dutch and
 * German abbreviation table.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorBE extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorBE instance = null;

	// the locale to use for uppercase operations
	private static final Locale LOCALE = LocaleHelper.fromLanguage("fr", "BE");


	public static AddressLabelGeneratorBE getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorBE();
		}
		return instance;
	}

	protected AddressLabelGeneratorBE() {
	}


	private static final String[] COUNTRIES = {"BE"};

	/**
	 * Entries alternate, each long street word followed by its abbreviation, so an addition needs
	 * both halves.
	 */
	private static final String[] STREET_REPLACEMENTS = {
		"Avenue", "Av.",
		"Boulevard", "Bd",
		"Centre", "Ctre",
		"Place", "Pl.",
		"Résidence", "Rés.",
		"Route", "Rte",
		"Square", "Sq.",
		"Zone industrielle", "Z.I.",
		"Chaussée", "Chée",
		"Impasse", "Imp",
		"straat", "str.",
		"laan", "ln.",
		"plein", "pl.",
		"steenweg", "stwg.",
		"industriezone", "I.Z.",
		"gebouw", "geb.",
		"square", "sq.",
		"Strasse", "Str.",
		"Allee", "All.",
		"Platz", "Pl.",
		"Gewerbegebiet", "GG.",
		"Residenz", "Res."

	};

	/**
	 * Built once at class load and consulted only for streets over 50 characters.
	 */
	private static final AbbreviationReplaceHelper STREET_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STREET_REPLACEMENTS, LOCALE);


	@Override
    public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Generates the country dependent lower part of the address label.
	 * @param addressData all data that is needed for the address generation
	 * @return the lower part of the address label
	 * @throws Exception If an error occurred
	 */
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// The public static method holds the whole layout, so callers without an instance can
		// produce it too.
		return generateLowerPartBE(addressData, settings);
	}


	public static String generateLowerPartBE(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();


		//----------------------------------------------------------------------------------
		// STREET

		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {

			// abbreviate long street names
			if (street.length() > 50) {
				// A 60-character street beginning with Avenue goes through the helper, while a
				// 40-character one is kept as typed.
				street = STREET_REPLACEMENT_HELPER.replace(street);
			}

			result.append(street);
		}

		//----------------------------------------------------------------------------------
		// CITY
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// append [newline]
		// if there was something before (street)
		if ((zip != null || city != null) && result.length() > 0) {
			// Street Rue Haute 5, zip 1000 and city Bruxelles give Rue Haute 5, then 1000
			// Bruxelles on the next line.
			result.append("\n");
		}

		// Set only after a zip, so a city without a zip starts its line with no leading blank.
		boolean space = false;

		if (zip != null) {
			result.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				result.append(' ');
			}
			result.append(city);
		}

		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY

		appendCountryName(result, addressData);

		return result.toString();
	}

}

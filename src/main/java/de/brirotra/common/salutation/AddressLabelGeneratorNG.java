/*
 * Builds the lower block of a Nigerian address label from an AddressData: the street, then city
 * and postal code on one line, then the state with a STATE suffix, then the inherited country
 * part. The instance from getInstance supplies this format through generateLowerPart, which only
 * forwards to the static generateLowerPartNG and does not consult the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorNG extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorNG instance = null;

	private static final Locale LOCALE = LocaleHelper.fromLanguage("en", "NG");

	private static final String[] COUNTRIES = { "NG" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorNG getInstance() {
		// Created on the first call and reused for all later calls.
		if (instance == null) {
			instance = new AddressLabelGeneratorNG();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorNG() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartNG(addressData);
	}


	public static String generateLowerPartNG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Strasse ermitteln
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Strasse anhaengen
		if (street != null) {
			result.append(street);
		}

		// Stadt ermitteln
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// Postleitzahl ermitteln
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// Zeilentrenner "\n" anhaengen
		if ((zip != null || city != null) && result.length() > 0) {
			result.append("\n");
		}
		// Stadt anhaengen
		if (city != null) {
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		// Postleitzahl anhaengen
		if (zip != null) {
			if (city != null) {
				result.append(' ');
			}
			result.append(zip);
		}

		// Bundesstaat ermitteln
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// Bundesstaat anhaengen
		if (state != null) {
			// Zeilentrenner "\n" anhaengen
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			// Strips a trailing STATE so the suffix is not doubled: 'Lagos State' is uppercased to
			// 'LAGOS STATE', cut to 'LAGOS ', trimmed to 'LAGOS' and then written as 'LAGOS
			// STATE'.
			if (state.endsWith("STATE")) {
				state = state.substring(0, state.length() - "STATE".length());
				state = StringHelper.trim(state);
			}
			if (state != null) {
				result.append(state);
				result.append(' ');
			}
			result.append("STATE");
		}

		// Country anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

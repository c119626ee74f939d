/*
 * Builds the lower block of a Singapore address label: the street, then city and postal code on
 * one line, then the inherited country part. The class inherits from AddressLabelGeneratorUS, but
 * generateLowerPart forwards to its own static generateLowerPartSG and ignores the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorSG extends AddressLabelGeneratorUS {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorSG instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("zh", "SG");

	private static final String[] COUNTRIES = { "SG" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorSG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSG();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorSG() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartSG(addressData);
	}


	public static String generateLowerPartSG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street ermitteln
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Street anhaengen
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
			// The city comes before the postal code and is uppercased with the locale: 'Singapore'
			// and '018956' give 'SINGAPORE 018956'.
			if (city != null) {
				result.append(' ');
			}
			result.append(zip);
		}

		// Land anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

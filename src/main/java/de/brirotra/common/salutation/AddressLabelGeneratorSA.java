/*
 * Builds the lower block of a Saudi address label: the street, then city and postal code on one
 * line, then the inherited country part. The city is uppercased with the Arabic Saudi locale, and
 * long numeric postal codes get a dash. generateLowerPart forwards to the static
 * generateLowerPartSA and ignores the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Saudi-Arabien
 *
 */
public class AddressLabelGeneratorSA extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorSA instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("ar", "SA");

	private static final String[] COUNTRIES = { "SA" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorSA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSA();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorSA() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartSA(addressData);
	}


	public static String generateLowerPartSA(AddressData addressData) throws Exception {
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

			// wenn Postleitzahl mehr als 5 Ziffern hat, dann nach der 5. Ziffer Strich einfuegen
			final int zipLength = 5;
			// Digit-only codes longer than five get an en dash after the fifth digit: '123454321'
			// becomes '12345–4321'. A five-digit code, or one holding any non-digit, is written as
			// entered.
			if (zip.length() > zipLength && StringHelper.isDigitsOnly(zip)) {
				result.append(zip.substring(0, zipLength));
				result.append('\u2013'); // ANSI 150 Dash
				result.append(zip.substring(zipLength));
			}
			else {
				result.append(zip);
			}
		}

		// Land anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

/*
 * Builds the lower block of a Norwegian address label: the street, then postal code and city on
 * one line, then the inherited country part. Postal code and city are uppercased under the
 * Norwegian locale. COUNTRIES maps every listed code to this format, and generateLowerPart
 * forwards to the static generateLowerPartNO without using the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Norwegen
 *
 */
public class AddressLabelGeneratorNO extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorNO instance = null;

	private static final Locale LOCALE = LocaleHelper.fromLanguage("no", "NO");

	private static final String[] COUNTRIES = { "NO", "BV", "SJ", "AQ" };

	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorNO getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorNO();
		}
		return instance;
	}

	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorNO() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartNO(addressData);
	}

	public static String generateLowerPartNO(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Strasse ermitteln
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Strasse anhaengen
		if (street != null) {
			result.append(street);
		}

		// Postleitzahl ermitteln
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// Stadt ermitteln
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// Zeilentrenner "\n" anhaengen
		if ((zip != null || city != null) && result.length() > 0) {
			result.append("\n");
		}

		// Postleitzahl anhaengen
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// Stadt anhaengen
		if (city != null) {
			// For example '0150' and 'Oslo' give '0150 OSLO'; a missing postal code leaves the
			// city with no leading space.
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// Land anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

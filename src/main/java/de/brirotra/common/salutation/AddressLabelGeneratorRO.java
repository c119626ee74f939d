/*
 * Builds the lower block of a Romanian address label: the street, then postal code and city on one
 * line, then the inherited country part. Only the city is uppercased, using the Romanian locale;
 * the postal code is copied as trimmed. generateLowerPart forwards to the static
 * generateLowerPartRO and does not use the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Rumaenien
 *
 */
public class AddressLabelGeneratorRO extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorRO instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("ro", "RO");

	private static final String[] COUNTRIES = { "RO" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorRO getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorRO();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorRO() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartRO(addressData);
	}


	/**
	 * Generates something like this:
	 *
	 * <pre>
	 *    Strasse
	 *    PLZ STADT
	 *    
	 *    Land
	 * </pre>
	 *
	 */
	public static String generateLowerPartRO(AddressData addressData) throws Exception {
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
			result.append(zip);
		}

		// Stadt anhaengen
		if (city != null) {
			// For example '010011' and 'Bucuresti' give '010011 BUCURESTI'; without a postal code
			// the city starts the line with no space.
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// Country anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Schweden
 *
 */
public class AddressLabelGeneratorSE extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorSE instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("sv", "SE");

	private static final String[] COUNTRIES = { "SE" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorSE getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSE();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorSE() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartSE(addressData);
	}


	/**
	 * Generates something like this:
	 *
	 * <pre>
	 *    Strasse
	 *    SE-XXX XX Stadt
	 *    
	 *    Land
	 * </pre>
	 *
	 */
	public static String generateLowerPartSE(AddressData addressData) throws Exception {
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
			// Breaks the line only after a street line.
			result.append("\n");
		}

		// Postleitzahl anhaengen
		if (zip != null) {
			// Upper-cased before the prefix check so that "se-" is removed as well: "se-12345"
			// becomes "12345".
			zip = zip.toUpperCase(LOCALE);
			// leading "SE-" entfernen
			if (zip.startsWith("SE-")) {
				zip = zip.substring(3);
			}
			// in internationalen Adressen wieder anhaengen
			if (addressData.isInternational()) {
				// The prefix is written for international addresses whatever form the zip has.
				// Domestic labels never carry it.
				result.append("SE-");
			}
			// wenn Postleitzahl 5 Ziffern lang ist, dann Leerzeichen einfuegen
			if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
				// Splits after the third digit: "12345" becomes "123 45", or "SE-123 45" for
				// international addresses.
				final int pos = 3;
				result.append(zip.substring(0, pos));
				result.append(' ');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		// Stadt anhaengen
		if (city != null) {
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

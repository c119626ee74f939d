/*
 * Produces Portuguese address labels. generateLowerPartPT writes the street, then postal code and
 * city, then the inherited country part, and getAddressLabel uppercases the whole label that the
 * superclass assembles. generateLowerPart forwards to the static method and ignores the settings.
 * generateLowerPartPT itself keeps the original case, so uppercasing happens only in
 * getAddressLabel.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Portugal
 *
 */
public class AddressLabelGeneratorPT extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorPT instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("pt", "PT");

	private static final String[] COUNTRIES = { "PT" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorPT getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorPT();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorPT() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {
		String addressLabel = super.getAddressLabel(addressData, settings);
		// A null label from the superclass is passed through unchanged; otherwise the whole string
		// is uppercased with the Portuguese locale.
		if (addressLabel != null) {
			// Uppercase-Letters
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartPT(addressData);
	}


	/**
	 * Generates something like this:
	 *
	 * <pre>
	 *    Strasse
	 *    XXXX-XXX Stadt
	 *    
	 *    Land
	 * </pre>
	 *
	 */
	public static String generateLowerPartPT(AddressData addressData) throws Exception {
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
			// wenn Postleitzahl 7 Ziffern lang ist, dann Strich einfuegen
			if (zip.length() == 7 && StringHelper.isDigitsOnly(zip)) {
				final int pos = 4;
				result.append(zip.substring(0, pos));
				result.append('\u2013'); // ANSI 150 Dash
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
			result.append(city);
		}

		// Country anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

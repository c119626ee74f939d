package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Strassen-Format fuer Polen
 *
 */
public class AddressLabelGeneratorPL extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorPL instance = null;


	private static final String[] COUNTRIES = { "PL" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorPL getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorPL();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorPL() {
		super();
	}


	@Override
	public String[] getCountries() {
		// Returns the shared constant array, so any change to it would affect every caller.
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartPL(addressData);
	}


	/**
	 * Generates something like this:
	 *
	 * <pre>
	 *    Strasse
	 *    XX-XXX Stadt
	 *    
	 *    Land
	 * </pre>
	 *
	 */
	public static String generateLowerPartPL(AddressData addressData) throws Exception {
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
			// Breaks the line only after a street line, so no label begins with an empty line.
			result.append("\n");
		}

		// Postleitzahl anhaengen
		if (zip != null) {
			// wenn Postleitzahl 5 Ziffern lang ist, dann Strich einfuegen
			if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
				// Only exactly five digits are split: "12345" becomes "12" + en dash + "345".
				// Other values, such as an already dashed "12-345", are written unchanged.
				final int pos = 2;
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
			// The city keeps the case it was entered in and is not upper-cased.
			result.append(city);
		}

		// Country anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

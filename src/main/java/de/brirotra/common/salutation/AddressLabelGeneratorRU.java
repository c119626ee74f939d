/*
 * Builds the lower block of a Russian address label with street, city, state and postal code each
 * on its own line in that order, followed by the inherited country part. Values are trimmed but
 * keep their case. The static generateLowerPartRU is reached through generateLowerPart, which
 * ignores the settings.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Strassen-Format fuer Russland
 *
 */
public class AddressLabelGeneratorRU extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorRU instance = null;


	private static final String[] COUNTRIES = { "RU" };


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorRU getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorRU();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorRU() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartRU(addressData);
	}


	public static String generateLowerPartRU(AddressData addressData) throws Exception {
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

		// Stadt anhaengen
		if (city != null) {
			// Each part adds a break only when something is already written, so missing parts
			// leave no blank lines: city 'Moskva' and postal code '101000' with no street or state
			// give 'Moskva\n101000'.
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// Bundesstaat ermitteln
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// Bundesstaat anhaengen
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		// Postleitzahl ermitteln
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// Postleitzahl anhaengen
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		// Country anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

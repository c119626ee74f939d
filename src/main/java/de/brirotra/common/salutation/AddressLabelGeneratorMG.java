/*
 * Builds lower address parts for Madagascar on top of the French generator. The street comes
 * first, then the city on its own line, then a line with zip and state, then the country. Only zip
 * and state are uppercased, using the French locale; street and city keep their case. One shared
 * instance is handed out by getInstance.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorMG extends AddressLabelGeneratorFR {
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorMG instance = null;


	/* ********************************************************************************************
	 * STATIC
	 */
	
	private static final Locale LOCALE = Locale.FRENCH;
	
	private static final String[] COUNTRIES = new String[] { "MG" };

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static AddressLabelGeneratorMG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorMG();
		}
		return instance;
	}

	protected AddressLabelGeneratorMG() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartMG(addressData, settings);
	}

	public static String generateLowerPartMG(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();
		
		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// zip/state
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// A single newline is written before the zip/state line, and only when there is text
		// before it. For example, "Lot 1", "Antananarivo", "101" and "Analamanga" give "Lot
		// 1\nAntananarivo\n101 ANALAMANGA".
		if (zip != null || state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}			
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (state != null) {
			// The space is written only between zip and state, so a state without a zip starts its
			// line directly.
			if (zip != null) {
				result.append(' ');
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// The inherited helper adds the country after the zip/state line.
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

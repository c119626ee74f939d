package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Generator for Bulgaria.
 */
public class AddressLabelGeneratorBG extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorBG instance = null;

	// the locale to use for uppercase operations
	private static final Locale LOCALE = LocaleHelper.fromLanguage("bg", "BG");


	/**
	 * Created on the first call and shared from then on.
	 */
	public static AddressLabelGeneratorBG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorBG();
		}
		return instance;
	}

	protected AddressLabelGeneratorBG() {
	}


	private static final String[] COUNTRIES = {"BG"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Generates the country dependent lower part of the address label.
	 * @param addressData all data that is needed for the address generation
	 * @return the lower part of the address label
	 * @throws Exception If an error occurred
	 */
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartBG(addressData);
	}


	/**
	 * Layout is the street, then "zip CITY" on the next line, then the optional country. Only the
	 * city is uppercased.
	 */
	public static String generateLowerPartBG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		//----------------------------------------------------------------------------------
		// STREET
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		//----------------------------------------------------------------------------------
		// CITY
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// append [newline]
		// if there was something before (street)
		if ((zip != null || city != null) && result.length() > 0) {
			// The newline is added only after a street, so without one the text starts directly
			// with the zip or the city.
			result.append("\n");
		}

		boolean space = false;

		if (zip != null) {
			result.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				result.append(' ');
			}
			// Uses the Bulgarian locale so Cyrillic names are uppercased by Bulgarian rules, not
			// by the JVM default locale.
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY

		appendCountryName(result, addressData);

		return result.toString();
	}

}

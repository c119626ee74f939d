package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorZA extends AddressLabelGeneratorGB {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorZA instance = null;
	public static AddressLabelGeneratorZA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorZA();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorZA#getInstance()}.
	 */
	protected AddressLabelGeneratorZA() {}


	/** LOCALE is used for transform city, state and ZIP to uppercase */
	private static final Locale LOCALE = LocaleHelper.fromLanguage("en", "ZA");

	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"ZA"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return AddressLabelGeneratorZA.generateLowerPartZA(addressData);
	}


	/**
	 * South Africa
	 *
	 * <pre>
	 * ACME
	 * 12 Sample Street
	 * CAPE TOWN
	 * 8001
	 * SOUTH AFRICA
	 * </pre>
	 */
	public static String generateLowerPartZA(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// The street keeps its case as entered. City, state and ZIP are upper-cased with the
			// South African English locale.
			result.append(street);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			// Upper-casing uses a fixed locale, so the result does not depend on the JVM default
			// locale.
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// state and ZIP
		String state = addressData.getState();
		state = StringHelper.trim(state);
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// new line state if no ZIP
		if (state != null && zip == null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// new line for ZIP
		if (zip != null) {
			// The ZIP always takes its own line below the city. A break is added only if text
			// already precedes it.
			if (result.length() > 0) {
				result.append("\n");
			}
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

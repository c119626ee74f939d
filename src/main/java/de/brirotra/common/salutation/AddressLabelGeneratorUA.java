package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorUA extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorUA instance = null;
	public static AddressLabelGeneratorUA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorUA();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorUA#getInstance()}.
	 */
	protected AddressLabelGeneratorUA() {}


	/** LOCALE is used for transform city, state and ZIP to uppercase */
	private static final Locale LOCALE = LocaleHelper.fromLanguage("uk", "UA");

	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"UA"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return AddressLabelGeneratorUA.generateLowerPartUA(addressData);
	}


	/**
	 * Ukraine
	 *
	 * Sample:
	 *
	 * <pre>
	 * ACME
	 * 12 SAMPLE STREET
	 * VINNYTSIA
	 * VINNYTSIA OBLAST
	 * 21000
	 * UKRAINE
	 * </pre>
	 */
	public static String generateLowerPartUA(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		// Street, city, state and ZIP each take their own line in this order. A line break is only
		// added when text already precedes it, so absent parts leave no blank lines.
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// The street keeps its case as entered. Only city, state and ZIP are upper-cased,
			// using the Ukrainian locale.
			result.append(street);
		}

		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			// Upper-casing uses a fixed Ukrainian locale, so the result does not depend on the JVM
			// default locale.
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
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

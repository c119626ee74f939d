package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorZW extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorZW instance = null;
	public static AddressLabelGeneratorZW getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorZW();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorZW#getInstance()}.
	 */
	protected AddressLabelGeneratorZW() {}



	/** LOCALE is used for transform ZIP, city and state to uppercase */
	private static final Locale LOCALE = Locale.FRENCH;


	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"ZW"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartFrenchZW(addressData, settings);
	}


	/**
	 * Zimbabwe
	 *
	 * Sample:
	 *
	 * <pre>
	 * ACME
	 * 12 Sample Road
	 * HARARE
	 * ZIMBABWE
	 * </pre>
	 */
	public static String generateLowerPartFrenchZW(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// The street keeps its case as entered. ZIP, city and state are upper-cased with the
			// French locale.
			result.append(street);
		}

		// ZIP and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// One break for the shared ZIP/city line, and only when a street precedes it.
		if ( (zip != null) || (city != null) ) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (city != null) {
			city = city.toUpperCase(LOCALE);
			// The space only separates ZIP and city. A city alone starts its line without one.
			if (zip != null) {
				result.append(' ');
			}
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);

		if (state != null) {
			// The state always goes on a line of its own after the ZIP/city line. This break does
			// not check whether any text precedes it.
			result.append("\n");

			state = state.toUpperCase(LOCALE);
			result.append(state);
		}


		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorSN extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorSN instance = null;
	/**
	 * Creates the single instance lazily on the first call; every later call returns that same
	 * object.
	 */
	public static AddressLabelGeneratorSN getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSN();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorSN#getInstance()}.
	 */
	protected AddressLabelGeneratorSN() {}



	/** LOCALE is used for transform street, ZIP and city to uppercase */
	private static final Locale LOCALE = Locale.FRENCH;


	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"SN"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartFrenchSN(addressData, settings);
	}


	/**
	 * Helper method for other frenches speaking countries in West Afrika.
	 *
	 * Sample:
	 *
	 * <pre>
	 * ACME
	 * 12 RUE EXEMPLE
	 * 10200 DAKAR
	 * SENEGAL
	 * </pre>
	 */
	public static String generateLowerPartFrenchSN(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		// Each part is trimmed before its null test, so a part is only written when the trimmed
		// value is not null.
		street = StringHelper.trim(street);
		if (street != null) {
			// Upper-casing with a fixed French locale keeps the result independent of the JVM
			// default locale.
			street = street.toUpperCase(LOCALE);
			result.append(street);
		}

		// ZIP and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// The break is written once for the shared ZIP/city line, and only after a street, so the
		// label never starts with a line break.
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
			// The space only separates ZIP and city, e.g. "10200 DAKAR"; a city alone starts its
			// line without one.
			if (zip != null) {
				result.append(' ');
			}
			result.append(city);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorTR extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorTR instance = null;
	public static AddressLabelGeneratorTR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorTR();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorTR#getInstance()}.
	 */
	protected AddressLabelGeneratorTR() {}


	/** LOCALE is used for transform ZIP, city and state to uppercase */
	private static final Locale LOCALE = LocaleHelper.fromLanguage("tr", "TR");


	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"TR"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return AddressLabelGeneratorTR.generateLowerPartTR(addressData);
	}


	/**
	 * Turkey
	 *
	 * Sample:
	 *
	 * <pre>
	 * ACME
	 * ISTIKLAL CADDESI 1
	 * 34433 RESIT GALIP MAH. ISTANBUL/BEYOGLU
	 * TURKEY
	 * </pre>
	 */
	public static String generateLowerPartTR(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// address line 1
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// address line 2
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// One break for the combined ZIP/city/state line, and only if a street precedes it.
		if ( (zip != null) || (city != null) || (state != null) ) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		// zip
		if (zip != null) {
			// With the Turkish locale, a dotted "i" becomes "İ". So "istanbul" becomes "İSTANBUL",
			// not "ISTANBUL" as under an English locale.
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// city
		if (city != null) {
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// state
		if (state != null) {
			// The state separator depends on what precedes it. A city gives "34433
			// ISTANBUL/BEYOGLU", a ZIP alone gives "34433 BEYOGLU", and a state alone gets no
			// separator.
			if (city != null) {
				result.append("/");
			}
			else if (zip != null) {
				result.append(' ');
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

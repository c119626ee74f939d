package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorTH extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorTH instance = null;
	public static AddressLabelGeneratorTH getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorTH();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorTH#getInstance()}.
	 */
	protected AddressLabelGeneratorTH() {}


	/** LOCALE is used for transform ZIP to uppercase and for comparing city and state */
	private static final Locale LOCALE = LocaleHelper.fromLanguage("th", "TH");

	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"TH"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return AddressLabelGeneratorTH.generateLowerPartTH(addressData);
	}


	/**
	 * Thailand
	 *
	 * Sample:
	 *
	 * <pre>
	 * ACME
	 * 12 SAMPLE ROAD
	 * MUANG, PHUKET
	 * 83000
	 * THAILAND
	 * </pre>
	 */
	public static String generateLowerPartTH(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// address line 1
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// if one of city and state contains the other, only the containing one is printed
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (city != null && state != null) {
			// Containment is tested on lower-cased copies, so case differences do not stop the
			// check, while the printed values keep their original case.
			String cityLowerCase = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);

			// if city is included in state only state will be printed
			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				city = null;
			}
			// if state is included in city only city will be printed
			else if (cityLowerCase.indexOf(stateLowerCase) >= 0) {
				state = null;
			}
		}

		// address line 2
		if ( (city != null) || (state != null) ) {
			// One break for the whole city/state line, and only if a street precedes it.
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		if (city != null) {
			result.append(city);
		}
		if (state != null) {
			// The comma only separates two values, e.g. "Muang, Phuket"; a single value prints
			// alone.
			if (city != null) {
				result.append(", ");
			}
			result.append(state);
		}


		// address line 3
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			// Only the ZIP is upper-cased here. Street, city and state keep their case.
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

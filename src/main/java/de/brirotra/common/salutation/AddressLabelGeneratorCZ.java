package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorCZ extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorCZ instance = null;

	// the locale to use for uppercase operations
	private static final Locale LOCALE = LocaleHelper.fromLanguage("cs", "CZ");


	public static AddressLabelGeneratorCZ getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorCZ();
		}
		return instance;
	}

	protected AddressLabelGeneratorCZ() {
	}


	private static final String[] COUNTRIES = {"CZ"};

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
		return generateLowerPartCZ(addressData);
	}


	/**
	 * Layout is the street, then "123 45  CITY", then the optional country. Zip and city are
	 * separated by two spaces.
	 */
	public static String generateLowerPartCZ(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		//----------------------------------------------------------------------------------
		// STREET
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		//----------------------------------------------------------------------------------
		// ZIP
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// append [newline]
		// if there was something before (street)
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// format 5 digits as "123 45"
			if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
				// Splits after the third digit, e.g. "11000" becomes "110 00". Values of any other
				// length, or containing non-digits, keep their form.
				final int pos = 3;
				result.append(zip.substring(0, pos));
				result.append(' ');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}


		//----------------------------------------------------------------------------------
		// CITY
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		if (city != null) {
			if (zip != null) {
				// append [space][space] if there was a zip before
				result.append("  ");
			}
			else {
				result.append("\n");
			}

			// Uses the Czech locale so letters with diacritics are uppercased by Czech rules.
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY

		appendCountryName(result, addressData);

		return result.toString();
	}

}

package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorAU
extends AddressLabelGeneratorGB
{
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorAU instance = null;

	public static AddressLabelGeneratorAU getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorAU();
		}
		return instance;
	}


	protected AddressLabelGeneratorAU() {
	}


	// Country specific definitions

	private static final Locale LOCALE = LocaleHelper.fromLanguage("en", "AU");

	// countries that are handled here
	private static final String[] COUNTRIES = { "AU", "CC", "CX", "HM", "NF" };

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartAU(addressData);
	}

	/**
	 * Layout is street, then "CITY  STATE  ZIP" on one line separated by two spaces, then the
	 * country for international addresses.
	 */
	public static String generateLowerPartAU(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		{
			String street = addressData.getStreet();
			street = StringHelper.trim(street);
			if (street != null) {
				result.append(street);
			}
		}

		// City
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		if (city != null) {
			// If the previous part exists ...
			if (result.length() > 0) {
				// ... put city in new line.
				result.append("\n");
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// Zip / State
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// Decide whether zip starts with state code or not.
		boolean zipContainsState =
			// state must have at least two letters and both must be alphabetic
			zip != null &&
			zip.length() >= 2 &&
			Character.isLetter(zip.charAt(0)) &&
			Character.isLetter(zip.charAt(1));

		String state = null;
		if (!zipContainsState) {
			state = addressData.getState();
			state = StringHelper.trim(state);
			if (state != null) {
				// put state after city on the same line
				if (city != null) {
					result.append("  ");
				}
				// without city put state in a new line
				else {
					result.append("\n");
				}
				state = state.toUpperCase(LOCALE);
				result.append(state);
			}
		}

		if (zip != null) {
			// The zip follows the city or state after two spaces; otherwise it starts its own
			// line.
			if (city != null || state != null) {
				result.append("  ");
			} else {
				// put zip in a new line
				result.append("\n");
			}
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// Country
		appendCountryName(result, addressData);
		return result.toString();
	}

}

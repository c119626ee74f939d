/*
 * Builds South Korean lower address parts, with one item per line in this order: street, then
 * province, then city. The zip is appended after the city with ", ", or on its own line if there
 * is no city, and the country comes last. Six-digit numeric zips are split after the third digit.
 * One shared instance is handed out by getInstance.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * south korea
 *
 */
public class AddressLabelGeneratorKR extends AddressLabelGeneratorDefault {
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorKR instance = null;


	/* ********************************************************************************************
	 * STATIC
	 */

	private static final Locale LOCALE = LocaleHelper.fromLanguage("ko", "KR");

	private static final String[] COUNTRIES = new String[] { "KR" };

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static AddressLabelGeneratorKR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorKR();
		}
		return instance;
	}

	protected AddressLabelGeneratorKR() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// The settings are not used by the Korean layout.
		return generateLowerPartKR(addressData);
	}

	public static String generateLowerPartKR(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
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

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			// With a city the zip stays on the city line, e.g. "Seoul, 123–456". Otherwise it
			// starts a new line, even when nothing was written before it.
			if (city != null) {
				result.append(", ");
			}
			else {
				result.append("\n");
			}

			// Uppercases any letters in the zip with the Korean locale before formatting.
			zip = zip.toUpperCase(LOCALE);

			if (zip != null) {
				// Only exactly six digits are split: "123456" becomes "123–456", joined by an en
				// dash character rather than a hyphen. Any other zip is written as given.
				if (zip.length() == 6 && StringHelper.isDigitsOnly(zip)) {
					int pos = 3;
					result.append(zip.substring(0, pos));
					result.append('–');
					result.append(zip.substring(pos));
				}
				else {
					result.append(zip);
				}
			}
		}

		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * japan
 *
 */
public class AddressLabelGeneratorJP extends AddressLabelGeneratorDefault {
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorJP instance = null;


	/* ********************************************************************************************
	 * STATIC
	 */

	private static final Locale LOCALE = LocaleHelper.fromLanguage("jp", "JP");

	private static final String[] COUNTRIES = new String[] { "JP" };

	public static AddressLabelGeneratorJP getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorJP();
		}
		return instance;
	}

	protected AddressLabelGeneratorJP() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartJP(addressData);
	}

	/**
	 * Chooses between Japanese order and Western order. The street is the sample; the person's
	 * last name is used only when the trimmed street is null.
	 */
	public static String generateLowerPartJP(AddressData addressData) throws Exception {
		String addressLabel = null;
		
		/*
		 * Decide which style to use by checking if field "Street" has more Japanese characters than other characters.
		 * If "Street" is empty, we check the "Last Name" which in Japan is often written without special characters.
		 */

		// get a test string - "street" preferred, fallback to "last name"
		String sample = addressData.getStreet();
		
		sample = StringHelper.trim(sample);
		if (sample == null) {
			sample = addressData.getPerson().getLastName();
			sample = StringHelper.trim(sample);
		}			

		// now check whether we have mostly Japanese charecters
		boolean moreJapanese = UnicodeHelper.isMoreJapanese(sample);

		// use the style that fits
		if (moreJapanese) {
			addressLabel = generateLowerPartJP_japaneseStyle(addressData);
		}
		else {
			addressLabel = generateLowerPartJP_westernStyle(addressData);
		}

		return addressLabel;
	}

	/**
	 * Japanese order goes from the largest unit to the smallest on one space-separated line:
	 * country, zip, state, city, street. Example: zip "1000001", state "Tokyo", city "Chiyoda" and
	 * street "1-1" give "100-0001 Tokyo Chiyoda 1-1" after the country part.
	 */
	public static String generateLowerPartJP_japaneseStyle(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// country
		appendCountryName(result, addressData, "");

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append(' ');
			}
			// Only a seven-digit zip is split into three plus four digits. Any other zip is
			// printed as entered.
			if (zip.length() == 7 && StringHelper.isDigitsOnly(zip)) {
				int pos = 3;
				result.append(zip.substring(0, pos));
				result.append('-');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		// city + state
		/*
		 * Cases of filled city and/or state field:
		 * - only city: use city
		 * - only state: use state
		 * - city + state: city or state usually contains the other - then only use the containing one
		 */
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (city != null && state != null) {
			// filled both
			// turn both into lower case
			String cityLowerCase = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);
			
			// Case-insensitive containment test. Equal values hit this branch first, so the state
			// is the one kept. Example: city "Osaka" and state "Osaka-fu" keep only "Osaka-fu".
			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				// state contains city --> use state instead
				city = null;
			}
			else if (cityLowerCase.indexOf(stateLowerCase) >= 0) { 
				// city contains state --> use city instead
				state = null;
			}			
		}

		if (state != null) {
			if (result.length() > 0) {
				result.append(' ');
			}
			result.append(state);
		}

		if (city != null) {
			if (result.length() > 0) {
				result.append(' ');
			}
			result.append(city);
		}

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			if (result.length() > 0) {
				result.append(' ');
			}
			result.append(street);
		}
		
		return result.toString();
	}

	/**
	 * Western order, on separate lines: street, "city, state", zip, country. The same containment
	 * rule drops whichever of city and state is contained in the other.
	 */
	public static String generateLowerPartJP_westernStyle(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city + state
		/*
		 * Cases of filled city and/or state field:
		 * - only city: use city
		 * - only state: use state
		 * - city + state: city or state usually contains the other - then only use the containing one
		 */
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (city != null && state != null) {
			// filled both
			// turn both into lower case
			String cityLowerCase = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);
			
			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				// state contains city --> use state instead
				city = null;
			}
			else if (cityLowerCase.indexOf(stateLowerCase) >= 0) { 
				// city contains state --> use city instead
				state = null;
			}			
		}

		if (city != null || state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			if (city != null) {
				result.append(city);
			}
			if (state != null) {
				if (city != null) {
					result.append(", ");
				}
				result.append(state);
			}
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			
			// Same split as the Japanese style, so "1500001" becomes "150-0001".
			if (zip.length() == 7 && StringHelper.isDigitsOnly(zip)) {
				int pos = 3;
				result.append(zip.substring(0, pos));
				result.append('-');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		// country
		appendCountryName(result, addressData, " ");

		return result.toString();		
	}

}

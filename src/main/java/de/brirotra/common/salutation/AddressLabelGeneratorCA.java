package de.brirotra.common.salutation;

import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Canadian generator. It extends the British one and uppercases the whole label.
 */
public class AddressLabelGeneratorCA extends AddressLabelGeneratorGB {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorCA instance = null;
	
	// the locale to use for uppercase operations
	private static final Locale LOCALE = Locale.CANADA;


	public static AddressLabelGeneratorCA getInstance() { 
		if (instance == null) {
			instance = new AddressLabelGeneratorCA();
		}
		return instance;
	}
	
	protected AddressLabelGeneratorCA() {
	}


	private static final String[] COUNTRIES = {"CA"};
	
	/**
	 * Pairs of province or territory name and two-letter code, so the array length must stay even.
	 */
	private static final String[] STATE_REPLACEMENTS = {
		"Alberta",                   "AB",
		"British Columbia",          "BC",
		"Manitoba",                  "MB",
		"New Brunswick",             "NB",
		"Newfoundland and Labrador", "NL",
		"Nova Scotia",               "NS",
		"Northwest Territories",     "NT",
		"Nunavut",                   "NU",
		"Ontario",                   "ON",
		"Prince Edward Island",      "PE",
		"Québec",                    "QC",
		"Saskatchewan",              "SK",
		"Yukon",                     "YT",
		
	};

	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	@Override
    public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Uppercases everything the parent produced, including the name lines. A null label is passed
	 * through.
	 */
	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {
		String addressLabel = super.getAddressLabel(addressData, settings);
		if (addressLabel != null) {
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}


	/**
	 * Generates the country dependent lower part of the address label.
	 * @param addressData all data that is needed for the address generation
	 * @return the lower part of the address label
	 * @throws Exception If an error occurred
	 */
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartCA(addressData, settings);
	}


	/**
	 * City, province and zip share one line separated by spaces, below the street. The static
	 * method uppercases its own parts, so it gives the same casing when called without
	 * getAddressLabel.
	 */
	public static String generateLowerPartCA(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();


		//----------------------------------------------------------------------------------
		// STREET
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		//----------------------------------------------------------------------------------
		// CITY
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		
		// append [newline]
		// if there was something before (street) 
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		//----------------------------------------------------------------------------------
		// STATE or PROVINCE

		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (city != null) {
				result.append(' '); // append SPACE
			}
			else {
				result.append("\n");
			}
			
			state = state.toUpperCase(LOCALE);
			
			// Province may be replaced
			if (state.length() > 2) {
				// Values of two characters or fewer count as codes and skip the lookup. Longer
				// values reach the table already uppercased.
				state = STATE_REPLACEMENT_HELPER.replace(state);
			}
			result.append(state);
		}
		

		//----------------------------------------------------------------------------------
		// ZIP
		
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// append [space] after city or state, otherwise [newline]
		if (zip != null) {
			// A 7-character "K1A 0B1" is left as is. A 6-character "k1a0b1" becomes "k1a 0b1" here
			// and "K1A 0B1" after uppercasing below.
			if (zip.length() == 6) {
				// does zip contain a whitespace?
				boolean containsWhiteSpace = false;
				for (int i = 0; i < zip.length(); i++) {
					char c = zip.charAt(i);
					if (Character.isWhitespace(c)) {
						containsWhiteSpace = true;
						break;
					}
				}
					
				if (! containsWhiteSpace) {
					// zip contains 6 characters but no whitespace
					// so convert from "CXE3Y6" to "CXE 3Y6"
					zip = zip.substring(0, 3) + " " + zip.substring(3);
				}
			}

				
			if (zip != null) {
				if (city != null || state != null) {
					result.append(' '); // append SPACE
				}
				else {
					result.append("\n");
				}
				
				zip = zip.toUpperCase(LOCALE);
				result.append(zip);
			}
		}
		
		
		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY
		
		appendCountryName(result, addressData);
			
		return result.toString();
	}

}

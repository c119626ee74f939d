/*
 * Formats Ethiopian address labels on top of AddressLabelGeneratorUS, replacing the conjunction,
 * the combined salutation prefix and the lower address block. generateLowerPart forwards to the
 * static generateLowerPartET, which writes the street, then zip and city on one line, and leaves
 * the country line to appendCountryName. getInstance creates one instance on first use and returns
 * it afterwards.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorET extends AddressLabelGeneratorUS {

	private static final long serialVersionUID = 1L;
	
	
	private static AddressLabelGeneratorET instance = null;
	
	public static AddressLabelGeneratorET getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorET();
		}
		return instance;
	}
	
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************

	private static final Locale LOCALE = LocaleHelper.fromLanguage("am", "ET");

	private static final String COUNTRIES[] = { "ET" };
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    
    
	protected AddressLabelGeneratorET() {
	}
	
	@Override
    public String getAnd() {
    	return "and";
    }

    @Override
    public String getMaleAndFemaleSalutationPrefix() {
    	// Returns a literal English prefix used when a male and a female person are addressed
    	// together.
    	return "Mr. and Ms.";
    }

    @Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartET(addressData);
	}
	
	/**
	 * STREET
	 * <br>ZIP CITY (city in capitals)
	 * <br>COUNTRY
	 * @param addressData
	 * @return
	 * @throws Exception
	 */
	public static String generateLowerPartET(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();
		
		// add street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}
		
		// add zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
	
		// A break is written only when a street was written and a zip or city follows.
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}
	
		if (zip != null) {
			result.append(zip);
		}
		if (city != null) {
			if (zip != null) {
				result.append(' ');
			}
			// The city is uppercased with the Amharic locale; Ethiopic script has no case, so only
			// Latin letters change, and the zip stays as entered. For example, "1000" and "Addis
			// Ababa" give "1000 ADDIS ABABA".
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		// append country name
		appendCountryName(result, addressData);
	
		return result.toString();
	}

}

/*
 * Formats Finnish address labels, keeping the salutation logic of AddressLabelGeneratorDefault and
 * replacing the lower block. generateLowerPart forwards to the static generateLowerPartFI, which
 * writes the street, then a zip-and-city line in capitals with a country prefix on numeric zips,
 * and passes the builder to appendCountryName. getInstance creates one shared instance on first
 * use.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Address label generator for {@link Locale} "fi_FI".
 */
public class AddressLabelGeneratorFI extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorFI instance = null;
	
	public static AddressLabelGeneratorFI getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorFI();
		}
		return instance;
	}
	
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************
	
	private static final Locale LOCALE = LocaleHelper.fromLanguage("fi", "FI");
	

	private static final String COUNTRIES[] = { "FI" };
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    
	protected AddressLabelGeneratorFI() {
	}
	
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartFI(addressData);
	}

	
	public static String generateLowerPartFI(AddressData addressData) throws Exception {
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
		
		// A line break separates the street from the zip/city line only when both are present.
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}
		
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			// The prefix is added only to zips that StringHelper.isDigitsOnly accepts, so a zip
			// already containing letters is left as it is; e.g. "00100" and "Helsinki" give
			// "FI-00100 HELSINKI".
			if ( StringHelper.isDigitsOnly(zip) ) {
				result.append("FI-");
			}
			result.append(zip);
		}
		if (city != null) {
			// A space is placed between zip and city only when a zip was written; a city on its
			// own starts the line.
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		
		// append country name
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

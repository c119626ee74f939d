/*
 * Formats the lower address block for Denmark and the other two country codes in COUNTRIES, and
 * keeps the salutation logic of AddressLabelGeneratorDefault. getInstance returns one instance,
 * created on first use. generateLowerPart forwards to the static generateLowerPartDK, which writes
 * the street, then a zip-and-city line, and then passes the builder to appendCountryName.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorDK extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Set on the first getInstance call and returned on every later call. The constructor is
	 * protected, so code outside the package and its subclasses reaches the generator only through
	 * getInstance.
	 */
	private static AddressLabelGeneratorDK instance = null;
	
	public static AddressLabelGeneratorDK getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDK();
		}
		return instance;
	}
	
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************

	private static final Locale LOCALE = LocaleHelper.fromLanguage("da", "DK");

	
	private static final String COUNTRIES[] = { "DK", "FO", "GL" };
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    
	protected AddressLabelGeneratorDK() {
	}
	
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartDK(addressData);
	}
	
	public static String generateLowerPartDK(AddressData addressData) throws Exception {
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
		
		// The line break is written only when a street came before and a zip or city follows, so
		// an address without a street starts directly with the zip or city.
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
			// Only the city is uppercased, using Danish rules; the zip is copied as entered, e.g.
			// zip "2100" and city "København" give "2100 KØBENHAVN".
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		
		// append country name
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

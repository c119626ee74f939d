/*
 * Builds the lower address block for Egypt and keeps the salutation handling of
 * AddressLabelGeneratorDefault. getInstance returns one instance, created on first use.
 * generateLowerPart forwards to the static generateLowerPartEG, which puts street, region and zip
 * each on its own line before appendCountryName adds the country.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * address label generator for {@link Locale} "ar_EG"
 */
public class AddressLabelGeneratorEG extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Filled on the first getInstance call and then shared by all later callers.
	 */
	private static AddressLabelGeneratorEG instance = null;
	
	public static AddressLabelGeneratorEG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorEG();
		}
		return instance;
	}
	
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************

	private static final Locale LOCALE = LocaleHelper.fromLanguage("ar", "EG");

	
	private static final String COUNTRIES[] = { "EG" };
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    

	protected AddressLabelGeneratorEG() {
	}
	
	
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartEG(addressData);
	}
	
	
	/**
	 * STREET
	 * <br>GOVERNORATE (in capitals)
	 * <br>ZIP (in capitals)
	 * <br>COUNTRY
	 * @param addressData
	 * @return
	 * @throws Exception
	 */
	public static String generateLowerPartEG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();
		
		// add street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}
		
		// add province, if not available, use city
		String governorate = addressData.getState();
		governorate = StringHelper.trim(governorate);
		// A missing state falls back to the city, so the second line still names a place; if both
		// are absent, the line is skipped entirely.
		if (governorate == null) {
			governorate = addressData.getCity();
			governorate = StringHelper.trim(governorate);
		}
		if (governorate != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			// The value is uppercased with the Arabic Egypt locale; Arabic script has no case, so
			// only Latin letters change.
			governorate = governorate.toUpperCase(LOCALE);
			result.append(governorate);
		}
		
		// add zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// The zip goes on its own line after the region, not beside it; e.g. street "5 Tahrir St",
		// no state, city "Cairo", zip "11511" give "5 Tahrir St\nCAIRO\n11511" before the country.
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		
		// append country name
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

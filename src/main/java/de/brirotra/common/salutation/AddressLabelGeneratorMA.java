/*
 * Builds Moroccan address labels on top of the French generator. The lower part is the street,
 * then a "zip city" line, then the country, and any state value is left out. getAddressLabel
 * uppercases the whole inherited label with the ar-MA locale. One shared instance is handed out by
 * getInstance.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorMA extends AddressLabelGeneratorFR {
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorMA instance = null;


	/* ********************************************************************************************
	 * STATIC
	 */
	
	private static final Locale LOCALE = LocaleHelper.fromLanguage("ar", "MA");

	private static final String[] COUNTRIES = new String[] { "MA" };

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static AddressLabelGeneratorMA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorMA();
		}
		return instance;
	}

	protected AddressLabelGeneratorMA() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}
	
	/**
	 * Uppercasing happens here on the complete label, so the lower part below is built in its
	 * original case.
	 */
	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {
		String addressLabel = super.getAddressLabel(addressData, settings);
		if (addressLabel != null) {
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartMA(addressData, settings);
	}
	
	public static String generateLowerPartMA(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();
		
		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}
		
		// zip/city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// Exactly one newline separates the street from the zip/city line, and only if a street
		// was written. For example, "12 Rue X", "20000" and "Casablanca" give "12 Rue X\n20000
		// Casablanca".
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}			
		}
		if (zip != null) {
			result.append(zip);
		}
		if (city != null) {
			// With no zip, the city starts the line without a leading space.
			if (zip != null) {
				result.append(' ');
			}
			result.append(city);
		}

		// The inherited helper adds the country after the zip/city line.
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

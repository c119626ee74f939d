/*
 * Builds Mexican lower address parts on top of the Spanish generator. The street comes first, then
 * one line holding the zip, the city and ", state", then the country. Zip, city and state are
 * uppercased with the es-MX locale, and the state is also passed through a replacement helper
 * built from the state/abbreviation table. One shared instance is handed out by getInstance.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * mexico
 *
 */
public class AddressLabelGeneratorMX extends AddressLabelGeneratorES {
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorMX instance = null;


	/* ********************************************************************************************
	 * STATIC
	 */

	private static final Locale LOCALE = LocaleHelper.fromLanguage("es", "MX");

	private static final String[] COUNTRIES = new String[] { "MX" };
	
	/**
	 * Flat list of pairs: each even index holds a state name and the next index holds its
	 * abbreviation, e.g. "Jalisco" and "JAL". "Quintana Roo" pairs with "Q ROO", which contains a
	 * space.
	 */
	private static final String[] STATE_REPLACEMENTS = {
        "Aguascalientes", "AGS",
        "Baja California", "BC",
        "Baja California Sur", "BCS",
        "Campeche", "CAM",
        "Coahuila", "COAH",
        "Colima", "COL",
        "Chiapas", "CHIS",
        "Chihuahua", "CHIH",
        "Distrito Federal", "DF",
        "Durango", "DGO",
        "Guanajuato", "GTO",
        "Guerrero", "GRO",
        "Hidalgo", "HGO",
        "Jalisco", "JAL",
        "Mexico", "MEX",
        "Michoacan", "MICH",
        "Morelos", "MOR",
        "Nayarit", "NAY",
        "Nuevo Leon", "NL",
        "Oaxaca", "OAX",
        "Puebla", "PUE",
        "Queretaro", "QRO",
        "Quintana Roo", "Q ROO",
        "San Luis Potosi", "SLP",
        "Sinaloa", "SIN",
        "Sonora", "SON",
        "Tabasco", "TAB",
        "Tamaulipas", "TAMPS",
        "Tlaxcala", "TLAX",
        "Veracruz", "VER",
        "Yucatan", "YUC",
        "Zacatecas", "ZAC"
	};

	/**
	 * Built once from the pairs above with the es-MX locale; generateLowerPartMX calls it on every
	 * state value, whatever its length.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER =
	   new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static AddressLabelGeneratorMX getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorMX();
		}
		return instance;
	}

	protected AddressLabelGeneratorMX() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// The settings are not used by the Mexican layout.
		return generateLowerPartMX(addressData);
	}	

	public static String generateLowerPartMX(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip/city/state
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// One newline separates the street from the zip/city/state line, and only if a street was
		// written.
		if (zip != null || city != null || state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}			
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (city != null) {
			if (zip != null) {
				result.append(' ');
			}			
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		if (state != null) {
    		// The state follows ", " only when zip or city is present. For example, zip "06600",
    		// city "Mexico" and a state give "06600 MEXICO, " and then the state.
    		if (zip != null || city != null) {
    			result.append(", ");
    		}    			
			// The state is uppercased before replacement, so the helper receives e.g. "JALISCO"
			// rather than the mixed-case spelling used in the table.
			state = state.toUpperCase(LOCALE);
			state = STATE_REPLACEMENT_HELPER.replace(state);
			result.append(state);
		}

		// The inherited helper adds the country after the zip/city/state line.
		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

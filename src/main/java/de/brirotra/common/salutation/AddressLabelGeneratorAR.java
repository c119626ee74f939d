package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Handles only "AR"; only the lower part of the label is overridden here.
 */
public class AddressLabelGeneratorAR
extends AddressLabelGeneratorES
{
	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorAR instance = null;


	public static AddressLabelGeneratorAR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorAR();
		}
		return instance;
	}


	protected AddressLabelGeneratorAR() {
	}


	// Country specific definitions

	private static final Locale LOCALE = LocaleHelper.fromLanguage("es", "AR");

	// countries that are handled here
	private static final String[] COUNTRIES = { "AR" };

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartAR(addressData);
	}


	/**
	 * Layout is street, then zip and city on one line, then the country for international
	 * addresses. Street "Calle 1 100", zip "b1900abc", city "La Plata" gives "Calle 1
	 * 100\nB1900ABC La Plata".
	 */
	public static String generateLowerPartAR(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// append street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// append new line before zip / city
		if ((zip != null || city != null) && result.length() > 0) {
			result.append("\n");
		}

		// append zip
		if (zip != null) {
			// Letter postcodes are upper-cased with the es_AR locale.
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// append city
		if (city != null) {
			// Append space between zip and city.
			// But only if zip was not null,
			// since otherwise the city starts the line.
			if (zip != null) {
				result.append(' ');
			}
			result.append(city);
		}

		// append country
		appendCountryName(result, addressData);

		return result.toString();
	}

}

/*
 * Builds the lower part of Brazilian address labels on three lines: the street, then city and
 * state joined by a hyphen, then the zip code, followed by the optional country line from the
 * inherited appendCountryName. getInstance returns one lazily created shared object, which
 * getCountries ties to the code BR. The state is upper-cased with the pt-BR locale and then passed
 * through a helper built from a table of state names and their two-letter codes.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Generator for Brazil.
 */
public class AddressLabelGeneratorBR extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorBR instance = null;

	// the locale to use for uppercase operations
	private static final Locale LOCALE = LocaleHelper.fromLanguage("pt", "BR");


	public static AddressLabelGeneratorBR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorBR();
		}
		return instance;
	}

	protected AddressLabelGeneratorBR() {
	}


	private static final String[] COUNTRIES = {"BR"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Generates the country dependent lower part of the address label.
	 * @param addressData all data that is needed for the address generation
	 * @return the lower part of the address label
	 * @throws Exception If an error occurred
	 */
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartBR(addressData);
	}


	/**
	 * Entries alternate, each state name followed by its two-letter code.
	 */
	private static final String[] STATE_REPLACEMENTS = {
			"Acre",                "AC",
			"Alagoas",             "AL",
			"Amazonas",            "AM",
			"Amapá",               "AP",
			"Bahia",               "BA",
			"Ceará",               "CE",
			"Distrito Federal",    "DF",
			"Espírito Santo",      "ES",
			"Goiás",               "GO",
			"Maranhão",            "MA",
			"Minas Gerais",        "MG",
			"Mato Grosso do Sul",  "MS",
			"Mato Grosso",         "MT",
			"Pará",                "PA",
			"Paraíba",             "PB",
			"Pernambuco",          "PE",
			"Piauí",               "PI",
			"Paraná",              "PR",
			"Rio de Janeiro",      "RJ",
			"Rio Grande do Norte", "RN",
			"Rondônia",            "RO",
			"Roraima",             "RR",
			"Rio Grande do Sul",   "RS",
			"Santa Catarina",      "SC",
			"Sergipe",             "SE",
			"São Paulo",           "SP",
			"Tocantins",           "TO",
	};

	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	public static String generateLowerPartBR(AddressData addressData) throws Exception {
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
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// append [newline]
		// if there was something before (street)
		if ((state != null || city != null) && result.length() > 0) {
			// The newline only separates this line from a street already written, so a label
			// without a street starts with the city.
			result.append("\n");
		}

		if (city != null) {
			result.append(city);
		}
		if (state != null) {
			if (city != null) {
				// The hyphen appears only when both parts are present, as in Recife-PE, and a
				// state without a city is written without it.
				result.append('-');
			}
			// Upper-casing runs before the table lookup, so the helper receives the state in
			// capitals, for example SÃO PAULO.
			state = state.toUpperCase(LOCALE);
			state = STATE_REPLACEMENT_HELPER.replace(state);
			result.append(state);
		}

		//----------------------------------------------------------------------------------
		// ZIP

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// append [newline]
		// if there was something before (street, city or state)
		if (zip != null) {
			if (result.length() > 0) {
				// The zip always gets its own line when anything precedes it, so a label holding
				// only a zip has no leading newline.
				result.append("\n");
			}

			// Only an all-digit zip of exactly eight characters is reformatted: 01310100 becomes
			// 01310-100, while 01310-100 or a seven-digit value is written unchanged.
			if (zip.length() == 8 && StringHelper.isDigitsOnly(zip)) {
				final int pos = 5;

				// format 8 digits as "12345-678"
				result.append(zip.substring(0, pos));
				result.append('-');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY

		appendCountryName(result, addressData);

		return result.toString();
	}

}

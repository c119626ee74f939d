package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Generator for India
 *
 */
public class AddressLabelGeneratorIN extends AddressLabelGeneratorGB {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorIN instance = null;

	private static final String[] COUNTRIES = new String[] {
		"IN"
	};


	public static AddressLabelGeneratorIN getInstance() {
		// Die instance wird nur einmalig instanziert (Singleton)
		// Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
		if (instance == null) {
			instance = new AddressLabelGeneratorIN();
		}
		return instance;
	}


	protected AddressLabelGeneratorIN() {
	}



	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartIN(addressData);
	}


	/**
	 * Replaces the British layout: street, city, state and zip, each on its own line in that
	 * order. All keep their entered case, and the zip gets no inserted space. Salutations come
	 * from AddressLabelGeneratorGB.
	 */
	public static String generateLowerPartIN(AddressData addressData)
    throws Exception {
		StringBuilder result = new StringBuilder();

		// 1st line: Street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if ( street != null ) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(street);
		}


		// 2nd line: City
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// Every part checks for earlier content, so whichever part is present first has no newline
		// before it, and missing parts leave no gap.
		if ( city != null ) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// 3rd line: State
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		// 4th line: Zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if ( zip != null ) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}
}

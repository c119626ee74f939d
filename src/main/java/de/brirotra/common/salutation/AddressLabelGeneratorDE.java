package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Generator for DE, AT, CH and LI. It builds German salutations with special forms for head of
 * state and chancellor, and a lower part of street, then zip and city.
 */
public class AddressLabelGeneratorDE extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorDE instance = null;

	// the locale to use for uppercase operations
	private static final Locale LOCALE = Locale.GERMAN;

	public static final String AND = "und";
	public static final String MALE_SALUTATION = "Herrn";
	public static final String FEMALE_SALUTATION = "Frau";
	public static final String MALE_AND_FEMALE_SALUTATION = "Herrn und Frau";


	public static AddressLabelGeneratorDE getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDE();
		}
		return instance;
	}

	protected AddressLabelGeneratorDE() {
	}


	private static final String[] COUNTRIES = {"DE", "AT", "CH", "LI"};


	@Override
    public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String getAnd() {
		return AND;
	}

	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return MALE_AND_FEMALE_SALUTATION;
	}


	/**
	 * Returns null without a person. Otherwise the salutation line or lines come first, followed
	 * by the name with degree and mandate.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson,
			AddressLabelSettings settings) {

		if (person == null) {
			// without a person there is no salutation
			return null;
		}



		StringBuilder salutation = new StringBuilder(200);

		String addressTypeSeparator = getAddressSeparator(person, address, isSecondPerson);

		Gender gender = person.getGenderAsGender();

		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();
		AdminTitleAnalyzer adminTitleAnalyzer = null;

		// The admin title is analysed only for the first person. A second person therefore never
		// gets a title salutation or the extra title line.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// A) SPECIAL CASE: Salutation for HEAD OF STATE - President:
		if (AdminTitleAnalyzer.isBundespraesident(adminTitle)) {
			if (gender == Gender.MALE) {
				salutation.append("Herrn Bundespräsidenten");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Frau Bundespräsidentin");
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append("Bundespräsident");
			}
			else {
				salutation.append("Bundespräsident");
			}
			// The head of state's name goes on the line below the title salutation.
			salutation.append("\n");
			String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
			salutation.append(name);
		}
		// B) SPECIAL CASE: Salutation for HEAD OF GOVERNMENT - Chancellor
		//    (not for the second person):
		else if (AdminTitleAnalyzer.isBundeskanzler(adminTitle) && !isSecondPerson) {
			if (gender == Gender.MALE) {
				salutation.append("Herrn Bundeskanzler");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Frau Bundeskanzlerin");
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append("Bundeskanzler");
			}
			else {
				salutation.append("Bundeskanzler");
			}
			// The chancellor's name goes on the line below the title salutation.
			salutation.append("\n");
			String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
			salutation.append(name);
		}
		// C) NORMAL CASE (no president, no chancellor)
		else {

			if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
				salutation.append(adminTitleAnalyzer.getSalutation());

				// "Herrn" or "Frau" is added on its own line below the title salutation, but only
				// when the nobility gives no form of address.
				if (nobilityAnalyzer.getNobilityInAddress() == null) {
					String genderSalutation = getGenderSalutation(gender);

					if (StringHelper.isNotEmpty(genderSalutation)) {
						// append [newline]
						salutation.append("\n");

						salutation.append(genderSalutation);

						// separate the gender salutation from the name by a space
						addressTypeSeparator = " ";
					}
				}
			}
			else if (nobilityAnalyzer.getSalutationInAddress() != null) {
				salutation.append(nobilityAnalyzer.getSalutationInAddress());
			}
			else {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append(genderSalutation);
				}
			}

			if (salutation.length() > 0) {
				// The separator is the value from getAddressSeparator, or a single space after a
				// gender salutation that follows a title. With no salutation, nothing is added and
				// the name starts the text.
				salutation.append(addressTypeSeparator);
			}

			String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
			salutation.append(name);

			// Add the admin title to the end of the address salutation,
			// if the admin title has an extra line.

			if ( (adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null) ) {
				// The full admin title is repeated on its own line when the analyzer reports an
				// extra line.
				salutation.append("\n");
				salutation.append(adminTitle);
			}
		}

		return salutation.toString();
	}


	/**
	 * Only male and female map to "Herrn" and "Frau". Other genders give null, so no salutation
	 * line is written.
	 */
	private String getGenderSalutation(Gender gender) {
		String genderSalutation = null;
		if (gender == Gender.MALE) {
			genderSalutation = MALE_SALUTATION;
		}
		else if (gender == Gender.FEMALE) {
			genderSalutation = FEMALE_SALUTATION;
		}
		return genderSalutation;
	}


	/**
	 * Generates the country dependent lower part of the address label.
	 * @param addressData all data that is needed for the address generation
	 * @return the lower part of the address label
	 * @throws Exception If an error occurred
	 */
	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartDE(addressData, settings);
	}


	public static String generateLowerPartDE(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();


		//----------------------------------------------------------------------------------
		// STREET AND OPTIONAL ZIP AND CITY

		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		String zip = addressData.getZip();
		String city = addressData.getCity();
		zip = StringHelper.trim(zip);
		city = StringHelper.trim(city);

		if ((zip != null || city != null) && result.length() > 0) {

			// The extra newline leaves an empty line above zip and city. This happens only with
			// the setting on, country "DE" and a domestic address, so AT, CH and LI never get it.
			if ( settings.isEmptyLineBeforeGermanCity() &&
				"DE".equals(addressData.getCountryPK()) &&
				 !addressData.isInternational() ) {
				// append an extra NEW LINE before the DE city,
			    // if the empty line setting is on,
				// the country is Germany and the address is not international

				result.append("\n");
			}

			// append [newline]
			// if there was something before (street)
			result.append("\n");
		}
		boolean space = false;

		if (zip != null) {
			result.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				result.append(' ');
			}

			// Only international addresses get an uppercased city, e.g. "MÜNCHEN". Domestic ones
			// keep "München".
			if (addressData.isInternational()) {
				result.append(city.toUpperCase(LOCALE));
			}
			else {
				result.append(city);
			}

		}

		//----------------------------------------------------------------------------------
		// OPTIONAL COUNTRY

		appendCountryName(result, addressData);

		return result.toString();
	}

}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorUS extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;


	// singleton
	private static AddressLabelGeneratorUS instance = null;
	public static AddressLabelGeneratorUS getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorUS();
		}
		return instance;
	}

	/**
	 * Constructor has protected access, because this class is a singleton.
	 * For a singleton no instances of this class must be created, except the one
	 * that is created in {@link AddressLabelGeneratorUS#getInstance()}.
	 */
	protected AddressLabelGeneratorUS() {}



	/** LOCALE is used for transform state and ZIP to uppercase */
	private static final Locale LOCALE = Locale.US;


	/** The countries for which this generator is used */
	private static final String[] COUNTRIES = {"US", "UM", "VI", "AS"};
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/** Mapping from full names to abbreviations of american states */
	private static final String[] STATE_REPLACEMENTS = new String[] {
		"Alabama", "AL",
		"Alaska", "AK",
		"American Samoa", "AS",
		"Arizona", "AZ",
		"Arkansas", "AR",
		"California", "CA",
		"Colorado", "CO",
		"Connecticut", "CT",
		"Delaware", "DE",
		"District of Columbia", "DC",
		"Federated States of Micronesia", "FM",
		"Florida", "FL",
		"Georgia", "GA",
		"Guam", "GU",
		"Hawaii", "HI",
		"Idaho", "ID",
		"Illinois", "IL",
		"Indiana", "IN",
		"Iowa", "IA",
		"Kansas", "KS",
		"Kentucky", "KY",
		"Louisiana", "LA",
		"Maine", "ME",
		"Marshall Islands", "MH",
		"Maryland", "MD",
		"Massachusetts", "MA",
		"Michigan", "MI",
		"Minnesota", "MN",
		"Mississippi", "MS",
		"Missouri", "MO",
		"Nebraska", "NE",
		"Nevada", "NV",
		"New Hampshire", "NH",
		"New Jersey", "NJ",
		"New Mexico", "NM",
		"New York", "NY",
		"North Carolina", "NC",
		"North Dakota", "ND",
		"Northern Mariana Islands", "MP",
		"Ohio", "OH",
		"Oklahoma", "OK",
		"Oregon", "OR",
		"Palau", "PW",
		"Pennsylvania", "PA",
		"Puerto Rico", "PR",
		"Rhode Island", "RI",
		"South Carolina", "SC",
		"South Dakota", "SD",
		"Montana", "MT",
		"Tennessee", "TN",
		"Texas", "TX",
		"Utah", "UT",
		"Vermont", "VT",
		"Virgin Islands", "VI",
		"Virginia", "VA",
		"Washington", "WA",
		"West Virginia", "WV",
		"Wisconsin", "WI",
		"Wyoming", "WY"
	};

	/**
	 * STATE_REPLACEMENTS alternates full name and abbreviation, so the array has to keep an even
	 * length.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(
		STATE_REPLACEMENTS,
		LOCALE
	);


	public static final String AND = "and";

	public static final String MALE_SALUTATION = "Mr.";
	public static final String FEMALE_SALUTATION = "Ms.";


	@Override
	public String getAnd() {
		return AddressLabelGeneratorUS.AND;
	}


	public static final String MALE_AND_FEMALE_SALUTATION = "Mr. and Ms.";

	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return MALE_AND_FEMALE_SALUTATION;
	}


	/**
	 * <p>
	 * Salutation contains of 3 parts:
	 * <ol>
	 *   <li>Salutation of prenominal administrative titles, of nobility or just gender salutation (Mr./Ms.)</li>
	 *   <li>name of degree and mandate</li>
	 *   <li>administrative title as extra line</li>
	 * </ol>
	 * </p>
	 *
	 * <p>
	 * The administrative title is ignored for the second person.
	 * A relevant degree replaces the gender salutation.
	 * </p>
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson, AddressLabelSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		String addressTypeSeparator = " ";

		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// The admin title is analysed only for the first person. The second person therefore never
		// gets an admin-title prefix or extra line.
		if (adminTitle != null && ! isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// has person administrative title in prename position?
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {  // YES!
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");  // space between administrative title and degree

			// Under an admin-title salutation, the gender salutation is added on a new line only
			// when there is no nobility in the address and no relevant degree. Example: admin
			// salutation, then "\nMr." and the name.
			if (
					(nobilityAnalyzer.getNobilityInAddress() == null)
					&&
					(degreeAnalyzer == null || ! degreeAnalyzer.isRelevantDegree())
			){
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}

		// has person a nobility in prename or postname position?
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}

		// person without nobility
		else {

			// Nothing is appended in this branch, so the salutation stays empty and the name opens
			// it.
			if (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
				// if there is a relevant title, this replaces the gender salutation
				addressTypeSeparator = "";
			}
			else {
				// if no other title or salutation exists, use gender salutation
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append(genderSalutation);
				}
			}
		}

		// combine all pieces of the address: title, name, extra line
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		String name = NameGenerator.getNameWithDegreeAndMandate(
			person,
			settings,
			nobilityAnalyzer
		);
		salutation.append(name);

		// The analyzer's extra line only decides whether a line is added. The raw adminTitle text
		// is what gets printed.
		if ( (adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null) ) {
			salutation.append("\n");
			salutation.append(adminTitle);
		}
		return salutation.toString();
	}


	/**
	 * @return  "Mr." or "Ms." from gender, otherwise null
	 */
	private String getGenderSalutation(Gender gender) {
		// Returns null for every gender other than MALE and FEMALE, including null. Callers check
		// isNotEmpty before appending.
		String genderSalutation = null;
		if (gender == Gender.MALE) {
			genderSalutation = MALE_SALUTATION;
		}
		else if (gender == Gender.FEMALE) {
			genderSalutation = FEMALE_SALUTATION;
		}
		return genderSalutation;
	}


	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartUS(addressData);
	}


	/**
	 * USA
	 *
	 * <pre>
	 * ACME
	 * 123 Main Street
	 * Springfield IL 62701
	 * UNITED STATES
	 * </pre>
	 */
	public static String generateLowerPartUS(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			// The city is printed as entered. Only state and ZIP are upper-cased.
			result.append(city);
		}


		// Some ZIPs already contain the state, e.g. "MO 65202".
		// If the ZIP starts with two letters, the state is not printed separately.

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// true if the first two characters of the ZIP are letters
		boolean zipContainsState =
				(zip != null)
				&&
				(zip.length() >= 2)
				&&
				(Character.isLetter(zip.charAt(0)))
				&&
				(Character.isLetter(zip.charAt(1)))
				;

		// state is only printed if the ZIP does not contain it; long state names are replaced by their abbreviation
		String state = null;
		// The state joins the city line after a space, or starts a new line when there is no city.
		if (!zipContainsState) {
			state = addressData.getState();
			state = StringHelper.trim(state);
			if (state != null) {
				if (city != null) {
					result.append(' ');
				}
				else {
					result.append("\n");
				}
				state = state.toUpperCase(LOCALE);
				// Two-letter codes are kept as they are. Longer names are looked up in
				// STATE_REPLACEMENTS, e.g. "California" maps to "CA".
				if (state.length() > 2) {
					state = STATE_REPLACEMENT_HELPER.replace(state);
				}
				result.append(state);
			}
		}

		if (zip != null) {
			// The ZIP follows city or state after a space, as in "Springfield IL 62701". When both
			// are absent, it starts its own line.
			if ( (city == null) && (state == null) ) {
				result.append("\n");
			}
			else {
				result.append(' ');
			}
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

} // end class

/*
 * Produces French address labels for the codes in COUNTRIES: a salutation with "M." or "Mme." and
 * the name, and a lower block of street and zip-city in capitals. getAddressSalutation reads
 * degree, admin title and nobility through their analyzers, takes the first matching salutation
 * branch, then appends the name from NameGenerator. generateLowerPartFR uppercases the street and
 * shortens "SAINT", and for long streets it applies the abbreviation list through
 * STREET_REPLACEMENT_HELPER before appendCountryName completes the block. getInstance creates one
 * shared instance on first use.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorFR extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorFR instance = null;

	public static AddressLabelGeneratorFR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorFR();
		}

		return instance;
	}


	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************

	private static final Locale LOCALE = Locale.FRENCH;

	private static final String COUNTRIES[] = { "FR", "PF", "TF", "NC", "BL", "MF", "PM", "WF", "GF", "GP", "MQ", "YT", "RE" };
	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

    public static final String AND = "et";

	public static final String MALE_SALUTATION = "M.";
	public static final String FEMALE_SALUTATION = "Mme.";
	/**
	 * Evaluates to "M. et Mme.", the value returned by getMaleAndFemaleSalutationPrefix.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = MALE_SALUTATION + " " + AND + " " + FEMALE_SALUTATION;

	/**
	 * Entries alternate between a full French term and its short form, e.g. "AVENUE" followed by
	 * "AV". The whole array is handed to AbbreviationReplaceHelper together with the French
	 * locale.
	 */
	private static final String[] STREET_REPLACEMENTS = new String[] {
			"ALLEE",
			"ALL",
			"AVENUE",
			"AV",
			"BOULEVARD",
			"BD",
			"CENTRE",
			"CTRE",
			"CENTRE COMMERCIAL",
			"CCAL",
			"IMMEUBLE",
			"IMM",
			"IMPASSE",
			"IMP",
			"IEU DIT",
			"LD",
			"LOTISSEMENT",
			"LOT",
			"PASSAGE",
			"PAS",
			"PLACE",
			"PL",
			"RESIDENCE",
			"RES",
			"ROND-POINT",
			"RPT",
			"ROUTE",
			"RTE",
			"SQUARE",
			"SQ",
			"VILLAGE",
			"VLGE",
			"ZONE D\u2019ACTIVITE",
			"ZA",
			"ZONE D\u2019AMENAGEMENT CONCERTE",
			"ZAC",
			"ZONE D\u2019AMENAGEMENT DIFFERE",
			"ZAD",
			"ZONE INDUSTRIELLE",
			"ZI",
	};

	/**
	 * Built once when the class loads. STREET_REPLACEMENTS must already be set at that point,
	 * which its earlier declaration ensures.
	 */
	private static final AbbreviationReplaceHelper STREET_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STREET_REPLACEMENTS, LOCALE);


	protected AddressLabelGeneratorFR() {
	}

    @Override
    public String getAnd() {
    	return AND;
    }

	@Override
    public String getMaleAndFemaleSalutationPrefix() {
    	return MALE_AND_FEMALE_SALUTATION;
    }

    @Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson, AddressLabelSettings settings) {
		StringBuilder salutation = new StringBuilder(200);
		String addressTypeSeparator = " ";

		// get plain values of relevant fields
		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		// analyze degree
		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		// analyze adminTitle
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		if (adminTitle != null) {
			// Don't analyze adminTitle for second address or person.
			// Otherwise we add the complete address of the admin person as extra line to the address.
			if (!isSecondPerson) {
				adminTitleAnalyzer = new AdminTitleAnalyzer();
				adminTitleAnalyzer.analyze(adminTitle);
			}
		}

		// analyze nobility
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		// The nobility analyzer is run even for a null nobility, because the branches below and
		// NameGenerator read from it.
		nobilityAnalyzer.analyze(nobility);

		// assemble address salutation
		if ( adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null ) {
			// salutation is not null, as Prof., Prof. Dr. etc

			// first line: salutation
			salutation.append(adminTitleAnalyzer.getSalutation());
			// If a gender salutation follows, it goes on the next line after this space, giving
			// title, " \nMme. ", then the name.
			salutation.append(" ");

			/* Wenn der Nobility-Zusatz angezeigt wird, dann KEINE Gender-Anrede anzeigen.
			 */
			if (nobilityAnalyzer.getNobilityInAddress() == null) {
				// Gender salutations appear here only when no nobility is shown; a relevant degree
				// does not suppress them in this branch.
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}

		else if ( nobilityAnalyzer.getSalutationInAddress() != null ) {
			// at least salutation from nobility
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}

		else if ( degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree() ) {
			/* The normal cases (Titel ignoriert)
			 * Beispiele: Berufsbezeichung=Dr. wird dann nicht als Anrede verwendet ("An Dr. ...") sondern vor den Namen gesetzt ("An Prof Dr ...")
			 * Nur wenn noch a,b,c,... am Beruf stehen wird das auch an die Anrede gesetzte: Dr. h.c.
			 */
			addressTypeSeparator = "";
		}
		else {

            // This is reached only when there is no admin-title salutation, no nobility salutation
            // and no relevant degree. A relevant degree instead leaves the salutation empty, so no
            // "M." or "Mme." comes before the name.
            String genderSalutation = getGenderSalutation(gender);
            if (StringHelper.isNotEmpty(genderSalutation)) {
                salutation.append(genderSalutation);
            }
		}

		// In the relevant-degree branch the builder is still empty, so its empty separator is
		// never appended. For example, a male with no title gives "M." + " " + name.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// name with degree and nobility mandate
		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);


		// add adminTitle as extra line
		if ((adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null)) {
			// Only the first person's admin title is added, because the analyzer is left null when
			// isSecondPerson is true.
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}

	/**
	 * Returns null for any gender other than MALE and FEMALE; callers check the result with
	 * StringHelper.isNotEmpty before appending.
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



	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		return generateLowerPartFR(addressData, settings);
	}


	public static String generateLowerPartFR(AddressData addressData, AddressLabelSettings settings) throws Exception {
		StringBuilder result = new StringBuilder();

		// add street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if ( street != null ) {
			street = street.toUpperCase(LOCALE);
			// replaceAll treats "SAINT" as a regular expression and replaces every occurrence,
			// including inside longer words: "RUE SAINT HONORE" becomes "RUE ST HONORE" and
			// "SAINTE" becomes "STE".
			street = street.replaceAll("SAINT", "ST");
			// abbreviate long street names
			if ( street.length() > 38 ) {
				// Abbreviation runs only after the SAINT step, and only if the uppercased street
				// is still longer than 38 characters; shorter streets keep their full terms.
				street = STREET_REPLACEMENT_HELPER.replace(street);
			}
			result.append(street);
		}

		// add zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// The street and the zip/city line are separated only when both exist.
		if ( zip != null || city != null ) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		// Records whether a zip was written, so the city follows it after exactly one space, or
		// starts the line when there is no zip.
		boolean space = false;
		if ( zip != null ) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
			space = true;
		}
		if ( city != null ) {
			city = city.toUpperCase(LOCALE);
			// The city gets the same SAINT shortening as the street, e.g. "SAINT-ETIENNE" becomes
			// "ST-ETIENNE"; no length-based abbreviation is applied to it.
			city = city.replaceAll("SAINT", "ST");
			if ( space ) {
				result.append(' ');
			}
			result.append(city);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}

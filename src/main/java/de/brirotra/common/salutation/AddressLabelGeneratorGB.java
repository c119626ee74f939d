/*
 * Builds salutation and address lines of labels for the countries in COUNTRIES, and is the parent
 * of the IE and IN generators. getAddressSalutation picks one prefix in a fixed priority order and
 * adds the name from NameGenerator. The prefix is an admin-title salutation, a nobility salutation
 * or the English gender word. generateLowerPart ignores the settings and calls the static
 * generateLowerPartGB. That method prints street, upper-cased town and a spaced postcode on
 * separate lines, adds the state only when town and postcode are both missing, and ends with the
 * inherited appendCountryName.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Generator for Great Britain
 *
 */
public class AddressLabelGeneratorGB extends DefaultAddressLabelGenerator {

    private static final long serialVersionUID = 1L;

    /**
     * Set on the first getInstance call, then reused.
     */
    private static AddressLabelGeneratorGB instance = null;

    private static final Locale LOCALE = Locale.UK;

    private static final String[] COUNTRIES = new String[] {
            "GB",
            "AI",
            "BM",
            "KY",
            "FK",
            "GI",
            "IO",
            "MS",
            "PN",
            "GS",
            "SH",
            "TC",
            "VG",
    };

	/**
	 * English joining word and combined prefix, exposed to the parent class through getAnd and
	 * getMaleAndFemaleSalutationPrefix.
	 */
	public static final String AND = "and";

	public static final String MALE_SALUTATION = "Mr";

	public static final String FEMALE_SALUTATION = "Ms";

	public static final String MALE_AND_FEMALE_SALUTATION = "Mr and Ms";


    public static AddressLabelGeneratorGB getInstance() {
        // Die instance wird nur einmalig instanziert (Singleton)
        // Der Generator hat keinen Zustand, mehrere Threads können die gleiche Instanz verwenden, ohne sich gegenseitig zu beeinflussen.
        if (instance == null) {
            instance = new AddressLabelGeneratorGB();
        }
        return instance;
    }


    protected AddressLabelGeneratorGB() {
    }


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
	 * Prefix priority: an admin title whose analyzer yields a salutation wins, then a nobility
	 * salutation, then a relevant degree, which leaves the prefix empty, then the gender word.
	 * Unknown gender with none of these gives the bare name.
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
		// The degree analyzer exists only for a non-null degree, which is why every later
		// isRelevantDegree call is guarded by a null check.
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// *** Übermittelten AdminTitle nicht verwenden, wenn es sich um die zweite Person einer Gruppenanrede handelt.
		// *** Ansonsten würde der AdminTitle doppelt verwendet.
		// *** AdminTitle wird schon als Titel der Gruppenanrede gesetzt.
		if (adminTitle != null && ! isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Always created, even for a null nobility, because it is consulted in the branches below
		// and passed to NameGenerator.
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			// Das Geschlecht wird nur ausgegeben, wenn kein Adel und keine relevanten Grade vorliegen
			if (
				nobilityAnalyzer.getNobilityInAddress() == null &&
				!(degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree())
			) {
				// Under an admin-title salutation, the gender word goes on its own line, and only
				// when the address has no nobility form and no relevant degree.
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}

		}
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		else if (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
			addressTypeSeparator = "";
		}
		else {
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}

		// The separator follows only a non-empty prefix, so a name without a prefix gets no
		// leading space.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// NameGenerator receives the nobility analyzer so the name can be built with the same
		// nobility result used for the prefix.
		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);

		// When the analyzer reports an extra line, the person's unchanged admin title string is
		// printed on a new line below the name.
		if ( adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null ) {
			salutation.append("\n");
			salutation.append(adminTitle);
		}
		return salutation.toString();
	}

	/**
	 * @param gender
	 * @return a <code>String</code> containing the gender specific salutation as is eg. "Ms" or "Mr" or <code>null</code>, if the gender is unknown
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
        // Only the address data is passed on; the settings do not affect the British lower part.
        return generateLowerPartGB(addressData);
    }

    public static String generateLowerPartGB(AddressData addressData)
    throws Exception {
        StringBuilder result = new StringBuilder();

        // 1st line: Street
        String street = addressData.getStreet();
        street = StringHelper.trim(street);
        if ( street != null ) {
            result.append(street);
        }


        // 2nd line: City
        String city = addressData.getCity();
        city = StringHelper.trim(city);
        if ( city != null ) {
            // Each line checks the builder first, so a break is only written between two printed
            // lines and never at the start.
            if (result.length() > 0) {
                result.append("\n");
            }
            city = city.toUpperCase(LOCALE);
            result.append(city);
        }


        // 3rd line: Postcode

        String zip = addressData.getZip();
        zip = StringHelper.trim(zip);
        if ( zip != null ) {
            if (result.length() > 0) {
                result.append("\n");
            }
            zip = zip.toUpperCase(LOCALE);

            // Postcodes of five or more characters without any space get one before the last three
            // characters. For example, "sw1a1aa" is upper-cased to "SW1A1AA" and becomes "SW1A
            // 1AA". Shorter or already spaced codes only change case.
            if (    zip.length() >= 5
                 && zip.indexOf(' ') == -1
               )
            {
                // insert a space before the last 3 characters
                int pos = zip.length() - 3;
                zip = zip.substring(0, pos) + " " + zip.substring(pos);
            }
            result.append(zip);
        }


        // 4. line: State
        // Only when neither City nor Postcode is present.
        if (city == null && zip == null) {
            String state = addressData.getState();
            state = StringHelper.trim(state);
            if (state != null) {
                if (result.length() > 0) {
                    result.append("\n");
                }
                result.append(state);
            }
        }


        // Added last, after whichever of city, postcode or state lines were written.
        appendCountryName(result, addressData);


        return result.toString();
    }

}

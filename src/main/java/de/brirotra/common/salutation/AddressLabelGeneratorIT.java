/*
 * Builds Italian address labels and salutations. The lower part is built in this order: the
 * street, then zip, city and province on one line, then the country, and the result is uppercased
 * with the Italian locale. Province names longer than two characters go through a replacement
 * helper built from the name/code table. getAddressLabel also uppercases whatever the inherited
 * generator produces. The salutation uses an administrative title, a nobility form or the gender,
 * in that order of preference, followed by the name. One shared instance is handed out by
 * getInstance.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * italy
 *
 */
public class AddressLabelGeneratorIT extends DefaultAddressLabelGenerator {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance, created on the first getInstance call and returned on every later call.
	 */
	private static AddressLabelGeneratorIT instance = null;

	/* ********************************************************************************************
	 * STATIC
	 */

	private static final Locale LOCALE = LocaleHelper.fromLanguage("it", "IT");

	/**
	 * Country codes this generator answers for, as returned by getCountries.
	 */
	private static final String[] COUNTRIES = new String[] { "IT" };

	/**
	 * Flat list of pairs: each even index holds a province name and the next index holds its code.
	 * Several spellings share a code, e.g. "Roma" and "Rome" both pair with "RM", and "Massa",
	 * "Carrara" and "Massa-Carrara" all pair with "MS".
	 */
	private static final String[] STATE_REPLACEMENTS = {
        "Agrigento",             "AG",
        "Alessandria",           "AL",
        "Ancona",                "AN",
        "Aosta",                 "AO",
        "Arezzo",                "AR",
        "Ascoli Piceno",         "AP",
        "Asti",                  "AT",
        "Avellino",              "AV",
        "Bari",                  "BA",
        "Barletta-Andria-Trani", "BT",
        "Belluno",               "BL",
        "Benevento",             "BN",
        "Beneventum",            "BN",
        "Bergamo", 	             "BG",
        "Biella",                "BI",
        "Bologna",               "BO",
        "Bolzano",               "BZ",
        "Brescia",               "BS",
        "Brindisi",              "BR",
        "Cagliari",              "CA",
        "Caltanissetta",         "CL",
        "Campobasso",            "CB",
        "Carbonia-Iglesias",     "CI",
        "Caserta",               "CE",
        "Catania",               "CT",
        "Catanzaro",             "CZ",
        "Chieti",                "CH",
        "Como",                  "CO",
        "Cosenza",               "CS",
        "Cremona",               "CR",
        "Crotone",               "KR",
        "Cuneo",                 "CN",
        "Enna",                  "EN",
        "Fermo",                 "FM",
        "Ferrara",               "FE",
        "Florence",              "FI",
        "Foggia",                "FG",
        "Forlì-Cesena",          "FC",
        "Frosinone",             "FR",
        "Genoa",                 "GE",
        "Gorizia",               "GO",
        "Grosseto",              "GR",
        "Imperia",               "IM",
        "Isernia",               "IS",
        "La Spezia",             "SP",
        "L'Aquila",              "AQ",
        "Latina",                "LT",
        "Lecce",                 "LE",
        "Lecco",                 "LC",
        "Livorno",               "LI",
        "Leghorn",               "LI",
        "Lodi",                  "LO",
        "Lucca",                 "LU",
        "Macerata",              "MC",
        "Mantua",                "MN",
        "Massa and Carrara",     "MS",
        "Massa-Carrara",         "MS",
        "Massa",                 "MS",
        "Carrara",               "MS",
        "Matera",                "MT",
        "Medio Campidano",       "VS",
        "Messina",               "ME",
        "Milan",                 "MI",
        "Modena",                "MO",
        "Monza and Brianza",     "MB",
        "Monza-Brianza",         "MB",
        "Monza e della Brianza", "MB",
        "Naples",                "NA",
        "Napoli",                "NA",
        "Novara",                "NO",
        "Nuoro",                 "NU",
        "Ogliastra",             "OG",
        "Olbia-Tempio",          "OT",
        "Oristano",              "OR",
        "Padua",                 "PD",
        "Palermo",               "PA",
        "Parma",                 "PR",
        "Pavia",                 "PV",
        "Perugia",               "PG",
        "Pesaro and Urbino",     "PU",
        "Pesaro-Urbino",         "PU",
        "Pesaro e Urbino",       "PU",
        "Pescara",               "PE",
        "Piacenza",              "PC",
        "Pisa",                  "PI",
        "Pistoia",               "PT",
        "Pordenone",             "PN",
        "Potenza",               "PZ",
        "Prato",                 "PO",
        "Ragusa",                "RG",
        "Ravenna",               "RA",
        "Reggio Calabria",       "RC",
        "Reggio Emilia",         "RE",
        "Rieti",                 "RI",
        "Rimini",                "RN",
        "Rome",                  "RM",
        "Roma",                  "RM",
        "Rovigo",                "RO",
        "Salerno",               "SA",
        "Sassari",               "SS",
        "Savona",                "SV",
        "Siena",                 "SI",
        "Sondrio",               "SO",
        "Syracuse",              "SR",
        "Taranto",               "TA",
        "Teramo",                "TE",
        "Terni",                 "TR",
        "Trapani",               "TP",
        "Trento",                "TN",
        "Treviso",               "TV",
        "Trieste",               "TS",
        "Turin",                 "TO",
        "Torino",                "TO",
        "Udine",                 "UD",
        "Varese",                "VA",
        "Venice",                "VE",
        "Verbano-Cusio-Ossola",  "VB",
        "Vercelli",              "VC",
        "Verona",                "VR",
        "Vibo Valentia",         "VV",
        "Vicenza",               "VI",
        "Viterbo",               "VT"
	};

	/**
	 * Built once from the pairs above with the Italian locale, and used only by
	 * generateLowerPartIT for province values longer than two characters.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER =
	   new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	/**
	 * Creates the instance lazily on first use, so the constructor runs once per class loader in
	 * single-threaded use.
	 */
	public static AddressLabelGeneratorIT getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorIT();
		}
		return instance;
	}

	protected AddressLabelGeneratorIT() {
		super();
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	/**
	 * Lets the inherited generator assemble the full label, then uppercases it with the Italian
	 * locale; a null label is returned unchanged.
	 */
	@Override
	public String getAddressLabel(AddressData addressData, AddressLabelSettings settings) throws Exception {
		String addressLabel = super.getAddressLabel(addressData, settings);
		if (addressLabel != null) {
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}

	/**
	 * Italian conjunction returned by getAnd.
	 */
	public static final String AND = "e";

	/**
	 * Gender salutation used for Gender.MALE by getGenderSalutation.
	 */
	public static final String MALE_SALUTATION = "Sig.";

	/**
	 * Gender salutation used for Gender.FEMALE by getGenderSalutation.
	 */
	public static final String FEMALE_SALUTATION = "Sig.ra";

	/**
	 * Prefix returned by getMaleAndFemaleSalutationPrefix.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = "Gentili";


	@Override
	public String getAnd() {
		return AND;
	}

	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return MALE_AND_FEMALE_SALUTATION;
	}

	/**
	 * Builds the salutation block for one person: a salutation, then the name with degree and
	 * mandate, then possibly the administrative title on its own line. For the second person of a
	 * pair, the administrative title is ignored.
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
		// The administrative title is analyzed only for the first person, so a second person never
		// gets the title-based salutation or the extra title line.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// If we have an admin title, then this is used as salutation, and the gender is added to the name
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");

			// The gender salutation follows on a new line only when the nobility has no form for
			// the address. For example, if the title salutation is "X" and the person is male, the
			// result begins "X \nSig. " and the name comes next.
			if (nobilityAnalyzer.getNobilityInAddress() == null) {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		// otherwise, the salutation of the nobility or, if there is none, the gender is used as salutation
		else {
			// Without a usable administrative title, the nobility form takes priority over the
			// gender salutation.
			if (nobilityAnalyzer.getSalutationInAddress() != null) {
				salutation.append(nobilityAnalyzer.getSalutationInAddress());
			}
			else {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append(genderSalutation);
				}
			}
		}

		// The separator is added only if some salutation was written, so a person with no gender,
		// nobility or title salutation starts directly with the name.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);

		// When the analyzer reports an extra line, the raw adminTitle string is what gets appended
		// on that new line.
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}

	/**
	 * Maps MALE to "Sig." and FEMALE to "Sig.ra"; any other gender, including null, yields null,
	 * which the callers skip through isNotEmpty.
	 */
	private String getGenderSalutation(Gender gender) {
		String genderSalutation = null;
		if (gender == Gender.MALE) {
			genderSalutation = AddressLabelGeneratorIT.MALE_SALUTATION;
		}
		else if (gender == Gender.FEMALE) {
			genderSalutation = AddressLabelGeneratorIT.FEMALE_SALUTATION;
		}
		return genderSalutation;
	}

	@Override
	public String generateLowerPart(AddressData addressData, AddressLabelSettings settings) throws Exception {
		// The settings are not passed on; the Italian layout does not depend on them.
		return generateLowerPartIT(addressData);
	}

	/**
	 * Each field is trimmed and treated as absent when trim returns null. For example, street "Via
	 * Roma 1", zip "00184", city "Roma" and province "Roma" give "Via Roma 1\n00184 Roma",
	 * followed by the helper's replacement of "Roma" (paired with "RM" in the table), then the
	 * country, all uppercased.
	 */
	public static String generateLowerPartIT(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street (Via)
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			// The city joins the zip line after a space. Without a zip it starts a new line, and
			// this newline is written even when no street came before it.
			if (zip != null) {
				result.append(' ');
			}
			else {
				result.append("\n");
			}
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			// The province starts a new line only when neither zip nor city was written; otherwise
			// it follows on the same line after a space.
			if (zip == null && city == null) {
				result.append("\n");
			}
			else {
				result.append(' ');
			}
			// Values of two characters or fewer, such as "RM", are kept as typed; only longer
			// names are handed to the replacement helper.
			if (state.length() > 2) {
				state = STATE_REPLACEMENT_HELPER.replace(state);
			}
			result.append(state);
		}

		// The country is appended before the uppercase step, so it is uppercased too.
		appendCountryName(result, addressData);
		
		return result.toString().toUpperCase(LOCALE);
	}

}

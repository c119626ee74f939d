/*
 * Formats Dutch address labels for the Netherlands and the other codes in COUNTRIES: a salutation
 * block for a person and a lower block with street, postal code, city, state and country.
 * getAddressSalutation picks one salutation source by priority: an administrative title first,
 * then nobility, then a relevant academic degree, then gender. It then adds the name from
 * NameGenerator, which receives the same NobilityAnalyzer. generateLowerPart forwards to the
 * static generateLowerPartNL and ignores the settings, and the Dutch locale governs all
 * uppercasing.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

/**
 * Strassen-Format fuer Niederlande
 *
 */
public class AddressLabelGeneratorNL extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	// Singleton
	private static AddressLabelGeneratorNL instance = null;


	private static final Locale LOCALE = LocaleHelper.fromLanguage("nl", "NL");

	private static final String[] COUNTRIES = { "NL", "AW" , "CW", "BQ" , "SX"};

	public static final String AND = "en";

	public static final String MALE_SALUTATION = "De heer";
	public static final String FEMALE_SALUTATION = "Mevrouw";
	public static final String MALE_AND_FEMALE_SALUTATION = "De heer en mevrouw";


	/**
	 * Singleton-Zugriffsmethode
	 */
	public static AddressLabelGeneratorNL getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorNL();
		}
		return instance;
	}


	/**
	 * Geschuetzter Konstruktor
	 */
	protected AddressLabelGeneratorNL() {
		super();
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	/**
	 * Returns the Dutch connecting word for the inherited hook; getMaleAndFemaleSalutationPrefix
	 * below does the same for the combined couple prefix.
	 */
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


		Gender gender = person.getGenderAsGender();
		String degree  = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		// Erst mal mit allen akademischen Titeln (relevant und nicht-relevant) analysieren
		DegreeAnalyzer degreeAnalyzer = null;
		// The degree is analyzed only when present; a null analyzer later counts as having no
		// relevant degree.
		if (degree!=null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// The administrative title is only considered for the first person, so a second person
		// never gets its salutation or its extra line.
		if (adminTitle!=null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Always built, even for a null nobility, because NameGenerator needs it to place the
		// nobility in the name.
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// Exactly one branch fills the salutation. With an admin title, the gender form is added
		// on a new line below it unless nobility or a relevant degree already takes its place.
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			salutation.append(adminTitleAnalyzer.getSalutation());//use admin title as salutation
			salutation.append(" ");

			// nobility, salutation above gender form
			if (nobilityAnalyzer.getNobilityInAddress() != null || (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree())) {
				//no gender form
			}
			else {
				//gender form
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		// tokenized nobility, salutation above (skip) gender form
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
			// no gender form
		}
		// salutation above (skip) gender form
		else if (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
			// A relevant degree leaves the salutation empty, so the name alone starts the label
			// and no separator is added.
			addressTypeSeparator = "";
		}
		else {
			// normal
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}

		// The separator goes in only if something precedes the name, so an empty salutation never
		// yields a leading space.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// Name with degree and nobility
		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);


		// Admin extra line
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			// The analyzer only decides whether an extra line is needed; the line itself repeats
			// the full admin title as stored on the person.
			salutation.append("\n");
			salutation.append(adminTitle);
		}


		return salutation.toString();
	}

	/**
	 * Returns null for any gender other than MALE or FEMALE; both callers check for that and then
	 * write no gender form.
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
	public String generateLowerPart(AddressData addressData, AddressLabelSettings ignored) throws Exception {
		return generateLowerPartNL(addressData);
	}


	public static String generateLowerPartNL(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street ermitteln
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		// Street anhaengen
		if (street != null) {
			result.append(street);
		}

		// Postleitzahl ermitteln
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// Stadt ermitteln
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// Bundesstaat ermitteln
		String state = addressData.getState();
		state = StringHelper.trim(state);

		// Zeilentrenner "\n" anhaengen
		if ((zip != null || city != null || state != null) && result.length() > 0) {
			result.append("\n");
		}

		// Postleitzahl anhaengen
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			// wenn Postleitzahl 6 Zeichen hat, und vorne 4 Ziffern und hinten 2 Buchstaben
			// dann Leerzeichen einfuegen
			if (zip.length() == 6) {
				String digits = zip.substring(0, 4);
				String letters = zip.substring(4);
				if (StringHelper.isDigitsOnly(digits) && StringHelper.isLettersOnly(letters)) {
					result.append(digits);
					result.append(' ');
					result.append(letters);
				}
				else {
					result.append(zip);
				}
			}
			else {
				result.append(zip);
			}
		}

		// Stadt anhaengen
		if (city != null) {
			if (zip != null) {
				// Two spaces separate postal code and city, for example '1234 AB  AMSTERDAM'; the
				// state follows after a single space.
				result.append("  ");
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// Bundesstaat anhaengen
		if (state != null) {
			if(zip != null || city != null) {
				result.append(" ");
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// Land anhaengen
		appendCountryName(result, addressData);

		return result.toString();
	}

}

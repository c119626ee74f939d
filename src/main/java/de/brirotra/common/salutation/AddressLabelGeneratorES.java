/*
 * Produces Spanish address labels: a salutation built from gender, admin title, nobility and name,
 * and a lower block of street, zip and city, and region in capitals. It extends
 * DefaultAddressLabelGenerator directly, so it supplies its own conjunction "y", its own combined
 * prefix and its own salutation logic. getAddressSalutation runs the analyzers first, then picks
 * one salutation branch and appends the name from NameGenerator, which reads the same nobility
 * analyzer. generateLowerPart forwards to the static generateLowerPartES, and getInstance shares
 * one instance, created on first use.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

import java.util.Locale;

public class AddressLabelGeneratorES extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorES instance = null;
	
	public static AddressLabelGeneratorES getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorES();
		}
		return instance;
	}
	
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************

	private static final Locale LOCALE = LocaleHelper.fromLanguage("es", "ES");

	
	private static final String COUNTRIES[] = { "ES" };
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    public static final String AND = "y";

	public static final String MALE_SALUTATION = "Sr.";
	public static final String FEMALE_SALUTATION = "Sra.";
	/**
	 * Evaluates to "Sr. y Sra.", the value returned by getMaleAndFemaleSalutationPrefix.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = MALE_SALUTATION + " " + AND + " " + FEMALE_SALUTATION;
    
	protected AddressLabelGeneratorES() {
	}
	
    @Override
    public String getAnd() {
    	return AND;
    }

    
    // ------------------------------------------------------------------------

    @Override
    public String getMaleAndFemaleSalutationPrefix() {
    	return MALE_AND_FEMALE_SALUTATION;
    }
    

    // ------------------------------------------------------------------------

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

		
		// create adminTitleAnalyzer
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		if (adminTitle != null) {
			// Don't analyze adminTitle for second address or person.
			// Otherwise we add the complete address of the admin person as extra line to the address.
			if (! isSecondPerson) {
				adminTitleAnalyzer = new AdminTitleAnalyzer();
				adminTitleAnalyzer.analyze(adminTitle);
			}
		}

		
		// create nobilityAnalyzer
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		// The nobility analyzer is run even when nobility is null, because the branches below call
		// getNobilityInAddress and getSalutationInAddress on it, and NameGenerator receives it.
		nobilityAnalyzer.analyze(nobility);
		
		
		// assemble address salutation
		if ((adminTitleAnalyzer != null) && (adminTitleAnalyzer.getSalutation() != null)) {
			// salutation is not null, as Prof., Prof. Dr. etc

			// first line: salutation
			salutation.append(adminTitleAnalyzer.getSalutation());
			// When a gender salutation follows, a line break comes after this space, so the title
			// ends its own line. A female person yields the title, " \nSra. ", and then the name.
			salutation.append(" ");
			
			/* gender-salutation is only displayed if there is no nobility displayed.
			 */
			if (nobilityAnalyzer.getNobilityInAddress() == null) {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			// at least salutation from nobility
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		else {
			// This is the fallback when neither the admin title nor nobility supplies a
			// salutation. For a gender other than male or female, the result is null and nothing
			// is appended.
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}
		
		// The separator is added only after something was written, so a name without a salutation
		// has no leading space; e.g. a female with no title or nobility gives "Sra." + " " + name.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// name with degree and nobility mandate
		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);
		
		// add adminTitle as extra line
		if ((adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null)) {
			// Only the first person can reach this, because the analyzer stays null for a second
			// person. The raw admin title is appended, not the analyzer's extra-line value.
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		
		return salutation.toString();
	}

	/**
	 * Returns null for any gender other than MALE and FEMALE; callers check the result with
	 * StringHelper.isNotEmpty before appending it.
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
		return generateLowerPartES(addressData);
	}


	/**
	 * Zip, city and state are written in capitals.
	 * @param addressData
	 * @return
	 * @throws Exception
	 */
	public static String generateLowerPartES(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// add street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		
		// add zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		
		// A break is written only when a street precedes and a zip or city follows, so the
		// zip/city line never starts with an empty line.
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}
		
		
		if (zip != null) {
			// Zip, city and region are all uppercased with Spanish rules; e.g. zip "28013" and
			// city "Madrid" become "28013 MADRID".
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
		
		
		// add admin region
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// The region gets its own line after the zip/city line, or starts the block when nothing
		// came before it.
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}
		
		// append country name
		appendCountryName(result, addressData);
		
		return result.toString();
	}


}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.AddressLabelSettings;

/**
 * Fallback generator with an empty country list. Subclasses that extend it keep this salutation
 * logic and replace only the lower part.
 */
public class AddressLabelGeneratorDefault extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	
	private static AddressLabelGeneratorDefault instance = null;
	
	/**
	 * Created on the first call and shared after that. Each subclass has its own instance field
	 * and getInstance.
	 */
	public static AddressLabelGeneratorDefault getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDefault();
		}
		return instance;
	}
	
	// **********************************************************************************************
	// ***
	// *** Instance
	// ***
	// **********************************************************************************************
	
	private static final String[] COUNTRIES = new String[0];
    @Override
    public String[] getCountries() {
    	return COUNTRIES;
    }

    public static final String AND = "&";
    
	public static final String MALE_SALUTATION = "";
	public static final String FEMALE_SALUTATION = ""; 
	
	protected AddressLabelGeneratorDefault() {
	}
	
    @Override
    public String getAnd() {
    	return AND;
    }

    
    // ------------------------------------------------------------------------
    
    /**
     * The default does not create a combined male and female address salutation
     * @return null
     */
    @Override
    public String getMaleAndFemaleSalutationPrefix() {
    	return null;
    }
    

    // ------------------------------------------------------------------------

    @Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson, AddressLabelSettings settings) {
		StringBuilder salutation = new StringBuilder(200);
		// Goes between salutation and name, and only when the salutation is not empty.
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
		// All analyzers run before assembly because the branches depend on them. Priority is admin
		// title salutation, then nobility salutation, then relevant degree, then gender
		// salutation.
		nobilityAnalyzer.analyze(nobility);
		
		// assemble address salutation
		if ((adminTitleAnalyzer != null) && (adminTitleAnalyzer.getSalutation() != null)) {
			// salutation is not null, as Prof., Prof. Dr. etc

			// first line: salutation
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");

			/* If no nobility is displayed, then display the gender-salutation, but only if no "relevant" degree exists. 
			 * Beispiel: Keinen Gender Salutation bei Frau Prof.
			 */
			if (   (nobilityAnalyzer.getNobilityInAddress() == null)
				&& ((degreeAnalyzer == null) || (! degreeAnalyzer.isRelevantDegree()))
			) {
				// The gender salutation goes on its own line after the admin title salutation. A
				// displayed nobility or a relevant degree suppresses it.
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

		else if (   (degreeAnalyzer != null) 
				 && degreeAnalyzer.isRelevantDegree() 
		) {
			/* The normal cases (Titel ignoriert)
			 * Beispiele: Berufsbezeichung=Dr. wird dann nicht als Anrede verwendet ("An Dr. ...") sondern vor den Namen gesetzt ("An Prof Dr ...")
			 * Nur wenn noch a,b,c,... am Beruf stehen wird das auch an die Anrede gesetzte: Dr. h.c.
			 */
			addressTypeSeparator = "";
		}
		else {
			
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}
		
		// With an empty salutation nothing is added, so a bare name gets no leading space.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}
		

		// name with degree and nobility mandate
		String name = NameGenerator.getNameWithDegreeAndMandate(person, settings, nobilityAnalyzer);
		salutation.append(name);

		
		// add adminTitle as extra line
		if ((adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null)) {
			salutation.append("\n");
			// The extra line holds the raw adminTitle. getExtraLine only decides whether the line
			// is written.
			salutation.append(adminTitle);
		}

		
		return salutation.toString();
	}

	/**
	 * Returns null for any gender other than MALE or FEMALE, including null. Callers test the
	 * result with isNotEmpty.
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
		return generateLowerPartDefault(addressData);
	}


	/**
	 * Layout: street; zip and city on one line; state on its own line; then country. Missing parts
	 * are skipped, and a newline comes before a part only when text was already written.
	 */
	public static String generateLowerPartDefault(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// add street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// add zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}
		
		// add city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			// When a zip is present the city follows it after a space. Otherwise the city starts a
			// new line, unless it is the first text on the label.
			if (zip != null) {
				result.append(' ');
			}
			else if (result.length() > 0) {
				result.append("\n");
			}
			
			result.append(city);
		}

		// add state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		appendCountryName(result, addressData);
		
		return result.toString();
	}

}

/*
 * Builds Vietnamese salutation strings for a contact Person, either for that person alone or
 * combined with the person's second person. getSalutation decides between the single and combined
 * form. For the combined form it calls getSingleSalutation once per person, may swap their order,
 * and joins the two with AND. getSingleSalutation picks the title by checking, in order, a
 * professor degree, a doctor degree, any other degree that the settings allow, and then gender.
 * Settings may be null, and each branch that reads them falls back to a default.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorVI extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	
	public static final String DEAR = "K\u00ednh g\u1eedi"; // German "Sehr geehrte"
	
	public static final String MR = "\u00d4ng"; // German "Herr"
	public static final String MS = "B\u00e0"; // German "Frau"
	
	public static final String DR = "Ts."; // German "Doktor"	
	public static final String DOCTOR = "Ti\u1ebfn s\u0129"; // German "Doktor"	
	
	public static final String PROF = "Gs."; // German "Professor"	
	public static final String PROFESSOR = "Gi\u00e1o s\u01b0"; // German "Professor"
	
	public static final String AND = "\u0111\u1ed3ng"; // German "und"
	
	
	
	@Override
	public String getLanguage() {
		return "vi";
	}
	
	
	// ---------------------------------------------------------------------------------------------
	
	@Override
	public String getSalutation(Person person, SalutationSettings settings){
		// Stays empty and is returned as "" when person is null.
		StringBuilder salutation = new StringBuilder(200);
				
		if (person != null) {
			Person person2 = person.getSecondPerson();
			// Any missing second person, or an UNKNOWN or ORGANIZATION gender on either side,
			// gives the single form for the first person only, so the combined branch runs only
			// when both genders are something else.
			if (person2 == null || person.getGenderAsGender() == Gender.UNKNOWN || person.getGenderAsGender() == Gender.ORGANIZATION || person2.getGenderAsGender() == Gender.UNKNOWN || person2.getGenderAsGender() == Gender.ORGANIZATION) {
				// single salutation
				return getSingleSalutation(person, settings);
			}
			else {
				// combined salutation
				
				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();
				
				String sal1 = getSingleSalutation(person, settings);
				String sal2 = getSingleSalutation(person2, settings);
				
				// Wenn der erste nur eine Anrede für Frau hat und der zweite für Mann, dann tausche
				// Beispiel: "Frau Renate Müller" und "Herr Fritz Müller" ergibt sal1 = MS und sal2 = MR
				// Dann wird getauscht zu "Herr Fritz Müller und Frau Renate Müller"
				if (gender == Gender.FEMALE && gender2 == Gender.MALE && person.getAdminTitle() == null && person.getMandate() == null) {
					// The swap happens only for a FEMALE first person and a MALE second person,
					// and only when the first person has no admin title and no mandate; with
					// either of those set, the original order is kept.
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}
				
				salutation.append(sal1);
				salutation.append(", ");
				salutation.append(AND);
				salutation.append(" ");
				// charAt(0) needs sal2 to be non-empty; only its first character is lowercased, so
				// with the separator a result reads sal1 + ", " + AND + " " + sal2 with a
				// lowercased first letter.
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			}
		}
				
		return salutation.toString();
	}
	
	// ---------------------------------------------------------------------------------------------
	
	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Each call fills a fresh builder, so getSalutation can call this twice without the two
		// results sharing state.
		StringBuilder salutation = new StringBuilder(200);
		
		Gender gender = person.getGender();
		
		String degree = person.getDegree();
		
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		// The analyzer's flags are read in order below, so a degree that counts as both professor
		// and doctor gets only the professor form.
		degreeAnalyzer.analyze(degree);
	
		
		// The neutral form writes DEAR, MR and MS separated by a slash, with no name at all.
		if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null) {
			salutation.append(DEAR);
			salutation.append(" ");
			salutation.append(MR);
			salutation.append("/");
			salutation.append(MS);
		}
		else {
			// gender == Gender.FEMALE or gender == Gender.MALE or gender == Gender.DIVERSE
			
			if (degreeAnalyzer.isAnyProf()) { // "Giáo sư"
				salutation.append(DEAR);
				salutation.append(" ");
				// The abbreviation PROF is used only when settings exist and say not to write out
				// the title; null settings give the full PROFESSOR.
				if (settings != null && ! settings.isWriteOutProf()) {
					salutation.append(PROF);
				}
				else {
					salutation.append(PROFESSOR);
				}
				salutation.append(" ");
				salutation.append(person.getName3());
			}
			else if (degreeAnalyzer.isAnyDr()) { // "Tiến sĩ"
				salutation.append(DEAR);
				salutation.append(" ");
				// The reverse of the professor default: the full DOCTOR is used only when settings
				// exist and ask for it, so null settings give DR.
				if (settings != null && settings.isWriteOutDr()) {
					salutation.append(DOCTOR);
				}
				else {
					salutation.append(DR);
				}
				salutation.append(" ");
				salutation.append(person.getName3());
			}
			else if (degree != null && settings != null && settings.isIgnoreSimpleDegree() == false) { // "Thạc sĩ"
				// Reached only with non-null settings that do not ignore simple degrees, and the
				// degree text is inserted verbatim before name3.
				salutation.append(DEAR);
				salutation.append(" ");
				salutation.append(degree);
				salutation.append(" ");
				salutation.append(person.getName3());
			}
			else { // without Degree MSc or Dr
				
				if (gender == Gender.MALE) {
					salutation.append(DEAR);
					salutation.append(" ");
					salutation.append(MR);
					salutation.append(" ");
					salutation.append(person.getName3());
				}
				else if (gender == Gender.FEMALE) {
					salutation.append(DEAR);
					salutation.append(" ");
					salutation.append(MS);
					salutation.append(" ");
					salutation.append(person.getName3());
				}
				else if (gender == Gender.DIVERSE){			
					// DIVERSE uses its own greeting; with a degree, the degree precedes
					// getName(person, false), and without one, getName(person, true) is used.
					salutation.append("Xin ch\u00e0o ");
					if (degree != null) {
						salutation.append(degree).append(" ");
						salutation.append(getName(person, false));
					}
					else {
						salutation.append(getName(person, true));
					}
				}
			}
			
		}
		
		return salutation.toString();
	}
		
}

/*
 * Produces Portuguese salutations for a contact, optionally paired with its second person and
 * joined by "e" on a new line. getSalutation handles pairing and order. getSingleSalutation first
 * maps the degree through DegreeAnalyzer to a gender-specific form, then builds "Exmº Sr." or
 * "Exmª Srª" greetings around it. A null person returns an empty string.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorPT extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	protected SalutationGeneratorPT() {
	}


	@Override
	public String getLanguage() {
		return "pt";
	}

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Bom dia

		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// Without a second person, or when either gender is unknown or an organization, only
			// the first person is greeted.
			if (person2 == null
					|| person.getGenderAsGender() == Gender.UNKNOWN
					|| person.getGenderAsGender() == Gender.ORGANIZATION
					|| person2.getGenderAsGender() == Gender.UNKNOWN
					|| person2.getGenderAsGender() == Gender.ORGANIZATION) {

				return getSingleSalutation(person, settings);
			}
			else {
				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();

				String sal1 = getSingleSalutation(person, settings);
				String sal2 = getSingleSalutation(person2, settings);

				// Der Mann soll zuerst genannt werden, außer wenn die Frau einen Titel oder ein Mandat hat
				if (gender == Gender.FEMALE && gender2 == Gender.MALE
						&& person.getAdminTitle() == null
						&& person.getMandate() == null) {
					// Tausche
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}

				// Example: a female first person without degree, admin title or mandate and a male
				// second person are swapped, producing "Exmº Sr. <name>\ne exmª Srª <name>".
				salutation.append(sal1);
				salutation.append("\ne ");
				// Im zweiten part soll die Anrede klein beginnen (Exmº -> exmº)
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Bom dia

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();
		String degreePT = null;

		// The right translation depends on the degree
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		// degreePT stays null for a null degree and for genders other than male and female, so the
		// gendered branches then write no degree.
		if (degree != null) {
			if (gender == Gender.FEMALE) {
				// Professor is checked before doctor, so a degree for which both checks hold gets
				// the professor form.
				if (degreeAnalyzer.isAnyProf()) {
					degreePT = "Prof";
				}
				else if (degreeAnalyzer.isAnyDr()) {
					degreePT = "Drª";
				}
				else {
					// Unrecognized degrees are kept as given.
					degreePT = degree;
				}
			}
			else if (gender == Gender.MALE) {
				if (degreeAnalyzer.isAnyProf()) {
					degreePT = "Prof.";
				}
				else if (degreeAnalyzer.isAnyDr()) {
					degreePT = "Dr.";
				}
				else {
					degreePT = degree;
				}
			}
		}

		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append("Caros Senhores e Senhoras");
		}

		else {
			if (gender == Gender.MALE) {
				salutation.append("Exmº Sr. ");

				if (degreePT != null) {
					salutation.append(degreePT).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.FEMALE) {
				salutation.append("Exmª Srª ");

				if (degreePT != null) {
					salutation.append(degreePT).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.DIVERSE) {
				salutation.append("Bom dia ");

				// The diverse greeting uses the raw degree, not degreePT.
				if (degree != null) {
					salutation.append(degree).append(" ");
					salutation.append(getName(person, false));
				}
				else {
					salutation.append(getName(person, true));
				}
			}
		}

		return salutation.toString();
	}

}

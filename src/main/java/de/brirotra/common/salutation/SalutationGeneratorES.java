package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

/**
 * Builds Spanish salutations. A couple always gets two full salutations joined by "y", with the
 * second lowercased at its first character, e.g. "Estimado Señor García\ny estimada Señora López".
 */
public class SalutationGeneratorES extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "es";
	}


	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);
		if (person != null) {

			Person person2 = person.getSecondPerson();

			// generate Salutation for only this one Person
			if (
				// if there is no second Person
				person2 == null ||
				// The genders, which we cannot address
				person.getGenderAsGender() == Gender.UNKNOWN ||
				person.getGenderAsGender() == Gender.ORGANIZATION ||
				person2.getGenderAsGender() == Gender.UNKNOWN ||
				person2.getGenderAsGender() == Gender.ORGANIZATION
			) {
				return getSingleSalutation(person, settings);
			}


			// generate Salutation for two Persons

			// ... always must be createt an Salutation like
			// "Estimado Señor Name\ny estimada Señora Name"

			// Get Genders of the two Persons
			Gender gender = person.getGenderAsGender();
			Gender gender2 = person2.getGenderAsGender();

			// Get the two single Salutations
			String sal1 = getSingleSalutation(person, settings);
			String sal2 = getSingleSalutation(person2, settings);

			// If the first Person is the female one and the second one is the male one,
			// swap the two Salutations to get male first.
			// This is done only, if both Title field contain null.
			if (    gender == Gender.FEMALE
				 &&	gender2 == Gender.MALE
				 && person.getAdminTitle() == null
				 && person.getMandate() == null
			) {
				String tmp = sal1;
				sal1 = sal2;
				sal2 = tmp;
			}

			salutation.append(sal1);
			salutation.append("\ny ");
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1));
		}

		return salutation.toString();
	}


	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree(); // Degree is something like "M.Sc." or "Dr." that is prefixed to the last name

		// Gender is compared with ==, so null is handled here. ORGANIZATION, UNKNOWN and null all
		// get the generic plural form with no name.
		if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null) {
			salutation.append("Estimados Señores y Señoras");
		}
		else if ( gender == Gender.MALE ) {
			salutation.append("Estimado ");
			// A degree replaces "Señor"/"Señora" verbatim. Settings are never read in this
			// language, so there is no Prof/Dr rewriting and no suppression of simple degrees.
			if ( degree == null ) {
				salutation.append("Señor ");
			}
			else {
				salutation.append(degree).append(" ");
			}

			salutation.append( getName(person) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Estimada ");
			if ( degree == null ) {
				salutation.append("Señora ");
			}
			else {
				salutation.append(degree).append(" ");
			}
			salutation.append( getName(person) );
		}
		else if (gender == Gender.DIVERSE) {
			// For DIVERSE, getName is called with false when a degree is present and with true
			// otherwise.
			salutation.append("Buenos días ");
			if (degree != null) {
				salutation.append(degree).append(" ");
				salutation.append( getName(person, false) );
			}
			else {
				salutation.append( getName(person, true) );
			}
		}

		// Unlike the other languages, the result is returned without strip.
		return salutation.toString();
	}
}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

/**
 * Builds French salutations. A couple always gets two full salutations joined by "et", with the
 * second lowercased at its first character, e.g. "Cher Monsieur Dupont\net chère Madame Martin".
 */
public class SalutationGeneratorFR extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;


	@Override
	public String getLanguage() {
		return "fr";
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
			// "Cher Monsieur Name\net chère Madame Name"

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
			salutation.append("\net ");
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1));
		}

		return salutation.toString();
	}


	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree(); // Degree is something like "M.Sc." or "Dr." that is prefixed to the last name

		// Null is mapped to UNKNOWN, which, like ORGANIZATION, yields a bare "Bonjour" without a
		// name.
		if (gender == null) {
			gender = Gender.UNKNOWN;
		}

		if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN) {
			salutation.append("Bonjour");
		}
		else if ( gender == Gender.MALE ) {
			salutation.append("Cher ");
			// A degree replaces "Monsieur"/"Madame" verbatim. Settings are never read here.
			if ( degree == null ) {
				salutation.append("Monsieur ");
			}
			else {
				salutation.append(degree).append(" ");
			}

			salutation.append( getName(person) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Chère ");
			if ( degree != null) {
				salutation.append(degree).append(" ");
			}
			else {
				salutation.append("Madame ");
			}

			salutation.append( getName(person) );
		}
		else if (gender == Gender.DIVERSE) {
			salutation.append("Bonjour ");
			if (degree != null) {
				salutation.append(degree).append(" ");
				salutation.append( getName(person, false) );
			}
			else {
				String name = getName(person, true);

				// If the name is equal to the last name, then the person has not a firstname. In this case the name is not printed.
				String lastName = person.getLastName();
				// With no degree and no first name only "Bonjour " remains, and strip below trims
				// it to "Bonjour".
				if ( ! name.equals(lastName) ) {
					salutation.append(name);
				}
			}
		}

		return salutation.toString().strip();
	}
}

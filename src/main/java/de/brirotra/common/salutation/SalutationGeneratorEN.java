package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

/**
 * Builds English salutations. A couple is never merged into one shared line; two full salutations
 * are always joined by "and".
 */
public class SalutationGeneratorEN extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "en";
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
				// If either person is UNKNOWN or ORGANIZATION, only the first person is addressed.
				return getSingleSalutation(person, settings);
			}


			// generate Salutation for two Persons

			// ... always must be createt an Salutation like
			// "Dear Mr. Name\nand dear Ms. Name"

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
				// Only the first person's admin title and mandate decide whether the swap happens.
				String tmp = sal1;
				sal1 = sal2;
				sal2 = tmp;
			}

			salutation.append(sal1);
			salutation.append("\nand ");
			// The second part continues after "and", so its first character is lowercased, e.g.
			// "Dear Mr. Smith\nand dear Ms. Jones".
			salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
			salutation.append( sal2.substring(1));
		}

		return salutation.toString();
	}


	/**
	 * in case of two Persons this method is called for each Person separately.
	 */
	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree(); // Degree is something like "M.Sc." or "Prof" that is prefixed to the last name

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		// A null gender is mapped to UNKNOWN so the DIVERSE/UNKNOWN branch handles it.
		if (gender == null) {
			gender = Gender.UNKNOWN;
		}

		if (gender == Gender.ORGANIZATION) {
			salutation.append("Dear participant");
		}
		else if (degreeAnalyzer.isAnyProf()) {
			salutation.append("Dear ");
			// "Prof." is used only when settings are given with isWriteOutProf false. "Doctor" is
			// used only when settings are given with isWriteOutDr true.
			if (settings != null && settings.isWriteOutProf() == false) {
				salutation.append("Prof. ");
			}
			else {
				salutation.append("Professor ");
			}

			salutation.append( getName(person) );
		}
		else if (degreeAnalyzer.isAnyDr()) {
			salutation.append("Dear ");
			if (settings != null && settings.isWriteOutDr()) {
				salutation.append("Doctor ");
			}
			else {
				salutation.append("Dr. ");
			}

			salutation.append( getName(person) );
		}
		else if (degree != null && settings != null && settings.isIgnoreSimpleDegree() == false) {
			salutation.append("Dear ");
			salutation.append(degree);
			salutation.append(" ");

			salutation.append( getName(person) );
		}
		else if (gender == Gender.MALE) {
			salutation.append("Dear Mr. ");
			salutation.append( getName(person) );
		}
		else if (gender == Gender.FEMALE) {
			salutation.append("Dear Ms. ");
			salutation.append( getName(person) );
		}
		else if (gender == Gender.DIVERSE || gender == Gender.UNKNOWN) {
			salutation.append("Dear ");
			String name = getName(person, true);

			// If the name is equal to the last name, then the person has not a firstname. In this case "participant" is printed instead.
			String lastName = person.getLastName();
			// With no first name, "participant" is written instead of a name.
			if ( ! name.equals(lastName) ) {
				salutation.append(name);
			}
			else {
				salutation.append("participant");
			}
		}

		return salutation.toString().strip();
	}
}

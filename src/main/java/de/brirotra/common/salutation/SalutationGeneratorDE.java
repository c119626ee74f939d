/*
 * Builds a German letter salutation for a contact and, if present, the contact's second person.
 * getSalutation first decides whether only the first person is addressed, then whether the pair
 * gets two full salutations or one joint phrase with the shared name. Each single salutation comes
 * from getSingleSalutation, which tests, in a fixed order, organisation, administrative titles,
 * professor, doctor, plain degree and finally gender. getPrefix supplies the gender-dependent
 * opening word that most of those branches start with.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorDE  extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;


	@Override
	public String getLanguage() {
		return "de";
	}


	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);
		// A null person skips every branch, so the method returns an empty string.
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
				// A second person whose gender is unknown or an organisation is dropped entirely
				// rather than addressed separately.
				return getSingleSalutation(person, settings);
			}


			// generate Salutation for two Persons

			if (
				person.getGenderAsGender() == Gender.DIVERSE ||
				person2.getGenderAsGender() == Gender.DIVERSE ||
				! EqualsHelper.isEqual(person.getLastName(), person2.getLastName()) ||
				! EqualsHelper.isEqual(person.getNobilityPrefix(), person2.getNobilityPrefix()) ||
				person.getDegree() != null ||
				person.getNobility() != null ||
				person.getMandate() != null ||
				person.getFunction() != null ||
				person2.getDegree() != null ||
				person2.getNobility() != null ||
				person2.getMandate() != null ||
				person2.getFunction() != null
			) {

				// ... always must be createt an Salutation like
				// "Sehr geehrter Herr Name\nund sehr geehrte Frau Name"

				// Get Genders of the two Persons
				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();

				// Get the two single Salutations
				String sal1 = getSingleSalutation(person, settings);
				// Both salutations are built independently, so each keeps its own titles, nobility
				// and name.
				String sal2 = getSingleSalutation(person2, settings);

				// If the first Person is the female one and the second one is the male one,
				// swap the two Salutations to get male first.
				// This is done only, if both Title field contain null.
				if (    gender == Gender.FEMALE
					 &&	gender2 == Gender.MALE
					 && person.getAdminTitle() == null
					 && person.getMandate() == null
				) {
					// The swap tests only the first person's admin title and mandate; the second
					// person's titles do not stop a female-male pair from being reordered.
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}

				salutation.append(sal1);
				salutation.append("\nund ");
				// Lowercasing the first character makes the second salutation continue the
				// sentence, e.g. "Sehr geehrte Frau Muster" becomes "\nund sehr geehrte Frau
				// Muster".
				salutation.append( Character.toLowerCase( sal2.charAt(0) ) );
				salutation.append( sal2.substring(1));

			}
			else {
				// ... can be createt an Salutation like
				// "Sehr geehrter Herr und Frau Name"
				// or
				// "Sehr geehrte Herren Name"
				// or
				// "Sehr geehrte Damen Name"

				// Check the single parts of both People
				// the Names must be identical for that.

				if(      	person.getGenderAsGender() != person2.getGenderAsGender()) {
					// Reaching here means both genders are MALE or FEMALE, last name and nobility
					// prefix match and no titles are set, so the first person's name serves for
					// both.
					salutation.append("Sehr geehrter Herr und Frau ");
					salutation.append(getName(person));
				}

				else if( 	person.getGenderAsGender() == Gender.MALE &&
						 	person2.getGenderAsGender() == Gender.MALE)
				{
					salutation.append("Sehr geehrte Herren ");
					salutation.append(getName(person));
				}
				else if( 	person.getGenderAsGender() == Gender.FEMALE &&
						 	person2.getGenderAsGender() == Gender.FEMALE)
				{
					salutation.append("Sehr geehrte Damen ");
					salutation.append(getName(person));
				}
			}
		}

		return salutation.toString();
	}


	/**
	 * in case of two Persons this method is called for each Person separately.
	 */
	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		// The analyzers below run before any branch, even when an earlier branch such as an admin
		// title makes their results irrelevant.
		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// Mapping null to UNKNOWN lets a missing gender fall through to the final branch, whose
		// opening from getPrefix is "Guten Tag ".
		if (gender == null) {
			gender = Gender.UNKNOWN;
		}

		if (gender == Gender.ORGANIZATION) {
			salutation.append("Guten Tag");
		}
		else if ( AdminTitleAnalyzer.isBundespraesident(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append("Sehr verehrter Herr Bundespräsident");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Sehr verehrte Frau Bundespräsidentin");
			}
			else if ( gender == Gender.DIVERSE	||
					  gender ==	Gender.UNKNOWN)
			{
				salutation.append("Sehr verehrter Bundespräsident");
			}
		}
		else if ( AdminTitleAnalyzer.isBundeskanzler(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append("Sehr geehrter Herr Bundeskanzler");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Sehr geehrte Frau Bundeskanzlerin");
			}
			else if ( gender == Gender.DIVERSE ||
					  gender ==	Gender.UNKNOWN )
			{
				salutation.append("Sehr geehrter Bundeskanzler");
			}
		}
		else if ( AdminTitleAnalyzer.isRegierenderBuergermeister(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append("Sehr geehrter Herr Regierender Bürgermeister");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Sehr geehrte Frau Regierende Bürgermeisterin");
			}
			else if ( gender ==	Gender.DIVERSE ||
					  gender ==	Gender.UNKNOWN)
			{
				salutation.append("Sehr geehrter Regierender Bürgermeister");
			}
		}
		else if ( AdminTitleAnalyzer.isBuergermeister(adminTitle) ) {
			if (gender == Gender.MALE) {
				salutation.append("Sehr geehrter Herr Bürgermeister");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Sehr geehrte Frau Bürgermeisterin");
			}
			else if ( gender == Gender.DIVERSE ||
					  gender == Gender.UNKNOWN )
			{
				salutation.append("Sehr geehrter Bürgermeister");
			}
		}
		else if ( AdminTitleAnalyzer.isBotschafter(adminTitle) ) {
			// Unlike the later branches, "Herr"/"Frau" is dropped here whenever the raw nobility
			// field is set, not when the analyzer yields a nobility word.
			salutation.append( getPrefix(person) );
			if (gender == Gender.MALE) {

				if (nobility == null) {
					salutation.append("Herr ");
				}
				salutation.append("Botschafter ");
			}
			else if (gender == Gender.FEMALE) {

				if (nobility == null) {
					salutation.append("Frau ");
				}
				salutation.append("Botschafterin ");
			}
			else if (	gender == Gender.DIVERSE ||
						gender == Gender.UNKNOWN)
			{
				salutation.append("Botschafter ");
			}
			if( nobilityAnalyzer.getNobilityInSalutation() != null) {
				salutation.append( nobilityAnalyzer.getNobilityInSalutation() );
				salutation.append(" ");
			}
			String lastName = StringHelper.avoidNull( person.getLastName() );
			// The last name is appended directly, without getName, so the first name never appears
			// in an ambassador's salutation.
			salutation.append(lastName);
		}


		else if (degreeAnalyzer.isAnyProf()) {
			salutation.append( getPrefix(person) );
			if( nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				}
				else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				}
				else if ( gender == Gender.DIVERSE ||
						  gender == Gender.UNKNOWN )
				{
				}
			}
			// With null settings the else branch runs, so "Professor" is written out by default.
			if (settings != null && settings.isWriteOutProf() == false) {
				salutation.append("Prof. ");
			}
			else {
				salutation.append("Professor ");
			}

			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (degreeAnalyzer.isAnyDr()) {
			salutation.append( getPrefix(person) );
			if( nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				}
				else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				}
				else if ( gender ==	Gender.DIVERSE ) {
					// keep empty
				}
				else if ( gender == Gender.UNKNOWN ) {
					// keep empty
				}
			}
			// With null settings the else branch runs, so the abbreviated "Dr." is the default,
			// the opposite default to the professor branch.
			if (settings != null && settings.isWriteOutDr()) {
				salutation.append("Doktor ");
			}
			else {
				salutation.append("Dr. ");
			}

			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (degree != null && settings != null && settings.isIgnoreSimpleDegree() == false) {
			salutation.append( getPrefix(person) );
			if( nobilityAnalyzer.getNobilityInSalutation() == null) {
				if (gender == Gender.MALE) {
					salutation.append("Herr ");
				}
				else if (gender == Gender.FEMALE) {
					salutation.append("Frau ");
				}
				else if ( gender ==	Gender.DIVERSE ) {
					// keep empty
				}
				else if ( gender ==	Gender.UNKNOWN ) {
					// keep empty
				}
			}
			// The degree text is inserted exactly as stored, e.g. male with degree "Dipl.-Ing."
			// gives "Sehr geehrter Herr Dipl.-Ing. " followed by the name.
			salutation.append(degree);
			salutation.append(" ");

			salutation.append( getName(person, false, nobilityAnalyzer) );
		}

		else if (gender == Gender.MALE) {
			salutation.append( getPrefix(person) );
			if( nobilityAnalyzer.getNobilityInSalutation() == null) {
				salutation.append("Herr ");
			}
			salutation.append( getName(person, false, nobilityAnalyzer) );
		}

		else if (gender == Gender.FEMALE) {
			salutation.append( getPrefix(person) );
			if( nobilityAnalyzer.getNobilityInSalutation() == null) {
				salutation.append("Frau ");
			}

			salutation.append( getName(person, false, nobilityAnalyzer) );
		}
		else if (gender == Gender.DIVERSE || gender == Gender.UNKNOWN) {
			salutation.append( getPrefix(person) );
			// The true flag is passed only here; the earlier branches pass false.
			String name = getName(person, true, nobilityAnalyzer);

			// If the name is equal to the last name, then the person has not a firstname. In this case the name is not printed.
			String lastName = person.getLastName();
			if ( ! name.equals(lastName) ) {
				salutation.append(name);
			}

		}

		// Stripping removes the trailing space left when nothing follows the opening, e.g. unknown
		// gender with no first name yields "Guten Tag " and returns "Guten Tag".
		return salutation.toString().strip();
	}


	/**
	 * Returns the opening word with a trailing space; callers append title and name directly after
	 * it.
	 */
	private String getPrefix(Person person) {
	    String result = null;

	    String adminTitle = person.getAdminTitle();

		if ( person.getGenderAsGender() == Gender.MALE ) {
			if (    AdminTitleAnalyzer.isBundespraesident(adminTitle) ||
					AdminTitleAnalyzer.isBundespraesidentAD(adminTitle)
			) {
				result = "Sehr verehrter ";
			}
			else {
				result = "Sehr geehrter ";
			}
		}
		else if ( person.getGenderAsGender() == Gender.FEMALE ) {
			// For women any nobility entry also selects "verehrte", while for men only the
			// Bundespräsident titles, current or a.D., do.
			if (    person.getNobility() != null ||
					AdminTitleAnalyzer.isBundespraesident(adminTitle) ||
					AdminTitleAnalyzer.isBundespraesidentAD(adminTitle)
			) {
				result = "Sehr verehrte ";
			}
			else {
				result = "Sehr geehrte ";
			}
		}
		else {
			// DIVERSE, UNKNOWN, ORGANIZATION and null genders all get this neutral opening.
			result = "Guten Tag ";
		}

		return result;
	}
}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

/**
 * Builds Indonesian salutations behind a "Yang terhormat," header line. A couple of a man and a
 * woman with the same last name and nobility prefix, and no titles shares "Bapak dan Ibu Name".
 */
public class SalutationGeneratorID extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	@Override
	public String getLanguage() {
		return "id";
	}


	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		// These lookups are null-safe, so a null person yields an empty string.
		Person person2 = person != null ? person.getSecondPerson() : null;
		Gender gender = person != null ? person.getGenderAsGender() : null;
		Gender gender2 = person2 != null ? person2.getGenderAsGender() : null;

		if (person != null) {
			// Only the first person's gender selects the generic "Dengan hormat," form, and the
			// second person is then ignored.
			if (gender == Gender.ORGANIZATION || gender == Gender.UNKNOWN || gender == null) {
				salutation.append("Dengan hormat,");
			}
			else {
				salutation.append("Yang terhormat,\n");
				// generate Salutation for only this one Person
				if (
					// if there is no second Person
					person2 == null ||
					// The genders, which we cannot address
					gender2 == Gender.UNKNOWN ||
					gender2 == Gender.ORGANIZATION
				) {
					salutation.append( getSingleSalutation(person, settings) );
				}
				else {
					// generate Salutation for two Persons
					if (
						gender2 != Gender.UNKNOWN &&
						(  gender == gender2 ||
						   gender == Gender.DIVERSE ||
						   gender2 == Gender.DIVERSE ||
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
						)
					) {
						// ... always must be createt an Salutation like
						// "Bapak Name dan Ibu Name"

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
						salutation.append(" dan ");
						// The parts are joined on one line with " dan ", with no lowercasing.
						salutation.append(sal2);
					}
					else {
						// ... can be createt an Salutation like
						// "Bapak dan Ibu Name"

						// Check the single parts of both People
						// the Names must be identical for that.
						salutation.append("Bapak dan Ibu ");
						// The shared name is taken from the first person only.
						salutation.append( getFirstOrLastName(person) );
					}
				}
			}
		}

		return salutation.toString();

	}


	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();
		String degree = person.getDegree(); // Degree is something like "M.Sc." or "Prof" that is prefixed to the last name

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		// DIVERSE and null genders get no honorific. The result is not stripped, so it then begins
		// with a space, e.g. " Dr. Name".
		if (gender == Gender.FEMALE) {
			salutation.append("Ibu");
		}
		else if (gender == Gender.MALE) {
			salutation.append("Bapak");
		}

		if (degreeAnalyzer.isAnyProf()) {
			// "Prof." is used only when settings are given with isWriteOutProf false. "Dokter" is
			// used only when settings are given with isWriteOutDr true.
			if (settings != null && settings.isWriteOutProf() == false) {
				salutation.append(" Prof.");
			}
			else {
				salutation.append(" Profesor");
			}
		}
		else if (degreeAnalyzer.isAnyDr()) {
			if (settings != null && settings.isWriteOutDr()) {
				salutation.append(" Dokter");
			}
			else {
				salutation.append(" Dr.");
			}
		}
		else if (degree != null && settings != null && settings.isIgnoreSimpleDegree() == false) {
			salutation.append(" ");
			salutation.append(degree);
		}

		salutation.append(" ");
		salutation.append( getFirstOrLastName(person) );

		return salutation.toString();

	}

}

/*
 * Builds Thai salutations from fixed Thai phrases. getSalutation greets a lone person through
 * getSingleSalutation, joins two greetings with AND, or uses a short combined form for a
 * mixed-gender couple sharing last name and nobility prefix with no degree, mandate or function.
 * getSingleSalutation picks the honorific from the DegreeAnalyzer result and the settings, not
 * from gender, and uses getName3 for the name. DEAR appears only in pair results and when the
 * person is null.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.EqualsHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorTH extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	/**
	 * Text pieces appended verbatim by both salutation methods.
	 */
	private static final String DEAR = "เรียน";
	private static final String LADIES_AND_GENTLEMEN = "ท่านที่เคารพ";

	private static final String PROFESSOR = "ศาสตราจารย";
	private static final String DR = "ดร.";
	private static final String DOCTOR = "ด็อกเตอร์";
	private static final String KHUN = "คุณ";
	private static final String MR = "นาย";
	private static final String MRS = "นาง";
	private static final String AND = "และ";


	@Override
	public String getLanguage() {
		return "th";
	}

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Examples:
		// ท่านที่เคารพ
		// ศาสตราจารย <name>
		// คุณ <name>

		StringBuilder salutation = new StringBuilder(200);

		// DEAR is written before any branch, but the single-person path returns its own string
		// instead of this builder.
		salutation.append(DEAR);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			if (person2 == null
					|| person.getGenderAsGender() == Gender.UNKNOWN
					|| person.getGenderAsGender() == Gender.ORGANIZATION
					|| person2.getGenderAsGender() == Gender.UNKNOWN
					|| person2.getGenderAsGender() == Gender.ORGANIZATION) {

				return getSingleSalutation(person, settings);
			}
			else {

				//-------------------------------------------------------------
				// Case: Couple of different gender with the same last name and without degree, mandate or function
				if (
					   person.getGenderAsGender() != Gender.UNKNOWN
					&& person2.getGenderAsGender() != Gender.UNKNOWN
					&& person.getGenderAsGender() != person2.getGenderAsGender()
					&& person.getGenderAsGender() != Gender.DIVERSE
					&& person2.getGenderAsGender() != Gender.DIVERSE
					&& person.getLastName() != null
					&& person.getLastName().equals(person2.getLastName())
					&& EqualsHelper.isEqual(person.getNobilityPrefix(), person2.getNobilityPrefix())
					&& person.getDegree() == null
					&& person.getMandate() == null
					&& person.getFunction() == null
					&& person2.getDegree() == null
					&& person2.getMandate() == null
					&& person2.getFunction() == null
				) {
					// Reached only for a man and a woman with equal non-null last name, equal
					// nobility prefix and no degree, mandate or function on either side; a missing
					// first name on the first person selects the MR, AND, MRS form with a single
					// getName call.
					if (person.getFirstName() == null) {
						// person has no first name
						// Mr. and Mrs. <name>
						salutation.append(MR);

						salutation.append(AND);

						salutation.append(MRS);
						salutation.append(getName(person));
					}
					else {
						// Khun A and Khun B
						salutation.append(KHUN);
						salutation.append(" ");
						salutation.append(person.getName3());
						salutation.append(" ");
						salutation.append(AND);
						salutation.append(KHUN);
						salutation.append(" ");
						salutation.append(person2.getName3());
					}
				}
				//-------------------------------------------------------------
				// Case: Any other Couple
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

					// After the optional swap (man first unless the female first person has an
					// admin title or mandate), the two greetings are joined by a space and AND.
					salutation.append(sal1);
					salutation.append(" ");
					salutation.append(AND);
					salutation.append(sal2);
				}


				// Pairs return here, keeping the DEAR prefix.
				return salutation.toString();
			}
		}

		return salutation.toString();
	}

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// ท่านที่เคารพ
		// ศาสตราจารย <name>
		// คุณ <name>

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();

		// There are currently no different saluations for male and female

		// The right translation depends on the degree
		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);


		// Gender only separates the collective greeting from the personal ones; any other gender
		// value takes the degree-based branches below.
		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append(LADIES_AND_GENTLEMEN);
		}

		else {
			// Professor wins over doctor, and the name comes from getName3.
			if (degreeAnalyzer.isAnyProf()) {
				salutation.append(PROFESSOR);
				salutation.append(" ");
				salutation.append(person.getName3());
			}
			else if (degreeAnalyzer.isAnyDr())
			{
				// A null settings object gives the short DR form.
				if (settings != null && settings.isWriteOutDr()) {
					salutation.append(DOCTOR);
				}
				else {
					salutation.append(DR);
				}

				salutation.append(" ");
				salutation.append(person.getName3());
			}
			else {
				// Other degrees appear only when settings exist and isIgnoreSimpleDegree() is
				// false; with null settings or no degree the KHUN form is used.
				if (degree != null && settings != null && ! settings.isIgnoreSimpleDegree() ) {
					salutation.append(degree);

					salutation.append(" ");
					salutation.append(person.getName3());
				}
				else {
					salutation.append(KHUN).append(" ").append(person.getName3());
				}
			}
		}


		return salutation.toString();
	}

}

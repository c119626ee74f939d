package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

/**
 * Salutation creator for Norwegian greeting:
 *
 * One person
 *   Male: Kjære Herre <degree> <name>
 *   Female: Kjære Kone <degree> <name>
 *   Diverse, Degree: God dag <degree> <name>
 *   Diverse, no Degree: God dag <name>
 *   No gender: Kjære damer og herrer
 *
 * Two people
 *   The male person is named first, except when the female person has an admin title or a mandate.
 *   The second salutation follows in a new line after "og" and starts in lower case.
 */
public class SalutationGeneratorNO extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	protected SalutationGeneratorNO() {
	}


	@Override
	public String getLanguage() {
		return "no";
	}

	/**
	 * A null person yields an empty string. The pair form is used only when neither gender is
	 * UNKNOWN or ORGANIZATION; otherwise only the first person is greeted.
	 */
	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Kjære damer og herrer

		StringBuilder salutation = new StringBuilder(200);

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
					// Swapping the strings leaves the Person objects as they are; only the order
					// in the output changes.
					sal1 = sal2;
					sal2 = tmp;
				}

				// Example with the man first: "Kjære Herre Dr. <name>\nog kjære Kone <name>".
				salutation.append(sal1);
				// The lower-casing below takes sal2.charAt(0), so sal2 must not be empty. Each
				// handled gender starts with a fixed word.
				salutation.append("\nog ");
				// Im zweiten part soll die Anrede klein beginnen (Kjære -> kjære)
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	/**
	 * settings is ignored. The degree is written for MALE and FEMALE only if it is non-empty.
	 */
	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Kjære damer og herrer

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();


		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append("Kjære damer og herrer");
		}

		else {
			if (gender == Gender.MALE) {
				salutation.append("Kjære Herre ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.FEMALE) {
				salutation.append("Kjære Kone ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.DIVERSE) {
				salutation.append("God dag ");

				// Only null is tested, unlike the MALE and FEMALE branches, so an empty degree
				// also ends up here. The getName flag depends on whether a degree precedes the
				// name.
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

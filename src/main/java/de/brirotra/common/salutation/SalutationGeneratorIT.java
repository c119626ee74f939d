/*
 * Builds the Italian salutation for a contact and, when there is one, its second person.
 * getSalutation chooses between one greeting and a joined pair, and getSingleSalutation builds
 * each greeting from a gendered opening, an optional degree and the inherited getName. A null
 * person gives an empty string.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorIT extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	/**
	 * Protected, so only this package or subclasses can create it.
	 */
	protected SalutationGeneratorIT() {
	}


	@Override
	public String getLanguage() {
		return "it";
	}

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Egregio signore <degree> <name>

		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// A pair is built only when there is a second person and both genders are known and
			// not organization; otherwise only the first person is greeted.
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

				// Example: a female first person without admin title or mandate and a male second
				// person are swapped, giving "Egregio signore <name>\ne gentile signora <name>".
				salutation.append(sal1);
				salutation.append("\ne ");
				// Im zweiten part soll die Anrede klein beginnen (Egregio -> egregio)
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				// Only the first character is lowered, and sal2 must not be empty here.
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Egregio signore <degree> <name>

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();


		// Null, unknown or organization genders get the collective greeting with no name.
		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append("Signore e Signori");
		}

		else {
			if (gender == Gender.MALE) {
				salutation.append("Egregio signore ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.FEMALE) {
				salutation.append("Gentile signora ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.DIVERSE) {
				salutation.append("Buon giorno ");

				// Here any non-null degree is written, and the name is then fetched with false
				// instead of true.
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

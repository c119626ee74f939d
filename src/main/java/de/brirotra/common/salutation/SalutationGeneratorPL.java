/*
 * Creates Polish salutations for one contact or for a contact and its second person. getSalutation
 * decides whether to pair the greetings and in which order. getSingleSalutation supplies each
 * greeting from "Pan", "Pani" or "Dzień dobry", an optional degree and the inherited getName. A
 * null person results in an empty string.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorPL extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	protected SalutationGeneratorPL() {
	}


	@Override
	public String getLanguage() {
		return "pl";
	}

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Panie i Panowie

		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// Pairing requires a second person and neither gender being unknown or an
			// organization; any other case greets the first person only.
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
				// person are swapped to "Pan <name>\ni pani <name>".
				salutation.append(sal1);
				// The conjunction "i" begins a new line before the second greeting.
				salutation.append("\ni ");
				// Im zweiten part soll die Anrede klein beginnen (Pan -> pan)
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Panie i Panowie

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();


		// Missing, unknown or organization genders use the nameless collective form.
		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append("Panie i Panowie");
		}

		else {
			if (gender == Gender.MALE) {
				salutation.append("Pan ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.FEMALE) {
				salutation.append("Pani ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.DIVERSE) {
				salutation.append("Dzień dobry ");

				// In the diverse case any non-null degree is written and getName receives false;
				// otherwise it receives true.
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

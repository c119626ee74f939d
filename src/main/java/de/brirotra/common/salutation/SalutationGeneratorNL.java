/*
 * Produces Dutch salutations, greeting one contact or a contact together with its second person.
 * getSalutation handles pairing and order, and delegates each individual greeting to
 * getSingleSalutation. That method combines a gender-specific opening, the degree if present and
 * the inherited getName. Without a person the result is empty.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorNL extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	protected SalutationGeneratorNL() {
	}


	@Override
	public String getLanguage() {
		return "nl";
	}

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Geachte dames en heren

		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// Falls back to greeting the first person alone when there is no second person or
			// either gender is unknown or an organization.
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

				// Example: "Mevrouw <name>" for a female first person lacking admin title and
				// mandate, plus "Mijnheer <name>" for a male partner, becomes "Mijnheer <name>\nen
				// mevrouw <name>".
				salutation.append(sal1);
				salutation.append("\nen ");
				// Im zweiten part soll die Anrede klein beginnen (Mijnheer -> mijnheer)
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				// The rest of the second greeting is copied unchanged after its lowered first
				// letter.
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		// Example:
		// Geachte dames en heren

		StringBuilder salutation = new StringBuilder(200);
		Gender gender = person.getGender();
		String degree = person.getDegree();


		// No gender, unknown or organization yields the fixed collective greeting, which carries
		// no name.
		if (   gender == Gender.ORGANIZATION
		    || gender == Gender.UNKNOWN
		    || gender == null) {

			salutation.append("Geachte dames en heren");
		}

		else {
			if (gender == Gender.MALE) {
				salutation.append("Mijnheer ");

				// The degree goes between title and name only when StringHelper.isNotEmpty accepts
				// it.
				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.FEMALE) {
				salutation.append("Mevrouw ");

				if (StringHelper.isNotEmpty(degree)) {
					salutation.append(degree).append(" ");
				}

				salutation.append(getName(person));
			}

			else if (gender == Gender.DIVERSE) {
				salutation.append("Goede dag ");

				// A non-null degree selects getName(person, false); without one, getName(person,
				// true) is used.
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

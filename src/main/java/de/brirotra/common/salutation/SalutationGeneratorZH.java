/*
 * Builds Chinese salutation strings for a contact Person, with the same single-or-combined
 * decision and swap rule as the other generators. The single form sets professor and doctor flags
 * by substring search in the degree text. It then writes a greeting, the name in an order that
 * depends on whether the last name is mostly CJK, and finally a title or gender suffix. The
 * combined form puts the second salutation on a new line after a joining word. main prints each
 * constant's characters with their hexadecimal values.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.SalutationSettings;

public class SalutationGeneratorZH extends AbstractSalutationGenerator {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the constructor is protected, instances can be made only from this package or from
	 * subclasses.
	 */
	protected SalutationGeneratorZH() {
	}

	@Override
	public String getLanguage() {
		return "zh";
	}


	/**
	 * Used alone as the whole salutation for ORGANIZATION, UNKNOWN or null gender, with no name
	 * appended.
	 */
	public static final String dearSirOrMadamZH = "\u5c0a\u656c\u7684\u5148\u751f/\u5973\u58eb";

	public static final String dearZH = "\u656c\u7231\u7684";
	public static final String mrZH = "\u5148\u751f";
	public static final String msZH = "\u5c0f\u59d0";
	public static final String mrsZH = "\u5973\u58eb";

	public static final String diverseZH = "\u4e0b\u5348\u597d";

	public static final String drZH = "\u533b\u751f";	// German "Doktor"
	public static final String profZH = "\u6559\u6388";	// German "Professor"

	// ---------------------------------------------------------------------------------------------------------------------------

	@Override
	public String getSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		if (person != null) {
			Person person2 = person.getSecondPerson();
			// Any missing second person, or an UNKNOWN or ORGANIZATION gender on either side,
			// leads to the single form for the first person only.
			if (person2 == null
					|| person.getGenderAsGender() == Gender.UNKNOWN
					|| person.getGenderAsGender() == Gender.ORGANIZATION
					|| person2.getGenderAsGender() == Gender.UNKNOWN
					|| person2.getGenderAsGender() == Gender.ORGANIZATION) {
				// single salutation
				return getSingleSalutation(person, settings);
			}
			else {
				// combined salutation

				Gender gender = person.getGenderAsGender();
				Gender gender2 = person2.getGenderAsGender();

				String sal1 = getSingleSalutation(person, settings);
				String sal2 = getSingleSalutation(person2, settings);

				// Wenn der erste nur eine Anrede für Frau hat und der zweite für Mann, dann tausche
				// Beispiel: "Frau Renate Müller" und "Herr Fritz Müller" ergibt sal1 = MS und sal2 = MR
				// Dann wird getauscht zu "Herr Fritz Müller und Frau Renate Müller"
				if (gender == Gender.FEMALE && gender2 == Gender.MALE
						&& person.getAdminTitle() == null
						&& person.getMandate() == null) {
					// The swap happens only when a FEMALE first person with no admin title and no
					// mandate is paired with a MALE second person.
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}

				salutation.append(sal1);

				// The newline puts the second salutation on its own line after the joining word.
				salutation.append("\n和 ");
				// sal2 is never empty here, because every single salutation starts with
				// dearSirOrMadamZH or dearZH.
				salutation.append(Character.toLowerCase(sal2.charAt(0)));
				salutation.append(sal2.substring(1));
			}
		}

		return salutation.toString();
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	private String getSingleSalutation(Person person, SalutationSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		Gender gender = person.getGender();

		String degree = person.getDegree();
		String firstName = person.getFirstName();
		// Only the last name is replaced when null; firstName may stay null, which is why every
		// use below is guarded by isNotEmpty.
		String lastName = StringHelper.avoidNull(person.getLastName());

		//prof, dr
		boolean isDr = false;
		boolean isProf = false;
		// The matches are case-sensitive substrings, so "Prof. Dr." sets both flags, "Dr. med."
		// sets only isDr, and "prof." sets neither.
		if (StringHelper.isNotEmpty(degree)) {
			if (degree.indexOf("Prof") >= 0 || degree.indexOf(profZH) >= 0) {
				isProf = true;
			}
			if (degree.indexOf("Dr") >= 0 || degree.indexOf(drZH) >= 0) {
				isDr = true;
			}
		}


		if (gender == Gender.ORGANIZATION
				|| gender == Gender.UNKNOWN
				|| gender == null
				) {
			salutation.append(dearSirOrMadamZH);
		}else {

			salutation.append(dearZH);
			// A mostly CJK last name is written first, with the first name following and no space;
			// otherwise the order is first name, space, last name, e.g. "Anna" and "Schmidt" give
			// "Anna Schmidt".
			if (UnicodeHelper.isMoreCJK(lastName)) {
				salutation.append(lastName);
				if (StringHelper.isNotEmpty(firstName)) {
					salutation.append(firstName);
				}
			} else {
				if (StringHelper.isNotEmpty(firstName)) {
					salutation.append(firstName);
					salutation.append(' ');
				}
				salutation.append(lastName);
			}

			// The title follows the name; with both flags, profZH comes before drZH, and a gender
			// suffix is added only when neither degree flag is set.
			if (isProf && isDr) {
				salutation.append(profZH);
				salutation.append(drZH);
			}else if (isProf) {
				salutation.append(profZH);
			}else if (isDr) {
				salutation.append(drZH);
			}else if (gender == Gender.FEMALE) {
				salutation.append(msZH);
			}else if (gender == Gender.MALE) {
				salutation.append(mrZH);
			}else if (gender == Gender.DIVERSE) {
				// A gender outside FEMALE, MALE and DIVERSE gets no suffix, so the result ends
				// with the name.
				salutation.append(diverseZH);
			}
		}



		return salutation.toString();
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	/**
	 * This is for testing.
	 */
	@SuppressWarnings("JavadocBlankLines")
	public static void main(String[] args) {
		//print the CJK unicode of chars
		System.out.println("dearSirOrMadamZH");
		// Each loop prints the constant's chars one per line with their hexadecimal values, then a
		// blank line.
		for (char c : dearSirOrMadamZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();

		System.out.println("dearZH");
		for (char c : dearZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();


		System.out.println("mrZH");
		for (char c : mrZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();


		System.out.println("msZH");
		for (char c : msZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();


		System.out.println("mrsZH");
		for (char c : mrsZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();

		System.out.println("diverseZH");
		for (char c : diverseZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();

		System.out.println("drZH");
		for (char c : drZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();


		System.out.println("profZH");
		for (char c : profZH.toCharArray()) {
			System.out.println(c + ": " + Integer.toString(c, 16));
		}
		System.out.println();

	}

}

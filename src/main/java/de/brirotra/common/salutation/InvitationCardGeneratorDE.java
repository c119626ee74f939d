/*
 * Builds the German invitation-card text for a person and, if one is linked, that person's second
 * person. getSingleInvitationCard turns each person into one text by filling the fields of an
 * InvitationCardSegmentsConcatenator: addressing, names, a gendered admin title, a shortened
 * degree, nobility and placement flags. The concatenator then assembles the result. For a couple
 * the two texts are joined by a line break and "und", in an order chosen from gender and whether
 * an admin title is active. A null settings object means "Herrn"/"Frau" are included, Prof. and
 * Dr. are abbreviated and simple degrees are kept.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.InvitationCardSettings;

public class InvitationCardGeneratorDE extends AbstractInvitationCardGenerator {

	private static final long serialVersionUID = 1L;


	@Override
	public String getLanguage() {
		return "de";
	}


	@Override
	public String getInvitationCard(Person person1, InvitationCardSettings settings) {
		StringBuilder salutation = new StringBuilder(200);

		// A null person yields an empty string rather than null.
		if (person1 != null) {

			Person person2 = person1.getSecondPerson();

			if(person2 == null) {
				return getSingleInvitationCard(person1, settings);
			}
			else {
				String sal1 = getSingleInvitationCard(person1, settings);
				String sal2 = getSingleInvitationCard(person2, settings);

				/*
				 * Admin titles of retired persons end with "a.D.".
				 * In this case AdminTitle is handled like no AdminTitle.
				 */

				boolean person1IsActiveAdmin = person1.getAdminTitle() != null && !person1.getAdminTitle().toLowerCase().endsWith("a.d.");
				// Lowercasing makes the check ignore case, so "Botschafterin a.D." becomes
				// "botschafterin a.d." and counts as not active.
				boolean person2IsActiveAdmin = person2.getAdminTitle() != null && !person2.getAdminTitle().toLowerCase().endsWith("a.d.");

				// the woman is mentioned first only if she holds an active admin title
				if (
						(person1.isFemale() && !person1IsActiveAdmin)
						    ||
		   			    (person2.isFemale() && person2IsActiveAdmin)
		   			)
				{
					// Only the finished texts are swapped; the persons keep their roles. Example:
					// person1 is female without a title and person2 is male, so the first test
					// holds and the man is printed first. If person1 is female with the active
					// title "Ministerin" and person2 is male, neither test holds and she stays
					// first.
					String tmp = sal1;
					sal1 = sal2;
					sal2 = tmp;
				}


				salutation.append(sal1);
				// A couple always gives two lines: the first text, then "und " followed by the
				// second text.
				salutation.append("\nund ");
				salutation.append(sal2);

				return salutation.toString();
			}
		}

		return salutation.toString();
	}


	private String getSingleInvitationCard(Person person, InvitationCardSettings settings) {
		InvitationCardSegmentsConcatenator concatenator = new InvitationCardSegmentsConcatenator();

		// addressing
		Gender gender = person.getGenderAsGender();

		// A gender other than male or female gets no "Herrn"/"Frau", even when addressing is
		// enabled.
		if (settings == null || settings.isContainsHerrnFrau()) {
			if (gender == Gender.MALE) {
				concatenator.addressing = "Herrn";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.addressing = "Frau";
			}
		}

		// names
		concatenator.firstName = person.getFirstName();
		concatenator.middleName = person.getMiddleName();
		concatenator.nobilityPrefix = person.getNobilityPrefix();
		concatenator.lastName = person.getLastName();

		// extract Dr. and Prof. and combine the relevant ones
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
		degreeAnalyzer.analyze(degree);

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// fill admin title and pre-addressing according to the gender, e.g. "Botschafter", "Botschafterin" or "Gesandter"

		// S.E. (Seine Exzellenz) Der Botschafter Herrn XXX
		if(AdminTitleAnalyzer.isBotschafter(adminTitle)) {
			// Only the ambassador branch sets hideDegreeWhenNobility.
			concatenator.hideDegreeWhenNobility = true;

			if (gender == Gender.MALE) {
				concatenator.preAddressing = "S.E.";
				concatenator.adminTitle = "Botschafter";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.preAddressing = "I.E.";
				concatenator.adminTitle = "Botschafterin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.preAddressing = "S.E.";
				concatenator.adminTitle = "Botschafter";
			}
		}

		// Der Gesandte Herrn XXX
		else if(AdminTitleAnalyzer.isGesandter(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Gesandten";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Gesandte";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Gesandter";
			}
		}



		// Der Bevollmächtigte der Bundes... Herrn XXX
		else if(AdminTitleAnalyzer.isBevollmächtigterBeimBund(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Bevollm\u00e4chtigter";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Bevollm\u00e4chtigte";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Bevollm\u00e4chtigter";
			}
		}

		// Der Bundesminister Herrn XXX
		else if(AdminTitleAnalyzer.isBundesminister(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Minister";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Ministerin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Minister";
			}
		}
		else if(AdminTitleAnalyzer.isBundespraesident(adminTitle)) {
			if (gender == Gender.MALE) {
				concatenator.adminTitle = "Bundespr\u00e4sidenten";
			}
			else if (gender == Gender.FEMALE) {
				concatenator.adminTitle = "Bundespr\u00e4sidentin";
			}
			else if (gender == Gender.DIVERSE) {
				concatenator.adminTitle = "Bundespr\u00e4sident";
			}
		}
		else {
			// Titles that none of the checks recognise, including a null title, are passed through
			// unchanged.
			concatenator.adminTitle = adminTitle;
		}
		// Retirement is recorded for every title, whichever branch above matched.
		concatenator.retiredAdmin = AdminTitleAnalyzer.isRetired(adminTitle);


		// Prof. takes precedence over Dr., so a degree with both yields only the Prof. form here.
		if (degreeAnalyzer.isAnyProf()) {
			if (settings != null && settings.isWriteOutProf()) {
				concatenator.degree = "Professor";
			}
			else {
				concatenator.degree = "Prof.";
			}
		}
		else if (degreeAnalyzer.isAnyDr()) {
			// Dr. mult. replaces the repetition of single doctorates.
			if ( degreeAnalyzer.isDrMult() ) {
				if (settings != null && settings.isWriteOutDr()) {
					concatenator.degree = "Doktor mult.";
				}
				else {
					concatenator.degree = "Dr. mult.";
				}
			}
			else {
				String multDrs;
				if (settings != null && settings.isWriteOutDr()) {
					multDrs = StringHelper.times("Doktor ", degreeAnalyzer.getTotalDrCount());
				}
				else {
					multDrs = StringHelper.times("Dr. ", degreeAnalyzer.getTotalDrCount());
				}
				// Each doctorate adds one "Dr. " (or "Doktor "), so a total count of 2 gives "Dr.
				// Dr. ", trimmed to "Dr. Dr.".
				concatenator.degree = StringHelper.trim(multDrs);
			}
		}
		else {
			// Any other degree is copied as it is, unless the settings ask to ignore simple
			// degrees.
			if (settings == null || !settings.isIgnoreSimpleDegree()) {
				concatenator.degree = degree; // do not translate
			}
		}

		// The nobility text is kept as it is; the analyzer only decides where it and the first
		// names appear.
		concatenator.nobility = nobility; // do not translate


		// show nobility after first name
		concatenator.showNobilityAfterFirstName = nobilityAnalyzer.isNobilityAfterFirstNameInInvitationCard();

		// hide first name and the middle name
		concatenator.hideFirstAndMiddleName = nobilityAnalyzer.isHideFirstAndMiddleNameInInvitationCard();



		return concatenator.getInvitationCard();
	}

}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.settings.AddressLabelSettings;

public class NameGenerator {

	/**
	 * No analyzer is passed, so one is built from the person's nobility.
	 */
	public static String getNameWithoutDegree(Person person) {
		return getNameWithoutDegree(person, null);
	}


	/**
	 * Generates the name without degree - first name, nobility, nobility prefix, and last name
	 * @param person            The person, whose name has to be generated. Must not be null.
	 * @param nobilityAnalyzer  Pass the NobilityAnalyzer for the nobility of this person, if you have one already.
	 * @return                  The generated name.
	 */
	public static String getNameWithoutDegree(Person person, NobilityAnalyzer nobilityAnalyzer) {
		StringBuilder result = new StringBuilder();
		String firstName = person.getFirstName();
		String nobility = person.getNobility();
		String nobilityPrefix = person.getNobilityPrefix();
		String lastName = person.getLastName();

		// chinese format <LastName><FirstName>
		if ( UnicodeHelper.isMoreCJK( person.getLastName() ) ) {
			result.append( person.getLastName() );
			if (StringHelper.isNotEmpty(person.getFirstName())) {
				result.append( person.getFirstName() );
			}
		}
		else {
			// A nobility analyzer passed in by the caller must already have analysed this person's
			// nobility, because it is used as is.
			if (nobilityAnalyzer == null) {
				nobilityAnalyzer = new NobilityAnalyzer();
				nobilityAnalyzer.analyze(nobility);
			}

			if (firstName != null && nobilityAnalyzer.isFirstNameInAddress()) {
				result.append(firstName);
				result.append(" ");
			}
			if (nobilityAnalyzer.getNobilityInAddress() != null) {
				result.append(nobilityAnalyzer.getNobilityInAddress());
				result.append(" ");
			}
			// The nobility prefix is shown when there is no nobility, or when the analyzer allows
			// it next to the nobility.
			if (nobilityPrefix != null && (nobility == null || nobilityAnalyzer.isNobilityPrefixInAddress())) {
				result.append(nobilityPrefix);
				result.append(" ");
			}
			if (lastName != null) {
				result.append(lastName);
			}
		}
		return result.toString();
	}


	/**
	 * Get the name with degrees and the mandate.
	 * @param person Person to get the name from
	 * @param settings defines whether Prof. and Dr. are written out and whether simple degrees are ignored
	 * @return String with the name of the person.
	 */
	public static String getNameWithDegreeAndMandate(Person person, AddressLabelSettings settings) {
		return getNameWithDegreeAndMandate(person, settings, null);
	}


	/**
	 * Get the name with degrees and the mandate.
	 * @param person Person to get the name from
	 * @param settings defines whether Prof. and Dr. are written out and whether simple degrees are ignored
	 * @param nobilityAnalyzer Pass the NobilityAnalyzer for the nobility of this person, if you have one already.
	 * @return String with the name of the person.
	 */
	public static String getNameWithDegreeAndMandate(Person person, AddressLabelSettings settings, NobilityAnalyzer nobilityAnalyzer) {
		String name = null;

		// If name contains chinese characters create chinese form of output of name
		if ( UnicodeHelper.isMoreCJK( person.getLastName() ) ) {
			name = getNameWithDegreeAndMandate_chinese(person, nobilityAnalyzer);
		}
		else {
			name = getNameWithDegreeAndMandate_standard(person, settings, nobilityAnalyzer);
		}

		return name;
	}


	private static String getNameWithDegreeAndMandate_standard(
		Person person,
		AddressLabelSettings settings,
		NobilityAnalyzer nobilityAnalyzer
	) {
		StringBuilder name = new StringBuilder(200);
		DegreeAnalyzer degreeAnalyzer = null;

		String degree = person.getDegree();

		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);


			// Order: professor (with em. and h.c.), then Dr., Dr. med., Dr. h.c., then any
			// unrecognised degree. E.g. with null settings: "Prof. Dr. med. " followed by the
			// name.
			if (degreeAnalyzer.isAnyProf()) {
				if (settings != null && settings.isWriteOutProf()) {
					name.append("Professor ");
				}
				else {
					name.append("Prof. ");
				}
				if (degreeAnalyzer.getProfEmCount() > 0) {
					name.append("em. ");
				}
				if (degreeAnalyzer.getProfHcCount() > 0) {
					name.append("h.c. ");
				}
			}

			String dr = null;
			if (settings != null && settings.isWriteOutDr()) {
				dr = "Doktor ";
			}
			else {
				dr = "Dr. ";
			}

			// Dr. mult. replaces the individual Dr. and Dr. med. entries, but Dr. h.c. entries are
			// still written.
			if ( !degreeAnalyzer.isDrMult() ) {
				for(int i = 0; i < degreeAnalyzer.getDrCount(); i++) {
					name.append(dr);
				}

				for(int i = 0; i < degreeAnalyzer.getDrMedCount(); i++) {
					name.append(dr);
					name.append("med. ");
				}
			}
			else {
				name.append(dr);
				name.append("mult. ");
			}

			for(int i = 0; i < degreeAnalyzer.getDrHcCount(); i++) {
				name.append(dr);
				name.append("h.c. ");
			}

			// A degree not recognised as relevant is appended as typed, unless settings ask to
			// ignore simple degrees.
			if (
					(!degreeAnalyzer.isRelevantDegree())
					&&
				   (	settings == null || !settings.isIgnoreSimpleDegree()	)
			   )
			{
				name.append(degree);
				name.append(" ");
			}
		}

		name.append( getNameWithoutDegree(person, nobilityAnalyzer) );

		if (degreeAnalyzer != null) {
			// D.B.A. and Ph.D. follow the name, e.g. "Anna Berg, Ph.D.", and the mandate comes
			// after them.
			if (degreeAnalyzer.getDbaCount() > 0) {
				name.append(", D.B.A.");
			}
			if (degreeAnalyzer.getPhdCount() > 0) {
				name.append(", Ph.D.");
			}
		}

		String mandate = person.getMandate();
		if ( StringHelper.isNotEmpty(mandate) ) {
			name.append(", ");
			name.append(mandate);
		}

		return name.toString();
	}


	/**
	 * Settings and mandate are not used here, and the degree characters follow the name directly.
	 */
	private static String getNameWithDegreeAndMandate_chinese(Person person, NobilityAnalyzer nobilityAnalyzer) {
		StringBuilder sb = new StringBuilder(200);

		String degree = StringHelper.trim( person.getDegree() );
		String firstName = StringHelper.trim( person.getFirstName() );
		String lastName = StringHelper.trim( person.getLastName() );


		// Name
		sb.append(lastName);
		if ( StringHelper.isNotEmpty(firstName) ) {
			sb.append(firstName);
		}

		// Degree (without addressing and in Chinese if possible)
		if (degree != null) {
			DegreeAnalyzer degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
			// When both apply, the professor characters come before the doctor characters.
			if ( degreeAnalyzer.isAnyDr() && degreeAnalyzer.isAnyProf() ) {
				// TODO Translate via Dictionary
				sb.append('\u6559'); // professor
				sb.append('\u6388');
				sb.append('\u533b'); // doctor
				sb.append('\u751f');
			}
			else if ( degreeAnalyzer.isAnyProf() ) {
				// TODO Translate via Dictionary
				sb.append('\u6559'); // professor
				sb.append('\u6388');
			}
			else if ( degreeAnalyzer.isAnyDr() ) {
				// TODO Translate via Dictionary
				sb.append('\u533b'); // doctor
				sb.append('\u751f');
			}
		}

		return sb.toString();
	}

}

/*
 * Builds one name line of an invitation card from public fields that the caller fills in before
 * calling getInvitationCard. Segments are appended in a fixed order with single spaces, and null
 * or blank ones are dropped. Three flags decide whether the degree is shown and where the nobility
 * and the first names go.
 */
package de.brirotra.common.salutation;

/**
 * Holds the segments of one name line of an invitation card and joins them, e.g.
 * "S.E. Botschafter Herrn Max Graf von Muster" or "Herrn Prof. Dr. Max Muster".
 * <p>
 * Order: pre-addressing, admin title (with "a.D." for retired persons), addressing, degree and
 * then the names. The nobility stands after the first names ("Max Graf von Muster") or before
 * them ("Prinz Max von Muster"); with hidden first names only nobility, prefix and last name
 * remain ("Fürst von Muster"). Empty segments are left out.
 */
public class InvitationCardSegmentsConcatenator {

	/**
	 * Plain public fields with no checks. The caller sets them, and getInvitationCard reads them
	 * each time it is called.
	 */
	public String preAddressing;
	public String adminTitle;
	public boolean retiredAdmin;
	public String addressing;
	public String degree;
	public String firstName;
	public String middleName;
	public String nobility;
	public String nobilityPrefix;
	public String lastName;

	/** Leave out the degree when there is a nobility. */
	public boolean hideDegreeWhenNobility;
	/** Nobility after the first names instead of before them. */
	public boolean showNobilityAfterFirstName;
	/** Leave out first and middle name. */
	public boolean hideFirstAndMiddleName;


	public String getInvitationCard() {
		StringBuilder sb = new StringBuilder(200);

		append(sb, preAddressing);

		append(sb, adminTitle);
		// the retired mark belongs to the admin title, unless the title has it already
		if (retiredAdmin && isNotEmpty(adminTitle) && !AdminTitleAnalyzer.isRetired(adminTitle)) {
			append(sb, "a.D.");
		}

		append(sb, addressing);

		// The degree is dropped only when the flag is set and a non-blank nobility is present.
		if (!(hideDegreeWhenNobility && isNotEmpty(nobility))) {
			append(sb, degree);
		}

		// Hiding first names takes precedence over showNobilityAfterFirstName.
		if (hideFirstAndMiddleName) {
			append(sb, nobility);
		}
		else if (showNobilityAfterFirstName) {
			append(sb, firstName);
			append(sb, middleName);
			append(sb, nobility);
		}
		else {
			append(sb, nobility);
			append(sb, firstName);
			append(sb, middleName);
		}

		// The prefix always comes directly before the last name. For example, first "Max",
		// nobility "Graf", prefix "von", last "Muster" and nobility after first name give "Max
		// Graf von Muster".
		append(sb, nobilityPrefix);
		append(sb, lastName);

		return sb.toString();
	}


	private static void append(StringBuilder sb, String segment) {
		if (isNotEmpty(segment)) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// Each segment is stripped, so stray spaces in the fields never double up.
			sb.append(segment.strip());
		}
	}


	private static boolean isNotEmpty(String segment) {
		return segment != null && !segment.isBlank();
	}

}

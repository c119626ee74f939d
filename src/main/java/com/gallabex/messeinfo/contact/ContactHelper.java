/*
 * Builds a display name from up to seven optional parts in one of three orders and leaves out
 * empty parts together with their separators. Both public formatName methods end in the
 * eight-argument one, which picks the order and hands every part to the private append, the only
 * place where trimming and separators are handled.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

/**
 * Helper methods for contact data.
 */
public class ContactHelper {

	private ContactHelper() {
	}


	/**
	 * Formats a name with the first name first, see {@link #formatName(boolean, String, String, String, String, String, String, String)}.
	 */
	public static String formatName(
		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate
	) {
		return formatName(false, degree, nobility, firstName, middleName, nobilityPrefix, lastName, mandate);
	}


	/**
	 * Formats a name for display. Empty parts are left out.
	 * <ul>
	 *   <li>first name first: "Dr. Max Josef Graf von Muster, MdB"</li>
	 *   <li>last name first: "von Muster, Dr. Max Josef Graf, MdB"</li>
	 *   <li>a CJK last name is written in the order of its culture, last name and first name
	 *       without space, in both cases: "王小明"</li>
	 * </ul>
	 */
	public static String formatName(
		boolean lastNameFirst,
		String degree,
		String nobility,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate
	) {
		StringBuilder sb = new StringBuilder(128);

		// A CJK last name takes priority over lastNameFirst; degree, nobility and nobility prefix
		// are then dropped, and only the mandate is still added.
		if (UnicodeHelper.isMoreCJK(lastName)) {
			append(sb, "", lastName);
			append(sb, "", firstName);
			append(sb, "", middleName);
		}
		else if (lastNameFirst) {
			append(sb, " ", nobilityPrefix);
			append(sb, " ", lastName);

			// The rest is built separately so it is joined by a single comma; when all of its
			// parts are empty, append skips it and no trailing comma appears.
			StringBuilder rest = new StringBuilder(64);
			append(rest, " ", degree);
			append(rest, " ", firstName);
			append(rest, " ", middleName);
			append(rest, " ", nobility);
			append(sb, ", ", rest.toString());
		}
		else {
			append(sb, " ", degree);
			append(sb, " ", firstName);
			append(sb, " ", middleName);
			append(sb, " ", nobility);
			append(sb, " ", nobilityPrefix);
			append(sb, " ", lastName);
		}

		append(sb, ", ", mandate);

		return sb.toString();
	}


	/**
	 * Appends the trimmed part if it is not empty, after the separator if sb is not empty.
	 */
	private static void append(StringBuilder sb, String separator, String part) {
		part = StringHelper.trim(part);
		if (StringHelper.isNotEmpty(part)) {
			// Testing the length puts a separator only between parts; for example, an empty degree
			// followed by "Max" gives "Max", not " Max".
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(part);
		}
	}

}

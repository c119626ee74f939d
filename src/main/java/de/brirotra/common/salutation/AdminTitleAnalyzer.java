/*
 * Classifies German and English office titles for address labels. analyze keeps the results of the
 * last title in two fields: a prenominal form of address becomes the salutation line, and any
 * other title becomes the extra line, with "S.E." or "I.E." added for serving ambassadors. The
 * static tests share one normalization so that umlauts, case and spacing don't matter. The tests
 * match an office only at the start of the title, in its male or female form, and some of them
 * exclude titles marked as retired.
 */
package de.brirotra.common.salutation;

import java.util.Locale;

/**
 * Analyzes an administrative title (office title) such as "Bundesminister der Finanzen",
 * "Botschafterin der Republik Österreich" or "Bürgermeister a.D.".
 * <p>
 * An instance gives the line above the name of an address ({@link #getSalutation()}) and tells
 * whether the title goes on an extra line after the name ({@link #getExtraLine()}). The static
 * isX(String) methods tell which office a title names; they accept null (false).
 * <p>
 * Titles ending with "a.D." (außer Dienst) are titles of retired persons.
 */
public class AdminTitleAnalyzer {

	/**
	 * German lowercasing for titles that contain umlauts and ß.
	 */
	private static final Locale LOCALE = Locale.GERMAN;

	/**
	 * Titles that are themselves a form of address and stand before the name, e.g. "S.E." or
	 * "The Honourable". They are written above the name and get no extra line.
	 */
	private static final String[] PRENOMINAL_TITLES = {
		"s.e.", "i.e.", "seine exzellenz", "ihre exzellenz", "exzellenz",
		"h.e.", "his excellency", "her excellency",
		"the honourable", "the honorable", "the right honourable", "the rt. hon.", "hon.", "rt. hon."
	};

	/**
	 * Both fields hold the result of the last analyze call only.
	 */
	private String salutation;
	private String extraLine;


	public AdminTitleAnalyzer() {
	}


	/**
	 * Analyzes the title; null or an empty text give neither salutation nor extra line.
	 */
	public void analyze(String adminTitle) {
		// Reset first so a reused instance never keeps lines from an earlier title.
		salutation = null;
		extraLine = null;

		if (adminTitle == null || adminTitle.isBlank()) {
			return;
		}
		// The stripped original, not the normalized form, is what ends up in the output lines.
		adminTitle = adminTitle.strip();

		String normalized = normalize(adminTitle);
		// Only the whole title is compared, so "S.E. Botschafter" is not prenominal. A match sets
		// the title as salutation and leaves the extra line null.
		for (String title : PRENOMINAL_TITLES) {
			if (normalized.equals(title)) {
				salutation = adminTitle;
				return;
			}
		}

		// an active ambassador is addressed as excellency
		if (isBotschafter(adminTitle) && !isRetired(adminTitle)) {
			// The female form is told apart by its prefix. "Botschafterin der Republik Österreich"
			// gives "I.E." plus the full title as extra line. A retired ambassador gets only the
			// extra line.
			salutation = normalized.startsWith("botschafterin") ? "I.E." : "S.E.";
		}

		// the office title follows the name
		extraLine = adminTitle;
	}


	/**
	 * The line above the name, e.g. "S.E." for an ambassador, or null.
	 */
	public String getSalutation() {
		return salutation;
	}

	/**
	 * The title for the extra line after the name, or null if there is none.
	 */
	public String getExtraLine() {
		return extraLine;
	}


	// **********************************************************************************************
	// *** Static tests

	/**
	 * True if the title ends with "a.D." (retired), ignoring case and spaces.
	 */
	public static boolean isRetired(String adminTitle) {
		if (adminTitle == null) {
			return false;
		}
		// All whitespace is removed before the test, so "a. D." and "A.D." match as well.
		// "Bürgermeister a. D." gives true.
		return adminTitle.toLowerCase(LOCALE).replaceAll("\\s+", "").endsWith("a.d.");
	}

	/**
	 * Bundespräsident(in) in office.
	 */
	public static boolean isBundespraesident(String adminTitle) {
		// Because normalize spells ä as ae, both "Bundespräsident" and "Bundespraesident" match.
		return startsWithOffice(adminTitle, "bundespraesident") && !isRetired(adminTitle);
	}

	/**
	 * Bundespräsident(in) a.D.
	 */
	public static boolean isBundespraesidentAD(String adminTitle) {
		return startsWithOffice(adminTitle, "bundespraesident") && isRetired(adminTitle);
	}

	/**
	 * Bundeskanzler(in) in office.
	 */
	public static boolean isBundeskanzler(String adminTitle) {
		return startsWithOffice(adminTitle, "bundeskanzler") && !isRetired(adminTitle);
	}

	/**
	 * Bundesminister(in), also retired; e.g. "Bundesministerin der Justiz".
	 */
	public static boolean isBundesminister(String adminTitle) {
		// Retired ministers match as well. "Bundesministerium" does not match, because the rest
		// "ium" is neither "in" nor a space.
		return startsWithOffice(adminTitle, "bundesminister");
	}

	/**
	 * Regierende(r) Bürgermeister(in) in office.
	 */
	public static boolean isRegierenderBuergermeister(String adminTitle) {
		// Two prefixes are needed because the adjective changes with gender: "Regierender
		// Bürgermeister" and "Regierende Bürgermeisterin".
		return (startsWithOffice(adminTitle, "regierender buergermeister")
				|| startsWithOffice(adminTitle, "regierende buergermeister"))
			&& !isRetired(adminTitle);
	}

	/**
	 * Bürgermeister(in) in office, also "Erste(r) Bürgermeister(in)", but not the Regierende(r)
	 * Bürgermeister(in).
	 */
	public static boolean isBuergermeister(String adminTitle) {
		// A Regierende(r) Bürgermeister(in) is excluded because only the title's start is
		// compared. The same holds for "Oberbürgermeister", which doesn't start with
		// "buergermeister".
		return (startsWithOffice(adminTitle, "buergermeister")
				|| startsWithOffice(adminTitle, "erster buergermeister")
				|| startsWithOffice(adminTitle, "erste buergermeister"))
			&& !isRetired(adminTitle);
	}

	/**
	 * Botschafter(in), also retired.
	 */
	public static boolean isBotschafter(String adminTitle) {
		return startsWithOffice(adminTitle, "botschafter");
	}

	/**
	 * Gesandte(r), also retired.
	 */
	public static boolean isGesandter(String adminTitle) {
		// Both forms are checked because after "gesandte" a remaining "r" is not a space, so
		// "Gesandter" would fail the first test.
		return startsWithOffice(adminTitle, "gesandte") || startsWithOffice(adminTitle, "gesandter");
	}

	/**
	 * Bevollmächtigte(r) (of a federal state) beim Bund, also retired.
	 */
	public static boolean isBevollmächtigterBeimBund(String adminTitle) {
		if (adminTitle == null) {
			return false;
		}
		String normalized = normalize(adminTitle);
		// "beim bund" may stand anywhere after the start, for example "Bevollmächtigter des Landes
		// Hessen beim Bund".
		return normalized.startsWith("bevollmaechtigte") && normalized.contains("beim bund");
	}


	/**
	 * True if the title starts with the office (normalized), in the male or female form ("in"),
	 * followed by the end of the title or a space.
	 */
	private static boolean startsWithOffice(String adminTitle, String office) {
		if (adminTitle == null) {
			return false;
		}
		String normalized = normalize(adminTitle);
		// A worked case: "Bundesministerin der Finanzen" leaves "in der finanzen", the "in" is
		// dropped, and the leading space gives true.
		if (!normalized.startsWith(office)) {
			return false;
		}
		String rest = normalized.substring(office.length());
		// The "in" is dropped even when more letters follow, so "Botschafterinnen" leaves "nen"
		// and fails.
		if (rest.startsWith("in")) {
			rest = rest.substring(2);
		}
		return rest.isEmpty() || rest.charAt(0) == ' ';
	}


	private static String normalize(String text) {
		// Lowercasing comes first, so uppercase umlauts are transliterated too. Collapsing
		// whitespace lets "Regierender  Bürgermeister" match a prefix with a single space.
		return text.strip().toLowerCase(LOCALE)
			.replaceAll("\\s+", " ")
			.replace("\u00e4", "ae")
			.replace("\u00f6", "oe")
			.replace("\u00fc", "ue")
			.replace("\u00df", "ss");
	}

}

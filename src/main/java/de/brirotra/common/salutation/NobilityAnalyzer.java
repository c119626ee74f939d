/*
 * Maps a nobility title to the forms the label and letter generators need. analyze resets all
 * results to the defaults for "no nobility" and then derives them. It first checks whether the
 * text ends in name particles. It then handles British titles before the first name, and finally
 * looks up the first word in the table of known titles. Unknown titles keep the defaults set
 * before the lookup. The results stay valid until the next analyze call.
 */
package de.brirotra.common.salutation;

import java.util.Locale;

/**
 * Analyzes a nobility title (e.g. "Graf", "Freifrau", "Fürst") and gives the forms the
 * generators use:
 * <ul>
 *   <li>in the address, next to the name ("Max Graf von Muster"),</li>
 *   <li>in the salutation of a letter instead of "Herr"/"Frau" ("Sehr geehrter Graf Muster",
 *       "Sehr verehrte Baronin Muster"),</li>
 *   <li>as the line above the name in the address ("S.D." for Seine Durchlaucht),</li>
 *   <li>the order of the name parts on an invitation card.</li>
 * </ul>
 * A title this class does not know is kept as entered in the address and gives no salutation
 * form. analyze(null) resets everything to "no nobility".
 */
public class NobilityAnalyzer {

	/**
	 * German lowercasing for titles with umlauts and ß.
	 */
	private static final Locale LOCALE = Locale.GERMAN;

	/**
	 * Known titles: normalized key, form in the salutation, salutation line in the address, nobility
	 * after the first name on the invitation card, first and middle name hidden on the card,
	 * first name in the address.
	 */
	private static final Object[][] TITLES = {
		// key              in salutation   in address  card: after first  card: hide first  first name in address
		{"graf",            "Graf",         null,       true,              false,            true},
		{"graefin",         "Gr\u00e4fin",  null,       true,              false,            true},
		{"comtesse",        "Comtesse",     null,       true,              false,            true},
		{"freiherr",        "Baron",        null,       true,              false,            true},
		{"freifrau",        "Baronin",      null,       true,              false,            true},
		{"freiin",          "Baronesse",    null,       true,              false,            true},
		{"baron",           "Baron",        null,       true,              false,            true},
		{"baronin",         "Baronin",      null,       true,              false,            true},
		{"baronesse",       "Baronesse",    null,       true,              false,            true},
		{"ritter",          null,           null,       true,              false,            true},
		{"edler",           null,           null,       true,              false,            true},
		{"edle",            null,           null,       true,              false,            true},
		{"junker",          null,           null,       true,              false,            true},
		{"prinz",           "Prinz",        null,       false,             false,            true},
		{"prinzessin",      "Prinzessin",   null,       false,             false,            true},
		{"erbprinz",        "Erbprinz",     "S.D.",     false,             false,            true},
		{"erbprinzessin",   "Erbprinzessin","I.D.",     false,             false,            true},
		{"herzog",          "Herzog",       "S.H.",     false,             false,            true},
		{"herzogin",        "Herzogin",     "I.H.",     false,             false,            true},
		{"fuerst",          "F\u00fcrst",   "S.D.",     false,             true,             true},
		{"fuerstin",        "F\u00fcrstin", "I.D.",     false,             true,             true},
		{"koenig",          "K\u00f6nig",   "S.M.",     false,             true,             false},
		{"koenigin",        "K\u00f6nigin", "I.M.",     false,             true,             false},
		{"kaiser",          "Kaiser",       "S.M.",     false,             true,             false},
		{"kaiserin",        "Kaiserin",     "I.M.",     false,             true,             false},
	};

	/**
	 * British titles that stand before the first name. They are written as the salutation line of
	 * the address ("Sir John Smith") and not next to the last name.
	 */
	private static final String[] TITLES_BEFORE_FIRST_NAME = {"sir", "dame", "lord", "lady"};

	/**
	 * Name particles. A nobility that ends with them (e.g. "Freiherr von") already holds the
	 * nobility prefix, so the prefix is not written a second time in the address.
	 */
	private static final String[] PARTICLES = {"von", "zu", "und", "vom", "zum", "zur", "van", "de", "der", "den", "di", "du"};

	/**
	 * All seven fields are set by analyze only, and the constructor calls it to fill in the
	 * defaults.
	 */
	private String nobilityInAddress;
	private String nobilityInSalutation;
	private String salutationInAddress;
	private boolean firstNameInAddress;
	private boolean nobilityPrefixInAddress;
	private boolean nobilityAfterFirstNameInInvitationCard;
	private boolean hideFirstAndMiddleNameInInvitationCard;


	public NobilityAnalyzer() {
		// analyze(null) is used so that a new instance has the same defaults as a reset one.
		analyze(null);
	}


	/**
	 * Analyzes the nobility title; null or an empty text mean "no nobility".
	 */
	public void analyze(String nobility) {
		nobilityInAddress = null;
		nobilityInSalutation = null;
		salutationInAddress = null;
		// By default the first name and the prefix appear in the address, as for a person without
		// nobility.
		firstNameInAddress = true;
		nobilityPrefixInAddress = true;
		nobilityAfterFirstNameInInvitationCard = false;
		hideFirstAndMiddleNameInInvitationCard = false;

		// Blank text is treated like null, so a value such as "  " gives no nobility.
		if (nobility == null || nobility.isBlank()) {
			return;
		}
		// The stripped text is what is stored in the address and salutation forms.
		nobility = nobility.strip();

		// After strip the text has no leading space, so words[0] is the first word. The first word
		// alone is the lookup key.
		String[] words = normalize(nobility).split("\\s+");
		String key = words[0];

		// does the nobility already hold the nobility prefix?
		if (words.length > 1) {
			// "Freiherr von" and "Graf von und zu" consist only of particles after the key, so the
			// prefix is left out of the address. "Graf Muster" keeps it, and a single word always
			// keeps it.
			boolean onlyParticles = true;
			for (int i = 1; i < words.length; i++) {
				if (!isParticle(words[i])) {
					onlyParticles = false;
				}
			}
			nobilityPrefixInAddress = !onlyParticles;
		}

		// A British title only becomes the salutation line. nobilityInAddress stays null, so it is
		// not written next to the name.
		for (String title : TITLES_BEFORE_FIRST_NAME) {
			if (title.equals(key)) {
				salutationInAddress = nobility;
				return;
			}
		}

		// unknown titles are written as entered, after the first name
		nobilityInAddress = nobility;
		// Unknown titles go after the first name. A table row below overrides this default.
		nobilityAfterFirstNameInInvitationCard = true;

		// The key is only the first word, so "Gräfin von" matches the "graefin" row.
		for (Object[] title : TITLES) {
			if (title[0].equals(key)) {
				// The casts follow the column types of the table: two String columns, which may be
				// null, then three Boolean columns.
				nobilityInSalutation = (String) title[1];
				salutationInAddress = (String) title[2];
				nobilityAfterFirstNameInInvitationCard = (Boolean) title[3];
				hideFirstAndMiddleNameInInvitationCard = (Boolean) title[4];
				// For example, "Fürstin" gives salutation "Fürstin", the address line "I.D.", the
				// nobility before the names and hidden first names on the card, with the first
				// name still in the address. "König" and "Kaiser" drop the first name from the
				// address.
				firstNameInAddress = (Boolean) title[5];
				break;
			}
		}
	}


	private static String normalize(String text) {
		// Unlike the ones in the other analyzers, this normalize does not collapse whitespace. The
		// split on runs of whitespace in analyze covers that.
		return text.toLowerCase(LOCALE)
			.replace("\u00e4", "ae")
			.replace("\u00f6", "oe")
			.replace("\u00fc", "ue")
			.replace("\u00df", "ss");
	}


	private static boolean isParticle(String word) {
		for (String particle : PARTICLES) {
			// Words are compared exactly. They are already lowercased, so "Von" matches "von".
			if (particle.equals(word)) {
				return true;
			}
		}
		return false;
	}


	// **********************************************************************************************
	// *** Results

	/**
	 * The nobility written in the address between first name and last name, or null.
	 */
	public String getNobilityInAddress() {
		return nobilityInAddress;
	}

	/**
	 * The nobility that replaces "Herr"/"Frau" and the first name in the salutation of a letter,
	 * e.g. "Baron" for "Freiherr", or null if the normal salutation is used.
	 */
	public String getNobilityInSalutation() {
		return nobilityInSalutation;
	}

	/**
	 * The line above the name in the address instead of "Herrn"/"Frau", e.g. "S.D.", or null.
	 */
	public String getSalutationInAddress() {
		return salutationInAddress;
	}

	/**
	 * False only for the table rows of kings and emperors. True for unknown and British titles.
	 */
	public boolean isFirstNameInAddress() {
		return firstNameInAddress;
	}

	/**
	 * False if the nobility itself ends with the name particle (e.g. "Graf von").
	 */
	public boolean isNobilityPrefixInAddress() {
		return nobilityPrefixInAddress;
	}

	/**
	 * True for "Max Graf von Muster", false for "Prinz Max von Muster".
	 */
	public boolean isNobilityAfterFirstNameInInvitationCard() {
		return nobilityAfterFirstNameInInvitationCard;
	}

	/**
	 * True for heads of a house, e.g. "Fürst von Muster".
	 */
	public boolean isHideFirstAndMiddleNameInInvitationCard() {
		return hideFirstAndMiddleNameInInvitationCard;
	}

}

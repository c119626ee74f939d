/*
 * Tokenizes a degree text and counts professor, doctor, Ph.D. and D.B.A. parts. One state variable
 * tells which title a following modifier such as "h.c." or "med." belongs to. A modifier moves a
 * count from one counter to another, so counters are corrected as tokens arrive. The result
 * getters only read the counters of the last analyze call.
 */
package de.brirotra.common.salutation;

import java.util.Locale;

/**
 * Splits a degree text such as "Prof. Dr. Dr. h.c. mult." into its parts and counts the
 * relevant ones: professor titles (with "em." and "h.c."), doctor titles (plain, "med.",
 * "h.c.", "mult."), Ph.D. and D.B.A.
 * <p>
 * Other parts, e.g. faculties ("rer. nat.", "-Ing.") or diplomas ("Dipl.-Kfm."), are not
 * relevant and are skipped. A degree is relevant if it has at least one relevant part.
 * <p>
 * analyze(...) may be called with null and may be called again: each call starts from scratch.
 */
public class DegreeAnalyzer {

	/**
	 * The root locale keeps lowercasing independent of the default locale. For example, a Turkish
	 * default would otherwise change how "I" is lowercased.
	 */
	private static final Locale LOCALE = Locale.ROOT;

	// The part that a following modifier ("em.", "h.c.", "med.", "mult.") belongs to.
	private enum Part { NONE, PROF, DR, DR_MED, DR_HC }

	// Recognised parts, the longer forms before the shorter ones.
	private static final String[] PROF_TOKENS = {"professor", "prof."};
	/**
	 * Word tokens have no dot of their own, so they are accepted only as a whole word or before a
	 * hyphen, as match shows.
	 */
	private static final String[] PROF_TOKENS_WORD = {"prof"};
	private static final String[] DR_TOKENS = {"doktor", "dr."};
	private static final String[] DR_TOKENS_WORD = {"dr"};
	private static final String[] EM_TOKENS = {"emeritus", "emer.", "em."};
	private static final String[] HC_TOKENS = {"h.c."};
	private static final String[] HC_TOKENS_WORD = {"hc"};
	private static final String[] MED_TOKENS = {"med."};
	private static final String[] MULT_TOKENS = {"mult."};
	private static final String[] PHD_TOKENS = {"ph.d."};
	private static final String[] PHD_TOKENS_WORD = {"phd"};
	private static final String[] DBA_TOKENS = {"d.b.a."};
	private static final String[] DBA_TOKENS_WORD = {"dba"};

	/**
	 * All counters belong to the last analyzed text and are reset at the start of every call.
	 */
	private int profCount;
	private int profEmCount;
	private int profHcCount;
	private int drCount;
	private int drMedCount;
	private int drHcCount;
	private boolean drMult;
	private int phdCount;
	private int dbaCount;


	public DegreeAnalyzer() {
	}


	/**
	 * Analyzes the degree text. null or an empty text give no parts.
	 */
	public void analyze(String degree) {
		profCount = 0;
		profEmCount = 0;
		profHcCount = 0;
		drCount = 0;
		drMedCount = 0;
		drHcCount = 0;
		drMult = false;
		phdCount = 0;
		dbaCount = 0;

		// For null all counts stay zero. An empty text splits into one empty word, which the inner
		// loop skips.
		if (degree == null) {
			return;
		}

		// join parts written with inner spaces, e.g. "h. c." and "Ph. D."
		String text = degree.toLowerCase(LOCALE)
			.replaceAll("h\\.\\s+c\\.", "h.c.")
			.replaceAll("ph\\.\\s+d\\.", "ph.d.")
			.replaceAll("d\\.\\s+b\\.\\s+a\\.", "d.b.a.");

		// last carries across words, because modifiers usually come as separate words, as in "Dr.
		// med.".
		Part last = Part.NONE;
		// Whitespace, comma, semicolon and slash all separate words. Runs of them count as one
		// separator.
		for (String word : text.split("[\\s,;/]+")) {
			int pos = 0;
			while (pos < word.length()) {
				// a hyphen joins parts, e.g. "Dr.-Ing." or "Univ.-Prof."
				if (word.charAt(pos) == '-') {
					pos++;
					continue;
				}

				String token;
				if ((token = match(word, pos, PROF_TOKENS, PROF_TOKENS_WORD)) != null) {
					profCount++;
					last = Part.PROF;
				}
				else if ((token = match(word, pos, DR_TOKENS, DR_TOKENS_WORD)) != null) {
					drCount++;
					last = Part.DR;
				}
				else if ((token = match(word, pos, EM_TOKENS, null)) != null) {
					// "em." is consumed even when no professor precedes it. last is not changed.
					if (last == Part.PROF) {
						profEmCount++;
					}
				}
				else if ((token = match(word, pos, HC_TOKENS, HC_TOKENS_WORD)) != null) {
					// Worked case "Prof. Dr. Dr. h.c. mult.": prof 1, dr 2, then "h.c." turns the
					// last doctor title into an honorary one, giving dr 1 and drHc 1. The total
					// doctor count stays 2.
					if (last == Part.PROF) {
						profHcCount++;
					}
					else if (last == Part.DR || last == Part.DR_MED) {
						// the last doctor title is an honorary one
						if (last == Part.DR) {
							drCount--;
						}
						else {
							drMedCount--;
						}
						drHcCount++;
						// After this, a further "h.c." or "med." finds DR_HC and changes nothing.
						// "mult." is also ignored, so drMult stays false.
						last = Part.DR_HC;
					}
				}
				else if ((token = match(word, pos, MED_TOKENS, null)) != null) {
					// "Dr. med. dent." moves one count from dr to drMed. "dent." is then skipped
					// as irrelevant.
					if (last == Part.DR) {
						drCount--;
						drMedCount++;
						last = Part.DR_MED;
					}
				}
				else if ((token = match(word, pos, MULT_TOKENS, null)) != null) {
					// "mult." after "h.c." multiplies honorary doctorates, not earned ones, and is left out
					if (last == Part.DR || last == Part.DR_MED) {
						// "Dr. mult." gives drCount 1 and drMult true.
						drMult = true;
					}
				}
				else if ((token = match(word, pos, PHD_TOKENS, PHD_TOKENS_WORD)) != null) {
					phdCount++;
					// The reset keeps a following "h.c." from being attached to an earlier doctor
					// or professor title.
					last = Part.NONE;
				}
				else if ((token = match(word, pos, DBA_TOKENS, DBA_TOKENS_WORD)) != null) {
					dbaCount++;
					last = Part.NONE;
				}
				else {
					// not relevant, e.g. "rer.", "nat.", "ing.", "dipl.": skip up to the next dot
					int end = word.indexOf('.', pos);
					token = (end < 0) ? word.substring(pos) : word.substring(pos, end + 1);
				}
				// Every branch sets a non-empty token, so pos always advances and the loop ends.
				pos += token.length();
			}
		}
	}


	/**
	 * Returns the token found at pos, or null. Tokens of the first list end with a dot, tokens of
	 * the second list must end the word or be followed by a dot or a hyphen.
	 */
	private static String match(String word, int pos, String[] dotTokens, String[] wordTokens) {
		// Dot tokens need no boundary, so "dr." also matches the start of "dr.rer.nat.". The lists
		// are tried in order, which is why longer forms stand first.
		for (String token : dotTokens) {
			if (word.startsWith(token, pos)) {
				return token;
			}
		}
		if (wordTokens != null) {
			for (String token : wordTokens) {
				int end = pos + token.length();
				// The boundary keeps "dr" from matching "drake". "dr-ing" still matches.
				if (word.startsWith(token, pos) && (end == word.length() || word.charAt(end) == '-')) {
					return token;
				}
			}
		}
		return null;
	}


	// **********************************************************************************************
	// *** Results

	/**
	 * True if the degree has a professor title of any kind.
	 */
	public boolean isAnyProf() {
		return profCount > 0;
	}

	/**
	 * True if the degree has a doctor title of any kind.
	 */
	public boolean isAnyDr() {
		// drMult is only set after a doctor title, so it cannot make this true on its own.
		return getTotalDrCount() > 0 || drMult;
	}

	/**
	 * True if the degree has "mult." after an earned doctor title, e.g. "Dr. mult."; not for
	 * "Dr. h.c. mult.".
	 */
	public boolean isDrMult() {
		return drMult;
	}

	/**
	 * True if the degree has at least one of the parts this analyzer knows: professor, doctor,
	 * Ph.D. or D.B.A.
	 */
	public boolean isRelevantDegree() {
		return isAnyProf() || isAnyDr() || phdCount > 0 || dbaCount > 0;
	}

	public int getProfEmCount() {
		return profEmCount;
	}

	public int getProfHcCount() {
		return profHcCount;
	}

	/**
	 * Number of plain doctor titles (without "med." and "h.c.").
	 */
	public int getDrCount() {
		return drCount;
	}

	public int getDrMedCount() {
		return drMedCount;
	}

	public int getDrHcCount() {
		return drHcCount;
	}

	/**
	 * Number of all doctor titles: plain, "med." and "h.c.".
	 */
	public int getTotalDrCount() {
		// For "Dr. med. Dr. h.c." this gives 0 + 1 + 1 = 2.
		return drCount + drMedCount + drHcCount;
	}

	public int getPhdCount() {
		return phdCount;
	}

	public int getDbaCount() {
		return dbaCount;
	}

}

/*
 * Builds a table of upper-cased words sorted longest first, then replace walks the text one
 * character at a time. At each word start it tries the entries in that order, so the first
 * whole-word hit is also the longest. A hit appends the abbreviation and skips the word; otherwise
 * the character is copied unchanged.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replaces words by their abbreviations, e.g. street types or state names in address labels.
 * The table alternates a full word (or words) and its abbreviation. Matching is case-insensitive
 * (in the given locale) and only whole words are replaced; where several entries match at the same
 * place, the longest one wins.
 */
public class AbbreviationReplaceHelper {

	private final Locale locale;

	/**
	 * Pairs { upper-case word, abbreviation }, longest word first; a word whose upper-case form has a
	 * different length is also kept as given.
	 */
	private final List<String[]> replacementList;


	/**
	 * @param replacements
	 * 		full word, abbreviation, full word, abbreviation, ...; must have an even length
	 */
	public AbbreviationReplaceHelper(String[] replacements, Locale locale) {
		// A null table or an odd number of entries is rejected, because every word needs its
		// abbreviation at the next index.
		if (replacements == null || replacements.length % 2 != 0) {
			throw new IllegalArgumentException("replacements must hold pairs of word and abbreviation");
		}
		this.locale = locale != null ? locale : Locale.getDefault();

		replacementList = new ArrayList<>(replacements.length / 2);
		for (int i = 0; i < replacements.length; i += 2) {
			// Upper-cased in the same locale as the text in replace, so both sides of the
			// comparison use the same case mapping.
			String upperWord = replacements[i].toUpperCase(this.locale);
			replacementList.add(new String[] { upperWord, replacements[i + 1] });
			// When upper-casing changes the length (e.g. "ß" becomes "SS"), replace matches
			// against the unchanged text, so the word as given is kept as a second entry.
			if (upperWord.length() != replacements[i].length()) {
				replacementList.add(new String[] { replacements[i], replacements[i + 1] });
			}
		}
		// List.sort is stable, so words of equal length keep their table order; "NORTH CAROLINA"
		// (14 characters) is tried before "NORTH" (5).
		replacementList.sort(Comparator.comparingInt((String[] pair) -> pair[0].length()).reversed());
	}


	/**
	 * @return <code>text</code> with every whole-word occurrence of a word of the table replaced by its
	 * abbreviation; null for null
	 */
	public String replace(String text) {
		if (text == null) {
			return null;
		}
		String upperText = text.toUpperCase(locale);
		if (upperText.length() != text.length()) {
			// the case mapping changed the length (e.g. "ß" -> "SS"): match on the text as it is
			upperText = text;
		}

		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			String[] match = null;
			// Matching is only tried where a word can start: at index 0 or after a character that
			// is not a letter or digit.
			if (i == 0 || !isWordChar(text.charAt(i - 1))) {
				for (String[] pair : replacementList) {
					String word = pair[0];
					int end = i + word.length();
					// An empty word is skipped because it would match with length 0 and i would
					// never advance. The end check rejects a match followed by a letter or digit,
					// so "ST" does not match inside "STREET".
					if (!word.isEmpty() && upperText.regionMatches(true, i, word, 0, word.length())
						&& (end == text.length() || !isWordChar(text.charAt(end)))) {
						match = pair;
						break;
					}
				}
			}
			if (match != null) {
				sb.append(match[1]);
				// upperText has the same length as text, so the matched word's length is also its
				// length in the original text.
				i += match[0].length();
			}
			else {
				sb.append(text.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}


	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c);
	}

}

/*
 * Sorts code points by Unicode script and tells whether one class of letters outnumbers all other
 * letters in a text. Both public tests run the same counting loop and differ only in the
 * predicate; isCJK is isJapanese plus Hangul.
 */
package com.gallabex.util;

/**
 * Detection of the script a text is written in.
 */
public class UnicodeHelper {

	private UnicodeHelper() {
	}


	/**
	 * @return true if <code>s</code> has more CJK letters (Chinese, Japanese or Korean) than other letters;
	 * false for null or a text without CJK letters. Digits, blanks and punctuation are not counted.
	 */
	public static boolean isMoreCJK(String s) {
		if (s == null) {
			return false;
		}
		int cjkCount = 0;
		int otherCount = 0;
		for (int i = 0; i < s.length(); ) {
			int codePoint = s.codePointAt(i);
			// Advancing by charCount counts a supplementary character, such as a Han ideograph
			// outside the basic plane, once rather than as two surrogates.
			i += Character.charCount(codePoint);
			// The script test runs first and needs no isLetter check, so a code point of a
			// matching script counts even when it is not a letter.
			if (isCJK(codePoint)) {
				cjkCount++;
			}
			else if (Character.isLetter(codePoint)) {
				otherCount++;
			}
		}
		// A tie is not enough: two Han and two Latin letters give false.
		return cjkCount > otherCount;
	}


	/**
	 * @return true if <code>s</code> has more Japanese letters (Kanji, Hiragana, Katakana) than other letters;
	 * false for null or a text without Japanese letters. Digits, blanks and punctuation are not counted.
	 */
	public static boolean isMoreJapanese(String s) {
		if (s == null) {
			return false;
		}
		int japaneseCount = 0;
		int otherCount = 0;
		for (int i = 0; i < s.length(); ) {
			int codePoint = s.codePointAt(i);
			i += Character.charCount(codePoint);
			// HAN belongs to the Japanese set, so a text of Chinese ideographs alone also returns
			// true, while Hangul letters count as other letters.
			if (isJapanese(codePoint)) {
				japaneseCount++;
			}
			else if (Character.isLetter(codePoint)) {
				otherCount++;
			}
		}
		return japaneseCount > otherCount;
	}


	private static boolean isJapanese(int codePoint) {
		Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
		return script == Character.UnicodeScript.HAN
			|| script == Character.UnicodeScript.HIRAGANA
			|| script == Character.UnicodeScript.KATAKANA;
	}


	private static boolean isCJK(int codePoint) {
		return isJapanese(codePoint)
			|| Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HANGUL;
	}

}

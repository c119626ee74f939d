/*
 * Null-tolerant String utilities for trimming, emptiness checks, joining and splitting lists,
 * abbreviating names, padding and hex encoding. Most methods map null to null or to an empty
 * result instead of throwing. The one-argument trim underlies abbreviateName and getSegments,
 * where it turns blank pieces into null so they can be skipped.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Null-safe helpers for Strings.
 */
public class StringHelper {

	private StringHelper() {
	}


	/**
	 * Trims <code>s</code>. A null or blank String gives null.
	 */
	public static String trim(String s) {
		return trim(s, true, false);
	}


	/**
	 * Trims <code>s</code>.
	 *
	 * @param emptyToNull
	 * 		if true, a String that is empty after trimming gives null
	 * @param innerWhitespace
	 * 		if true, every run of whitespace inside the String is also replaced by one blank
	 */
	public static String trim(String s, boolean emptyToNull, boolean innerWhitespace) {
		if (s == null) {
			return null;
		}
		// strip() removes leading and trailing characters for which Character.isWhitespace is
		// true, including non-ASCII spaces it recognises. The "\\s" pattern below matches only
		// ASCII whitespace.
		String result = s.strip();
		if (innerWhitespace) {
			result = result.replaceAll("\\s+", " ");
		}
		if (emptyToNull && result.isEmpty()) {
			return null;
		}
		return result;
	}


	/**
	 * @return true if <code>s</code> is null or ""
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}


	/**
	 * @return true if <code>s</code> is neither null nor "", the exact negation of {@link #isEmpty(String)}
	 */
	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}


	/**
	 * @return "" for null, otherwise <code>s</code>
	 */
	public static String avoidNull(String s) {
		return s == null ? "" : s;
	}


	/**
	 * @return the first value that is neither null nor blank, or null if there is none
	 */
	public static String firstNonBlank(String... values) {
		// Blank is tested with isBlank, so "  " is skipped, but the value that is returned is not
		// trimmed.
		if (values != null) {
			for (String value : values) {
				if (value != null && !value.isBlank()) {
					return value;
				}
			}
		}
		return null;
	}


	/**
	 * Abbreviates a first or middle name to its initials, e.g. "Hans Peter" gives "H. P." and
	 * "Hans-Peter" gives "H.-P.". A null or blank name gives null.
	 */
	public static String abbreviateName(String name) {
		name = trim(name);
		if (name == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder(name.length());
		// wordStart is true at the beginning and after whitespace or '-'. The first character of
		// each word is kept with a period, and later characters are dropped except a '.'.
		boolean wordStart = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isWhitespace(c)) {
				// Only the first whitespace of a run adds a blank, because it sets wordStart and
				// later ones find it set; "Hans  Peter" still gives "H. P.".
				if (!wordStart) {
					sb.append(' ');
				}
				wordStart = true;
			}
			else if (c == '-') {
				sb.append('-');
				wordStart = true;
			}
			else if (wordStart) {
				sb.append(c);
				// a word that is already an initial keeps its single period
				if (i + 1 >= name.length() || name.charAt(i + 1) != '.') {
					sb.append('.');
				}
				wordStart = false;
			}
			else if (c == '.') {
				// For "H. Peter" the 'H' gets no period above because a '.' follows; this branch
				// then copies that '.', giving "H. P.".
				sb.append('.');
			}
		}
		return sb.toString().strip();
	}


	/**
	 * Replaces every line break (CR LF, LF or CR) by a blank. null is passed through.
	 */
	public static String removeLineBreak(String s) {
		if (s == null) {
			return null;
		}
		// "\r\n" is replaced first so that a CR LF pair becomes one blank, not two.
		return s.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
	}


	/**
	 * Joins the parts that are not empty with <code>separator</code>, e.g. (", ", ["jpg", "", "png"])
	 * gives "jpg, png". A null collection gives "".
	 */
	public static String concatIfNotEmpty(String separator, Collection<String> parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (isNotEmpty(part)) {
					// The separator goes only between kept parts, so empty parts never cause
					// doubled separators.
					if (sb.length() > 0) {
						sb.append(separator);
					}
					sb.append(part);
				}
			}
		}
		return sb.toString();
	}


	/**
	 * Splits a comma-separated list into trimmed segments, leaving out empty ones.
	 * The inverse of {@link #concatIfNotEmpty(String, Collection)} with ", ".
	 *
	 * @return a mutable list, empty for null
	 */
	public static List<String> getSegments(String s) {
		List<String> result = new ArrayList<>();
		if (s != null) {
			// "a, ,b," gives [a, b]: blank pieces become null in trim and are skipped, and split
			// already drops the trailing empty piece.
			for (String segment : s.split(",")) {
				segment = trim(segment);
				if (segment != null) {
					result.add(segment);
				}
			}
		}
		return result;
	}


	/**
	 * Splits a text into its lines (separated by CR LF, LF or CR).
	 *
	 * @return a mutable list, empty for null or ""
	 */
	public static List<String> getLines(String text) {
		List<String> result = new ArrayList<>();
		if (isNotEmpty(text)) {
			// The "\r\n" alternative comes first so that CR LF counts as one break. split drops
			// trailing empty lines, so "a\n\n" gives [a], while "\nb" gives ["", "b"].
			for (String line : text.split("\\r\\n|\\n|\\r")) {
				result.add(line);
			}
		}
		return result;
	}


	/**
	 * @return true if <code>s</code> is not empty and consists of digits only
	 */
	public static boolean isDigitsOnly(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts digits of other scripts, not only '0' to '9'.
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}


	/**
	 * @return true if <code>s</code> is not empty and consists of letters only
	 */
	public static boolean isLettersOnly(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isLetter(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Pads <code>s</code> on the left with <code>pad</code> up to <code>length</code> characters,
	 * e.g. ("7", '0', 5) gives "00007". A longer String is returned unchanged.
	 */
	public static String padLeft(String s, char pad, int length) {
		String value = avoidNull(s);
		StringBuilder sb = new StringBuilder(Math.max(length, value.length()));
		// The loop runs length minus value.length() times, and not at all when the value is
		// already long enough; a null s is padded as "".
		for (int i = value.length(); i < length; i++) {
			sb.append(pad);
		}
		sb.append(value);
		return sb.toString();
	}


	/**
	 * Repeats <code>s</code> <code>n</code> times, e.g. ("Dr. ", 2) gives "Dr. Dr. ".
	 */
	public static String times(String s, int n) {
		if (s == null || n <= 0) {
			return "";
		}
		return s.repeat(n);
	}


	/**
	 * Appends <code>separator</code> to <code>sb</code> if <code>sb</code> is not empty and does not
	 * already end with it.
	 */
	public static void appendIfNeeded(StringBuilder sb, String separator) {
		// An empty builder never gets a leading separator, and a null separator is ignored.
		if (sb.length() > 0 && separator != null && !sb.toString().endsWith(separator)) {
			sb.append(separator);
		}
	}


	/**
	 * @return two lower-case hex digits per byte
	 */
	public static String bytesToHexString(byte[] bytes) throws EncoderException {
		if (bytes == null) {
			// Null is reported as EncoderException, so callers handle a single checked type.
			throw new EncoderException("bytes must not be null");
		}
		return Hex.encodeHexString(bytes);
	}

}

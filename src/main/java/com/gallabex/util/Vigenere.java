/*
 * Turns an id into a short code and back. The id's unsigned decimal digits get a Luhn check digit,
 * and each digit is shifted through ALPHABET by the key value at its position. toLong undoes the
 * shift with the same KEY and rejects anything toVigenereString could not have produced, so each
 * id has one accepted code apart from letter case. ALPHABET and KEY are read-only shared state.
 */
package com.gallabex.util;

import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.codec.EncoderException;

/**
 * Reversible code for record ids (participant barcodes, person codes, portal query parameters).
 * <p>
 * The decimal digits of the id, followed by one check digit, are enciphered with a Vigenere
 * square over {@link #ALPHABET} and a fixed key. The alphabet has no I and no O, so a code read
 * from a badge cannot be mistaken for 1 or 0. {@link #toLong(String)} reverses the encoding and
 * returns null for any string that is not such a code.
 */
public class Vigenere {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// **********************************************************************************************
	// *** Constants
	// **********************************************************************************************

	/**
	 * The characters a code consists of.
	 */
	static final String ALPHABET = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

	/**
	 * Every key character must occur in ALPHABET, since indexOf would give -1 here. Code positions
	 * beyond the key length reuse the key from its start.
	 */
	private static final int[] KEY = toIndexes("K7X2MQ9TR4HZ");


	private Vigenere() {
	}


	// **********************************************************************************************
	// *** Encoding
	// **********************************************************************************************

	/**
	 * Encodes an id, e.g. for a barcode. A negative id is encoded by its unsigned value, so every
	 * Long has a code.
	 *
	 * @return the code or null if id is null
	 */
	public static String toVigenereString(Long id) {
		if (id == null) {
			return null;
		}

		// Unsigned, so -1 is written as 18446744073709551615; with the check digit, a code has 2
		// to 21 characters.
		String digits = Long.toUnsignedString(id);
		StringBuilder plain = new StringBuilder(digits.length() + 1);
		plain.append(digits);
		// Example: id 123 gives the plain text 1230, since the Luhn sum of 123 is 10 and its check
		// digit is therefore 0.
		plain.append(checkDigit(digits));

		StringBuilder code = new StringBuilder(plain.length());
		for (int i = 0; i < plain.length(); i++) {
			int p = plain.charAt(i) - '0';
			// A plain digit p lands on ALPHABET index (p + key) mod 34. Since p is at most 9 and a
			// key index at most 33, one wrap is always enough.
			code.append(ALPHABET.charAt((p + KEY[i % KEY.length]) % ALPHABET.length()));
		}
		return code.toString();
	}


	/**
	 * The code as hex string: two hex digits for each (ISO-8859-1) character of the code.
	 *
	 * @return the hex code or null if id is null
	 */
	public static String toVigenereCodeHex(Long id) throws EncoderException {
		String code = toVigenereString(id);
		if (code == null) {
			return null;
		}
		// Every ALPHABET character is ASCII, so ISO-8859-1 gives one byte per character and the
		// hex code is twice as long as the code.
		return StringHelper.bytesToHexString(code.getBytes(StandardCharsets.ISO_8859_1));
	}


	// **********************************************************************************************
	// *** Decoding
	// **********************************************************************************************

	/**
	 * Decodes a code made by {@link #toVigenereString(Long)}. Letters are accepted in any case.
	 *
	 * @return the id, or null if vigenereString is null or not a valid code (unknown character,
	 * wrong check digit, leading zero, too long)
	 */
	public static Long toLong(String vigenereString) {
		// A code needs at least one id digit plus the check digit.
		if (vigenereString == null || vigenereString.length() < 2) {
			return null;
		}

		// Locale.ROOT keeps the case mapping the same whatever the default locale is.
		String code = vigenereString.toUpperCase(Locale.ROOT);
		StringBuilder plain = new StringBuilder(code.length());
		for (int i = 0; i < code.length(); i++) {
			int c = ALPHABET.indexOf(code.charAt(i));
			if (c < 0) {
				return null;
			}
			// floorMod, unlike %, stays within 0..33 when the key index is larger than the code
			// character's index.
			int p = Math.floorMod(c - KEY[i % KEY.length], ALPHABET.length());
			if (p > 9) {
				// only digits are ever enciphered
				return null;
			}
			plain.append((char) ('0' + p));
		}

		String digits = plain.substring(0, plain.length() - 1);
		char check = plain.charAt(plain.length() - 1);
		if (check != checkDigit(digits)) {
			return null;
		}
		// toUnsignedString never yields a leading zero, so such a code was not made here
		if (digits.length() > 1 && digits.charAt(0) == '0') {
			// Luhn sums ignore leading zeros, so 0123 with check 0 would otherwise also decode to
			// 123. The single digit 0 is still allowed, for id 0.
			return null;
		}

		try {
			// Digit strings of any length reach this point; only values up to 18446744073709551615
			// parse.
			return Long.parseUnsignedLong(digits);
		}
		catch (NumberFormatException e) {
			// more than 64 bits
			return null;
		}
	}


	// **********************************************************************************************
	// *** Internal
	// **********************************************************************************************

	/**
	 * Luhn check digit of a string of decimal digits.
	 */
	private static char checkDigit(String digits) {
		int sum = 0;
		// Doubling starts at the rightmost id digit, because the check digit will stand to its
		// right. Trace for 123: 3 doubled is 6, 2 stays, 1 doubled is 2, sum 10.
		boolean doubled = true;
		for (int i = digits.length() - 1; i >= 0; i--) {
			int d = digits.charAt(i) - '0';
			if (doubled) {
				d *= 2;
				if (d > 9) {
					// Subtracting 9 equals adding the two decimal digits of 10..18; for example, 7
					// doubled is 14 and counts 5.
					d -= 9;
				}
			}
			sum += d;
			doubled = !doubled;
		}
		// The outer % 10 maps a sum divisible by 10 to 0 instead of 10. For a sum of 17 the check
		// digit is 3.
		return (char) ('0' + (10 - sum % 10) % 10);
	}


	private static int[] toIndexes(String key) {
		int[] indexes = new int[key.length()];
		for (int i = 0; i < key.length(); i++) {
			indexes[i] = ALPHABET.indexOf(key.charAt(i));
		}
		return indexes;
	}

}

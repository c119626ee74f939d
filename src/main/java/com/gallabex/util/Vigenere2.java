/*
 * Encodes an id as an autokey Vigenere code over 64 characters. toPlain turns the unsigned id into
 * base-64 digits plus a weighted check value. toVigenereString shifts each value by the key value
 * at its position and by the plain value before it. The hex and URL methods only re-encode that
 * code for transport. ALPHABET, BASE and KEY are fixed and shared by all calls.
 */
package com.gallabex.util;

import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.net.URLCodec;

/**
 * Version 2 of the reversible code for record ids (person codes, portal query parameters).
 * <p>
 * The id is written in base 64 over {@link #ALPHABET}, followed by one check character, and then
 * enciphered as an autokey Vigenere: each character is shifted by the fixed key and by the plain
 * value of the character before it, so ids that differ in one digit differ in several characters
 * of the code. The alphabet contains '+' and '/', so a code must be URL-encoded
 * ({@link #toVigenereCodeUrlSafe(Long)}) or hex-encoded ({@link #toVigenereCodeHex(Long)}) before
 * it is put into a URL.
 */
public class Vigenere2 {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// **********************************************************************************************
	// *** Constants
	// **********************************************************************************************

	/**
	 * The characters a code consists of; the index of a character is its value.
	 */
	static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static final int BASE = ALPHABET.length();

	/**
	 * All key characters must be in ALPHABET. The key repeats every 16 positions, more than the 12
	 * a code can have.
	 */
	private static final int[] KEY = toIndexes("mZ3q/Tx8Lw+Kd5Rb");


	private Vigenere2() {
	}


	// **********************************************************************************************
	// *** Encoding
	// **********************************************************************************************

	/**
	 * Encodes an id. A negative id is encoded by its unsigned value, so every Long has a code.
	 *
	 * @return the code or null if id is null
	 */
	public static String toVigenereString(Long id) {
		if (id == null) {
			return null;
		}

		int[] plain = toPlain(id);
		StringBuilder code = new StringBuilder(plain.length);
		// The first character has no predecessor, so only the key shifts it.
		int previous = 0;
		for (int i = 0; i < plain.length; i++) {
			code.append(ALPHABET.charAt((plain[i] + KEY[i % KEY.length] + previous) % BASE));
			// The plain value, not the enciphered one, feeds the next shift, so recovering a
			// character needs the plain value already recovered for the one before it.
			previous = plain[i];
		}
		return code.toString();
	}


	/**
	 * The code as hex string: two hex digits for each (ISO-8859-1) character of the code.
	 *
	 * @return the hex code or null if id is null
	 */
	public static String toVigenereCodeHex(Long id) {
		String code = toVigenereString(id);
		if (code == null) {
			return null;
		}
		// Each code character is ASCII, so ISO-8859-1 gives one byte per character, and Hex writes
		// two lowercase hex digits per byte.
		return Hex.encodeHexString(code.getBytes(StandardCharsets.ISO_8859_1));
	}


	/**
	 * The code URL-encoded ('+' and '/' escaped), so it can be used in a query string.
	 *
	 * @return the URL-safe code or null if id is null
	 */
	public static String toVigenereCodeUrlSafe(Long id) throws EncoderException {
		String code = toVigenereString(id);
		if (code == null) {
			return null;
		}
		// URLCodec writes '+' as %2B and '/' as %2F; a bare '+' would otherwise be read back as a
		// space.
		return new URLCodec(StandardCharsets.UTF_8.name()).encode(code);
	}


	// **********************************************************************************************
	// *** Internal
	// **********************************************************************************************

	/**
	 * The base-64 digits of the unsigned id (most significant first) and a check value.
	 */
	private static int[] toPlain(long id) {
		// Eleven base-64 digits already cover 64 bits, so 12 slots always suffice.
		int[] digits = new int[12];
		int count = 0;
		long rest = id;
		// A do-while makes id 0 still yield the single digit 0, and so the plain array [0, 0].
		do {
			// Unsigned remainder and division treat a negative id as its value plus 2^64, which is
			// the unsigned reading toVigenereString promises.
			digits[count++] = (int) Long.remainderUnsigned(rest, BASE);
			rest = Long.divideUnsigned(rest, BASE);
		}
		while (rest != 0);

		int[] plain = new int[count + 1];
		int check = 0;
		for (int i = 0; i < count; i++) {
			plain[i] = digits[count - 1 - i];
			// Position weights make two swapped digits change the check. Example: id 65 is 1*64 +
			// 1, so digits [1, 1], check 1*1 + 2*1 = 3, plain [1, 1, 3].
			check += (i + 1) * plain[i];
		}
		// The largest sum, 63 times (1 + ... + 11) = 4158, is far from int overflow. Taking mod 64
		// keeps the check a valid alphabet index.
		plain[count] = check % BASE;
		return plain;
	}


	private static int[] toIndexes(String key) {
		int[] indexes = new int[key.length()];
		for (int i = 0; i < key.length(); i++) {
			indexes[i] = ALPHABET.indexOf(key.charAt(i));
		}
		return indexes;
	}

}

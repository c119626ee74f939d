/*
 * Encodes bytes as standard Base64 text with the JDK encoder, passing null through as null.
 */
package com.gallabex.util;

/**
 * Base64 encoding.
 */
public class Base64 {

	private Base64() {
	}


	/**
	 * @return the data in standard Base64 (RFC 4648, with padding, without line breaks); null for null
	 */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return java.util.Base64.getEncoder().encodeToString(data);
	}

}

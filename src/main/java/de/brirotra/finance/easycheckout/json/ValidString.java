/*
 * Wraps a string after filtering it. The constructor drops each character listed in
 * INVALID_CHARACTERS and stops once MAX_LENGTH characters have been kept. When nothing survives,
 * the stored value is null rather than empty. toString, isNull, equals and hashCode all read that
 * one filtered value, and the static toString lets callers pass a null wrapper.
 */
package de.brirotra.finance.easycheckout.json;

/**
 * String that contains only valid characters.<br/>
 * Characters that are invalid for EasyCheckout are removed and the length is
 * limited to MAX_LENGTH.
 *
 */
public class ValidString {
	
	public static final int MAX_LENGTH = 128;
	
	public static final char[] INVALID_CHARACTERS = new char[] {
		'&',
		'"',
		'\\'
	};
	
	private String validString;

	
	/**
	 * Returns null both for a null wrapper and for a wrapper whose filtered value is null.
	 */
	public static String toString(ValidString validString) {
		if (validString != null) {
			return validString.toString();
		}
		return null;
	}

	
	public ValidString(String input) {
		if (input != null) {
			StringBuilder sb = new StringBuilder(MAX_LENGTH);
			
			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				if (isValid(c)) {
					sb.append(c);
					// The limit counts kept characters, not input characters. An input of 200
					// characters that holds 100 ampersands keeps all 100 others, while 300 plain
					// characters keep only the first 128.
					if (sb.length() == MAX_LENGTH) {
						break;
					}
				}
			}
			
			// An input of null, "" or only invalid characters such as "&&" leaves validString
			// null, so isNull returns true.
			if (sb.length() > 0) {
				validString = sb.toString();
			}
		}
	}


	private boolean isValid(char c) {
		for (int j = 0; j < INVALID_CHARACTERS.length; j++) {
			if (c == INVALID_CHARACTERS[j]) {
				return false;
			}
		}
		return true;
	}
	
	
	public boolean isNull() {
		if (validString == null) {
			return true;
		}
		return false;
	}



	@Override
	public String toString() {
		return validString;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((validString == null) ? 0 : validString.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// ValidString.
		if (getClass() != obj.getClass())
			return false;
		ValidString other = (ValidString) obj;
		if (validString == null) {
			if (other.validString != null)
				return false;
		}
		else if (!validString.equals(other.validString))
			return false;
		return true;
	}

}

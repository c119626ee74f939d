/*
 * Validates one or more email addresses against a fixed syntax pattern. The list check strips the
 * input, cuts it at ',' or ';' separators with any surrounding blanks, and requires every piece to
 * match the single-address pattern. It returns false at the first piece that fails.
 */
package com.gallabex.util;

import java.util.regex.Pattern;

/**
 * Checks the syntax of email addresses.
 */
public class EmailAddressValidator {

	/**
	 * local part "@" domain with at least one dot and a top-level domain of two or more letters.
	 */
	private static final Pattern EMAIL_ADDRESS = Pattern.compile(
		"[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
		+ "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");

	/**
	 * Addresses in a list are separated by ',' or ';', with optional blanks.
	 */
	private static final Pattern LIST_SEPARATOR = Pattern.compile("\\s*[,;]\\s*");


	private EmailAddressValidator() {
	}


	/**
	 * @return true if <code>email</code> is one syntactically valid address
	 */
	private static boolean isValidEmail(String email) {
		return email != null && EMAIL_ADDRESS.matcher(email).matches();
	}


	/**
	 * @return true if <code>emails</code> holds one or more valid addresses separated by ',' or ';'
	 */
	public static boolean isValidEmailList(String emails) {
		if (emails == null || emails.isBlank()) {
			return false;
		}
		for (String email : LIST_SEPARATOR.split(emails.strip(), -1)) {
			if (!isValidEmail(email)) {
				return false;
			}
		}
		return true;
	}

}

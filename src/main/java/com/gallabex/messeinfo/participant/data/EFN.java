/*
 * Validates EFN strings through static methods only; isValid checks the length, the prefix and
 * that every character is a digit before it passes the first 14 digits to getCheckDigit.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * The German CME number EFN (Einheitliche Fortbildungsnummer) of a physician: 15 digits, starting
 * with 80 (health care) and the country code 276 (Germany), followed by 9 digits and a check
 * digit. The check digit is calculated from the first 14 digits by the Luhn algorithm (modulus 10).
 */
public class EFN {

	public static final int LENGTH = 15;

	public static final String PREFIX = "80276";


	private EFN() {
	}


	/**
	 * True if efn has 15 digits, starts with 80276 and ends with the correct check digit.
	 */
	public static boolean isValid(String efn) {
		if (efn == null || efn.length() != LENGTH || !efn.startsWith(PREFIX)) {
			return false;
		}
		for (int i = 0; i < LENGTH; i++) {
			char c = efn.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return getCheckDigit(efn.substring(0, LENGTH - 1)) == efn.charAt(LENGTH - 1) - '0';
	}


	/**
	 * Luhn check digit of the digits: from the right, every second digit (starting with the
	 * rightmost) is doubled, and 9 is subtracted from doubled values above 9.
	 */
	private static int getCheckDigit(String digits) {
		int sum = 0;
		// Doubling starts at the rightmost digit because the check digit is appended to its right,
		// which makes that digit second from the right in the full number.
		boolean doubled = true;
		for (int i = digits.length() - 1; i >= 0; i--) {
			int digit = digits.charAt(i) - '0';
			if (doubled) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
			doubled = !doubled;
		}
		// The outer modulo turns a sum ending in 0 into check digit 0 instead of 10; for example,
		// the digits 12 give 4 + 1 = 5 and check digit 5.
		return (10 - sum % 10) % 10;
	}

}

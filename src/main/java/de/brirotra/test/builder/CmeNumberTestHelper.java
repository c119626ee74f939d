/*
 * Builds CME numbers for test data by appending a zero-padded 9-digit index to EFN.PREFIX and then
 * trying the check digits 0 to 9 until EFN.isValid accepts one.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.EFN;

/**
 * CME numbers (EFN) for test data that {@link EFN#isValid(String)} accepts.
 */
public class CmeNumberTestHelper {

	private CmeNumberTestHelper() {
	}


	/**
	 * The EFN with the prefix 80276, the number i in the following 9 digits and the check digit
	 * that makes it valid. Different values of i from 0 to 999999999 give different numbers.
	 */
	public static String getCmeNumber(int i) {
		// The cast to long keeps Math.abs defined for Integer.MIN_VALUE; i = 42 appends
		// "000000042", and the modulo cuts larger values down to 9 digits.
		String digits = EFN.PREFIX + String.format("%09d", Math.abs((long) i) % 1000000000);
		for (int checkDigit = 0; checkDigit <= 9; checkDigit++) {
			String efn = digits + checkDigit;
			if (EFN.isValid(efn)) {
				return efn;
			}
		}
		throw new IllegalStateException("No check digit for " + digits);
	}

}

package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.EFN;

/**
 * CME numbers (EFN) for test data that {@link EFN#isValid(String)} accepts.
 */
public class CmeNumberTestHelper {

	private CmeNumberTestHelper() {
	}


	/**
	 * The EFN with the prefix 276, the number i in the following 11 digits and the check digit
	 * that makes it valid. Different non-negative values of i give different numbers.
	 */
	public static String getCmeNumber(int i) {
		String digits = EFN.PREFIX + String.format("%011d", Math.abs((long) i));
		for (int checkDigit = 0; checkDigit <= 9; checkDigit++) {
			String efn = digits + checkDigit;
			if (EFN.isValid(efn)) {
				return efn;
			}
		}
		throw new IllegalStateException("No check digit for " + digits);
	}

}

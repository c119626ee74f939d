/*
 * Builds the character string that a Code 128 font renders as a code set B barcode. Each input
 * character becomes a symbol value, a position-weighted checksum is added up along the way, and
 * toFontChar maps every value, including start, check and stop, to its font character.
 */
package com.gallabex.util;

import java.lang.invoke.MethodHandles;

/**
 * Helper for barcodes printed with a Code 128 font.
 */
public class BarCodeHelper {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/** Code 128 value of the symbol "Start B" */
	private static final int START_B = 104;

	/** Code 128 value of the symbol "Stop" */
	private static final int STOP = 106;


	private BarCodeHelper() {
	}


	/**
	 * Builds the text that, printed in the Code128BWill font, shows <code>text</code> as a Code 128
	 * barcode of code set B: the start symbol, the characters, the modulo-103 check symbol and the
	 * stop symbol. In the font a value v of 1 to 94 is the character v + 32, the value 0 (space)
	 * is the character 194 and the values 95 to 106 are the characters v + 100.
	 *
	 * @param text printable ASCII characters (32 to 126)
	 * @throws IllegalArgumentException if text contains a character that code set B cannot encode
	 */
	public static String getBarcodeCode128BWill(String text) {
		StringBuilder barcode = new StringBuilder(text.length() + 3);
		barcode.append(toFontChar(START_B));

		// The start symbol counts with weight 1 and each data value with its 1-based position; for
		// "A" (value 33) the sum is 104 + 33 = 137, and 137 % 103 = 34 becomes the character 'B'
		// (66).
		int checksum = START_B;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 32 || c > 126) {
				throw new IllegalArgumentException("Character '" + c + "' cannot be encoded in Code 128 B: " + text);
			}
			// Code set B values are the ASCII code minus 32, so space is 0 and '~' is 94.
			int value = c - 32;
			checksum += (i + 1) * value;
			barcode.append(toFontChar(value));
		}

		barcode.append(toFontChar(checksum % 103));
		barcode.append(toFontChar(STOP));
		return barcode.toString();
	}


	private static char toFontChar(int value) {
		// Value 0 would otherwise map to the space character 32, so it gets its own character;
		// values 95 and above jump by 100, e.g. STOP 106 becomes 206.
		if (value == 0) {
			return (char) 194;
		}
		else if (value < 95) {
			return (char) (value + 32);
		}
		else {
			return (char) (value + 100);
		}
	}

}

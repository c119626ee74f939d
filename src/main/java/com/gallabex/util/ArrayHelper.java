/*
 * Formats a String array for display by handing it to Arrays.toString.
 */
package com.gallabex.util;

import java.util.Arrays;

/**
 * Helpers for arrays.
 */
public class ArrayHelper {

	private ArrayHelper() {
	}


	/**
	 * @return e.g. "[a, b]", or "null" for null
	 */
	public static String toString(String[] array) {
		return Arrays.toString(array);
	}

}

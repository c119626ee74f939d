/*
 * Holds a shared BigDecimal of 100 for percentage arithmetic; the class cannot be instantiated.
 */
package com.gallabex.util;

import java.math.BigDecimal;

/**
 * Number constants.
 */
public class NumberHelper {

	/**
	 * 100, for percent calculations.
	 */
	public static final BigDecimal BD_100 = BigDecimal.valueOf(100);


	private NumberHelper() {
	}

}

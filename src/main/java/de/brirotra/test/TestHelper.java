/*
 * Supplies values for test data: unique numbers and digit strings drawn from one shared counter,
 * and country, currency and language codes taken from fixed tables by an index that wraps around
 * the table length.
 */
package de.brirotra.test;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Values for test data: unique strings and numbers, and country, currency and language codes
 * picked by an index.
 */
public class TestHelper {

	public static final String[] LANGUAGE_CODES = { "de", "en", "fr", "it", "es" };

	private static final String[] COUNTRY_CODES = { "DE", "GB", "FR", "IT", "ES", "AT", "CH", "NL", "US", "SE" };

	private static final String[] CURRENCY_CODES = { "EUR", "USD", "GBP", "CHF" };

	/**
	 * Starts at the current time, so values differ between test runs too.
	 */
	private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());


	/**
	 * Each call returns a new value.
	 */
	public static long getUniqueLong() {
		// incrementAndGet is atomic, so tests running in parallel never get the same value, and
		// the first call returns the start value plus one.
		return COUNTER.incrementAndGet();
	}

	/**
	 * Each call returns a new string of digits.
	 */
	public static String getUniqueString() {
		return String.valueOf(getUniqueLong());
	}

	/**
	 * Like {@link #getUniqueString()}, but keeps only the last maxLength characters, which change
	 * fastest.
	 */
	public static String getUniqueString(int maxLength) {
		String s = getUniqueString();
		if (s.length() > maxLength) {
			// Keeps the tail: with the counter at 123456789 and maxLength 4 the result is "6789";
			// a string no longer than maxLength is returned unchanged.
			s = s.substring(s.length() - maxLength);
		}
		return s;
	}

	/**
	 * The index wraps around, so any non-negative i gives a code.
	 */
	public static String getCountryCode(int i) {
		// With 10 codes, i = 12 gives index 2, which is "FR".
		return COUNTRY_CODES[i % COUNTRY_CODES.length];
	}

	public static String getCurrencyCode(int i) {
		// With four currencies, i = 5 gives index 1, which is "USD".
		return CURRENCY_CODES[i % CURRENCY_CODES.length];
	}

	public static String getLanguageCode(int i) {
		return LANGUAGE_CODES[i % LANGUAGE_CODES.length];
	}

}

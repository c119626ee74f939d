/*
 * Turns language codes, with an optional country code, into Locale objects with Locale.of.
 */
package com.gallabex.i18n;

import java.util.Locale;

/**
 * Creates {@link Locale}s from language and country codes.
 */
public class LocaleHelper {

	private LocaleHelper() {
	}


	/**
	 * @param language ISO-639-1 language code, e.g. "en"
	 * @return the Locale of the language; the default Locale if language is null
	 */
	public static Locale fromLanguage(String language) {
		// Null maps to the default Locale so callers can pass an unset language; the two-argument
		// form has no such case.
		if (language == null) {
			return Locale.getDefault();
		}
		return Locale.of(language);
	}


	/**
	 * @param language ISO-639-1 language code, e.g. "en"
	 * @param country ISO-3166 country code, e.g. "IE"
	 */
	public static Locale fromLanguage(String language, String country) {
		return Locale.of(language, country);
	}

}

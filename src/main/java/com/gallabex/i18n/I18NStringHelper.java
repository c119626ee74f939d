/*
 * Looks up one key in a named ResourceBundle for a locale, using a class loader chosen by the
 * caller. The String overloads only turn a language code, or the default locale, into a Locale and
 * delegate to the Locale version.
 */
package com.gallabex.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the texts of {@link I18NString} enums from their resource bundles.
 * <p>
 * The bundle is loaded with the class loader of the enum, so a bundle lives next to the classes
 * that use it. A missing bundle or key throws {@link java.util.MissingResourceException}.
 */
public class I18NStringHelper {

	private I18NStringHelper() {
	}


	/**
	 * The text of key in the language of the default locale.
	 */
	public static String getString(String bundleName, String key, ClassLoader classLoader) {
		return getString(bundleName, key, Locale.getDefault(), classLoader);
	}


	/**
	 * The text of key for locale.
	 */
	public static String getString(String bundleName, String key, Locale locale, ClassLoader classLoader) {
		// ResourceBundle.getBundle searches the candidate locales, then the base bundle, and
		// caches what it loads.
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale, classLoader);
		return bundle.getString(key);
	}


	/**
	 * The text of key in language (ISO-639-1 code); null stands for the language of the default locale.
	 */
	public static String getString(String bundleName, String key, String language, ClassLoader classLoader) {
		return getString(bundleName, key, LocaleHelper.fromLanguage(language), classLoader);
	}

}

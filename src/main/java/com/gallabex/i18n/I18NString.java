package com.gallabex.i18n;

import java.util.Locale;

/**
 * A text that can be rendered in several languages.
 * <p>
 * Implemented by the label and message enums (each reads its text from the resource bundle named
 * by its BUNDLE_NAME), by {@link LanguageString} (which holds its texts itself) and by
 * {@link I18NPattern} (which is assembled from other parts).
 */
public interface I18NString {

	/**
	 * The text in the language of the default locale.
	 */
	String getString();

	/**
	 * The text in the language of the given locale.
	 */
	String getString(Locale locale);

	/**
	 * The text in the given language.
	 *
	 * @param language ISO-639-1 language code, e.g. "en"
	 */
	String getString(String language);

}

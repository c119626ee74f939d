/*
 * Wraps one fixed default language and language list and passes them to the LanguageString
 * constructor for every I18NString given, so each result covers the same languages.
 */
package com.gallabex.i18n;

import java.util.Collection;

/**
 * Builds {@link LanguageString}s that all hold the same languages, from a text given as
 * {@link I18NString}.
 */
public class LanguageStringBuilder {

	private final String defaultLanguage;

	/**
	 * Kept by reference, not copied, so later changes to the caller's collection show in later
	 * builds.
	 */
	private final Collection<String> languages;


	/**
	 * @param defaultLanguage language that every built LanguageString holds
	 * @param languages further languages of the built LanguageStrings
	 */
	public LanguageStringBuilder(String defaultLanguage, Collection<String> languages) {
		this.defaultLanguage = defaultLanguage;
		this.languages = languages;
	}


	/**
	 * A new LanguageString with the text of i18nString in the default language and in every language.
	 */
	public LanguageString build(I18NString i18nString) {
		return new LanguageString(i18nString, languages, defaultLanguage);
	}

}

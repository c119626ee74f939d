/*
 * Lists kinds of correspondence, mostly a channel paired with In or Out, plus PersonalEncounter,
 * Chat and Other; each constant's display text comes from the correspondencetype-label bundle,
 * keyed by its name.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum CorrespondenceType implements I18NString {
	EmailIn,
	EmailOut,
	PhoneIn,
	PhoneOut,
	FaxIn,
	FaxOut,
	LetterIn,
	LetterOut,
	PersonalEncounter,
	SmsIn,
	SmsOut,
	Chat,
	Other,
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.correspondencetype-label";

	private String getKey() {
		return this.name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns translated text, so code that persists or compares by identifier must use
		// name().
		return getString();
	}

}

/*
 * Supplies message texts for the contact code, resolved the same way as the label enum: the
 * constant name is the key into the contact-message bundle, looked up through I18NStringHelper
 * with this enum's class loader.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ContactMessage implements I18NString {

	CreditCardTypeCouldNotBeRemoved,
	CustomFieldNotNull,
	CustomFieldInvalidType,
	CustomFieldInvalidListValue,
	CustomFieldTooManyListValues,
	CustomFieldTooLessListValues,
	CustomFieldCouldNotBeenUpdate_ExistingValuesError,

	DocumentMayNotExceed5MB,
	ErrorWhileCreatingNoteDocument,

	Email1NotValid,
	Email2NotValid,
	Email3NotValid,

	MinNumberMustBeSmallerOrEqualThanMaxNumber,

	NoRelevantNotes,

	CmeNoInvalid,

	PersonCouldNotBeRemoved,
	CustomFieldListValuesMustNotContainComma,
	;

	/**
	 * Renaming a constant changes its lookup key, so the bundle entries have to be renamed with
	 * it.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-message";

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
		// Overrides Enum.toString, so concatenating a constant gives the bundle text; use name()
		// for the identifier.
		return getString();
	}
}

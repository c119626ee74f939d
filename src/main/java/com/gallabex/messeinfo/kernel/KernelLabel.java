/*
 * Labels are enum constants whose names act as keys into the kernel-label bundle. Each getString
 * variant passes BUNDLE_NAME, the key and this enum's class loader to I18NStringHelper, optionally
 * with a Locale or language string.
 */
package com.gallabex.messeinfo.kernel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum KernelLabel implements I18NString {

	Amount,
	Authentication,
	Cancel,
	Copy,
	CopyOf,
	Count,
	Date,
	DefaultTemplate,
	Delete,

	Deleted,
	Description,
	Download,
	EditTime,
	EditUser,
	Email,
	EndTime,
	ErrorCode,
	Field,
	General,
	ID,
	Info,
	Label,
	/**
	 * "Less"
	 */
	Less,
	Message,
	Mnemonic,
	Minutes,
	Month,
	/**
	 * "More..."
	 */
	More,
	Name,
	NewTime,
	NewUser,
	No,
	Percent,
	Print,
	Quantity,
	Standard,
	StartTime,
	Status,
	Text,
	Time,

	Total_Count,
	Type,
	Year,
	Yes,
	active,
	different,
	empty,
	new_,
	same,
	Save,
	unknown,
	Upload,
	Value,
	Next,
	Back;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.kernel.kernel-label";


	/**
	 * The key is name() unchanged, so bundle keys must match each constant's spelling and case
	 * exactly, such as "Total_Count" or "new_". Renaming a constant breaks its lookup.
	 */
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

	/**
	 * Logging or concatenating a constant yields the localized text, not the constant name.
	 */
	@Override
	public String toString() {
		return getString();
	}

}

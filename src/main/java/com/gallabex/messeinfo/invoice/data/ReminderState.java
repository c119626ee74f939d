/*
 * Lists the reminder states, NONE, five levels, PAID and STOP, and gives each a localised label.
 * The lookup key is the class's simple name, a dot and the constant's name, resolved in the
 * invoice label bundle with this class's class loader.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum ReminderState implements I18NString {

	NONE, LEVEL1, LEVEL2, LEVEL3, LEVEL4, LEVEL5, PAID, STOP;

	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";
	/**
	 * Built from the looked-up class, giving "ReminderState.", so LEVEL2 uses the key
	 * "ReminderState.LEVEL2".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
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
	 * Returns the label rather than the constant's identifier, so code that needs the identifier
	 * must use name().
	 */
	@Override
	public String toString() {
		return getString();
	}

}

/*
 * Translatable labels: each constant's name is its key in the bundle BUNDLE_NAME. Every getString
 * variant passes that bundle, key and class loader to I18NStringHelper and differs only in how the
 * language is given: default, Locale or language string. toString returns the translated text, so
 * printing a constant shows the label.
 */
package com.gallabex.util;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum UtilLabel implements I18NString {

	Description,
	Quantity,
	;


	public static final String BUNDLE_NAME = "com.gallabex.util.util-label";


	/**
	 * The bundle key is the constant name, so renaming a constant breaks its lookup in the bundle.
	 */
	private String getKey() {
		return name();
	}


	@Override
	public String getString() {
		// No constant has a body, so getClass() is UtilLabel itself and all constants use the same
		// class loader.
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
	 * Returns the translated text, not the constant name; use name() where a stable value is
	 * needed.
	 */
	@Override
	public String toString() {
		return getString();
	}

}

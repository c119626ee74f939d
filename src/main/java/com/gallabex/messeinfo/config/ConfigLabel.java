/*
 * Enum of label keys whose text comes from the config-label resource bundle. Each getString
 * variant passes the constant's name to I18NStringHelper, along with any given locale or language
 * and this enum's class loader.
 */
package com.gallabex.messeinfo.config;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ConfigLabel implements I18NString {

	AllowCustomerConfig_Description,
	AllowCustomerConfig_Label,
	;


	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.config.config-label";


	private String getKey() {
		return this.name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns the text found without an explicit locale, not the constant's name.
		return getString();
	}

}

/*
 * Localizes the four email states from the shared email-label bundle, prefixing each key with the
 * enum's simple name.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum EmailStatus implements I18NString
{
	OPEN,
	DONE,
	ERROR,
	ERROR_ACK,
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-label";

	/**
	 * lookupClass returns this enum, so the prefix is "EmailStatus." and ERROR_ACK reads key
	 * EmailStatus.ERROR_ACK.
	 */
	private final static String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString()
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	/**
	 * Gives the localized text, not the constant name.
	 */
	@Override
	public String toString()
	{
		return this.getString();
	}
}

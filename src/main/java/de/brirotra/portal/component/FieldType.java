/*
 * Lists the kinds of input a portal field can be rendered as, and each constant is its own
 * localized text. Every getString variant looks up "FieldType." plus the constant name, such as
 * "FieldType.COMBO", in the same bundle that FieldLayout uses, taking either no locale, a Locale
 * or a language string.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum FieldType implements I18NString {
	SINGLE_LINE_TEXT,
	MULTI_LINE_TEXT,
	CHECK,
	CHECKBOX,
	RADIO,
	COMBO,
	CUSTOM_FIELD,
	COUNTRY,
	LANGUAGE,
	EMAIL,
	DATE_TEXT,
	DATE_TIME_TEXT,
	DATE_CALENDAR,
	DATE_TIME_CALENDAR,
	PASSWORD,
	CME_NUMBER,
	CREDIT_CARD_EXPIRATION,
	PARTICIPANT_DOCUMENT
	;


	public static final String BUNDLE_NAME = "de.brirotra.portal.component.FieldComponent";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), getClass().getClassLoader() );
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), locale, getClass().getClassLoader() );
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), language, getClass().getClassLoader() );
	}

	/**
	 * The display text stands in for the constant name here, so any caller that needs the stable
	 * identifier has to use name() instead.
	 */
	@Override
	public String toString() {
		return getString();
	}

}

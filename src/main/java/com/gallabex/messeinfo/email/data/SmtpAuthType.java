package com.gallabex.messeinfo.email.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The authentication type: either simple username/password or OAuth
 */
public enum SmtpAuthType implements I18NString {

	BASIC,
	OAUTH;


	/**
	 * The bundle name is this enum's fully qualified class name, so the resource bundle has to sit
	 * under that same name beside the class.
	 */
	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();


	private SmtpAuthType() {
	}


	/**
	 * The constant name is the resource key, so renaming a constant needs the matching key in the
	 * bundle.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(final String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}


	/**
	 * find the right enum, where null or empty maps to BASIC
	 * @param name the name, may be null or empty
	 * @return an enum instance, never null
	 */
	public static SmtpAuthType fromName(String name) {
		if (StringHelper.isEmpty(name)) {
			return BASIC;
		}
		else {
			// valueOf is case-sensitive and throws IllegalArgumentException for any other unknown
			// name; only null or empty falls back to BASIC.
			return SmtpAuthType.valueOf(name);
		}
	}

}

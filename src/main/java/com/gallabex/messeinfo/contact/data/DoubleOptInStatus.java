package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The status of the Double Opt-In process
 */
public enum DoubleOptInStatus implements I18NString {
	INIT,

	AGREED,

	CONFIRMED,

	REFUSED;


	/** Bundle name */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";


	// I18NString interface implementation ////////////////////////////////////////

	/** Prefix of the resource key of the string translation. */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	/**
	 * @return Resource bundle key of this enum value
	 */
	private String getKey() {
		return KEY_PREFIX + name();
	}


	@Override
	public String getString() {
		// The enum's own class loader is passed so the bundle is looked up where this class was
		// loaded.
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


	/**
	 * Returns the translated text, not name(). Code that needs the constant name must call name().
	 */
	@Override
	public String toString() {
		return getString();
	}

}

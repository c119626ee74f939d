/*
 * Defines the two ways a user can enter authentication data. Each constant's display text comes
 * from a resource bundle named after this enum's fully qualified class name, with the constant's
 * name as the key. The class loader of the constant's class is passed with each lookup.
 */
package de.brirotra.portal.type.openid.connect;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The way in which the user inputs the authentication data
 *
 */
public enum AuthenticationType implements I18NString {

	AS_PARTICIPANT,
	AS_PROFILE;


	// **************************************************************************
	// * I18N
	// *

	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();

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
	public String toString()  {
		// Because toString returns the localized text, string concatenation and list displays show
		// the translation; name() remains the stable identifier.
		return getString();
	}

}

/*
 * Defines validation message keys whose localized text is looked up in the resource bundle named
 * by BUNDLE_NAME. Each constant's name is the lookup key, and the bundle is loaded through this
 * enum's class loader.
 */
package de.brirotra.event.validation;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EventValidationMessage implements I18NString {

	ONLINE_WITHOUT_LOGO,

	CLOSED_BUT_ONLINE,

	CLOSED_BUT_ONSITE,

	BeginNotAfterEnd;


	public final static String BUNDLE_NAME = "de.brirotra.event.validation.EventValidationMessage";


	/**
	 * The key is exactly the constant name, so renaming a constant, including the mixed-case
	 * BeginNotAfterEnd, needs a matching bundle entry.
	 */
	private String getKey() {
		return this.name();
	}


	// ---------------------------------------------------------------------------------
	// Methods to access localized strings
	// ---------------------------------------------------------------------------------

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

}

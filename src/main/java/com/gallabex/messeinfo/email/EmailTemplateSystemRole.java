/*
 * Names the purposes a system e-mail template can serve. The first ten constants are marked as
 * tied to an event and the last five are not. Labels and descriptions come from a resource bundle
 * named after this enum's own class, keyed by the constant name or by the name plus ".desc".
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LocaleHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum EmailTemplateSystemRole implements I18NString {
	
	INVITATION(true),
	CONFIRMATION(true),
	CHANGE_CONFIRMATION(true),
	CONFIRM_CANCEL(true),
	LETTER_OF_INVITATION(true),
	UPCOMING_STREAM(true),
	CERTIFICATE(true),
	PAYMENT_LINK(true),
	PAYMENT_RECEIVED(true),
	REFUND_ISSUED(true),
	
	PROFILE_CREATED(false),
	EMAIL_VERIFICATION(false),
	FORGOT_PASSWORD(false),
	NEWSLETTER_CONFIRM(false),
	NEWSLETTER_UNSUBSCRIBE(false),
	;

	/**
	 * The false default is always replaced, because the only constructor assigns the flag.
	 */
	private boolean eventSpecific = false;


	EmailTemplateSystemRole(boolean eventSpecific) {
		this.eventSpecific = eventSpecific;
	}

	/**
	 * Some system roles are event specific and some are not. 
	 * Only event specific templates must be provided with an event.
	 * @return <code>true</code> if the template should be provided with an event, <code>false</code> else.
	 */
	public boolean isEventSpecific() {
		return eventSpecific;
	}


	private String getKey() {
		return this.name();
	}

	/**
	 * lookupClass() yields this enum's class, so the bundle name is its fully qualified class
	 * name.
	 */
	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();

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

	/**
	 * Returns the translated label rather than the constant name, so use name() for a stable
	 * identifier.
	 */
	@Override
	public String toString() {
		return getString();
	}
	
	
	private String getDescriptionKey() {
		// For CONFIRMATION the description key is "CONFIRMATION.desc".
		return this.name() + ".desc";
	}

	public String getDescription() {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), this.getClass().getClassLoader());
	}
	
	public String getDescription(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), locale, this.getClass().getClassLoader());
	}
	
	public String getDescription(String language) {
		// Unlike getString(String), this converts the language text into a Locale with
		// LocaleHelper.fromLanguage before the lookup.
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), LocaleHelper.fromLanguage(language), this.getClass().getClassLoader());
	}
	
}

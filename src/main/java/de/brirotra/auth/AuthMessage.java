/*
 * Messages for authorization and login failures, resolved from the auth-message bundle the same
 * way AuthLabel resolves its labels; AuthorizationException uses NoAccess as its default message.
 * Each constant name doubles as its bundle key, so a constant needs a matching entry in the
 * bundle. toString returns the result of getString(), which is what string concatenation shows.
 */
package de.brirotra.auth;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum AuthMessage implements I18NString {

	NoAccess,
	NoAccessOnObjects,
	NoCreateAccessOnObjects,
	NoDeleteAccessOnObjects,
	NoReadAccessOnObjects,
	NoWriteAccessOnObjects,

	LoginFailed,
	Unauthorized,
	WrongPassword,

	;


	public static final String BUNDLE_NAME = "de.brirotra.auth.auth-message";

	private String getKey() {
		return name();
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

	@Override
	public String toString() {
		return getString();
	}

}

/*
 * Carries an optional error code and a localized message. Every constructor ends in one of the two
 * two-argument ones, and getMessage prefers the localized message over the plain Throwable
 * message.
 */
package com.gallabex.util.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;

/**
 * A checked exception with an error code, by which a client can recognize the kind of error, and
 * a message that can be shown in the user's language.
 */
public class ErrorMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The error code; null if none was given.
	 */
	private final String errorCode;

	/**
	 * The localized message.
	 */
	private final I18NString i18nMessage;


	public ErrorMessageException(String message) {
		this(null, message);
	}


	public ErrorMessageException(I18NString message) {
		this(null, message);
	}


	public ErrorMessageException(String errorCode, I18NString message) {
		// No plain message is passed, so super.getMessage() is null for exceptions built from an
		// I18NString.
		super();
		this.errorCode = errorCode;
		this.i18nMessage = message;
	}


	public ErrorMessageException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
		// The text is kept both as the Throwable message and wrapped in an I18NPattern, so
		// getI18NMessage is non-null for any non-null text.
		this.i18nMessage = message == null ? null : new I18NPattern(message);
	}


	public String getErrorCode() {
		return errorCode;
	}


	public I18NString getI18NMessage() {
		return i18nMessage;
	}


	/**
	 * The message in the language of the default locale.
	 */
	@Override
	public String getMessage() {
		I18NString message = getI18NMessage();
		if (message == null) {
			// Reached only when the given message was null, so this also returns null.
			return super.getMessage();
		}
		return message.getString();
	}

}

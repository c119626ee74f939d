package de.brirotra.auth;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.util.exception.ErrorMessageException;

/**
 * Implementation of the {@link ErrorMessageException} for authorization problems like "ACCESS_FORBIDDEN".
 */
public class AuthorizationException extends ErrorMessageException {

	/**
	 * Every constructor passes the same ERROR_CODE, so callers can recognize authorization
	 * failures by the code whatever the message.
	 */
	private static final long serialVersionUID = 1L;


    /**
     * To be used when no {@link I18NPattern} is given in a constructor or on construction time
     */
    private static final I18NPattern defaultI18NPattern = new I18NPattern( AuthMessage.NoAccess );


    /**
     * Everything that shall throw an {@link AuthorizationException} has to do this with this error code
     */
    private static final String ERROR_CODE = "ACCESS_FORBIDDEN";


    /**
     * Default constructor. Set a default message.
     * The client may use this message for displaing it to the user.
     * Don't use constants like "Unauthorized" for new code, but enums of {@link I18NString}!
     * The client may find the right message in the right language.
     */
	public AuthorizationException() {
		// All exceptions created this way share one default pattern instance.
		super(ERROR_CODE, defaultI18NPattern);
	}


	/**
	 * Constructor. Set a specific message.
	 * The client may use this message for displaing it to the user.
	 * @param message  a specific description as an {@link I18NPattern}
	 */
	public AuthorizationException(I18NPattern message) {
		// The message is passed to the superclass unchanged; this class adds no check for null.
		super(ERROR_CODE, message);
	}


	/**
	 * Constructor. Set a specific message.
	 * The client may use this message for displaing it to the user, but don't use constants like "Unauthorized"
	 * for new code, but enums of {@link I18NString}!
     * The client may find the right message in the right language.
	 * @param message  a specific description as a String
	 */
	public AuthorizationException(String message) {
		// A plain string is not translated, unlike an I18NPattern built from AuthMessage.
		super(ERROR_CODE, message);
	}

}

/*
 * Turns JSON from a stream or a string into an object of a given class through one shared Jackson
 * ObjectMapper. Both entry points reject null input up front. Any read failure goes through one
 * converter, which turns it into an ErrorMessageException that keeps the original cause.
 */
package de.brirotra.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;

/**
 * Reads objects from JSON with Jackson databind.
 */
public class JsonHelper {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Thread-safe once configured. Root values are not wrapped (Jackson's default).
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();


	private JsonHelper() {
	}


	/**
	 * Reads an object of class clazz from JSON whose top level is the object itself (not wrapped
	 * in a property named after the class). Fields absent from the JSON stay null.
	 *
	 * @throws ErrorMessageException if the stream is null or cannot be read as clazz
	 */
	public static <T> T createFromJSONWithoutRootElement(InputStream in, Class<T> clazz) throws ErrorMessageException {
		if (in == null) {
			throw new ErrorMessageException("No JSON to read " + clazz.getName() + " from");
		}
		try {
			// Jackson's default settings apply, so a JSON property without a matching field fails
			// the read and lands in the catch below.
			return MAPPER.readValue(in, clazz);
		}
		catch (IOException e) {
			// The helper returns the exception instead of throwing it, so this throw lets the
			// compiler see that the method ends here.
			throw toErrorMessageException(clazz, e);
		}
	}


	/**
	 * String form of {@link #createFromJSONWithoutRootElement(InputStream, Class)}.
	 */
	public static <T> T createFromJSONWithoutRootElement(String json, Class<T> clazz) throws ErrorMessageException {
		if (json == null) {
			throw new ErrorMessageException("No JSON to read " + clazz.getName() + " from");
		}
		try {
			return MAPPER.readValue(json, clazz);
		}
		catch (IOException e) {
			throw toErrorMessageException(clazz, e);
		}
	}


	private static ErrorMessageException toErrorMessageException(Class<?> clazz, IOException e) {
		ErrorMessageException eme = new ErrorMessageException("Cannot read " + clazz.getName() + " from JSON: " + e.getMessage());
		// The constructor takes only a message, so initCause attaches the IOException as cause.
		eme.initCause(e);
		return eme;
	}

}

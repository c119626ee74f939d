/*
 * Converts JSON text or a stream into the API's body classes with one shared ObjectMapper. Parse
 * failures are turned into unchecked exceptions, so callers need no throws clause.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads the JSON bodies of the Nets Easy API. Properties that a class does not know are ignored,
 * so new fields of the API do not break reading.
 */
public class EasyCheckoutJsonHelper {

	/**
	 * A single mapper serves all calls; a configured ObjectMapper can be shared between threads as
	 * long as it is not reconfigured. NON_NULL leaves null properties out whenever this mapper
	 * writes.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
		.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
		.setSerializationInclusion(JsonInclude.Include.NON_NULL);


	/**
	 * Only static use; no instances are made.
	 */
	private EasyCheckoutJsonHelper() {
	}


	/**
	 * @throws UncheckedIOException if json is not a valid JSON form of clazz
	 */
	public static <T> T createFromJSON(String json, Class<T> clazz) {
		try {
			return OBJECT_MAPPER.readValue(json, clazz);
		}
		catch (IOException e) {
			// The IOException is kept as the cause, so the original parse position and message
			// stay available.
			throw new UncheckedIOException(e);
		}
	}


	/**
	 * @throws UncheckedIOException if the stream cannot be read or is not a valid JSON form of clazz
	 */
	public static <T> T createFromJSON(InputStream inputStream, Class<T> clazz) {
		try {
			return OBJECT_MAPPER.readValue(inputStream, clazz);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}

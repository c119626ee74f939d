/*
 * Reads an input stream fully into a UTF-8 string. The try-with-resources closes the caller's
 * stream on success and on failure alike.
 */
package com.gallabex.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for streams.
 */
public class StreamHelper {

	private StreamHelper() {
	}


	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String getString(InputStream in) throws IOException {
		try (InputStream input = in) {
			return new String(input.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}

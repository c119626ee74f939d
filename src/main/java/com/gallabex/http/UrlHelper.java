/*
 * URL-encodes a string as application/x-www-form-urlencoded in UTF-8 through URLEncoder, so a
 * space becomes + and non-ASCII characters become percent-encoded bytes.
 */
package com.gallabex.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for URLs.
 */
public class UrlHelper {

	private UrlHelper() {
	}


	/**
	 * URL-encodes <code>s</code> (application/x-www-form-urlencoded, UTF-8), e.g. for a query parameter value.
	 * null gives null.
	 */
	public static String encodeURL(String s) {
		if (s == null) {
			return null;
		}
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

}

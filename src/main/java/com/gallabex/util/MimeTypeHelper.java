/*
 * Looks up MIME types in a fixed table keyed by lower-case file extension, falling back to the
 * generic binary type when the extension is missing or unknown. The file-name variant first
 * extracts the extension with FileHelper, so it accepts full paths with '/' or '\'.
 */
package com.gallabex.util;

import java.util.Locale;
import java.util.Map;

/**
 * MIME types of files by their extension.
 */
public class MimeTypeHelper {

	public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

	/**
	 * Map.ofEntries builds an immutable map and fails at class initialization if a key appears
	 * twice, so each extension may be listed only once and in lower case only.
	 */
	private static final Map<String, String> EXTENSION_2_MIME_TYPE = Map.ofEntries(
		Map.entry("jpg", "image/jpeg"),
		Map.entry("jpeg", "image/jpeg"),
		Map.entry("png", "image/png"),
		Map.entry("gif", "image/gif"),
		Map.entry("bmp", "image/bmp"),
		Map.entry("webp", "image/webp"),
		Map.entry("svg", "image/svg+xml"),
		Map.entry("ico", "image/x-icon"),
		Map.entry("tif", "image/tiff"),
		Map.entry("tiff", "image/tiff"),
		Map.entry("pdf", "application/pdf"),
		Map.entry("zip", "application/zip"),
		Map.entry("json", "application/json"),
		Map.entry("xml", "application/xml"),
		Map.entry("js", "text/javascript"),
		Map.entry("css", "text/css"),
		Map.entry("htm", "text/html"),
		Map.entry("html", "text/html"),
		Map.entry("txt", "text/plain"),
		Map.entry("csv", "text/csv"),
		Map.entry("ics", "text/calendar"),
		Map.entry("doc", "application/msword"),
		Map.entry("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
		Map.entry("xls", "application/vnd.ms-excel"),
		Map.entry("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
		Map.entry("ppt", "application/vnd.ms-powerpoint"),
		Map.entry("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
		Map.entry("odt", "application/vnd.oasis.opendocument.text"),
		Map.entry("ods", "application/vnd.oasis.opendocument.spreadsheet"),
		Map.entry("mp3", "audio/mpeg"),
		Map.entry("mp4", "video/mp4"),
		Map.entry("ttf", "font/ttf"),
		Map.entry("otf", "font/otf"),
		Map.entry("woff", "font/woff"),
		Map.entry("woff2", "font/woff2")
	);


	private MimeTypeHelper() {
	}


	/**
	 * @return the MIME type for a file extension (without '.', any case), e.g. "jpg" gives "image/jpeg";
	 * {@link #DEFAULT_MIME_TYPE} for an unknown or null extension
	 */
	public static String getMimeTypeByExtension(String extension) {
		// The null check is needed because a map built by Map.ofEntries throws
		// NullPointerException on get(null).
		if (extension == null) {
			return DEFAULT_MIME_TYPE;
		}
		// Locale.ROOT keeps the lower-casing independent of the default locale; Turkish rules, for
		// example, would turn "GIF" into a key with a dotless i.
		String mimeType = EXTENSION_2_MIME_TYPE.get(extension.toLowerCase(Locale.ROOT));
		return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
	}


	/**
	 * @return the MIME type for the extension of a file name or path
	 */
	public static String getMimeTypeByFileName(String fileName) {
		// "a/b.PDF" gives "pdf" and so "application/pdf"; "README" or "b." gives a null extension
		// and so the default type.
		return getMimeTypeByExtension(FileHelper.getExtension(fileName));
	}

}

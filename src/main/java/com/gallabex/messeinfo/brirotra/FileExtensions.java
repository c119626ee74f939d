/*
 * Groups the accepted file extensions into constant arrays, one per kind of upload.
 */
package com.gallabex.messeinfo.brirotra;

/**
 * The file extensions (lower case, without the dot) accepted for the kinds of uploads in
 * {@link UploadableFileType}.
 */
public final class FileExtensions {

	public static final String[] IMAGE = { "jpg", "jpeg", "png", "gif", "svg" };

	public static final String[] FAVICON_IMAGE = { "ico", "png", "gif", "svg" };

	public static final String[] PDF = { "pdf" };

	public static final String[] HTML = { "html", "htm" };

	/**
	 * Lists the PDF and HTML entries again rather than joining those arrays, and PDF_IMAGE does
	 * the same with PDF and IMAGE, so an edit must be repeated in each.
	 */
	public static final String[] PDF_HTML = { "pdf", "html", "htm" };

	public static final String[] PDF_IMAGE = { "pdf", "jpg", "jpeg", "png", "gif", "svg" };


	private FileExtensions() {
	}

}

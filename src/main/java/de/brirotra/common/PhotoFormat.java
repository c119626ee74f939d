package de.brirotra.common;

import com.gallabex.util.MimeTypeHelper;
import com.gallabex.util.image.ImageFormat;

import java.util.Objects;

public enum PhotoFormat {
	/**
	 * Content types are looked up by extension when the enum is loaded.
	 */
	JPG(MimeTypeHelper.getMimeTypeByExtension("jpg")),
	PNG(MimeTypeHelper.getMimeTypeByExtension("png"));

	private PhotoFormat(String contentType) {
		this.contentType = contentType;
	}

	private String contentType;

	public String getContentType() {
		return contentType;
	}

	/**
	 * Convert this {@link PhotoFormat} to an {@link ImageFormat}, the returned value can be used by
	 * {@link com.gallabex.util.image.ImageUtil}.
	 */
	public ImageFormat getImageFormat() {
		if (this == JPG) {
			return ImageFormat.JPG;
		}
		else if (this == PNG) {
			return ImageFormat.PNG;
		}
		// Reached only by a constant without a mapping here.
		return null;
	}

	/**
	 * Return the {@link PhotoFormat} for a String denoting the file extension.
	 * Caution! The {@code fileExtension} must not be a path to a file.
	 */
	public static PhotoFormat fromFileExtension(String fileExtension) {
		Objects.requireNonNull(fileExtension);

		// Case-insensitive; jpg and jpeg both give JPG, anything else null.
		if (fileExtension.equalsIgnoreCase("png")) {
			return PNG;
		}
		else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
			return JPG;
		}
		return null;
	}
}

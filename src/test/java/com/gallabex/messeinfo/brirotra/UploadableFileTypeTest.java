/*
 * Checks, with a local extension matcher, which file names each UploadableFileType accepts, and
 * that a type has an English text.
 */
package com.gallabex.messeinfo.brirotra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Uploads accepted or refused by the extensions of their file type.
 */
class UploadableFileTypeTest {

	private static boolean accepts(UploadableFileType type, String fileName) {
		// Takes everything after the last dot, in lower case, so "Logo.PNG" gives "png". A name
		// without a dot is taken whole, since lastIndexOf returns -1. Locale.ROOT keeps the
		// lower-casing independent of the default locale.
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		// A plain list lookup, so the match against the listed extensions is exact and
		// case-sensitive.
		return Arrays.asList(type.getFileExtensions()).contains(extension);
	}


	@Test
	void fileAcceptedOrRefusedByItsExtension() {
		assertTrue(accepts(UploadableFileType.logo, "Logo.PNG"));
		assertFalse(accepts(UploadableFileType.logo, "logo.ico"));
		assertTrue(accepts(UploadableFileType.favicon, "favicon.ico"));
		assertTrue(accepts(UploadableFileType.impressum, "impressum.htm"));
		assertFalse(accepts(UploadableFileType.privacyPolicyPDF, "privacy.html"));
		assertTrue(accepts(UploadableFileType.anfahrt, "map.jpeg"));
		assertFalse(accepts(UploadableFileType.agbHTML, "agb.pdf"));
		assertFalse(accepts(UploadableFileType.image_10, "photo.tiff"));
		assertFalse(UploadableFileType.banner.getString("en").isEmpty());
	}

}

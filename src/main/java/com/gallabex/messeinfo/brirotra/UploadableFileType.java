/*
 * Enumerates the kinds of file a user can upload, each bound at construction to an array of
 * accepted file extensions taken from FileExtensions and read back through getFileExtensions. The
 * constant's name doubles as its key into the resource bundle named by BUNDLE_NAME. Every
 * getString variant and toString therefore resolve a constant to localized display text rather
 * than its Java name.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Constants for all the types of files that the user can upload to Brirotra.
 */
public enum UploadableFileType implements I18NString {

	// === Branding ===========================================================
	banner     (FileExtensions.IMAGE),
	logo       (FileExtensions.IMAGE),
	favicon    (FileExtensions.FAVICON_IMAGE),

	// === Info, legal stuff ==================================================
	impressum        (FileExtensions.PDF_HTML),

	// Each of these documents has two entries here, one as PDF and one as HTML
	privacyPolicyPDF (FileExtensions.PDF),
	privacyPolicyHTML(FileExtensions.HTML),
	agbPDF           (FileExtensions.PDF),
	agbHTML          (FileExtensions.HTML),
	widerrufsrecht   (FileExtensions.PDF_HTML),

	allgemeine_infos (FileExtensions.PDF),

	// === Information brochures ========================================================
	anfahrt (FileExtensions.PDF_IMAGE),           // arrival
	kontakt (FileExtensions.PDF_IMAGE),           // contact
	rahmenprogramm (FileExtensions.PDF_IMAGE),    // additional program
	programm (FileExtensions.PDF_IMAGE),          // program
	hotels  (FileExtensions.PDF_IMAGE),

	// === Pictures ===========================================================
	image_1(FileExtensions.IMAGE),
	image_2(FileExtensions.IMAGE),
	image_3(FileExtensions.IMAGE),
	image_4(FileExtensions.IMAGE),
	image_5(FileExtensions.IMAGE),
	image_6(FileExtensions.IMAGE),
	image_7(FileExtensions.IMAGE),
	image_8(FileExtensions.IMAGE),
	image_9(FileExtensions.IMAGE),
	image_10(FileExtensions.IMAGE),

	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.brirotra.uploadable-file-type";

	/**
	 * Holds the array handed to the constructor; constants built from the same FileExtensions
	 * field, such as the ten image slots, share one array.
	 */
	private String[] fileExtensions;

	UploadableFileType(String[] fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public String[] getFileExtensions() {
		return fileExtensions;
	}

	/**
	 * Renaming a constant changes its bundle key, so the bundle entry must be renamed with it.
	 */
	private String getKey() {
		return name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String languageCode) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), languageCode, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}
}

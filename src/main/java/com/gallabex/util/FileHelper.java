/*
 * Splits file paths into name and extension, treating both '/' and '\' as separators, and formats
 * byte counts with binary units. The extension helpers build on getName, so a null path yields
 * null throughout.
 */
package com.gallabex.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Helpers for file names and sizes.
 */
public class FileHelper {

	private static final String[] SIZE_UNITS = { "B", "KB", "MB", "GB", "TB", "PB", "EB" };


	private FileHelper() {
	}


	/**
	 * @return the file name part of a path (after the last '/' or '\'), null for null
	 */
	public static String getName(String path) {
		if (path == null) {
			return null;
		}
		// With no separator the index is -1 and the whole path is the name; "a/b/" gives "".
		int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(index + 1);
	}


	/**
	 * @return the extension of the file name of a path without the '.', e.g. "pdf" for "a/b.pdf";
	 * null if the name has none
	 */
	public static String getExtension(String path) {
		String name = getName(path);
		if (name == null) {
			return null;
		}
		int index = name.lastIndexOf('.');
		// ".bashrc" gives "bashrc", while "b." gives null because the dot is the last character.
		if (index < 0 || index == name.length() - 1) {
			return null;
		}
		return name.substring(index + 1);
	}


	/**
	 * @return the file name of a path without its extension, e.g. "b" for "a/b.pdf"
	 */
	public static String getNameWithoutExtension(String fileName) {
		String name = getName(fileName);
		if (name == null) {
			return null;
		}
		// The parameter may be a whole path; ".bashrc" gives "" and "b." gives "b".
		int index = name.lastIndexOf('.');
		if (index < 0) {
			return name;
		}
		return name.substring(0, index);
	}


	/**
	 * @return the size in a readable unit, e.g. 1234567 gives "1.2 MB" and 500 gives "500 B"
	 */
	public static String computeReadableFileSize(long bytes) {
		// Negative sizes also take this branch and are shown as plain bytes.
		if (bytes < 1024) {
			return bytes + " " + SIZE_UNITS[0];
		}
		// The unit is the whole part of log base 1024: 1234567 gives 2.02, so unit 2, and 1234567
		// / 1048576 = 1.18, shown as "1.2 MB" because English symbols always use '.' as the
		// decimal point.
		int unit = (int) (Math.log10(bytes) / Math.log10(1024));
		unit = Math.min(unit, SIZE_UNITS.length - 1);
		DecimalFormat format = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return format.format(bytes / Math.pow(1024, unit)) + " " + SIZE_UNITS[unit];
	}

}

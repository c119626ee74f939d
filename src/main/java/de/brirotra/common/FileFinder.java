/*
 * Picks one file of a requested type from a collection in a single pass. It remembers the first
 * language match, the first language-neutral file and the first other file, then returns them in
 * that order of preference.
 */
package de.brirotra.common;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * Finds the file of a file type that suits a language best among a collection of files
 * (e.g. the header images of a page layout in several languages).
 */
public class FileFinder<T extends BaseFile> {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	private final Collection<T> files;


	/**
	 * @param files the files to search, may be null
	 */
	public FileFinder(Collection<T> files) {
		// The collection is kept by reference, so each lookup sees its current content.
		this.files = files;
	}


	/**
	 * Returns the file of the given type that matches the language best:
	 * <ol>
	 * <li>a file in that language,</li>
	 * <li>else a file without language,</li>
	 * <li>else any file of that type.</li>
	 * </ol>
	 * With a null language the file without language is preferred.
	 *
	 * @return the file or null if there is no file of that type
	 */
	public T getBestMatchingFile(String fileType, String language) {
		if (files == null) {
			return null;
		}

		T languageMatch = null;
		T neutralMatch = null;
		T anyMatch = null;
		for (T file : files) {
			// Null entries are skipped. A null fileType matches nothing, so it always gives null.
			if (file == null || fileType == null || !fileType.equals(file.getFileType())) {
				continue;
			}
			String fileLanguage = file.getLanguage();
			// An empty language string counts as neutral, the same as null.
			boolean neutral = fileLanguage == null || fileLanguage.isEmpty();
			// The comparison ignores case, so "DE" matches a file in "de". A null language never
			// matches here, so the neutral file is preferred.
			if (language != null && language.equalsIgnoreCase(fileLanguage)) {
				// Only the first file of each kind is kept, so among equal candidates the
				// collection order decides. For example, with files in "en", "" and "de" and the
				// language "fr", the "" file is returned.
				if (languageMatch == null) {
					languageMatch = file;
				}
			}
			else if (neutral) {
				if (neutralMatch == null) {
					neutralMatch = file;
				}
			}
			else if (anyMatch == null) {
				anyMatch = file;
			}
		}

		if (languageMatch != null) {
			return languageMatch;
		}
		if (neutralMatch != null) {
			return neutralMatch;
		}
		return anyMatch;
	}

}

package de.brirotra.portal;

import com.gallabex.util.StringHelper;

/**
 * Kinds of files a PageLayout can hold, each stored under its own file type.
 */
public enum PageLayoutFile {

	FAVICON_IMAGE("faviconImage"),
	BACKGROUND_IMAGE("backgroundImage"),
	HEADER_IMAGE("headerImage"),
	FOOTER_IMAGE("footerImage");

	public static final String FILE_TYPE_PREFIX = "portal.pageLayout.";

	private String id;

	PageLayoutFile(String fileType) {
		this.id = fileType;
	}

	public String getFileType() {
		// Prefix plus id, e.g. HEADER_IMAGE gives "portal.pageLayout.headerImage".
		return FILE_TYPE_PREFIX + id;
	}

	/**
	 * Returns the internal path of this {@link PageLayoutFile} for a {@link PageLayout} and an optional language.
	 */
	public String getInternalPath(Long pageLayoutId, String language) {
		// For example, id 7 and language "de" give "/portal/pageLayout/7/headerImage/de". A null
		// or empty language omits the last segment.
		StringBuilder path = new StringBuilder();

		path.append("/portal/pageLayout/").append(pageLayoutId);
		path.append("/").append(id);

		if ( StringHelper.isNotEmpty(language) ) {
			path.append("/").append(language);
		}

		return path.toString();
	}

	/**
	 * Returns the {@link PageLayoutFile} for a given file type.
	 */
	public static PageLayoutFile fromFileType(String fileType) {
		for (PageLayoutFile pageLayoutFile : values()) {
			if ( pageLayoutFile.getFileType().equals( fileType ) ) {
				return pageLayoutFile;
			}
		}

		// Reached for null or unknown file types.
		return null;
	}

	/**
	 * Checks if a file type matches one of the {@link PageLayoutFile}s
	 * @param fileType	file type
	 * @return			<code>true</code> if {@code fileType} matches
	 */
	public static boolean isPageLayoutFileType(String fileType) {
		if (fileType != null) {
			for (PageLayoutFile pageLayoutFile : values()) {
				if ( pageLayoutFile.getFileType().equals( fileType ) ) {
					return true;
				}
			}
		}
		return false;
	}

}

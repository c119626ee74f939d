package de.brirotra.portal;

import com.gallabex.util.StringHelper;

/**
 * Enumeration of files for {@link Page} entities.
 *
 * The file type begins with "portal.page."
 */
public enum PageFile {
	/**
	 * The constructor argument is the file type suffix, e.g. ICON gives "portal.page.icon".
	 */
	ICON                 ("icon"),
	COMPONENT_ICON       ("component")
	;

	private static final String FILE_TYPE_PREFIX = "portal.page.";

	private String id;


	PageFile(String fileType) {
		this.id = fileType;
	}


	public String getFileType() {
		return FILE_TYPE_PREFIX + this.id;
	}


	/**
	 * Get the unique name of a file when thinking of it in a file system.
	 */
	public String getInternalPath(Long pageId, String componentId, String language) {
		// Example: ICON, page 7, language "de" gives "/portal/page/7/icon/de". COMPONENT_ICON,
		// page 7, component "c1" and no language gives "/portal/page/7/component/c1".
		StringBuilder internalPath = new StringBuilder();

		internalPath.append("/portal/page/").append(pageId);

		internalPath.append("/").append(this.id);

		// componentId is appended only for COMPONENT_ICON and is ignored otherwise.
		if (COMPONENT_ICON.id.equals(this.id)) {
			internalPath.append("/").append(componentId);
		}

		if (StringHelper.isNotEmpty(language)) {
			internalPath.append("/").append(language);
		}

		return internalPath.toString();
	}


	/**
	 * Returns null for null or unknown types.
	 */
	public static PageFile fromFileType(String fileType) {
		for (PageFile pageFile : PageFile.values()) {
			if (pageFile.getFileType().equals(fileType)) {
				return pageFile;
			}
		}
		return null;
	}


	/**
	 * Same match as fromFileType, giving false for null or unknown types.
	 */
	public static boolean isPageFileType(String fileType) {
		if (fileType != null) {
			for (PageFile pageFile : PageFile.values()) {
				if (pageFile.getFileType().equals(fileType)) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

}

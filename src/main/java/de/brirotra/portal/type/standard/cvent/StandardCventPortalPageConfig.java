/*
 * Lists ten numbered pages, each with a key and a relative page path. getPagePath prefixes the
 * base path, so PAGE_3 yields "/standard/cvent/page3".
 */
package de.brirotra.portal.type.standard.cvent;

import de.brirotra.portal.PortalPageConfig;

public enum StandardCventPortalPageConfig implements PortalPageConfig {

	PAGE_1("Page1", "page1"),

	PAGE_2("Page2", "page2"),

	PAGE_3("Page3", "page3"),

	PAGE_4("Page4", "page4"),

	PAGE_5("Page5", "page5"),

	PAGE_6("Page6", "page6"),

	PAGE_7("Page7", "page7"),

	PAGE_8("Page8", "page8"),

	PAGE_9("Page9", "page9"),

	PAGE_10("Page10", "page10");


	private static final String PORTAL_URL_BASE_PATH = "/standard/cvent/";


	private String key;

	private String pagePath;


	private StandardCventPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// The path is rebuilt on each call; the capacity of 128 is only an initial buffer size,
		// and longer paths still work.
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}

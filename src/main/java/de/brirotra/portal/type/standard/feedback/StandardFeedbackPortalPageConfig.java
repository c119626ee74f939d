/*
 * Lists the feedback portal's pages, each pairing a key that StandardFeedbackPortalConfig puts in
 * its enabled set with a path segment. getPagePath joins that segment onto one shared base path,
 * so every page lives under the same URL prefix.
 */
package de.brirotra.portal.type.standard.feedback;

import de.brirotra.portal.PortalPageConfig;

public enum StandardFeedbackPortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE        ("OfflinePage"           , "offline"),
	BEFORE_START_PAGE   ("BeforeStartPage"       , "beforeStart"),
	AFTER_END_PAGE      ("AfterEndPage"          , "afterEnd"),
	START_PAGE          ("StartPage"             , "start"),
	PERSONAL_PAGE       ("PersonalPage"          , "personal"),
	END_PAGE            ("EndPage"               , "end"),
	TERMS_PAGE          ("TermsPage"             , "terms"),
	PRIVACY_PAGE        ("PrivacyPage"           , "privacy"),
	IMPRINT_PAGE        ("ImprintPage"           , "imprint")
	;

	private static final String PORTAL_URL_BASE_PATH = "/standard/feedback/";

	private String key;
	private String pagePath;


	StandardFeedbackPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}


	@Override
	public String getPagePath() {
		// For example, START_PAGE yields "/standard/feedback/start"; the 128 is only the builder's
		// initial capacity and does not limit the length.
		StringBuilder pagePath = new StringBuilder(128);
		pagePath.append(PORTAL_URL_BASE_PATH)
				.append(this.pagePath);
		return pagePath.toString();
	}

}

/*
 * Lists the pages a standard event dashboard portal can serve, each with a key and a relative page
 * name. getEnabledPageKeys in the config chooses among the keys, and getPagePath turns the name
 * into a full path.
 */
package de.brirotra.portal.type.standard.event.dashboard;

import de.brirotra.portal.PortalPageConfig;

public enum StandardEventDashboardPortalPageConfig implements PortalPageConfig {
	
	OFFLINE_PAGE(
		"OfflinePage",
		"offline"
	),

	BEFORE_START_PAGE(
		"BeforeStartPage",
		"beforeStart"
	),
	
	AFTER_END_PAGE(
		"AfterEndPage",
		"afterEnd"
	),
	
	LOGIN_PAGE(
		"LoginPage",
		"login"
	),
	
	PERSONAL_PAGE(
		"PersonalPage",
		"personal"
	),
	
	TERMS_PAGE(
		"TermsPage",
		"terms"
		),

	PRIVACY_PAGE(
		"PrivacyPage",
		"privacy"
		),
		
	IMPRINT_PAGE(
		"ImprintPage",
		"imprint"
		),
	
	;
	

	private static final String PORTAL_URL_BASE_PATH = "/standard/event/dashboard/";

	private String key;
	private String pagePath;
	
	
	private StandardEventDashboardPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}


	/**
	 * Prefixes the shared base path on every call; for example, LOGIN_PAGE yields
	 * /standard/event/dashboard/login.
	 */
	@Override
	public String getPagePath() {
		final StringBuilder pagePathBuilder = new StringBuilder(128);
		
		pagePathBuilder
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath);
		
		String portalPagePath = pagePathBuilder.toString();
		
		return portalPagePath;

	}
	
	
}

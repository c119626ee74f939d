/*
 * Lists the eleven dashboard pages, each with a key and a relative page path.
 * StandardDashboardPortalConfig adds these keys to its set of enabled pages, and getPagePath
 * builds the full path by prefixing the dashboard base path.
 */
package de.brirotra.portal.type.standard.dashboard;

import de.brirotra.portal.PortalPageConfig;

public enum StandardDashboardPortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE("OfflinePage", "offline"),
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),
	LOGIN_PAGE("LoginPage", "login"),
	OVERVIEW_PAGE("OverviewPage", "overview"),
	PASSWORD_PAGE("PasswordPage", "password"),
	REPORT_PAGE("ReportPage", "report"),
	STATISTIC_PAGE("StatisticPage", "statistic"),
	TERMS_PAGE("TermsPage", "terms"),
	PRIVACY_PAGE("PrivacyPage", "privacy"),
	IMPRINT_PAGE("ImprintPage", "imprint");


	/**
	 * The concatenation yields "/standard/dashboard/", so REPORT_PAGE resolves to
	 * "/standard/dashboard/report".
	 */
	private static final String PORTAL_URL_BASE_PATH = "/" + "standard" + "/" + "dashboard" + "/";


	private String key;

	private String pagePath;


	private StandardDashboardPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// Builds a new string on each call; the buffer size is only an initial capacity.
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}

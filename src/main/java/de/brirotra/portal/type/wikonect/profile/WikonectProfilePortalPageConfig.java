/*
 * Lists the pages of the profile portal, each with a key that identifies it and a short path
 * segment. getPagePath joins that segment onto the shared base path to give the page's URL path.
 */
package de.brirotra.portal.type.wikonect.profile;

import de.brirotra.portal.PortalPageConfig;

public enum WikonectProfilePortalPageConfig
implements
	PortalPageConfig {

	OFFLINE_PAGE("OfflinePage", "offline"),

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),

	AFTER_END_PAGE("AfterEndPage", "afterEnd"),


	START_PAGE("StartPage", "start"),

	PERSONAL_PAGE("PersonalPage", "personal"),

	PASSWORD_PAGE("PasswordPage", "password"),

	FORGOT_PASSWORD_PAGE("ForgotPasswordPage", "forgotPassword"),

	OVERVIEW_PAGE("OverviewPage", "overview"),

	UPCOMING_EVENTS_PAGE("UpcomingEventsPage", "upcomingEvents"),

	REGISTERED_EVENTS_PAGE("RegisteredEventsPage", "registeredEvents"),

	INVOICE_PAGE("InvoicePage", "invoice"),

	CERTIFICATE_PAGE("CertificatePage", "certificate"),

	DOCUMENT_PAGE("DocumentPage", "document"),

	NEWSLETTER_PAGE("NewsletterPage", "newsletter"),

	OAUTH_LOGIN_PAGE("OAuthLoginPage", "login"),

	DIGITAL_EVENT_PAGE("DigitalEventPage", "digital"),

	;

	/**
	 * Carries leading and trailing slashes, so segments are appended without a separator.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/wikonect/profile/";

	/** Key to identify the page */
	private String key;
	/** Path of the page relative to PORTAL_URL_BASE_PATH */
	private String pagePath;


	WikonectProfilePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}


	@Override
	public String getPagePath() {
		// Built fresh on every call. For START_PAGE it yields /wikonect/profile/start, and for
		// OAUTH_LOGIN_PAGE /wikonect/profile/login.
		return new StringBuilder(128)
		.append(PORTAL_URL_BASE_PATH)
		.append(pagePath)
		.toString();
	}

}

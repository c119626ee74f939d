/*
 * Lists every page of the standard profile portal as a constant that pairs a page key with a path
 * segment. getPagePath joins the segment to the portal type's fixed base path to form the page URL
 * path, and getKey returns the key that StandardProfilePortalConfig puts into its enabled page
 * set.
 */
package de.brirotra.portal.type.standard.profile;

import de.brirotra.portal.PortalPageConfig;

/**
 *
 * All well known pages and their paths for the standard profile portal
 */
public enum StandardProfilePortalPageConfig implements PortalPageConfig {

	/**
	 * The first argument is the key used to enable the page, the second is the segment appended to
	 * the base path.
	 */
	OFFLINE_PAGE("OfflinePage", "offline"),

	// online status pages:
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),


	START_PAGE                          ("StartPage", "start"),

	PERSONAL_PAGE                       ("PersonalPage", "personal"),

	PASSWORD_PAGE                       ("PasswordPage", "password"),

	FORGOT_PASSWORD_PAGE                ("ForgotPasswordPage", "forgotPassword"),
	OVERVIEW_PAGE                       ("OverviewPage", "overview"),
	MY_UPLOADS_PAGE                     ("MyUploadsPage", "myUploads"),
	INVOICE_PAGE                        ("InvoicePage", "invoice"),
	CERTIFICATE_PAGE                    ("CertificatePage", "certificate"),
	DOCUMENT_PAGE                       ("DocumentPage", "document"),

	NEWSLETTER_PAGE                     ("NewsletterPage", "newsletter");


    // constants
    private static final String PORTAL_URL_BASE_PATH = "/standard/profile/";


	// ****************************************************************************************************************
	// variables
	private String key;
	/**
	 * path segment of the page URL, appended to the base path, e.g. offline
	 */
	private String pagePath;

	// ****************************************************************************************************************
	// constructor
	StandardProfilePortalPageConfig(String key, String pagePath) {
		this.key      = key;
		this.pagePath = pagePath;
	}

	// ****************************************************************************************************************
	// getter
	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// Builds the path fresh on each call from the shared base path. For example, OFFLINE_PAGE
		// gives "/standard/profile/offline" and FORGOT_PASSWORD_PAGE gives
		// "/standard/profile/forgotPassword".
		return new StringBuilder(128)
		   .append(PORTAL_URL_BASE_PATH)
		   .append(pagePath)
		   .toString();
	}

}

package de.brirotra.portal.type.react.certificate;

import de.brirotra.portal.PortalPageConfig;

public enum ReactCertificatePortalPageConfig implements PortalPageConfig {
	OFFLINE_PAGE("OfflinePage", "offline"),
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),
	LOGIN_PAGE("LoginPage", "login"),
	CERTIFICATE_PAGE("CertificatePage", "certificate"),
	TERMS_PAGE("TermsPage", "terms"),
	PRIVACY_PAGE("PrivacyPage", "privacy"),
	IMPRINT_PAGE("ImprintPage", "imprint");

	/**
	 * The base path of the portal's page URLs.
	 *
	 * This is the part of the URL that is constant for all pages of the portal
	 */
	private static final String PORTAL_URL_BASE_PATH = "/react/certificate/";

	private String key;

	/**
	 * The path of the portal's page in the portal's URLs
	 */
	private String pagePath;


	private ReactCertificatePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		return key;
	}


	@Override
	public String getPagePath() {
		// "/react/certificate/" plus "beforeStart" gives "/react/certificate/beforeStart". The
		// key, for example "BeforeStartPage", is the name that getEnabledPageKeys puts into the
		// set of enabled pages.
		return new StringBuilder(128)
				.append(PORTAL_URL_BASE_PATH)
				.append(pagePath)
				.toString();
	}

}

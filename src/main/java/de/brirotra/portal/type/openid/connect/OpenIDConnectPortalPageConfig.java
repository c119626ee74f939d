package de.brirotra.portal.type.openid.connect;

import de.brirotra.portal.PortalPageConfig;

public enum OpenIDConnectPortalPageConfig implements PortalPageConfig {
	OFFLINE_PAGE("OfflinePage", "offline"),
	OAUTH_LOGIN_PAGE("OAuthLoginPage", "authorize"),
	PASSWORD_PAGE("PasswordPage", "password");

	/**
	 * The base path of the portal's page URLs.
	 *
	 * This is the part of the URL that is constant for all pages of the portal
	 */
	private static final String PORTAL_URL_BASE_PATH = "/oidc/";
	
	private String key;
	
	/**
	 * The path of the portal's page in the portal's URLs
	 */
	private String pagePath;
	
	
	private OpenIDConnectPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	
	@Override
	public String getKey() {
		return key;
	}
	
	
	@Override
	public String getPagePath() {
		// "/oidc/" plus "authorize" gives "/oidc/authorize". The key, not this path, is what
		// getEnabledPageKeys returns.
		return new StringBuilder(128)
				.append(PORTAL_URL_BASE_PATH)
				.append(pagePath)
				.toString();
	}
	
}

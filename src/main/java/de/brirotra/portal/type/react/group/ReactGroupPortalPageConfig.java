/*
 * Lists the pages of the React group portal. Each page has a key, which is what enabled-page sets
 * hold, and a short path segment that getPagePath joins to the fixed group base path.
 */
package de.brirotra.portal.type.react.group;

import de.brirotra.portal.PortalPageConfig;

public enum ReactGroupPortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE("OfflinePage", "offline"),

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),

	AFTER_END_PAGE("AfterEndPage", "afterEnd"),

	START_PAGE("StartPage", "start"),

	//
	// Regular pages
	//

	LOGIN_PAGE("LoginPage", "login"),

	GROUP_MANAGER_PERSONAL_DATA_PAGE("GroupManagerPersonalDataPage", "gmPersData"),

	GROUP_MEMBERS_OVERVIEW_PAGE("GroupMembersOverviewPage", "memOverview"),

	GROUP_MEMBER_PERSONAL_DATA_PAGE("GroupMemberPersonalDataPage", "memPersData"),

	GROUP_MEMBER_PROGRAMME_BOOKING_PAGE("GroupMemberProgrammeBookingPage", "memPB"),

	PAYMENT_REQUEST_PAGE("PaymentRequestPage", "paymentRequest"),

	PAYMENT_SUCCESS_PAGE("PaymentSuccessPage", "paymentSuccess"),

	CHECKOUT_PAGE("CheckoutPage", "checkout"),

	TERMS_PAGE("TermsPage", "terms"),

	PRIVACY_PAGE("PrivacyPage", "privacy"),

	IMPRINT_PAGE("ImprintPage", "imprint")
	;

	private static final String PORTAL_URL_BASE_PATH = "/react/group/";


	/**
	 * Unique key to identify the portal page.
	 */
	private String key;

	/**
	 * The end of the path of the URL pointing to the page.
	 * It is appended to {@link #PORTAL_URL_BASE_PATH}.
	 */
	private String pagePath;


	private ReactGroupPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	@Override
	public String getKey() {
		// Keys match the strings ReactGroupPortalConfig.getEnabledPageKeys collects, so renaming
		// one changes which pages it enables.
		return key;
	}


	@Override
	public String getPagePath() {
		// Builds a new string on each call instead of storing it, e.g. LOGIN_PAGE gives
		// "/react/group/login" and GROUP_MEMBER_PROGRAMME_BOOKING_PAGE gives "/react/group/memPB".
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(this.pagePath)
			.toString();
	}
}

/*
 * Lists the pages of the standard group portal, each with a key and a short path segment.
 * StandardGroupPortalConfig.getEnabledPageKeys collects these keys. getPagePath builds a full path
 * on each call by putting a fixed base path in front of the segment.
 */
package de.brirotra.portal.type.standard.group;

import de.brirotra.portal.PortalPageConfig;

public enum StandardGroupPortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE				("OfflinePage", "offline"),
	BEFORE_START_PAGE			("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE				("AfterEndPage", "afterEnd"),
	START_PAGE					("StartPage", "start"),
	LOGIN_PAGE					("LoginPage", "login"),
	GROUP_MANAGER_PERSONAL_DATA_PAGE ("GroupManagerPersonalDataPage", "gmPersData"),
	GROUP_MEMBERS_OVERVIEW_PAGE ("GroupMembersOverviewPage", "memOverview"),
	GROUP_MEMBER_PERSONAL_DATA_PAGE ("GroupMemberPersonalDataPage", "memPersData"),
	GROUP_MEMBER_PROGRAMME_BOOKING_PAGE ("GroupMemberProgrammeBookingPage", "memPB"),
	PAYMENT_REQUEST_PAGE        ("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE        ("PaymentSuccessPage", "paymentSuccess"),
	CHECKOUT_PAGE				("CheckoutPage", "checkout"),
	TERMS_PAGE					("TermsPage", "terms"),
	PRIVACY_PAGE				("PrivacyPage" , "privacy"),
	IMPRINT_PAGE				("ImprintPage", "imprint"),
	CUSTOM_DYNAMIC_PAGE_1		("CustomDynamicPage1", "dynamicPage1"),
	CUSTOM_DYNAMIC_PAGE_2		("CustomDynamicPage2", "dynamicPage2"),
	CUSTOM_DYNAMIC_PAGE_3		("CustomDynamicPage3", "dynamicPage3");


	/**
	 * Ends with a slash so that a segment can be appended directly; for example, LOGIN_PAGE gives
	 * /standard/group/login.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/standard/group/";

	private String key;

	private String pagePath;

	private StandardGroupPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// The capacity of 128 only presizes the builder; a longer path still grows it.
		StringBuilder pagePathBuilder = new StringBuilder(128);
		pagePathBuilder.append(PORTAL_URL_BASE_PATH).append(pagePath);
		return pagePathBuilder.toString();
	}
}

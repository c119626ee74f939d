/*
 * Lists every page a standard hotel portal can show, each with a key and a path segment.
 * getEnabledPageKeys in StandardHotelPortalConfig chooses which keys are active. getPagePath
 * prefixes the segment with the portal's base path, so PAYMENT_PAGE yields
 * "/standard/hotel/payment".
 */
package de.brirotra.portal.type.standard.hotel;

import de.brirotra.portal.PortalPageConfig;

public enum StandardHotelPortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE("OfflinePage", "offline"),
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),
	START_PAGE("StartPage", "start"),

	HOTEL_SEARCH_PAGE("HotelSearchPage", "hotelSearch"),
	HOTEL_DETAILS_PAGE("HotelDetailsPage", "hotelDetails"),
	PERSONAL_DATA_PAGE("PersonalDataPage", "personalData"),
	BOOKING_DETAILS_PAGE("BookingDetailsPage", "bookingDetails"),
	OVERVIEW_PAGE("OverviewPage", "overview"),

	GROUP_MEMBER_HOTEL_SEARCH_PAGE("GroupMemberHotelSearchPage", "memHotelSearch"),
	GROUP_MEMBER_HOTEL_DETAILS_PAGE("GroupMemberHotelDetailsPage", "memHotelDetails"),
	GROUP_MEMBER_PERSONAL_DATA_PAGE("GroupMemberPersonalDataPage", "memPersData"),
	GROUP_MEMBER_BOOKING_DETAILS_PAGE("GroupMemberBookingDetailsPage", "memBookingDetails"),

	EDIT_BOOKING_PAGE("EditBookingPage", "editBooking"),
	CHANGE_HOTEL_SEARCH_PAGE("ChangeHotelSearchPage", "changeHotelSearch"),
	CHANGE_HOTEL_DETAILS_PAGE("ChangeHotelDetailsPage", "changeHotelDetails"),

	PAYMENT_PAGE("PaymentPage", "payment"),
	SUMMARY_PAGE("SummaryPage", "summary"),
	END_PAGE("EndPage", "end"),

	CHECKOUT_PAGE("CheckoutPage", "checkout"),
	PAYMENT_REQUEST_PAGE("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE("PaymentSuccessPage", "paymentSuccess"),

	TERMS_PAGE("TermsPage", "terms"),
	PRIVACY_PAGE("PrivacyPage", "privacy"),
	IMPRINT_PAGE("ImprintPage", "imprint"),

	// pages that can be used for creating your own pages

	CUSTOM_DYNAMIC_PAGE_1("CustomDynamicPage1", "dynamicPage1"),
	CUSTOM_PAGE_1("CustomPage1", "customPage1"),

	CUSTOM_DYNAMIC_PAGE_2("CustomDynamicPage2", "dynamicPage2"),
	CUSTOM_PAGE_2("CustomPage2", "customPage2"),

	CUSTOM_DYNAMIC_PAGE_3("CustomDynamicPage3", "dynamicPage3"),
	CUSTOM_PAGE_3("CustomPage3", "customPage3");

	/**
	 * Prepended to every page's segment. Changing it moves the URLs of all pages at once.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/standard/hotel/";

	private String key;

	private String pagePath;

	/**
	 * key is what the config's enabled-page set holds. pagePath is only the trailing segment,
	 * without the base path.
	 */
	private StandardHotelPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// Builds a new string on each call. The builder's initial capacity of 128 is only a sizing
		// hint and does not limit the path length.
		return new StringBuilder(128).append(PORTAL_URL_BASE_PATH).append(pagePath).toString();
	}

}

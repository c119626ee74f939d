/*
 * Lists every page of the standard registration portal as a constant that pairs a page key with a
 * path segment, grouped into status, registration, booking, hotel, checkout, supporting and custom
 * pages. getPagePath prefixes each segment with the registration base path, which keeps these
 * paths apart from the profile portal's paths even where keys such as "StartPage" repeat.
 */
package de.brirotra.portal.type.standard.registration;

import de.brirotra.portal.PortalPageConfig;

/**
 *
 * All well known pages and their paths for the standard portal
 *
 */
public enum StandardRegistrationPortalPageConfig  implements PortalPageConfig {

	OFFLINE_PAGE("OfflinePage", "offline"),

	// online status pages:
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),


	START_PAGE                          ("StartPage", "start"),
	LOGIN_PAGE                          ("LoginPage", "login"),

	PERSONAL_PAGE                       ("PersonalPage", "personal"),
	PERSONAL_PAGE_2                     ("PersonalPage2", "personal2"),

	PROGRAMME_BOOKING_PAGE              ("ProgrammeBookingPage", "programmeBooking"),
	PROGRAMME_BOOKING_PAGE_2            ("ProgrammeBookingPage2", "programmeBooking2"),

	COMPANION_PAGE                      ("CompanionPage", "companion"),
	COMPANION_BOOKING_PAGE              ("CompanionBookingPage", "companionBooking"),

	STREAM_PAGE                         ("StreamPage", "stream"),

	HOTEL_PAGE                          ("HotelPage", "hotel"),
	HOTEL_PAGE_2                        ("HotelPage2", "hotel2"),
	// pages for hotel search, details and booking details
	HOTEL_SEARCH_PAGE                   ("HotelSearchPage", "hotelSearch"),
	HOTEL_DETAILS_PAGE                  ("HotelDetailsPage", "hotelDetails"),
	HOTEL_BOOKING_DETAILS_PAGE          ("HotelBookingDetailsPage", "hotelBookingDetails"),

	SUMMARY_PAGE                        ("SummaryPage", "summary"),

	END_PAGE                            ("EndPage", "end"),

	NEWSLETTER_CONFIRMED_PAGE           ("NewsletterConfirmedPage", "newsletterConfirmed"),
	NEWSLETTER_REFUSED_PAGE             ("NewsletterRefusedPage", "newsletterRefused"),

	DECLINATION_PAGE                    ("DeclinationPage", "declination"),


	// sequence of pages used in shopping online checkout process
	CHECKOUT_PAGE                       ("CheckoutPage", "checkout"),
	PAYMENT_REQUEST_PAGE                ("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE                ("PaymentSuccessPage", "paymentSuccess"),


	// supporting pages
	TERMS_PAGE                          ("TermsPage", "terms"),
	PRIVACY_PAGE                        ("PrivacyPage", "privacy"),
	IMPRINT_PAGE                        ("ImprintPage", "imprint"),

	// Custom
	CUSTOM_DYNAMIC_PAGE_1               ("CustomDynamicPage1", "dynamicPage1"),
	CUSTOM_PAGE_1                       ("CustomPage1", "customPage1"),
	CUSTOM_DYNAMIC_PAGE_2               ("CustomDynamicPage2", "dynamicPage2"),
	CUSTOM_PAGE_2                       ("CustomPage2", "customPage2"),
	CUSTOM_DYNAMIC_PAGE_3               ("CustomDynamicPage3", "dynamicPage3"),
	CUSTOM_PAGE_3                       ("CustomPage3", "customPage3"),


	/**
	 * Its path segment "auth" does not follow the key the way the other constants do, so the
	 * resulting path is "/standard/registration/auth".
	 */
	OAUTH_LOGIN_PAGE                    ("OAuthLoginPage", "auth"),
	;

	// constants
    private static final String PORTAL_URL_BASE_PATH = "/standard/registration/";


	// ****************************************************************************************************************
	// variables
	private String key;
	/**
	 * path segment of the page URL, appended to the base path, e.g. imprint
	 */
	private String pagePath;

	// ****************************************************************************************************************
	// constructor
	StandardRegistrationPortalPageConfig(String key, String pagePath) {
		// Both values are fixed per constant, and their getters never change them.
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
        // For example, IMPRINT_PAGE gives "/standard/registration/imprint" and
        // HOTEL_BOOKING_DETAILS_PAGE gives "/standard/registration/hotelBookingDetails".
        return new StringBuilder(128)
           .append(PORTAL_URL_BASE_PATH)
           .append(pagePath)
           .toString();
	}

}

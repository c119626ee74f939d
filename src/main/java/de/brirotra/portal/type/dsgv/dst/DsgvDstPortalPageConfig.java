/*
 * Lists the pages of the dst portal. Each page pairs a key with a relative page name, and
 * getPagePath builds the page's full path by putting a fixed base path in front of that name. For
 * example, HOTEL_PAGE has the key "HotelPage" and its path is "/dsgv/dst/hotel". The keys match
 * those of the registration portal's page enum, but every path here begins with a different base.
 */
package de.brirotra.portal.type.dsgv.dst;

import de.brirotra.portal.PortalPageConfig;

public enum DsgvDstPortalPageConfig implements PortalPageConfig {


	//
	// Errorpage
	//
	OFFLINE_PAGE(                    "OfflinePage",                 "offline"),


	//
	// Warnpages
	//
	BEFORE_START_PAGE(               "BeforeStartPage",             "beforeStart"),

	AFTER_END_PAGE(                  "AfterEndPage",                "afterEnd"),


	//
	// Landingpage
	//
	START_PAGE(                      "StartPage",                  "start"),


	//
	// Login
	//
	LOGIN_PAGE(                     "LoginPage",                   "login"),


	//
	// Editpages
	//
	PERSONAL_PAGE(                   "PersonalPage",                "personal"),

	PROGRAMME_BOOKING_PAGE(          "ProgrammeBookingPage",        "programmeBooking"),

	COMPANION_PAGE(                  "CompanionPage",		        "companion"),

	COMPANION_BOOKING_PAGE(          "CompanionBookingPage",        "companionBooking"),

	STREAM_PAGE(                     "StreamPage",                 "stream"),

	HOTEL_PAGE(                      "HotelPage",                   "hotel"),

	SUMMARY_PAGE(                    "SummaryPage",                 "summary"),

	//
	// Endpages
	//
	END_PAGE(                        "EndPage",          			"end"),

	NEWSLETTER_CONFIRMED_PAGE(       "NewsletterConfirmedPage",		"newsletterConfirmed"),

	NEWSLETTER_REFUSED_PAGE(         "NewsletterRefusedPage",		"newsletterRefused"),

	;

	/**
	 * Shared prefix for every page path. It ends in a slash, so each page name is appended without
	 * adding one.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/dsgv/dst/";

	private String key;
	private String pagePath;

	private DsgvDstPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// The path is rebuilt on every call rather than stored. The capacity of 128 only sizes the
		// builder up front and does not limit the result's length.
		StringBuilder sb = new StringBuilder(128);
		sb.append(PORTAL_URL_BASE_PATH);
		sb.append(pagePath);
		return sb.toString();
	}

}

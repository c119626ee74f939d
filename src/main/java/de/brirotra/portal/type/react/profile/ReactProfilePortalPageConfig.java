/*
 * The profile portal's counterpart to the page enum: each constant pairs a key with a path
 * segment, and getPagePath prefixes "/react/profile/". ReactProfilePortalConfig picks from these
 * keys to build its enabled page set, depending on the portal state and its visibility settings.
 */
package de.brirotra.portal.type.react.profile;

import de.brirotra.portal.PortalPageConfig;

/**
 * Enumeration of all available pages with their keys and paths.
 *
 */
public enum ReactProfilePortalPageConfig implements PortalPageConfig {

	OFFLINE_PAGE                        ( "OfflinePage"                        , "offline"                ),
	START_PAGE                          ( "StartPage"                          , "start"                  ),
	PERSONAL_PAGE                       ( "PersonalPage"                       , "personal"               ),
	PASSWORD_PAGE                       ( "PasswordPage"                       , "password"               ),
	FORGOT_PASSWORD_PAGE                ( "ForgotPasswordPage"                 , "forgotPassword"         ),
	PAYMENT_PAGE                        ( "PaymentPage"                        , "payment"                ),
	REGISTRATION_PAGE                   ( "RegistrationPage"                   , "registration"           ),
	/**
	 * Key and segment need not match: SOCIAL_PAGE has the key "SocialPage" but the path
	 * "/react/profile/socialBooking", and SCHOLARSHIP_PAGE likewise ends in "scholarshipBooking".
	 */
	SOCIAL_PAGE                         ( "SocialPage"                         , "socialBooking"          ),
	SCHOLARSHIP_PAGE                    ( "ScholarshipPage"                    , "scholarshipBooking"     ),
	HOTEL_PAGE                      	( "HotelPage"                      	   , "hotel"                  ),
	MANAGE_ABSTRACT_SUBMISSION_PAGE     ( "ManageAbstractSubmissionPage"       , "manageAbstractSubmission"  ),
	MANAGE_ABSTRACT_PAYMENT_PAGE        ( "ManageAbstractPaymentPage"          , "manageAbstractPayment"     ),
	DOCUMEDIAS_ABSTRACT_SUBMISSION_PAGE ( "DocumediasAbstractSubmissionPage"    , "documediasAbstractSubmission"  ),
	DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE    ( "DocumediasAbstractPaymentPage"       , "documediasAbstractPayment"     ),
	JOIN_TOGETHER_PAGE_1                ( "JoinTogetherPage1"                  , "joinTogetherPage1"      ),
	JOIN_TOGETHER_PAGE_2                ( "JoinTogetherPage2"                  , "joinTogetherPage2"      ),
	JOIN_TOGETHER_PAGE_3                ( "JoinTogetherPage3"                  , "joinTogetherPage3"      ),
	/**
	 * The key "OAuthLoginPage" maps to the segment "login", giving "/react/profile/login", and no
	 * other constant here uses that segment.
	 */
	OAUTH_LOGIN_PAGE                    ( "OAuthLoginPage"                     , "login"                  ),
	;

	// this is the standard path in the React portal
	private static final String PORTAL_URL_BASE_PATH = "/react/profile/";

	/**
	 * Set only in the constructor. pagePath holds the bare segment without the base path.
	 */
	private String key;
	private String pagePath;

	private ReactProfilePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPagePath() {
		// Concatenates the base path and the segment on every call, so PAYMENT_PAGE gives
		// "/react/profile/payment". 128 is only the builder's starting capacity.
		return new StringBuilder(128)
				.append(PORTAL_URL_BASE_PATH)
				.append(pagePath)
				.toString();
	}
}

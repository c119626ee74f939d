/*
 * Maps each page of the hotel speaker portal to a key and a path segment. getKey returns the key
 * unchanged. getPagePath joins the fixed prefix "/react/hotelspeaker/" with the segment, so
 * START_PAGE yields "/react/hotelspeaker/start".
 */
package de.brirotra.portal.type.react.hotelspeaker;

import de.brirotra.portal.PortalPageConfig;

/**
 * Enumeration of all available pages with their keys and paths.
 *
 */
public enum ReactHotelSpeakerPortalPageConfig implements PortalPageConfig {

    /**
     * Each constant takes the key first and the path segment second. The constant name, the key
     * and the segment are three separate strings that differ in form, e.g. HOTEL_BOOKING_PAGE,
     * "HotelBookingPage" and "hotelBooking".
     */
    OFFLINE_PAGE                  ( "OfflinePage"                  , "offline"             ),
    BEFORE_START_PAGE             ( "BeforeStartPage"              , "beforeStart"         ),
    AFTER_END_PAGE                ( "AfterEndPage"                 , "afterEnd"         	  ),
    START_PAGE                    ( "StartPage"      			       , "start"      		     ),
    LOGIN_PAGE		                ( "LoginPage"                    , "login"	       	     ),
    PERSONAL_PAGE                 ( "PersonalPage"                 , "personal"            ),
    HOTEL_BOOKING_PAGE                  ( "HotelBookingPage"                   , "hotelBooking"             ),
    SUMMARY_PAGE                  ( "SummaryPage"                  , "summary"             ),
    END_PAGE                      ( "EndPage"                      , "end"                 ),
    PAYMENT_REQUEST_PAGE          ( "PaymentRequestPage"           , "paymentRequest"      ),
    PAYMENT_SUCCESS_PAGE          ( "PaymentSuccessPage"           , "paymentSuccess"      ),
    TERMS_PAGE                    ( "TermsPage"                    , "terms"               ),
    PRIVACY_PAGE                  ( "PrivacyPage"                  , "privacy"             ),
    IMPRINT_PAGE                  ( "ImprintPage"                  , "imprint"             ),
    CUSTOM_DYNAMIC_PAGE_1         ( "CustomDynamicPage1"           , "dynamicPage1"        ),
    CUSTOM_PAGE_1                 ( "CustomPage1"                  , "customPage1"         ),
    CUSTOM_DYNAMIC_PAGE_2         ( "CustomDynamicPage2"           , "dynamicPage2"        ),
    CUSTOM_PAGE_2                 ( "CustomPage2"                  , "customPage2"         ),
    CUSTOM_DYNAMIC_PAGE_3         ( "CustomDynamicPage3"           , "dynamicPage3"        ),
    CUSTOM_PAGE_3                 ( "CustomPage3"                  , "customPage3"         ),
    ;
	// this is the standard path in the React portal
	private static final String PORTAL_URL_BASE_PATH = "/react/hotelspeaker/";
	
	/**
	 * Both fields are set once by the constructor and never changed afterwards. pagePath holds
	 * only the bare segment, and the prefix is added on each getPagePath call.
	 */
	private String key;
	private String pagePath;
	
	private ReactHotelSpeakerPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}
	
	@Override
	public String getKey() {
		return key;
	}
    
    @Override
    public String getPagePath() {
    	// Builds a new string on every call, and the custom pages follow the same rule, so
    	// CUSTOM_DYNAMIC_PAGE_2 gives "/react/hotelspeaker/dynamicPage2". The capacity 128 only
    	// presizes the builder.
    	return new StringBuilder(128).append(PORTAL_URL_BASE_PATH).append(pagePath).toString();
    }
}

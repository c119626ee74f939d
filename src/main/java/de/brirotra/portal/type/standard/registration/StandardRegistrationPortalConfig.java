/*
 * Holds the settings of a registration portal as a JAXB-mapped bean and turns its page flags into
 * the set of page keys the portal enables. The public FieldMetadata constants pair this class with
 * the Java field names, grouped by settings tab. The private fields carry the values that are
 * written to and read from XML. getEnabledPageKeys combines the portal passed to setPortal with
 * the boolean flags and the companion count to decide which pages are reachable, including whether
 * checkout and payment pages are added. clone, equals and hashCode treat every XML-mapped field as
 * part of the value but leave the portal reference out.
 */
package de.brirotra.portal.type.standard.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.registration.ReactRegistrationPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	ReactRegistrationPortalConfig.class
})
public class StandardRegistrationPortalConfig implements PortalConfig, PortalPaymentConfig, ValidRedirectUrlsProvider {

	private static final long serialVersionUID = 1L;
	// Evaluated in this class's static initializer, the lookup class is always
	// StandardRegistrationPortalConfig itself, never a subclass, so every FieldMetadata below is
	// bound to this class.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// *** Fields in different Tabs ***

	public static final FieldMetadata SHOW_START_PAGE = new FieldMetadata(CLASS, "showStartPage");
	public static final FieldMetadata START_PAGE_REQUIRES_PASSWORD = new FieldMetadata(CLASS, "startPageRequiresPassword");

	public static final FieldMetadata SHOW_PERSONAL_PAGE_2 = new FieldMetadata(CLASS, "showPersonalPage2");

	// The Tab "Persönliche Seite / Registrierung"

	public static final FieldMetadata NEW_PARTICIPANT_REGISTRATION = new FieldMetadata(CLASS, "newParticipantRegistration");

	// Only the six constants from REGISTRATION_WITH_VIGENERE_CODE through
	// REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER name flags that make getEnabledPageKeys
	// add the login page; personal link does not.
	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK = new FieldMetadata(CLASS, "registrationWithPersonalLink");
	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_CUSTOMER_NUMBER_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithCustomerNumberAndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_CUSTOMER_NUMBER = new FieldMetadata(CLASS, "registrationWithLastNameAndCustomerNumber");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	// The profile flag, button label and profile portal URL named here have no effect on which
	// pages are enabled.
	public static final FieldMetadata REGISTRATION_WITH_PROFILE = new FieldMetadata(CLASS, "registrationWithProfile");
	public static final FieldMetadata TO_PROFILE_PORTAL_BUTTON_LABEL = new FieldMetadata(CLASS, "toProfilePortalButtonLabel");
	public static final FieldMetadata PROFILE_PORTAL_URL = new FieldMetadata(CLASS, "profilePortalUrl");


	// *** Fields in OpenID Tab ***

	public static final FieldMetadata REGISTRATION_WITH_OPEN_ID = new FieldMetadata(CLASS, "registrationWithOpenID");
	// The strings name the fields exactly as declared, including the capitalised ID in
	// openIDProviderUrl, even though the setter's parameter is spelled openIdProviderUrl.
	public static final FieldMetadata OPEN_ID_PROVIDER_URL = new FieldMetadata(CLASS, "openIDProviderUrl");
	public static final FieldMetadata CLIENT_ID = new FieldMetadata(CLASS, "clientId");
	public static final FieldMetadata CLIENT_SECRET = new FieldMetadata(CLASS, "clientSecret");


	// Tab "Programme Bookings"

	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "defaultParticipantTypeId");
	public static final FieldMetadata SHOW_PROGRAMME_BOOKING_PAGE = new FieldMetadata(CLASS, "showProgrammeBookingPage");
	public static final FieldMetadata SHOW_PROGRAMME_BOOKING_PAGE_2 = new FieldMetadata(CLASS, "showProgrammeBookingPage2");
	public static final FieldMetadata AVOID_OVERLAPPING_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS, "avoidOverlappingRegistrationBookings");
	public static final FieldMetadata AVOID_OVERLAPPING_NON_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS, "avoidOverlappingNonRegistrationBookings");
	public static final FieldMetadata SHOW_STREAMS_PAGE = new FieldMetadata(CLASS, "showStreamsPage");

	// Tab "Hotel Bookings"

	public static final FieldMetadata SHOW_HOTEL_PAGE = new FieldMetadata(CLASS, "showHotelPage");
	public static final FieldMetadata SHOW_HOTEL_PAGE_2 = new FieldMetadata(CLASS, "showHotelPage2");
	public static final FieldMetadata SHOW_HOTEL_BOOKING_PAGES = new FieldMetadata(CLASS, "showHotelBookingPages");
	public static final FieldMetadata SHOW_HOTEL_BOOKING_DETAILS_PAGE = new FieldMetadata(CLASS, "showHotelBookingDetailsPage");
	public static final FieldMetadata SHOW_HOTEL_SEARCH_PAGE_FIRST = new FieldMetadata(CLASS, "showHotelSearchPageFirst");
	public static final FieldMetadata SHOW_MAP_VIEW = new FieldMetadata(CLASS, "showMapView");

	// Tab "Checkout"

	// on close invoices
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");
	public static final FieldMetadata PAY_AMOUNT_CALCULATION = new FieldMetadata(CLASS, "payAmountCalculation");

	// Tab "Companions"

	public static final FieldMetadata COMPANION_COUNT = new FieldMetadata(CLASS, "companionCount");
	// The constant ends in MAIN_TYPE, while the string names the field
	// companionParticipantTypeEqualToMainParticipant; the string is what has to match.
	public static final FieldMetadata COMPANION_PARTICIPANT_TYPE_EQUAL_TO_MAIN_TYPE = new FieldMetadata(CLASS, "companionParticipantTypeEqualToMainParticipant");
	public static final FieldMetadata COMPANION_DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "companionDefaultParticipantTypeId");
	public static final FieldMetadata COMPANION_SHOW_PROGRAMME_BOOKING_PAGE = new FieldMetadata(CLASS, "companionShowProgrammeBookingPage");
	public static final FieldMetadata COMPANION_WITHOUT_BOOKING_MESSAGE = new FieldMetadata(CLASS, "companionWithoutBookingMessage");

	// Tab "Security"
	public static final FieldMetadata VALID_REDIRECT_URLS_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsText");

	// Tab "Style"
	public static final FieldMetadata SHOW_STEP_BAR = new FieldMetadata(CLASS, "showStepBar");
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");

	// Tab "Emails"
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT = new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	// Tab "Templates / Google Tag Manager"
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");


	// Shared default for the field initializer and for both accessors, which substitute it
	// whenever null would be stored or returned.
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;


	/**
	 * Portal for which this Config Object is explicitely used.
	 */
	private Portal portal;



	// *** Fields in different Tabs ***

	// The Tab "Persönliche Seite / Registrierung"

	@XmlElement
	private boolean showStartPage;

	@XmlElement
	private boolean startPageRequiresPassword;

	// The XML element is named withPersonalPage2, while the field and its FieldMetadata use
	// showPersonalPage2. Stored XML depends on the element name, so changing it would stop
	// existing documents from setting this flag.
	@XmlElement(name="withPersonalPage2")
	private boolean showPersonalPage2;


	// Besides adding the programme booking page, this flag is one of the four triggers that make
	// getEnabledPageKeys add the checkout and payment pages.
	@XmlElement(name="withProgrammeBookings")
	private boolean showProgrammeBookingPage;

	// Unlike the first programme booking page, this flag adds only its own page and does not on
	// its own enable the checkout or payment pages.
	@XmlElement(name="withProgrammeBookings2")
	private boolean showProgrammeBookingPage2;

	@XmlElement(name="withStreams")
	private boolean showStreamsPage;

	// Adds the hotel page and, with it, the checkout and payment pages.
	@XmlElement(name="withHotel")
	private boolean showHotelPage;

	// Adds only the second hotel page; it never enables checkout by itself.
	@XmlElement(name="withHotel2")
	private boolean showHotelPage2;

	// Adds the hotel search page and the hotel details page as a pair, and also enables the
	// checkout and payment pages.
	@XmlElement(name="showHotelBookingPages")
	private boolean showHotelBookingPages;

	// Independent of showHotelBookingPages: it adds the booking details page alone and enables no
	// payment pages.
	@XmlElement(name="showHotelBookingDetailsPage")
	private boolean showHotelBookingDetailsPage;

	// Not consulted by getEnabledPageKeys, so it changes no page set; it is still marshalled,
	// compared and hashed.
	@XmlElement(name="showHotelSearchPageFirst")
	private boolean showHotelSearchPageFirst;

	// Like showHotelSearchPageFirst, it plays no part in the page computation here.
	@XmlElement(name="showMapView")
	private boolean showMapView;

	// Initialized to true, so a new instance allows new participants to register. Under JAXB, an
	// XML document without this element leaves the flag at true.
	@XmlElement
	private boolean newParticipantRegistration = true;

	// Registration by personal link does not add the login page in getEnabledPageKeys; only the
	// six code- and number-based methods declared below do.
	@XmlElement
	private boolean registrationWithPersonalLink;

	// If this flag or any of the five flags after it is true, the login page is added.
	@XmlElement
	private boolean registrationWithVigenereCode;

	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean registrationWithCustomerNumberAndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndCustomerNumber;

	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;


	// Grouped with toProfilePortalButtonLabel and profilePortalUrl; none of the three is read by
	// getEnabledPageKeys.
	@XmlElement
	private boolean registrationWithProfile;  // Profilportal

	// Language-dependent label mapped through LanguageStringAdapter. clone replaces it with its
	// own LanguageString.clone copy, so the original and the clone do not share this object.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString toProfilePortalButtonLabel;

	@XmlElement
	protected String profilePortalUrl;



	// *** Fields in OpenID Tab ***

	@XmlElement
	private boolean registrationWithOpenID;

	// The provider URL, client id and client secret are plain strings. equals compares them with
	// EqualsHelper.isEqual rather than the explicit null-check pattern used for the other strings.
	@XmlElement
	protected String openIDProviderUrl;

	@XmlElement
	protected String clientId;

	@XmlElement
	protected String clientSecret;


	// Tab "Programme Bookings"

	@XmlElement
	private Long defaultParticipantTypeId;

	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;

	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;


	// Tab "Checkout"

	// on close invoices
	@XmlElement
	private boolean closeInvoices;

	// Starts at the shared default. The getter and setter both turn null into that same default,
	// so getPayAmountCalculation never returns null.
	@XmlElement(name = "payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;


	// Tab "Companions"

	@XmlElement
	private int companionCount = 0;

	@XmlElement
	private boolean companionParticipantTypeEqualToMainParticipant;

	@XmlElement
	private Long companionDefaultParticipantTypeId;

	// Has an effect only when companionCount is above zero. In that case it adds the companion
	// booking page and enables the checkout and payment pages.
	@XmlElement(name="companionWithProgrammeBookings")
	private boolean companionShowProgrammeBookingPage;

	// Copied with LanguageString.clone in clone, and compared through EqualsHelper.isEqual in
	// equals.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	private LanguageString companionWithoutBookingMessage;


	// Tab "Security"
	@XmlElement
	private String validRedirectUrlsText;


	// Tab "Style"

	@XmlElement
	private boolean showStepBar = true;

	@XmlElement
	private String alternativeDomain;

	@XmlElement
	private String urlAfterLogout;


	// Tab "Emails"
	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;


	// Tab "Templates / Google Tag Manager"
	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;



	// Stores the portal that getEnabledPageKeys checks for offline state and online dates. The
	// portal is not marshalled and is left out of equals and hashCode. clone copies only the
	// reference, so a config and its clone share one portal.
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}

	// Reports the configuration as complete no matter which fields are set or left null.
	@Override
	public boolean isComplete() {
		return true;
	}

	// Builds a new set of page keys on each call. With a portal set and offline, the set holds
	// only the offline page. Otherwise it adds pages by flag and always adds the personal,
	// summary, end, newsletter, declination, legal, custom and OAuth login pages. Example: an
	// online portal with only onlineBegin set, showStartPage and showHotelPage2 true and all else
	// false, yields before-start, start, personal, hotel page 2 and the fixed pages. It yields no
	// after-end, login, checkout or payment pages.
	@Override
	public Collection<String> getEnabledPageKeys() {
		// The initial capacity comes from the number of page configs. As a hash set, it keeps no
		// order and ignores a key added twice.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardRegistrationPortalPageConfig.values().length);

		// Set by the programme booking page, the companion booking page, the hotel page or the
		// hotel booking pages. It is read once at the end to add the checkout, payment request and
		// payment success pages together.
		boolean paymentPagesEnabled = false;

		// A null portal counts as not offline, so the online branch runs.
		if ( portal != null && portal.isOffline() ) {
			enabledPageKeys.add(StandardRegistrationPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// A null portal adds both the before-start and the after-end pages. With a portal,
			// each is added only when its matching online date is non-null. For example,
			// onlineBegin set and onlineEnd null gives before-start but not after-end.
			if ( portal == null || portal.getOnlineBegin() != null ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.BEFORE_START_PAGE.getKey());
			}

			if ( portal == null || portal.getOnlineEnd() != null ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.AFTER_END_PAGE.getKey());
			}

			// Depends only on showStartPage; startPageRequiresPassword does not change which pages
			// are enabled.
			if ( isShowStartPage() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.START_PAGE.getKey());
			}

			// Personal link and OpenID registration are not part of this condition, so a portal
			// using only those methods gets no login page.
			if  (   isRegistrationWithVigenereCode()
				||  isRegistrationWithEmail1AndVigenereCode()
				||  isRegistrationWithLastNameAndVigenereCode()

				||  isRegistrationWithCustomerNumberAndVigenereCode()
				||  isRegistrationWithLastNameAndCustomerNumber()
				||  isRegistrationWithLastNameAndParticipantNumber()
				)
			{
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.LOGIN_PAGE.getKey() );
			}

			// Added in every online configuration, whatever the flags.
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.PERSONAL_PAGE.getKey() );
			if ( isShowPersonalPage2() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.PERSONAL_PAGE_2.getKey());
			}

			// Setting paymentPagesEnabled here is what brings in checkout for programme bookings;
			// the second programme booking page below does not.
			if ( isShowProgrammeBookingPage() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE.getKey());
				paymentPagesEnabled = true;

			}
			if ( isShowProgrammeBookingPage2() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE_2.getKey());
			}

			if ( isShowStreamsPage() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.STREAM_PAGE.getKey());
			}

			// Companion Page
			if ( getCompanionCount() > 0 ) {
				// Reached only for a count above zero. A count of zero or below leaves out both
				// companion pages, even when companionShowProgrammeBookingPage is true.
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.COMPANION_PAGE.getKey());

				// Companion Booking Page
				if ( isCompanionShowProgrammeBookingPage() ) {
					enabledPageKeys.add(StandardRegistrationPortalPageConfig.COMPANION_BOOKING_PAGE.getKey());
					paymentPagesEnabled = true;
				}
			}

			if ( isShowHotelPage() ) {
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.HOTEL_PAGE.getKey() );
				paymentPagesEnabled = true;
			}

			if ( isShowHotelPage2() ) {
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.HOTEL_PAGE_2.getKey() );
			}

			if ( isShowHotelBookingPages() ) {
				// The search and details pages are always enabled together; neither can be turned
				// on alone.
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.HOTEL_SEARCH_PAGE.getKey());
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.HOTEL_DETAILS_PAGE.getKey());
				paymentPagesEnabled = true;
			}


			// Not tied to showHotelBookingPages, so this page can appear without the search and
			// details pages and without checkout.
			if ( isShowHotelBookingDetailsPage() ) {
				enabledPageKeys.add(StandardRegistrationPortalPageConfig.HOTEL_BOOKING_DETAILS_PAGE.getKey());
			}

			// The three payment-related pages are added as a group. The second programme booking
			// page, second hotel page, streams page and hotel booking details page never trigger
			// them.
			if ( paymentPagesEnabled ) {
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.CHECKOUT_PAGE.getKey() );
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey() );
				enabledPageKeys.add( StandardRegistrationPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey() );
			}

			// From here on, pages are added for every online portal regardless of the flags.
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.SUMMARY_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.END_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.NEWSLETTER_CONFIRMED_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.NEWSLETTER_REFUSED_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.DECLINATION_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.TERMS_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.PRIVACY_PAGE.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.IMPRINT_PAGE.getKey() );

			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_DYNAMIC_PAGE_1.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_PAGE_1.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_DYNAMIC_PAGE_2.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_PAGE_2.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_DYNAMIC_PAGE_3.getKey() );
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.CUSTOM_PAGE_3.getKey() );

			// Added for every online portal, independent of registrationWithOpenID.
			enabledPageKeys.add( StandardRegistrationPortalPageConfig.OAUTH_LOGIN_PAGE.getKey() );
		}

		// Returns the newly built set itself. A caller that changes it affects only this result,
		// because the next call builds a fresh set.
		return enabledPageKeys;
	}

	public boolean isShowStartPage() {
		return showStartPage;
	}

	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}

	public boolean isStartPageRequiresPassword() {
		return startPageRequiresPassword;
	}

	public void setStartPageRequiresPassword(boolean startPageRequiresPassword) {
		this.startPageRequiresPassword = startPageRequiresPassword;
	}

	public boolean isShowPersonalPage2() {
		return showPersonalPage2;
	}
	public void setShowPersonalPage2(boolean showPersonalPage2) {
		this.showPersonalPage2 = showPersonalPage2;
	}

	public boolean isShowProgrammeBookingPage() {
		return showProgrammeBookingPage;
	}

	public void setShowProgrammeBookingPage(boolean showProgrammeBookingPage) {
		this.showProgrammeBookingPage = showProgrammeBookingPage;
	}

	public boolean isShowProgrammeBookingPage2() {
		return showProgrammeBookingPage2;
	}

	public void setShowProgrammeBookingPage2(boolean showProgrammeBookingPage2) {
		this.showProgrammeBookingPage2 = showProgrammeBookingPage2;
	}

	public boolean isShowStreamsPage() {
		return showStreamsPage;
	}

	public void setShowStreamsPage(boolean showStreamsPage) {
		this.showStreamsPage = showStreamsPage;
	}

	public boolean isShowHotelPage() {
		return showHotelPage;
	}

	public void setShowHotelPage(boolean showHotelPage) {
		this.showHotelPage = showHotelPage;
	}

	public boolean isShowHotelPage2() {
		return showHotelPage2;
	}

	public void setShowHotelPage2(boolean showHotelPage2) {
		this.showHotelPage2 = showHotelPage2;
	}

	public boolean isShowHotelBookingPages() {
		return showHotelBookingPages;
	}

	public void setShowHotelBookingPages(boolean showHotelBookingPages) {
		this.showHotelBookingPages = showHotelBookingPages;
	}

	public boolean isShowHotelBookingDetailsPage() {
		return showHotelBookingDetailsPage;
	}

	public void setShowHotelBookingDetailsPage(boolean showHotelBookingDetailsPage) {
		this.showHotelBookingDetailsPage = showHotelBookingDetailsPage;
	}

	public boolean isShowHotelSearchPageFirst() {
		return showHotelSearchPageFirst;
	}

	public void setShowHotelSearchPageFirst(boolean showHotelSearchPageFirst) {
		this.showHotelSearchPageFirst = showHotelSearchPageFirst;
	}

	public boolean isShowMapView() {
		return showMapView;
	}

	public void setShowMapView(boolean showMapView) {
		this.showMapView = showMapView;
	}

	public boolean isNewParticipantRegistration() {
		return newParticipantRegistration;
	}

	public void setNewParticipantRegistration(boolean newParticipantRegistration) {
		this.newParticipantRegistration = newParticipantRegistration;
	}

	public boolean isRegistrationWithPersonalLink() {
		return registrationWithPersonalLink;
	}

	public void setRegistrationWithPersonalLink(boolean registrationWithPersonalLink) {
		this.registrationWithPersonalLink = registrationWithPersonalLink;
	}

	public boolean isRegistrationWithVigenereCode() {
		return registrationWithVigenereCode;
	}

	public void setRegistrationWithVigenereCode(boolean registrationWithVigenereCode) {
		this.registrationWithVigenereCode = registrationWithVigenereCode;
	}

	public boolean isRegistrationWithEmail1AndVigenereCode() {
		return registrationWithEmail1AndVigenereCode;
	}

	public void setRegistrationWithEmail1AndVigenereCode(boolean registrationWithEmail1AndVigenereCode) {
		this.registrationWithEmail1AndVigenereCode = registrationWithEmail1AndVigenereCode;
	}

	public boolean isRegistrationWithLastNameAndVigenereCode() {
		return registrationWithLastNameAndVigenereCode;
	}

	public void setRegistrationWithLastNameAndVigenereCode(boolean registrationWithLastNameAndVigenereCode) {
		this.registrationWithLastNameAndVigenereCode = registrationWithLastNameAndVigenereCode;
	}

	public boolean isRegistrationWithCustomerNumberAndVigenereCode() {
		return registrationWithCustomerNumberAndVigenereCode;
	}

	public void setRegistrationWithCustomerNumberAndVigenereCode(boolean registrationWithCustomerNumberAndVigenereCode) {
		this.registrationWithCustomerNumberAndVigenereCode = registrationWithCustomerNumberAndVigenereCode;
	}

	public boolean isRegistrationWithLastNameAndCustomerNumber() {
		return registrationWithLastNameAndCustomerNumber;
	}

	public void setRegistrationWithLastNameAndCustomerNumber(boolean registrationWithLastNameAndCustomerNumber) {
		this.registrationWithLastNameAndCustomerNumber = registrationWithLastNameAndCustomerNumber;
	}

	public boolean isRegistrationWithLastNameAndParticipantNumber() {
		return registrationWithLastNameAndParticipantNumber;
	}

	public void setRegistrationWithLastNameAndParticipantNumber(boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}

	public boolean isRegistrationWithProfile() {
		return registrationWithProfile;
	}

	public void setRegistrationWithProfile(boolean registrationWithProfile) {
		this.registrationWithProfile = registrationWithProfile;
	}

	public LanguageString getToProfilePortalButtonLabel() {
		return toProfilePortalButtonLabel;
	}

	public void setToProfilePortalButtonLabel(LanguageString toProfilePortalButtonLabel) {
		this.toProfilePortalButtonLabel = toProfilePortalButtonLabel;
	}

	public String getProfilePortalUrl() {
		return profilePortalUrl;
	}

	public void setProfilePortalUrl(String profilePortalUrl) {
		this.profilePortalUrl = profilePortalUrl;
	}

	public boolean isRegistrationWithOpenID() {
		return registrationWithOpenID;
	}

	public void setRegistrationWithOpenID(boolean registrationWithOpenID) {
		this.registrationWithOpenID = registrationWithOpenID;
	}

	public String getOpenIDProviderUrl() {
		return openIDProviderUrl;
	}

	public void setOpenIDProviderUrl(String openIdProviderUrl) {
		this.openIDProviderUrl = openIdProviderUrl;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}

	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}

	public boolean isAvoidOverlappingRegistrationBookings() {
		return avoidOverlappingRegistrationBookings;
	}

	public void setAvoidOverlappingRegistrationBookings(boolean avoidOverlappingRegistrationBookings) {
		this.avoidOverlappingRegistrationBookings = avoidOverlappingRegistrationBookings;
	}

	public boolean isAvoidOverlappingNonRegistrationBookings() {
		return avoidOverlappingNonRegistrationBookings;
	}

	public void setAvoidOverlappingNonRegistrationBookings(boolean avoidOverlappingNonRegistrationBookings) {
		this.avoidOverlappingNonRegistrationBookings = avoidOverlappingNonRegistrationBookings;
	}

	public boolean isCloseInvoices() {
		return closeInvoices;
	}

	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}

	// Writes the default back into the field when it finds null, so reading can change the stored
	// value. equals and hashCode use the field directly and see the value as it is at that moment.
	public PayAmountCalculation getPayAmountCalculation() {
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		return payAmountCalculation;
	}

	// A null argument is stored as CURRENT_SESSION, so passing null resets the calculation to the
	// default instead of clearing it.
	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		this.payAmountCalculation = payAmountCalculation;
	}

	// getEnabledPageKeys only compares this value with zero, and no range is enforced here, so a
	// negative value is stored as given and behaves like zero.
	public int getCompanionCount() {
		return companionCount;
	}

	public void setCompanionCount(int companionCount) {
		this.companionCount = companionCount;
	}

	public boolean isCompanionParticipantTypeEqualToMainParticipant() {
		return companionParticipantTypeEqualToMainParticipant;
	}

	public void setCompanionParticipantTypeEqualToMainParticipant(boolean companionParticipantTypeEqualToMainParticipant) {
		this.companionParticipantTypeEqualToMainParticipant = companionParticipantTypeEqualToMainParticipant;
	}

	public Long getCompanionDefaultParticipantTypeId() {
		return companionDefaultParticipantTypeId;
	}

	public void setCompanionDefaultParticipantTypeId(Long companionDefaultParticipantTypeId) {
		this.companionDefaultParticipantTypeId = companionDefaultParticipantTypeId;
	}

	public boolean isCompanionShowProgrammeBookingPage() {
		return companionShowProgrammeBookingPage;
	}

	public void setCompanionShowProgrammeBookingPage(boolean companionShowProgrammeBookingPage) {
		this.companionShowProgrammeBookingPage = companionShowProgrammeBookingPage;
	}

	public LanguageString getCompanionWithoutBookingMessage() {
		return companionWithoutBookingMessage;
	}

	public void setCompanionWithoutBookingMessage(LanguageString message) {
		this.companionWithoutBookingMessage = message;
	}

	// Satisfies ValidRedirectUrlsProvider by returning the text exactly as stored; this class
	// neither parses nor checks it.
	@Override
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}

	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		this.validRedirectUrlsText = validRedirectUrls;
	}

	public boolean isShowStepBar() {
		return showStepBar;
	}

	public void setShowStepBar(boolean showStepBar) {
		this.showStepBar = showStepBar;
	}

	@Override
	public String getAlternativeDomain() {
		return alternativeDomain;
	}

	public void setAlternativeDomain(String alternativeDomain) {
		this.alternativeDomain = alternativeDomain;
	}

	@Override
	public String getUrlAfterLogout() {
		return urlAfterLogout;
	}

	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}

	public boolean isRegistrationConfirmationEmailAfterPayment() {
		return registrationConfirmationEmailAfterPayment;
	}

	public void setRegistrationConfirmationEmailAfterPayment(boolean registrationConfirmationEmailAfterPayment) {
		this.registrationConfirmationEmailAfterPayment = registrationConfirmationEmailAfterPayment;
	}

	public String getGoogleTagManagerHead() {
		return googleTagManagerHead;
	}

	public void setGoogleTagManagerHead(String googleTagManagerHead) {
		this.googleTagManagerHead = googleTagManagerHead;
	}

	public String getGoogleTagManagerBody() {
		return googleTagManagerBody;
	}

	public void setGoogleTagManagerBody(String googleTagManagerBody) {
		this.googleTagManagerBody = googleTagManagerBody;
	}



	// *** Clone ***
	@Override
	public StandardRegistrationPortalConfig clone() {
		try {
			// super.clone copies every field shallowly. Primitives and the immutable String and
			// Long values need nothing more, while the portal and payAmountCalculation references
			// end up shared with the original.
			StandardRegistrationPortalConfig clone = (StandardRegistrationPortalConfig) super.clone();
			// The two LanguageString fields get their own copies, so the clone and the original do
			// not share them. A new field holding a shared object would need the same treatment
			// here.
			if (this.companionWithoutBookingMessage != null) {
				clone.companionWithoutBookingMessage = this.companionWithoutBookingMessage.clone();
			}
			if (this.toProfilePortalButtonLabel != null) {
				clone.toProfilePortalButtonLabel = this.toProfilePortalButtonLabel.clone();
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// The checked CloneNotSupportedException is rethrown unchecked, so the override does
			// not have to declare it.
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		// Combines the same fields that equals compares, in the usual 31-multiplier scheme.
		// Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, and null references
		// contribute 0. A field added to equals must be added here too, so equal objects keep
		// equal hashes. The portal is not included.
		final int prime = 31;
		int result = 1;
		result = prime * result + companionCount;
		result = prime * result + ((companionDefaultParticipantTypeId == null) ? 0 : companionDefaultParticipantTypeId.hashCode());
		result = prime * result + (companionParticipantTypeEqualToMainParticipant ? 1231 : 1237);
		result = prime * result + (companionShowProgrammeBookingPage ? 1231 : 1237);
		result = prime * result + ((companionWithoutBookingMessage == null) ? 0 : companionWithoutBookingMessage.hashCode());
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (newParticipantRegistration ? 1231 : 1237);
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithCustomerNumberAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndCustomerNumber ? 1231 : 1237);
		result = prime * result + (registrationWithProfile ? 1231 : 1237);
		result = prime * result + ((toProfilePortalButtonLabel == null) ? 0 : toProfilePortalButtonLabel.hashCode());
		result = prime * result + ((profilePortalUrl == null) ? 0 : profilePortalUrl.hashCode());
		result = prime * result + (registrationWithOpenID ? 1231 : 1237);
		result = prime * result + ((openIDProviderUrl == null) ? 0 : openIDProviderUrl.hashCode());
		result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
		result = prime * result + ((clientSecret == null) ? 0 : clientSecret.hashCode());
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (showPersonalPage2 ? 1231 : 1237);
		result = prime * result + ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
		result = prime * result + (showStepBar ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);

		result = prime * result + (showHotelPage ? 1231 : 1237);
		result = prime * result + (showHotelPage2 ? 1231 : 1237);
		result = prime * result + (showHotelBookingPages ? 1231 : 1237);
		result = prime * result + (showHotelBookingDetailsPage ? 1231 : 1237);
		result = prime * result + (showHotelSearchPageFirst ? 1231 : 1237);
		result = prime * result + (showMapView ? 1231 : 1237);

		result = prime * result + (closeInvoices ? 1231 : 1237);
		// Uses the raw field rather than the getter, so no default is substituted when hashing.
		result = prime * result + ((payAmountCalculation == null) ? 0 : payAmountCalculation.hashCode());

		result = prime * result + (showProgrammeBookingPage ? 1231 : 1237);
		result = prime * result + (showProgrammeBookingPage2 ? 1231 : 1237);
		result = prime * result + (showStreamsPage ? 1231 : 1237);
		result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
		result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);

		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a ReactRegistrationPortalConfig is never equal to a
		// StandardRegistrationPortalConfig, even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		StandardRegistrationPortalConfig other = (StandardRegistrationPortalConfig) obj;
		if (companionCount != other.companionCount)
			return false;
		if (companionDefaultParticipantTypeId == null) {
			if (other.companionDefaultParticipantTypeId != null)
				return false;
		}
		else if (!companionDefaultParticipantTypeId.equals(other.companionDefaultParticipantTypeId))
			return false;
		if (companionParticipantTypeEqualToMainParticipant != other.companionParticipantTypeEqualToMainParticipant)
			return false;
		if (companionShowProgrammeBookingPage != other.companionShowProgrammeBookingPage)
			return false;
		// EqualsHelper.isEqual handles the null cases in one call; the string fields further down
		// use the equivalent explicit null check instead.
		if (!EqualsHelper.isEqual(companionWithoutBookingMessage, other.companionWithoutBookingMessage))
			return false;
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null)
				return false;
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId))
			return false;
		if (newParticipantRegistration != other.newParticipantRegistration)
			return false;
		if (registrationWithPersonalLink != other.registrationWithPersonalLink)
			return false;
		if (registrationWithVigenereCode != other.registrationWithVigenereCode)
			return false;
		if (registrationWithLastNameAndParticipantNumber != other.registrationWithLastNameAndParticipantNumber)
			return false;
		if (registrationWithEmail1AndVigenereCode != other.registrationWithEmail1AndVigenereCode)
			return false;
		if (registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode)
			return false;
		if (registrationWithCustomerNumberAndVigenereCode != other.registrationWithCustomerNumberAndVigenereCode)
			return false;
		if (registrationWithLastNameAndCustomerNumber != other.registrationWithLastNameAndCustomerNumber)
			return false;
		if (registrationWithProfile != other.registrationWithProfile)
			return false;
		if (registrationWithOpenID != other.registrationWithOpenID)
			return false;
		if (!EqualsHelper.isEqual(openIDProviderUrl, other.openIDProviderUrl))
			return false;
		if (!EqualsHelper.isEqual(clientId, other.clientId))
			return false;
		if (!EqualsHelper.isEqual(clientSecret, other.clientSecret))
			return false;
		if (toProfilePortalButtonLabel == null) {
			if (other.toProfilePortalButtonLabel != null)
				return false;
		}
		else if (!toProfilePortalButtonLabel.equals(other.toProfilePortalButtonLabel))
			return false;
		if (profilePortalUrl == null) {
			if (other.profilePortalUrl != null)
				return false;
		}
		else if (!profilePortalUrl.equals(other.profilePortalUrl))
			return false;
		if (showStartPage != other.showStartPage)
			return false;
		if (startPageRequiresPassword != other.startPageRequiresPassword)
			return false;
		if (showPersonalPage2 != other.showPersonalPage2)
			return false;
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null)
				return false;
		}
		else if (!validRedirectUrlsText.equals(other.validRedirectUrlsText))
			return false;
		if (showStepBar != other.showStepBar)
			return false;
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null)
				return false;
		}
		else if (!alternativeDomain.equals(other.alternativeDomain))
			return false;
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment)
			return false;

		if (showHotelPage != other.showHotelPage)
			return false;
		if (showHotelPage2 != other.showHotelPage2)
			return false;
		if (showHotelBookingPages != other.showHotelBookingPages)
			return false;
		if (showHotelBookingDetailsPage != other.showHotelBookingDetailsPage)
			return false;
		if (showHotelSearchPageFirst != other.showHotelSearchPageFirst)
			return false;
		if (showMapView != other.showMapView)
			return false;

		if (closeInvoices != other.closeInvoices) {
			return false;
		}
		// Compares the raw field by reference with !=. A field still holding null is therefore not
		// equal to one holding CURRENT_SESSION until getPayAmountCalculation has replaced the
		// null.
		if (payAmountCalculation != other.payAmountCalculation) {
			return false;
		}

		if (showProgrammeBookingPage != other.showProgrammeBookingPage) {
			return false;
		}
		if (showProgrammeBookingPage2 != other.showProgrammeBookingPage2) {
			return false;
		}
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings ) {
			return false;
		}
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings ) {
			return false;
		}
		if (showStreamsPage != other.showStreamsPage) {
			return false;
		}
		if (googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null)
				return false;
		}
		else if (!googleTagManagerHead.equals(other.googleTagManagerHead))
			return false;
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null)
				return false;
		}
		else if (!googleTagManagerBody.equals(other.googleTagManagerBody))
			return false;
		return true;
	}


	/**
	 * @return Returns {@code true}.
	 */
	@Override
	public boolean isWithPassword() {
		return true;
	}


	// Like isWithPassword, these capability answers are fixed. Participant types, companions and
	// emails always report true, and photos always reports false. The field settings are ignored,
	// so isWithCompanions stays true even when companionCount is 0.
	@Override
	public boolean isWithParticipantTypes() {
		return true;
	}



	@Override
	public boolean isWithCompanions() {
		return true;
	}


	@Override
	public boolean isWithEmails() {
		return true;
	}


	@Override
	public boolean isWithPhotos() {
		// Photos is the only capability this config reports as unsupported.
		return false;
	}


}

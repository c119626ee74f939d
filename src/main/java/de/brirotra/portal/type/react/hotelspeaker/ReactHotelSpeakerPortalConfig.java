/*
 * Holds the settings of the React hotel speaker portal, read from and written to XML, and derives
 * from them and the attached portal which pages are enabled. Each setting has a FieldMetadata
 * constant naming its field, an XML-bound field and a getter/setter pair. setPortal supplies the
 * portal that getEnabledPageKeys consults for offline state and for online begin and end. The
 * PortalConfig capability methods return fixed answers, isComplete always reports true, and equals
 * and hashCode compare one shared subset of the fields.
 */
package de.brirotra.portal.type.react.hotelspeaker;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.standard.registration.PayAmountCalculation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactHotelSpeakerPortalConfig implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class through the lookup, so the FieldMetadata constants below are tied to
	 * it without repeating the class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Show a start page
	 */
	public static final FieldMetadata SHOW_START_PAGE = new FieldMetadata(CLASS, "showStartPage");

	/**
	 * Registration/login via personal link is enabled.
	 */
	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK = new FieldMetadata(CLASS, "registrationWithPersonalLink");

	/**
	 * Registration/login via Vigenère-Code is enabled
	 */
	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithVigenereCode");

	/**
	 * Registration/login via email 1 and Vigenère-Code is enabled
	 */
	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");

	/**
	 * Registration/login via last name and Vigenère-Code is enabled
	 */
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");

	/**
	 * Registration/login via last name and participant number is enabled
	 */
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	/**
	 * How the amount to pay is calculated
	 */
	public static final FieldMetadata PAY_AMOUNT_CALCULATION = new FieldMetadata(CLASS, "payAmountCalculation");

	/**
	 * Close invoices
	 */
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");

	/**
	 * show/hide stepbar -- independent from other settings
	 */
	public static final FieldMetadata SHOW_STEP_BAR = new FieldMetadata(CLASS, "showStepBar");

	/**
	 * An alternative domain this portal can be reached with.
	 */
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");

	/**
	 * URL of the page to redirect to after logout
	 */
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");

	/**
	 * Send registration confirmation email after payment
	 */
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT = new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	/**
	 * Head part of Google Tag Manager code
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");

	/**
	 * Body part of Google Tag Manager code
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");

	/**
	 * Initial value of payAmountCalculation, so a new config, or XML lacking that element,
	 * calculates from the current session.
	 */
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;


	/**
	 * Not annotated, so with accessor type NONE it is never written to or read from XML; it stays
	 * null until setPortal is called, and getEnabledPageKeys handles that null.
	 */
	private Portal portal;

	/**
	 * With accessor type NONE only fields marked like this one are bound to XML; the boolean flags
	 * start as false.
	 */
	@XmlElement
	private boolean showStartPage;

	@XmlElement
	private boolean registrationWithPersonalLink;

	@XmlElement
	private boolean registrationWithVigenereCode;

	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	@XmlElement
	private boolean closeInvoices;

	/**
	 * Bound under an explicit element name equal to the field name; starts at the current-session
	 * default.
	 */
	@XmlElement(name = "payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;

	/**
	 * Starts as true, unlike the other flags, so the step bar shows unless turned off.
	 */
	@XmlElement
	private boolean showStepBar = true;

	/**
	 * alternativeDomain, urlAfterLogout and the two tag manager strings stay null when unset;
	 * equals and hashCode accept that null.
	 */
	@XmlElement
	private String alternativeDomain;

	@XmlElement
	private String urlAfterLogout;

	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;

	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;


	@Override
	public void setPortal(Portal portal) {
		// Only stores the reference; clones share it, it is not compared, and it changes the
		// result of getEnabledPageKeys.
		this.portal = portal;
	}


	@Override
	public boolean isComplete() {
		// No setting is required here, so the config counts as complete in any state.
		return true;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized to the enum's constant count, the upper bound on the keys added here.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet( ReactHotelSpeakerPortalPageConfig.values().length );

		// An attached offline portal shows only the offline page, whatever the flags say.
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.OFFLINE_PAGE.getKey() );
		}
		else {

			// BeforeStartPage and AfterEndPage
			if (portal == null || portal.getOnlineBegin() != null) {
				// With no portal yet, both timing pages are included; once a portal is attached,
				// each page needs its begin or end date to be set.
				enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.BEFORE_START_PAGE.getKey() );
			}
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.AFTER_END_PAGE.getKey() );
			}

			// Start page only when set
			if (this.isShowStartPage()) {
				enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.START_PAGE.getKey() );
			}

			// If at least one login with Vigenère-Code is active, then enable Login Page
			if (
				(isRegistrationWithVigenereCode()) ||
				(isRegistrationWithEmail1AndVigenereCode()) ||
				(isRegistrationWithLastNameAndVigenereCode()) ||
				(isRegistrationWithLastNameAndParticipantNumber())
			) {
				// Four flags open the login page; registrationWithPersonalLink is not among them,
				// so a portal with only personal-link login has no login page.
				enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.LOGIN_PAGE.getKey() );
			}

			// The flow pages, payment pages and legal pages are added whenever the portal is not
			// offline.
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.PERSONAL_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.HOTEL_BOOKING_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.SUMMARY_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.END_PAGE.getKey() );

			// Pages related to payment
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey() );

			// Terms, privacy and imprint pages
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.TERMS_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.PRIVACY_PAGE.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.IMPRINT_PAGE.getKey() );

			// The custom pages 1 to 3, dynamic and plain, are enabled regardless of any flag.
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_DYNAMIC_PAGE_1.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_1.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_DYNAMIC_PAGE_2.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_2.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_DYNAMIC_PAGE_3.getKey() );
			enabledPageKeys.add( ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_3.getKey() );

		}
		// E.g. an online portal with no begin or end date, start page off and only
		// registrationWithVigenereCode set gives the login key plus four flow, two payment, three
		// legal and six custom keys: sixteen in all.
		return enabledPageKeys;
	}


	@Override
	public PortalConfig clone() {
		// Object.clone makes a field-by-field copy, so the clone shares the attached portal; the
		// other fields are primitives, strings and the pay amount value.
		try {
			ReactHotelSpeakerPortalConfig clone = (ReactHotelSpeakerPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// A failed clone is rethrown unchecked with its cause kept, since clone here declares
			// no checked exception.
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		// Mixes the same eight fields that equals compares, so equal configs hash alike; the five
		// registration flags, showStepBar and portal are left out of both. Booleans add 1231 or
		// 1237 as Boolean.hashCode does, and nulls add 0. E.g. alternativeDomain null and
		// closeInvoices false give 31*1+0 = 31, then 31*31+1237 = 2198.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + (closeInvoices ? 1231 : 1237);
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((payAmountCalculation == null) ? 0 : payAmountCalculation.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		// Requires the exact same class, so a subclass instance never equals this one; adding a
		// field to either method needs the same change in the other.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReactHotelSpeakerPortalConfig other = (ReactHotelSpeakerPortalConfig) obj;
		// String fields are compared null-safely: two nulls match, null and non-null do not.
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null) {
				return false;
			}
		}
		else if (!alternativeDomain.equals(other.alternativeDomain)) {
			return false;
		}
		if (closeInvoices != other.closeInvoices) {
			return false;
		}
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null) {
				return false;
			}
		}
		else if (!googleTagManagerBody.equals(other.googleTagManagerBody)) {
			return false;
		}
		if (googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null) {
				return false;
			}
		}
		else if (!googleTagManagerHead.equals(other.googleTagManagerHead)) {
			return false;
		}
		// payAmountCalculation is compared by identity, not with equals.
		if (payAmountCalculation != other.payAmountCalculation) {
			return false;
		}
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null) {
				return false;
			}
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout)) {
			return false;
		}
		return true;
	}


	/**
	 * The capability answers are fixed: no password, no companions, no photos, while participant
	 * types and emails are supported.
	 */
	@Override
	public boolean isWithPassword() {
		return false;
	}

	@Override
	public boolean isWithParticipantTypes() {
		return true;
	}

	@Override
	public boolean isWithCompanions() {
		return false;
	}

	@Override
	public boolean isWithEmails() {
		return true;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}

	public boolean isShowStartPage() {
		return showStartPage;
	}
	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}

	/**
	 * Stored and bound to XML but read by none of the page logic here.
	 */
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

	public boolean isRegistrationWithLastNameAndParticipantNumber() {
		return registrationWithLastNameAndParticipantNumber;
	}

	public void setRegistrationWithLastNameAndParticipantNumber(boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}

	/**
	 * Reported independently of the page set: getEnabledPageKeys never reads it.
	 */
	public boolean isShowStepBar() {
		return showStepBar;
	}

	public void setShowStepBar(boolean showStepBar) {
		this.showStepBar = showStepBar;
	}

	public boolean isCloseInvoices() {
		return closeInvoices;
	}


	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}


	public PayAmountCalculation getPayAmountCalculation() {
		return payAmountCalculation;
	}



	/**
	 * Accepts null; hashCode and equals handle it, but the current-session default is then gone.
	 */
	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		this.payAmountCalculation = payAmountCalculation;
	}


	/**
	 * Part of the implemented interfaces, like getUrlAfterLogout; returns null when no alternative
	 * domain is set.
	 */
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


	/**
	 * Returned as stored, with no check on its content.
	 */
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

}

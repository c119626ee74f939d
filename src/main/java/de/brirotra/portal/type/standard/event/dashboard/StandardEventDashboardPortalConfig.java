/*
 * Holds the settings of a standard event dashboard portal as a JAXB-bound bean, and works out
 * which page keys the portal serves from those settings plus the attached Portal. Flags and
 * strings pass through plain getters and setters. getEnabledPageKeys combines the four login flags
 * with the portal's offline state and online window to pick keys from
 * StandardEventDashboardPortalPageConfig. Call setPortal first, because with no portal attached
 * the method acts as if the portal were online with both a begin and an end. equals and hashCode
 * cover the fourteen bound fields and nothing else.
 */
package de.brirotra.portal.type.standard.event.dashboard;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.event.dashboard.ReactEventDashboardPortalConfig;
import de.brirotra.portal.type.standard.registration.ValidRedirectUrlsProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
// Fields must be explicitly declared with @XmlElement(...)
@XmlAccessorType(value=XmlAccessType.NONE)
@XmlSeeAlso({
	ReactEventDashboardPortalConfig.class
})
public class StandardEventDashboardPortalConfig
implements PortalConfig, PortalPaymentConfig, ValidRedirectUrlsProvider {

	private static final long serialVersionUID = 1L;
	
	// A lookup created here reports this class itself, which gives every FieldMetadata constant
	// its owner without writing the class literal again.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * An object which knows the field names as Strings and should be used for reflection.
	 */
	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK = new FieldMetadata(CLASS, "registrationWithPersonalLink");
	// Each string repeats a field name declared below, so renaming a field means changing its
	// string here as well.
	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE = new FieldMetadata(CLASS, 
		"registrationWithEmail1AndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE = new FieldMetadata(CLASS, 
		"registrationWithLastNameAndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, 
		"registrationWithLastNameAndParticipantNumber");
	public static final FieldMetadata DASHBOARD_PORTAL_URL = new FieldMetadata(CLASS, "dashboardPortalUrl");
	public static final FieldMetadata AVOID_OVERLAPPING_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS,
		"avoidOverlappingRegistrationBookings");
	public static final FieldMetadata AVOID_OVERLAPPING_NON_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS,
		"avoidOverlappingNonRegistrationBookings");
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");	
	public static final FieldMetadata VALID_REDIRECT_URLS_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsText");
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");

	
	// Carries no @XmlElement, so with XmlAccessType.NONE it is never marshalled. It is assigned
	// only in setPortal and read only by getEnabledPageKeys, which treats null as having no portal
	// state.
	private Portal portal;

	/**
	 * Indicates that a personal link is needed to register a single participant.
	 */
	@XmlElement
	private boolean registrationWithPersonalLink;

	/**
	 * Indicates that/if a user can login with her participant number.
	 */
	@XmlElement
	private boolean registrationWithVigenereCode;
	
	/**
	 * Indicates that/if a user can login with her primary email address and her participant number.
	 */
	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;
		
	/**
	 * Indicates that/if a user can login with her last name and her participant number.
	 */
	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;
	
	// Like the three Vigenere-code flags, setting this enables the login page in
	// getEnabledPageKeys.
	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;
	
	// Protected rather than private, so subclasses and same-package code can reach it directly; it
	// is still bound by @XmlElement.
	@XmlElement
	protected String dashboardPortalUrl;
	
	// Do not displays disabled bookings that overlap with the registration date range 
	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;

	// Do not displays disabled bookings that does not overlap with the registration date range 
	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;
	
	
	/**
	 * Retrieve invoices for the current event and all parent events only.
	 * Do not retrieve invoices for events the participant may book an offer at only.
	 */
	@XmlElement
	private boolean closeInvoices;
	
	// Stored exactly as given and returned through ValidRedirectUrlsProvider; nothing here parses
	// or checks it.
	@XmlElement
	private String validRedirectUrlsText;
	
	// This field and the next are returned through overridden getters and may be null, a case that
	// equals and hashCode handle.
	@XmlElement
	private String alternativeDomain;
	
	@XmlElement
	private String urlAfterLogout;
	
	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;
	

	// Until this runs, portal is null and getEnabledPageKeys enables both the before-start and
	// after-end pages.
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	// Returns true whatever the field values, so no combination of settings marks this config as
	// incomplete.
	@Override
	public boolean isComplete() {
		return true;
	}


	// This check and the four after it return false no matter what the fields hold.
	@Override
	public boolean isWithPassword() {
		return false;
	}	


	@Override
	public boolean isWithParticipantTypes() {
		return false;
	}


	@Override
	public boolean isWithCompanions() {
		return false;
	}


	@Override
	public boolean isWithEmails() {
		return false;
	}


	@Override
	public boolean isWithPhotos() {
		return false;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized to the number of page values, which is more than this method ever adds, so the set
		// never has to grow; as a set it also drops any repeated key.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardEventDashboardPortalPageConfig.values().length);
		
		// An offline portal gets only the offline page, and every other key is skipped.
		if ( portal != null && portal.isOffline() ) {
			enabledPageKeys.add(StandardEventDashboardPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// Any one of these four flags enables the login page; registrationWithPersonalLink has
			// no effect here.
			if (isRegistrationWithVigenereCode() || isRegistrationWithEmail1AndVigenereCode() || 
				isRegistrationWithLastNameAndVigenereCode() || isRegistrationWithLastNameAndParticipantNumber()	
			) {
				enabledPageKeys.add(StandardEventDashboardPortalPageConfig.LOGIN_PAGE.getKey());
			}			
			enabledPageKeys.add(StandardEventDashboardPortalPageConfig.PERSONAL_PAGE.getKey());
			
			// Each date page needs its bound on the portal to be set. Example: onlineBegin set,
			// onlineEnd null and no login flag gives PersonalPage, BeforeStartPage, TermsPage,
			// PrivacyPage and ImprintPage, five keys in all.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(StandardEventDashboardPortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(StandardEventDashboardPortalPageConfig.AFTER_END_PAGE.getKey());				
			}
			
			// The terms, privacy and imprint pages are added on every online path, whatever the
			// flags or dates.
			enabledPageKeys.add(StandardEventDashboardPortalPageConfig.TERMS_PAGE.getKey());
			enabledPageKeys.add(StandardEventDashboardPortalPageConfig.PRIVACY_PAGE.getKey());
			enabledPageKeys.add(StandardEventDashboardPortalPageConfig.IMPRINT_PAGE.getKey());
		}
		
		return enabledPageKeys;
	}	


	public boolean isRegistrationWithPersonalLink() {
		return registrationWithPersonalLink;
	}

	public void setRegistrationWithPersonalLink(boolean personalLinkNeeded) {
		this.registrationWithPersonalLink = personalLinkNeeded;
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

	public void setRegistrationWithLastNameAndParticipantNumber( boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}

	public String getDashboardPortalUrl() {
		return dashboardPortalUrl;
	}

	public void setDashboardPortalUrl(String profilePortalUrl) {
		this.dashboardPortalUrl = profilePortalUrl;
	}

	/**
	 * Do not displays disabled bookings that overlap with the registration date range 
	 */
	public boolean isAvoidOverlappingRegistrationBookings() {
		return avoidOverlappingRegistrationBookings;
	}

	public void setAvoidOverlappingRegistrationBookings(boolean avoidDisabledBookingsOverlappingLayoutItemDates) {
		this.avoidOverlappingRegistrationBookings = avoidDisabledBookingsOverlappingLayoutItemDates;
	}

	/**
	 * Do not displays disabled bookings that does not overlap with the registration date range 
	 */
	public boolean isAvoidOverlappingNonRegistrationBookings() {
		return avoidOverlappingNonRegistrationBookings;
	}

	public void setAvoidOverlappingNonRegistrationBookings(boolean avoidDisabledBookingsNotOverlappingLayoutItemDates) {
		this.avoidOverlappingNonRegistrationBookings = avoidDisabledBookingsNotOverlappingLayoutItemDates;
	}


	public boolean isCloseInvoices() {
		return closeInvoices;
	}

	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}


	@Override
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}
	

	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		this.validRedirectUrlsText = validRedirectUrls;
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

	// Object.clone makes a shallow copy, so the clone shares this instance's Portal reference and
	// String objects. The checked CloneNotSupportedException, raised only when the object is not
	// Cloneable, is rethrown unchecked so callers need not declare it.
	@Override
	public StandardEventDashboardPortalConfig clone() {
		try {
			StandardEventDashboardPortalConfig clone = (StandardEventDashboardPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	// Folds each bound field in with the multiply-by-31 scheme: booleans map to 1231 or 1237 as
	// Boolean.hashCode does, and null strings map to 0. From a start of 1, a true first flag gives
	// 31*1+1231=1262. portal is left out, as it is in equals, so equal configs always hash alike;
	// a field added to one method must be added to the other.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + ((dashboardPortalUrl == null) ? 0 : dashboardPortalUrl.hashCode());
		result = prime * result + ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (closeInvoices ? 1231 : 1237);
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
		// Because classes are compared exactly, an instance of any subclass never equals an
		// instance of this class, even with identical settings.
		if (getClass() != obj.getClass())
			return false;
		StandardEventDashboardPortalConfig other = (StandardEventDashboardPortalConfig) obj;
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
		// The same null-safe check repeats for every string field: two nulls match, and a null
		// against a value does not.
		if (dashboardPortalUrl == null) {
			if (other.dashboardPortalUrl != null)
				return false;
		}
		else if (!dashboardPortalUrl.equals(other.dashboardPortalUrl))
			return false;
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null)
				return false;
		}
		else if (!validRedirectUrlsText.equals(other.validRedirectUrlsText))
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
		// portal is never compared, so two configs with the same settings are equal even when
		// attached to different portals.
		if (closeInvoices != other.closeInvoices)
			return false;
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings)
			return false;
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings)
			return false;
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

	
}

/*
 * Holds the settings of a standard-type group portal and maps them to and from XML through JAXB,
 * binding only the fields marked with @XmlElement. The portal reference given to setPortal is
 * never marshalled. getEnabledPageKeys combines it with the start-page and registration flags to
 * decide which StandardGroupPortalPageConfig keys are enabled. Each FieldMetadata constant names
 * one bound field by its exact field name. equals and hashCode cover the same settings and leave
 * the portal out, and clone makes a shallow copy.
 */
package de.brirotra.portal.type.standard.group;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.group.ReactGroupPortalConfig;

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
@XmlSeeAlso(value = {ReactGroupPortalConfig.class})	 // we need this, because <code>ReactGroupPortalConfig</code> is extending this class
public class StandardGroupPortalConfig implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;

	// A fresh lookup's lookupClass is the class whose initializer runs this line, so CLASS is
	// always StandardGroupPortalConfig, including when subclasses use these constants.
	private static final Class<?> CLASS =
		MethodHandles.lookup().lookupClass();

	// Each FieldMetadata pairs this class with the exact name of one field declared below, for
	// example DEFAULT_PARTICIPANT_TYPE with defaultParticipantTypeId. The compiler does not check
	// these strings, so renaming a field needs its string edited too.
	public static final FieldMetadata SHOW_START_PAGE =
		new FieldMetadata(CLASS, "showStartPage");

	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK =
		new FieldMetadata(CLASS, "registrationWithPersonalLink");

	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER =
		new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE =
		new FieldMetadata(CLASS, "defaultParticipantTypeId");

	public static final FieldMetadata MAX_GROUP_MEMBER_REACHED_MESSAGE =
		new FieldMetadata(CLASS, "maxGroupMemberReachedMessage");

	public static final FieldMetadata AVOID_OVERLAPPING_REGISTRATION_BOOKINGS =
		new FieldMetadata(CLASS, "avoidOverlappingRegistrationBookings");

	public static final FieldMetadata AVOID_OVERLAPPING_NON_REGISTRATION_BOOKINGS =
		new FieldMetadata(CLASS, "avoidOverlappingNonRegistrationBookings");

	public static final FieldMetadata TRANSFER_BOOKINGS_FROM_GROUP_MANAGER =
		new FieldMetadata(CLASS, "transferBookingsFromGroupManager");

	public static final FieldMetadata ALTERNATIVE_DOMAIN =
		new FieldMetadata(CLASS, "alternativeDomain");

	public static final FieldMetadata URL_AFTER_LOGOUT =
		new FieldMetadata(CLASS, "urlAfterLogout");

	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT =
		new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD =
		new FieldMetadata(CLASS, "googleTagManagerHead");

	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY =
		new FieldMetadata(CLASS, "googleTagManagerBody");

	/**
	 * The portal this config belongs to.
	 */
	protected Portal portal;

	/**
	 * Whether to show the start page
	 */
	@XmlElement
	private boolean showStartPage;

	/**
	 * Whether a link with userId is necessary for registration on this portal.
	 */
	@XmlElement
	private boolean registrationWithPersonalLink;

	/**
	 * Whether a participant can register using a Vigenere code.
	 */
	@XmlElement
	private boolean registrationWithVigenereCode;

	/**
	 * Whether a participant can register using Email1 + Vigenere code.
	 */
	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	/**
	 * Whether a participant can register using Last Name + Vigenere code.
	 */
	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	/**
	 * Whether a participant can register using Last Name + Participant Number.
	 */
	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	/**
	 * Default participant type used for creating a new participant
	 */
	@XmlElement
	private Long defaultParticipantTypeId;

	/**
	 * Message which is displayed if group manager tries to create more participants than allowed.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	private LanguageString maxGroupMemberReachedMessage;

	/**
	 * Whether to check for overlapping registration bookings.
	 */
	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;


	// Within this class, this flag and the next one only take part in XML binding, equals and
	// hashCode. getEnabledPageKeys does not read them.
	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;


	@XmlElement
	private boolean transferBookingsFromGroupManager;

	/**
	 * The domain under which the portal can be called instead of its default URL.
	 */
	@XmlElement
	private String alternativeDomain;

	/**
	 * The URL to which a participant is directed after logout
	 */
	@XmlElement
	private String urlAfterLogout;

	/**
	 * Send a registration confirmation email after payment.
	 */
	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;

	// *** Google Tag Manager Properties ***
	@XmlElement
	private String googleTagManagerHead;

	// Stored as given, like googleTagManagerHead. In equals, null matches only null, and in
	// hashCode it contributes 0.
	@XmlElement
	private String googleTagManagerBody;



	// Keeps the owning portal by reference. Because it is not part of the XML, a freshly
	// unmarshalled config has a null portal until this is called, and getEnabledPageKeys then
	// takes its null branches.
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	// Returns true regardless of which fields are set or null.
	@Override
	public boolean isComplete() {
		return true;
	}


	// Builds a new set on each call, sized for the enum's constants. Example: an online portal
	// with onlineBegin set, onlineEnd null, showStartPage false and every login flag false yields
	// BeforeStartPage plus the thirteen fixed keys, fourteen in all.
	@Override
	public Collection<String> getEnabledPageKeys() {
		Collection<String> enabledPageKeys =
			CollectionsHelper.createHashSet(StandardGroupPortalPageConfig.values().length);

		// The offline branch ignores every flag and date: the result holds that single key and
		// nothing else.
		if ( portal != null && portal.isOffline() ) {
			// Portal is offline, only the OfflinePage can be called.
			enabledPageKeys.add(StandardGroupPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// With no portal set, both the before-start and after-end pages are enabled. With a
			// portal, each is enabled only when the matching online boundary date is non-null.
			if (portal == null || portal.getOnlineBegin() != null ) {
				enabledPageKeys.add( StandardGroupPortalPageConfig.BEFORE_START_PAGE.getKey() );
			}
			if (portal == null || portal.getOnlineEnd() != null ) {
				enabledPageKeys.add( StandardGroupPortalPageConfig.AFTER_END_PAGE.getKey() );
			}
			if (isShowStartPage()) {
				enabledPageKeys.add( StandardGroupPortalPageConfig.START_PAGE.getKey() );
			}
			// LoginPage is enabled when at least one of these four flags is set.
			// registrationWithPersonalLink is not among them, so setting it alone does not enable
			// LoginPage.
			if (isRegistrationWithVigenereCode() ||
				isRegistrationWithEmail1AndVigenereCode() ||
				isRegistrationWithLastNameAndVigenereCode() ||
				isRegistrationWithLastNameAndParticipantNumber()
			) {
				enabledPageKeys.add( StandardGroupPortalPageConfig.LOGIN_PAGE.getKey() );
			}

			// The rest of the pages always shown
			enabledPageKeys.add( StandardGroupPortalPageConfig.GROUP_MANAGER_PERSONAL_DATA_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.GROUP_MEMBERS_OVERVIEW_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.GROUP_MEMBER_PERSONAL_DATA_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.GROUP_MEMBER_PROGRAMME_BOOKING_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.CHECKOUT_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.TERMS_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.PRIVACY_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.IMPRINT_PAGE.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.CUSTOM_DYNAMIC_PAGE_1.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.CUSTOM_DYNAMIC_PAGE_2.getKey() );
			enabledPageKeys.add( StandardGroupPortalPageConfig.CUSTOM_DYNAMIC_PAGE_3.getKey() );
		}

		// The set is created locally on each call, so a caller changing it does not affect later
		// results.
		return enabledPageKeys;
	}


	// This and the next four capability answers are fixed for this type: no password, participant
	// types on, no companions, emails on, no photos. Field values do not change them.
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



	// Read by getEnabledPageKeys to decide whether StartPage is enabled.
	public boolean isShowStartPage() {
		return showStartPage;
	}


	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}


	// Unlike the other registration flags, this one is not read by getEnabledPageKeys.
	public boolean isRegistrationWithPersonalLink() {
		return registrationWithPersonalLink;
	}


	public void setRegistrationWithPersonalLink(boolean registrationWithPersonalLink) {
		this.registrationWithPersonalLink = registrationWithPersonalLink;
	}


	// Read by getEnabledPageKeys together with the other three code and participant-number flags.
	// Any one of them being true enables LoginPage.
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


	// May be null. equals treats two nulls as equal, and hashCode adds 0 for null.
	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}


	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}


	/**
	 * Gets the message set for {@link #maxGroupMemberReachedMessage}.
	 */
	public LanguageString getMaxGroupMemberReachedMessage() {
		return maxGroupMemberReachedMessage;
	}


	public void setMaxGroupMemberReachedMessage(LanguageString maxGroupMemberReachedMessage) {
		this.maxGroupMemberReachedMessage = maxGroupMemberReachedMessage;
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


	public boolean isTransferBookingsFromGroupManager() {
		return transferBookingsFromGroupManager;
	}


	public void setTransferBookingsFromGroupManager(boolean transferBookingsFromGroupManager) {
		this.transferBookingsFromGroupManager = transferBookingsFromGroupManager;
	}


	// Returned exactly as stored, with no normalisation of the domain string.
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


	// super.clone copies each field value, so the clone shares the same portal, LanguageString and
	// String references as its source. A setter on the clone replaces only its own reference, but
	// changes made inside a shared LanguageString would show in both if that type is mutable.
	@Override
	public StandardGroupPortalConfig clone() {
		try {
			StandardGroupPortalConfig clone = (StandardGroupPortalConfig) super.clone();

			// Shallow copy: the original's field values are just copied

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// This should never happen. If it does, it is a severe bug.
			throw new RuntimeException(e);
		}
	}


	// Folds in the same fields that equals compares, leaving out portal, one per step as result =
	// 31 * result + h. Booleans use 1231/1237, the values Boolean.hashCode gives, and null
	// references use 0. Example: starting at 1, a null defaultParticipantTypeId gives 31 * 1 + 0 =
	// 31, then a false registrationWithPersonalLink gives 31 * 31 + 1237 = 2198. Later steps
	// overflow int and wrap around, which leaves the hash usable. A field added to equals needs a
	// matching step here.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
        // This LanguageString is null-guarded here, while equals compares it through EqualsHelper.
        result = prime * result + ((maxGroupMemberReachedMessage == null) ? 0 : maxGroupMemberReachedMessage.hashCode());
        result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
        result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);
        result = prime * result + (transferBookingsFromGroupManager ? 1231 : 1237);
		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		return result;
	}


	// Requires an exact class match, so under this method a ReactGroupPortalConfig never equals a
	// plain StandardGroupPortalConfig, even with identical settings. portal is not compared, so
	// configs of different portals with the same settings are equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardGroupPortalConfig other = (StandardGroupPortalConfig) obj;
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		// This comparison is delegated to EqualsHelper. The other reference fields use the
		// explicit null-then-equals pattern.
		if (! EqualsHelper.isEqual(maxGroupMemberReachedMessage, other.maxGroupMemberReachedMessage)) {
			return false;
		}
		if (registrationWithPersonalLink != other.registrationWithPersonalLink) {
			return false;
		}
		if (registrationWithVigenereCode != other.registrationWithVigenereCode) {
			return false;
		}
		if (registrationWithLastNameAndParticipantNumber != other.registrationWithLastNameAndParticipantNumber) {
			return false;
		}
		if (registrationWithEmail1AndVigenereCode != other.registrationWithEmail1AndVigenereCode) {
			return false;
		}
		if (registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null) {
				return false;
			}
		}
		else if (!alternativeDomain.equals(other.alternativeDomain)) {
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
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings) {
			return false;
		}
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings) {
			return false;
		}
		if (transferBookingsFromGroupManager != other.transferBookingsFromGroupManager) {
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
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null) {
				return false;
			}
		}
		else if (!googleTagManagerBody.equals(other.googleTagManagerBody)) {
			return false;
		}
		return true;
	}



}

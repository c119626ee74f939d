/*
 * Holds the XML-bound settings of a registration portal and turns them into the set of page keys
 * that portal may show. The boolean, numeric and message fields are read through their @XmlElement
 * annotations, while the linked Portal is set separately through setPortal. getEnabledPageKeys
 * combines both sources: the Portal's offline state and online window decide the error and warning
 * pages, and the flags decide which edit pages appear. clone makes a shallow copy with its own
 * companion message, while equals and hashCode compare the bound settings and leave the Portal
 * reference out.
 */
package de.brirotra.portal.type.dsgv.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DsgvRegistrationPortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * A reference to the Portal this config object is linked to
	 */
	private Portal portal;

	/**
	 * If false, the StartPage is not shown.
	 * Instead editing starts with PersonalPage.
	 */
	@XmlElement
	private boolean showStartPage;

	/**
	 * If true, the StartPage requires a password in order to grant the access.
	 * Else the StartPage is free.
	 * This option has no effect if showStartPage==false.
	 */
	@XmlElement
	private boolean startPageRequiresPassword;

	/**
	 * When true, getEnabledPageKeys adds ProgrammeBookingPage.
	 */
	@XmlElement
	private boolean withProgrammeBookings;

	/**
	 * When true, getEnabledPageKeys adds StreamPage.
	 */
	@XmlElement
	private boolean withStreams;

	/**
	 * When true, getEnabledPageKeys adds HotelPage.
	 */
	@XmlElement
	private boolean withHotel;

	/**
	 * Starts as true, unlike the other flags, which start as false. The initializer runs before
	 * JAXB fills the fields, so a document without this element leaves it true.
	 */
	@XmlElement
	private boolean newParticipantRegistration = true;

	/**
	 * Unlike the three code-based options below, this flag does not add LoginPage in
	 * getEnabledPageKeys.
	 */
	@XmlElement
	private boolean registrationWithPersonalLink;

	/**
	 * Setting this flag or either of the next two adds LoginPage to the enabled pages.
	 */
	@XmlElement
	private boolean registrationWithVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	/**
	 * Like the personal link option, this flag does not add LoginPage.
	 */
	@XmlElement
	private boolean registrationWithProfile;

	/**
	 * May be null. equals and hashCode compare it null-safely.
	 */
	@XmlElement
	private Long defaultParticipantTypeId;

	/**
	 * This option checks, if a person has already ordered a programme booking
	 * that overlaps a programme booking ordered later in time.
	 * If yes, then the user is redirected to the PersonalPage with an info message.
	 * Only than it is stored in the backend.
	 */
	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;

	/**
	 * This option checks, if a person has already ordered e.g. a room,
	 * and tries to order a programme booking that overlaps the room booking in time.
	 * If yes, then the user is redirected to the PersonalPage with an info message.
	 * Only than it is stored in the backend.
	 */
	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;

	/**
	 * Any value above 0 adds CompanionPage. A value of 0 or a negative value leaves out both
	 * companion pages.
	 */
	@XmlElement
	private int companionCount = 0;

	@XmlElement
	private boolean companionParticipantTypeEqualToMainParticipant;

	@XmlElement
	private Long companionDefaultParticipantTypeId;

	/**
	 * Only takes effect when companionCount is above 0, in which case it adds
	 * CompanionBookingPage.
	 */
	@XmlElement
	private boolean companionWithProgrammeBookings;

	/**
	 * <code>companionWithoutBookingMessage</code> is shown on the <code>CompanionBookingPage</code>
	 * if no booking is allowed for a companion.
	 * This means, if {@link #companionWithProgrammeBookings} == <code>false</code> AND
	 * no other kind of booking exists.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	private LanguageString companionWithoutBookingMessage;

	/**
	 * URL to forward Users to after they logged out from Portal.
	 */
	@XmlElement
	private String urlAfterLogout;


	/**
	 * Return <code>true</code> if this DsgvRegistrationPortalConfig is complete, else <code>false</code>.
	 * <p>
	 * This is mainly used to determine whether it is allowed to setup a new Portal, i.e. if required relations
	 * between properties are fulfilled.
	 *
	 * @return true if this DsgvRegistrationPortalConfig is complete, else false
	 */
	@Override
	public boolean isComplete() {
		// No relations between properties to check
		return true;
	}


    // **************************************************************************************************************
    // * PortalConfig
    // *

	@Override
	public void setPortal(Portal portal) {
		// Kept only as a reference. clone shares it with the copy, and equals and hashCode ignore
		// it.
		this.portal = portal;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {
		// The number of page constants is passed as the size, since the result never holds more
		// keys than the enum has constants.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(DsgvRegistrationPortalPageConfig.values().length);

		// Offline takes precedence over every flag, and the result is then OfflinePage alone. A
		// null portal counts as online, so a config that is not yet linked still yields its
		// flag-driven pages.
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {

			//
			// online
			//

			if ( isShowStartPage() ) {
				// startPageRequiresPassword plays no part in which pages are enabled.
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.START_PAGE.getKey());
			}

			// Only the code-based login options need LoginPage. Personal link and profile
			// registration do not add it.
			if (isRegistrationWithVigenereCode() ||
			    isRegistrationWithLastNameAndVigenereCode() ||
			    isRegistrationWithLastNameAndParticipantNumber()
			) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.LOGIN_PAGE.getKey());
			}

			// PersonalPage, SummaryPage and the three end pages are enabled whenever the portal is
			// not offline.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.PERSONAL_PAGE.getKey());

			if (isWithProgrammeBookings()) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE.getKey());
			}

			if (isWithStreams()) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.STREAM_PAGE.getKey());
			}

			// Example: companionCount 2 with companionWithProgrammeBookings false adds
			// CompanionPage only. companionWithProgrammeBookings true with companionCount 0 adds
			// neither page.
			if (getCompanionCount() > 0) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.COMPANION_PAGE.getKey());
				if (isCompanionWithProgrammeBookings()) {
					enabledPageKeys.add(DsgvRegistrationPortalPageConfig.COMPANION_BOOKING_PAGE.getKey());
				}
			}

			if (isWithHotel()) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.HOTEL_PAGE.getKey());
			}

			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.SUMMARY_PAGE.getKey());

			//
			// Other pages of this portal
			//
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.END_PAGE.getKey());
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.NEWSLETTER_CONFIRMED_PAGE.getKey());
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.NEWSLETTER_REFUSED_PAGE.getKey());

			// A null portal adds both warning pages because its online window is unknown. A linked
			// portal adds each warning page only when the matching begin or end value is set.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.BEFORE_START_PAGE.getKey());
			}

			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.AFTER_END_PAGE.getKey());
			}

		}

		// Example: showStartPage and registrationWithVigenereCode true, companionCount 1, all
		// other flags false, and an online portal with only onlineBegin set. The result is
		// StartPage, LoginPage, PersonalPage, CompanionPage, SummaryPage, EndPage,
		// NewsletterConfirmedPage, NewsletterRefusedPage and BeforeStartPage.
		return enabledPageKeys;
	}

	// **************************************************************************************************************
	// * GENERATED
	// *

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

	public boolean isWithProgrammeBookings() {
		return withProgrammeBookings;
	}

	public void setWithProgrammeBookings(boolean withProgrammeBookings) {
		this.withProgrammeBookings = withProgrammeBookings;
	}

	public boolean isWithStreams() {
		return withStreams;
	}

	public void setWithStreams(boolean withStreams) {
		this.withStreams = withStreams;
	}

	public boolean isWithHotel() {
		return withHotel;
	}

	public void setWithHotel(boolean withHotel) {
		this.withHotel = withHotel;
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

	public boolean isRegistrationWithProfile() {
		return registrationWithProfile;
	}

	public void setRegistrationWithProfile(boolean registrationWithProfile) {
		this.registrationWithProfile = registrationWithProfile;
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

	public int getCompanionCount() {
		return companionCount;
	}

	/**
	 * No range check is made here. A zero or negative count simply disables the companion pages in
	 * getEnabledPageKeys.
	 */
	public void setCompanionCount(int companionCount) {
		this.companionCount = companionCount;
	}

	public boolean isCompanionParticipantTypeEqualToMainParticipant() {
		return companionParticipantTypeEqualToMainParticipant;
	}

	public void setCompanionParticipantTypeEqualToMainParticipant(
			boolean companionParticipantTypeEqualToMainParticipant) {
		this.companionParticipantTypeEqualToMainParticipant = companionParticipantTypeEqualToMainParticipant;
	}

	public Long getCompanionDefaultParticipantTypeId() {
		return companionDefaultParticipantTypeId;
	}

	public void setCompanionDefaultParticipantTypeId(Long companionDefaultParticipantTypeId) {
		this.companionDefaultParticipantTypeId = companionDefaultParticipantTypeId;
	}

	public boolean isCompanionWithProgrammeBookings() {
		return companionWithProgrammeBookings;
	}

	public void setCompanionWithProgrammeBookings(boolean companionWithProgrammeBookings) {
		this.companionWithProgrammeBookings = companionWithProgrammeBookings;
	}

    public LanguageString getCompanionWithoutBookingMessage() {
		return companionWithoutBookingMessage;
	}

    public void setCompanionWithoutBookingMessage(LanguageString companionWithoutBookingMessage) {
		this.companionWithoutBookingMessage = companionWithoutBookingMessage;
	}

	/**
	 * @return {@link #urlAfterLogout}
	 */
	@Override
	public String getUrlAfterLogout() {
		return urlAfterLogout;
	}


	/**
	 * Set {@link #urlAfterLogout}
	 */
	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}


	// **************************************************************************************************************
	// * Portal Flags
	// *

	@Override
	public boolean isWithPassword() {
		// These portal flags are constants and do not depend on any bound setting. This type
		// always reports passwords, participant types, companions and emails as supported.
		return true;
	}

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
		// Photos are the one feature this portal type reports as unsupported.
		return false;
	}


	// **************************************************************************************************************
	// * Object
	// *

	@Override
	public DsgvRegistrationPortalConfig clone() {
		try {
			// super.clone copies every field as it stands. The immutable Long and String values
			// are shared harmlessly, and the portal reference points to the same Portal as the
			// original.
			DsgvRegistrationPortalConfig clone = (DsgvRegistrationPortalConfig) super.clone();
			if (companionWithoutBookingMessage != null) {
				// The message is the only field replaced in the copy. The clone holds the result
				// of LanguageString.clone instead of the original's reference.
				clone.companionWithoutBookingMessage = companionWithoutBookingMessage.clone();
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e); // Can't happen, should never happen, because we implement Cloneable
		}
	}


	@Override
	public int hashCode() {
		// A 31-multiplier hash over the same twenty fields that equals compares, leaving out
		// portal. Booleans contribute 1231 for true and 1237 for false, the values
		// Boolean.hashCode uses. A field added to one of these two methods must also be added to
		// the other, or equal configs could hash differently.
		final int prime = 31;
		int result = 1;
		result = prime * result + companionCount;
		result = prime * result
			+ ((companionDefaultParticipantTypeId == null) ? 0 : companionDefaultParticipantTypeId.hashCode());
		result = prime * result + (companionParticipantTypeEqualToMainParticipant ? 1231 : 1237);
		result = prime * result + (companionWithProgrammeBookings ? 1231 : 1237);
		result = prime * result
			+ ((companionWithoutBookingMessage == null) ? 0 : companionWithoutBookingMessage.hashCode());
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (newParticipantRegistration ? 1231 : 1237);
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithProfile ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (withHotel ? 1231 : 1237);
		result = prime * result + (withProgrammeBookings ? 1231 : 1237);
		result = prime * result + (withStreams ? 1231 : 1237);
		result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
		result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass is used rather than instanceof, so an instance of a subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		DsgvRegistrationPortalConfig other = (DsgvRegistrationPortalConfig) obj;
		// The comparison goes field by field over the bound settings and never looks at portal.
		// Two configs with identical settings are therefore equal even when they are linked to
		// different portals.
		if (companionCount != other.companionCount) {
			return false;
		}
		if (companionDefaultParticipantTypeId == null) {
			if (other.companionDefaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (!companionDefaultParticipantTypeId.equals(other.companionDefaultParticipantTypeId)) {
			return false;
		}
		if (companionParticipantTypeEqualToMainParticipant != other.companionParticipantTypeEqualToMainParticipant) {
			return false;
		}
		if (companionWithProgrammeBookings != other.companionWithProgrammeBookings) {
			return false;
		}
		// The message is compared through EqualsHelper.isEqual instead of the explicit null checks
		// used for the Long and String fields.
		if (! EqualsHelper.isEqual(companionWithoutBookingMessage, other.companionWithoutBookingMessage)) {
			return false;
		}
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		if (newParticipantRegistration != other.newParticipantRegistration) {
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
		if (registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode) {
			return false;
		}
		if (registrationWithProfile != other.registrationWithProfile) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (startPageRequiresPassword != other.startPageRequiresPassword) {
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
		if (withHotel != other.withHotel) {
			return false;
		}
		if (withProgrammeBookings != other.withProgrammeBookings) {
			return false;
		}
		if (withStreams != other.withStreams) {
			return false;
		}
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings) {
			return false;
		}
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings) {
			return false;
		}
		return true;
	}



}

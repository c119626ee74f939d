/*
 * Holds the settings of a hotel portal as a JAXB-bound bean and derives from them, plus the
 * attached portal's state, the set of page keys the portal enables. The owning portal is linked
 * through setPortal and is never written to XML. Call setPortal before getEnabledPageKeys, because
 * a null portal makes that method enable both time-window pages. equals and hashCode compare the
 * same subset of fields: every XML field except hotelContingentType and payAmountCalculation, and
 * never portal. clone makes a shallow copy.
 */
package de.brirotra.portal.type.standard.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.hotel.ReactHotelPortalConfig;
import de.brirotra.portal.type.standard.registration.PayAmountCalculation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType( XmlAccessType.NONE )
@XmlSeeAlso({ReactHotelPortalConfig.class})
public class StandardHotelPortalConfig implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;


	// Resolves to the class whose initializer runs, here StandardHotelPortalConfig, without naming
	// it in the code.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Each string names a field declared below. For example, DEFAULT_PARTICIPANT_TYPE points at
	// defaultParticipantTypeId and DEFAULT_AVAILABLE_ROOMS_FILTER at defaultAvailabeRoomsFilter,
	// spelled as the field is. Renaming a field therefore needs its string changed as well.
	public static final FieldMetadata HOTEL_CONTINGENT_TYPE = new FieldMetadata(CLASS, "hotelContingentType");
	public static final FieldMetadata SHOW_START_PAGE = new FieldMetadata(CLASS, "showStartPage");
	public static final FieldMetadata TO_PROFILE_PORTAL_BUTTON_LABEL = new FieldMetadata(CLASS, "toProfilePortalButtonLabel");
	public static final FieldMetadata PROFILE_PORTAL_URL = new FieldMetadata(CLASS, "profilePortalUrl");
	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "defaultParticipantTypeId");
	public static final FieldMetadata PAY_AMOUNT_CALCULATION = new FieldMetadata(CLASS, "payAmountCalculation");
	public static final FieldMetadata GROUP_MEMBER_COUNT = new FieldMetadata(CLASS, "groupMemberCount");
	public static final FieldMetadata DEFAULT_AVAILABLE_ROOMS_FILTER = new FieldMetadata(CLASS, "defaultAvailabeRoomsFilter");
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT = new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");

	// Used in three places: the field initializer, the getter's null fallback and the setter's
	// null fallback.
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;

	/**
	 * The portal of which this configuration is part.
	 * It is not serialized as @XmlElement.
	 */
	private Portal portal;

	@XmlElement()
	private HotelContingentType hotelContingentType;

	@XmlElement()
	private boolean showStartPage;

	@XmlElement()
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString toProfilePortalButtonLabel;

	@XmlElement()
	protected String profilePortalUrl;

	@XmlElement()
	private Long defaultParticipantTypeId;

	@XmlElement
	private boolean closeInvoices;

	// Any value above zero adds eight page keys in getEnabledPageKeys: overview, four group-member
	// pages and three edit/change pages. Zero and negative values add none.
	@XmlElement
	private int groupMemberCount = 0;

	// JAXB runs this initializer before unmarshalling, so the value stays 1 when the element is
	// absent from the XML.
	@XmlElement
	private int defaultAvailabeRoomsFilter = 1;

	// The initializer covers an absent element. The getter and setter also turn an explicit null
	// into the default.
	@XmlElement(name="payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;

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
		// Held only in memory. getEnabledPageKeys reads it to decide between the offline page and
		// the time-window pages.
		this.portal = portal;
	}

	// ******************************************************************************
	// * PortalConfig-specific Methods

	@Override
	public boolean isComplete() {
		// Reports complete without checking any field.
		return true;
	}

	/**
	 * Returns the keys of all enabled Pages of the Portal.
	 */
	@Override
	public Collection<String> getEnabledPageKeys() {
		// The set is sized by the enum's constant count, which is the most keys the method can
		// add.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardHotelPortalPageConfig.values().length);

		// An offline portal short-circuits everything: the result holds only the offline page key,
		// whatever the other settings are.
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add(StandardHotelPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// BEFORE_START_TIME_PAGE (optional)
			if (portal == null || portal.getOnlineBegin() != null) {
				// With no portal attached, this page and the after-end page are both enabled. With
				// a portal, each is enabled only when its begin or end time is set.
				enabledPageKeys.add(StandardHotelPortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			// AFTER_END_TIME_PAGE (optional)
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(StandardHotelPortalPageConfig.AFTER_END_PAGE.getKey());
			}

			// StartPage (optional)
			if (isShowStartPage()) {
				enabledPageKeys.add(StandardHotelPortalPageConfig.START_PAGE.getKey());
			}

			// HotelSearchPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.HOTEL_SEARCH_PAGE.getKey());

			// HotelDetailsPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.HOTEL_DETAILS_PAGE.getKey());

			// PersonalDataPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.PERSONAL_DATA_PAGE.getKey());

			// BookingDetailsPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.BOOKING_DETAILS_PAGE.getKey());

			// Example: with groupMemberCount 3, eight more keys are added here. With a portal
			// whose begin and end are set, showStartPage false and groupMemberCount 0, the result
			// holds 21 keys. With the start page and group members also enabled, it holds 30,
			// which is every constant except OFFLINE_PAGE.
			if (getGroupMemberCount() > 0) {
				// OverviewPage (optional)
				enabledPageKeys.add(StandardHotelPortalPageConfig.OVERVIEW_PAGE.getKey());

				// GroupMember Pages (optional)

				enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_PERSONAL_DATA_PAGE.getKey());
				enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_HOTEL_SEARCH_PAGE.getKey());
				enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_HOTEL_DETAILS_PAGE.getKey());
				enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_BOOKING_DETAILS_PAGE.getKey());

				// Edit Booking/Change Pages
				enabledPageKeys.add(StandardHotelPortalPageConfig.EDIT_BOOKING_PAGE.getKey());
				enabledPageKeys.add(StandardHotelPortalPageConfig.CHANGE_HOTEL_SEARCH_PAGE.getKey());
				enabledPageKeys.add(StandardHotelPortalPageConfig.CHANGE_HOTEL_DETAILS_PAGE.getKey());
			}

			// PaymentPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_PAGE.getKey());

			// SummaryPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.SUMMARY_PAGE.getKey());

			// EndPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.END_PAGE.getKey());

			// PAYMENT_REQUEST_PAGES
			enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey());
			// The payment request and success pages are added for every online portal, regardless
			// of the payment settings.
			enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey());

			//CheckoutPage
			enabledPageKeys.add(StandardHotelPortalPageConfig.CHECKOUT_PAGE.getKey());

			// Additional pages: custom pages, terms, privacy and imprint pages
			enabledPageKeys.add(StandardHotelPortalPageConfig.TERMS_PAGE.getKey());
			// The legal pages and all six custom slots are added unconditionally whenever the
			// portal is online.
			enabledPageKeys.add(StandardHotelPortalPageConfig.PRIVACY_PAGE.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.IMPRINT_PAGE.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_DYNAMIC_PAGE_1.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_1.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_DYNAMIC_PAGE_2.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_2.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_DYNAMIC_PAGE_3.getKey());
			enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_3.getKey());
		}
		return enabledPageKeys;
	}

	public HotelContingentType getHotelContingentType() {
		return hotelContingentType;
	}

	public void setHotelContingentType(HotelContingentType hotelContingentType) {
		this.hotelContingentType = hotelContingentType;
	}

	public boolean isShowStartPage() {
		return showStartPage;
	}

	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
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

	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}

	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}

	public boolean isCloseInvoices() {
		return closeInvoices;
	}

	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}

	/**
	 * By default, the calculated pay amount is the amount for the current session.
	 */
	public PayAmountCalculation getPayAmountCalculation() {
		// A null read from the XML is replaced by the default and stored back, so the first read
		// also changes the field.
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		return payAmountCalculation;
	}

	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		// Null is mapped to the default, so this setter never leaves the field null.
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		this.payAmountCalculation = payAmountCalculation;
	}

	// These five feature flags are fixed constants for this class. Participant types and emails
	// are on; passwords, companions and photos are off. No field of this class can change them.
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

	public int getGroupMemberCount() {
		return groupMemberCount;
	}

	public void setGroupMemberCount(int groupMemberCount) {
		this.groupMemberCount = groupMemberCount;
	}

	public int getDefaultAvailabeRoomsFilter() {
		return defaultAvailabeRoomsFilter;
	}

	public void setDefaultAvailabeRoomsFilter(int defaultAvailabeRoomsFilter) {
		this.defaultAvailabeRoomsFilter = defaultAvailabeRoomsFilter;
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

	@Override
	public StandardHotelPortalConfig clone() {
		try {
			// Object.clone copies each field as is, so the copy shares portal, the label object
			// and any other referenced object with the original.
			StandardHotelPortalConfig clone = (StandardHotelPortalConfig) super.clone();
			return clone;

		}
		catch (CloneNotSupportedException e) {
			// Wraps the checked exception in an unchecked one, so callers of clone need no
			// handler.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int hashCode() {
		// Combines the same fields that equals compares, keeping equal objects at equal hashes.
		// Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
		// uses.
		final int prime = 31;
		int result = 1;
		result = prime * result + groupMemberCount;
		result = prime * result + defaultAvailabeRoomsFilter;
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + ((toProfilePortalButtonLabel == null) ? 0 : toProfilePortalButtonLabel.hashCode());
		result = prime * result + ((profilePortalUrl == null) ? 0 : profilePortalUrl.hashCode());
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (closeInvoices ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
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
		// The exact-class check means a ReactHotelPortalConfig is never equal to a
		// StandardHotelPortalConfig, even with identical values.
		if (getClass() != obj.getClass())
			return false;
		StandardHotelPortalConfig other = (StandardHotelPortalConfig) obj;
		if (groupMemberCount != other.groupMemberCount)
			return false;
		if (defaultAvailabeRoomsFilter != other.defaultAvailabeRoomsFilter)
			return false;
		// Each reference field is compared null-safely: two nulls count as equal, and a null never
		// equals a non-null value.
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null)
				return false;
		} else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId))
			return false;
		if (toProfilePortalButtonLabel == null) {
			if (other.toProfilePortalButtonLabel != null)
				return false;
		} else if (!toProfilePortalButtonLabel.equals(other.toProfilePortalButtonLabel))
			return false;
		if (profilePortalUrl == null) {
			if (other.profilePortalUrl != null)
				return false;
		} else if (!profilePortalUrl.equals(other.profilePortalUrl))
			return false;
		if (showStartPage != other.showStartPage)
			return false;
		if (closeInvoices != other.closeInvoices)
			return false;
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null)
				return false;
		} else if (!alternativeDomain.equals(other.alternativeDomain))
			return false;
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		} else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment)
			return false;
		if (googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null)
				return false;
		} else if (!googleTagManagerHead.equals(other.googleTagManagerHead))
			return false;
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null)
				return false;
		} else if (!googleTagManagerBody.equals(other.googleTagManagerBody))
			return false;
		return true;
	}

}

/*
 * Holds the settings of the profile portal type and works out which of its pages are active. The
 * portal is handed in through setPortal and read only by getEnabledPageKeys, which uses the
 * portal's offline flag and online dates to choose between the offline page alone and the full
 * page set. Profile role, digital event URL, tag manager snippets and redirect URL text are plain
 * values bound to XML, while the remaining interface methods return fixed answers. equals and
 * hashCode work on the same four values, and clone gives a shallow copy.
 */
package de.brirotra.portal.type.wikonect.profile;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.standard.registration.ValidRedirectUrlsProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class WikonectProfilePortalConfig
implements
	PortalConfig,
	PortalPaymentConfig,
	ValidRedirectUrlsProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass yields this very class, so the metadata below points here without a class
	 * literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each metadata entry repeats a field name as text, so renaming googleTagManagerHead,
	 * googleTagManagerBody or validRedirectUrlsText has to change these strings with it to keep
	 * them matching.
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");
	public static final FieldMetadata VALID_REDIRECT_URLS_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsText");

	// Helper attributes
	private Portal portal;

	@XmlElement
	private Long profileRoleId;

	@XmlElement
	private String digitalEventUrl;

	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;

	@XmlElement
	private String validRedirectUrlsText;



	/**
	 * Portal set itself als helper attribute, because we need this for our {@link #getEnabledPageKeys()} method
	 * which may return different results depending on <code>portal.isOffline()</code>.
	 */
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	/**
	 * No setting is checked, so the configuration counts as complete even with every field null.
	 */
	@Override
	public boolean isComplete() {
		return true;
	}



	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized for all 16 page constants, although at most 15 keys are ever added.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(WikonectProfilePortalPageConfig.values().length);

		// A null portal is treated as online. For example, an offline portal gives just
		// OfflinePage, an online portal with both dates set gives 15 keys, and one with neither
		// date set gives 13.
		if (portal != null && portal.isOffline()) {
			// portal is offline and only the offline page is enabled
			enabledPageKeys.add(WikonectProfilePortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// portal is online and the regular pages are enabled
			enabledPageKeys.add(WikonectProfilePortalPageConfig.START_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.PERSONAL_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.PASSWORD_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.FORGOT_PASSWORD_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.OVERVIEW_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.UPCOMING_EVENTS_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.REGISTERED_EVENTS_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.INVOICE_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.CERTIFICATE_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.DOCUMENT_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.OAUTH_LOGIN_PAGE.getKey());
			enabledPageKeys.add(WikonectProfilePortalPageConfig.DIGITAL_EVENT_PAGE.getKey());

			// "before start page" and "after end page" are only enabled if the online begin or end date is set.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(WikonectProfilePortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(WikonectProfilePortalPageConfig.AFTER_END_PAGE.getKey());
			}

			enabledPageKeys.add(WikonectProfilePortalPageConfig.NEWSLETTER_PAGE.getKey());
		}

		return enabledPageKeys;
	}



	@Override
	public PortalConfig clone() {
		try {
			// Object.clone makes a shallow copy, so the copy shares the portal reference and the
			// field values with this instance.
			WikonectProfilePortalConfig clone = (WikonectProfilePortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// can not happen
			throw new RuntimeException(e);
		}
	}


	// Getter / Setter

	public Long getProfileRoleId() {
		return profileRoleId;
	}

	public void setProfileRoleId(Long profileRoleId) {
		this.profileRoleId = profileRoleId;
	}

	public String getDigitalEventUrl() {
		return digitalEventUrl;
	}

	public void setDigitalEventUrl(String digitalEventUrl) {
		this.digitalEventUrl = digitalEventUrl;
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
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}

	@Override
	public void setValidRedirectUrlsText(String validRedirectUrlsText) {
		this.validRedirectUrlsText = validRedirectUrlsText;
	}

	/**
	 * These are fixed answers rather than stored settings: there is no alternative domain, and of
	 * the feature flags only emails are on.
	 */
	@Override
	public String getAlternativeDomain() {
		return null;
	}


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
		return true;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the four fields with factor 31, counting a null as 0, so with all four null the
		// result is 31^4 = 923521. They are the same fields equals compares, so equal configs get
		// equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((digitalEventUrl == null) ? 0 : digitalEventUrl.hashCode());
		result = prime * result + ((profileRoleId == null) ? 0 : profileRoleId.hashCode());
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
		// The runtime classes must match exactly, so objects of different classes are never equal,
		// even through subclassing.
		if (getClass() != obj.getClass())
			return false;

		WikonectProfilePortalConfig other = (WikonectProfilePortalConfig) obj;

		// Each field is compared null-safely, in the same order hashCode uses.
		if (this.digitalEventUrl == null) {
			if (other.digitalEventUrl != null)
				return false;
		}
		else if (!this.digitalEventUrl.equals(other.digitalEventUrl))
			return false;

		if (this.profileRoleId == null) {
			if (other.profileRoleId != null)
				return false;
		}
		else if (!this.profileRoleId.equals(other.profileRoleId))
			return false;

		if (this.googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null)
				return false;
		}
		else if (!this.googleTagManagerHead.equals(other.googleTagManagerHead))
			return false;

		if (this.googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null)
				return false;
		}
		else if (!this.googleTagManagerBody.equals(other.googleTagManagerBody))
			return false;

		return true;
	}

}

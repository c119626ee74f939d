/*
 * Describes the standard profile portal: which of its pages are reachable, which features it
 * offers, and the two settings it stores, the profile role id and the digital event URL. The
 * portal is attached with setPortal and is read only by getEnabledPageKeys, which picks page keys
 * from StandardProfilePortalPageConfig based on the portal's offline flag and online dates. Only
 * the two stored settings are written to and read from XML, and only they take part in equals and
 * hashCode.
 */
package de.brirotra.portal.type.standard.profile;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StandardProfilePortalConfig implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Not bound to XML, so after unmarshalling it stays null until setPortal is called;
	 * getEnabledPageKeys treats a null portal as online with both status pages.
	 */
	private Portal portal;

	@XmlElement
	private Long profileRoleId;

	@XmlElement
	private String digitalEventUrl;


	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@Override
	public boolean isComplete() {
		return true;
	}



	// ****************************************************************************************************************
	// Page

	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized to the number of page constants, which is an upper bound on how many keys can be
		// added.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(
			StandardProfilePortalPageConfig.values().length
		);

		// The offline check short-circuits, so a missing portal counts as online and gets the full
		// page set.
		boolean offline = portal != null && portal.isOffline();
		if (offline) {
			// If offline is active then just show offline page
			enabledPageKeys.add(StandardProfilePortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			// standard pages
			enabledPageKeys.add(StandardProfilePortalPageConfig.START_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.PERSONAL_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.PASSWORD_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.FORGOT_PASSWORD_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.OVERVIEW_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.INVOICE_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.MY_UPLOADS_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.CERTIFICATE_PAGE.getKey());
			enabledPageKeys.add(StandardProfilePortalPageConfig.DOCUMENT_PAGE.getKey());

			// add status pages
			if(portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(StandardProfilePortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			if(portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(StandardProfilePortalPageConfig.AFTER_END_PAGE.getKey());
			}

			enabledPageKeys.add(StandardProfilePortalPageConfig.NEWSLETTER_PAGE.getKey());
		}

		return enabledPageKeys;
	}

	@Override
	public PortalConfig clone() {
		try {
			// Object.clone copies the fields shallowly, so the copy keeps the same Portal
			// reference and the same role id and URL values.
			StandardProfilePortalConfig clone = (StandardProfilePortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// CloneNotSupportedException is rethrown unchecked, so callers of clone need no try
			// block.
			throw new RuntimeException(e);
		}
	}


	// ****************************************************************************************************************
	// Profile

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


	// ****************************************************************************************************************
	// Fields

	@Override
	public boolean isWithPassword() {
		// These feature answers are fixed for this portal type and do not depend on the stored
		// settings; only the email feature is on.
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
	public String getAlternativeDomain() {
		return null;
	}


	@Override
	public boolean isWithPhotos() {
		return false;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals and leaves out portal, so two configs with equal role
		// id and URL hash alike even when they are attached to different portals.
		result = prime * result + ((digitalEventUrl == null) ? 0 : digitalEventUrl.hashCode());
		result = prime * result + ((profileRoleId == null) ? 0 : profileRoleId.hashCode());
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
		// Requires the exact same class, so an instance of a subclass is never equal to this one,
		// even with equal fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardProfilePortalConfig other = (StandardProfilePortalConfig) obj;
		if (digitalEventUrl == null) {
			if (other.digitalEventUrl != null) {
				return false;
			}
		}
		else if (!digitalEventUrl.equals(other.digitalEventUrl)) {
			return false;
		}
		if (profileRoleId == null) {
			if (other.profileRoleId != null) {
				return false;
			}
		}
		else if (!profileRoleId.equals(other.profileRoleId)) {
			return false;
		}
		return true;
	}

}

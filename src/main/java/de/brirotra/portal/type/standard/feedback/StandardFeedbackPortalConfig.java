/*
 * Holds the settings of a feedback portal and decides which of its pages are offered. Only the
 * four annotated fields are read and written through JAXB, since field access is set to NONE; the
 * owning portal is injected through setPortal and is never serialized. getEnabledPageKeys combines
 * the portal's offline state and online window with the showStartPage flag to pick keys from
 * StandardFeedbackPortalPageConfig. equals and hashCode compare only the four annotated fields, so
 * two configs bound to different portals can still be equal.
 */
package de.brirotra.portal.type.standard.feedback;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StandardFeedbackPortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Not annotated, so it is skipped by XML binding and by equals/hashCode; it stays null until
	 * setPortal is called.
	 */
	private Portal portal;

	@XmlElement
	private boolean showStartPage;

	@XmlElement
	private boolean startPageRequiresPassword;

	@XmlElement
	private Long defaultParticipantTypeId;

	@XmlElement
	private String defaultParticipantLastName;


	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@Override
	public boolean isWithPassword() {
		return true;
	}


	@Override
	public boolean isComplete() {
		return true;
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
		return false;
	}


	@Override
	public boolean isWithPhotos() {
		return false;
	}

	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized to the number of page constants, which is the most keys this method can add.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardFeedbackPortalPageConfig.values().length);

		// decide which pages to offer
		if (portal != null && portal.isOffline()) {
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.OFFLINE_PAGE.getKey());
		}
		else {
			if (isShowStartPage()) {
				enabledPageKeys.add(StandardFeedbackPortalPageConfig.START_PAGE.getKey());
			}

			enabledPageKeys.add(StandardFeedbackPortalPageConfig.PERSONAL_PAGE.getKey());
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.END_PAGE.getKey());

			// The before-start and after-end pages are added only when the matching bound exists;
			// for example, a portal with an online begin but no online end gets BEFORE_START_PAGE
			// but not AFTER_END_PAGE.
			if (portal == null || portal.getOnlineBegin() != null) {
				enabledPageKeys.add(StandardFeedbackPortalPageConfig.BEFORE_START_PAGE.getKey());
			}
			if (portal == null || portal.getOnlineEnd() != null) {
				enabledPageKeys.add(StandardFeedbackPortalPageConfig.AFTER_END_PAGE.getKey());
			}

			enabledPageKeys.add(StandardFeedbackPortalPageConfig.TERMS_PAGE.getKey());

			enabledPageKeys.add(StandardFeedbackPortalPageConfig.PRIVACY_PAGE.getKey());
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.IMPRINT_PAGE.getKey());
		}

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


	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}


	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}


	public String getDefaultParticipantLastName() {
		return defaultParticipantLastName;
	}


	public void setDefaultParticipantLastName(String defaultParticipantLastName) {
		this.defaultParticipantLastName = defaultParticipantLastName;
	}

	@Override
	public StandardFeedbackPortalConfig clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the same portal reference as
			// the original.
			StandardFeedbackPortalConfig clone = (StandardFeedbackPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Wrapped unchecked so that callers of clone need not handle a checked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((defaultParticipantLastName == null) ? 0 : defaultParticipantLastName.hashCode());
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false, keeping the
		// hash consistent with the boxed form.
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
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
		// Exact class comparison means an instance of a subclass is never equal to an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardFeedbackPortalConfig other = (StandardFeedbackPortalConfig) obj;
		if (defaultParticipantLastName == null) {
			if (other.defaultParticipantLastName != null) {
				return false;
			}
		}
		else if (!defaultParticipantLastName.equals(other.defaultParticipantLastName)) {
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
		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (startPageRequiresPassword != other.startPageRequiresPassword) {
			return false;
		}
		return true;
	}

}

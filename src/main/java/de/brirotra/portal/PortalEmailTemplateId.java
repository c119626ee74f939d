/*
 * Composite key embedded in JPA entities, pairing a portal id (column FK_PORTAL) with an email
 * template id (column FK_EMAIL_TEMPLATE). equals and hashCode compare both parts by value, so two
 * instances holding the same pair act as the same key in JPA and hash collections.
 */
package de.brirotra.portal;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;

@Embeddable
public class PortalEmailTemplateId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="FK_PORTAL")
	Long portalId;

	@Column(name="FK_EMAIL_TEMPLATE")
	Long emailTemplateId;


	/**
	 * JPA needs a no-argument constructor to instantiate the embeddable before filling its fields.
	 */
	public PortalEmailTemplateId() {
	}


	public PortalEmailTemplateId(Long portalId, Long emailTemplateId) {
		this.portalId          = portalId;
		this.emailTemplateId   = emailTemplateId;
	}


	public Long getPortalId() {
		return portalId;
	}


	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}


	public Long getEmailTemplateId() {
		return emailTemplateId;
	}


	public void setEmailTemplateId(Long emailTemplateId) {
		this.emailTemplateId = emailTemplateId;
	}


	/**
	 * Generate hashCode method
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: portalId=1, emailTemplateId=2 gives 31*1+1=32, then 31*32+2=994; a null part
		// contributes 0.
		result = prime * result + ((portalId == null) ? 0 : portalId.hashCode());
		result = prime * result + ((emailTemplateId == null) ? 0 : emailTemplateId.hashCode());
		return result;
	}


	/**
	 * Generate equals method
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals this key.
		if (getClass() != obj.getClass()) {
			return false;
		}
		PortalEmailTemplateId other = (PortalEmailTemplateId) obj;
		if (portalId == null) {
			if (other.portalId != null) {
				return false;
			}
		}
		else if (!portalId.equals(other.portalId)) {
			return false;
		}
		if (emailTemplateId == null) {
			if (other.emailTemplateId != null) {
				return false;
			}
		}
		else if (!emailTemplateId.equals(other.emailTemplateId)) {
			return false;
		}
		return true;
	}


	@Override
	public String toString() {
		return "PortalEmailTemplateId [portalId=" + portalId + ", emailTemplateId=" + emailTemplateId + "]";
	}

}

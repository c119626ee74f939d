/*
 * Composite key embedded in JPA entities, pairing a portal id (column FK_PORTAL) with a
 * participant type id (column FK_PARTICIPANT_TYPE). equals and hashCode compare both parts by
 * value, so keys built separately from the same pair match in JPA lookups and hash collections.
 */
package de.brirotra.portal;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;

@Embeddable
public class PortalParticipantTypeId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="FK_PORTAL")
	Long portalId;

	@Column(name="FK_PARTICIPANT_TYPE")
	Long participantTypeId;


	/**
	 * JPA needs this no-argument constructor to create the instance before setting its fields.
	 */
	public PortalParticipantTypeId() {
	}


	public PortalParticipantTypeId(Long portalId, Long participantTypeId) {
		this.portalId          = portalId;
		this.participantTypeId = participantTypeId;
	}


	public Long getPortalId() {
		return portalId;
	}


	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}


	public Long getParticipantTypeId() {
		return participantTypeId;
	}


	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	/**
	 * Generate hashCode method
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: portalId=3, participantTypeId=5 gives 31*1+3=34, then 31*34+5=1059; a null part
		// contributes 0.
		result = prime * result + ((portalId == null) ? 0 : portalId.hashCode());
		result = prime * result + ((participantTypeId == null) ? 0 : participantTypeId.hashCode());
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
		// Requires the exact same class, so a subclass instance is never equal even when both ids
		// match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		PortalParticipantTypeId other = (PortalParticipantTypeId) obj;
		if (portalId == null) {
			if (other.portalId != null) {
				return false;
			}
		}
		else if (!portalId.equals(other.portalId)) {
			return false;
		}
		if (participantTypeId == null) {
			if (other.participantTypeId != null) {
				return false;
			}
		}
		else if (!participantTypeId.equals(other.participantTypeId)) {
			return false;
		}
		return true;
	}


	@Override
	public String toString() {
		return "PortalParticipantTypeId [portalId=" + portalId + ", participantTypeId=" + participantTypeId + "]";
	}

}

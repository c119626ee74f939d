/*
 * Maps one row of its own table as a link between a portal and a participant type for companion
 * permission; the key, references, position and ordering come from PortalParticipantTypeLink.
 */
package de.brirotra.portal;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Link between a {@link Portal} and one of the participant types whose participants may bring companions on a portal. The position gives the order of the
 * participant types on the portal.
 */
@Entity
@Table(name = "PORTAL_ALLOW_COMPANION_FOR_PARTICIPANT_TYPE")
public class PortalAllowCompanionForParticipantType extends PortalParticipantTypeLink {

	private static final long serialVersionUID = 1L;


	/**
	 * Required by JPA.
	 */
	protected PortalAllowCompanionForParticipantType() {
	}


	/**
	 * Sets only the key; position stays 0 until it is set.
	 */
	public PortalAllowCompanionForParticipantType(Long portalId, Long participantTypeId) {
		super(portalId, participantTypeId);
	}

}

/*
 * Maps one row of its own table as a link between a portal and a participant type; the key,
 * references, position and ordering all come from PortalParticipantTypeLink.
 */
package de.brirotra.portal;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Link between a {@link Portal} and one of the participant types whose participants may access a portal. The position gives the order of the
 * participant types on the portal.
 */
@Entity
@Table(name = "PORTAL_ACCESSIBLE_PARTICIPANT_TYPE")
public class PortalAccessibleParticipantType extends PortalParticipantTypeLink {

	private static final long serialVersionUID = 1L;


	/**
	 * Required by JPA.
	 */
	protected PortalAccessibleParticipantType() {
	}


	/**
	 * Sets only the key; position stays 0 until setPosition is called.
	 */
	public PortalAccessibleParticipantType(Long portalId, Long participantTypeId) {
		super(portalId, participantTypeId);
	}

}

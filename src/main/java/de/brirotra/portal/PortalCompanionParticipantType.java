/*
 * Maps one row of its own table as a link between a portal and a participant type for companions;
 * the key, references and position come from PortalParticipantTypeLink.
 */
package de.brirotra.portal;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Link between a {@link Portal} and one of the participant types a portal offers for companions. The position gives the order of the
 * participant types on the portal.
 */
@Entity
@Table(name = "PORTAL_COMPANION_PARTICIPANT_TYPE")
public class PortalCompanionParticipantType extends PortalParticipantTypeLink {

	private static final long serialVersionUID = 1L;


	/**
	 * Required by JPA.
	 */
	protected PortalCompanionParticipantType() {
	}


	/**
	 * Only the key is set; position starts at 0.
	 */
	public PortalCompanionParticipantType(Long portalId, Long participantTypeId) {
		super(portalId, participantTypeId);
	}

}

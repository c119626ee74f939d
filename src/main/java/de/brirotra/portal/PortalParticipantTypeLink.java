/*
 * Holds the mapping shared by every link between a portal and a participant type: a composite key
 * of the two ids, two lazy read-only references to the same columns, and an int position.
 * Subclasses add only their table, so a new kind of link needs just a subclass, a table and a
 * comparator calling compareByPosition. The key is the only writable copy of the foreign keys, and
 * setPortalId fills in the portal part after the portal is saved.
 */
package de.brirotra.portal;

import de.brirotra.core.AbstractEntity;
import de.brirotra.event.ParticipantType;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.util.Comparator;

/**
 * Link between a {@link Portal} and one of its participant types, in a table of its own for each
 * kind of link (see the subclasses). The position gives the order of the participant types on the
 * portal.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class PortalParticipantTypeLink extends AbstractEntity<PortalParticipantTypeId> {

	private static final long serialVersionUID = 1L;

	/**
	 * Example: links at positions 0, 2 and 2 with participant type ids 7, 5 and 3 sort as 0/7,
	 * 2/3, 2/5; a null participant type id comes before any other at the same position.
	 */
	private static final Comparator<PortalParticipantTypeLink> POSITION_ORDER = Comparator.comparingInt(PortalParticipantTypeLink::getPosition)
		.thenComparing(PortalParticipantTypeLink::getParticipantTypeId, Comparator.nullsFirst(Comparator.naturalOrder()));

	/**
	 * Composite key of portal id and participant type id; equals and hashCode use only this.
	 */
	@EmbeddedId
	protected PortalParticipantTypeId id;

	/**
	 * Read-only side of FK_PORTAL; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;

	/**
	 * Read-only side of FK_PARTICIPANT_TYPE; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PARTICIPANT_TYPE", insertable = false, updatable = false)
	protected ParticipantType participantType;

	/**
	 * A primitive int, so a link whose position was never set has position 0 and ties with others
	 * at 0 until setPosition is called.
	 */
	@Column(name = "POSITION")
	protected int position;


	/**
	 * Required by JPA.
	 */
	protected PortalParticipantTypeLink() {
	}


	protected PortalParticipantTypeLink(Long portalId, Long participantTypeId) {
		this.id = new PortalParticipantTypeId(portalId, participantTypeId);
	}


	@Override
	public PortalParticipantTypeId getId() {
		return id;
	}


	public Long getPortalId() {
		return id.getPortalId();
	}


	/**
	 * Called by {@link Portal#copyPortalPKToSubordinatedEntities()} once the portal has its id.
	 */
	public void setPortalId(Long portalId) {
		// Changes the key object in place rather than replacing it.
		id.setPortalId(portalId);
	}


	public Long getParticipantTypeId() {
		return id.getParticipantTypeId();
	}


	/**
	 * @return The participant type, or null if it is not loaded.
	 */
	public ParticipantType getParticipantType() {
		return participantType;
	}


	public int getPosition() {
		return position;
	}


	public void setPosition(int position) {
		this.position = position;
	}


	/**
	 * Sorts by position, with the participant type id as tie-breaker.
	 */
	static int compareByPosition(PortalParticipantTypeLink value1, PortalParticipantTypeLink value2) {
		return POSITION_ORDER.compare(value1, value2);
	}


	@Override
	public String toString() {
		// Reads ids from the key instead of the lazy references, so printing loads nothing.
		return new StringBuilder(128)
			.append(getClass().getSimpleName())
			.append(" [portalId=").append(getPortalId())
			.append(", participantTypeId=").append(getParticipantTypeId())
			.append(", position=").append(position)
			.append("]")
			.toString();
	}

}

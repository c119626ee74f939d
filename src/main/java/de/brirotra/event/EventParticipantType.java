/*
 * Maps one row of EVENT_PARTICIPANT_TYPE as a JPA entity with field access. The embedded key
 * carries both foreign key values and is the part that gets written. The two lazy many-to-one
 * associations read the same columns for navigation only, so assigning them would not change the
 * row. New instances are built from the two ids alone and leave both associations unset.
 */
package de.brirotra.event;

import de.brirotra.core.AbstractEntity;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Link between an {@link Event} and one of its {@link ParticipantType}s. The position gives the
 * order of the participant types in the event.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "EVENT_PARTICIPANT_TYPE")
public class EventParticipantType extends AbstractEntity<EventParticipantTypeId> {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key of event id and participant type id; equals and hashCode use only this.
	 */
	@EmbeddedId
	protected EventParticipantTypeId id;

	/**
	 * Read-only side of FK_EVENT; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_EVENT", insertable = false, updatable = false)
	protected Event event;

	/**
	 * Read-only side of FK_PARTICIPANT_TYPE; the key holds the writable value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PARTICIPANT_TYPE", insertable = false, updatable = false)
	protected ParticipantType participantType;

	/**
	 * Sort key among an event's participant types. A new instance starts at 0 until setPosition is
	 * called.
	 */
	@Column(name = "POSITION")
	protected int position;


	/**
	 * Required by JPA.
	 */
	protected EventParticipantType() {
	}


	/**
	 * Builds only the key; no Event or ParticipantType is fetched or checked here.
	 */
	public EventParticipantType(Long eventId, Long participantTypeId) {
		this.id = new EventParticipantTypeId(eventId, participantTypeId);
	}


	@Override
	public EventParticipantTypeId getId() {
		return id;
	}


	/**
	 * Delegates to the key, so it works without loading the lazy event.
	 */
	public Long getEventId() {
		return id.getEventId();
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


	@Override
	public String toString() {
		// Built only from the key and the position, so printing touches neither lazy association.
		return new StringBuilder(128)
			.append(getClass().getSimpleName())
			.append(" [eventId=").append(getEventId())
			.append(", participantTypeId=").append(getParticipantTypeId())
			.append(", position=").append(position)
			.append("]")
			.toString();
	}

}

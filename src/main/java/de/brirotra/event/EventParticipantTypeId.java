/*
 * Embeddable composite key that pairs an event id with a participant type id and stores them in
 * the FK_EVENT and FK_PARTICIPANT_TYPE columns. equals and hashCode compare both fields by value
 * and treat two nulls as equal. For example, (1, 2) hashes to 31 * (31 * 1 + 1) + 2 = 994.
 */
package de.brirotra.event;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;

@Embeddable
public class EventParticipantTypeId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "FK_EVENT")
    Long eventId;

    @Column(name = "FK_PARTICIPANT_TYPE")
    Long participantTypeId;


    /**
     * No-argument constructor that the persistence provider uses to instantiate the key.
     */
    public EventParticipantTypeId() {
    }


	public EventParticipantTypeId(Long eventId, Long participantTypeId) {
		this.eventId = eventId;
		this.participantTypeId = participantTypeId;
	}


	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	public Long getParticipantTypeId() {
		return participantTypeId;
	}


	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field contributes 0, which keeps the hash consistent with equals treating two
		// nulls as equal.
		result = prime * result + (eventId == null ? 0 : eventId.hashCode());
		result = prime * result + (participantTypeId == null ? 0 : participantTypeId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		EventParticipantTypeId other = (EventParticipantTypeId) obj;
		if (eventId == null) {
			if (other.eventId != null)
				return false;
		}
		else if (!eventId.equals(other.eventId))
			return false;
		if (participantTypeId == null) {
			if (other.participantTypeId != null)
				return false;
		}
		else if (!participantTypeId.equals(other.participantTypeId))
			return false;
		return true;
	}


	@Override
	public String toString() {
		return "EventParticipantTypeId [eventId=" + eventId + ", participantTypeId=" + participantTypeId + "]";
	}
	
	
}

/*
 * Two-part key mapped to the EVENT_PK and EXTERNAL_SYSTEM columns. The public constructor rejects
 * nulls, and equality and hashing combine both parts.
 */
package de.brirotra.push;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite primary key of {@link PushSetting}.
 * The class must be public and must implement <code>serializable</code> and <code>equals</code> and <code>hashCode</code>
 */
@Embeddable
public class PushSettingId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "EVENT_PK")
	private Long eventId;

	@Column(name = "EXTERNAL_SYSTEM")
	private String externalSystem;


	protected PushSettingId() {
		// default constructor for JPA
	}


	public PushSettingId(Long eventId, String externalSystem) {
		this.eventId = Objects.requireNonNull(eventId);
		this.externalSystem = Objects.requireNonNull(externalSystem);
	}


	public Long getEventId() {
		return eventId;
	}


	public String getExternalSystem() {
		return externalSystem;
	}


	@Override
	public int hashCode() {
		// Covers exactly the two parts equals compares, so equal keys hash alike.
		return Objects.hash(eventId, externalSystem);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof PushSettingId)) {
			return false;
		}
		PushSettingId other = (PushSettingId) obj;

		// Both the event id and the external system must match, and Objects.equals treats two
		// nulls as equal, which covers instances left unset by the protected constructor.
		if (Objects.equals(this.eventId, other.eventId) && Objects.equals(this.externalSystem, other.externalSystem)) {
			return true;
		}

		return false;
	}


	@Override
	public String toString() {
		return new StringBuilder(256)
		.append(this.getClass().getSimpleName()).append(" [")
		.append("eventId=").append(eventId).append(", ")
		.append("externalSystem=").append(externalSystem)
		.append("]")
		.toString();
	}

}

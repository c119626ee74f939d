/*
 * Persistent entity recording a push setting for a pair of event id and external system. That
 * pair, embedded as PushSettingId, is its whole state and primary key, and equality, hashing and
 * text output all derive from it.
 */
package de.brirotra.push;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

@Entity
@Access(AccessType.FIELD)
@Table(name = "PUSH_SETTING")
public class PushSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata EVENT = new FieldMetadata(CLASS, "event");

	public static final FieldMetadata EXTERNAL_SYSTEM = new FieldMetadata(CLASS, "externalSystem");

	@EmbeddedId
	protected PushSettingId id;


	protected PushSetting() {
		// default constructor for JPA
	}


	/**
	 * Both parts are required, and a null throws NullPointerException before any key is built.
	 */
	public PushSetting(Long eventId, String externalSystem) {
		Objects.requireNonNull(eventId);
		Objects.requireNonNull(externalSystem);

		this.id = new PushSettingId(eventId, externalSystem);
	}


	// Getter / Setter

	public Long getEventId() {
		return id.getEventId();
	}


	/**
	 * @return external system as stored in {@link PushSettingId#getExternalSystem()}
	 */
	public String getExternalSystem() {
		return id.getExternalSystem();
	}


	// Utils

	@Override
	public int hashCode() {
		// Objects.hash of the single key gives 31 plus the key's own hash.
		return Objects.hash(id);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Uses instanceof rather than an exact class check, so subclass instances with the same
		// key compare equal.
		if (!(obj instanceof PushSetting)) {
			return false;
		}
		PushSetting other = (PushSetting) obj;

		return Objects.equals(id, other.id);
	}

	@Override
	public String toString() {
		return new StringBuilder(256)
		.append(this.getClass().getSimpleName()).append(" [")
		.append("eventId=").append(getEventId()).append(", ")
		.append("externalSystem=").append(getExternalSystem())
		.append("]")
		.toString();
	}

}

/*
 * JPA entity that links a participant id to an identifier and an email in an external system,
 * together with a creation timestamp. Field access maps the columns straight from the fields. The
 * id is not generated and must be set through the constructor or setId before the entity is
 * persisted. The class only adds accessors, a clone override and a toString.
 */
package de.brirotra.event;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.core.AbstractEntity;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.lang.invoke.MethodHandles;

/**
 * With field access, the provider reads and writes the fields directly and bypasses the getters
 * and setters below.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name="EXTERNAL_PARTICIPANT_ID")
public class ExternalParticipantId extends AbstractEntity<Long>  {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * There is no generator, so the value must be assigned by the caller.
	 */
	@Id
	@Column( name = "ID" )
	protected Long id;
	
	@Column( name = "NEW_TIME" )
	protected I18NTimestamp newTime;
	
	@Column( name = "EXTERNAL_SYSTEM" )
	protected String externalSystem;
	
    @Column( name = "EXTERNAL_ID" )
    protected String externalId;

    @Column( name = "EXTERNAL_EMAIL" )
    protected String externalEmail;

    
    // default Constructor
    public ExternalParticipantId() {
    }
    
    
	/**
	 * Leaves newTime and externalSystem unset.
	 */
	public ExternalParticipantId(Long id, String externalId, String externalEmail) {
		this.id = id;
		this.externalId = externalId;
		this.externalEmail = externalEmail;
	}


	@Override
    public Long getId() {
        return id;
    }

	public void setId(Long brirotraParticipantId) {
		this.id = brirotraParticipantId;
	}


	public I18NTimestamp getNewTime() {
		return newTime;
	}


	public void setNewTime(I18NTimestamp newTime) {
		this.newTime = newTime;
	}


    public String getExternalId() {
		return externalId;
	}


	public void setExternalId(String ppiParticipantId) {
		this.externalId = ppiParticipantId;
	}


	public String getExternalEmail() {
		return externalEmail;
	}


	public void setExternalEmail(String email) {
		this.externalEmail = email;
	}

	
	@Override
    public ExternalParticipantId clone() {
		// Only the superclass copy is taken; nothing is replaced afterwards.
		ExternalParticipantId clone = (ExternalParticipantId) super.clone();
        return clone;
    }


	@Override
    public String toString() {
        // The timestamp is not part of this text; the id, the external system, the external id and
        // the email are.
        StringBuilder sb = new StringBuilder(256);

        sb.append(getClass().getSimpleName());
        sb.append(" [id=")            .append(id);
        sb.append(", ")
          .append("externalSystem=")  .append(externalSystem);
        sb.append(", ")
          .append("externalId=")      .append(externalId);
        sb.append(", ")
          .append("externalEmail=")   .append(externalEmail);
        sb.append("]");

        return sb.toString();
    }

}

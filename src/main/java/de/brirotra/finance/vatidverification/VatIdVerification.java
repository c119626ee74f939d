/*
 * Persists one VAT ID check as a JPA entity in table VAT_ID_VERIFICATION: the participant it
 * belongs to, the VAT ID checked, and the raw request and response text of the check. Callers
 * either pass all four values to the constructor or set them one by one; the validation
 * annotations state which values are required, but nothing in this class enforces them itself.
 */
package de.brirotra.finance.vatidverification;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

@Entity
@Table(name = "VAT_ID_VERIFICATION")
public class VatIdVerification
extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to VatIdVerification itself and is shared by the metadata constants below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *** META DATA ***
	public static final FieldMetadata PARTICIPANT_ID = new FieldMetadata(CLASS, "participantId");
	public static final FieldMetadata VAT_ID = new FieldMetadata(CLASS, "vatId");
	public static final FieldMetadata REQUEST = new FieldMetadata(CLASS, "request");
	public static final FieldMetadata RESPONSE = new FieldMetadata(CLASS, "response");


	// *** MEMBERS ***
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column(name = "FK_PARTICIPANT")
	@NotNull
	protected Long participantId;

	@Column(name = "VAT_ID")
	@NotNull
	@Size(max = 50)
	protected String vatId;

	@Column(name = "REQUEST")
	@NotNull
	protected String request;

	@Column(name = "RESPONSE")
	@NotNull
	protected String response;


	// *** CONSTRUCTORS ***
	public VatIdVerification() {
	}


	/**
	 * Stores the arguments as given, without null or length checks; the id stays null here and is
	 * left to the "Default" generator.
	 */
	public VatIdVerification(final Long participantId, final String vatId, final String vatIdRequest, final String vatIdResponse) {
		this.participantId = participantId;
		this.vatId = vatId;
		this.request = vatIdRequest;
		this.response = vatIdResponse;
	}


	// *** GETTER / SETTER ***
	@Override
	public Long getId() {
		return id;
	}


	public Long getParticipantId() {
		return participantId;
	}


	public void setParticipantId(final Long participantId) {
		this.participantId = participantId;
	}

	public String getVatId() {
		return vatId;
	}

	public void setVatId(String vatId) {
		this.vatId = vatId;
	}

	public String getRequest() {
		return request;
	}


	public void setRequest(final String request) {
		this.request = request;
	}


	public String getResponse() {
		return response;
	}


	public void setResponse(final String response) {
		this.response = response;
	}


	// *** OVERRIDDEN METHODS ***
	@Override
	public VatIdVerification clone() {
		VatIdVerification clone = (VatIdVerification) super.clone();
		return clone;
	}


	/**
	 * Shows id, participant and VAT ID but leaves out the request and response text.
	 */
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(256);
		buf.append(this.getClass().getSimpleName());
		buf.append(" [");
		buf.append("id=");
		buf.append(id);
		buf.append(", ");
		buf.append("participantId=");
		buf.append(participantId);
		buf.append(", ");
		buf.append("vatId=");
		buf.append(vatId);
		buf.append("]");
		return buf.toString();
	}

}

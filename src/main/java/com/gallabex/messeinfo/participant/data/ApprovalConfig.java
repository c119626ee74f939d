/*
 * Holds an approval configuration: lists of participant state and type IDs plus four optional
 * email template IDs, bound to XML through JAXB annotations. toXML and the two fromXML factories
 * pass the object to XmlHelper and back. clone gives the copy its own ID lists, and isEmpty
 * reports whether nothing is set. The public FieldMetadata constants pair this class with each
 * field's name as a string, so renaming a field means updating its string too.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.List;

/**
 * With XmlAccessType.NONE only members annotated for XML are mapped, so the getters and setters
 * play no part in the binding.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ApprovalConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public static final String APPROVAL_PROPERTY_KEY = "react.approval";

	/**
	 * CLASS resolves to this class at runtime and must stay declared above the FieldMetadata
	 * constants, because static fields initialise in order and those constants would otherwise
	 * receive null.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata FIELD_PARTICIPANT_STATE_LIST = new FieldMetadata(CLASS, "participantStateIdList");

	public static final FieldMetadata FIELD_PARTICIPANT_TYPE_LIST = new FieldMetadata(CLASS, "participantTypeIdList");

	public static final FieldMetadata APPROVE_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "approveEmailTemplateId");

	public static final FieldMetadata PENDING_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "pendingEmailTemplateId");

	public static final FieldMetadata DECLINE_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "declineEmailTemplateId");

	public static final FieldMetadata FRAUDULENT_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "fraudulentEmailTemplateId");

	/**
	 * List of participant state IDs
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "participantStateList")
	protected List<Long> participantStateIdList;

	/**
	 * List of participant type IDs
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "participantTypeList")
	protected List<Long> participantTypeIdList;


	/**
	 * Each template ID is a nullable Long written as an element named after the field; a null
	 * value leaves the element out of the XML.
	 */
	@XmlElement
	protected Long approveEmailTemplateId;

	@XmlElement
	protected Long pendingEmailTemplateId;

	@XmlElement
	protected Long declineEmailTemplateId;

	@XmlElement
	protected Long fraudulentEmailTemplateId;


	// *************************************************************************
	// * XML converting

	public String toXML() {
		// Serialises only the annotated fields, so the static constants never appear in the
		// output.
		return XmlHelper.toXML(this);
	}

	/**
	 * Parsing is done by XmlHelper; the declared ErrorMessageException is how its failures reach
	 * the caller.
	 */
	public static ApprovalConfig fromXML(String xml) throws ErrorMessageException {
		return XmlHelper.createFromXML(xml, ApprovalConfig.class);
	}

	public static ApprovalConfig fromXML(InputStream inputStream) throws ErrorMessageException {
		return XmlHelper.createFromXML(inputStream, ApprovalConfig.class);
	}


	// *************************************************************************
	// * clone

	/**
	 * Makes a copy of the object with deep copies of the ID lists.
	 */
	@Override
	public ApprovalConfig clone() {
		try {
			// super.clone copies field by field, so the Long IDs are shared, which is harmless
			// because Long is immutable, while the lists would also be shared until replaced
			// below.
			ApprovalConfig clone = (ApprovalConfig) super.clone();

			// Separate lists let a caller add or remove IDs on the clone without changing the
			// original.
			clone.participantStateIdList = CloneHelper.deepCloneList(this.participantStateIdList);
			clone.participantTypeIdList = CloneHelper.deepCloneList(this.participantTypeIdList);

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// This should never happen because we implement Cloneable
			throw new RuntimeException(e);
		}
	}


	// *************************************************************************
	// * validation

	public void validate(InvalidValuesException ive) {
	}


	// *************************************************************************
	// * other

	/**
	 * Check whether all fields are empty
	 */
	public boolean isEmpty() {
		// True only when all six fields are unset; for example, setting only
		// pendingEmailTemplateId to 5 makes the result false.
		if (
			CollectionsHelper.empty(participantStateIdList) &&
			CollectionsHelper.empty(participantTypeIdList) &&

			approveEmailTemplateId == null &&
			pendingEmailTemplateId == null &&
			declineEmailTemplateId == null &&
			fraudulentEmailTemplateId == null

		)
		{
			return true;
		}

		return false;
	}



	// *************************************************************************
	// * Getters & Setters

	public List<Long> getParticipantStateIdList() {
		// Returns the stored list itself, so changes made through it alter this object; the
		// setters likewise keep the caller's list.
		return participantStateIdList;
	}

	public void setParticipantStateIdList(List<Long> participantStateIdList) {
		this.participantStateIdList = participantStateIdList;
	}

	public List<Long> getParticipantTypeIdList() {
		return participantTypeIdList;
	}


	public void setParticipantTypeIdList(List<Long> participantTypeIdList) {
		this.participantTypeIdList = participantTypeIdList;
	}

	/**
	 * The template setters accept null, which counts as unset in isEmpty.
	 */
	public Long getApproveEmailTemplateId() {
		return approveEmailTemplateId;
	}

	public void setApproveEmailTemplateId(Long approveEmailTemplateId) {
		this.approveEmailTemplateId = approveEmailTemplateId;
	}

	public Long getPendingEmailTemplateId() {
		return pendingEmailTemplateId;
	}

	public void setPendingEmailTemplateId(Long pendingEmailTemplateId) {
		this.pendingEmailTemplateId = pendingEmailTemplateId;
	}

	public Long getDeclineEmailTemplateId() {
		return declineEmailTemplateId;
	}

	public void setDeclineEmailTemplateId(Long declineEmailTemplateId) {
		this.declineEmailTemplateId = declineEmailTemplateId;
	}

	public Long getFraudulentEmailTemplateId() {
		return fraudulentEmailTemplateId;
	}

	public void setFraudulentEmailTemplateId(Long fraudulentEmailTemplateId) {
		this.fraudulentEmailTemplateId = fraudulentEmailTemplateId;
	}

}

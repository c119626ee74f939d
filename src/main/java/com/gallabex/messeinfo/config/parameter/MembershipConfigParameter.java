/*
 * Adds four nested visible and required sections, for status, type, begin and end, to the
 * inherited pair and passes every operation on to them in that order. The getters create the
 * children on demand, so complete and adaptToAdminConfigParameter leave all four present on this
 * object and also on the template or admin object passed in. isDefault reads the fields directly
 * and treats a missing child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Membership section of a participant: status, type, begin and end.
 */
@XmlRootElement(name = MembershipConfigParameter.ELEMENT_MEMBERSHIP)
@XmlAccessorType(XmlAccessType.NONE)
public class MembershipConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_MEMBERSHIP = "membership";

	public static final String FIELD_STATUS = "status";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_BEGIN = "begin";
	public static final String FIELD_END = "end";


	/**
	 * Null until getStatusConfigParameter runs, unless JAXB filled it from a status element in the
	 * XML.
	 */
	@XmlElement(name = FIELD_STATUS)
	private FieldConfigParameter statusConfigParameter = null;

	@XmlElement(name = FIELD_TYPE)
	private FieldConfigParameter typeConfigParameter = null;

	@XmlElement(name = FIELD_BEGIN)
	private FieldConfigParameter beginConfigParameter = null;

	@XmlElement(name = FIELD_END)
	private FieldConfigParameter endConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		// Every child gets the same constant as this level; there is no separate value per child.
		getStatusConfigParameter().complete(defaultValue);
		getTypeConfigParameter().complete(defaultValue);
		getBeginConfigParameter().complete(defaultValue);
		getEndConfigParameter().complete(defaultValue);
	}


	public void complete(MembershipConfigParameter defaultValue) {
		super.complete(defaultValue);
		// Copies only into unset flags of each child, so a status value read from XML survives
		// even when the template holds a different one.
		getStatusConfigParameter().complete(defaultValue.getStatusConfigParameter());
		getTypeConfigParameter().complete(defaultValue.getTypeConfigParameter());
		getBeginConfigParameter().complete(defaultValue.getBeginConfigParameter());
		getEndConfigParameter().complete(defaultValue.getEndConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(MembershipConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		// Children are matched by position, status with status, type with type and so on; the
		// admin's getters create its missing children, which then contribute only nulls.
		getStatusConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getStatusConfigParameter());
		getTypeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getTypeConfigParameter());
		getBeginConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBeginConfigParameter());
		getEndConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEndConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// The section counts as default only when its own pair is unset and all four children are
		// absent or empty.
		boolean result = super.isDefault()
				&& (statusConfigParameter == null || statusConfigParameter.isDefault())
				&& (typeConfigParameter == null || typeConfigParameter.isDefault())
				&& (beginConfigParameter == null || beginConfigParameter.isDefault())
				&& (endConfigParameter == null || endConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getStatusConfigParameter() {
		// Creating the child lazily lets the complete and adapt methods chain calls without null
		// checks.
		if (statusConfigParameter == null) {
			statusConfigParameter = new FieldConfigParameter();
		}
		return statusConfigParameter;
	}


	public FieldConfigParameter getTypeConfigParameter() {
		if (typeConfigParameter == null) {
			typeConfigParameter = new FieldConfigParameter();
		}
		return typeConfigParameter;
	}


	public FieldConfigParameter getBeginConfigParameter() {
		if (beginConfigParameter == null) {
			beginConfigParameter = new FieldConfigParameter();
		}
		return beginConfigParameter;
	}


	public FieldConfigParameter getEndConfigParameter() {
		if (endConfigParameter == null) {
			endConfigParameter = new FieldConfigParameter();
		}
		return endConfigParameter;
	}

}

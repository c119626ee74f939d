/*
 * Holds the configuration of an address as a whole, through the inherited FieldConfigParameter
 * settings, plus one nested FieldConfigParameter for each of eleven address fields. Each child is
 * bound to its own XML element under the address root. With accessor type NONE, JAXB binds only
 * the annotated fields, and the FIELD_ constants supply the element names. A child stays null
 * until JAXB fills it or its getter creates an empty one. complete and adaptToAdminConfigParameter
 * go through the getters and so create all eleven, while isDefault reads the fields directly.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Configuration options of an address and of its single fields.
 */
@XmlRootElement(name = AddressConfigParameter.ELEMENT_ADDRESS)
@XmlAccessorType(XmlAccessType.NONE)
public class AddressConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;


	// ---------------------------------------------------------------------------------------------------------------
	// XML scheme


	/**
	 * XML schema
	 */
	public final static String ELEMENT_ADDRESS = "address";

	/**
	 * Element names of the child XML elements. If a name changes, XML written with the old name is
	 * no longer read into the matching field.
	 */
	public static final String FIELD_ADDRESS_1 	= "address1";
	public static final String FIELD_ADDRESS_2 	= "address2";
	public static final String FIELD_ADDRESS_3 	= "address3";
	public static final String FIELD_ADDRESS_4 	= "address4";
	public static final String FIELD_ADDRESS_ROLE = "addressRole";
	public static final String FIELD_ORGANISATION 	= "organisation";
	public static final String FIELD_DEPARTMENT 	= "department";
	public static final String FIELD_ADDRESSEE 	= "addressee";
	public static final String FIELD_FUNCTION 	= "function";
	public static final String FIELD_STATE 	= "state";
	public static final String FIELD_LABEL 	= "label";

	/**
	 * Null until JAXB reads an address1 element or getAddress1ConfigParameter() creates an empty
	 * one; the ten fields below follow the same pattern.
	 */
	@XmlElement(name = FIELD_ADDRESS_1)
	private FieldConfigParameter address1ConfigParameter = null;

	@XmlElement(name = FIELD_ADDRESS_2)
	private FieldConfigParameter address2ConfigParameter = null;

	@XmlElement(name = FIELD_ADDRESS_3)
	private FieldConfigParameter address3ConfigParameter = null;

	@XmlElement(name = FIELD_ADDRESS_4)
	private FieldConfigParameter address4ConfigParameter = null;

	@XmlElement(name = FIELD_ADDRESS_ROLE)
	private FieldConfigParameter addressRoleConfigParameter = null;

	@XmlElement(name = FIELD_ORGANISATION)
	private FieldConfigParameter organisationConfigParameter = null;

	@XmlElement(name = FIELD_DEPARTMENT)
	private FieldConfigParameter departmentConfigParameter = null;

	@XmlElement(name = FIELD_ADDRESSEE)
	private FieldConfigParameter addresseeConfigParameter = null;

	@XmlElement(name = FIELD_FUNCTION)
	private FieldConfigParameter functionConfigParameter = null;

	@XmlElement(name = FIELD_STATE)
	private FieldConfigParameter stateConfigParameter = null;

	@XmlElement(name = FIELD_LABEL)
	private FieldConfigParameter labelConfigParameter = null;


	// ---------------------------------------------------------------------------------------------------------------


	/**
	 * Convert all not set properties to set properties with the values of <i>defaultValue</i>.
	 */
	@Override
	public void complete(boolean defaultValue) {
		// The address-level settings are completed first, then each of the eleven children with
		// the same boolean. The getters create any missing child, so afterwards none of them is
		// null.
		super.complete(defaultValue);

		getAddress1ConfigParameter().complete(defaultValue);
		getAddress2ConfigParameter().complete(defaultValue);
		getAddress3ConfigParameter().complete(defaultValue);
		getAddress4ConfigParameter().complete(defaultValue);
		getAddressRoleConfigParameter().complete(defaultValue);
		getOrganisationConfigParameter().complete(defaultValue);
		getDepartmentConfigParameter().complete(defaultValue);
		getAddresseeConfigParameter().complete(defaultValue);
		getFunctionConfigParameter().complete(defaultValue);
		getStateConfigParameter().complete(defaultValue);
		getLabelConfigParameter().complete(defaultValue);
	}


	/**
	 * Convert all not set properties to set properties with the values of <i>defaultValue</i>.
	 */
	public void complete(AddressConfigParameter defaultValue) {
		// Each child is completed from the matching child of defaultValue, which must not be null.
		// Its getters also create missing children on defaultValue itself, so the default object
		// is changed as well.
		super.complete(defaultValue);

		getAddress1ConfigParameter().complete(defaultValue.getAddress1ConfigParameter());
		getAddress2ConfigParameter().complete(defaultValue.getAddress2ConfigParameter());
		getAddress3ConfigParameter().complete(defaultValue.getAddress3ConfigParameter());
		getAddress4ConfigParameter().complete(defaultValue.getAddress4ConfigParameter());
		getAddressRoleConfigParameter().complete(defaultValue.getAddressRoleConfigParameter());
		getOrganisationConfigParameter().complete(defaultValue.getOrganisationConfigParameter());
		getDepartmentConfigParameter().complete(defaultValue.getDepartmentConfigParameter());
		getAddresseeConfigParameter().complete(defaultValue.getAddresseeConfigParameter());
		getFunctionConfigParameter().complete(defaultValue.getFunctionConfigParameter());
		getStateConfigParameter().complete(defaultValue.getStateConfigParameter());
		getLabelConfigParameter().complete(defaultValue.getLabelConfigParameter());
	}


	/**
	 * Adapts this parameter and the parameters of all address fields
	 * to the corresponding ones of the admin config parameter.
	 */
	public void adaptToAdminConfigParameter(AddressConfigParameter adminConfigParameter) {
		// Pairs each child with the matching child of the admin parameter, as complete does. The
		// getters create missing children on both objects, and adminConfigParameter must not be
		// null because its getters are called.
		super.adaptToAdminConfigParameter(adminConfigParameter);

		getAddress1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress1ConfigParameter());
		getAddress2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress2ConfigParameter());
		getAddress3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress3ConfigParameter());
		getAddress4ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress4ConfigParameter());
		getAddressRoleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddressRoleConfigParameter());
		getOrganisationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getOrganisationConfigParameter());
		getDepartmentConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDepartmentConfigParameter());
		getAddresseeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddresseeConfigParameter());
		getFunctionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFunctionConfigParameter());
		getStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getStateConfigParameter());
		getLabelConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLabelConfigParameter());
	}


	/**
	 * Returns true, if the inherited settings are default and every address field parameter
	 * is either <code>null</code> or default.
	 */
	@Override
	public boolean isDefault() {
		// Reads the fields rather than the getters, so the check creates nothing, and a child that
		// was never set or read counts as default. The chain stops at the first part that is not
		// default; for example, a present stateConfigParameter that is not default makes the
		// result false.
		boolean result = super.isDefault()
			&& (address1ConfigParameter == null  || address1ConfigParameter.isDefault())
			&& (address2ConfigParameter == null  || address2ConfigParameter.isDefault())
			&& (address3ConfigParameter == null  || address3ConfigParameter.isDefault())
			&& (address4ConfigParameter == null  || address4ConfigParameter.isDefault())
			&& (addressRoleConfigParameter == null  || addressRoleConfigParameter.isDefault())
			&& (organisationConfigParameter == null  || organisationConfigParameter.isDefault())
			&& (departmentConfigParameter == null  || departmentConfigParameter.isDefault())
			&& (addresseeConfigParameter == null  || addresseeConfigParameter.isDefault())
			&& (functionConfigParameter == null  || functionConfigParameter.isDefault())
			&& (stateConfigParameter == null  || stateConfigParameter.isDefault())
			&& (labelConfigParameter == null  || labelConfigParameter.isDefault())
			;
		return result;
	}


	/**
	 * Created lazily, so callers never receive null. The returned object is stored in the field,
	 * so changes made to it become part of this parameter and of its XML.
	 */
	public FieldConfigParameter getAddress1ConfigParameter() {
		if ( address1ConfigParameter == null ) {
			address1ConfigParameter = new FieldConfigParameter();
		}
		return address1ConfigParameter;
	}

	public FieldConfigParameter getAddress2ConfigParameter() {
		if ( address2ConfigParameter == null ) {
			address2ConfigParameter = new FieldConfigParameter();
		}
		return address2ConfigParameter;
	}

	public FieldConfigParameter getAddress3ConfigParameter() {
		if ( address3ConfigParameter == null ) {
			address3ConfigParameter = new FieldConfigParameter();
		}
		return address3ConfigParameter;
	}

	public FieldConfigParameter getAddress4ConfigParameter() {
		if ( address4ConfigParameter == null ) {
			address4ConfigParameter = new FieldConfigParameter();
		}
		return address4ConfigParameter;
	}

	public FieldConfigParameter getAddressRoleConfigParameter() {
		if ( addressRoleConfigParameter == null ) {
			addressRoleConfigParameter = new FieldConfigParameter();
		}
		return addressRoleConfigParameter;
	}

	public FieldConfigParameter getOrganisationConfigParameter() {
		if ( organisationConfigParameter == null ) {
			organisationConfigParameter = new FieldConfigParameter();
		}
		return organisationConfigParameter;
	}

	public FieldConfigParameter getDepartmentConfigParameter() {
		if ( departmentConfigParameter == null ) {
			departmentConfigParameter = new FieldConfigParameter();
		}
		return departmentConfigParameter;
	}

	public FieldConfigParameter getAddresseeConfigParameter() {
		if ( addresseeConfigParameter == null ) {
			addresseeConfigParameter = new FieldConfigParameter();
		}
		return addresseeConfigParameter;
	}

	public FieldConfigParameter getFunctionConfigParameter() {
		if ( functionConfigParameter == null ) {
			functionConfigParameter = new FieldConfigParameter();
		}
		return functionConfigParameter;
	}

	public FieldConfigParameter getStateConfigParameter() {
		if ( stateConfigParameter == null ) {
			stateConfigParameter = new FieldConfigParameter();
		}
		return stateConfigParameter;
	}

	/**
	 * One call is enough to make labelConfigParameter non-null; from then on isDefault asks this
	 * child's isDefault() instead of treating it as default.
	 */
	public FieldConfigParameter getLabelConfigParameter() {
		if ( labelConfigParameter == null ) {
			labelConfigParameter = new FieldConfigParameter();
		}
		return labelConfigParameter;
	}

}

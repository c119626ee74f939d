/*
 * Extends the visible and required pair with one nested allTypes section, and passes every
 * completion and admin adaptation step on to that section after handling its own two values. The
 * getter creates the nested section on first use, so complete and adaptToAdminConfigParameter
 * always leave it non-null. isDefault reads the field directly instead, so a missing child counts
 * as default and a check never creates one.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Custom field section: the inherited field settings plus the setting for all custom field types.
 */
@XmlRootElement(name = CustomFieldConfigParameter.ELEMENT_CUSTOMFIELD)
@XmlAccessorType(XmlAccessType.NONE)
public class CustomFieldConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_CUSTOMFIELD = "customField";

	public static final String FIELD_ALL_TYPES = "allTypes";


	/**
	 * Stays null until the getter runs, so a document read without an allTypes element writes none
	 * back unless a complete or adapt call has created it.
	 */
	@XmlElement(name = FIELD_ALL_TYPES)
	private FieldConfigParameter allTypesConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		getAllTypesConfigParameter().complete(defaultValue);
	}


	public void complete(CustomFieldConfigParameter defaultValue) {
		super.complete(defaultValue);
		// The getter on defaultValue also creates its child if missing, so the template is
		// modified as a side effect; an empty child then contributes only nulls.
		getAllTypesConfigParameter().complete(defaultValue.getAllTypesConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(CustomFieldConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getAllTypesConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAllTypesConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		boolean result = super.isDefault()
				&& (allTypesConfigParameter == null || allTypesConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getAllTypesConfigParameter() {
		if (allTypesConfigParameter == null) {
			allTypesConfigParameter = new FieldConfigParameter();
		}
		return allTypesConfigParameter;
	}

}

/*
 * Adds to the inherited field settings one child setting for whether customers may change the
 * configuration. Like the other parameter sections, it forwards complete, adapt and isDefault to
 * that child after the inherited part has run.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Section of the configuration itself: the inherited field settings plus whether customers may
 * change the configuration (labelled by ConfigLabel.AllowCustomerConfig_Label).
 */
@XmlRootElement(name = ConfigConfigParameter.ELEMENT_CONFIG)
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_CONFIG = "config";

	public static final String FIELD_ALLOW_CUSTOMER_CONFIG = "allowCustomerConfig";


	/**
	 * Null until its getter runs, so XML without the element leaves it null and isDefault treats
	 * it as default.
	 */
	@XmlElement(name = FIELD_ALLOW_CUSTOMER_CONFIG)
	private FieldConfigParameter allowCustomerConfigConfigParameter = null;


	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		// The getter creates the child, so completing always leaves it present.
		getAllowCustomerConfigConfigParameter().complete(defaultValue);
	}


	public void complete(ConfigConfigParameter defaultValue) {
		super.complete(defaultValue);
		// defaultValue must not be null; its getter also creates the child in it if missing.
		getAllowCustomerConfigConfigParameter().complete(defaultValue.getAllowCustomerConfigConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(ConfigConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		// Pairs this child with the admin's child; the admin object gains a child too if it had
		// none.
		getAllowCustomerConfigConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAllowCustomerConfigConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		boolean result = super.isDefault()
				&& (allowCustomerConfigConfigParameter == null || allowCustomerConfigConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getAllowCustomerConfigConfigParameter() {
		if (allowCustomerConfigConfigParameter == null) {
			allowCustomerConfigConfigParameter = new FieldConfigParameter();
		}
		return allowCustomerConfigConfigParameter;
	}

}

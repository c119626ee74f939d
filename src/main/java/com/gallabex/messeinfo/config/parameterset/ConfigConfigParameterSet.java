/*
 * Points its superclass at the config path below the global root and exposes the
 * allowCustomerConfig child as its own FieldConfigParameterSet.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Reads the global <code>config</code> section: whether customers may change the configuration.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_CONFIG = "/brirotra-config/config";
	public static final String XPATH_ALLOW_CUSTOMER_CONFIG = XPATH_CONFIG + "/allowCustomerConfig";


	/**
	 * Binds to an empty ConfigParameterSet, so every value is its default.
	 */
	public ConfigConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public ConfigConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passes true, the same flag GlobalPortalConfigParameterSet passes for a section that is
		// read only from the global document.
		super(XPATH_CONFIG, true, configParameterSet);
	}


	@XmlElement
	public FieldConfigParameterSet getAllowCustomerConfig() {
		// Looks the child up again on every call, using the global flag held by the superclass;
		// JAXB writes it under the allowCustomerConfig element named after the getter.
		return configParameterSet.getFieldConfigParameterSet(XPATH_ALLOW_CUSTOMER_CONFIG, global);
	}

}

/*
 * Exposes the event terminal section of the configuration as a field parameter set with two child
 * settings. Each is looked up on every call in the shared ConfigParameterSet by a path built under
 * XPATH_TERMINAL, using the inherited global field.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

// !!! Only these properties MUST BE PUBLIC:
// - @XmlAccessType.PROPERTY:    public get/set methods
// - @XmlAccessType.FIELD:       public fields

// all other properties should be private or non-public

@XmlAccessorType(XmlAccessType.NONE)
public class TerminalConfigParameterSet extends FieldConfigParameterSet {

	// Serial Version UID
	private static final long serialVersionUID = 1L;

	// XPath
	public static final String XPATH_TERMINAL = "/brirotra-config/event/terminal";
	/**
	 * Built from the base path, these resolve to
	 * "/brirotra-config/event/terminal/certificatePrint" and
	 * "/brirotra-config/event/terminal/selfCheckin".
	 */
	public static final String XPATH_CERTIFICATE_PRINT = XPATH_TERMINAL + "/certificatePrint";
	public static final String XPATH_SELF_CHECKIN = XPATH_TERMINAL + "/selfCheckin";

	public TerminalConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public TerminalConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_TERMINAL, false, configParameterSet);
	}

	@XmlElement
	public FieldConfigParameterSet getCertificatePrint() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_CERTIFICATE_PRINT, global);
	}


	/**
	 * JAXB takes the element name from this getter's property name, selfCheckIn, while the lookup
	 * uses the path ending in selfCheckin.
	 */
	@XmlElement
	public FieldConfigParameterSet getSelfCheckIn() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_SELF_CHECKIN, global);
	}

}

/*
 * Exposes the certificate section at a fixed XPath under the event configuration, with one nested
 * email setting looked up in the given ConfigParameterSet. Global is always false here.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CertificateConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;
	
	public static final String XPATH_CERTIFICATE = "/brirotra-config/event/certificate";
	public static final String XPATH_EMAIL = XPATH_CERTIFICATE + "/email";
	
	
	/**
	 * Creates its own empty ConfigParameterSet, so email lookups do not share data with any other
	 * set.
	 */
	public CertificateConfigParameterSet() {
		this(new ConfigParameterSet());
	}

	
	public CertificateConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_CERTIFICATE, false, configParameterSet);
	}

	
	/**
	 * Looked up on each call under the fixed email path, using the inherited global flag.
	 */
	@XmlElement
	public FieldConfigParameterSet getEmail() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_EMAIL, global);
	}

}

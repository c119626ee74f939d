/*
 * Extends the inherited field settings with one child setting for the certificate e-mail. Every
 * complete, adapt and isDefault call is passed on to that child after the inherited part has run.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Certificate section of an event: the inherited field settings plus the certificate e-mail.
 */
@XmlRootElement(name = CertificateConfigParameter.ELEMENT_CERTIFICATE)
@XmlAccessorType(XmlAccessType.NONE)
public class CertificateConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_CERTIFICATE = "certificate";

	public static final String FIELD_EMAIL = "email";


	/**
	 * Stays null until its getter runs; JAXB then writes no email element, and input without one
	 * leaves it null.
	 */
	@XmlElement(name = FIELD_EMAIL)
	private FieldConfigParameter emailConfigParameter = null;

	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		// The getter creates the child if needed, so after completing it always exists.
		getEmailConfigParameter().complete(defaultValue);
	}


	public void complete(CertificateConfigParameter defaultValue) {
		super.complete(defaultValue);
		// defaultValue must not be null, and its getter may create an empty child in it as a side
		// effect.
		getEmailConfigParameter().complete(defaultValue.getEmailConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(CertificateConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getEmailConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEmailConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Reads the field rather than the getter so that checking creates no child; a missing
		// child counts as default.
		boolean result = super.isDefault()
				&& (emailConfigParameter == null || emailConfigParameter.isDefault())
				;
		return result;
	}


	public FieldConfigParameter getEmailConfigParameter() {
		if (emailConfigParameter == null) {
			emailConfigParameter = new FieldConfigParameter();
		}
		return emailConfigParameter;
	}

}

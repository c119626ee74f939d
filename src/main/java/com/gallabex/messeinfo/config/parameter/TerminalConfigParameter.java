/*
 * Holds the terminal section of the configuration: its own field settings plus self-checkin and
 * certificate-print settings, each a nested field setting bound to a child element. complete and
 * adaptToAdminConfigParameter run on the inherited settings first and then on each child, using
 * the lazy getters so missing children are created. isDefault checks the fields without the
 * getters, treating an absent child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * <pre>
 * <b>terminal</b>
 *    <b>selfCheckin</b>
 *    <b>certificatePrint</b>
 * </pre>
 */
@XmlRootElement(name = TerminalConfigParameter.ELEMENT_TERMINAL)
@XmlAccessorType(XmlAccessType.NONE)
public class TerminalConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_TERMINAL = "terminal";

	public static final String FIELD_SELF_CHECKIN = "selfCheckin";
	public static final String FIELD_CERTIFICATE_PRINT = "certificatePrint";
	
	
	/**
	 * Null until unmarshalled or first requested through its getter. A null value makes isDefault
	 * skip this child.
	 */
	@XmlElement(name=FIELD_SELF_CHECKIN)
	private FieldConfigParameter selfCheckinConfigParameter = null;

	@XmlElement(name=FIELD_CERTIFICATE_PRINT)
	private FieldConfigParameter certificatePrintConfigParameter = null;


	/**
	 * After this call both children exist, because the getters create any that are missing before
	 * they are completed.
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		getSelfCheckinConfigParameter().complete(defaultValue);
		getCertificatePrintConfigParameter().complete(defaultValue);
	}


	/**
	 * Requires a non-null defaultValue. Calling its getters may add empty children to the defaults
	 * object.
	 */
	public void complete(TerminalConfigParameter defaultValue) {
		super.complete(defaultValue);
		getSelfCheckinConfigParameter().complete(defaultValue.getSelfCheckinConfigParameter());
		getCertificatePrintConfigParameter().complete(defaultValue.getCertificatePrintConfigParameter());
	}


	/**
	 * Pairs each child with the same-named child of adminConfigParameter. The inherited part is
	 * adapted before the children.
	 */
	public void adaptToAdminConfigParameter(TerminalConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getSelfCheckinConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSelfCheckinConfigParameter());
		getCertificatePrintConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCertificatePrintConfigParameter());
	}


	/**
	 * Uses the fields rather than the getters, so the check creates nothing. It is true only if
	 * the inherited check and every existing child are default.
	 */
	@Override
	protected boolean isDefault() {
		boolean result = super.isDefault()
				&& (selfCheckinConfigParameter == null || selfCheckinConfigParameter.isDefault() )
				&& (certificatePrintConfigParameter == null || certificatePrintConfigParameter.isDefault() )
				;
		return result;
	}


	/**
	 * Lazily creates and stores the child, so the result is never null and repeated calls return
	 * the same instance.
	 */
	public FieldConfigParameter getSelfCheckinConfigParameter() {
		if (selfCheckinConfigParameter == null) {
			selfCheckinConfigParameter = new FieldConfigParameter();
		}
		return selfCheckinConfigParameter;
	}


	public FieldConfigParameter getCertificatePrintConfigParameter() {
		if (certificatePrintConfigParameter == null) {
			certificatePrintConfigParameter = new FieldConfigParameter();
		}
		return certificatePrintConfigParameter;
	}

}

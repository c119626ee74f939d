/*
 * Wraps the lead policy XML of a programme point and checks during construction that the root
 * element is leadPolicy, so every instance that exists holds a leadPolicy root.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;

/**
 * The lead policy of a programme point, stored under the XML element "leadPolicy" like the
 * {@link com.gallabex.messeinfo.participant.certificate.CertificatePolicy}. The policy keeps its
 * container, so {@link #getLeadPolicyXML()} always shows the current XML.
 */
public class LeadPolicy extends XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ROOT_NAME = "leadPolicy";

	public static final String FIELD_LEAD_POLICY = "leadPolicy";


	/**
	 * Reads the policy from the XML. An empty container gets a new root element. XML whose root
	 * element is not "leadPolicy" is refused with an InvalidValuesException, and XML that is not
	 * well-formed throws IllegalArgumentException.
	 */
	public LeadPolicy(XMLContainer leadPolicyXML) throws InvalidValuesException {
		super(leadPolicyXML);

		String rootName = getRootElement().getName();
		// The root name is read only after super() has parsed the container. A mismatch is
		// reported under the field name leadPolicy, so it is shown like any other validation
		// error.
		if (!ROOT_NAME.equals(rootName)) {
			throw new InvalidValuesException(new InvalidValue(new I18NPattern(
				"The root element of a lead policy must be <" + ROOT_NAME + ">, not <" + rootName + ">."), FIELD_LEAD_POLICY));
		}
	}


	@Override
	public String getRootName() {
		return ROOT_NAME;
	}


	public XMLContainer getLeadPolicyXML() {
		return getXMLContainer();
	}

}

/*
 * Keeps report parameters inside an XML tree from XMLParameter, one parameter element per name,
 * with value and description attributes. Getters look an element up without creating it and return
 * null when the element or the attribute is missing. Setters create the element on first use and
 * remove the attribute when given null. The format and the user report key are stored as text and
 * converted on the way in and out.
 */
package com.gallabex.report.parameter;

import com.gallabex.report.od.DocumentFormat;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;

import org.jdom2.Element;

/**
 * The parameters of a report request, stored as XML: one child element per parameter, e.g.
 * <pre>
 * &lt;reportParameter&gt;
 *   &lt;parameter name="userReportPK" value="12"/&gt;
 *   &lt;parameter name="language" value="de" description="Sprache"/&gt;
 * &lt;/reportParameter&gt;
 * </pre>
 */
public class DefaultReportParameter extends XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Root element name that getRootName reports to XMLParameter.
	 */
	public static final String ROOT_NAME = "reportParameter";

	public static final String PARAMETER_ELEMENT = "parameter";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String VALUE_ATTRIBUTE = "value";
	public static final String DESCRIPTION_ATTRIBUTE = "description";

	public static final String LANGUAGE_PARAMETER = "language";
	public static final String FORMAT_PARAMETER = "format";
	public static final String USER_REPORT_PK_PARAMETER = "userReportPK";


	/**
	 * A new request without parameters.
	 */
	public DefaultReportParameter() {
		super();
	}


	/**
	 * The request stored in xmlRequest; changes are written to its document.
	 */
	public DefaultReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}


	@Override
	public String getRootName() {
		return ROOT_NAME;
	}


	public String getLanguage() {
		return getValue(LANGUAGE_PARAMETER);
	}


	public void setLanguage(String language) {
		setValue(LANGUAGE_PARAMETER, language);
	}


	/**
	 * @throws IllegalArgumentException if the stored format is no DocumentFormat
	 */
	public DocumentFormat getFormat() {
		// Stored as the enum constant's name and read with valueOf, which is case-sensitive: "PDF"
		// reads back, while "pdf" throws.
		String format = getValue(FORMAT_PARAMETER);
		return format == null ? null : DocumentFormat.valueOf(format);
	}


	public void setFormat(DocumentFormat format) {
		setValue(FORMAT_PARAMETER, format == null ? null : format.name());
	}


	public void setUserReportPK(Long id) {
		// Written as decimal text, so 12 becomes "12"; null removes the value attribute.
		setValue(USER_REPORT_PK_PARAMETER, id == null ? null : id.toString());
	}


	/**
	 * @return the description of the parameter or null
	 */
	public String getDescription(String parameterName) {
		Element parameter = getParameterElement(parameterName, false);
		return parameter == null ? null : parameter.getAttributeValue(DESCRIPTION_ATTRIBUTE);
	}


	/**
	 * Sets the description of the parameter (creating the parameter if needed); null removes it.
	 */
	public void setDescription(String parameterName, String description) {
		// The element is created even when description is null, so clearing the description of a
		// missing parameter leaves a parameter element with only its name.
		setAttribute(getParameterElement(parameterName, true), DESCRIPTION_ATTRIBUTE, description);
	}


	// **********************************************************************************************
	// *** Internal
	// **********************************************************************************************

	private String getValue(String parameterName) {
		Element parameter = getParameterElement(parameterName, false);
		return parameter == null ? null : parameter.getAttributeValue(VALUE_ATTRIBUTE);
	}


	private void setValue(String parameterName, String value) {
		setAttribute(getParameterElement(parameterName, true), VALUE_ATTRIBUTE, value);
	}


	private static void setAttribute(Element element, String name, String value) {
		if (value == null) {
			// Only the attribute goes; the parameter element and its other attributes stay.
			element.removeAttribute(name);
		}
		else {
			element.setAttribute(name, value);
		}
	}


	private Element getParameterElement(String parameterName, boolean create) {
		// Linear scan of the root's parameter children; when names are duplicated, the first one
		// wins.
		for (Element parameter : getRootElement().getChildren(PARAMETER_ELEMENT)) {
			// parameterName must not be null; elements without a name attribute never match.
			if (parameterName.equals(parameter.getAttributeValue(NAME_ATTRIBUTE))) {
				return parameter;
			}
		}
		if (!create) {
			return null;
		}
		// New parameters are appended after the existing ones.
		Element parameter = new Element(PARAMETER_ELEMENT);
		parameter.setAttribute(NAME_ATTRIBUTE, parameterName);
		getRootElement().addContent(parameter);
		return parameter;
	}

}

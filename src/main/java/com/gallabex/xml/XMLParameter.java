/*
 * Gives typed access to the attributes of one JDOM element inside an XMLContainer's document.
 * Construction either fetches or creates the root element through the container, or wraps a given
 * element. After that, getters read and setters write the element directly, so the container's
 * output follows with no further calls. All typed getters treat a blank value as absent, and each
 * setter writes a form its getter reads back. Equality, hash and toString use only the element's
 * compact XML, not the container.
 */
package com.gallabex.xml;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Base class of parameter objects that keep their values in the attributes of one JDOM element
 * (the root element of the parameter) inside an {@link XMLContainer}. Several parameters may share
 * one container, each wrapping its own element. Setting an attribute changes the container's
 * document, so the container's source always shows the current values.
 */
public class XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// **********************************************************************************************
	// *** Attribute names shared by the subclasses
	// **********************************************************************************************

	/** Name of the custom field a parameter depends on */
	public static final String CUSTOM_FIELD_NAME_ATTRIBUTE = "cfName";

	/** Operator comparing the custom field value with {@link #CUSTOM_FIELD_VALUE_ATTRIBUTE} */
	public static final String CUSTOM_FIELD_OPERATOR_ATTRIBUTE = "cfOperator";

	/** Value the custom field value is compared with */
	public static final String CUSTOM_FIELD_VALUE_ATTRIBUTE = "cfValue";

	/** Separates the ids in an id list attribute, e.g. "3,17,42" */
	private static final String LIST_SEPARATOR = ",";


	/**
	 * Protected so subclasses can reach the shared document; equals and hashCode ignore it.
	 */
	protected XMLContainer xmlContainer;

	/**
	 * The element every attribute call acts on. Nothing checks that it belongs to xmlContainer's
	 * document.
	 */
	private Element rootElement;


	// **********************************************************************************************
	// *** Constructors
	// **********************************************************************************************

	/**
	 * Creates a new container whose document has an empty root element named {@link #getRootName()}.
	 */
	protected XMLParameter() {
		// The new container is empty, so the delegated constructor always creates the root
		// element.
		this(new XMLContainer(null));
	}


	/**
	 * Wraps the root element of the container's document. For an empty container a root element
	 * named {@link #getRootName()} is created.
	 */
	protected XMLParameter(XMLContainer xmlContainer) {
		this.xmlContainer = xmlContainer;
		// getRootName runs before any subclass field initializer or constructor body, so an
		// override must not rely on subclass instance fields. An existing root element is wrapped
		// whatever its name. Invalid XML in the container throws IllegalArgumentException here.
		this.rootElement = xmlContainer.getOrCreateRootElement(getRootName());
	}


	/**
	 * Wraps an element of the container's document.
	 */
	protected XMLParameter(XMLContainer xmlContainer, Element element) {
		this.xmlContainer = xmlContainer;
		// The element is used as given. The container's output reflects changes to it only if it
		// is part of that container's document.
		this.rootElement = element;
	}


	// **********************************************************************************************
	// *** Root element
	// **********************************************************************************************

	/**
	 * The name of the root element created for a new parameter. By default the simple class name
	 * with a lower-case first letter, e.g. "rule" for a class Rule.
	 */
	public String getRootName() {
		String name = getClass().getSimpleName();
		// Example: class RulePart gives rulePart. An anonymous subclass has an empty simple name,
		// and charAt(0) then throws StringIndexOutOfBoundsException.
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}


	public Element getRootElement() {
		return rootElement;
	}


	public XMLContainer getXMLContainer() {
		return xmlContainer;
	}


	// **********************************************************************************************
	// *** Get attributes
	// **********************************************************************************************

	/**
	 * @return the attribute value or null if the root element has no such attribute
	 */
	public String getRootAttribute(String name) {
		// Unlike the typed getters, this returns the value untrimmed, and an empty value stays an
		// empty string.
		return rootElement.getAttributeValue(name);
	}


	/**
	 * @return true for "true", false for any other value (case-insensitive), defaultValue if the
	 * attribute is absent or blank
	 */
	public boolean getRootAttributeAsBoolean(String name, boolean defaultValue) {
		String value = getTrimmedRootAttribute(name);
		if (value == null) {
			return defaultValue;
		}
		// Trimmed and case-insensitive: " TRUE " gives true, while "yes" or "1" gives false.
		return Boolean.parseBoolean(value);
	}


	/**
	 * @return the value as Long or null if the attribute is absent or blank
	 * @throws NumberFormatException if the value is not a number
	 */
	public Long getRootAttributeAsLong(String name) {
		String value = getTrimmedRootAttribute(name);
		if (value == null) {
			return null;
		}
		// " 42 " gives 42. "4.2", or a value outside the long range, throws NumberFormatException.
		return Long.valueOf(value);
	}


	/**
	 * Reads a date written by {@link #setRootAttribute(String, Date)} (an ISO-8601 instant such as
	 * "2024-05-01T08:00:00Z"). A local date-time ("2024-05-01T10:00") or date ("2024-05-01") is
	 * taken in the default time zone.
	 *
	 * @return the date or null if the attribute is absent or blank
	 * @throws IllegalArgumentException if the value is not such a date
	 */
	public Date getRootAttributeAsDate(String name) {
		String value = getTrimmedRootAttribute(name);
		if (value == null) {
			return null;
		}
		try {
			// A value written by setRootAttribute(String, Date) always parses here, so the
			// fallbacks below only see values written some other way.
			return Date.from(Instant.parse(value));
		}
		catch (DateTimeParseException e) {
			// not an instant, try the local forms
		}
		try {
			// A 'T' after the first character selects the date-time form. A value with no 'T', or
			// with 'T' first, is tried as a plain date and rejected if that also fails.
			if (value.indexOf('T') > 0) {
				// Local forms depend on the reading JVM's default time zone, so the same text can
				// give different instants on differently configured systems.
				return Date.from(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant());
			}
			return Date.from(LocalDate.parse(value).atStartOfDay(ZoneId.systemDefault()).toInstant());
		}
		catch (DateTimeParseException e) {
			throw new IllegalArgumentException("Attribute " + name + " is not a date: " + value, e);
		}
	}


	private String getTrimmedRootAttribute(String name) {
		String value = rootElement.getAttributeValue(name);
		if (value != null) {
			// Trimming here gives all typed getters one rule: missing, empty and blank values are
			// treated alike.
			value = value.trim();
			if (value.isEmpty()) {
				value = null;
			}
		}
		return value;
	}


	// **********************************************************************************************
	// *** Set attributes
	// **********************************************************************************************

	/**
	 * Sets the attribute, or removes it if value is null.
	 */
	public void setRootAttribute(String name, String value) {
		if (value == null) {
			// Removing an attribute that is not there has no effect.
			rootElement.removeAttribute(name);
		}
		else {
			// JDOM replaces an existing attribute of the same name. It rejects names or characters
			// not allowed in XML with IllegalNameException or IllegalDataException. An empty
			// string is stored as is, but the typed getters read it as absent.
			rootElement.setAttribute(name, value);
		}
	}


	public void setRootAttribute(String name, boolean value) {
		// Always writes "true" or "false"; unlike the other setters, this one never removes the
		// attribute.
		setRootAttribute(name, String.valueOf(value));
	}


	/**
	 * Sets the attribute, or removes it if value is null.
	 */
	public void setRootAttribute(String name, Long value) {
		setRootAttribute(name, value == null ? null : value.toString());
	}


	/**
	 * Sets the attribute to the ISO-8601 instant of the date, or removes it if value is null.
	 */
	public void setRootAttribute(String name, Date value) {
		// Instant.toString writes UTC with a Z and keeps milliseconds, so getRootAttributeAsDate
		// reads the value back to the same millisecond on its first parse.
		setRootAttribute(name, value == null ? null : value.toInstant().toString());
	}


	/**
	 * Sets the attribute to the comma-separated ids, e.g. "3,17,42", or removes it if value is null.
	 */
	public void setRootAttribute(String name, List<Long> value) {
		if (value == null) {
			setRootAttribute(name, (String) null);
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (Long id : value) {
			// Every id writes at least one character, so a non-empty builder means an id was
			// already written.
			if (sb.length() > 0) {
				sb.append(LIST_SEPARATOR);
			}
			// A null element is appended as the four letters null.
			sb.append(id);
		}
		// An empty list writes an empty attribute instead of removing it; the typed getters treat
		// that as absent.
		setRootAttribute(name, sb.toString());
	}


	// **********************************************************************************************
	// *** Object
	// **********************************************************************************************

	/**
	 * Two parameters are equal if they are of the same class and their root elements have the same
	 * XML (name, attributes and content).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		XMLParameter other = (XMLParameter) obj;
		// Only the class and the root element's XML count, not the container, so parameters in
		// different containers can be equal. JDOM writes attributes in their stored order, so the
		// same values set in a different order compare unequal.
		return toXML(rootElement).equals(toXML(other.rootElement));
	}


	@Override
	public int hashCode() {
		// Follows equals but changes with every setter call, so a parameter inside a hash-based
		// collection must not be changed.
		return toXML(rootElement).hashCode();
	}


	@Override
	public String toString() {
		return toXML(rootElement);
	}


	private static String toXML(Element element) {
		if (element == null) {
			// A null element prints as the empty string, so equals, hashCode and toString also
			// work for a parameter built without an element.
			return "";
		}
		// The compact format drops indentation and line breaks between child elements, and
		// outputString of an element writes no XML declaration.
		return new XMLOutputter(Format.getCompactFormat()).outputString(element);
	}

}

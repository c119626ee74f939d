package com.gallabex.messeinfo.config.parameterset;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.XMLOutputter;
import org.jdom2.xpath.XPathExpression;
import org.jdom2.xpath.XPathFactory;

/**
 * This class essentially wraps the XML from the
 * <code>brirotra-config</code> structure.
 *
 * It therefore provides access to the globalXml and eventXml from Config
 *
 * It provides methods and classes to evaluate the XML.
 */
@XmlRootElement(name="configParameterSet")
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String XPATH = "/brirotra-config";



	/**
	 * Part of equals, hashCode and the XML attribute only; no lookup in this class reads it.
	 */
	private Long eventPK;


	/**
	 * Together with eventXml and eventPK, this is all the serialized state; documents, maps and
	 * child sets are rebuilt from it. A null string means that level has no configuration and
	 * lookups skip it.
	 */
	private String globalXml;

	private String eventXml;


	/**
	 * _globalDoc is not serialized, it is rebuilt lazily from globalXml.
	 */
	private transient Document _globalDoc;

	/**
	 * _eventDoc is not serialized, it is rebuilt lazily from eventXml.
	 */
	private transient Document _eventDoc;


	/**
	 * Map of the FieldConfigParameterSets for the global configuration
	 */
	private transient Map<String, FieldConfigParameterSet> _globalFieldConfigParameterMap;

	/**
	 * Map of the FieldConfigParameterSets for the event specific configuration
	 */
	private transient Map<String, FieldConfigParameterSet> _eventFieldConfigParameterMap;



	/**
	 * Each child set is created once per instance, on first getter call, and points back to this
	 * object. Being transient, they are recreated after deserialization.
	 */
	private transient ConfigConfigParameterSet configConfigParameterSet;

	private transient EventConfigParameterSet eventConfigParameterSet;

	private transient CountryConfigParameterSet countryConfigParameterSet;

	private transient InvoiceConfigParameterSet invoiceConfigParameterSet;

	private transient ProfileConfigParameterSet profileConfigParameterSet;

	private transient GlobalPortalConfigParameterSet portalConfigParameterSet;



	/**
	 * Pure JavaBean constructor
	 */
	public ConfigParameterSet() {
	}


	/**
	 * Create a ConfigParameterSet using the two given Config objects
	 *
	 * @param globalCustomerConfig
	 * @param eventCustomerConfig
	 * @throws JDOMException
	 */
	public ConfigParameterSet (
		Config globalCustomerConfig,
		Config eventCustomerConfig) throws JDOMException
	{
		// Either config may be null; its XML then stays null and every lookup treats that level as
		// absent.
		if (globalCustomerConfig != null) {
			this.globalXml = globalCustomerConfig.getConfigData();
		}
		if (eventCustomerConfig != null) {
			this.eventXml = eventCustomerConfig.getConfigData();
		}
	}


	/**
	 * Returns the Document for the global configuration,
	 * lazily creating it from {@link #globalXml} if not already done.
	 */
	private Document getGlobalDocument() {
		// The XML is parsed at most once. While globalXml is null this returns null on every call
		// and callers skip the global level.
		if ( _globalDoc == null && this.globalXml != null ) {
			_globalDoc = new XMLContainer(this.globalXml).getDocument();
		}
		return _globalDoc;
	}



	/**
	 * Returns the Document for the event specific configuration,
	 * lazily creating it from {@link #eventXml} if not already done.
	 */
	private Document getEventDocument() {
		if ( _eventDoc == null && this.eventXml != null ) {
			_eventDoc = new XMLContainer(this.eventXml).getDocument();
		}
		return _eventDoc;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses exactly the fields compared in equals; the cached documents, maps and child sets
		// are derived and left out.
		result = prime * result + ((eventPK == null) ? 0 : eventPK.hashCode());
		result = prime * result
				+ ((globalXml == null) ? 0 : globalXml.hashCode());
		result = prime * result
				+ ((eventXml == null) ? 0 : eventXml.hashCode());
		return result;
	}

	/**
	 * @see hashCode
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals a plain
		// ConfigParameterSet.
		if (getClass() != obj.getClass())
			return false;
		ConfigParameterSet other = (ConfigParameterSet) obj;
		if (eventPK == null) {
			if (other.eventPK != null)
				return false;
		} else if (!eventPK.equals(other.eventPK))
			return false;
		if (globalXml == null) {
			if (other.globalXml != null)
				return false;
		} else if (!globalXml.equals(other.globalXml))
			return false;
		if (eventXml == null) {
			if (other.eventXml != null)
				return false;
		} else if (!eventXml.equals(other.eventXml))
			return false;
		return true;
	}


	/**
	 * Returns, creating if necessary, lazily the map of the FieldConfigParameterSets from the GLOBAL
	 * configuration
	 */
	private Map<String, FieldConfigParameterSet> getGlobalFieldConfigParameterMap() {

		if ( _globalFieldConfigParameterMap == null ) {
			_globalFieldConfigParameterMap = new HashMap<String, FieldConfigParameterSet>();
		}
		return _globalFieldConfigParameterMap;
	}


	/**
	 * Returns, creating if necessary, lazily the map of the FieldConfigParameterSets from the EVENT specific
	 * configuration
	 */
	private Map<String, FieldConfigParameterSet> getEventFieldConfigParameterMap() {

		if ( _eventFieldConfigParameterMap == null ) {
			_eventFieldConfigParameterMap = new HashMap<String, FieldConfigParameterSet>();
		}
		return _eventFieldConfigParameterMap;
	}



	/**
	 *
	 * Returns a FieldConfigParameterSet, lazily creating if needed.
	 *
	 * @param xPath
	 * @param global
	 */
	public FieldConfigParameterSet getFieldConfigParameterSet(String xPath, boolean global ) {

		FieldConfigParameterSet fieldConfigParameterSet = null;

		// Global and event sets live in separate maps, so one xPath can have two distinct
		// instances, one per flag. Repeated calls with the same pair return the same instance.
		if (global) {

			fieldConfigParameterSet = getGlobalFieldConfigParameterMap().get(xPath);

			if (fieldConfigParameterSet == null) {
				fieldConfigParameterSet = new FieldConfigParameterSet(xPath, true,  this);
				getGlobalFieldConfigParameterMap().put(xPath, fieldConfigParameterSet);
			}
		}
		else {
			fieldConfigParameterSet = getEventFieldConfigParameterMap().get(xPath);

			if (fieldConfigParameterSet == null) {
				fieldConfigParameterSet = new FieldConfigParameterSet(xPath, false,  this);
				getEventFieldConfigParameterMap().put(xPath, fieldConfigParameterSet);
			}
		}
		return fieldConfigParameterSet;
	}




	@XmlAttribute
	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}




	/*
	 *
	 *                 Nodes, lazily created, starting below /brirotra-config
	 *
	 */



	@XmlElement
	public ConfigConfigParameterSet getConfig() {
		if (configConfigParameterSet == null) {
			configConfigParameterSet = new ConfigConfigParameterSet(this);
		}
		return configConfigParameterSet;
	}


	@XmlElement
	public FieldConfigParameterSet getProgramme() {
		// A global flag at /brirotra-config/programme. This is not the event-level
		// ProgrammeConfigParameterSet returned by EventConfigParameterSet.getProgramme.
		String xPath = "/brirotra-config/programme";
		return getFieldConfigParameterSet(xPath, true);
	}


	@XmlElement
	public FieldConfigParameterSet getHotel() {
		String xPath = "/brirotra-config/hotel";
		return getFieldConfigParameterSet(xPath, true);
	}



	@XmlElement
	public EventConfigParameterSet getEvent() {
		if (eventConfigParameterSet == null) {
			eventConfigParameterSet = new EventConfigParameterSet(this);
		}
		return eventConfigParameterSet;
	}


	@XmlElement
	public CountryConfigParameterSet getCountry() {
		if (countryConfigParameterSet == null) {
			countryConfigParameterSet = new CountryConfigParameterSet(this);
		}
		return countryConfigParameterSet;
	}


	@XmlElement
	public InvoiceConfigParameterSet getInvoiceDetails() {
		if (invoiceConfigParameterSet == null) {
			invoiceConfigParameterSet = new InvoiceConfigParameterSet(this);
		}
		return invoiceConfigParameterSet;
	}

	@XmlElement
	public ProfileConfigParameterSet getProfile() {
		if (profileConfigParameterSet == null) {
			profileConfigParameterSet = new ProfileConfigParameterSet(this);
		}
		return profileConfigParameterSet;
	}

	@XmlElement
	public GlobalPortalConfigParameterSet getPortal() {
		if (portalConfigParameterSet == null) {
			portalConfigParameterSet = new GlobalPortalConfigParameterSet(this);
		}
		return portalConfigParameterSet;
	}







	/**
	 *
	 * Determines if an attribute has a boolean value in an event specific configuration.
	 *
	 * If there is no such attribute in the event configuration, the global configuration is used.
	 * If there is also none in the global configuration, the given default value is returned.
	 *
	 * @param xPath
	 * @param defaultValue
	 */
	public boolean getBooleanInEventContext(String xPath, boolean defaultValue) {

		// Lookup order is event document, then global document, then defaultValue. Example: event
		// visible="false" and global visible="true" gives false. No event attribute and global
		// "false" gives false. Neither gives defaultValue.
		Boolean result = defaultValue;

		Boolean customerValue = null;

		if (getEventDocument() != null) {
			// A value that is present but unparsable yields null, so it falls through to the
			// global level as if it were missing.
			Boolean b = getBooleanAttribute(getEventDocument(), xPath);
			if (b != null) {
				customerValue = b.booleanValue();
			}
		}

		if (customerValue == null) {
			if (getGlobalDocument() != null) {
				Boolean b = getBooleanAttribute(getGlobalDocument(), xPath);
				if (b != null) {
					customerValue = b.booleanValue();
				}
			}
		}

		if (customerValue != null) {
			result = customerValue.booleanValue();
		}

		return result;
	}



	/**
	 *
	 * Determines if an attribute has a boolean value in the global configuration.
	 *
	 * If there is no such attribute in the global configuration , the given default value is returned.
	 *
	 * @param xPath
	 * @param defaultValue
	 */
	public boolean getBooleanInGlobalContext(String xPath, boolean defaultValue) {

		// The event document is never consulted here, even when one exists.
		Boolean result = null;

		if (getGlobalDocument() != null) {
			Boolean b = getBooleanAttribute(getGlobalDocument(), xPath);
			if (b != null) {
				result = b.booleanValue();
			}
		}

		if (result == null) {
			result = defaultValue;
		}

		return result;
	}



	/**
	 * Returns null when the document is null, the path matches nothing, or the value cannot be
	 * parsed. A parse failure is printed, not thrown.
	 */
	public static  Boolean getBooleanAttribute(Document document, String xPath) {

		Boolean booleanValue = null;

		Attribute attribute = getAttribute(document, xPath);

		if (attribute != null) {
			String attributeValue = attribute.getValue();
			if (attributeValue != null) {
				try {
					booleanValue = TypeHelper.toBoolean(attributeValue);
				}
				catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return booleanValue;
	}

	public static Attribute getAttribute(Document document, String xPath) {
		Attribute attribute = null;
		if (document != null) {
			// The expression is compiled on every call. Only the first match counts: if it is not
			// an Attribute, the result is null even when later matches are.
			XPathExpression<Object> xPathExpression = XPathFactory.instance().compile(xPath);
			List<Object> list = xPathExpression.evaluate(document);
			if (list != null && list.size() > 0) {
				Object o = list.get(0);
				if (o instanceof Attribute) {
					attribute = (Attribute)o;
				}
			}
		}
		return attribute;
	}

	public static Element getElement(Document document, String xPath) {
		Element element = null;
		if (document != null) {
			XPathExpression<Object> xPathExpression = XPathFactory.instance().compile(xPath);
			List<Object> list = xPathExpression.evaluate(document);
			if (list != null && list.size() > 0) {
				// As in getAttribute, only the first match is checked, and it must be an Element.
				Object o = list.get(0);
				if (o instanceof Element) {
					element = (Element)o;
				}
			}
		}
		return element;
	}



	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append(this.getClass().getName());
		sb.append(" [");

		sb.append("eventPK: ").append(this.eventPK);

		// Only the lengths are printed, never the XML content.
		if (this.globalXml != null) {
			sb.append(", globalXml.length: ").append(this.globalXml.length());
		}
		else {
			sb.append(", globalXml: null");
		}

		if (this.eventXml != null) {
			sb.append(", eventXml.length: ").append(this.eventXml.length());
		}
		else {
			sb.append(", eventXml: null");
		}

		sb.append("]");

		return sb.toString();
	}



	/**
	 * Appends docName, then either the serialized document framed by newlines or "null". Both
	 * branches end with a newline.
	 */
	public static void append(
		XMLOutputter xmlOutputter,
		StringBuilder sb,
		String docName,
		Document doc)
	{
		sb.append(docName);
		if (doc != null) {
			sb.append("\n");
			sb.append( xmlOutputter.outputString(doc) );
			sb.append("\n");
		}
		else {
			sb.append("null\n");
		}
	}


}

/*
 * Holds the top-level configuration tree, read from and written to XML under the root element
 * brirotra-config, with one child object per section. createFromXML parses a string or falls back
 * to an empty instance, and toXML writes the tree back. Every getter creates its section on first
 * access, so neither callers nor the bulk methods complete and adaptToAdminConfigParameter ever
 * meet a null section. Each bulk method forwards to the eight sections in one fixed order, pairing
 * each with the matching section of the argument tree.
 */
package com.gallabex.messeinfo.config.parameter;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement(name = ConfigParameter.ELEMENT_BRIROTRA_CONFIG)
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_BRIROTRA_CONFIG = "brirotra-config";
	
	/**
	 * Element names for callers to refer to; at this level programme and hotel are plain
	 * FieldConfigParameter entries, while EventConfigParameter maps the same names to its own
	 * ProgrammeConfigParameter and HotelConfigParameter types.
	 */
	public static final String FIELD_PROGRAMME = "programme";
	public static final String FIELD_HOTEL = "hotel";

	/**
	 * Each section stays null until its element appears in parsed XML or its getter is called; a
	 * null section is left out when the tree is marshalled.
	 */
	@XmlElement(name="config")
	private ConfigConfigParameter configConfigParameter;

	@XmlElement(name = FIELD_PROGRAMME)
	private FieldConfigParameter programmeConfigParameter;
	
	@XmlElement(name = FIELD_HOTEL)
	private FieldConfigParameter hotelConfigParameter;

	@XmlElement(name="event")
	private EventConfigParameter eventConfigParameter;

	@XmlElement(name="country")
	private CountryConfigParameter countryConfigParameter;

	@XmlElement(name="invoice")
	private InvoiceConfigParameter invoiceConfigParameter;

	@XmlElement(name="profile")
	private ProfileConfigParameter profileConfigParameter;

	@XmlElement(name="portal")
	private PortalConfigParameter portalConfigParameter;


	/**
	 * Private so that code outside the class obtains instances only through the two factories;
	 * JAXB can still call it reflectively while unmarshalling.
	 */
	private ConfigParameter() {
	}


	public static ConfigParameter createDefault() {
		return new ConfigParameter();
	}


	/**
	 * A null source gives the same empty tree as createDefault; any other string is handed to
	 * XmlHelper, and the declared ErrorMessageException can surface from there.
	 */
	public static ConfigParameter createFromXML(String source) throws ErrorMessageException {
		ConfigParameter configParameter;
		if (source != null) {
			configParameter = XmlHelper.createFromXML(source, ConfigParameter.class);
		}
		else {
			configParameter = createDefault();
		}
		return configParameter;
	}


	public String toXML() {
		String xml = XmlHelper.toXML(this, true);
		return xml;
	}


	/**
	 * Use this method only if values are admissible
	 */
	public void complete(boolean defaultValue) {
		// Going through the getters creates every missing section first, so after this call all
		// eight sections are non-null and appear in the output of toXML.
		getConfigConfigParameter().complete(defaultValue);
		getProgrammeConfigParameter().complete(defaultValue);
		getHotelConfigParameter().complete(defaultValue);
		getEventConfigParameter().complete(defaultValue);
		getCountryConfigParameter().complete(defaultValue);
		getInvoiceConfigParameter().complete(defaultValue);
		getProfileConfigParameter().complete(defaultValue);
		getPortalConfigParameter().complete(defaultValue);
	}
	
	
	/**
	 * Walks both trees section by section; the getters on defaultValue also create its missing
	 * sections, so the argument is changed too, and a null argument throws NullPointerException on
	 * the first line.
	 */
	public void complete(ConfigParameter defaultValue) {
		getConfigConfigParameter().complete(defaultValue.getConfigConfigParameter());
		getProgrammeConfigParameter().complete(defaultValue.getProgrammeConfigParameter());
		getHotelConfigParameter().complete(defaultValue.getHotelConfigParameter());
		getEventConfigParameter().complete(defaultValue.getEventConfigParameter());
		getCountryConfigParameter().complete(defaultValue.getCountryConfigParameter());
		getInvoiceConfigParameter().complete(defaultValue.getInvoiceConfigParameter());
		getProfileConfigParameter().complete(defaultValue.getProfileConfigParameter());
		getPortalConfigParameter().complete(defaultValue.getPortalConfigParameter());
	}
	
	
	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(ConfigParameter adminConfigParameter) {
		// Per the contract above, the admin tree should already be completed; each section decides
		// for itself whether to take the admin value, and sections missing on either side are
		// created before the call.
		getConfigConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getConfigConfigParameter());
		getProgrammeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeConfigParameter());
		getHotelConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelConfigParameter());
		getEventConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEventConfigParameter());
		getCountryConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCountryConfigParameter());
		getInvoiceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvoiceConfigParameter());
		getProfileConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileConfigParameter());
		getPortalConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPortalConfigParameter());
	}


	/**
	 * Pattern shared by every getter below: create on first access, store, and return the stored
	 * instance, so changes made through the result stay in this tree.
	 */
	public ConfigConfigParameter getConfigConfigParameter() {
		if (configConfigParameter == null) {
			configConfigParameter = new ConfigConfigParameter();
		}
		return configConfigParameter;
	}


	public FieldConfigParameter getProgrammeConfigParameter() {
		if (programmeConfigParameter == null) {
			programmeConfigParameter = new FieldConfigParameter();
		}
		return programmeConfigParameter;
	}
	
	
	public FieldConfigParameter getHotelConfigParameter() {
		if (hotelConfigParameter == null) {
			hotelConfigParameter = new FieldConfigParameter();
		}
		return hotelConfigParameter;
	}


	public EventConfigParameter getEventConfigParameter() {
		if (eventConfigParameter == null) {
			eventConfigParameter = new EventConfigParameter();
		}
		return eventConfigParameter;
	}


	public CountryConfigParameter getCountryConfigParameter() {
		if (countryConfigParameter == null) {
			countryConfigParameter = new CountryConfigParameter();
		}
		return countryConfigParameter;
	}


	public InvoiceConfigParameter getInvoiceConfigParameter() {
		if (invoiceConfigParameter == null) {
			invoiceConfigParameter = new InvoiceConfigParameter();
		}
		return invoiceConfigParameter;
	}


	public ProfileConfigParameter getProfileConfigParameter() {
		if (profileConfigParameter == null) {
			profileConfigParameter = new ProfileConfigParameter();
		}
		return profileConfigParameter;
	}
	
	
	public PortalConfigParameter getPortalConfigParameter() {
		if (portalConfigParameter == null) {
			portalConfigParameter = new PortalConfigParameter();
		}
		return portalConfigParameter;
	}

}

/*
 * Exposes the /brirotra-config/country node and its reverseCharge and vatRateEService children as
 * visible/required flags. Because the constructor sets global to true, these flags are read only
 * from the global configuration. Each child is fetched by path through the root's shared cache, so
 * repeated calls return the same instance.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CountryConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_COUNTRY = "/brirotra-config/country"; 
	public static final String XPATH_REVERSE_CHARGE = XPATH_COUNTRY + "/reverseCharge";
	public static final String XPATH_VAT_RATE_E_SERVICE = XPATH_COUNTRY + "/vatRateEService"; 
	
	
	
	/**
	 * No-arg form as JAXB expects; it binds to an empty root that has no XML, so every flag falls
	 * back to its default.
	 */
	public CountryConfigParameterSet() {
		this( new ConfigParameterSet() );
	}
	
	
	public CountryConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_COUNTRY, true, configParameterSet);
	}

	
	
	
	@XmlElement
	public FieldConfigParameterSet getReverseCharge() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_REVERSE_CHARGE, global);
	}
	
	
	@XmlElement
	public FieldConfigParameterSet getVatRateEService() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_VAT_RATE_E_SERVICE, global);
	}
	
	
}

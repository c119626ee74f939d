/*
 * Models the event-level hotel section at /brirotra-config/event/hotel in event context. Its
 * flags, and those of its five child nodes, come from the event document when it holds a parsable
 * attribute, else from the global document, else from the defaults visible true and required
 * false. The children are fetched from the root's shared per-path cache.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class HotelConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_HOTEL = "/brirotra-config/event/hotel"; 
	public static final String XPATH_ADDITIONAL_PRICE = XPATH_HOTEL + "/additionalPrice"; 
	public static final String XPATH_BOOK_SIZE = XPATH_HOTEL + "/bookSize"; 
	public static final String XPATH_PUBLIC_SIZE = XPATH_HOTEL + "/publicSize"; 
	public static final String XPATH_REMINDER = XPATH_HOTEL + "/reminder"; 
	public static final String XPATH_COST_COVERAGE = XPATH_HOTEL + "/costCoverage"; 



	/**
	 * Uses an empty root, so every flag here is a default.
	 */
	public HotelConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public HotelConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_HOTEL, false, configParameterSet);
	}



	@XmlElement
	public FieldConfigParameterSet getAdditionalPrice() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ADDITIONAL_PRICE, global);
	}

	@XmlElement
	public FieldConfigParameterSet getBookSize() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_BOOK_SIZE, global);
	}

	@XmlElement
	public FieldConfigParameterSet getPublicSize() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PUBLIC_SIZE, global);
	}

	@XmlElement
	public FieldConfigParameterSet getReminder() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_REMINDER, global);
	}

	@XmlElement
	public FieldConfigParameterSet getCostCoverage() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_COVERAGE, global);
	}

}

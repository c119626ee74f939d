/*
 * Holds the two preferred-payment-type fields, for programme bookings and hotel bookings, under a
 * base path in a ConfigParameterSet and exposes them to JAXB. The constructor derives both paths
 * once. Each getter looks its path up in the shared store on every call.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * PreferredPaymentTypeConfigParameterSet
 * ----------------------------------
 */
@XmlAccessorType(XmlAccessType.NONE)
public class PreferredPaymentTypeConfigParameterSet extends FieldConfigParameterSet {
	
	private static final long serialVersionUID = 1L;
	
	private String xPathProgrammeBooking;
	private String xPathHotelBooking;
	
	/**
	 * Builds over a new ConfigParameterSet of its own, not the participant's shared one.
	 */
	public PreferredPaymentTypeConfigParameterSet(String xPath) {
		this(xPath, new ConfigParameterSet());
	}
	
	/**
	 * Child paths are the base plus "/programmeBooking" or "/hotelBooking". From the participant
	 * set, this gives "/brirotra-config/event/participant/preferredPaymentType/hotelBooking".
	 * Global is always false here.
	 */
	public PreferredPaymentTypeConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		super(xPath, false, configParameterSet);
		
		xPathProgrammeBooking = xPath + "/programmeBooking";
		xPathHotelBooking = xPath + "/hotelBooking";
	}
	
	@XmlElement
	public FieldConfigParameterSet getProgrammeBooking(){
		return configParameterSet.getFieldConfigParameterSet(xPathProgrammeBooking, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getHotelBooking(){
		return configParameterSet.getFieldConfigParameterSet(xPathHotelBooking, global);
	}
	
}

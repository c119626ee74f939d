/*
 * Points its superclass at the portal path below EventConfigParameterSet.XPATH_EVENT.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * Reads the <code>portal</code> section of an event (EventConfigParameter's portal element); values come from the event document, then the global one, then the defaults.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class EventPortalConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	/**
	 * Built from the event root, so it follows that path if the event path changes.
	 */
	public static final String XPATH_PORTAL = EventConfigParameterSet.XPATH_EVENT + "/portal";


	/**
	 * Binds to an empty ConfigParameterSet, so every value is its default.
	 */
	public EventPortalConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public EventPortalConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passes false, unlike the global portal reader, which is what makes the event document
		// count before the global one.
		super(XPATH_PORTAL, false, configParameterSet);
	}

}

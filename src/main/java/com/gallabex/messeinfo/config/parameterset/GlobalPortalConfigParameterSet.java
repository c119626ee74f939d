/*
 * Points its superclass at the portal element directly below the global root.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * Reads the global <code>portal</code> section (ConfigParameter's portal element); only the global document is read.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class GlobalPortalConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	/**
	 * An absolute path at the root and not below the event element, so it does not clash with
	 * EventPortalConfigParameterSet.XPATH_PORTAL.
	 */
	public static final String XPATH_PORTAL = "/brirotra-config/portal";


	/**
	 * Binds to an empty ConfigParameterSet, so every value is its default.
	 */
	public GlobalPortalConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public GlobalPortalConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_PORTAL, true, configParameterSet);
	}

}

/*
 * Wraps a caller-chosen node as a visible/required flag and adds an allTypes child below it,
 * fetched through the root's shared per-path cache in the same context as the parent.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class CustomFieldConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	/**
	 * xPath to the allTypes FieldConfigParameterSet.
	 */
	private String xPathAllTypes;
	
	
	/**
	 * Defaults to event context on an empty root, so every flag resolves to its default.
	 */
	public CustomFieldConfigParameterSet(String xPath) {
		this(xPath, false, new ConfigParameterSet() );
	}
	
	
	public CustomFieldConfigParameterSet(String xPath, boolean global, ConfigParameterSet configParameterSet) {
		super(xPath, global, configParameterSet );
		// For example, xPath /brirotra-config/x gives /brirotra-config/x/allTypes, whose visible
		// flag is read at /brirotra-config/x/allTypes/@visible.
		this.xPathAllTypes =  xPath + "/allTypes";
	}

	
	
	
	@XmlElement
	public FieldConfigParameterSet getAllTypes() {
		return configParameterSet.getFieldConfigParameterSet(this.xPathAllTypes, global);
	}
	
	
}

/*
 * Gives typed access to the communication settings of a ConfigParameterSet: three numbered phone,
 * mobile, fax and email entries plus one web entry. The constructor derives each entry's XPath
 * from a single base path. Each getter looks up its entry in the inherited configParameterSet with
 * the inherited global flag, and JAXB marshals the results through those getters. Unlike
 * AddressConfigParameterSet, there is no number-based accessor, so each numbered entry is reached
 * through its own getter.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Only the annotated getters are bound. The path strings stay internal.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class CommunicationConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fixed at construction. Each is the base path followed by a slash and the entry name.
	 */
	private String xPathPhone1;
	private String xPathPhone2;
	private String xPathPhone3;
	
	private String xPathMobile1;
	private String xPathMobile2;
	private String xPathMobile3;
	
	private String xPathFax1;
	private String xPathFax2;
	private String xPathFax3;
	
	private String xPathEmail1;
	private String xPathEmail2;
	private String xPathEmail3;
	
	private String xPathWww;

	
	/**
	 * Uses global false and a new empty ConfigParameterSet, so settings read through this instance
	 * are kept apart from any other set.
	 */
	public CommunicationConfigParameterSet(String xPath) {
		this(xPath, false, new ConfigParameterSet());
	}

	
	public CommunicationConfigParameterSet(String xPath, boolean global, ConfigParameterSet configParameterSet) {
		super(xPath, global, configParameterSet);
		
		// A base path of "/x/communication" yields "/x/communication/phone1". Because paths are
		// built once, changing the base later would require a new instance.
		xPathPhone1 = xPath + "/phone1";
		xPathPhone2 = xPath + "/phone2";
		xPathPhone3 = xPath + "/phone3";
		
		xPathMobile1 = xPath + "/mobile1";
		xPathMobile2 = xPath + "/mobile2";
		xPathMobile3 = xPath + "/mobile3";
		
		xPathFax1 = xPath + "/fax1";
		xPathFax2 = xPath + "/fax2";
		xPathFax3 = xPath + "/fax3";
		
		xPathEmail1 = xPath + "/email1";
		xPathEmail2 = xPath + "/email2";
		xPathEmail3 = xPath + "/email3";
		xPathWww = xPath + "/www";
	}

	
	/**
	 * Delegates on every call without caching, so repeated calls reflect later changes to
	 * configParameterSet.
	 */
	@XmlElement
	public FieldConfigParameterSet getPhone1() {
		return configParameterSet.getFieldConfigParameterSet(xPathPhone1, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getPhone2() {
		return configParameterSet.getFieldConfigParameterSet(xPathPhone2, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getPhone3() {
		return configParameterSet.getFieldConfigParameterSet(xPathPhone3, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getMobile1() {
		return configParameterSet.getFieldConfigParameterSet(xPathMobile1, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getMobile2() {
		return configParameterSet.getFieldConfigParameterSet(xPathMobile2, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getMobile3() {
		return configParameterSet.getFieldConfigParameterSet(xPathMobile3, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getFax1() {
		return configParameterSet.getFieldConfigParameterSet(xPathFax1, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getFax2() {
		return configParameterSet.getFieldConfigParameterSet(xPathFax2, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getFax3() {
		return configParameterSet.getFieldConfigParameterSet(xPathFax3, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getEmail1() {
		return configParameterSet.getFieldConfigParameterSet(xPathEmail1, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getEmail2() {
		return configParameterSet.getFieldConfigParameterSet(xPathEmail2, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getEmail3() {
		return configParameterSet.getFieldConfigParameterSet(xPathEmail3, global);
	}

	
	/**
	 * Single web entry, unnumbered, unlike the other groups, which each have exactly three.
	 */
	@XmlElement
	public FieldConfigParameterSet getWww() {
		return configParameterSet.getFieldConfigParameterSet(xPathWww, global);
	}

}

/*
 * Gives typed access to the parts of an address held in a ConfigParameterSet, each found by an
 * XPath built from the base path given at construction. The constructor derives one path per part.
 * Each getter looks its part up in the inherited configParameterSet with the inherited global
 * flag, and JAXB marshals those results through the annotated getters. The same base path can be
 * reused under different parent paths, since all part paths hang off it.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * With XmlAccessType.NONE, only the getters marked XmlElement are marshalled. The path fields are
 * never written out.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class AddressConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Set once in the constructor and never changed. Each one holds the base path plus a fixed
	 * suffix.
	 */
	private String xPathAddress1;
	private String xPathAddress2;
	private String xPathAddress3;
	private String xPathAddress4;
	
	private String xPathAddressRole;
	private String xPathOrganisation;
	private String xPathDepartment;
	private String xPathAddressee;
	private String xPathFunction;
	private String xPathState;
	private String xPathLabel;

	
	/**
	 * Uses a new empty ConfigParameterSet and global false, so lookups go to a set that no other
	 * object shares.
	 */
	public AddressConfigParameterSet(String xPath) {
		this(xPath, false, new ConfigParameterSet());
	}

	
	public AddressConfigParameterSet(String xPath, boolean global, ConfigParameterSet configParameterSet) {
		super(xPath, global, configParameterSet);
		
		// A base path of "/a/b" gives "/a/b/address1". No separator is checked, so a base path
		// ending in "/" would produce a double slash.
		xPathAddress1 = xPath + "/address1";
		xPathAddress2 = xPath + "/address2";
		xPathAddress3 = xPath + "/address3";
		xPathAddress4 = xPath + "/address4";
		
		xPathAddressRole = xPath + "/addressRole";
		xPathOrganisation = xPath + "/organisation";
		xPathDepartment = xPath + "/department";
		xPathAddressee = xPath + "/addressee";
		xPathFunction = xPath + "/function";
		xPathState = xPath + "/state";
		xPathLabel = xPath + "/label";
	}

	
	/**
	 * Maps 1 to 4 onto the matching getter. Any other number, including 0 or 5, returns null
	 * instead of throwing.
	 */
	public FieldConfigParameterSet getAddress(int addressNumber) {
		switch (addressNumber) {
		case 1: return getAddress1();
		case 2: return getAddress2();
		case 3: return getAddress3();
		case 4: return getAddress4();
		default: return null;
		}
	}
	
	
	/**
	 * Resolved on every call rather than cached, so the result reflects the current content of
	 * configParameterSet.
	 */
	@XmlElement
	public FieldConfigParameterSet getAddress1() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddress1, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getAddress2() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddress2, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getAddress3() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddress3, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getAddress4() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddress4, global);
	}


	@XmlElement
	public FieldConfigParameterSet getAddressRole() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddressRole, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getOrganisation() {
		return configParameterSet.getFieldConfigParameterSet(xPathOrganisation, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getDepartment() {
		return configParameterSet.getFieldConfigParameterSet(xPathDepartment, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getAddressee() {
		return configParameterSet.getFieldConfigParameterSet(xPathAddressee, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getFunction() {
		return configParameterSet.getFieldConfigParameterSet(xPathFunction, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getState() {
		return configParameterSet.getFieldConfigParameterSet(xPathState, global);
	}

	
	@XmlElement
	public FieldConfigParameterSet getLabel() {
		return configParameterSet.getFieldConfigParameterSet(xPathLabel, global);
	}

}

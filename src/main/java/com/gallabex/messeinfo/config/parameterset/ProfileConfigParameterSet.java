package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

// !!! Only these properties MUST BE PUBLIC:
// - @XmlAccessType.PROPERTY:    public get/set methods
// - @XmlAccessType.FIELD:       public fields

// all other properties should be private or non-public

@XmlAccessorType(XmlAccessType.NONE)
public class ProfileConfigParameterSet extends PersonConfigParameterSet {

	// Serial Version UID
	private static final long serialVersionUID = 1L;

	// XPath
	public static final String XPATH_PROFILE = "/brirotra-config/profile";
	/**
	 * Child paths extend XPATH_PROFILE, so this one resolves to
	 * "/brirotra-config/profile/profileRelation". Renaming the base path moves every child path
	 * with it.
	 */
	public static final String XPATH_PROFILE_RELATION = XPATH_PROFILE + "/profileRelation";
	public static final String XPATH_PROFILE_ROLE = XPATH_PROFILE + "/profileRole";
	public static final String XPATH_PROFILE_STATE = XPATH_PROFILE + "/profileState";

	/**
	 * JAXB needs a no-argument constructor. This one works on a new, empty ConfigParameterSet.
	 */
	public ProfileConfigParameterSet() {
		this( new ConfigParameterSet() );
	}

	public ProfileConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passes true as the second argument, where the programme and terminal sets pass false.
		super(XPATH_PROFILE, true, configParameterSet);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileRelation() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_RELATION, global);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileRole() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_ROLE, global);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileState() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_STATE, global);
	}


	private CustomFieldConfigParameterSet customFieldConfigParameterSet;

	@XmlElement
	public CustomFieldConfigParameterSet getCustomField() {
		// Created on the first call and reused afterwards, unlike the other getters, which look up
		// their set on every call.
		if (customFieldConfigParameterSet == null) {
			customFieldConfigParameterSet = new CustomFieldConfigParameterSet(XPATH_PROFILE + "/customField", true,
				configParameterSet);
		}
		return customFieldConfigParameterSet;
	}

}

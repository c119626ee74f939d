/*
 * Exposes the event programme section of the configuration as a field parameter set whose child
 * settings are found by XPath. Each child getter asks the shared ConfigParameterSet for the
 * FieldConfigParameterSet at a path under XPATH_PROGRAMME and passes the inherited global field.
 * With access type NONE, JAXB binds only the getters marked @XmlElement. The no-argument
 * constructor wraps a fresh ConfigParameterSet, while the other shares the one it is given.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

// !!! Only these properties MUST BE PUBLIC:
// - @XmlAccessType.PROPERTY:    public get/set methods
// - @XmlAccessType.FIELD:       public fields

// all other properties should be private or non-public

@XmlAccessorType(XmlAccessType.NONE)
public class ProgrammeConfigParameterSet extends FieldConfigParameterSet {

	// Serial Version UID
	private static final long serialVersionUID = 1L;

	// XPath
	public static final String XPATH_PROGRAMME = "/brirotra-config/event/programme";
	/**
	 * Resolves to "/brirotra-config/event/programme/articleGroupForProgrammePoint".
	 */
	public static final String XPATH_ARTICLE_GROUP_FOR_PROGRAMME_POINT = XPATH_PROGRAMME + "/articleGroupForProgrammePoint";
	public static final String XPATH_ADDITIONAL_PRICE = XPATH_PROGRAMME + "/additionalPrice";
	public static final String XPATH_WAIT_LIST = XPATH_PROGRAMME + "/waitList";


	public ProgrammeConfigParameterSet() {
		this( new ConfigParameterSet() );
	}


	public ProgrammeConfigParameterSet(ConfigParameterSet configParameterSet) {
		// The second super argument is false, where the profile set passes true; the getters below
		// forward the inherited global field on every lookup.
		super(XPATH_PROGRAMME, false, configParameterSet);
	}

	/**
	 * No field caches the result, so each call does a fresh lookup in configParameterSet with the
	 * current global value.
	 */
	@XmlElement
	public FieldConfigParameterSet getArticleGroupForProgrammePoint() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ARTICLE_GROUP_FOR_PROGRAMME_POINT, global);
	}


	@XmlElement
	public FieldConfigParameterSet getAdditionalPrice() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ADDITIONAL_PRICE, global);
	}

	@XmlElement
	public FieldConfigParameterSet getWaitList() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_WAIT_LIST, global);
	}

}

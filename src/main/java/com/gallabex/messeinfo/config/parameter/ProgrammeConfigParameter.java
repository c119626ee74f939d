/*
 * Holds the programme section of the configuration, which carries its own field settings plus
 * three nested field settings bound by JAXB to child elements. complete and
 * adaptToAdminConfigParameter first apply the operation to the inherited settings and then to each
 * child in the same order. Reaching the children through the lazy getters means any missing child
 * is created first, so after either call all three children exist. isDefault reads the fields
 * directly, so checking whether the section is default never creates a child.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * <pre>
 * <b>programme</b>
 *    <b>articleGroupForProgrammePoint</b>
 *    <b>additionalPrice</b>
 *    <b>waitList</b>
 * </pre>
 */
@XmlRootElement(name = ProgrammeConfigParameter.ELEMENT_PROGRAMME)
@XmlAccessorType(XmlAccessType.NONE)
public class ProgrammeConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PROGRAMME = "programme";

	public static final String FIELD_ARTICLE_GROUP_FOR_PROGRAMME_POINT = "articleGroupForProgrammePoint";

	public static final String FIELD_ADDITIONAL_PRICE = "additionalPrice";
	
	public static final String FIELD_WAIT_LIST = "waitList";
	
	
	/**
	 * Stays null until JAXB reads the element or the getter creates it. XmlAccessType.NONE means
	 * only fields annotated like this one are bound.
	 */
	@XmlElement(name=FIELD_ARTICLE_GROUP_FOR_PROGRAMME_POINT)
	private FieldConfigParameter articleGroupForProgrammePointConfigParameter = null;

	@XmlElement(name=FIELD_ADDITIONAL_PRICE)
	private FieldConfigParameter additionalPriceConfigParameter = null;
	
	@XmlElement(name=FIELD_WAIT_LIST)
	private FieldConfigParameter waitListConfigParameter = null;


	/**
	 * Calls super first, then each child. Because the getters create absent children, a section
	 * read from XML without these elements ends up with all three children completed from the same
	 * flag.
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		getArticleGroupForProgrammePointConfigParameter().complete(defaultValue);
		getAdditionalPriceConfigParameter().complete(defaultValue);
		getWaitListConfigParameter().complete(defaultValue);
	}


	/**
	 * defaultValue must not be null. Its getters also run, so a defaults object that lacks a child
	 * gets an empty one created as a side effect.
	 */
	public void complete(ProgrammeConfigParameter defaultValue) {
		super.complete(defaultValue);
		getArticleGroupForProgrammePointConfigParameter().complete(defaultValue.getArticleGroupForProgrammePointConfigParameter());
		getAdditionalPriceConfigParameter().complete(defaultValue.getAdditionalPriceConfigParameter());
		getWaitListConfigParameter().complete(defaultValue.getWaitListConfigParameter());
	}

	
	/**
	 * Each child is adapted against the matching child of adminConfigParameter, which must not be
	 * null. Missing children on either side are created by the getters before the call.
	 */
	public void adaptToAdminConfigParameter(ProgrammeConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getArticleGroupForProgrammePointConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getArticleGroupForProgrammePointConfigParameter());
		getAdditionalPriceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAdditionalPriceConfigParameter());
		getWaitListConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getWaitListConfigParameter());
	}

	
	/**
	 * A null child counts as default, so a section that was never touched is default when its own
	 * settings are.
	 */
	@Override
	protected boolean isDefault() {
		boolean result =  super.isDefault()
				&& (articleGroupForProgrammePointConfigParameter == null || articleGroupForProgrammePointConfigParameter.isDefault() ) 
				&& (additionalPriceConfigParameter == null || additionalPriceConfigParameter.isDefault() ) 
				&& (waitListConfigParameter == null || waitListConfigParameter.isDefault() )
			;
		return result;
	}


	/**
	 * Never returns null. The child it creates is kept in the annotated field, so a later marshal
	 * writes it out.
	 */
	public FieldConfigParameter getArticleGroupForProgrammePointConfigParameter() {
		if (articleGroupForProgrammePointConfigParameter == null) {
			articleGroupForProgrammePointConfigParameter = new FieldConfigParameter();
		}
		return articleGroupForProgrammePointConfigParameter;
	}


	public FieldConfigParameter getAdditionalPriceConfigParameter() {
		if (additionalPriceConfigParameter == null) {
			additionalPriceConfigParameter = new FieldConfigParameter();
		}
		return additionalPriceConfigParameter;
	}


	public FieldConfigParameter getWaitListConfigParameter() {
		if (waitListConfigParameter == null) {
			waitListConfigParameter = new FieldConfigParameter();
		}
		return waitListConfigParameter;
	}

}

/*
 * Holds two tri-state flags, visible and required, in which null means unset; the subclasses nest
 * further instances and recurse through the same three operations. complete(boolean) fills every
 * unset flag with one constant, complete(FieldConfigParameter) copies unset flags from a template,
 * and adaptToAdminConfigParameter copies them from an admin instance. All three write only into
 * null slots, so a value that is already set always wins and a repeated call changes nothing.
 * isDefault reports whether neither flag is set.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

/**
 * Base of every section of the configuration tree: whether a field is visible and whether it is
 * required. A value that is not set (null) stands for the default and is left out of the XML; the
 * readers in the parameterset package then fall back to the global configuration or the default.
 */
@XmlRootElement(name = "field")
@XmlAccessorType(XmlAccessType.NONE)
public class FieldConfigParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ATTRIBUTE_VISIBLE = "visible";
	public static final String ATTRIBUTE_REQUIRED = "required";


	@XmlAttribute(name = ATTRIBUTE_VISIBLE)
	private Boolean visible;

	@XmlAttribute(name = ATTRIBUTE_REQUIRED)
	private Boolean required;


	public FieldConfigParameter() {
	}


	/**
	 * Use this method only if values are admissible: every value that is not set gets
	 * defaultValue.
	 */
	public void complete(boolean defaultValue) {
		if (visible == null) {
			visible = defaultValue;
		}
		if (required == null) {
			required = defaultValue;
		}
	}


	/**
	 * Every value that is not set is taken from defaultValue.
	 */
	public void complete(FieldConfigParameter defaultValue) {
		// If a flag of defaultValue is itself null, the slot here stays null, so completing from
		// an incomplete template can leave values unset; a null defaultValue throws
		// NullPointerException.
		if (visible == null) {
			visible = defaultValue.visible;
		}
		if (required == null) {
			required = defaultValue.required;
		}
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(FieldConfigParameter adminConfigParameter) {
		// Copies the same way as complete(FieldConfigParameter): visible=null, required=false
		// against an admin with visible=true, required=true gives visible=true, required=false.
		if (visible == null) {
			visible = adminConfigParameter.visible;
		}
		if (required == null) {
			required = adminConfigParameter.required;
		}
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	protected boolean isDefault() {
		return visible == null && required == null;
	}


	public Boolean getVisible() {
		return visible;
	}


	public void setVisible(Boolean visible) {
		this.visible = visible;
	}


	public Boolean getRequired() {
		return required;
	}


	public void setRequired(Boolean required) {
		this.required = required;
	}


	@Override
	public String toString() {
		return new StringBuilder(64)
		.append(this.getClass().getSimpleName()).append(" [")
		.append("visible=").append(visible).append(", ")
		.append("required=").append(required)
		.append("]")
		.toString();
	}

}

/*
 * Holds the visible and required flags of one configuration node and resolves them on each call by
 * asking the shared ConfigParameterSet with the node's path plus /@visible or /@required. With
 * global true, only the global document is read. Otherwise the event document is tried first and
 * the global one serves as fallback. An absent or unparsable attribute yields the default, visible
 * true or required false.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class FieldConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public final static boolean DEFAULT_VISIBLE = true;
	public final static boolean DEFAULT_REQUIRED = false;

	private final String xPathVisible;

	private final String xPathRequired;


	/**
	 * if true visible and required refer only to the global section of the brirotra_config
	 */
	protected boolean global = false;


	protected ConfigParameterSet configParameterSet;


	public FieldConfigParameterSet(String xPath, boolean global, ConfigParameterSet configParameterSet) {
		xPathVisible = xPath + "/@visible";
		xPathRequired = xPath + "/@required";
		this.global = global;
		this.configParameterSet = configParameterSet;

	}



	public boolean isGlobal() {
		return global;
	}


	public void setGlobal(boolean global) {
		this.global = global;
	}


	@XmlElement
	public boolean isVisible() {
		// No result is cached here: each call evaluates the XPath again, while the parsed
		// documents are kept by the root.
		if (global) {
			return configParameterSet.getBooleanInGlobalContext(xPathVisible, DEFAULT_VISIBLE);
		}
		else {
			return configParameterSet.getBooleanInEventContext(xPathVisible, DEFAULT_VISIBLE);
		}
	}

	@XmlElement
	public boolean isRequired() {
		if (global) {
			return configParameterSet.getBooleanInGlobalContext(xPathRequired, DEFAULT_REQUIRED);
		}
		else {
			return configParameterSet.getBooleanInEventContext(xPathRequired, DEFAULT_REQUIRED);
		}
	}



	@Override
	public String toString() {
		// Calls both flag getters, so printing triggers two XPath lookups against the root.
		StringBuilder sb = new StringBuilder(256);
		sb	.append(this.getClass().getSimpleName())
			.append(" [global=")
			.append(global)
			.append(", ")

			.append("required=")
			.append(isRequired())
			.append(", ")

		    .append("visible=")
		    .append(isVisible())

			.append("]");

		return sb.toString();
	}


}

/*
 * Presents a membership block of a shared ConfigParameterSet for JAXB marshalling. The constructor
 * derives four child paths (status, type, begin, end) from the base path once. Each annotated
 * getter looks up the FieldConfigParameterSet at one of those paths, passing the inherited global
 * flag.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * MembershipConfigParameterSet
 * ----------------------------------
 */
@XmlAccessorType(XmlAccessType.NONE)
public class MembershipConfigParameterSet extends FieldConfigParameterSet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built once in the constructor from the base path and never reassigned, so the base path
	 * cannot be moved after construction.
	 */
	private String xPathStatus;
	private String xPathType;
	private String xPathBegin;
	private String xPathEnd;
	
	/**
	 * Uses a new ConfigParameterSet, so an instance made this way is not linked to the
	 * participant's shared store.
	 */
	public MembershipConfigParameterSet(String xPath) {
		this(xPath, new ConfigParameterSet());
	}
	
	/**
	 * Child paths are the given path plus a suffix. From the participant set, status becomes
	 * "/brirotra-config/event/participant/membership/status". The global flag passed up is always
	 * false.
	 */
	public MembershipConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		super(xPath, false, configParameterSet);
		
		xPathStatus = xPath + "/status";
		xPathType = xPath + "/type";
		
		xPathBegin = xPath + "/begin";
		xPathEnd = xPath + "/end";
	}
	
	@XmlElement
	public FieldConfigParameterSet getStatus(){
		return configParameterSet.getFieldConfigParameterSet(xPathStatus, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getType(){
		return configParameterSet.getFieldConfigParameterSet(xPathType, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getBegin(){
		return configParameterSet.getFieldConfigParameterSet(xPathBegin, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getEnd(){
		return configParameterSet.getFieldConfigParameterSet(xPathEnd, global);
	}
	
}

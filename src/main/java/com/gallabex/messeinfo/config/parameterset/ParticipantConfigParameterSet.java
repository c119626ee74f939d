/*
 * Describes the participant section of an event configuration: the person fields inherited from
 * PersonConfigParameterSet plus participant-only fields, all under XPATH_PARTICIPANT. Flat fields
 * are looked up by fixed path in the shared ConfigParameterSet on every call. Membership,
 * preferred payment type and custom field are nested sets created on first access and then reused.
 * Every nested set receives the same ConfigParameterSet instance, so all of them read from one
 * store. Only @XmlElement getters are written by JAXB, since the access type is NONE.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * ParticipantConfigParameterSet
 * -------------
 * functions
 * - getters for setup data
 */
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantConfigParameterSet extends PersonConfigParameterSet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Base of all participant paths. The inherited person getters append to it too, so
	 * getFirstName reads "/brirotra-config/event/participant/firstName".
	 */
	public static final String XPATH_PARTICIPANT = "/brirotra-config/event/participant";
	
	public static final String XPATH_SIMPLE_CUSTOM_FIELD = XPATH_PARTICIPANT + "/simpleCustomField";
	public static final String XPATH_PHOTO = XPATH_PARTICIPANT + "/photo";
	public static final String XPATH_BADGE = XPATH_PARTICIPANT + "/badge";
	public static final String XPATH_LEAD = XPATH_PARTICIPANT + "/lead";
	public static final String XPATH_HISTORY = XPATH_PARTICIPANT + "/history";
	public static final String XPATH_PROOF_PROVIDED = XPATH_PARTICIPANT + "/proofProvided";
	public static final String XPATH_VIP = XPATH_PARTICIPANT + "/vip";
	public static final String XPATH_WWW_REGISTRATION = XPATH_PARTICIPANT + "/wwwRegistration";
	
	public static final String XPATH_PARTICIPANT_STATE = XPATH_PARTICIPANT + "/participantState";
	public static final String XPATH_REGISTER_DATE = XPATH_PARTICIPANT + "/registerDate";
	
	public static final String XPATH_PROGRAMME_NOTE_TIME = XPATH_PARTICIPANT + "/programmeNoteTime";
	public static final String XPATH_HOTEL_NOTE_TIME = XPATH_PARTICIPANT + "/hotelNoteTime";
	public static final String XPATH_CERTIFICATE_PRINT = XPATH_PARTICIPANT + "/certificatePrint";
	
	public static final String XPATH_ANONYM = XPATH_PARTICIPANT + "/anonym";
	
	public static final String XPATH_BUYER_REFERENCE = XPATH_PARTICIPANT + "/buyerReference";
	
	public static final String XPATH_PORTAL = XPATH_PARTICIPANT + "/portal";
	
	/**
	 * Each of these is created by its matching getter on first call and kept for later calls; it
	 * stays null until then.
	 */
	private MembershipConfigParameterSet membershipConfigParameterSet;
	private PreferredPaymentTypeConfigParameterSet preferredPaymentTypeConfigParameterSet;
	private CustomFieldConfigParameterSet customFieldConfigParameterSet;
	
	/**
	 * Creates its own new ConfigParameterSet rather than sharing an existing one.
	 */
	public ParticipantConfigParameterSet() {
		this(new ConfigParameterSet());
	}
	
	public ParticipantConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Global is false here, and the inherited person getters as well as the nested
		// communication and address sets use this same flag.
		super(XPATH_PARTICIPANT, false, configParameterSet);
	}
	
	@XmlElement
	public MembershipConfigParameterSet getMembership(){
		if(membershipConfigParameterSet == null){
			// Created on the first call with the shared store; later calls return the same object,
			// so its derived paths are fixed from that first use.
			membershipConfigParameterSet = new MembershipConfigParameterSet( XPATH_PARTICIPANT + "/membership" , configParameterSet);
		}
		return membershipConfigParameterSet;
	}
	
	@XmlElement
	public PreferredPaymentTypeConfigParameterSet getPreferredPaymentType(){
		if(preferredPaymentTypeConfigParameterSet == null){
			// Same lazy pattern; the payment type set passes false as its global flag itself,
			// whatever this set's flag is.
			preferredPaymentTypeConfigParameterSet = new PreferredPaymentTypeConfigParameterSet( XPATH_PARTICIPANT + "/preferredPaymentType" , configParameterSet);
		}
		return preferredPaymentTypeConfigParameterSet;
	}
	
	@XmlElement
	public CustomFieldConfigParameterSet getCustomField(){
		if(customFieldConfigParameterSet == null){
			// Unlike the other two nested sets, the custom field set takes the global flag as an
			// argument, given here as the literal false rather than this set's field.
			customFieldConfigParameterSet = new CustomFieldConfigParameterSet( XPATH_PARTICIPANT + "/customField", false, configParameterSet);
		}
		return customFieldConfigParameterSet;
	}
	
	@XmlElement
	public FieldConfigParameterSet getSimpleCustomField(){
		// simpleCustomField is a plain field lookup at its own path, separate from the nested
		// custom field set under /customField.
		return configParameterSet.getFieldConfigParameterSet(XPATH_SIMPLE_CUSTOM_FIELD, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPhoto(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PHOTO, global);
	}
	@XmlElement
	public FieldConfigParameterSet getBadge(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_BADGE, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getLead(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_LEAD, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getHistory(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_HISTORY, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getProofProvided(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROOF_PROVIDED, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getVIP(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_VIP, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getWWWRegistration(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_WWW_REGISTRATION, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getParticipantState(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PARTICIPANT_STATE, global);
	}

	@XmlElement
	public FieldConfigParameterSet getRegisterDate(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_REGISTER_DATE, global);
	}
	
	
	@XmlElement
	public FieldConfigParameterSet getProgrammeNoteTime(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROGRAMME_NOTE_TIME, global);
	}
	@XmlElement
	public FieldConfigParameterSet getHotelNoteTime(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_HOTEL_NOTE_TIME, global);
	}
	@XmlElement
	public FieldConfigParameterSet getCertificatePrint(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_CERTIFICATE_PRINT, global);
	}
	
	// ---------------- Anonym ------------------
	
	@XmlElement
	public FieldConfigParameterSet getAnonym(){
		// Like the flat getters above, this repeats the lookup on every call; none of the flat
		// results is cached.
		return configParameterSet.getFieldConfigParameterSet(XPATH_ANONYM, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getBuyerReference(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_BUYER_REFERENCE, global);
	}
	
	// ---------------- Portal ------------------
	
	@XmlElement
	public FieldConfigParameterSet getPortal(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PORTAL, global);
	}

}

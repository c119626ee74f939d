/*
 * Models the /brirotra-config/event node in event context: since the constructor passes global as
 * false, its flags and those of its plain children are looked up in the event document first, then
 * in the global one, then taken from the default. Plain children are FieldConfigParameterSet
 * objects fetched by path from the root's shared cache, so repeated calls with the same path and
 * flag return one object. Larger sub-sections have their own typed classes, created on first
 * access, held in this object's fields and built from the shared root rather than from this
 * object.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class EventConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_EVENT = "/brirotra-config/event"; 
	public static final String XPATH_EXTERNAL_ID = XPATH_EVENT + "/externalId";
	public static final String XPATH_GEO_DATA = XPATH_EVENT + "/geoData";
	public static final String XPATH_INVOICE = XPATH_EVENT + "/invoice";
	public static final String XPATH_REVERSE_CHARGE = XPATH_EVENT + "/reverseCharge";
	public static final String XPATH_VAT_RULES_FOR_E_SERVICES = XPATH_EVENT + "/vatRulesForEServices";
	public static final String XPATH_AUDIT_PROOF = XPATH_EVENT + "/auditProof";
	public static final String XPATH_FORM_EDITOR = XPATH_EVENT + "/formEditor";
	public static final String XPATH_LOCATION = XPATH_EVENT + "/location";
	public static final String XPATH_ONSITE_WORKFLOW = XPATH_EVENT + "/onsiteWorkflow";
	public static final String XPATH_APPLE_PASS = XPATH_EVENT + "/applePass";
	public static final String XPATH_GOOGLE_PASS = XPATH_EVENT + "/googlePass";
	public static final String XPATH_PUSH_SERVICE_SETTINGS = XPATH_EVENT + "/pushServiceSettings";
	public static final String XPATH_TERMINAL = XPATH_EVENT + "/terminal";
	public static final String XPATH_PARTICIPANT_WEB_TOKEN_CLAIMS = XPATH_EVENT + "/participantWebTokenClaims";
	
	
	
	
	/**
	 * Typed sub-sections are cached per instance; unlike the root's fields they are not transient,
	 * so they take part in Java serialization of this object.
	 */
	private ProgrammeConfigParameterSet programmeConfigParameterSet;

	private HotelConfigParameterSet hotelConfigParameterSet;
	
	private ParticipantConfigParameterSet participantConfigParameterSet;

	private TerminalConfigParameterSet terminalConfigParameterSet;
	
	private EventPortalConfigParameterSet portalConfigParameterSet;
	
	private CertificateConfigParameterSet certificateConfigParameterSet;
	
	
	/**
	 * No-arg form as JAXB expects; it binds to an empty root without XML, so all flags resolve to
	 * their defaults.
	 */
	public EventConfigParameterSet() {
		this( new ConfigParameterSet() );
	}
	
	
	/**
	 * Event context is fixed here, but setGlobal can switch it later; the child getters pass the
	 * current value, so after such a switch they would use the root's global cache and read only
	 * the global document.
	 */
	public EventConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_EVENT, false, configParameterSet);
	}

	
	
	@XmlElement
	public FieldConfigParameterSet getExternalId() {
		// A child's flags are read only at its own path, so a parent marked invisible does not by
		// itself make this child invisible.
		return configParameterSet.getFieldConfigParameterSet(XPATH_EXTERNAL_ID, global);
	} 
	
	
	@XmlElement
	public  FieldConfigParameterSet getGeoData() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_GEO_DATA, global);
	} 
	
	
	@XmlElement
	public FieldConfigParameterSet getInvoice() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_INVOICE, global);
	} 
	
	
	@XmlElement
	public FieldConfigParameterSet getReverseCharge() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_REVERSE_CHARGE, global);
	} 
	
	
	@XmlElement
	public FieldConfigParameterSet getVatRulesForEServices() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_VAT_RULES_FOR_E_SERVICES, global);
	}
	
	
	@XmlElement
	public FieldConfigParameterSet getAuditProof() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_AUDIT_PROOF, global);
	}

	@XmlElement
	public FieldConfigParameterSet getFormEditor() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_FORM_EDITOR, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getLocation() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_LOCATION, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getOnsiteWorkflow() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ONSITE_WORKFLOW, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getApplePass() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_APPLE_PASS, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getGooglePass() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_GOOGLE_PASS, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPushServiceSettings() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PUSH_SERVICE_SETTINGS, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getParticipantWebTokenClaims() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PARTICIPANT_WEB_TOKEN_CLAIMS, global);
	}

	
	@XmlElement
	public TerminalConfigParameterSet getTerminal() {
		if (terminalConfigParameterSet == null) {
			// Only the shared root is passed, so the terminal section's own constructor decides
			// its path and context; the first call fixes the instance for later calls.
			terminalConfigParameterSet = new TerminalConfigParameterSet(this.configParameterSet);
		}
		return terminalConfigParameterSet;
	}

	
	@XmlElement
	public EventPortalConfigParameterSet getPortal() {
		if (portalConfigParameterSet == null) {
			portalConfigParameterSet = new EventPortalConfigParameterSet(this.configParameterSet);
		}
		return portalConfigParameterSet;
	}
	
	
	@XmlElement
	public CertificateConfigParameterSet getCertificate() {
		if (certificateConfigParameterSet == null) {
			certificateConfigParameterSet = new CertificateConfigParameterSet(this.configParameterSet);
		}
		return certificateConfigParameterSet;
	}

	

 
	/**
	 * A different object from ConfigParameterSet.getProgramme(), which is a global flag at
	 * /brirotra-config/programme.
	 */
	@XmlElement
	public ProgrammeConfigParameterSet getProgramme() {
		// Cached like the other typed sections, and read at a different path from the root-level
		// programme flag, so setting one in the XML leaves the other unchanged.
		if (programmeConfigParameterSet == null) {
			programmeConfigParameterSet = new ProgrammeConfigParameterSet(this.configParameterSet);
		}
		return programmeConfigParameterSet;
	}


	/**
	 * This is /brirotra-config/event/hotel in event context. ConfigParameterSet.getHotel() is the
	 * global /brirotra-config/hotel.
	 */
	@XmlElement
	public HotelConfigParameterSet getHotel() {
		if (hotelConfigParameterSet == null) {
			hotelConfigParameterSet = new HotelConfigParameterSet(this.configParameterSet);
		}
		return hotelConfigParameterSet;
	}

	
	
	@XmlElement
	public ParticipantConfigParameterSet getParticipant() {
		if (participantConfigParameterSet == null) {
			// One instance per EventConfigParameterSet, and since the root also caches its
			// EventConfigParameterSet, one per root for as long as the root object lives.
			participantConfigParameterSet = new ParticipantConfigParameterSet(this.configParameterSet);
		}
		return participantConfigParameterSet;
	}



}

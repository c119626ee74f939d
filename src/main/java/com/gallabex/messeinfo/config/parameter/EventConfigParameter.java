/*
 * Describes the event section of the configuration: on top of the inherited field setting it holds
 * nineteen nested settings, thirteen of them plain FieldConfigParameter and six of their own
 * types. complete(boolean), complete(EventConfigParameter), adaptToAdminConfigParameter and
 * isDefault each handle the inherited part first and then the children in one shared order. A
 * child added later must therefore appear in all four, together with a getter that creates it on
 * demand. Getters grow the tree where children are missing, while isDefault reads the fields
 * directly, so checking never changes it.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "event")
@XmlAccessorType(XmlAccessType.NONE)
public class EventConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_EVENT = "event";

	/**
	 * Element names of the children; FIELD_INVOICE and FIELD_REVERSE_CHARGE here name plain
	 * settings inside the event, separate from the root-level invoice section and from the
	 * reverseCharge of CountryConfigParameter, even though the strings match.
	 */
	public static final String FIELD_EXTERNAL_ID = "externalId";
	public static final String FIELD_GEO_DATA = "geoData";
	public static final String FIELD_INVOICE = "invoice";
	public static final String FIELD_REVERSE_CHARGE = "reverseCharge";
	public static final String FIELD_VAT_RULES_FOR_E_SERVICES = "vatRulesForEServices";
	public static final String FIELD_AUDIT_PROOF = "auditProof";
	
	/**
	 * Only some children have a constant; programme, hotel, portal, certificate and participant
	 * use string literals in their annotations instead.
	 */
	public static final String FIELD_FORM_EDITOR = "formEditor";
	public static final String FIELD_LOCATION = "location";
	public static final String FIELD_ONSITE_WORKFLOW = "onsiteWorkflow";
	public static final String FIELD_APPLE_PASS = "applePass";
	public static final String FIELD_GOOGLE_PASS = "googlePass";
	public static final String FIELD_PUSH_SERVICE_SETTINGS = "pushServiceSettings";
	public static final String FIELD_TERMINAL = "terminal";

	public static final String FIELD_PARTICIPANT_WEB_TOKEN_CLAIMS = "participantWebTokenClaims";


	/**
	 * The explicit null initializers change nothing; like every other child, these stay null until
	 * parsed or first requested.
	 */
	@XmlElement(name = FIELD_EXTERNAL_ID)
	private FieldConfigParameter externalIdConfigParameter = null;

	@XmlElement(name = FIELD_GEO_DATA)
	private FieldConfigParameter geoDataConfigParameter = null;

	@XmlElement(name = FIELD_INVOICE)
	private FieldConfigParameter invoiceConfigParameter = null;

	@XmlElement(name = FIELD_REVERSE_CHARGE)
	private FieldConfigParameter reverseChargeConfigParameter = null;

	@XmlElement(name = FIELD_VAT_RULES_FOR_E_SERVICES)
	private FieldConfigParameter vatRulesForEServicesConfigParameter = null;
	
	@XmlElement(name = FIELD_AUDIT_PROOF)
	private FieldConfigParameter auditProofConfigParameter = null;

	/**
	 * Same element names as the programme and hotel sections of ConfigParameter, but typed
	 * ProgrammeConfigParameter and HotelConfigParameter here, so an event-level programme element
	 * is bound to the richer type.
	 */
	@XmlElement(name = "programme")
	private ProgrammeConfigParameter programmeConfigParameter;

	@XmlElement(name = "hotel")
	private HotelConfigParameter hotelConfigParameter;

	@XmlElement(name = FIELD_FORM_EDITOR)
	private FieldConfigParameter formEditorConfigParameter;

	@XmlElement(name = "portal")
	private PortalConfigParameter portalConfigParameter;

	@XmlElement(name = "certificate")
	private CertificateConfigParameter certificateConfigParameter;

	@XmlElement(name = FIELD_LOCATION)
	private FieldConfigParameter locationConfigParameter = null;

	/**
	 * onsiteWorkflow, applePass, googlePass and pushServiceSettings are plain settings and get
	 * nothing beyond the FieldConfigParameter handling.
	 */
	@XmlElement(name = FIELD_ONSITE_WORKFLOW)
	private FieldConfigParameter onsiteWorkflowConfigParameter;
	
	@XmlElement(name = FIELD_APPLE_PASS)
	private FieldConfigParameter applePassConfigParameter;

	@XmlElement(name = FIELD_GOOGLE_PASS)
	private FieldConfigParameter googlePassConfigParameter;

	@XmlElement(name = FIELD_PUSH_SERVICE_SETTINGS)
	private FieldConfigParameter pushServiceSettingsConfigParameter;

	@XmlElement(name = FIELD_TERMINAL)
	private TerminalConfigParameter terminalConfigParameter;

	@XmlElement(name = FIELD_PARTICIPANT_WEB_TOKEN_CLAIMS)
	private FieldConfigParameter participantWebTokenClaimsConfigParameter;

	@XmlElement(name = "participant")
	private ParticipantConfigParameter participantConfigParameter;


	/**
	 * Use this method only if values are admissible
	 */
	@Override
	public void complete(boolean defaultValue) {
		// Base fields first, then each child through its getter, so all nineteen are non-null
		// afterwards and are written when the tree is marshalled.
		super.complete(defaultValue);
		getExternalIdConfigParameter().complete(defaultValue);
		getGeoDataConfigParameter().complete(defaultValue);
		getInvoiceConfigParameter().complete(defaultValue);
		getReverseChargeConfigParameter().complete(defaultValue);
		getVatRulesForEServicesConfigParameter().complete(defaultValue);
		getAuditProofConfigParameter().complete(defaultValue);
		getProgrammeConfigParameter().complete(defaultValue);
		getHotelConfigParameter().complete(defaultValue);
		getFormEditorConfigParameter().complete(defaultValue);
		getPortalConfigParameter().complete(defaultValue);
		getCertificateConfigParameter().complete(defaultValue);
		getLocationConfigParameter().complete(defaultValue);
		getOnsiteWorkflowConfigParameter().complete(defaultValue);
		getApplePassConfigParameter().complete(defaultValue);
		getGooglePassConfigParameter().complete(defaultValue);
		getPushServiceSettingsConfigParameter().complete(defaultValue);
		getTerminalConfigParameter().complete(defaultValue);
		getParticipantWebTokenClaimsConfigParameter().complete(defaultValue);
		getParticipantConfigParameter().complete(defaultValue);
	}


	public void complete(EventConfigParameter defaultValue) {
		// Overload, not override: ConfigParameter.complete reaches it because both sides are typed
		// EventConfigParameter there. Children missing on either tree are created, so defaultValue
		// is changed as well, and a null defaultValue cannot get past the first child line.
		super.complete(defaultValue);
		getExternalIdConfigParameter().complete(defaultValue.getExternalIdConfigParameter());
		getGeoDataConfigParameter().complete(defaultValue.getGeoDataConfigParameter());
		getInvoiceConfigParameter().complete(defaultValue.getInvoiceConfigParameter());
		getReverseChargeConfigParameter().complete(defaultValue.getReverseChargeConfigParameter());
		getVatRulesForEServicesConfigParameter().complete(defaultValue.getVatRulesForEServicesConfigParameter());
		getAuditProofConfigParameter().complete(defaultValue.getAuditProofConfigParameter());
		getProgrammeConfigParameter().complete(defaultValue.getProgrammeConfigParameter());
		getHotelConfigParameter().complete(defaultValue.getHotelConfigParameter());
		getFormEditorConfigParameter().complete(defaultValue.getFormEditorConfigParameter());
		getPortalConfigParameter().complete(defaultValue.getPortalConfigParameter());
		getCertificateConfigParameter().complete(defaultValue.getCertificateConfigParameter());
		getLocationConfigParameter().complete(defaultValue.getLocationConfigParameter());
		getOnsiteWorkflowConfigParameter().complete(defaultValue.getOnsiteWorkflowConfigParameter());
		getApplePassConfigParameter().complete(defaultValue.getApplePassConfigParameter());
		getGooglePassConfigParameter().complete(defaultValue.getGooglePassConfigParameter());
		getPushServiceSettingsConfigParameter().complete(defaultValue.getPushServiceSettingsConfigParameter());
		getTerminalConfigParameter().complete(defaultValue.getTerminalConfigParameter());
		getParticipantWebTokenClaimsConfigParameter().complete(defaultValue.getParticipantWebTokenClaimsConfigParameter());
		getParticipantConfigParameter().complete(defaultValue.getParticipantConfigParameter());
	}


	/**
	 * If the value of this object is set to default, set the value of the adminConfigParameter.
	 * The adminConfigParameter has to be completed!
	 */
	public void adaptToAdminConfigParameter(EventConfigParameter adminConfigParameter) {
		// Pairs each child with the same-typed child of the admin tree in the shared order;
		// children missing on either side are created before being passed on, and a null admin
		// tree fails by the first child line.
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getExternalIdConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getExternalIdConfigParameter());
		getGeoDataConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGeoDataConfigParameter());
		getInvoiceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvoiceConfigParameter());
		getReverseChargeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getReverseChargeConfigParameter());
		getVatRulesForEServicesConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVatRulesForEServicesConfigParameter());
		getAuditProofConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAuditProofConfigParameter());
		getProgrammeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeConfigParameter());
		getHotelConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelConfigParameter());
		getFormEditorConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFormEditorConfigParameter());
		getPortalConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPortalConfigParameter());
		getCertificateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCertificateConfigParameter());
		getLocationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLocationConfigParameter());
		getOnsiteWorkflowConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getOnsiteWorkflowConfigParameter());
		getApplePassConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getApplePassConfigParameter());
		getGooglePassConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGooglePassConfigParameter());
		getPushServiceSettingsConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPushServiceSettingsConfigParameter());
		getTerminalConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getTerminalConfigParameter());
		getParticipantWebTokenClaimsConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getParticipantWebTokenClaimsConfigParameter());
		getParticipantConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getParticipantConfigParameter());
	}


	/**
	 * Returns true, if this ConfigParameter is set to default values
	 */
	@Override
	protected boolean isDefault() {
		// Null children count as default and are not created. The && chain runs left to right and
		// stops at the first non-default part; for example, if auditProof is not default, the
		// thirteen checks after it never run and the result is false.
		boolean result = 	   super.isDefault()
						&& (externalIdConfigParameter == null           || externalIdConfigParameter.isDefault()          )
						&& (geoDataConfigParameter == null               || geoDataConfigParameter.isDefault()              )
						&& (invoiceConfigParameter == null               || invoiceConfigParameter.isDefault()              )
						&& (reverseChargeConfigParameter == null         || reverseChargeConfigParameter.isDefault()        )
						&& (vatRulesForEServicesConfigParameter == null || vatRulesForEServicesConfigParameter.isDefault())
						&& (auditProofConfigParameter == null            || auditProofConfigParameter.isDefault()           )
						&& (programmeConfigParameter == null             || programmeConfigParameter.isDefault()            )
						&& (hotelConfigParameter == null                 || hotelConfigParameter.isDefault()                )
						&& (formEditorConfigParameter == null            || formEditorConfigParameter.isDefault()           )
						&& (portalConfigParameter == null                || portalConfigParameter.isDefault()               )
						&& (certificateConfigParameter == null           || certificateConfigParameter.isDefault()          )
						&& (locationConfigParameter == null              || locationConfigParameter.isDefault()             )
						&& (onsiteWorkflowConfigParameter == null        || onsiteWorkflowConfigParameter.isDefault()       )
						&& (applePassConfigParameter == null             || applePassConfigParameter.isDefault()            )
						&& (googlePassConfigParameter == null            || googlePassConfigParameter.isDefault()           )
						&& (pushServiceSettingsConfigParameter == null   || pushServiceSettingsConfigParameter.isDefault())
						&& (terminalConfigParameter == null              || terminalConfigParameter.isDefault()             )
						&& (participantWebTokenClaimsConfigParameter == null || participantWebTokenClaimsConfigParameter.isDefault()  )
						&& (participantConfigParameter == null           || participantConfigParameter.isDefault()          )
		;
		return result;
	}


	/**
	 * Every getter below follows one pattern: create the child on first access, store it, and
	 * return the stored instance, so edits made through the result stay in this event.
	 */
	public FieldConfigParameter getExternalIdConfigParameter() {
		if (externalIdConfigParameter == null) {
			externalIdConfigParameter = new FieldConfigParameter();
		}
		return externalIdConfigParameter;
	}


	public FieldConfigParameter getGeoDataConfigParameter() {
		if (geoDataConfigParameter == null) {
			geoDataConfigParameter = new FieldConfigParameter();
		}
		return geoDataConfigParameter;
	}


	public FieldConfigParameter getInvoiceConfigParameter() {
		if (invoiceConfigParameter == null) {
			invoiceConfigParameter = new FieldConfigParameter();
		}
		return invoiceConfigParameter;
	}


	public FieldConfigParameter getReverseChargeConfigParameter() {
		if (reverseChargeConfigParameter == null) {
			reverseChargeConfigParameter = new FieldConfigParameter();
		}
		return reverseChargeConfigParameter;
	}


	public FieldConfigParameter getVatRulesForEServicesConfigParameter() {
		if (vatRulesForEServicesConfigParameter == null) {
			vatRulesForEServicesConfigParameter = new FieldConfigParameter();
		}
		return vatRulesForEServicesConfigParameter;
	}


	public FieldConfigParameter getAuditProofConfigParameter() {
		if (auditProofConfigParameter == null) {
			auditProofConfigParameter = new FieldConfigParameter();
		}
		return auditProofConfigParameter;
	}


	/**
	 * Returns the specific type, which lets the bulk methods above pair it with a
	 * ProgrammeConfigParameter from the default or admin tree rather than a plain field setting.
	 */
	public ProgrammeConfigParameter getProgrammeConfigParameter() {
		if (programmeConfigParameter == null) {
			programmeConfigParameter = new ProgrammeConfigParameter();
		}
		return programmeConfigParameter;
	}
	
	
	/**
	 * Same as programme: the HotelConfigParameter type is kept so that completion and adaptation
	 * are called with matching types on both trees.
	 */
	public HotelConfigParameter getHotelConfigParameter() {
		if (hotelConfigParameter == null) {
			hotelConfigParameter = new HotelConfigParameter();
		}
		return hotelConfigParameter;
	}


	public FieldConfigParameter getFormEditorConfigParameter() {
		if (formEditorConfigParameter == null) {
			formEditorConfigParameter = new FieldConfigParameter();
		}
		return formEditorConfigParameter;
	}


	public PortalConfigParameter getPortalConfigParameter() {
		if (portalConfigParameter == null) {
			portalConfigParameter = new PortalConfigParameter();
		}
		return portalConfigParameter;
	}


	/**
	 * The certificate child is created only here or by parsing; it has no constant for its element
	 * name.
	 */
	public CertificateConfigParameter getCertificateConfigParameter() {
		if (certificateConfigParameter == null) {
			certificateConfigParameter = new CertificateConfigParameter();
		}
		return certificateConfigParameter;
	}


	public FieldConfigParameter getLocationConfigParameter() {
		if (locationConfigParameter == null) {
			locationConfigParameter = new FieldConfigParameter();
		}
		return locationConfigParameter;
	}


	public FieldConfigParameter getOnsiteWorkflowConfigParameter() {
		if (onsiteWorkflowConfigParameter == null) {
			onsiteWorkflowConfigParameter = new FieldConfigParameter();
		}
		return onsiteWorkflowConfigParameter;
	}


	public FieldConfigParameter getApplePassConfigParameter() {
		if (applePassConfigParameter == null) {
			applePassConfigParameter = new FieldConfigParameter();
		}
		return applePassConfigParameter;
	}


	public FieldConfigParameter getGooglePassConfigParameter() {
		if (googlePassConfigParameter == null) {
			googlePassConfigParameter = new FieldConfigParameter();
		}
		return googlePassConfigParameter;
	}


	public FieldConfigParameter getPushServiceSettingsConfigParameter() {
		if (pushServiceSettingsConfigParameter == null) {
			pushServiceSettingsConfigParameter = new FieldConfigParameter();
		}
		return pushServiceSettingsConfigParameter;
	}


	/**
	 * Created as TerminalConfigParameter, the type the terminal field declares, so the object the
	 * getter stores is also the one that is marshalled.
	 */
	public TerminalConfigParameter getTerminalConfigParameter() {
		if (terminalConfigParameter == null) {
			terminalConfigParameter = new TerminalConfigParameter(); 
		}
		return terminalConfigParameter;
	}


	/**
	 * Declared before participantWebTokenClaims here, but all four bulk methods handle participant
	 * last.
	 */
	public ParticipantConfigParameter getParticipantConfigParameter() {
		if (participantConfigParameter == null) {
			participantConfigParameter = new ParticipantConfigParameter();
		}
		return participantConfigParameter;
	}


	/**
	 * Like the other plain settings, the claims child exists only after parsing or this first
	 * call, which complete and adapt make on both trees.
	 */
	public FieldConfigParameter getParticipantWebTokenClaimsConfigParameter() {
		if (participantWebTokenClaimsConfigParameter == null) {
			participantWebTokenClaimsConfigParameter = new FieldConfigParameter();
		}
		return participantWebTokenClaimsConfigParameter;
	}

}

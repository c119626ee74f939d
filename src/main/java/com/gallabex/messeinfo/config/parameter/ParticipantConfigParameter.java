/*
 * Binds the XML element participant to a person field configuration that adds nineteen children:
 * sixteen plain FieldConfigParameter entries plus one CustomFieldConfigParameter, one
 * MembershipConfigParameter and one PreferredPaymentTypeConfigParameter. Both complete overloads
 * and adaptToAdminConfigParameter first run the inherited PersonConfigParameter step. They then
 * walk every child in one fixed order, pairing each with the matching child of the argument.
 * Getters create missing children on demand, so these walks leave all nineteen children non-null
 * on this object and on the argument. isDefault reads the fields directly and treats a missing
 * child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The config parameter for the participant field
 * 
 */
@XmlRootElement(name = ParticipantConfigParameter.ELEMENT_PARTICIPANT)
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantConfigParameter extends PersonConfigParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Root element name used when a participant configuration is marshalled or unmarshalled on its
	 * own.
	 */
	public static final String ELEMENT_PARTICIPANT = "participant";

	/**
	 * Element names of the sixteen plain children. customField, membership and
	 * preferredPaymentType are named by string literals in their annotations instead, so renaming
	 * one of those means editing the annotation itself.
	 */
	public static final String FIELD_SIMPLE_CUSTOM_FIELD = "simpleCustomField";
	public static final String FIELD_PHOTO = "photo";
	public static final String FIELD_BADGE = "badge";
	public static final String FIELD_LEAD = "lead";
	public static final String FIELD_HISTORY = "history";
	public static final String FIELD_PROOF_PROVIDED = "proofProvided";
	public static final String FIELD_VIP = "vip";
	public static final String FIELD_WWW_REGISTRATION = "wwwRegistration";
	public static final String FIELD_PARTICIPANT_STATE = "participantState";
	public static final String FIELD_REGISTER_DATE = "registerDate";
	public static final String FIELD_PROGRAMME_NOTE_TIME = "programmeNoteTime";
	public static final String FIELD_HOTEL_NOTE_TIME = "hotelNoteTime";
	public static final String FIELD_CERTIFICATE_PRINT = "certificatePrint";
	public static final String FIELD_ANONYM = "anonym";
	public static final String FIELD_BUYER_REFERENCE = "buyerReference";
	public static final String FIELD_PORTAL = "portal";

	/**
	 * Custom-field configuration under the element customField. It has no initializer but starts
	 * null like the other fields, and getCustomFieldConfigParameter creates it when first needed.
	 */
	@XmlElement(name = "customField")
	private CustomFieldConfigParameter customFieldConfigParameter;

	/**
	 * With XmlAccessType.NONE only annotated fields are bound. Each child stays null until it is
	 * parsed from XML or fetched through its getter, and JAXB omits the element on marshalling
	 * while the field is null.
	 */
	@XmlElement(name = FIELD_SIMPLE_CUSTOM_FIELD)
	private FieldConfigParameter simpleCustomFieldConfigParameter = null;

	@XmlElement(name = FIELD_PHOTO)
	private FieldConfigParameter photoConfigParameter = null;

	@XmlElement(name = FIELD_BADGE)
	private FieldConfigParameter badgeConfigParameter = null;

	@XmlElement(name = FIELD_LEAD)
	private FieldConfigParameter leadConfigParameter = null;

	@XmlElement(name = FIELD_HISTORY)
	private FieldConfigParameter historyConfigParameter = null;

	@XmlElement(name = FIELD_PROOF_PROVIDED)
	private FieldConfigParameter proofProvidedConfigParameter = null;

	@XmlElement(name = FIELD_VIP)
	private FieldConfigParameter vipConfigParameter = null;

	@XmlElement(name = FIELD_WWW_REGISTRATION)
	private FieldConfigParameter wwwRegistrationConfigParameter = null;

	@XmlElement(name = FIELD_PARTICIPANT_STATE)
	private FieldConfigParameter participantStateConfigParameter = null;

	@XmlElement(name = FIELD_REGISTER_DATE)
	private FieldConfigParameter registerDateConfigParameter = null;

	@XmlElement(name = FIELD_PROGRAMME_NOTE_TIME)
	private FieldConfigParameter programmeNoteTimeConfigParameter = null;

	@XmlElement(name = FIELD_HOTEL_NOTE_TIME)
	private FieldConfigParameter hotelNoteTimeConfigParameter = null;

	@XmlElement(name = FIELD_CERTIFICATE_PRINT)
	private FieldConfigParameter certificatePrintConfigParameter = null;

	@XmlElement(name = FIELD_ANONYM)
	private FieldConfigParameter anonymConfigParameter = null;

	@XmlElement(name = FIELD_BUYER_REFERENCE)
	private FieldConfigParameter buyerReferenceConfigParameter = null;

	@XmlElement(name = FIELD_PORTAL)
	private FieldConfigParameter portalConfigParameter = null;

	/**
	 * Uses its own parameter type but follows the same lazy creation and traversal as the plain
	 * children; it needs complete, adaptToAdminConfigParameter and isDefault, which all four
	 * traversal methods call.
	 */
	@XmlElement(name = "membership")
	private MembershipConfigParameter membershipConfigParameter;

	@XmlElement(name = "preferredPaymentType")
	private PreferredPaymentTypeConfigParameter preferredPaymentTypeConfigParameter = null;

	/**
	 * Fills in unset settings for the inherited person fields and then for every child. Each child
	 * is reached through its getter, so any child that was never parsed is created empty first and
	 * exists afterwards.
	 */
	@Override
	public void complete(boolean defaultValue)
	{
		super.complete(defaultValue);

		// All four traversal methods list the children in this same order. A child left out of one
		// of them is skipped by that operation only; for example, omitted here it would stay null
		// after complete and vanish from marshalled output.
		this.getCustomFieldConfigParameter().complete(defaultValue);

		this.getSimpleCustomFieldConfigParameter().complete(defaultValue);
		this.getPhotoConfigParameter().complete(defaultValue);
		this.getBadgeConfigParameter().complete(defaultValue);
		this.getLeadConfigParameter().complete(defaultValue);
		this.getHistoryConfigParameter().complete(defaultValue);
		this.getProofProvidedConfigParameter().complete(defaultValue);
		this.getVipConfigParameter().complete(defaultValue);
		this.getWwwRegistrationConfigParameter().complete(defaultValue);
		this.getParticipantStateConfigParameter().complete(defaultValue);
		this.getRegisterDateConfigParameter().complete(defaultValue);
		this.getProgrammeNoteTimeConfigParameter().complete(defaultValue);
		this.getHotelNoteTimeConfigParameter().complete(defaultValue);
		this.getCertificatePrintConfigParameter().complete(defaultValue);
		this.getAnonymConfigParameter().complete(defaultValue);
		this.getBuyerReferenceConfigParameter().complete(defaultValue);
		this.getPortalConfigParameter().complete(defaultValue);
		this.getMembershipConfigParameter().complete(defaultValue);
		this.getPreferredPaymentTypeConfigParameter().complete(defaultValue);
	}

	/**
	 * Overload rather than override: completes from a full participant default, pairing each child
	 * with the same child of defaultValue. defaultValue must not be null, since every line reads
	 * its children, and those reads create missing children on defaultValue as well.
	 */
	public void complete(ParticipantConfigParameter defaultValue)
	{
		super.complete(defaultValue);

		this.getCustomFieldConfigParameter().complete(defaultValue.getCustomFieldConfigParameter());

		this.getSimpleCustomFieldConfigParameter().complete(defaultValue.getSimpleCustomFieldConfigParameter());
		this.getPhotoConfigParameter().complete(defaultValue.getPhotoConfigParameter());
		this.getBadgeConfigParameter().complete(defaultValue.getBadgeConfigParameter());
		this.getLeadConfigParameter().complete(defaultValue.getLeadConfigParameter());
		this.getHistoryConfigParameter().complete(defaultValue.getHistoryConfigParameter());
		this.getProofProvidedConfigParameter().complete(defaultValue.getProofProvidedConfigParameter());
		this.getVipConfigParameter().complete(defaultValue.getVipConfigParameter());
		this.getWwwRegistrationConfigParameter().complete(defaultValue.getWwwRegistrationConfigParameter());
		this.getParticipantStateConfigParameter().complete(defaultValue.getParticipantStateConfigParameter());
		this.getRegisterDateConfigParameter().complete(defaultValue.getRegisterDateConfigParameter());
		this.getProgrammeNoteTimeConfigParameter().complete(defaultValue.getProgrammeNoteTimeConfigParameter());
		this.getHotelNoteTimeConfigParameter().complete(defaultValue.getHotelNoteTimeConfigParameter());
		this.getCertificatePrintConfigParameter().complete(defaultValue.getCertificatePrintConfigParameter());
		this.getAnonymConfigParameter().complete(defaultValue.getAnonymConfigParameter());
		this.getBuyerReferenceConfigParameter().complete(defaultValue.getBuyerReferenceConfigParameter());
		this.getPortalConfigParameter().complete(defaultValue.getPortalConfigParameter());
		this.getMembershipConfigParameter().complete(defaultValue.getMembershipConfigParameter());
		this.getPreferredPaymentTypeConfigParameter().complete(defaultValue.getPreferredPaymentTypeConfigParameter());
	}

	/**
	 * Applies the admin configuration: inherited person settings first, then each child against
	 * the admin child of the same name. Missing children are created on both this object and
	 * adminConfigParameter before the call reaches them.
	 */
	public void adaptToAdminConfigParameter(ParticipantConfigParameter adminConfigParameter)
	{
		super.adaptToAdminConfigParameter(adminConfigParameter);

		this.getCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomFieldConfigParameter());

		this.getSimpleCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSimpleCustomFieldConfigParameter());
		this.getPhotoConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPhotoConfigParameter());
		this.getBadgeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBadgeConfigParameter());
		this.getLeadConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLeadConfigParameter());
		this.getHistoryConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHistoryConfigParameter());
		this.getProofProvidedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProofProvidedConfigParameter());
		this.getVipConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVipConfigParameter());
		this.getWwwRegistrationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getWwwRegistrationConfigParameter());
		this.getParticipantStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getParticipantStateConfigParameter());
		this.getRegisterDateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getRegisterDateConfigParameter());
		this.getProgrammeNoteTimeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeNoteTimeConfigParameter());
		this.getHotelNoteTimeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelNoteTimeConfigParameter());
		this.getCertificatePrintConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCertificatePrintConfigParameter());
		this.getAnonymConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAnonymConfigParameter());
		this.getBuyerReferenceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBuyerReferenceConfigParameter());
		this.getPortalConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPortalConfigParameter());
		this.getMembershipConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMembershipConfigParameter());
		this.getPreferredPaymentTypeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPreferredPaymentTypeConfigParameter());
	}

	/**
	 * True only when the inherited check passes and every child is either null or itself default.
	 * Fields are read directly so that the check creates nothing. Example: only photo was parsed
	 * and its isDefault() is true, the rest are null, and super.isDefault() is true, so the result
	 * is true; a parsed vip whose isDefault() is false makes it false.
	 */
	@Override
	protected boolean isDefault()
	{
		// The trailing true only closes the chain so that every condition line can end with &&.
		boolean result = (
			super.isDefault() &&
			(this.customFieldConfigParameter == null || this.customFieldConfigParameter.isDefault()) &&
			(this.simpleCustomFieldConfigParameter == null || this.simpleCustomFieldConfigParameter.isDefault()) &&
			(this.photoConfigParameter == null || this.photoConfigParameter.isDefault()) &&
			(this.badgeConfigParameter == null || this.badgeConfigParameter.isDefault()) &&
			(this.leadConfigParameter == null || this.leadConfigParameter.isDefault()) &&
			(this.historyConfigParameter == null || this.historyConfigParameter.isDefault()) &&
			(this.proofProvidedConfigParameter == null || this.proofProvidedConfigParameter.isDefault()) &&
			(this.vipConfigParameter == null || this.vipConfigParameter.isDefault()) &&
			(this.wwwRegistrationConfigParameter == null || this.wwwRegistrationConfigParameter.isDefault()) &&
			(this.participantStateConfigParameter == null || this.participantStateConfigParameter.isDefault()) &&
			(this.registerDateConfigParameter == null || this.registerDateConfigParameter.isDefault()) &&
			(this.programmeNoteTimeConfigParameter == null || this.programmeNoteTimeConfigParameter.isDefault()) &&
			(this.hotelNoteTimeConfigParameter == null || this.hotelNoteTimeConfigParameter.isDefault()) &&
			(this.certificatePrintConfigParameter == null || this.certificatePrintConfigParameter.isDefault()) &&
			(this.anonymConfigParameter == null || this.anonymConfigParameter.isDefault()) &&
			(this.buyerReferenceConfigParameter == null || this.buyerReferenceConfigParameter.isDefault()) &&
			(this.portalConfigParameter == null || this.portalConfigParameter.isDefault()) &&
			(this.membershipConfigParameter == null || this.membershipConfigParameter.isDefault()) &&
			(this.preferredPaymentTypeConfigParameter == null || this.preferredPaymentTypeConfigParameter.isDefault()) &&
			true);
		return result;
	}

	/**
	 * Lazily creates an empty simple-custom-field child and keeps it, so the result is never null.
	 * After the first call the child counts in isDefault and is written on marshalling.
	 */
	public FieldConfigParameter  getSimpleCustomFieldConfigParameter()
	{
		if (this.simpleCustomFieldConfigParameter == null)
		{
			this.simpleCustomFieldConfigParameter = new FieldConfigParameter();
		}
		return this.simpleCustomFieldConfigParameter;
	}


	/**
	 * Same lazy pattern for the custom-field child, returning the CustomFieldConfigParameter type
	 * that complete, adaptToAdminConfigParameter and isDefault rely on.
	 */
	public CustomFieldConfigParameter getCustomFieldConfigParameter()
	{
		if (this.customFieldConfigParameter == null)
		{
			this.customFieldConfigParameter = new CustomFieldConfigParameter();
		}

		return this.customFieldConfigParameter;
	}

	public FieldConfigParameter getPhotoConfigParameter()
	{
		if (this.photoConfigParameter == null)
		{
			this.photoConfigParameter = new FieldConfigParameter();
		}
		return this.photoConfigParameter;
	}

	public FieldConfigParameter getBadgeConfigParameter()
	{
		if (this.badgeConfigParameter == null)
		{
			this.badgeConfigParameter = new FieldConfigParameter();
		}
		return this.badgeConfigParameter;
	}

	public FieldConfigParameter getLeadConfigParameter()
	{
		if (this.leadConfigParameter == null)
		{
			this.leadConfigParameter = new FieldConfigParameter();
		}
		return this.leadConfigParameter;
	}

	public FieldConfigParameter getHistoryConfigParameter()
	{
		if (this.historyConfigParameter == null)
		{
			this.historyConfigParameter = new FieldConfigParameter();
		}
		return this.historyConfigParameter;
	}

	public FieldConfigParameter getProofProvidedConfigParameter()
	{
		if (this.proofProvidedConfigParameter == null)
		{
			this.proofProvidedConfigParameter = new FieldConfigParameter();
		}
		return this.proofProvidedConfigParameter;
	}

	public FieldConfigParameter getVipConfigParameter()
	{
		if (this.vipConfigParameter == null)
		{
			this.vipConfigParameter = new FieldConfigParameter();
		}
		return this.vipConfigParameter;
	}

	public FieldConfigParameter getWwwRegistrationConfigParameter()
	{
		if (this.wwwRegistrationConfigParameter == null)
		{
			this.wwwRegistrationConfigParameter = new FieldConfigParameter();
		}
		return this.wwwRegistrationConfigParameter;
	}

	public FieldConfigParameter getParticipantStateConfigParameter()
	{
		if (this.participantStateConfigParameter == null)
		{
			this.participantStateConfigParameter = new FieldConfigParameter();
		}
		return this.participantStateConfigParameter;
	}

	public FieldConfigParameter getRegisterDateConfigParameter()
	{
		if (this.registerDateConfigParameter == null)
		{
			this.registerDateConfigParameter = new FieldConfigParameter();
		}
		return this.registerDateConfigParameter;
	}

	public FieldConfigParameter getProgrammeNoteTimeConfigParameter()
	{
		if (this.programmeNoteTimeConfigParameter == null)
		{
			this.programmeNoteTimeConfigParameter = new FieldConfigParameter();
		}
		return this.programmeNoteTimeConfigParameter;
	}

	public FieldConfigParameter getHotelNoteTimeConfigParameter()
	{
		if (this.hotelNoteTimeConfigParameter == null)
		{
			this.hotelNoteTimeConfigParameter = new FieldConfigParameter();
		}
		return this.hotelNoteTimeConfigParameter;
	}

	public FieldConfigParameter getCertificatePrintConfigParameter()
	{
		if (this.certificatePrintConfigParameter == null)
		{
			this.certificatePrintConfigParameter = new FieldConfigParameter();
		}
		return this.certificatePrintConfigParameter;
	}

	public FieldConfigParameter getAnonymConfigParameter()
	{
		if (this.anonymConfigParameter == null)
		{
			this.anonymConfigParameter = new FieldConfigParameter();
		}
		return this.anonymConfigParameter;
	}

	public FieldConfigParameter getBuyerReferenceConfigParameter()
	{
		if (this.buyerReferenceConfigParameter == null)
		{
			this.buyerReferenceConfigParameter = new FieldConfigParameter();
		}
		return this.buyerReferenceConfigParameter;
	}

	public FieldConfigParameter getPortalConfigParameter()
	{
		if (this.portalConfigParameter == null)
		{
			this.portalConfigParameter = new FieldConfigParameter();
		}
		// Last of the sixteen plain getters; each one creates its child once and returns the same
		// instance on later calls.
		return this.portalConfigParameter;
	}

	/**
	 * Creates the membership child on first access. Both complete overloads and
	 * adaptToAdminConfigParameter reach it only through this getter, so they never see null.
	 */
	public MembershipConfigParameter getMembershipConfigParameter()
	{
		if (this.membershipConfigParameter == null)
		{
			this.membershipConfigParameter = new MembershipConfigParameter();
		}

		return this.membershipConfigParameter;
	}

	/**
	 * Creates the preferred-payment-type child on first access. It is the last child in every
	 * traversal, so its settings are completed or adapted after all the others.
	 */
	public PreferredPaymentTypeConfigParameter getPreferredPaymentTypeConfigParameter()
	{
		if (this.preferredPaymentTypeConfigParameter == null)
		{
			this.preferredPaymentTypeConfigParameter = new PreferredPaymentTypeConfigParameter();
		}
		return this.preferredPaymentTypeConfigParameter;
	}
}

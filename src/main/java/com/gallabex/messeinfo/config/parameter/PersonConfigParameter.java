/*
 * Describes, as a JAXB-bound XML configuration tree, how each field of a person record is
 * configured. The class is itself a field configuration and holds one child configuration per
 * person attribute, plus a communication child and an address child of their own types. Children
 * start as null and are created empty by their getters on first access, so XML without an element
 * leaves that field null until some code walks the tree. complete(boolean),
 * complete(PersonConfigParameter) and adaptToAdminConfigParameter each run the superclass step
 * first and then reach every child in the same fixed order, pairing it with the same-named child
 * of the argument where there is one. isDefault reads the fields directly rather than through the
 * getters and treats a missing child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * Because it extends FieldConfigParameter, a person configuration carries the same per-field
 * settings as each child, and every method below handles those inherited settings through super
 * before it visits the children.
 */
public class PersonConfigParameter extends FieldConfigParameter {

	/**
	 * Serialization version tag that Java checks when an instance is deserialized; keeping it at 1
	 * keeps serialized instances readable as long as the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/* SubConfigs */

	public static final String FIELD_LANGUAGE = "language";

	public static final String FIELD_CUSTOMER_ACCOUNT_NUMBER = "customerAccountNumber";
	public static final String FIELD_TAX_ID = "taxId";
	public static final String FIELD_VAT_ID = "vatId";
	public static final String FIELD_VAT_REGISTERED_COMPANY = "vatRegisteredCompany";
	public static final String FIELD_BANK = "bank";
	public static final String FIELD_CREDIT_CARD = "creditCard";
	public static final String FIELD_NOTE = "note";
	public static final String FIELD_USER_NAME = "userName";
	public static final String FIELD_PASSWORD = "password";

	/**
	 * The name and title constants are public like the others, so other code can refer to the same
	 * element names without repeating the strings.
	 */
	public static final String FIELD_GENDER = "gender";
	public static final String FIELD_DEGREE = "degree";
	public static final String FIELD_NOBILITY = "nobility";
	public static final String FIELD_ADMIN_TITLE = "adminTitle";
	public static final String FIELD_FIRST_NAME = "firstName";
	public static final String FIELD_MIDDLE_NAME = "middleName";
	public static final String FIELD_NOBILITY_PREFIX = "nobilityPrefix";
	public static final String FIELD_MANDATE = "mandate";
	public static final String FIELD_FUNCTION = "function";
	public static final String FIELD_SALUTATION = "salutation";

	/**
	 * The order of the constants has no effect; binding goes by the annotation on each field, and
	 * processing order is set by the calls in the methods below.
	 */
	public static final String FIELD_INVITATION_CARD = "invitationCard";
	public static final String FIELD_DATE_OF_BIRTH = "dateOfBirth";
	public static final String FIELD_PLACE_OF_BIRTH = "placeOfBirth";
	/**
	 * XML element names are case-sensitive, so the element must be spelled passportID exactly; an
	 * element written as passportId would not bind to this child.
	 */
	public static final String FIELD_PASSPORT_ID = "passportID";
	public static final String FIELD_PRIVACY_ACCEPTED = "privacyAccepted";
	public static final String FIELD_PROMOTION = "promotion";
	public static final String FIELD_PROGRAMME_CONDITIONS_ACCEPTED = "programmeConditionsAccepted";
	public static final String FIELD_PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = "programmeCancelConditionsAccepted";
	public static final String FIELD_HOTEL_CONDITIONS_ACCEPTED = "hotelConditionsAccepted";
	public static final String FIELD_HOTEL_CANCEL_CONDITIONS_ACCEPTED = "hotelCancelConditionsAccepted";
	public static final String FIELD_CUSTOMER_NUMBER = "customerNumber";
	public static final String FIELD_CME_NUMBER = "cmeNumber";
	public static final String FIELD_NATIONALITY = "nationality";
	public static final String FIELD_SECOND_PERSON = "secondPerson";
	/**
	 * The annotation on correspondenceConfigParameter uses this constant as it stands; only its
	 * string value appears in the XML.
	 */
	public static final String FIELD_CORRENPONDENCE = "correspondence";
	public static final String FIELD_DOCUMENT = "document";

	/* Elements */

	@XmlElement(name = "communication")
	private CommunicationConfigParameter communicationConfigParameter;

	/**
	 * Lazily created child, as are all the others. It is null after construction and after
	 * unmarshalling when the element is absent. Its getter replaces null with a new
	 * FieldConfigParameter, while isDefault treats null as default.
	 */
	@XmlElement(name = FIELD_LANGUAGE)
	private FieldConfigParameter languageConfigParameter = null;

	/**
	 * The children from customerAccountNumber through note are visited right after language and
	 * before address in each of the three forwarding methods, which keep the same order of calls.
	 */
	@XmlElement(name = FIELD_CUSTOMER_ACCOUNT_NUMBER)
	private FieldConfigParameter customerAccountNumberConfigParameter = null;
	@XmlElement(name = FIELD_TAX_ID)
	private FieldConfigParameter taxIdConfigParameter = null;
	@XmlElement(name = FIELD_VAT_ID)
	private FieldConfigParameter vatIdConfigParameter = null;
	@XmlElement(name = FIELD_VAT_REGISTERED_COMPANY)
	private FieldConfigParameter vatRegisteredCompanyConfigParameter = null;
	@XmlElement(name = FIELD_BANK)
	private FieldConfigParameter bankConfigParameter = null;
	@XmlElement(name = FIELD_CREDIT_CARD)
	private FieldConfigParameter creditCardConfigParameter = null;
	@XmlElement(name = FIELD_NOTE)
	private FieldConfigParameter noteConfigParameter = null;

	/**
	 * Like communication, this child has its own type and a literal element name instead of a
	 * FIELD_ constant; the forwarding methods pair it with the AddressConfigParameter of the
	 * argument.
	 */
	@XmlElement(name = "address")
	private AddressConfigParameter addressConfigParameter = null;

	@XmlElement(name = FIELD_USER_NAME)
	private FieldConfigParameter userNameConfigParameter = null;
	@XmlElement(name = FIELD_PASSWORD)
	private FieldConfigParameter passwordConfigParameter = null;

	@XmlElement(name = FIELD_GENDER)
	private FieldConfigParameter genderConfigParameter = null;
	@XmlElement(name = FIELD_DEGREE)
	private FieldConfigParameter degreeConfigParameter = null;
	@XmlElement(name = FIELD_NOBILITY)
	private FieldConfigParameter nobilityConfigParameter = null;
	@XmlElement(name = FIELD_ADMIN_TITLE)
	private FieldConfigParameter adminTitleConfigParameter = null;
	@XmlElement(name = FIELD_FIRST_NAME)
	private FieldConfigParameter firstNameConfigParameter = null;
	@XmlElement(name = FIELD_MIDDLE_NAME)
	private FieldConfigParameter middleNameConfigParameter = null;
	@XmlElement(name = FIELD_NOBILITY_PREFIX)
	private FieldConfigParameter nobilityPrefixConfigParameter = null;
	@XmlElement(name = FIELD_MANDATE)
	private FieldConfigParameter mandateConfigParameter = null;
	@XmlElement(name = FIELD_FUNCTION)
	private FieldConfigParameter functionConfigParameter = null;
	@XmlElement(name = FIELD_SALUTATION)
	private FieldConfigParameter salutationConfigParameter = null;
	@XmlElement(name = FIELD_INVITATION_CARD)
	private FieldConfigParameter invitationCardConfigParameter = null;
	@XmlElement(name = FIELD_DATE_OF_BIRTH)
	private FieldConfigParameter dateOfBirthConfigParameter = null;
	@XmlElement(name =  FIELD_PLACE_OF_BIRTH)
	private FieldConfigParameter placeOfBirthConfigParameter = null;
	@XmlElement(name = FIELD_PASSPORT_ID)
	private FieldConfigParameter passportIDConfigParameter = null;
	/**
	 * Each consent condition is its own child configuration, so each can be configured, completed
	 * and checked for defaults separately from the others.
	 */
	@XmlElement(name = FIELD_PRIVACY_ACCEPTED)
	private FieldConfigParameter privacyAcceptedConfigParameter = null;
	@XmlElement(name = FIELD_PROGRAMME_CONDITIONS_ACCEPTED)
	private FieldConfigParameter programmeConditionsAcceptedConfigParameter = null;
	@XmlElement(name = FIELD_PROGRAMME_CANCEL_CONDITIONS_ACCEPTED)
	private FieldConfigParameter programmeCancelConditionsAcceptedConfigParameter = null;
	@XmlElement(name = FIELD_HOTEL_CONDITIONS_ACCEPTED)
	private FieldConfigParameter hotelConditionsAcceptedConfigParameter = null;
	@XmlElement(name = FIELD_HOTEL_CANCEL_CONDITIONS_ACCEPTED)
	private FieldConfigParameter hotelCancelConditionsAcceptedConfigParameter = null;
	@XmlElement(name = FIELD_PROMOTION)
	private FieldConfigParameter promotionConfigParameter = null;
    @XmlElement(name = FIELD_CUSTOMER_NUMBER)
    private FieldConfigParameter customerNumberConfigParameter = null;
    @XmlElement(name =  FIELD_CME_NUMBER)
    private FieldConfigParameter cmeNumberConfigParameter = null;
	@XmlElement(name = FIELD_NATIONALITY)
	private FieldConfigParameter nationalityConfigParameter = null;
	@XmlElement(name = FIELD_SECOND_PERSON)
	private FieldConfigParameter secondPersonConfigParameter = null;
	@XmlElement(name = FIELD_CORRENPONDENCE)
	private FieldConfigParameter correspondenceConfigParameter = null;
	@XmlElement(name = FIELD_DOCUMENT)
	private FieldConfigParameter documentConfigParameter = null;

	/**
	 * Fills in this configuration, and every child with the same flag. Each child is reached
	 * through its getter, so a null child is first created empty and then completed. Example: on a
	 * freshly constructed instance, all children are created and each is completed with
	 * defaultValue, so afterwards no child field is null and each one will be marshalled.
	 */
	@Override
	public void complete(boolean defaultValue) {
		// The superclass step runs first, so this object's own settings are completed before any
		// child's.
		super.complete(defaultValue);
		// Each call goes through the getter rather than the field; using the field directly would
		// throw NullPointerException for any child absent from the loaded XML.
		getCommunicationConfigParameter().complete(defaultValue);
		getLanguageConfigParameter().complete(defaultValue);
		getCustomerAccountNumberConfigParameter().complete(defaultValue);
		getTaxIdConfigParameter().complete(defaultValue);
		getVatIdConfigParameter().complete(defaultValue);
		getVatRegisteredCompanyConfigParameter().complete(defaultValue);
		getBankConfigParameter().complete(defaultValue);
		getCreditCardConfigParameter().complete(defaultValue);
		getNoteConfigParameter().complete(defaultValue);
		// The address child has its own type but receives the same flag and is completed in the
		// same way as the FieldConfigParameter children.
		getAddressConfigParameter().complete(defaultValue);
		getUserNameConfigParameter().complete(defaultValue);
		getPasswordConfigParameter().complete(defaultValue);
		getGenderConfigParameter().complete(defaultValue);
		getDegreeConfigParameter().complete(defaultValue);
		getNobilityConfigParameter().complete(defaultValue);
		getAdminTitleConfigParameter().complete(defaultValue);
		getFirstNameConfigParameter().complete(defaultValue);
		getMiddleNameConfigParameter().complete(defaultValue);
		getNobilityPrefixConfigParameter().complete(defaultValue);
		getMandateConfigParameter().complete(defaultValue);
		getFunctionConfigParameter().complete(defaultValue);
		getSalutationConfigParameter().complete(defaultValue);
		getInvitationCardConfigParameter().complete(defaultValue);
		getDateOfBirthConfigParameter().complete(defaultValue);
		getPlaceOfBirthConfigParameter().complete(defaultValue);
		getPassportIDConfigParameter().complete(defaultValue);
		getPrivacyAcceptedConfigParameter().complete(defaultValue);
		getProgrammeConditionsAcceptedConfigParameter().complete(defaultValue);
		getProgrammeCancelConditionsAcceptedConfigParameter().complete(defaultValue);
		getHotelConditionsAcceptedConfigParameter().complete(defaultValue);
		getHotelCancelConditionsAcceptedConfigParameter().complete(defaultValue);
		getPromotionConfigParameter().complete(defaultValue);
		getCustomerNumberConfigParameter().complete(defaultValue);
		getCmeNumberConfigParameter().complete(defaultValue);
		getNationalityConfigParameter().complete(defaultValue);
		getSecondPersonConfigParameter().complete(defaultValue);
		getCorrespondenceConfigParameter().complete(defaultValue);
		// Last child. A new child field needs a matching line here, in the other complete
		// overload, in adaptToAdminConfigParameter and in isDefault, or it is silently skipped by
		// that method.
		getDocumentConfigParameter().complete(defaultValue);
	}

	/**
	 * Completes this configuration from another person configuration used as a template: each
	 * child here is completed with the same-named child of defaultValue. A call whose argument is
	 * statically typed FieldConfigParameter cannot reach this method, so such a call does not
	 * visit these children.
	 */
	public void complete(PersonConfigParameter defaultValue) {
		// defaultValue must not be null, since each line below also calls one of its getters.
		// Those getters create any missing child inside defaultValue, so the template object gains
		// empty children as a side effect of this call.
		super.complete(defaultValue);
		// The child order matches complete(boolean); a child missing from the template is created
		// empty there and passed in as the template for the matching child here.
		getCommunicationConfigParameter().complete(defaultValue.getCommunicationConfigParameter());
		getLanguageConfigParameter().complete(defaultValue.getLanguageConfigParameter());
		getCustomerAccountNumberConfigParameter().complete(defaultValue.getCustomerAccountNumberConfigParameter());
		getTaxIdConfigParameter().complete(defaultValue.getTaxIdConfigParameter());
		getVatIdConfigParameter().complete(defaultValue.getVatIdConfigParameter());
		getVatRegisteredCompanyConfigParameter().complete(defaultValue.getVatRegisteredCompanyConfigParameter());
		getBankConfigParameter().complete(defaultValue.getBankConfigParameter());
		getCreditCardConfigParameter().complete(defaultValue.getCreditCardConfigParameter());
		getNoteConfigParameter().complete(defaultValue.getNoteConfigParameter());
		getAddressConfigParameter().complete(defaultValue.getAddressConfigParameter());
		getUserNameConfigParameter().complete(defaultValue.getUserNameConfigParameter());
		getPasswordConfigParameter().complete(defaultValue.getPasswordConfigParameter());
		getGenderConfigParameter().complete(defaultValue.getGenderConfigParameter());
		getDegreeConfigParameter().complete(defaultValue.getDegreeConfigParameter());
		getNobilityConfigParameter().complete(defaultValue.getNobilityConfigParameter());
		getAdminTitleConfigParameter().complete(defaultValue.getAdminTitleConfigParameter());
		getFirstNameConfigParameter().complete(defaultValue.getFirstNameConfigParameter());
		getMiddleNameConfigParameter().complete(defaultValue.getMiddleNameConfigParameter());
		getNobilityPrefixConfigParameter().complete(defaultValue.getNobilityPrefixConfigParameter());
		getMandateConfigParameter().complete(defaultValue.getMandateConfigParameter());
		getFunctionConfigParameter().complete(defaultValue.getFunctionConfigParameter());
		getSalutationConfigParameter().complete(defaultValue.getSalutationConfigParameter());
		getInvitationCardConfigParameter().complete(defaultValue.getInvitationCardConfigParameter());
		getDateOfBirthConfigParameter().complete(defaultValue.getDateOfBirthConfigParameter());
		getPlaceOfBirthConfigParameter().complete(defaultValue.getPlaceOfBirthConfigParameter());
		getPassportIDConfigParameter().complete(defaultValue.getPassportIDConfigParameter());
		getPrivacyAcceptedConfigParameter().complete(defaultValue.getPrivacyAcceptedConfigParameter());
		getProgrammeConditionsAcceptedConfigParameter().complete(defaultValue.getProgrammeConditionsAcceptedConfigParameter());
		getProgrammeCancelConditionsAcceptedConfigParameter().complete(defaultValue.getProgrammeCancelConditionsAcceptedConfigParameter());
		getHotelConditionsAcceptedConfigParameter().complete(defaultValue.getHotelConditionsAcceptedConfigParameter());
		getHotelCancelConditionsAcceptedConfigParameter().complete(defaultValue.getHotelCancelConditionsAcceptedConfigParameter());
		getPromotionConfigParameter().complete(defaultValue.getPromotionConfigParameter());
		getCustomerNumberConfigParameter().complete(defaultValue.getCustomerNumberConfigParameter());
		getCmeNumberConfigParameter().complete(defaultValue.getCmeNumberConfigParameter());
		getNationalityConfigParameter().complete(defaultValue.getNationalityConfigParameter());
		getSecondPersonConfigParameter().complete(defaultValue.getSecondPersonConfigParameter());
		getCorrespondenceConfigParameter().complete(defaultValue.getCorrespondenceConfigParameter());
		// Last pairing; after this call both this object and defaultValue have every child
		// non-null.
		getDocumentConfigParameter().complete(defaultValue.getDocumentConfigParameter());
	}

	/**
	 * Applies an administrator configuration to this one, pairing each child with the same-named
	 * child of adminConfigParameter after the superclass has handled this object's own settings.
	 * As with the template overload of complete, only an argument statically typed
	 * PersonConfigParameter, or a subtype, selects this method.
	 */
	public void adaptToAdminConfigParameter(PersonConfigParameter adminConfigParameter) {
		// adminConfigParameter must not be null, since its getters are called for every child.
		// Missing children are created in both objects, so the admin configuration is also filled
		// with empty children by this call.
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getCommunicationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCommunicationConfigParameter());
		getLanguageConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLanguageConfigParameter());
		getCustomerAccountNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomerAccountNumberConfigParameter());
		getTaxIdConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getTaxIdConfigParameter());
		getVatIdConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVatIdConfigParameter());
		getVatRegisteredCompanyConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVatRegisteredCompanyConfigParameter());
		getBankConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBankConfigParameter());
		getCreditCardConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCreditCardConfigParameter());
		getNoteConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNoteConfigParameter());
		getAddressConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddressConfigParameter());

		// The pairing continues for the credential and name children; the blank lines only group
		// the calls and do not change their order.
		getUserNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getUserNameConfigParameter());
		getPasswordConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPasswordConfigParameter());
		getGenderConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGenderConfigParameter());
		getDegreeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDegreeConfigParameter());
		getNobilityConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNobilityConfigParameter());
		getAdminTitleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAdminTitleConfigParameter());
		getFirstNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFirstNameConfigParameter());
		getMiddleNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMiddleNameConfigParameter());
		getNobilityPrefixConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNobilityPrefixConfigParameter());
		getMandateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMandateConfigParameter());
		getFunctionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFunctionConfigParameter());
		getSalutationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSalutationConfigParameter());

		getInvitationCardConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvitationCardConfigParameter());
		getDateOfBirthConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDateOfBirthConfigParameter());
		getPlaceOfBirthConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPlaceOfBirthConfigParameter());
		getPassportIDConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPassportIDConfigParameter());
		getPrivacyAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPrivacyAcceptedConfigParameter());
		getProgrammeConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeConditionsAcceptedConfigParameter());
		getProgrammeCancelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeCancelConditionsAcceptedConfigParameter());
		getHotelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelConditionsAcceptedConfigParameter());
		getHotelCancelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelCancelConditionsAcceptedConfigParameter());
		getPromotionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPromotionConfigParameter());
		getCustomerNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomerNumberConfigParameter());
		getCmeNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCmeNumberConfigParameter());
		getNationalityConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNationalityConfigParameter());
		getSecondPersonConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSecondPersonConfigParameter());
		getCorrespondenceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCorrespondenceConfigParameter());
		// Last admin pairing; afterwards every child field in both this object and
		// adminConfigParameter is non-null.
		getDocumentConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDocumentConfigParameter());
	}

	/**
	 * Reports whether this configuration and all of its children hold default settings. It reads
	 * the fields directly instead of the getters, so the check creates no children. A null child
	 * counts as default, so an instance loaded from XML with only some elements present is judged
	 * on those elements alone.
	 */
	@Override
	protected boolean isDefault() {
		// The && chain short-circuits: once super.isDefault() or any child returns false, later
		// children are not examined. Example: with the superclass at default, language and
		// customerAccountNumber null, and taxId present but not default, the result is false after
		// the taxId check, and vatId and later children are never asked. Promotion is checked here
		// before the condition flags, unlike its place in the other methods; that changes only how
		// many checks run, not the result.
		boolean result = super.isDefault() && (communicationConfigParameter == null || communicationConfigParameter.isDefault())
				&& (languageConfigParameter == null || languageConfigParameter.isDefault())
				&& (customerAccountNumberConfigParameter == null || customerAccountNumberConfigParameter.isDefault())
				&& (taxIdConfigParameter == null || taxIdConfigParameter.isDefault())
				&& (vatIdConfigParameter == null || vatIdConfigParameter.isDefault())
				&& (vatRegisteredCompanyConfigParameter == null || vatRegisteredCompanyConfigParameter.isDefault())
				&& (bankConfigParameter == null || bankConfigParameter.isDefault())
				&& (creditCardConfigParameter == null || creditCardConfigParameter.isDefault())
				&& (noteConfigParameter == null || noteConfigParameter.isDefault())
				&& (addressConfigParameter == null || addressConfigParameter.isDefault())
				&& (userNameConfigParameter == null || userNameConfigParameter.isDefault())
				&& (passwordConfigParameter == null || passwordConfigParameter.isDefault())
				&& (genderConfigParameter == null || genderConfigParameter.isDefault())
				&& (degreeConfigParameter == null || degreeConfigParameter.isDefault())
				&& (nobilityConfigParameter == null || nobilityConfigParameter.isDefault())
				&& (adminTitleConfigParameter == null || adminTitleConfigParameter.isDefault())
				&& (firstNameConfigParameter == null || firstNameConfigParameter.isDefault())
				&& (middleNameConfigParameter == null || middleNameConfigParameter.isDefault())
				&& (nobilityPrefixConfigParameter == null || nobilityPrefixConfigParameter.isDefault())
				&& (mandateConfigParameter == null || mandateConfigParameter.isDefault())
				&& (functionConfigParameter == null || functionConfigParameter.isDefault())
				&& (salutationConfigParameter == null || salutationConfigParameter.isDefault())
				&& (invitationCardConfigParameter == null || invitationCardConfigParameter.isDefault())
				&& (dateOfBirthConfigParameter == null || dateOfBirthConfigParameter.isDefault())
				&& (placeOfBirthConfigParameter == null || placeOfBirthConfigParameter.isDefault())
				&& (passportIDConfigParameter == null || passportIDConfigParameter.isDefault())
				&& (privacyAcceptedConfigParameter == null || privacyAcceptedConfigParameter.isDefault())
				&& (promotionConfigParameter == null || promotionConfigParameter.isDefault())
				&& (programmeConditionsAcceptedConfigParameter == null || programmeConditionsAcceptedConfigParameter.isDefault())
				&& (programmeCancelConditionsAcceptedConfigParameter == null || programmeCancelConditionsAcceptedConfigParameter.isDefault())
				&& (hotelConditionsAcceptedConfigParameter == null || hotelConditionsAcceptedConfigParameter.isDefault())
				&& (hotelCancelConditionsAcceptedConfigParameter == null || hotelCancelConditionsAcceptedConfigParameter.isDefault())
				&& (customerNumberConfigParameter == null || customerNumberConfigParameter.isDefault())
				&& (cmeNumberConfigParameter == null || cmeNumberConfigParameter.isDefault())
				&& (nationalityConfigParameter == null || nationalityConfigParameter.isDefault())
				&& (secondPersonConfigParameter == null || secondPersonConfigParameter.isDefault())
				&& (correspondenceConfigParameter == null || correspondenceConfigParameter.isDefault())
				&& (documentConfigParameter == null || documentConfigParameter.isDefault());
		// After either complete overload every child is non-null, so from then on the result
		// depends on each child's own isDefault rather than on whether the child is absent.
		return result;
	}

	/**
	 * Lazy getter, the pattern every getter below follows. The first call stores a new empty child
	 * in the field, and later calls return that same instance, so changes made through the
	 * returned object change this configuration. JAXB omits null fields when marshalling, so once
	 * a getter has created a child, that child's element appears in the output.
	 */
	public CommunicationConfigParameter getCommunicationConfigParameter() {
		if (communicationConfigParameter == null) {
			communicationConfigParameter = new CommunicationConfigParameter();
		}

		return communicationConfigParameter;
	}

	/**
	 * A language child created here starts empty, and isDefault from then on asks it instead of
	 * treating the field as absent.
	 */
	public FieldConfigParameter getLanguageConfigParameter() {
		if (this.languageConfigParameter == null) {
			this.languageConfigParameter = new FieldConfigParameter();
		}
		return languageConfigParameter;
	}

	public FieldConfigParameter getCustomerAccountNumberConfigParameter() {
		if (this.customerAccountNumberConfigParameter == null) {
			this.customerAccountNumberConfigParameter = new FieldConfigParameter();
		}
		return customerAccountNumberConfigParameter;
	}

	public FieldConfigParameter getTaxIdConfigParameter() {
		if (this.taxIdConfigParameter == null) {
			this.taxIdConfigParameter = new FieldConfigParameter();
		}
		return taxIdConfigParameter;
	}

	public FieldConfigParameter getVatIdConfigParameter() {
		if (this.vatIdConfigParameter == null) {
			this.vatIdConfigParameter = new FieldConfigParameter();
		}
		return vatIdConfigParameter;
	}

	public FieldConfigParameter getVatRegisteredCompanyConfigParameter() {
		if (this.vatRegisteredCompanyConfigParameter == null) {
			this.vatRegisteredCompanyConfigParameter = new FieldConfigParameter();
		}
		return vatRegisteredCompanyConfigParameter;
	}

	public FieldConfigParameter getBankConfigParameter() {
		if (this.bankConfigParameter == null) {
			this.bankConfigParameter = new FieldConfigParameter();
		}
		return bankConfigParameter;
	}

	public FieldConfigParameter getCreditCardConfigParameter() {
		if (creditCardConfigParameter == null) {
			this.creditCardConfigParameter = new FieldConfigParameter();
		}
		return creditCardConfigParameter;
	}

	public FieldConfigParameter getNoteConfigParameter() {
		if (noteConfigParameter == null) {
			this.noteConfigParameter = new FieldConfigParameter();
		}
		return noteConfigParameter;
	}

	/**
	 * Creates an AddressConfigParameter rather than a FieldConfigParameter, so the address child
	 * keeps its own type even when its element was missing from the loaded XML.
	 */
	public AddressConfigParameter getAddressConfigParameter() {
		if (addressConfigParameter == null) {
			this.addressConfigParameter = new AddressConfigParameter();
		}
		return addressConfigParameter;
	}

	public FieldConfigParameter getUserNameConfigParameter() {
		if(userNameConfigParameter == null) {
			userNameConfigParameter = new FieldConfigParameter();
		}
		return userNameConfigParameter;
	}

	public FieldConfigParameter getPasswordConfigParameter() {
		if(passwordConfigParameter == null) {
			passwordConfigParameter = new FieldConfigParameter();
		}
		return passwordConfigParameter;
	}

	public FieldConfigParameter getGenderConfigParameter() {
		if (genderConfigParameter == null) {
			genderConfigParameter = new FieldConfigParameter();
		}

		return genderConfigParameter;
	}

	public FieldConfigParameter getDegreeConfigParameter() {
		if (degreeConfigParameter == null) {
			degreeConfigParameter = new FieldConfigParameter();
		}

		return degreeConfigParameter;
	}

	public FieldConfigParameter getNobilityConfigParameter() {
		if (nobilityConfigParameter == null) {
			nobilityConfigParameter = new FieldConfigParameter();
		}

		return nobilityConfigParameter;
	}

	public FieldConfigParameter getAdminTitleConfigParameter() {
		if (adminTitleConfigParameter == null) {
			adminTitleConfigParameter = new FieldConfigParameter();
		}

		return adminTitleConfigParameter;
	}

	public FieldConfigParameter getFirstNameConfigParameter() {
		if (firstNameConfigParameter == null) {
			firstNameConfigParameter = new FieldConfigParameter();
		}

		return firstNameConfigParameter;
	}

	public FieldConfigParameter getMiddleNameConfigParameter() {
		if (middleNameConfigParameter == null) {
			middleNameConfigParameter = new FieldConfigParameter();
		}

		return middleNameConfigParameter;
	}

	public FieldConfigParameter getNobilityPrefixConfigParameter() {
		if (nobilityPrefixConfigParameter == null) {
			nobilityPrefixConfigParameter = new FieldConfigParameter();
		}

		return nobilityPrefixConfigParameter;
	}

	public FieldConfigParameter getMandateConfigParameter() {
		if (mandateConfigParameter == null) {
			mandateConfigParameter = new FieldConfigParameter();
		}

		return mandateConfigParameter;
	}

	public FieldConfigParameter getFunctionConfigParameter() {
		if (functionConfigParameter == null) {
			functionConfigParameter = new FieldConfigParameter();
		}

		return functionConfigParameter;
	}

	public FieldConfigParameter getSalutationConfigParameter() {
		if (salutationConfigParameter == null) {
			salutationConfigParameter = new FieldConfigParameter();
		}
		return salutationConfigParameter;
	}

	public FieldConfigParameter getInvitationCardConfigParameter() {
		if (invitationCardConfigParameter == null) {
			invitationCardConfigParameter = new FieldConfigParameter();
		}
		return invitationCardConfigParameter;
	}

	public FieldConfigParameter getDateOfBirthConfigParameter() {
		if (dateOfBirthConfigParameter == null) {
			dateOfBirthConfigParameter = new FieldConfigParameter();
		}
		return dateOfBirthConfigParameter;
	}

	public FieldConfigParameter getPlaceOfBirthConfigParameter() {
		if (placeOfBirthConfigParameter == null) {
			placeOfBirthConfigParameter = new FieldConfigParameter();
		}
		return placeOfBirthConfigParameter;
	}

	public FieldConfigParameter getPassportIDConfigParameter() {
		if (passportIDConfigParameter == null) {
			passportIDConfigParameter = new FieldConfigParameter();
		}
		return passportIDConfigParameter;
	}

	public FieldConfigParameter getPrivacyAcceptedConfigParameter() {
		if (privacyAcceptedConfigParameter == null) {
			privacyAcceptedConfigParameter = new FieldConfigParameter();
		}
		return privacyAcceptedConfigParameter;
	}

	public FieldConfigParameter getPromotionConfigParameter() {
		if(promotionConfigParameter == null) {
			promotionConfigParameter = new FieldConfigParameter();
		}
		return promotionConfigParameter;
	}

	public FieldConfigParameter getProgrammeConditionsAcceptedConfigParameter() {
		if (programmeConditionsAcceptedConfigParameter == null) {
			programmeConditionsAcceptedConfigParameter = new FieldConfigParameter();
		}
		return programmeConditionsAcceptedConfigParameter;
	}

	public FieldConfigParameter getProgrammeCancelConditionsAcceptedConfigParameter() {
		if (programmeCancelConditionsAcceptedConfigParameter == null) {
			programmeCancelConditionsAcceptedConfigParameter = new FieldConfigParameter();
		}
		return programmeCancelConditionsAcceptedConfigParameter;
	}

	public FieldConfigParameter getHotelConditionsAcceptedConfigParameter() {
		if (hotelConditionsAcceptedConfigParameter == null) {
			hotelConditionsAcceptedConfigParameter = new FieldConfigParameter();
		}
		return hotelConditionsAcceptedConfigParameter;
	}

	public FieldConfigParameter getHotelCancelConditionsAcceptedConfigParameter() {
		if (hotelCancelConditionsAcceptedConfigParameter == null) {
			hotelCancelConditionsAcceptedConfigParameter = new FieldConfigParameter();
		}
		return hotelCancelConditionsAcceptedConfigParameter;
	}

	public FieldConfigParameter getCustomerNumberConfigParameter() {
		if (customerNumberConfigParameter == null) {
			customerNumberConfigParameter = new FieldConfigParameter();
		}
		return customerNumberConfigParameter;
	}

	public FieldConfigParameter getCmeNumberConfigParameter() {
		if (cmeNumberConfigParameter == null) {
			cmeNumberConfigParameter = new FieldConfigParameter();
		}
		return cmeNumberConfigParameter;
	}

	public FieldConfigParameter getNationalityConfigParameter() {
		if (nationalityConfigParameter == null) {
			nationalityConfigParameter = new FieldConfigParameter();
		}
		return nationalityConfigParameter;
	}

	public FieldConfigParameter getSecondPersonConfigParameter() {
		if (secondPersonConfigParameter == null) {
			secondPersonConfigParameter = new FieldConfigParameter();
		}
		return secondPersonConfigParameter;
	}

	public FieldConfigParameter getCorrespondenceConfigParameter() {
		if (correspondenceConfigParameter == null) {
			correspondenceConfigParameter = new FieldConfigParameter();
		}
		return correspondenceConfigParameter;
	}

	/**
	 * Last getter. Like all the others, it never returns null, and the three forwarding methods
	 * rely on this on both the receiving side and the argument side.
	 */
	public FieldConfigParameter getDocumentConfigParameter() {
		if (documentConfigParameter == null) {
			documentConfigParameter = new FieldConfigParameter();
		}
		return documentConfigParameter;
	}

}

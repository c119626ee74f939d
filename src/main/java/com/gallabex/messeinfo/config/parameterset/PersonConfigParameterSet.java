/*
 * Models the fields of a person (identity, tax and bank data, login, consents, documents) stored
 * under a base path in a ConfigParameterSet, for JAXB marshalling. The constructor turns the base
 * path into one path string per field. Each flat getter then asks the shared set for the
 * FieldConfigParameterSet at its path with this set's global flag, repeating the lookup on every
 * call. Communication and address are nested sets made on first access with the same store and
 * flag, then kept. Subclasses such as the participant set supply the base path.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * PersonConfigParameterSet
 * ---------------------------
 */
@XmlAccessorType(XmlAccessType.NONE)
public class PersonConfigParameterSet extends FieldConfigParameterSet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every path field is filled once in the constructor and never reassigned; each is the base
	 * path plus a fixed element name.
	 */
	private String languageXPath;
	private String customerAccountNumberXPath;
	private String taxIdXPath;
	private String vatIdXPath;
	private String vatRegisteredCompanyXPath;
	private String xPathBank;
	private String xPathCreditCard;
	private String xPathNote;
	private String userNameXPath;
	private String passwordXPath;
	
	private String genderXPath;
	private String degreeXPath;
	private String nobilityXPath;
	private String adminTitleXPath;
	private String firstNameXPath;
	private String middleNameXPath;
	private String nobilityPrefixXPath;
	private String mandateXPath;
	private String functionXPath;
	private String salutationXPath;
	private String invitationCardXPath;
	
	private String dateOfBirthXPath;
	private String placeOfBirthXPath;
	private String nationalityXPath;
	private String customerNoXPath;
	private String cmeNoXPath;
	private String passportIDXPath;
	
	private String privacyAcceptedXPath;
	private String promotionXPath;
	private String programmeConditionsAcceptedXPath;
	private String programmeCancelConditionsAcceptedXPath;
	private String hotelConditionsAcceptedXPath;
	private String hotelCancelConditionsAcceptedXPath;
	
	private String secondPersonXPath;
	
	private String correspondenceXPath;
	
	private String documentXPath;
	
	/**
	 * Null until the matching getter first runs, then kept and returned on later calls.
	 */
	private CommunicationConfigParameterSet communicationConfigParameterSet;
	private AddressConfigParameterSet addressConfigParameterSet;
	
	/**
	 * Base path kept so the nested communication and address paths can be built after
	 * construction.
	 */
	private String xPath;
	
	/**
	 * Defaults to a non-global set over a new ConfigParameterSet of its own.
	 */
	public PersonConfigParameterSet(String xPath){
		this(xPath, false, new ConfigParameterSet());
	}
	
	public PersonConfigParameterSet(String xPath, boolean global, ConfigParameterSet configParameterSet){
		// The superclass receives the base path, flag and store first; the derived paths below are
		// built from the xPath argument alone.
		super(xPath, global, configParameterSet);
		
		this.xPath = xPath;
		// Assigns the inherited store again after the super call, so every lookup below uses the
		// instance passed in.
		this.configParameterSet = configParameterSet;
		
		// For example, with base "/brirotra-config/event/participant" the language path is
		// "/brirotra-config/event/participant/language".
		languageXPath = xPath + "/language";
		customerAccountNumberXPath = xPath + "/customerAccountNumber";
		taxIdXPath = xPath + "/taxId";
		vatIdXPath = xPath + "/vatId";
		vatRegisteredCompanyXPath = xPath + "/vatRegisteredCompany";
		xPathBank = xPath + "/bank";
		xPathCreditCard = xPath + "/creditCard";
		xPathNote = xPath + "/note";
		userNameXPath = xPath + "/userName";
		passwordXPath = xPath + "/password";
		
		genderXPath = xPath + "/gender";
		degreeXPath = xPath + "/degree";
		nobilityXPath = xPath + "/nobility";
		adminTitleXPath = xPath + "/adminTitle";
		firstNameXPath = xPath + "/firstName";
		middleNameXPath = xPath + "/middleName";
		nobilityPrefixXPath = xPath + "/nobilityPrefix";
		mandateXPath = xPath + "/mandate";
		functionXPath = xPath + "/function";
		salutationXPath = xPath + "/salutation";
		invitationCardXPath = xPath + "/invitationCard";
		
		dateOfBirthXPath = xPath + "/dateOfBirth";
		placeOfBirthXPath = xPath + "/placeOfBirth";
		nationalityXPath = xPath + "/nationality";
		// The element name is customerNumber although the field is named customerNoXPath; the
		// string, not the field name, is the lookup key.
		customerNoXPath = xPath + "/customerNumber";
		// Likewise this key ends in cmeNumber, not cmeNo.
		cmeNoXPath = xPath + "/cmeNumber";
		passportIDXPath = xPath + "/passportID";
		
		// Consent paths: one each for privacy and promotion, and separate accept and cancel-accept
		// paths for programme and hotel.
		privacyAcceptedXPath = xPath + "/privacyAccepted";
		promotionXPath = xPath + "/promotion";
		programmeConditionsAcceptedXPath = xPath + "/programmeConditionsAccepted";
		programmeCancelConditionsAcceptedXPath = xPath + "/programmeCancelConditionsAccepted";
		hotelConditionsAcceptedXPath = xPath + "/hotelConditionsAccepted";
		hotelCancelConditionsAcceptedXPath = xPath + "/hotelCancelConditionsAccepted";
		
		// secondPerson is a flat field at the base path plus /secondPerson, not a nested
		// PersonConfigParameterSet.
		secondPersonXPath = xPath + "/secondPerson";
		
		correspondenceXPath = xPath + "/correspondence";
		
		documentXPath = xPath + "/document";
	}
	
	@XmlElement
	public CommunicationConfigParameterSet getCommunication(){
		if(communicationConfigParameterSet == null){
			// Created with this set's global flag, so a global person set yields a global
			// communication set; from the participant base the path is
			// /brirotra-config/event/participant/communication.
			communicationConfigParameterSet = new CommunicationConfigParameterSet( xPath + "/communication", global, configParameterSet);
		}
		return communicationConfigParameterSet;
	}
	
	@XmlElement
	public AddressConfigParameterSet getAddress(){
		if(addressConfigParameterSet == null){
			// Same lazy pattern for address, at the base path plus /address, with the same store
			// and flag.
			addressConfigParameterSet = new AddressConfigParameterSet( xPath + "/address", global, configParameterSet);
		}
		return addressConfigParameterSet;
	}
	
	
	
	@XmlElement
	public FieldConfigParameterSet getLanguage(){
		// Every flat getter below has this shape; nothing is cached, so each call repeats the
		// lookup by path and flag.
		return configParameterSet.getFieldConfigParameterSet(languageXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCustomerAccountNumber(){
		return configParameterSet.getFieldConfigParameterSet(customerAccountNumberXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getTaxId(){
		return configParameterSet.getFieldConfigParameterSet(taxIdXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getVatId(){
		return configParameterSet.getFieldConfigParameterSet(vatIdXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getVatRegisteredCompany(){
		return configParameterSet.getFieldConfigParameterSet(vatRegisteredCompanyXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getBank(){
		return configParameterSet.getFieldConfigParameterSet(xPathBank, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCreditCard(){
		return configParameterSet.getFieldConfigParameterSet(xPathCreditCard, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getNote(){
		return configParameterSet.getFieldConfigParameterSet(xPathNote, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getUserName(){
		return configParameterSet.getFieldConfigParameterSet(userNameXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPassword(){
		// As with the other getters, the password entry is found by path only; this class holds
		// paths and nested sets, not field values.
		return configParameterSet.getFieldConfigParameterSet(passwordXPath, global);
	}
	
	
	
	// ---------------- Person ------------------
	
	@XmlElement
	public FieldConfigParameterSet getGender(){
		return configParameterSet.getFieldConfigParameterSet(genderXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getDegree(){
		return configParameterSet.getFieldConfigParameterSet(degreeXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getNobility(){
		return configParameterSet.getFieldConfigParameterSet(nobilityXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getAdminTitle(){
		return configParameterSet.getFieldConfigParameterSet(adminTitleXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getFirstName(){
		return configParameterSet.getFieldConfigParameterSet(firstNameXPath, global);
	}

	@XmlElement
	public FieldConfigParameterSet getMiddleName(){
		return configParameterSet.getFieldConfigParameterSet(middleNameXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getNobilityPrefix(){
		return configParameterSet.getFieldConfigParameterSet(nobilityPrefixXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getMandate(){
		return configParameterSet.getFieldConfigParameterSet(mandateXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getFunction(){
		return configParameterSet.getFieldConfigParameterSet(functionXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getSalutation(){
		return configParameterSet.getFieldConfigParameterSet(salutationXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getInvitationCard(){
		return configParameterSet.getFieldConfigParameterSet(invitationCardXPath, global);	
	}
	
	
	@XmlElement
	public FieldConfigParameterSet getDateOfBirth(){
		return configParameterSet.getFieldConfigParameterSet(dateOfBirthXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPlaceOfBirth(){
		return configParameterSet.getFieldConfigParameterSet(placeOfBirthXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getNationality(){
		return configParameterSet.getFieldConfigParameterSet(nationalityXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCustomerNumber(){
		return configParameterSet.getFieldConfigParameterSet(customerNoXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCMENumber(){
		return configParameterSet.getFieldConfigParameterSet(cmeNoXPath, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPassportID(){
		return configParameterSet.getFieldConfigParameterSet(passportIDXPath, global);
	}
	
	
	@XmlElement
	public FieldConfigParameterSet getPrivacyAccepted(){
		return configParameterSet.getFieldConfigParameterSet(privacyAcceptedXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getPromotion(){
		return configParameterSet.getFieldConfigParameterSet(promotionXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getProgrammeConditionsAccepted(){
		return configParameterSet.getFieldConfigParameterSet(programmeConditionsAcceptedXPath, global);	
	}

	@XmlElement
	public FieldConfigParameterSet getProgrammeCancelConditionsAccepted(){
		return configParameterSet.getFieldConfigParameterSet(programmeCancelConditionsAcceptedXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getHotelConditionsAccepted(){
		return configParameterSet.getFieldConfigParameterSet(hotelConditionsAcceptedXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getHotelCancelConditionsAccepted(){
		return configParameterSet.getFieldConfigParameterSet(hotelCancelConditionsAcceptedXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getSecondPerson(){
		return configParameterSet.getFieldConfigParameterSet(secondPersonXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getCorrespondence(){
		return configParameterSet.getFieldConfigParameterSet(correspondenceXPath, global);	
	}
	
	@XmlElement
	public FieldConfigParameterSet getDocument(){
		return configParameterSet.getFieldConfigParameterSet(documentXPath, global);	
	}
	
}

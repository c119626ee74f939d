/*
 * Gives each constant a localized text: the constant's name serves as the key into the resource
 * bundle named by BUNDLE_NAME, and I18NStringHelper performs the lookup using this enum's class
 * loader. The three getString variants differ only in how the language is chosen: not given, given
 * as a Locale, or given as a language string. toString returns the lookup with no language given,
 * so printing or concatenating a constant yields text from the bundle rather than its identifier.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Enum for externalized String resources of {@link com.gallabex.messeinfo.contact}
 */
public enum ContactLabel implements I18NString {

	// credit cards:
	InvalidExpirationDate,
	VigenereCode,
	VigenereCodeAsHex,
	Vigenere2Code,
	Vigenere2CodeAsHex,
	Vigenere2CodeUrlSafe,
	Barcode,
	Barcode128BWill,

	languages,
	creditCard_Refund,
	creditCardTypes,

	creditCardType_DatatransPaymentMethod, creditCardType_DatatransPaymentMethod_description,

	// Banking
	Banking,
	bankAccount,
	bankIdentifierCode_short,
	bankAccountNumber_short,
	HasBank,

	phone,
	email,
	repeatedEmail1,
	repeatedEmail2,
	repeatedEmail3,

	// Address

	Address,

	/**
	 * plural: addresses
	 */
	addresses,

	MainAddress,
	InvoiceAddress,
	AddressRoleMainAndInvoice,

	mainOrganisation,
	mainOrganisationLine1,
	mainOrganisationLine2,
	mainOrganisationLine3,
	mainOrganisationLine4,

	invoiceOrganisation,
	invOrganisationLine1,
	invOrganisationLine2,
	invOrganisationLine3,
	invOrganisationLine4,

	cities,

	secondPerson,
	secondPerson_description,

	Country,
	countries,
	countryName,
	countryMnemonic,

	NoCountry,
	NoRegion,

	region1,
	region2,
	region3,
	region4,
	region5,

	alt_name_list,
	alt_name_list_description,
	AddressRole,
	AddressRole_description,


	person,

	UserCredentials,

	defaultSalutation,
	genderAsSalutation,
	genderAsSalutationAbbr,

	firstNames,
	firstNames_description,
	additionalFirstNames,

	/**
	 * Nationality
	 */
	nationalityMnemonic,

	Approvals,
	privacy,
	programmeConditions,
	programmeCancelConditions,
	hotelConditions,
	hotelCancelConditions,
	imprint,


	Correspondence,
	CorrespondenceType,


	Files,
	Photo,

	FirstNameFuzzy,
	LastNameFuzzy,
	FirstNameHistory,
	LastNameHistory,

	Names,
	Name1,
	Name2,
	Name3,

	CustomField,
	CustomFields,
	CustomFieldGroup,
	CustomFieldGroups,

	SimpleCustomFields,


	// Salutation
	mister,
	missis,

	// organisation
	Organisation_name1,
	Organisation_name2,
	Organisation_name3,
	Organisation_name4,
	Organisation_names,
	;

	/**
	 * Base name of the bundle searched for every constant; renaming or removing a constant changes
	 * which key is looked up, so the bundle entries must follow.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * The key is the exact constant name, case included, e.g. HasBank looks up the key "HasBank".
	 */
	private String getKey() {
		return this.name();
	}


	@Override
	public String getString() {
		// The class loader of this enum is passed so the bundle is resolved from the same place
		// the enum was loaded.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Because Enum.toString is overridden, code that needs the identifier itself must call
		// name().
		return getString();
	}
}

/*
 * Enumerates the portal's message keys. Each constant's name() is its key in the resource bundle
 * BUNDLE_NAME. The getString overloads look up text through I18NStringHelper for the default
 * locale, a given Locale or a language code, and each passes this enum's class loader. toString
 * returns the looked-up text, not the constant name.
 */
package de.brirotra.portal;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Keys are looked up in the resource bundle {@link #BUNDLE_NAME} at run-time.
 */
public enum PortalI18N implements I18NString {

	/**
	 * Constant names double as bundle keys, so renaming a constant breaks its lookup unless the
	 * bundle entry is renamed to match.
	 */
	Portal,
	Portals,
	PortalNotCreatedCauseMnemonicExists,
	PortalNotUpdatedCauseMnemonicExists,
	CannotSavePortalBecauseOfEmailTemplateHasInvalidSystemRole,
	CannotSaveEmailTemplateBecausePortalWouldHaveEmailTemplateWithInvalidSystemRole,
	CannotSavePortalBecauseInvalidEmailTemplateCombination,
	CannotSaveEmailTemplateBecausePortalWouldHaveInvalidEmailTemplateCombination,
	CannotCopyPortalBecauseOfMissingParticipantTypes,
	CannotCopyPortalBecauseOfMissingCustomField,
	CannotCopyPortalBecauseOfMissingProgrammePoint,
	CannotCopyPageLayoutBecauseOfDifferentPortalTypes,
	/**
	 * Pairs with a _Name/_Description suffix are two separate keys, each needing its own bundle
	 * entry.
	 */
	ParticipantCustomFieldGroupCreatedForPortal_Name,
	ParticipantCustomFieldGroupCreatedForPortal_Description,
	EmailTemplateCannotDeletedCauseReferencingPortal,
	ParticipantCustomFieldCannotDeletedCauseReferencingComponent,
	StandardPageLayoutCannotBeDeleted,

	PageLayout,
	PageLayouts,
	PageLayoutLink,
	PageLayoutLinks,
	Page,
	Pages,
	Section,

	PageHtmlIdNotUniqueSectionsIntro,
	PageHtmlIdNotUniqueSectionsOnly,
	PageHtmlIdNotUniqueComponentsOnly,
	PageHtmlIdNotUniqueSectionsAndComponents,
	PageHtmlIdNotUniqueComponentLocation,
	PageHtmlIdInRenderDoesNotExist,

	RemoveCompanion,
	AddCompanion,

	Participation,
	Summary,


	// Raw Field Values
	FieldComponentFixedValueLabel_Gender_Unknown,
	FieldComponentFixedValueLabel_Gender_Male,
	FieldComponentFixedValueLabel_Gender_Female,
	FieldComponentFixedValueLabel_Gender_Diverse,
	FieldComponentFixedValueLabel_Gender_Organization,
	FieldComponentFixedValueLabel_ParticipantState_Online,
	/**
	 * Label and Default entries for the same state are separate keys and can carry different text.
	 */
	FieldComponentFixedValueDefault_ParticipantState_Online,
	FieldComponentFixedValueLabel_ParticipantState_CancelByParticipant,
	FieldComponentFixedValueDefault_ParticipantState_CancelByParticipant,


	// Components
	DigitalEventComponent,
	EmailComponent,
	FieldComponent,
	FileComponent,
	PaymentComponent,
	PaymentWithFeeComponent,
	PrintComponent,
	ProgrammeBookingComponent,
	ProgrammeBookingOverviewComponent,
	AdditionalProgrammeBookingComponent,
	OpenAmountComponent,
	TotalAmountComponent,
	HotelTotalAmountComponent,
	StreamComponent,
	SummaryComponent,
	ScriptComponent,
	TextComponent,
	TermAndConditionComponent,
	UploadComponent,

	PhotoUploadComponent,
	KlimApiComponent,
	MyClimateComponent,


	GroupMemberTableComponent,
	EventFilterComponent,
	ParticipantTableComponent,
	PaginationComponent,
	ReportComponent,
	LeadStatisticsComponent,


	// Hotel
	HotelSearchCriteriaComponent,
	HotelSearchFilterComponent,
	HotelSearchResultComponent,
	HotelDetailsComponent,
	HotelBookingComponent,
	HotelBookingTableComponent,
	HotelSummaryComponent,
	EditBookingComponent,


	// Speaker
	SpeakerArrivalDepartureComponent,
	SpeakerRoomTypeComponent,


	// Registration
	RegistrationComponent,
	RegistrationStatusTextComponent,
	RegistrationBookingTableComponent,
	CreateHotelBookingComponent,
	SendRegistrationConfirmationComponent,
	SendLetterOfInvitationComponent,


	// Manage Abstract
	ManageAbstractSubmissionComponent,
	ManageAbstractPaymentComponent,
	ManageAbstractTextComponent,
	ManageAbstractTableComponent,


	// Documedias Abstract
	DocumediasAbstractSubmissionComponent,
	DocumediasAbstractPaymentComponent,
	DocumediasAbstractTextComponent,
	DocumediasAbstractTableComponent,


	PortalTableComponent,
	InvoiceTableComponent,
	MyUploadsComponent,
	CertificateTableComponent,

	TileComponent,


	CertificateComponent,
	EaapMembershipComponent,
	EcfsMembershipComponent,
	EficMembershipComponent,
	EaoMembershipComponent,
	EauMembershipComponent,
	EnetsMembershipComponent,
	EsicmMembershipComponent,
	EsraMembershipComponent,
	EsskaMembershipComponent,
	FensMembershipComponent,
	IflaMembershipComponent,
	IltsMembershipComponent,
	IspadMembershipComponent,
	MemberLeapMembershipComponent,
	NeurosciencesMembershipComponent,
	WooCommerceMembershipComponent,
	/**
	 * The semicolon ends the constant list; constants added after it would not compile as
	 * constants, so new keys go before it.
	 */
	TemplateMembershipComponent;



	/**
	 * Every lookup in this enum uses this one bundle base name.
	 */
	public static final String BUNDLE_NAME = "de.brirotra.portal.portal-i18n";

	/**
	 * The key is the constant's exact, case-sensitive identifier, with no prefix or mapping.
	 */
	private String getKey() {
		return this.name();
	}


	@Override
	public String getString() {
		// Passing this enum's class loader makes the lookup use the loader that loaded this class
		// rather than a caller's loader.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// Takes a language code such as the values EN or DE in PortalConstants, instead of a full
		// Locale.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Printing or concatenating a constant triggers a bundle lookup and yields localized text;
		// code that needs the key itself must call name().
		return getString();
	}

}

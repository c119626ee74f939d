/*
 * Defines the participant module's localized messages, one enum constant per message. A constant's
 * text is looked up by passing its name as the key to I18NStringHelper, together with a fixed
 * bundle name and this enum's class loader. The three getString overloads differ only in whether
 * they pass no locale, a Locale, or a language string. toString delegates to the no-argument form,
 * so putting a constant into a string yields its translated text rather than its name.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Each constant is its own lookup key. Suffixes such as _Title/_Label or _Subject/_TextMessage are
 * simply part of the key, so related texts are separate constants and the caller picks which one
 * to use.
 */
public enum ParticipantMessage implements I18NString {
	ParticipantNotFound,
	BookingNotFound,
	GroupManagerNotFound,
	BadgeNotFound,
	ProgrammePointNotFound,
	LocationNotFound,

	ErrorParticipantsUserNameWouldNotBeUnique,
	ErrorPersonLinkNotUnique,

	EuCompaniesRequireVatId,
	ReverseChargeAndVatRulesForEServicesRequireInvoiceAddress,
	ParticipantUpdateSuppressed_BecauseCountryChanged,
	ParticipantUpdateSuppressed_BecauseVatRegisteredCompanyChanged,
	ChangeOfInvoiceRecipientSuppressed_BecauseDifferentCountry,
	ChangeOfInvoiceRecipientSuppressed_BecauseDifferentVatRegisteredCompany,

	BadgeDemandsFullPaymentAsBenefitRecipient,
	BadgeDemandsFullPaymentAsInvoiceRecipient,
	BadgeDemandsRegistration,
	ParticipantStateDisallowsBadgePrint,
	PrintDisabledBadgeNotAllowed,
	BadgeNoDoesNotExist,
	BadgeCouldNotBeAssigned_BadgeIDExist,
	CompanionsAreNotAllowedToBeGroupMans,
	CompanionsCannotBeRemovedFromTheirGroup,
	CompanionsCannotChangeTheirGroup,
	DoubleBadgeExceptionMessage,
	DuplicateDialog_Title,
	DuplicateDialog_DuplicateLabel,
	EqualOrHigherParticipantNumbersAlreadyExist,
	ErrorWhileCreatingBadgeDocument,
	EventHasNoBadgeTemplate,
	EventMnemonicDoesNotExist,
	EventMnemonicAlreadyExist,
	GroupManagersCannotChangeTheirGroup,
	GroupMansAreNotAllowedToBeCompanions,
	HotelBooking_Canceled,
	HotelBooking_Created,
	NotAllParticipantTypesCouldBeDeleted,
	Participant_Created,
	Participant_Edited,
		ParticipantAlreadyMemberOfOtherGroup,
		ParticipantIsNoGroupManager,
		ParticipantNumberMustBeNull,
		ParticipantTypeMnemonicAlreadyExist,
		ParticipantTypeMnemonicUpdateNotAllowed,
		ParticipantTypeMustBePartOfEvent,
		ParticipantsAreNotOfTheSameEvent,
		ParticipantsMustNotAccompanyThemselve,
		ParticipantsEditorsNotSaved,
		ParticipantThatShallBecomeCompanionHasCompanions,
		ParticipantThatShallBeAccompaniedIsCompanion,
	ProgrammeBookingAlreadyCancelled,
	ProgrammeBookingNotFound,
	ProgrammeBookingNotCreatedBecauseProgrammePointCancelled,
	ProgrammeBookingNotCreatedBecauseProgrammeOfferingCancelled,
	ProgrammeBookingNotCreatedBecauseProgrammeOfferingDisabled,
	BenefitRecipientMustNotBeNull,
	CannotChangeBenefitRecipientForCanceledProgBook,
	CannotChangeInvoiceRecipientForCanceledBook,
	BookingNotWaitlisted,
	TooManyBookingsForWorkGroupsInProgrammePoint,
	CancelationCannotBeReversed,
	NumberOfBookingsExceedsMaxNumberOfProgrammePoint,
	NumberOfBookingsExceedsMaxNumberOfProgrammeOffering,
	NumberOfBookingsExceedsMaxNumber,
	NumberOfBookingsExceedsWarnNumber,
	NumberOfBookingsExceedsWarnNumber_Subject,
	NumberOfBookingsExceedsWarnNumber_TextMessage,
	WarnMsg_WaitListBooking,
	NoCreationBecauseOverlappingIntervalsWith,
	NoCreationBecauseOverlappingIntervalsWith_Hint,
	PoMaxNumberMustBeGreaterOrEqualThanAmountOfCurrentPBs,
	AmountsOfOfferingAndCancelationTermMustHaveSameSignum,
	PpMaxNumberMustBeGreaterOrEqualThanAmountOfCurrentPBs,
	PpMinNumberMustBeSmallerOrEqualThanPpMaxNumber,
	PpWarnNumberMustBeSmallerOrEqualThanPpMaxNumber,
	ProgrammeOfferingCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	ProgrammeOfferingCouldNotBeRemoved,
	ProgrammeOfferingCouldNotBeSaved_ReferenceCodeNotUnique,
	ProgrammeCancelationTermMustHaveSameBruttoAsItsnvoiceNoRange,
	ProgrammeCancelationTermCouldNotBeCreatedBecauseProgrammeOfferingIsCancelled,
	ProgrammeCancelationTermCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	CancelationTermDoesNotExist,
	EventCouldNotBeRemoved,
	EventRemoveInProgress,
	LocationCouldNotBeRemoved,
	ParticipantCouldNotBeRemoved,
	ProgrammePointCouldNotBeRemoved,
	ProgrammePointCouldNotBeDetermined,
	ProgrammePointDemandsWorkGroup,
	ProgrammePointHasNoWaitList,
	ProgrammePointHasNonEmptyWaitList,
	ProgrammePointVirtualOnlyMustNotChangeBecauseInvoicesBookingsExist,
	VirtualOnlyProgrammePointsMustNotHaveAddPrices,
	VirtualOnlyProgrammePointsMustNotHaveEditablePrice,
	WorkGroupDoesNotMatchProgrammePoint,
	WorkGroupIsFull,
	WorkGroupCapacityMustNotBeSmallerThanBookingAmount,
	WorkGroupCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	OverlappingWorkGroup,
	SomeProgrammePointsHaveNoOfferings,
	ParticipantCouldNotBeAssignedToAWorkGroup_fix,
	ParticipantCouldNotBeAssignedToAWorkGroup_full,
	ParticipantCouldNotBeAssignedToAWorkGroup_maxRecursionDepth,
	ParticipantCouldNotBeAssignedToAnotherWorkGroup,
	NoteHelper_ErrorMessage_UnsupportedFileFormat,
	RemoveWorkGroupAssociation_ErrorMessage,
	ExportEivTeilnehmer_NoCmeEventNo,
	CannotCreateRequiredParticipantCustomFieldForEventWithExistingParticipants,
	CannotSaveParticipantCustomFieldBecauseNameIsNotUnique,
	CannotCopyParticipantCustomFieldBecauseNameIsNotUnique,
	CannotSetParticipantCustomFieldRequiredToTrueForEventWithExistingParticipants,
	CannotDeleteValueOfRequiredParticipantCustomField,
	OfferingPriceMustNotChange,
	CannotCreateBecauseDuplicateConnectedProfile,
	CannotCreateBecauseSelectedProfilesAreRelated,

	/**
	 * The _one and _many variants are distinct keys, and nothing here chooses between them by
	 * count. The caller must pick the matching constant, e.g. _success_one when one term was
	 * created and _success_many for several.
	 */
	CreateProgrammeCancelationTermsResultMessage_fail_many,
	CreateProgrammeCancelationTermsResultMessage_fail_one,
	CreateProgrammeCancelationTermsResultMessage_greater_many,
	CreateProgrammeCancelationTermsResultMessage_greater_one,
	CreateProgrammeCancelationTermsResultMessage_differentSignum_many,
	CreateProgrammeCancelationTermsResultMessage_differentSignum_one,
	CreateProgrammeCancelationTermsResultMessage_success_many,
	CreateProgrammeCancelationTermsResultMessage_success_one,
	CreateProgrammeCancelationTermsResultMessage_zero_many,
	CreateProgrammeCancelationTermsResultMessage_zero_one,
	WarnEmailNotValid,
	CannotDeleteParticipantBecauseOfInvoices,
	CannotDeleteParticipantBecauseOfPayments,
	CannotDeleteParticipantBecauseOfProgrammeBookings,
	CannotDeleteParticipantBecauseOfHotelBookings,
	CannotAnonymizeParticipant,
	CannotCopyCancelledProgrammePoint,
	CannotCopyCancelledWorkGroup,
	CannotCopyCancelledProgrammeOffering,
	CannotCopyCancelledProgrammeCancelationTerm,
	GooglePassGenerationFailed_MissingField,
	/**
	 * The lone semicolon ends the constant list, which an enum body requires before the field and
	 * method declarations that follow.
	 */
	;

	/**
	 * Every lookup below passes this value unchanged, so all constants share one bundle, and
	 * changing it moves every message at once.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.participant.participant-messages";

	/**
	 * Returns the declared constant name, e.g. "BadgeNotFound". Renaming a constant therefore
	 * changes the key it looks up, and the bundle entry must be renamed to match.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		// This enum's own class loader is handed to the helper so the bundle is searched through
		// the loader that loaded this class.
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
		return getString();
	}

}

/*
 * Localizable error, hint and result messages for hotel contingents, offerings, bookings,
 * reminders and cancellation terms. Lookup works as in HotelLabel but uses the hotel-message
 * bundle, with each constant's name() as the key and the enum's class loader for loading.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum HotelMessage implements I18NString {

	/**
	 * The _Hint constant is a key of its own, so the hint text needs its own bundle entry next to
	 * the main message.
	 */
	NoCreationBecauseOverlappingIntervalsWith,
	NoCreationBecauseOverlappingIntervalsWith_Hint,

	DestinationHotelContingentHasNoRoomDefinitions,
	DestinationHotelContingentHasNoMatchingRoomDefinitions,
	HotelContingentCouldNotBeRemoved,
	HotelOfferingCouldNotBeRemoved,
	HotelOfferingCouldNotBeSaved_ReferenceCodeNotUnique,
	HotelOfferingMustHaveSameBruttoAsItsnvoiceNoRange,
	HotelCancelationTermMustHaveSameBruttoAsItsnvoiceNoRange,
	RoomDefinitionNotInHotelContingent,
	HotelsOfContingentAndRoomDefinitionsMustBeEqual,
	HotelBookingInvalidContingent,
	HotelContingentNotSaved_TooManyVolumes,
	HotelContingentHasNoVolumes,
	HotelBookingTooMuchBenefitRecipients,
	HotelBookingViolatesMinimumStay,
	HotelBookingViolatesMandatoryNights,
	HotelBookingAlreadyCancelled,

	VolumeCannotFallBelowCurrentBookingAmount,
	CountOfOptionalHotelBookingExceedsAvailableRooms,
	OptionalHotelBookingExceedsTheTimePeriodOfHotelContingent,
	OptionalHotelBookingDepartureBeforeOrEqualToArrival,


	SomeEventHotelRemindersCouldNotBeSent,
	RemindMeLater,

	InvalidDefaultBookingCondition,
	NewHotelOfferingMustBelongToSameHotel,

	SelectedBookingConditionNotAllowed,
	HotelContingentVolume_DayMustNotBeChanged,
	HotelContingentVolume_hotelContingentPKMustNotBeChanged,
	roomDefinitionsCouldNotBeDeleted_referencedByOfferings,

	CannotChangeBenefitRecipientForCanceledHotelBook,
	CannotChangePrimaryBenefitRecipientForCostCoveredHotelBooking,

	/**
	 * These eight constants are separate keys, one for each suffix pair, and every one needs a
	 * bundle entry.
	 */
	CreateHotelCancelationTermsResultMessage_fail_many,
	CreateHotelCancelationTermsResultMessage_fail_one,
	CreateHotelCancelationTermsResultMessage_greater_many,
	CreateHotelCancelationTermsResultMessage_greater_one,
	CreateHotelCancelationTermsResultMessage_success_many,
	CreateHotelCancelationTermsResultMessage_success_one,
	CreateHotelCancelationTermsResultMessage_zero_many,
	CreateHotelCancelationTermsResultMessage_zero_one,

	/**
	 * The lone semicolon ends the constant list, so new messages go above it, each followed by a
	 * comma.
	 */
	;


	// -----------------------------------------------------------------------------------------------------------------
	// CLASS
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * resource bundle name
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-message";


	// -----------------------------------------------------------------------------------------------------------------
	// PUBLIC INSTANCE
	// -----------------------------------------------------------------------------------------------------------------

	private String getKey() {
		// The key equals the constant name, so a rename must be matched in the bundle files or the
		// lookup no longer finds the text.
		return this.name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the default localized text, not the key, so code that needs the stable
		// identifier should call name().
		return getString();
	}

}

/*
 * Localizable UI labels for hotels, contingents, offerings, bookings, optional bookings,
 * cancellation terms and reports. Each constant's name() is its key in the hotel-label resource
 * bundle, looked up through I18NStringHelper with this enum's own class loader. Callers use the
 * constants as I18NString values and choose the default, a Locale or a language code at lookup
 * time.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum HotelLabel implements I18NString {

	/**
	 * Because the key is the constant's name, renaming a constant needs the same rename in every
	 * bundle file, while reordering constants does not affect lookup.
	 */
	Hotel,
	Contingent,
	Hotels,

	HotelID,
	Hotel_Category,
	Hotel_Mnemonic,
	Hotel_Description,
	Hotel_GuestInfo,
	HotelStars,
	HotelChain,
	HotelProperties,
	Hotel_Facilities,
	Hotel_checkInTime,
	Hotel_checkOutTime,

	RoomProperties,
	Room_Facilities,

	RoomDefinition,
	RoomDefinitions,
	RoomDefinition_RoomSize,

	HotelContingent,
	HotelContingents,
	HotelContingentID,
	HotelContingentType,
	HotelContingent_Provision,
	HotelContingent_Name,
	HotelContingent_ParticipantInfo,
	HotelContingent_GuestInfo,
	HotelContingent_HotelInfo,
	HotelContingent_Note,
	HotelContingent_Position,
	HotelContingent_Rooms,
	HotelContingent_Web,
	HotelContingent_Type,

	HotelContingentSearch_HotelName1,
	HotelContingentSearch_HotelName2,
	HotelContingentSearch_HotelName3,
	HotelContingentSearch_HotelName4,
	HotelContingentSearch_HotelNames,
	HotelContingentSearch_OptionalHotelBookingName,
	HotelContingentSearch_OptionalHotelBookingNote,

	HotelOffering,
	HotelOfferingID,
	Lodge,
	LodgePrice,
	Breakfast,
	BreakfastPrice,

	HotelOfferingSearchPage_Title,
	HotelOfferingSearchPage_Description,
	HotelOfferingSelectionPage_Title,
	HotelOfferingSelectionPage_Description,

	/**
	 * Entries ending in _desc, _Desc, _ToolTip or _tooltip are separate keys with their own bundle
	 * entries. The suffix spelling, including its case, reaches the lookup unchanged.
	 */
	HotelOffering_OnlineAvailable,
	HotelOffering_OnlineAvailable_desc,


	HotelBooking,
	HotelBookings,
	HotelBooking_Arrival,
	HotelArrivalDate_earliest,
	HotelBooking_ArrivalInfo,
	HotelBooking_ArrivalInfo_Early,
	HotelBooking_ArrivalInfo_Late,
	HotelBooking_ArrivalInfo_Normal,
	HotelBooking_ArrivalNote,
	HotelBooking_ArrivalNote_Desc,
	HotelBooking_ArrivalEditTime,
	HotelBooking_Departure,
	HotelDepartureDate_latest,
	HotelBooking_DepartureEditTime,
	HotelBooking_Deposit,
	HotelBooking_GuestCount,
	HotelBooking_HotelInfo,
	HotelBooking_AdditionalGuests,
	HotelBooking_TwinRoom,
	HotelBookingInfos,
	HotelBooking_OfferingEditTime,
	HotelBooking_InfoEditTime,
	HotelBooking_HotelInfosEditTime,
	HotelBookingPaymentCondition,
	HotelBookingPaymentCondition_Booking,
	HotelBookingPaymentCondition_Deposit,
	HotelBookingPaymentCondition_CCGuaranty,
	HotelBookingPaymentCondition_SelfPayPatient,
	HotelBookingPaymentCondition_AbsorbtionOfCosts,
	HotelBookingNewTime,
	HotelBooking_MinRoomCount,
	HotelBooking_MinAmount,
	HotelBooking_MaxAmount,

	HotelRoomStatisticsPerHotel,
	HotelRoomStatisticsPerContingent,
	HotelRoomStatisticsPerRoomDefinitionCombination,

	OptionalHotelBooking,
	OptionalBooking,
	OptionalHotelBookings,
	OptionalBookings,
	OptionalHotelBooking_Arrival,
	OptionalHotelBooking_Departure,
	OptionalHotelBooking_Count,
	OptionalHotelBooking_Expiration,
	OptionalHotelBooking_Expiration_tooltip,
	OptionalHotelBooking_Enable_Expiration,

	/**
	 * Each of these similar names is a distinct key. Variants with and without a suffix such as
	 * WithFee or ForHotel do not share text, so each needs its own entry.
	 */
	HasCancelledHotelBookingForHotelContingentWithFee,
	HasCancelledHotelBookingForHotelContingentWithoutFee,
	HasCancelledHotelBookingForHotelWithFee,
	HasCancelledHotelBookingForHotelWithoutFee,
	HasCancelledHotelBookingWithFee,
	HasCancelledHotelBookingWithoutFee,
	HasHotelBooking,
	HasHotelBookingForHotel,
	HasHotelBookingForHotelContingent,
	HasNonsmokingRoom,
	HasSingleRoom,
	HasDoubleRoom,
	HasHotelInfo,

	AdditionalHotelGuests,
	HasAppliedHotelCostCoverage,
	HasAppliedHotelCostCoverageForHotel,
	HasAppliedHotelCostCoverageForHotelContingent,
	HasAppliedHotelCostCoverageForHotelOffering,
	HasAppliedHotelCostCoverageWithNumberOfNights,
	HasAvailableHotelCostCoverage,
	HasAvailableHotelCostCoverageForHotel,
	HasAvailableHotelCostCoverageForHotelContingent,
	HasAvailableHotelCostCoverageForHotelOffering,
	HasAvailableHotelCostCoverageWithNumberOfNights,

	/**
	 * The upper-case part after the prefix is part of the key exactly as written, since name() is
	 * passed on unchanged.
	 */
	HotelGuestListSort_ARRIVAL,
	HotelGuestListSort_LAST_NAME,

	GuestInfo,
	InternalDescription,
	HotelBooking_TrueSize,
	HotelBooking_BookSize,
	HotelBooking_PublicSize,
	RoomType,



	EventHotelInfoCancelationTerm,
	EventHotelInfoCancelationTerms,
	EventHotelInfoRoomCredit,
	EventHotelInfoRoomCredit_Limit,
	EventHotelInfoRoomCredit_Amount,
	CancellationTermsWithHotel,
	CancellationTermsWithGroup,
	EventHotelInfo,
	EventHotelInfoReminderStatus,
	EventHotelReminderReminderTime,
	EventHotelReminderReminder,
	EventHotelReminderReminders,
	EventHotelReminderEventTime,

	HotelCancelationTerm,

	HotelCancelationTerm_PriceCalculation,
	HotelCancelationTerm_PricePerNight,
	HotelCancelationTerm_FlatPrice,
	perNight,

	ReferenceCode,
	ReferenceCode_Desc,
	Tags,
	Tags_Desc,

	UseOnline,
	OnlineInfo,

	CommissionableAmount,

	Booked,
	Free,

	Mandatory,
	First_Day,
	Last_Day,
	MinimumStay,
	MinimumStay_ToolTip,
	Common_GuestInfo,
	Common_HotelInfo,
	Common_HotelPaymentInfo,
	Description,
	Description_ToolTip,

	SmokerInfo,
	SmokerTypeEmpty,

	BookingChange,

	CalcAmountWithGuestCount,
	CalcAmountWithNightCount,

	HotelBookingList,
	HotelGuestList,
	
	HotelRevenueReport_DataBasis,
	/**
	 * The last constant carries no comma and the list ends at the following semicolon. A new label
	 * goes before that semicolon, with a comma added after this one.
	 */
	HotelRevenueReport_GroupBy
	
	;

	// -----------------------------------------------------------------------------------------------------------------
	// CLASS
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * resource bundle name
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";


	// -----------------------------------------------------------------------------------------------------------------
	// PUBLIC INSTANCE
	// -----------------------------------------------------------------------------------------------------------------

	private String getKey() {
		// Returns the constant name unchanged, so the bundle key and the Java identifier are the
		// same string.
		return this.name();
	}


	@Override
	public String getString() {
		// The overload without a locale or language leaves the choice to I18NStringHelper.
		// toString() delegates here, so string concatenation shows localized text instead of the
		// constant name.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Takes a language code as a plain String, the form that
		// InvalidValuesException.getMessage() passes when it resolves I18NString messages.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Because toString() returns localized text, code that needs the stable key, for example
		// for valueOf(), must use name() instead.
		return getString();
	}


}

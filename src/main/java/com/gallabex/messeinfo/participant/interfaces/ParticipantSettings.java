package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.contact.PersonSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;

/**
 * Adds participant-specific loading options to PersonSettings. The related participants (group
 * manager, companions, group members, history) each get their own ParticipantSettings, so they can
 * be loaded with different detail.
 */
public class ParticipantSettings extends PersonSettings {

	private static final long serialVersionUID = 2L;


	/**
	 * Loads available Badge VOs.
	 *
	 * @see {@linkplain ParticipantVO#defaultBadge}
	 * @see {@linkplain ParticipantVO#hasAlternativeBadges}
	 */
	public boolean withBadges = false;

	/**
	 * Fills the {@linkplain ParticipantVO#participantStateName}
	 * with the name of the associated {@linkplain ParticipantStateVO}.
	 */
	public boolean withParticipantStateName = false;

	/**
	 * Fills the {@linkplain ParticipantVO#participantTypeName}
	 * with the name of the associated {@linkplain ParticipantTypeVO}.
	 */
	public boolean withParticipantTypeName = false;

	/**
	 * Loads the associated {@linkplain EventVO}.
	 */
	public boolean withEvent = false;

	/**
	 * Loads the associated {@linkplain ProfileVO#id}.
	 */
	public boolean withProfileID = false;

	/**
	 * Calculates the information required for accountancy:
	 * {@linkplain ParticipantVO#outstandingBalance},
	 * {@linkplain ParticipantVO#possibleRefund} and
	 * {@linkplain ParticipantVO#paymentRequirement}.
	 */
	public boolean withAccountancy = false;

	/**
	 * Fills {@linkplain ParticipantVO#participantCustomFields}
	 * with all Custom Field Links belonging to the associated {@linkplain ParticipantTypeVO}.
	 */
	public boolean withParticipantCustomFields = false;

	/**
	 * Fills {@linkplain ParticipantVO#companionVOs}
	 */
	public boolean withSecondPerson = false;


	// ----------------------- programmeBookingCVOSettings ---------------------------

	/**
	 * If not {@code null}, loads and sets the {@linkplain ProgrammeBookingCVO}s in {@linkplain #programmeBookingCVOs}
	 * and also initializes the VO's data based on the given settings.
	 */
	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;


	// ----------------------- hotelBookingCVOSettings -------------------------------

	/**
	 * If not {@code null}, loads and sets the {@linkplain HotelBookingCVO}s in {@linkplain #hotelBookingCVOs}
	 * based on the given settings.
	 */
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;


	// ----------------------- groupManagerSettings ----------------------------------

	/**
	 * If not {@code null}, loads and sets the group manager participant in {@linkplain #groupManagerVO},
	 * based on the given settings.
	 */
	public ParticipantSettings groupManagerSettings = null;


	// ----------------------- accompaniedParticipantSettings -------------------------------

	/**
	 * If not {@code null}, loads and sets the accompanied participant in {@linkplain #accompaniedParticipantVO},
	 * based on the given settings.
	 */
	public ParticipantSettings accompaniedParticipantSettings = null;


	// ----------------------- companionSettings ------------------------------------

	/**
	 * If not {@code null}, loads and sets the companions in {@linkplain #companionVOs},
	 * based on the given settings.
	 */
	public ParticipantSettings companionSettings = null;


	// ----------------------- groupMemberSettings -----------------------------------

	/**
	 * If not {@code null}, loads and sets the group members in {@linkplain #groupMemberVOs},
	 * based on the given settings.
	 */
	public ParticipantSettings groupMemberSettings = null;


	// ----------------------- participantHistorySettings ----------------------------

	/**
	 * If not {@code null}, loads and sets the history of this participant in {@linkplain #participantHistoryVOs},
	 * based on the given settings.
	 */
	public ParticipantSettings participantHistorySettings = null;


	/**
	 * All flags false and all nested settings null: nothing beyond the PersonSettings defaults is
	 * requested.
	 */
	public ParticipantSettings() {
	}


	/**
	 * Converts from ParticipantCVOSettings. A null argument gives the same result as the
	 * no-argument constructor, because the superclass also receives null.
	 */
	public ParticipantSettings(ParticipantCVOSettings participantCVOSettings) {
		super(participantCVOSettings);

		if (participantCVOSettings != null) {
			this.withBadges = participantCVOSettings.withBadges;
			this.withParticipantStateName = participantCVOSettings.withParticipantStateName;
			this.withParticipantTypeName = participantCVOSettings.withParticipantTypeName;
			this.withEvent = participantCVOSettings.withEvent;
			this.withProfileID = participantCVOSettings.withProfileID;
			// The source field has a different name: withAccountancyCVO maps to withAccountancy.
			this.withAccountancy = participantCVOSettings.withAccountancyCVO;
			this.withParticipantCustomFields = participantCVOSettings.withParticipantCustomFields;
			this.withSecondPerson = participantCVOSettings.withSecondPerson;

			// These two settings objects are shared with the source by reference, not copied.
			// Changing one later affects both.
			this.programmeBookingCVOSettings = participantCVOSettings.programmeBookingCVOSettings;
			this.hotelBookingCVOSettings = participantCVOSettings.hotelBookingCVOSettings;

			// These four fields and participantHistorySettings stay null when the nested source
			// is null, so nothing is loaded for them. The recursion stops at each null nested
			// source, so a cycle among the source settings would recurse until the stack overflows.
			this.groupManagerSettings = participantCVOSettings.groupManagerCVOSettings == null ? null : new ParticipantSettings(participantCVOSettings.groupManagerCVOSettings);
			this.accompaniedParticipantSettings = participantCVOSettings.accompaniedParticipantCVOSettings == null ? null : new ParticipantSettings(participantCVOSettings.accompaniedParticipantCVOSettings);
			this.groupMemberSettings = participantCVOSettings.groupMemberCVOSettings == null ? null : new ParticipantSettings(participantCVOSettings.groupMemberCVOSettings);
			this.companionSettings = participantCVOSettings.companionCVOSettings == null ? null : new ParticipantSettings(participantCVOSettings.companionCVOSettings);

			this.participantHistorySettings = participantCVOSettings.participantHistoryCVOSettings == null ? null : new ParticipantSettings(participantCVOSettings.participantHistoryCVOSettings);
		}
	}

}

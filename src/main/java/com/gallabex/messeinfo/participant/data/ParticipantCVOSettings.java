/*
 * Extends PersonCVOSettings with public switches for participants, all false by default, and
 * nested settings objects, all null by default. Group manager, accompanied participant, group
 * member, companion and history participants can each get their own nested settings.
 * forAddressLabel switches on a fixed set of flags on this instance and returns it for chaining.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;

public class ParticipantCVOSettings extends PersonCVOSettings {

	private static final long serialVersionUID = 1L;

	public boolean withBadges = false;

	public boolean withParticipantStateName = false;
	public boolean withParticipantTypeName = false;
	public boolean withEvent = false;
	public boolean withProfileID = false;
	public boolean withAccountancyCVO = false;
	public boolean withParticipantCustomFields = false;

	public boolean withSecondPerson = false;

	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;
	public ParticipantCVOSettings groupManagerCVOSettings = null;
	public ParticipantCVOSettings accompaniedParticipantCVOSettings = null;
	public ParticipantCVOSettings groupMemberCVOSettings = null;
	public ParticipantCVOSettings companionCVOSettings = null;

	public ParticipantCVOSettings participantHistoryCVOSettings = null;

	/**
	 * Changes this object rather than a copy, so calling it on a shared instance affects every
	 * holder; flags that are already true stay true.
	 */
	public ParticipantCVOSettings forAddressLabel() {
		this.withEvent = true;
		this.withCountryNames = true;
		this.withSecondPerson = true;
		return this;
	}
}

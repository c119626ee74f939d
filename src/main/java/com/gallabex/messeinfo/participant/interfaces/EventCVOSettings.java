package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;

import java.io.Serializable;

/**
 * Chooses what is loaded into an EventCVO. All flags default to false and all nested settings to
 * null, so a new instance requests nothing extra.
 */
public class EventCVOSettings implements Serializable {

	private static final long serialVersionUID = 2L;


	/**
	 * Fills in all describedBy PKs of ParticipantTypeCVO#programmePointCVOs and ParticipantTypeCVO#hotelContingentVOs.
	 */
	public boolean withParticipantTypePKs = false;

	/**
	 * Fills the custom fields in all ParticipantTypeCVOs.
	 */
	public boolean withCustomFields = false;

	/**
	 * Finds out the required range of invoice NOs for all {@link EventCVO}s new and deleted.
	 */
	public boolean withInvoiceNoRangeCVOs = false;

	/**
	 * Fills the settings for all {@link ProgrammePointCVO}s contained in {@link EventCVO#programmePointCVOs}.
	 */
	public ProgrammePointCVOSettings programmePointCVOSettings = null;

	/**
	 * Fills the settings for all {@link HotelContingentCVO}s contained in {@link EventCVO#hotelContingentCVOs}.
	 */
	public HotelContingentCVOSettings hotelContingentCVOSettings = null;

	/**
	 * Fills the overall number of participants in
	 * {@link EventCVO#participantCount}
	 */
	public boolean withParticipantCount = false;

	/**
	 * If {@linkplain #withParticipantCount} is set, also delegates the information about deleted participants ({@link EventCVO#deletedParticipantCount})
	 * and the overall number of participants ({@link EventCVO#participantCountTotal}).
	 */
	public boolean withDeletedParticipantCount = false;

	/**
	 * If {@linkplain #withDeletedParticipantCount} is set, also delegates the overall number of participants in the event ({@link EventCVO#participantCountTotal}).
	 */
	public boolean withParticipantCountTotal = false;


	public EventCVOSettings() {
	}

	/**
	 * Only the two nested settings are set. All boolean flags stay false. A null argument leaves
	 * that part unrequested.
	 */
	public EventCVOSettings(ProgrammePointCVOSettings programmePointCVOSettings, HotelContingentCVOSettings hotelContingentCVOSettings) {
		this.programmePointCVOSettings = programmePointCVOSettings;
		this.hotelContingentCVOSettings = hotelContingentCVOSettings;
	}


	@Override
	public String toString() {
		// Nested settings print through their own toString, or as "null".
		return
		  "withParticipantTypePKs = " + this.withParticipantTypePKs
		+ "\nwithCustomFields = " + this.withCustomFields
		+ "\nwithInvoiceNoRangeCVOs = " + this.withInvoiceNoRangeCVOs
		+ "\nhotelContingentCVOSettings = " + this.hotelContingentCVOSettings
		+ "\nprogrammePointCVOSettings = " + this.programmePointCVOSettings
		+ "\nwithParticipantCount = " + this.withParticipantCount
		+ "\nwithDeletedParticipantCount = " + this.withDeletedParticipantCount
		+ "\nwithParticipantCountTotal = " + this.withParticipantCountTotal;
	}
}

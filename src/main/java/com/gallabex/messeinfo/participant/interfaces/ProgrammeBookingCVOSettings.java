package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which related data is loaded for the ProgrammeBookingCVOs of a participant. The
 * defaults, false and null, request nothing beyond the bookings themselves.
 */
public class ProgrammeBookingCVOSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	/**
	 * If not {@code null}, loads the programme offering of each booking, together with its
	 * programme point, based on the given settings.
	 */
	public ProgrammePointCVOSettings programmePointCVOSettings = null;

	/**
	 * Loads the work group of each booking.
	 */
	public boolean withWorkGroupCVO = false;

	/**
	 * Loads the benefit recipient and the invoice recipient of each booking.
	 */
	public boolean withRecipientCVOs = false;


	public ProgrammeBookingCVOSettings() {
	}


	@Override
	public String toString() {
		return "programmePointCVOSettings = " + programmePointCVOSettings
			+ "\nwithWorkGroupCVO = " + withWorkGroupCVO
			+ "\nwithRecipientCVOs = " + withRecipientCVOs;
	}


	@Override
	public ProgrammeBookingCVOSettings clone() {
		try {
			// Shallow: the clone shares programmePointCVOSettings with this object.
			return (ProgrammeBookingCVOSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so this branch is not reached.
			return null;
		}
	}

}

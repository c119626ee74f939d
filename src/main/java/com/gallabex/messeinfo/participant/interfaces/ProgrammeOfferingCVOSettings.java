package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which related data is loaded for a ProgrammeOfferingCVO. The defaults, false, request
 * nothing extra.
 */
public class ProgrammeOfferingCVOSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	/**
	 * Fills the {@linkplain ProgrammeOfferingCVO#participantTypeName} with the name of the
	 * offering's participant type.
	 */
	public boolean withParticipantTypeName = false;

	/**
	 * Loads the {@linkplain ProgrammeCancelationTermVO}s of the offering.
	 */
	public boolean withCancelationTermVOs = false;


	public ProgrammeOfferingCVOSettings() {
	}


	@Override
	public String toString() {
		return "withParticipantTypeName = " + withParticipantTypeName
			+ "\nwithCancelationTermVOs = " + withCancelationTermVOs;
	}


	@Override
	public ProgrammeOfferingCVOSettings clone() {
		try {
			return (ProgrammeOfferingCVOSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so this branch is not reached.
			return null;
		}
	}

}

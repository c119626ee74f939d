/*
 * Two independent public flags that callers set directly; each may be turned on alone, and
 * Serializable keeps both when an instance is serialized.
 */
package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which related data is loaded for a ProgrammeOfferingCVO. The defaults, false, request
 * nothing extra.
 */
public class ProgrammeOfferingCVOSettings implements Serializable {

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

}

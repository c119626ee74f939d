package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which related data is loaded for a ProgrammePointCVO. The defaults, false and null,
 * request nothing extra.
 */
public class ProgrammePointCVOSettings implements Serializable, Cloneable  {

	private static final long serialVersionUID = 1L;


	/**
	 * Loads the number of bookings for the programme point. This requires a query for every programme point.
	 */
	public boolean withNumberOfBookings = false;


	// ----------------------- WorkGroupCVOs -----------------------------------------

	/**
	 * If not {@code null}, loads and sets the workgroups in {@linkplain #workGroupCVOs}
	 * based on the given settings.
	 */
	public WorkGroupCVOSettings workGroupCVOSettings = null;


	// ----------------------- ProgrammeOfferingCVOs -----------------------------------------

	/**
	 * If not {@code null}, loads and sets the programme offerings in {@linkplain #programmeOfferingCVOs}
	 * based on the given settings.
	 */
	public ProgrammeOfferingCVOSettings programmeOfferingCVOSettings = null;


	// ----------------------- ProgrammePointTypeVO -----------------------------------------

	/**
	 * Loads the associated {@linkplain ProgrammePointTypeVO}.
	 */
	public boolean withProgrammePointTypeVO = false;


	// ----------------------- LocationVO -----------------------------------------

	/**
	 * Loads the associated {@linkplain LocationVO}.
	 */
	public boolean withLocation = false;


	// ----------------------- files -------------------------------------------------

	/**
	 * Loads the {@link FileVO}s referenced by the {@linkplain ProgrammePointVO}.
	 */
	public boolean withFiles = false;

	/**
	 * Loads the {@link FileSummaryVO}s referenced by the {@linkplain ProgrammePointVO}.
	 */
	public boolean withFileSummaries = false;


	public ProgrammePointCVOSettings() {
	}


	public ProgrammePointCVOSettings(ProgrammeOfferingCVOSettings programmeOfferingCVOSettings, WorkGroupCVOSettings workGroupCVOSettings) {
		this.programmeOfferingCVOSettings = programmeOfferingCVOSettings;
		this.workGroupCVOSettings = workGroupCVOSettings;
	}


	/**
	 * A nested settings object counts as soon as it is not null, even if all of its own flags are
	 * off. false means nothing beyond the programme point itself is requested.
	 */
	public boolean withAnything() {
		if (
			this.withNumberOfBookings
			|| this.workGroupCVOSettings != null
			|| this.programmeOfferingCVOSettings != null
			|| this.withProgrammePointTypeVO
			|| this.withLocation
			|| this.withFiles
			|| this.withFileSummaries
		) {
			return true;
		}

		return false;
	}


	@Override
	public String toString() {
		String result = "withNumberOfBookings = " + withNumberOfBookings;
		result += "\nworkGroupCVOSettings = " + workGroupCVOSettings;
		result += "\n";
		// Only two fields of programmeOfferingCVOSettings are printed here. workGroupCVOSettings
		// above prints through its own toString.
		if (programmeOfferingCVOSettings == null) {
			result += "programmeOfferingCVOSettings = null";
		}
		else {
			result += "programmeOfferingCVOSettings.withParticipantTypeName = " + programmeOfferingCVOSettings.withParticipantTypeName;
			result += "\nprogrammeOfferingCVOSettings.withCancelationTermVOs = " + programmeOfferingCVOSettings.withCancelationTermVOs;
		}

		result += "\nwithProgrammePointTypeVO = " + withProgrammePointTypeVO;
		result += "\nwithLocation = " + withLocation;
		result += "\nwithFiles = " + withFiles;
		result += "\nwithFileSummaries = " + withFileSummaries;

		return result;
	}


	@Override
	public ProgrammePointCVOSettings clone() {
		try {
			// Object.clone() is shallow: the clone shares workGroupCVOSettings and
			// programmeOfferingCVOSettings with this object. Only the boolean flags are
			// independent.
			return (ProgrammePointCVOSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so this branch is not reached and clone() does not
			// return null.
			return null;
		}
	}

}

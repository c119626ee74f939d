package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which related data is loaded for a WorkGroupCVO. The default, false, requests nothing
 * extra.
 */
public class WorkGroupCVOSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	/**
	 * Loads the number of bookings for the work group.
	 */
	public boolean withNumberOfBookings = false;


	public WorkGroupCVOSettings() {
	}


	@Override
	public String toString() {
		return "withNumberOfBookings = " + withNumberOfBookings;
	}


	@Override
	public WorkGroupCVOSettings clone() {
		try {
			return (WorkGroupCVOSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so this branch is not reached.
			return null;
		}
	}

}

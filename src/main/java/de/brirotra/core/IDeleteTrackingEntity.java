/*
 * Adds the record of a soft deletion, its time and user, to the creation and edit tracking it
 * inherits.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

/**
 * Entity that tracks its creation, its last change and its (soft) deletion.
 */
public interface IDeleteTrackingEntity extends IEditTrackingEntity {

	I18NTimestamp getDeleteTime();

	String getDeleteUser();

	/**
	 * @return true if deleteTime or deleteUser is set
	 */
	boolean isDeleted();

}

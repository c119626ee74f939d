/*
 * Extends creation tracking with the time and the encoded display user of the latest change to an
 * entity.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

/**
 * Entity that tracks its creation and its last change (time and user).
 */
public interface IEditTrackingEntity extends INewTrackingEntity {

	I18NTimestamp getEditTime();

	/**
	 * @return the encoded display user who changed the entity last
	 */
	String getEditUser();

}

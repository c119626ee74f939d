/*
 * Root of the tracking interfaces: it exposes when an entity was created and by whom.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

/**
 * Entity that tracks its creation time and user.
 */
public interface INewTrackingEntity {

	I18NTimestamp getNewTime();

	/**
	 * @return the encoded display user who created the entity
	 */
	String getNewUser();

}

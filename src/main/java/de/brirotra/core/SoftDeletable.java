package de.brirotra.core;

/**
 * Marks entities that are not removed from the database but only marked as deleted
 * (see {@link DeleteTrackingEntity}).
 */
public interface SoftDeletable extends IDeleteTrackingEntity {

}

/*
 * Lets code ask any event-related object for the id of its Event.
 */
package de.brirotra.event;

/**
 * Implemented by objects that belong to an {@link Event} and know its id.
 */
public interface EventIdProvider {

	Long getEventId();

}

/*
 * Orders registration participant type links by the shared position-then-id rule of
 * PortalParticipantTypeLink, via one stateless instance.
 */
package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalParticipantTypeComparator implements Comparator<PortalParticipantType> {

	private static final PortalParticipantTypeComparator INSTANCE = new PortalParticipantTypeComparator();


	public static PortalParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalParticipantTypeComparator() {
	}


	@Override
	public int compare(PortalParticipantType value1, PortalParticipantType value2) {
		// Both arguments must be non-null, as the rule calls getPosition on each.
		return PortalParticipantTypeLink.compareByPosition(value1, value2);
	}

}

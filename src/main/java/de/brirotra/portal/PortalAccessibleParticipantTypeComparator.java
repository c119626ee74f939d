/*
 * Orders accessible participant type links through the shared position-then-id rule of
 * PortalParticipantTypeLink, via one stateless instance.
 */
package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalAccessibleParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalAccessibleParticipantTypeComparator implements Comparator<PortalAccessibleParticipantType> {

	private static final PortalAccessibleParticipantTypeComparator INSTANCE = new PortalAccessibleParticipantTypeComparator();


	public static PortalAccessibleParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalAccessibleParticipantTypeComparator() {
	}


	@Override
	public int compare(PortalAccessibleParticipantType value1, PortalAccessibleParticipantType value2) {
		// Both arguments must be non-null, since the shared rule calls getPosition on each.
		return PortalParticipantTypeLink.compareByPosition(value1, value2);
	}

}

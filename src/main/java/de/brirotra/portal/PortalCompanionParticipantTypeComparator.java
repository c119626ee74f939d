/*
 * Orders companion participant type links by the shared position-then-id rule of
 * PortalParticipantTypeLink, through one stateless instance.
 */
package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalCompanionParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalCompanionParticipantTypeComparator implements Comparator<PortalCompanionParticipantType> {

	private static final PortalCompanionParticipantTypeComparator INSTANCE = new PortalCompanionParticipantTypeComparator();


	public static PortalCompanionParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalCompanionParticipantTypeComparator() {
	}


	@Override
	public int compare(PortalCompanionParticipantType value1, PortalCompanionParticipantType value2) {
		// Both arguments must be non-null, since the shared rule calls getPosition on each.
		return PortalParticipantTypeLink.compareByPosition(value1, value2);
	}

}

/*
 * Orders companion-permission links by the shared position-then-participant-type-id rule of
 * PortalParticipantTypeLink, through one stateless instance.
 */
package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalAllowCompanionForParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalAllowCompanionForParticipantTypeComparator implements Comparator<PortalAllowCompanionForParticipantType> {

	private static final PortalAllowCompanionForParticipantTypeComparator INSTANCE = new PortalAllowCompanionForParticipantTypeComparator();


	public static PortalAllowCompanionForParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalAllowCompanionForParticipantTypeComparator() {
	}


	@Override
	public int compare(PortalAllowCompanionForParticipantType value1, PortalAllowCompanionForParticipantType value2) {
		// Example: positions 0 and 1 order by position alone, while two links at 0 order by
		// participant type id, with a null id first.
		return PortalParticipantTypeLink.compareByPosition(value1, value2);
	}

}

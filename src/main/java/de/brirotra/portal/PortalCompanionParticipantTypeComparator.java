package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalCompanionParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalCompanionParticipantTypeComparator implements Comparator<PortalCompanionParticipantType> {

	private static final PortalCompanionParticipantTypeComparator INSTANCE = new PortalCompanionParticipantTypeComparator();

	private final Comparator<PortalCompanionParticipantType> comparator;


	public static PortalCompanionParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalCompanionParticipantTypeComparator() {
		comparator = Comparator.comparingInt(PortalCompanionParticipantType::getPosition)
			.thenComparing(PortalCompanionParticipantType::getParticipantTypeId, Comparator.nullsFirst(Comparator.naturalOrder()));
	}


	@Override
	public int compare(PortalCompanionParticipantType value1, PortalCompanionParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}

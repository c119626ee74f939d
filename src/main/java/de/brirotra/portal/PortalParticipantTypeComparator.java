package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalParticipantTypeComparator implements Comparator<PortalParticipantType> {

	private static final PortalParticipantTypeComparator INSTANCE = new PortalParticipantTypeComparator();

	private final Comparator<PortalParticipantType> comparator;


	public static PortalParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalParticipantTypeComparator() {
		comparator = Comparator.comparingInt(PortalParticipantType::getPosition)
			.thenComparing(PortalParticipantType::getParticipantTypeId, Comparator.nullsFirst(Comparator.naturalOrder()));
	}


	@Override
	public int compare(PortalParticipantType value1, PortalParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}

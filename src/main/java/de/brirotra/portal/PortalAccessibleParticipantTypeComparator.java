package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalAccessibleParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalAccessibleParticipantTypeComparator implements Comparator<PortalAccessibleParticipantType> {

	private static final PortalAccessibleParticipantTypeComparator INSTANCE = new PortalAccessibleParticipantTypeComparator();

	private final Comparator<PortalAccessibleParticipantType> comparator;


	public static PortalAccessibleParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalAccessibleParticipantTypeComparator() {
		comparator = Comparator.comparingInt(PortalAccessibleParticipantType::getPosition)
			.thenComparing(PortalAccessibleParticipantType::getParticipantTypeId, Comparator.nullsFirst(Comparator.naturalOrder()));
	}


	@Override
	public int compare(PortalAccessibleParticipantType value1, PortalAccessibleParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}

package de.brirotra.portal;

import java.util.Comparator;

/**
 * Sorts {@link PortalAllowCompanionForParticipantType}s by position, with the participant type id as tie-breaker.
 */
public class PortalAllowCompanionForParticipantTypeComparator implements Comparator<PortalAllowCompanionForParticipantType> {

	private static final PortalAllowCompanionForParticipantTypeComparator INSTANCE = new PortalAllowCompanionForParticipantTypeComparator();

	private final Comparator<PortalAllowCompanionForParticipantType> comparator;


	public static PortalAllowCompanionForParticipantTypeComparator getInstance() {
		return INSTANCE;
	}


	private PortalAllowCompanionForParticipantTypeComparator() {
		comparator = Comparator.comparingInt(PortalAllowCompanionForParticipantType::getPosition)
			.thenComparing(PortalAllowCompanionForParticipantType::getParticipantTypeId, Comparator.nullsFirst(Comparator.naturalOrder()));
	}


	@Override
	public int compare(PortalAllowCompanionForParticipantType value1, PortalAllowCompanionForParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}

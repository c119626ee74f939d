/*
 * Provides one shared comparator for participants. It is built once in the private constructor and
 * reached through getInstance(), which creates it on the first call.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.participant.data.IParticipant;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Orders participants by their number, with id as tie-breaker. Participants without a number and
 * null participants sort first.
 */
public class ParticipantNumberComparator implements Comparator<IParticipant> {

	private static ParticipantNumberComparator DEFAULT_INSTANCE;

	private Comparator<IParticipant> comparator;


	public static ParticipantNumberComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantNumberComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ParticipantNumberComparator() {
		ObjectComparator objectComparator = ObjectComparator.getInstance();
		this.comparator = Comparator.comparing(IParticipant::getNumber, objectComparator);
		this.comparator = comparator.thenComparing(IParticipant::getId, objectComparator);
		// nullsFirst wraps the whole chain last, so a null participant is ordered before the key
		// extractors run; otherwise they would call getNumber on null.
		this.comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(IParticipant participant1, IParticipant participant2) {
		return comparator.compare(participant1, participant2);
	}

}

/*
 * Orders ParticipantInfo objects by number and then by id using the default ObjectComparator, with
 * null participants sorted first. getInstance creates a single shared instance lazily.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator tailored for sorting ParticipantSearchData objects by number
 * and id
 */
public class ParticipantSearchData_Number_Comparator implements Comparator<ParticipantInfo> {

	private static ParticipantSearchData_Number_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<ParticipantInfo> comparator = Comparator.comparing(ParticipantInfo::getNumber, objectComparator)
			.thenComparing(ParticipantInfo::getId, objectComparator);

	public static ParticipantSearchData_Number_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantSearchData_Number_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ParticipantSearchData_Number_Comparator() {
		// Field initializers run before this body, so comparator already holds the number-then-id
		// chain when nullsFirst wraps it.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	public int compare(ParticipantInfo value1, ParticipantInfo value2) {
		return comparator.compare(value1, value2);
	}

}

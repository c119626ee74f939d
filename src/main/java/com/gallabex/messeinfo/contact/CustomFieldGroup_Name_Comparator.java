/*
 * Builds its ordering once in the constructor and passes every compare call to it. The shared
 * instance from getInstance is therefore fixed to the default locale that applied when it was
 * first requested.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders custom field groups by name using the locale's rules, with the id as tie-breaker. Null
 * groups sort first.
 */
public class CustomFieldGroup_Name_Comparator implements Comparator<ParticipantCustomFieldGroup> {

	private static CustomFieldGroup_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;

	private Comparator<ParticipantCustomFieldGroup> comparator;

	public static CustomFieldGroup_Name_Comparator getInstance() {
		// The default locale is read once, on the first call; later changes to it do not affect
		// the instance.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new CustomFieldGroup_Name_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}


	private CustomFieldGroup_Name_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);
		this.comparator = Comparator.comparing(ParticipantCustomFieldGroup::getName, objectComparator);
		this.comparator = comparator.thenComparing(ParticipantCustomFieldGroup::getId, objectComparator);
		// Wrapping last makes the null check run before name and id are read, so a null group
		// never reaches the getters.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ParticipantCustomFieldGroup value1, ParticipantCustomFieldGroup value2) {
		return comparator.compare(value1, value2);
	}

}

/*
 * Orders ParticipantInfo objects by last name, first name, number and id, each compared with a
 * locale-specific ObjectComparator, and places null participants first. getInstance() lazily keeps
 * one default-locale instance. The language overload builds a new comparator on each call and uses
 * the default locale when language is null.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator tailored for sorting ParticipantSearchData objects by
 * last name, first name, number and id
 */
public class ParticipantSearchData_Name_Comparator implements Comparator<ParticipantInfo> {

	private static ParticipantSearchData_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;

	private Comparator<ParticipantInfo> comparator;

	public static ParticipantSearchData_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantSearchData_Name_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * @param language e.g. "de", "en", ...
	 */
	public static ParticipantSearchData_Name_Comparator getInstance(String language) {
		Locale locale = (language != null) ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return new ParticipantSearchData_Name_Comparator(locale);
	}

	private ParticipantSearchData_Name_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);
		// Each later key is only consulted on a tie. Example: two participants with equal last and
		// first names and numbers 5 and 7 sort 5 first, and id settles the order only when the
		// number also matches.
		this.comparator = Comparator.comparing(ParticipantInfo::getLastName, objectComparator)
			.thenComparing(ParticipantInfo::getFirstName, objectComparator)
			.thenComparing(ParticipantInfo::getNumber, objectComparator)
			.thenComparing(ParticipantInfo::getId, objectComparator)
			;
		this.comparator = Comparator.nullsFirst(comparator);
	}

	public int compare(ParticipantInfo value1, ParticipantInfo value2) {
		return comparator.compare(value1, value2);
	}

}

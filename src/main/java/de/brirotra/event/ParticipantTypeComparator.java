/*
 * Comparator that orders ParticipantType objects by name and breaks ties by id. Both values are
 * compared by an ObjectComparator bound to a locale. getInstance() caches one default-locale
 * instance. The language and Locale factories build a new instance on each call.
 */
package de.brirotra.event;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class ParticipantTypeComparator implements Comparator<ParticipantType> {

	/**
	 * Created on the first getInstance() call with the default locale at that moment; later
	 * changes to the default locale do not affect it.
	 */
	private static ParticipantTypeComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<ParticipantType> comparator;


	public static ParticipantTypeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantTypeComparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}


	public static ParticipantTypeComparator getInstance(String language) {
		// A null language falls back to the default locale instead of failing.
		Locale locale = language != null ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return new ParticipantTypeComparator(locale);
	}
	
	
	public static ParticipantTypeComparator getInstance(Locale locale) {
		return new ParticipantTypeComparator(locale);
	}

	
	private ParticipantTypeComparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// Names are compared as LanguageString objects through objectComparator, and equal names
		// fall back to id order. The outer nullsFirst places null elements before all others. Null
		// names and null ids are left to objectComparator.
		comparator = Comparator.comparing( ParticipantType::getName, objectComparator );
		comparator = comparator.thenComparing(ParticipantType::getId, objectComparator);
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ParticipantType value1, ParticipantType value2) {
		return comparator.compare(value1, value2);
	}

}

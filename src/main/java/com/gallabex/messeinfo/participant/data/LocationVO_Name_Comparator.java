/*
 * Orders LocationVO objects by name and then by id, both compared with a locale-specific
 * ObjectComparator, and sorts null locations first. A shared default-locale instance is created
 * lazily, while the language and Locale factories build a new comparator on each call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class LocationVO_Name_Comparator implements Comparator<LocationVO> {

	private static LocationVO_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;

	private Comparator<LocationVO> comparator;

	/**
	 * The lazy setup has no synchronization, so concurrent first calls may each build an instance,
	 * and the last assignment is the one kept.
	 */
	public static LocationVO_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new LocationVO_Name_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * @param language e.g. "de", "en", ...
	 */
	public static LocationVO_Name_Comparator getInstance(String language) {
		Locale locale = (language != null) ? LocaleHelper.fromLanguage(language) : Locale.getDefault();

		return new LocationVO_Name_Comparator(locale);
	}

	public static LocationVO_Name_Comparator getInstance(Locale locale) {
		return new LocationVO_Name_Comparator(locale);
	}

	private LocationVO_Name_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);
		this.comparator = Comparator.comparing(LocationVO::getName, objectComparator);
		this.comparator = comparator.thenComparing(AbstractVO::getId, objectComparator);
		// nullsFirst wraps the whole chain, so null locations never reach the getters; null names
		// or ids are left to objectComparator.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(LocationVO value1, LocationVO value2) {
		return comparator.compare(value1, value2);
	}

}

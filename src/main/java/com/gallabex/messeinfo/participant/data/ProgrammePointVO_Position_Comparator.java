/*
 * Orders ProgrammePointVO objects by position, then name, then id, comparing each key with an
 * ObjectComparator bound to a locale. Null entries sort before all non-null entries. The
 * no-argument getInstance() creates one default-locale instance on first use and keeps it, while
 * the language and Locale variants build a new comparator on every call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class ProgrammePointVO_Position_Comparator implements Comparator<ProgrammePointVO> {

	private static ProgrammePointVO_Position_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<ProgrammePointVO> comparator;


	public static ProgrammePointVO_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			// The default locale is read only at the first call. A later change to the default
			// locale does not reach the cached instance.
			DEFAULT_INSTANCE = new ProgrammePointVO_Position_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	public static ProgrammePointVO_Position_Comparator getInstance(String language) {
		// A null language falls back to the JVM default locale.
		Locale locale = language != null ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return new ProgrammePointVO_Position_Comparator(locale);
	}

	public static ProgrammePointVO_Position_Comparator getInstance(Locale locale) {
		return new ProgrammePointVO_Position_Comparator(locale);
	}

	private ProgrammePointVO_Position_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);

		// compare by position
		comparator = Comparator.comparing(ProgrammePointVO::getPosition, objectComparator);

		// then by name
		comparator = comparator.thenComparing(ProgrammePointVO::getName, objectComparator);

		// then by ID
		comparator = comparator.thenComparing(AbstractVO::getId, objectComparator);
		
		// put nulls first
		comparator = Comparator.nullsFirst(comparator);

	}


	@Override
	public int compare(ProgrammePointVO value1, ProgrammePointVO value2) {
		return comparator.compare(value1, value2);
	}

}

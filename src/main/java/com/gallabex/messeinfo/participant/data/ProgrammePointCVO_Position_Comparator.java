/*
 * Orders ProgrammePointCVO objects by handing their wrapped ProgrammePointVO to
 * ProgrammePointVO_Position_Comparator for the chosen locale. A shared instance exists for the
 * default locale; the language and locale variants build a new comparator on each call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LocaleHelper;

import java.util.Comparator;
import java.util.Locale;

public class ProgrammePointCVO_Position_Comparator implements Comparator<ProgrammePointCVO> {

	/**
	 * Created lazily on the first getInstance() call and then reused, so it keeps whatever default
	 * locale was in effect at that moment.
	 */
	private static ProgrammePointCVO_Position_Comparator DEFAULT_INSTANCE;

	private Comparator<ProgrammePointCVO> comparator;


	public static ProgrammePointCVO_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePointCVO_Position_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}


	public static ProgrammePointCVO_Position_Comparator getInstance(String language) {
		Locale locale = null;
		// A null language falls back to the JVM default locale.
		if (language != null) {
			locale = LocaleHelper.fromLanguage(language);
		}
		else {
			locale = Locale.getDefault();
		}
		return new ProgrammePointCVO_Position_Comparator(locale);
	}


	public static ProgrammePointCVO_Position_Comparator getInstance(Locale locale) {
		return new ProgrammePointCVO_Position_Comparator(locale);
	}


	private ProgrammePointCVO_Position_Comparator(Locale locale) {
		comparator = Comparator
			.comparing(ProgrammePointCVO::getVO, ProgrammePointVO_Position_Comparator.getInstance(locale));
		// Null CVOs sort before all non-null ones; only non-null pairs reach the VO comparator.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ProgrammePointCVO value1, ProgrammePointCVO value2) {
		return comparator.compare(value1, value2);
	}
}

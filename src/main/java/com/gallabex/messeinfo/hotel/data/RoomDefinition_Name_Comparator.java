package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LocaleHelper;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares {@link RoomDefinitionVO}s by their {@link RoomDefinitionVO#getRoomDefinitionName()} and then by their id.
 * Use {@link #getInstance()} or {@link #getInstance(Locale)} or {@link #getInstance(String)} to obtain a new instance.
 */
public class RoomDefinition_Name_Comparator implements Comparator<RoomDefinitionVO> {

	/**
	 * Shared instance created on the first getInstance() call. It keeps the default locale of that
	 * moment; later changes to the default do not affect it.
	 */
	private static RoomDefinition_Name_Comparator DEFAULT_INSTANCE;

	/*
	 * We cannot use Collator, but use ObjectComparator instead, because Collator is slow.
	 * While testing with 10'000 objects the Collator used 6 minutes and the ObjectComparator
	 * less than 1 second !
	 *
	 * Therefore we have to make sure that the compareTo() method is consistent with equals().
	 */
	private ObjectComparator objectComparator;

	private Comparator<RoomDefinitionVO> comparator;

	/**
	 * Use {@link #getInstance()} or {@link #getInstance(Locale)}
	 * to obtain a new instance.
	 */
	public static RoomDefinition_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new RoomDefinition_Name_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * Use {@link #getInstance()} or {@link #getInstance(Locale)} or {@link #getInstance(String)}
	 * to obtain a new instance.
	 *
	 * @param language
	 * 		ISO 639-1 code of a language or <code>null</code> for {@link Locale#getDefault()}
	 */
	public static RoomDefinition_Name_Comparator getInstance(String language) {
		// A null language falls back to the default locale, but still yields a new instance rather
		// than the shared one.
		Locale locale = language != null ? LocaleHelper.fromLanguage(language) : Locale.getDefault();
		return getInstance(locale);
	}

	/**
	 * Use {@link #getInstance()} or {@link #getInstance(Locale)}
	 * to obtain a new instance.
	 */
	public static RoomDefinition_Name_Comparator getInstance(Locale locale) {
		// Always creates a new instance. Only the no-argument getInstance() shares one.
		return new RoomDefinition_Name_Comparator(locale);
	}

	/**
	 * Use {@link #getInstance()} or {@link #getInstance(Locale)}
	 * to obtain a new instance.
	 */
	private RoomDefinition_Name_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// Name first, then id as tie-breaker. Two definitions with the same name therefore compare
		// as 0 only if their ids are equal too.
		comparator = Comparator.comparing(RoomDefinitionVO::getRoomDefinitionName, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

		// Then at last, we allow null for the comparator
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(RoomDefinitionVO value1, RoomDefinitionVO value2) {
		return comparator.compare(value1, value2);
	}

}

/*
 * Orders hotel contingents by position, then name, then id, comparing each key through an
 * ObjectComparator for the default locale and placing null contingents first. One lazily created
 * shared instance serves all callers. compare() only delegates to the chain built in the
 * constructor.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares {@link HotelContingentCVO}s by their position, then by their name and then by their id.
 * Use {@link #getInstance()} to obtain an instance.
 */
public class HotelContingentCVO_Position_Name_Comparator implements Comparator<HotelContingentCVO> {

	/**
	 * Shared instance created on the first getInstance() call with the default locale of that
	 * moment.
	 */
	private static HotelContingentCVO_Position_Name_Comparator DEFAULT_INSTANCE;

	/*
	 * We cannot use Collator, but use ObjectComparator instead, because Collator is slow.
	 */
	private ObjectComparator objectComparator;

	private Comparator<HotelContingentCVO> comparator;


	public static HotelContingentCVO_Position_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelContingentCVO_Position_Name_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}

	private HotelContingentCVO_Position_Name_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// Comparator.comparing hands each key to objectComparator unchanged, so null positions,
		// names or ids reach it directly. For positions 1, 1 and 2, the two contingents at
		// position 1 are ordered by name, and only equal names fall back to id.
		comparator = Comparator.comparing(HotelContingentCVO::getPosition, objectComparator)
			.thenComparing(HotelContingentCVO::getName, objectComparator)
			.thenComparing(AbstractCVO::getId, objectComparator);

		// Then at last, we allow null for the comparator
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(HotelContingentCVO value1, HotelContingentCVO value2) {
		return comparator.compare(value1, value2);
	}

}

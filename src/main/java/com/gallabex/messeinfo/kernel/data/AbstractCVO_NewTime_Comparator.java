/*
 * Orders AbstractCVOs by their VO's newTime through the shared ObjectComparator, using one lazily
 * created instance.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractCVO_NewTime_Comparator implements Comparator<AbstractCVO> {

	private static AbstractCVO_NewTime_Comparator DEFAULT_INSTANCE;

	public static AbstractCVO_NewTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractCVO_NewTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<AbstractCVO> comparator = Comparator.comparing(AbstractCVO::getNewTime, objectComparator);


	private AbstractCVO_NewTime_Comparator() {
		// This runs after the field initializer and wraps it so null CVOs sort first. A non-null
		// CVO needs a VO, since getNewTime dereferences it.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractCVO value1, AbstractCVO value2) {
		return comparator.compare(value1, value2);
	}

}

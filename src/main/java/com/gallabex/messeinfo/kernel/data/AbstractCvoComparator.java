/*
 * Orders AbstractCVOs by the primary key from getId, comparing keys with the shared
 * ObjectComparator, through one lazily created instance.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractCvoComparator implements Comparator<AbstractCVO> {

	private static AbstractCvoComparator DEFAULT_INSTANCE;

	public static AbstractCvoComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractCvoComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<AbstractCVO<?, ? extends Comparable<?>>> comparator = Comparator.comparing(AbstractCVO::getId, objectComparator);


	private AbstractCvoComparator() {
		// Wraps the initialized comparator so null CVOs sort first. A CVO without a VO is still
		// compared, using a null key.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractCVO value1, AbstractCVO value2) {
		return comparator.compare(value1, value2);
	}

}

package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * The default comparator for ProgrammePointTypeVO.
 * This is the comparator which should be used in most cases.
 */
public class ProgrammePointTypeComparator implements Comparator<ProgrammePointTypeVO> {

	private static ProgrammePointTypeComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<ProgrammePointTypeVO> comparator;


	public static ProgrammePointTypeComparator getInstance() {
		// The instance is created lazily without synchronization. Concurrent first calls may each
		// build their own instance, but each is built the same way.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePointTypeComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ProgrammePointTypeComparator() {
		this.objectComparator = ObjectComparator.getInstance();

		// sort by Name
		comparator = Comparator.comparing(ProgrammePointTypeVO::getName, objectComparator);

		// if Name are equal, sort by ID
		comparator = comparator.thenComparing(AbstractVO::getId, objectComparator);

		// put nulls first
		comparator = Comparator.nullsFirst(comparator);

	}


	@Override
	public int compare(ProgrammePointTypeVO value1, ProgrammePointTypeVO value2) {
		return comparator.compare(value1, value2);
	}

}

/*
 * Exposes the two times of the WorkGroupVO held by AbstractCVO and reads them from the VO on every
 * call, so callers always see the VO's current values.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Date;

/**
 * Client class of a work group of a programme point, which wraps the {@link WorkGroupVO}. The
 * getters read through getVO(), so they throw a NullPointerException until a VO has been set.
 */
public class WorkGroupCVO extends AbstractCVO<Long, WorkGroupVO> {

	private static final long serialVersionUID = 1L;


	/**
	 * The work group's own start time, or null if it has none.
	 */
	public Date getStartTime() {
		return getVO().getStartTime();
	}


	/**
	 * The work group's own end time, or null if it has none.
	 */
	public Date getEndTime() {
		return getVO().getEndTime();
	}

}

/*
 * Checks that a work group's overlap search returns the group from the given list whose time span
 * intersects its own, or null when none does or when either group has no times. Groups are built
 * from hour offsets added to one fixed base instant.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class WorkGroupVOTest {

	static final long HOUR = 60 * 60 * 1000L;
	static final long START = 1_700_000_000_000L;

	/**
	 * Builds a group whose start and end lie the given fractional hours after START. For example,
	 * 1.5 gives START plus 5,400,000 ms, and the cast to long drops any part below a millisecond.
	 */
	static WorkGroupVO workGroup(String name, double fromHour, double toHour) {
		WorkGroupVO workGroup = new WorkGroupVO();
		workGroup.setName(name);
		workGroup.setStartTime(new Date(START + (long) (fromHour * HOUR)));
		workGroup.setEndTime(new Date(START + (long) (toHour * HOUR)));
		return workGroup;
	}

	@Test
	void checkOverlapFindsTheClashingGroupOrNull() {
		WorkGroupVO morning = workGroup("morning", 0, 1);
		// later begins at 1.5, after morning ends at 1, so only clashing (0.5 to 1.5) intersects
		// morning's span of 0 to 1.
		WorkGroupVO later = workGroup("later", 1.5, 2);
		WorkGroupVO clashing = workGroup("clashing", 0.5, 1.5);

		assertSame(clashing, morning.checkOverlap(List.of(later, clashing)));
		assertNull(morning.checkOverlap(List.of(later)));
	}

	@Test
	void aGroupWithoutTimesNeverClashes() {
		// Neither start nor end is set here, and the checks expect no clash in either direction.
		WorkGroupVO timeless = new WorkGroupVO();
		WorkGroupVO morning = workGroup("morning", 0, 1);

		assertNull(timeless.checkOverlap(List.of(morning)));
		assertNull(morning.checkOverlap(List.of(timeless)));
	}

}

/*
 * Typed accessors over the VO that AbstractCVO wraps: getBadgeVO and setBadgeVO only forward to
 * getVO and setVO and add no state of their own.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

/**
 * Client class of a participant's badge, which wraps the {@link BadgeVO}.
 */
public class BadgeCVO extends AbstractCVO<Long, BadgeVO> {

	private static final long serialVersionUID = 1L;


	public BadgeVO getBadgeVO() {
		return getVO();
	}


	public void setBadgeVO(BadgeVO value) {
		setVO(value);
	}

}

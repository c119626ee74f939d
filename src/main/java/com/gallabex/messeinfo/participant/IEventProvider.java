package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.participant.data.EventVO;

/**
 * Loads event data on demand, e.g. for {@link Participant#generateAddressLabel}. It is injected
 * once through {@link Participant#setEventProvider(IEventProvider)}.
 */
public interface IEventProvider {

	/**
	 * @return the event with the given PK, or null if there is none.
	 */
	EventVO getEventVO(Long eventPK);

}

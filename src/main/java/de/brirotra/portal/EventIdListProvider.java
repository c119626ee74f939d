package de.brirotra.portal;

import java.util.List;

/**
 * Interfaces for object which contains the property <code>eventIdList</code>.
 */
public interface EventIdListProvider {

	/**
	 * Lets callers read and replace the event id list of any implementing object.
	 */
	public List<Long> getEventIdList();
	public void setEventIdList(List<Long> eventIdList);
	
}

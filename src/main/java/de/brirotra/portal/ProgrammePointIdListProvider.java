/*
 * Exposes a read-write list of programme point IDs as Long values.
 */
package de.brirotra.portal;

import java.util.List;

public interface ProgrammePointIdListProvider {

	List<Long> getProgrammePointIdList();

	void setProgrammePointIdList(List<Long> value);

}

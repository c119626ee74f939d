/*
 * Extends IEntity2 with the time and user of a logical deletion, for entities keyed by a Long.
 */
package com.gallabex.messeinfo.kernel;

import java.util.Date;

/**
 * Entity with a Long primary key that is not deleted from the DB but marked as deleted by
 * deleteTime and deleteUser.
 */
public interface IEntity3 extends IEntity2<Long> {

	Date getDeleteTime();

	void setDeleteTime(Date deleteTime);

	String getDeleteUser();

	void setDeleteUser(String deleteUser);

}

/*
 * Adds creation and last-edit tracking to IEntity: the time and user of creation and of the last
 * change, each readable and settable.
 */
package com.gallabex.messeinfo.kernel;

import java.util.Date;

/**
 * Entity with the tracking fields newTime, newUser, editTime and editUser.
 *
 * @param <PrimaryKeyType>
 *            The type of the primary key of the entity.
 */
public interface IEntity2<PrimaryKeyType> extends IEntity<PrimaryKeyType> {

	Date getNewTime();

	void setNewTime(Date newTime);

	String getNewUser();

	void setNewUser(String newUser);

	Date getEditTime();

	void setEditTime(Date editTime);

	String getEditUser();

	void setEditUser(String editUser);

}

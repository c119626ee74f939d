package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Standard methods of all entity classes.
 *
 * @param <PrimaryKeyType>
 *            The type of the primary key of the entity.
 */
public interface IEntity<PrimaryKeyType> extends Serializable, Cloneable {

	/**
	 * @return the primary key, <code>null</code> as long as the entity is not persisted
	 */
	PrimaryKeyType getPrimaryKey();

	/**
	 * Checks the values of this entity (see the check... methods of
	 * {@link com.gallabex.messeinfo.exception.InvalidValue}).
	 *
	 * @throws InvalidValuesException holding all invalid values
	 */
	void validate() throws InvalidValuesException;

}

/*
 * Contract for value objects: serializable and cloneable, with a primary key and a validate that
 * reports every invalid value in one exception.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Standard methods of all value objects.
 *
 * @param <PrimaryKeyType>
 *            The type of the primary key of the value object.
 */
public interface IValueObject<PrimaryKeyType> extends Serializable, Cloneable {

	PrimaryKeyType getPrimaryKey();

	/**
	 * Checks the values of this object.
	 *
	 * @throws InvalidValuesException holding all invalid values
	 */
	void validate() throws InvalidValuesException;

}

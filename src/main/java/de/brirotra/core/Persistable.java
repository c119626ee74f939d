/*
 * Gives every persistable object a serializable and cloneable base. Its single validate entry
 * point hands the whole instance to ValidationHelper, which checks the Bean Validation annotations
 * and reports failures as InvalidValuesException.
 */
package de.brirotra.core;

import de.brirotra.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Base of all persistable objects ({@link AbstractEntity}): serializable, cloneable and validated
 * through their Bean Validation annotations.
 */
public abstract class Persistable implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	protected Persistable() {
	}


	/**
	 * Validates the values of this instance based on the annotations.
	 * <p>
	 * Strings are trimmed and empty strings set to null before, see {@link ValidationHelper#validate(Object)}.
	 *
	 * @throws InvalidValuesException if there are invalid values
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

}

package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
 * A searchable database column, used by {@link com.gallabex.messeinfo.kernel.sql.SQLParameter}
 * to build the where clause of a query by example.
 */
public interface SQLField {

	/**
	 * @return the key that identifies this field; parameters with the same key are combined with "or"
	 */
	String getKey();

	/**
	 * Returns the condition for this field, e.g. "NAME = ?", and appends its values to
	 * <code>values</code> in the order of the placeholders, so the values stay query parameters.
	 *
	 * @return the condition or <code>null</code> if the field adds no condition for this value
	 * @throws ErrorMessageException if the value does not fit the field or operator
	 */
	String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException;

}

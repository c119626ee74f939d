package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper to collect all information to generate a SElECT statement and imitate
 * a Query by example search
 */
public class SQLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(SQLParameter.class.getName());

	protected SQLField sqlField = null;
	protected Object value = null;
	protected SQLOperator sqlOperator = null;
	protected boolean isActive = true;


	/**
	 * Constructor
	 *
	 * @param sqlField
	 * @param value
	 * @param sqlOperator
	 * @param isActive
	 */
	public SQLParameter(SQLField sqlField, Object value, SQLOperator sqlOperator, boolean isActive) {
		this.sqlField = sqlField;
		this.value = value;
		this.sqlOperator = sqlOperator;
		this.isActive = isActive;
	}


	/**
	 * Constructor. Makes the parameter active by default.
	 *
	 * @param sqlField
	 * @param value
	 * @param sqlOperator
	 */
	public SQLParameter(SQLField sqlField, Object value, SQLOperator sqlOperator) {
		this(sqlField, value, sqlOperator, true);
	}


	/**
	 * @return the sqlField
	 */
	public SQLField getSQLField() {
		return sqlField;
	}


	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}


	/**
	 * @return the sqlOperator
	 */
	public SQLOperator getSQLOperator() {
		return sqlOperator;
	}


	/**
	 * @param sqlOperator
	 *            the sqlOperator to set
	 */
	public void setSQLOperator(SQLOperator sqlOperator) {
		this.sqlOperator = sqlOperator;
	}


	/**
	 * Returns the key of sqlField, if sqlField or the key of sqlField is null,
	 * a null value is returned.
	 *
	 * @return
	 */
	public String getKey() {
		// A null sqlField makes getKey() return null, and so does any NullPointerException thrown
		// inside sqlField.getKey(). The null-first sort below depends on this.
		try {
			return sqlField.getKey();
		} catch (NullPointerException e) {
			return null;
		}
	}


	/**
	 * @return the where clause
	 */
	public String getWhereTerm(List<?> values) throws ErrorMessageException {
		return sqlField.getWhereTerm(value, sqlOperator, values);
	}


	/**
	 * @return the flag attached to switch on or off this parameter
	 */
	public boolean isActive() {
		return isActive;
	}


	/**
	 * @param state
	 *            the flag to switch on or off this parameter
	 */
	public void setActive(boolean state) {
		isActive = state;
	}


	/**
	 * @return Information to this parameter as string
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("sqlField.key: ").append(sqlField == null ? "null" : sqlField.getKey());
		sb.append("  value: ").append(value);
		sb.append("  sqlOperator: ").append(sqlOperator);
		sb.append("  active: ").append(isActive);
		return sb.toString();
	}


	/**
	 * Appends the term of each active parameter whose field key is not null. Every appended piece
	 * starts with " and " or " or ", so where must already end in a condition. valueList is handed
	 * to each field's getWhereTerm.
	 */
	public static void enrichWhereClause(Collection<SQLParameter> sqlParameters, StringBuilder where, List valueList) throws ErrorMessageException {
		// Sorting puts equal keys next to each other, which the or-grouping below relies on. A
		// List argument is sorted in place, so the caller's order changes.
		sqlParameters = sortSQLParameters(sqlParameters);

		int index;
		SQLParameter[] parameters = new SQLParameter[sqlParameters.size()];
		index = 0;
		// Only active parameters take part, so an inactive one cannot end or split an or-group.
		for (SQLParameter sqlParameter : sqlParameters) {
			if (sqlParameter.isActive()) {
				parameters[index++] = sqlParameter;
			}
		}
		parameters = Arrays.copyOf(parameters, index);

		// consecutive parameters with the same key are combined with "or"
		int mode = 1;
		SQLParameter parameter = null;
		for (index = 0; index < parameters.length; index++) {
			parameter = parameters[index];

			if (parameter.isActive()) {
				String key = parameter.getKey();
				if (parameter != null && key != null) {

					// A NOT_EQUAL on either side stops grouping, so NOT_EQUAL terms are always
					// joined with "and".
					if (index + 1 < parameters.length && key.equals(parameters[index + 1].getSQLField().getKey())
							&& !parameter.getSQLOperator().equals(SQLOperator.NOT_EQUAL) && !parameters[index + 1].getSQLOperator().equals(SQLOperator.NOT_EQUAL)) {

						// set mode, mode 3 stays unchanged
						if (mode == 1) {
							mode = 2;
						} else if (mode == 2) {
							mode = 3;
						} else if (mode == 4) {
							mode = 2;
						}

					} else {

						// set mode, mode 1 stays unchanged
						if (mode == 2) {
							mode = 4;
						} else if (mode == 3) {
							mode = 4;
						} else if (mode == 4) {
							mode = 1;
						}
					}

					String whereTerm = parameter.getWhereTerm(valueList);

					if (whereTerm != null) {
						if (mode == 1) {
							where.append(" and (");
							where.append(whereTerm);
							where.append(")");
						} else if (mode == 2) {
							where.append(" and ((");
							where.append(whereTerm);
							where.append(")");
						} else if (mode == 3) {
							where.append(" or (");
							where.append(whereTerm);
							where.append(")");
						} else if (mode == 4) {
							where.append(" or (");
							where.append(whereTerm);
							where.append("))");
						}
					} else if (mode == 2) {
						// the group is not opened yet, so the next member opens it
						mode = 1;
					} else if (mode == 4) {
						// the group is open, so it is closed without a last term
						where.append(")");
					}
				}
			}
		}
	}


	@SuppressWarnings("unchecked")
	private static List<SQLParameter> sortSQLParameters(Collection<SQLParameter> searchParameters) {
		// sort the parameters by the key of their field
		List<SQLParameter> list = null;

		// Collections.sort is stable, so parameters with the same key keep their relative order.
		// Null keys sort first.
		if (searchParameters instanceof List<?>) {
			list = (List<SQLParameter>) searchParameters;
		} else {
			list = new ArrayList<>(searchParameters);
		}

		Collections.sort(list, Comparator.comparing(SQLParameter::getKey, Comparator.nullsFirst(Comparator.naturalOrder())));
		return list;
	}
}

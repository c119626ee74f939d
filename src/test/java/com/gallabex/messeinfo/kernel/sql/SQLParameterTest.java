/*
 * Checks how SQLParameter.enrichWhereClause appends conditions to an existing where clause. Two
 * stub SQLField records render each term as the key, an operator and a placeholder, and push the
 * value into the shared values list, so the generated SQL and the bound values can be checked side
 * by side. The first test covers sorting, grouping and inactive parameters. The second covers
 * group members whose field returns no term.
 */
package com.gallabex.messeinfo.kernel.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class SQLParameterTest {

	/** A column that renders "COLUMN op ?" and keeps the value as a parameter. */
	private record Column(String key) implements SQLField {
		@Override
		public String getKey() {
			return key;
		}

		@SuppressWarnings("unchecked")
		@Override
		public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) {
			// The value is added in the same call that emits its placeholder, so the list order
			// always matches the order of the question marks in the clause.
			values.add(value);
			// Every operator other than NOT_EQUAL renders as equality.
			return key + (sqlOperator == SQLOperator.NOT_EQUAL ? " <> ?" : " = ?");
		}
	}

	/** A column that adds no condition for a null value. */
	private record OptionalColumn(String key) implements SQLField {
		@Override
		public String getKey() {
			return key;
		}

		@Override
		public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) {
			// A null term means enrichWhereClause adds nothing for this parameter, and no value is
			// pushed, so placeholders and values stay in step.
			return value == null ? null : new Column(key).getWhereTerm(value, sqlOperator, values);
		}
	}


	@Test
	void enrichWhereClauseGroupsSameKeysWithOrAndKeepsValuesAsParameters() throws Exception {
		Column city = new Column("CITY");
		Column name = new Column("NAME");
		List<SQLParameter> parameters = new ArrayList<>(List.of(
			new SQLParameter(name, "Muster", SQLOperator.EQUAL),
			new SQLParameter(city, "Berlin", SQLOperator.EQUAL),
			new SQLParameter(city, "Bonn", SQLOperator.EQUAL),
			new SQLParameter(name, "x'; drop table PERSON; --", SQLOperator.NOT_EQUAL),
			new SQLParameter(city, "Köln", SQLOperator.EQUAL, false)));

		// Starting from 1=1 shows that each added condition is joined with a leading and.
		StringBuilder where = new StringBuilder("1=1");
		List<Object> values = new ArrayList<>();
		SQLParameter.enrichWhereClause(parameters, where, values);

		// sorted by key; the two active CITY terms are or-ed, NOT_EQUAL is never grouped, the inactive one is left out
		assertEquals("1=1 and ((CITY = ?) or (CITY = ?)) and (NAME = ?) and (NAME <> ?)", where.toString());
		// The values follow the sorted clause order, not the input order, and the quoted text
		// travels only as a bound value, never inside the SQL text.
		assertEquals(List.of("Berlin", "Bonn", "Muster", "x'; drop table PERSON; --"), values);
	}


	@Test
	void aGroupMemberWithoutATermKeepsTheBracketsBalanced() throws Exception {
		OptionalColumn city = new OptionalColumn("CITY");
		StringBuilder firstMissing = new StringBuilder("1=1");
		SQLParameter.enrichWhereClause(new ArrayList<>(List.of(
			new SQLParameter(city, null, SQLOperator.EQUAL),
			new SQLParameter(city, "Berlin", SQLOperator.EQUAL),
			new SQLParameter(city, "Bonn", SQLOperator.EQUAL))), firstMissing, new ArrayList<>());
		// The null first member contributes no term, yet the group still opens and closes exactly
		// once around the two remaining terms.
		assertEquals("1=1 and ((CITY = ?) or (CITY = ?))", firstMissing.toString());

		StringBuilder lastMissing = new StringBuilder("1=1");
		SQLParameter.enrichWhereClause(new ArrayList<>(List.of(
			new SQLParameter(city, "Berlin", SQLOperator.EQUAL),
			new SQLParameter(city, null, SQLOperator.EQUAL))), lastMissing, new ArrayList<>());
		// With the null last member the group holds a single term but keeps its outer brackets.
		assertEquals("1=1 and ((CITY = ?))", lastMissing.toString());
	}

}

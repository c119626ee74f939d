/*
 * Exercises CertificateCustomFieldEvaluator.isMatching against one participant from
 * CertificateTestData, whose custom fields have number, text, date and boolean types. Each value
 * is parsed and compared as its field's type, an unfilled field counts as null, and a rule that
 * cannot be evaluated yields false. A second constructor takes a StringBuilder that collects the
 * reasons.
 */
package com.gallabex.messeinfo.participant.certificate;

import static com.gallabex.messeinfo.participant.certificate.CertificateTestData.participant;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.data.ParticipantCVO;

import org.junit.jupiter.api.Test;

class CertificateCustomFieldEvaluatorTest {

	final CertificateCustomFieldEvaluator evaluator = new CertificateCustomFieldEvaluator();
	/**
	 * City is stored with surrounding blanks, yet the EQUAL check below still matches Berlin
	 * without them.
	 */
	final ParticipantCVO participant = participant(1L, "60", " Berlin ", "2024-05-31", "yes");

	@Test
	void numberTextAndDateFieldsAreComparedByTheirType() {
		assertTrue(evaluator.isMatching(participant, "age", Operator.GREATER, "50"));
		// 60 is not at most 59.5, so a decimal operand is compared numerically against the number
		// field.
		assertFalse(evaluator.isMatching(participant, "age", Operator.LESS_OR_EQUAL, "59.5"));
		assertTrue(evaluator.isMatching(participant, "city", Operator.EQUAL, "Berlin"));
		assertFalse(evaluator.isMatching(participant, "city", Operator.NOT_EQUAL, "Berlin"));
		assertTrue(evaluator.isMatching(participant, "arrival", Operator.LESS, "2024-06-01"));
		assertFalse(evaluator.isMatching(participant, "arrival", Operator.GREATER_OR_EQUAL, "2024-06-01"));
		// The member field holds yes and is expected to equal true.
		assertTrue(evaluator.isMatching(participant, "member", Operator.EQUAL, "true"));
	}

	@Test
	void anEmptyValueIsNullAndEqualsNothing() {
		assertTrue(evaluator.isMatching(participant, "note", Operator.IS_NULL, null));
		assertFalse(evaluator.isMatching(participant, "note", Operator.IS_NOT_NULL, null));
		assertFalse(evaluator.isMatching(participant, "note", Operator.EQUAL, "x"));
		// NOT_EQUAL against an empty field holds, because null differs from any given value.
		assertTrue(evaluator.isMatching(participant, "note", Operator.NOT_EQUAL, "x"));
	}

	@Test
	void invalidRulesDoNotMatchAndAreExplained() {
		StringBuilder messages = new StringBuilder();
		CertificateCustomFieldEvaluator explaining = new CertificateCustomFieldEvaluator(messages);

		// A rule without a field name, operator or value imposes no condition and matches.
		assertTrue(explaining.isMatching(participant, null, null, null));
		assertFalse(explaining.isMatching(participant, "unknown", Operator.EQUAL, "x"));
		assertFalse(explaining.isMatching(participant, "age", null, "5"));
		assertFalse(explaining.isMatching(participant, "age", Operator.GREATER, "fifty"));
		// GREATER on a text field does not match.
		assertFalse(explaining.isMatching(participant, "city", Operator.GREATER, "A"));
		// Only two of the refusals are checked for a message; the others need only fail to match.
		assertTrue(messages.toString().contains("(unknown) does not exist"), messages.toString());
		assertTrue(messages.toString().contains("'fifty' is not a valid number"), messages.toString());
	}

}

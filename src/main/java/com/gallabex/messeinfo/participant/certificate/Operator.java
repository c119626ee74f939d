/*
 * Ten operator constants that rules name in XML; the XML matches constant names, so renaming a
 * constant changes which attribute values are accepted.
 */
package com.gallabex.messeinfo.participant.certificate;

/**
 * Comparison operators of the custom field rules. The XML attributes hold the constant name in any
 * letter case, e.g. cfOperator="greater_or_equal". Which operators a custom field type accepts is
 * decided by {@link CertificateCustomFieldEvaluator}: EQUAL and NOT_EQUAL for every type, the
 * ordering operators for numbers and dates, CONTAINS and NOT_CONTAINS for lists, and IS_NULL and
 * IS_NOT_NULL, which need no value, for all but the boolean types.
 */
public enum Operator {
	EQUAL,
	NOT_EQUAL,
	LESS,
	LESS_OR_EQUAL,
	GREATER,
	GREATER_OR_EQUAL,
	CONTAINS,
	NOT_CONTAINS,
	IS_NULL,
	IS_NOT_NULL,
	;
}

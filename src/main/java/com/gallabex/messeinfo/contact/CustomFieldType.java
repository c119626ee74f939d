/*
 * Lists eleven custom field kinds under three-letter codes: two text forms, a number, two boolean
 * displays, two date forms, two single-choice lists and two multi-choice lists.
 */
package com.gallabex.messeinfo.contact;

/**
 * Types of custom fields. The type decides how the value of a custom field is entered and how it
 * is read (as text, number, boolean, date or list of values).
 */
public enum CustomFieldType {
	/** single line text */
	SLT,
	/** multi line text */
	MLT,
	/** number */
	NUM,
	/** boolean shown as select box (yes/no) */
	BST,
	/** boolean shown as switch */
	BSW,
	/** date */
	DAT,
	/** date and time */
	DTM,
	/** combo box: one value of a list */
	COM,
	/** radio buttons: one value of a list */
	RAD,
	/** list: several values of a list */
	LIS,
	/** check boxes: several values of a list */
	CHK,
	;
}

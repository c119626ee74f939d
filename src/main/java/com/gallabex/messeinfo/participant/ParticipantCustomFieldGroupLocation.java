/*
 * Five placement constants for custom field groups; ParticipantCustomFieldGroup starts with TAB_1.
 */
package com.gallabex.messeinfo.participant;

/**
 * Where a group of participant custom fields is shown: on one of the three custom field tabs, or
 * in the left or right column of the person tab.
 */
public enum ParticipantCustomFieldGroupLocation {
	TAB_1,
	TAB_2,
	TAB_3,
	TAB_Person_Left,
	TAB_Person_Right,
	;
}

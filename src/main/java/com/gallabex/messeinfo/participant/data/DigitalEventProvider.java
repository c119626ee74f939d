/*
 * Four platform constants, with no fields or methods beyond those every Java enum has.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * The platform on which a digital event takes place; its address is the event's digitalEventUrl.
 */
public enum DigitalEventProvider {
	ZOOM,
	MICROSOFT_TEAMS,
	WEBEX,
	OTHER,
	;
}

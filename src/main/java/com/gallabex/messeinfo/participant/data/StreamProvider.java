/*
 * Fixed choices of video host, with OTHER for any unlisted service.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * The service that hosts the live stream or the video of a programme point.
 */
public enum StreamProvider {
	YOUTUBE,
	VIMEO,
	ZOOM,
	MICROSOFT_TEAMS,
	OTHER,
	;
}

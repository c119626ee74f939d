/*
 * Carries three keys that are fixed at construction, since there are no setters; the no-argument
 * constructor leaves all three null, and the getters return them unchanged.
 */
package com.gallabex.messeinfo.profile;

import java.io.Serializable;

/**
 * The link of a profile to one of its participants, in an event.
 */
public class ProfileParticipantLink implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Long profilePK;

	protected Long participantPK;

	protected Long eventPK;


	public ProfileParticipantLink() {
	}


	public ProfileParticipantLink(Long profilePK, Long participantPK, Long eventPK) {
		this.profilePK = profilePK;
		this.participantPK = participantPK;
		this.eventPK = eventPK;
	}


	public Long getProfilePK() {
		return profilePK;
	}


	public Long getParticipantPK() {
		return participantPK;
	}


	public Long getEventPK() {
		return eventPK;
	}

}

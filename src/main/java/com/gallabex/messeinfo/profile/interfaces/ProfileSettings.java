/*
 * Public flags, all off on construction, plus a relation settings object that stays null until
 * relations are wanted; callers set the fields directly.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.contact.PersonSettings;
import com.gallabex.messeinfo.profile.ProfileRelationSettings;

/**
 * Adds the profile's own loading options to PersonSettings; Profile.initSettings sets them from
 * what is loaded.
 */
public class ProfileSettings extends PersonSettings {

	private static final long serialVersionUID = 1L;

	public boolean withEvents = false;

	public boolean withParticipantLinks = false;

	public boolean withCustomFields = false;

	public boolean withCustomFieldValues = false;

	public boolean withSecondPerson = false;

	public boolean withCorrespondences = false;

	/**
	 * If not null, the relations of the profile are loaded with these settings.
	 */
	public ProfileRelationSettings profileRelationSettings = null;


	public ProfileSettings() {
		// Leaves the inherited PersonSettings options as that constructor sets them.
		super();
	}

}

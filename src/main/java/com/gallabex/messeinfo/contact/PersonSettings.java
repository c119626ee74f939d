/*
 * Extends the person settings with four opt-in flags, all false by default, and can also be built
 * from a PersonCVOSettings.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.PersonCVOSettings;

public class PersonSettings extends AbstractPersonSettings {
	private static final long serialVersionUID = 1L;

	public boolean withEncryptedId = false;
	public boolean withNationalityName = false;
	public boolean withSalutationSettings = false;
	public boolean withInvitationCardSettings = false;

	public PersonSettings() {
		super();
	}

	public PersonSettings(final PersonCVOSettings personCVOSettings) {
		super(personCVOSettings);

		// A null argument leaves every flag false; withEncryptedId is not taken from the argument
		// and keeps its default.
		if (personCVOSettings != null) {
			withNationalityName = personCVOSettings.withNationalityName;
			withSalutationSettings = personCVOSettings.withSalutationSettings;
			withInvitationCardSettings = personCVOSettings.withInvitationCardSettings;
		}
	}
}

/*
 * Option flags for building a person container; each flag declared here starts false and must be
 * switched on explicitly.
 */
package com.gallabex.messeinfo.contact.data;

public class PersonCVOSettings extends AbstractPersonCVOSettings {

	private static final long serialVersionUID = 1L;
	public boolean withEncryptedId = false;
	public boolean withNationalityName = false;
	public boolean withSalutationSettings = false;

	public boolean withInvitationCardSettings = false;
}

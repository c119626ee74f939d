package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.salutation.settings.InvitationCardSettings;

import java.io.Serializable;

/**
 * Implementations are Serializable, so their state must be serializable too. Each covers exactly
 * one language code.
 */
public
interface SingleLanguageInvitationCardGenerator extends Serializable {

	/**
	 * Returns the iso language code the generator implements
	 */
	String getLanguage();

	/**
	 * Returns a String representing the invitation card suitable for the person provided.
	 *
	 * @return String the invitation card
	 */
	public String getInvitationCard(Person person, InvitationCardSettings settings);
}

package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.salutation.settings.SalutationSettings;

import java.io.Serializable;

/**
 * Implementations are Serializable, so their state must be serializable too. Each covers exactly
 * one language code.
 */
public
interface SingleLanguageSalutationGenerator extends Serializable {

	/**
	 * Returns the iso language code the generator implements
	 */
	String getLanguage();

	/**
	 * Returns a String representing the salutation suitable for the person provided.
	 *
	 * @return String the salutation
	 */
	public String getSalutation(Person person, SalutationSettings settings);
}

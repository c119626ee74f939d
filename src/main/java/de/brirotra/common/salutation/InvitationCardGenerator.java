/*
 * Hands out one shared invitation-card generator, created lazily on the first getInstance call,
 * which keeps its per-language generators in a list that the constructor fills with only the
 * German one. One method asks every generator in list order and stores each result under its
 * language code in a LanguageString. The other method uses the first generator whose language
 * equals the given code.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.salutation.settings.InvitationCardSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvitationCardGenerator implements Serializable {

	private static final long serialVersionUID = 1L;


	private static InvitationCardGenerator instance;

	// TODO use a Map instead!
	private List<SingleLanguageInvitationCardGenerator> invitationCardGeneratorList;


	public static InvitationCardGenerator getInstance() {
		if (instance == null) {
			instance = new InvitationCardGenerator();
		}
		return instance;
	}


	private InvitationCardGenerator() {
		invitationCardGeneratorList = new ArrayList<SingleLanguageInvitationCardGenerator>();

		invitationCardGeneratorList.add( new InvitationCardGeneratorDE() );
	}


	public LanguageString getInvitationCard(Person person, InvitationCardSettings settings) {
		LanguageString invitationCards = new LanguageString();

		for (SingleLanguageInvitationCardGenerator invitationCardGenerator : invitationCardGeneratorList) {
			String language = invitationCardGenerator.getLanguage();
			String invitationCard = invitationCardGenerator.getInvitationCard(person, settings);
			invitationCards.put(language, invitationCard);
		}

		return invitationCards;
	}


	public String getInvitationCard(Person person, String language, InvitationCardSettings settings) {
		// A language with no registered generator, or a null language, leaves this null, and null
		// is returned.
		String invitationCard = null;

		// call the appropriate object for generating the invitation card page
		for (SingleLanguageInvitationCardGenerator invitationCardGenerator : invitationCardGeneratorList) {
			if ( invitationCardGenerator.getLanguage().equals(language) ) {
				invitationCard = invitationCardGenerator.getInvitationCard(person, settings);
				break;
			}
		}

		return invitationCard;
	}
}

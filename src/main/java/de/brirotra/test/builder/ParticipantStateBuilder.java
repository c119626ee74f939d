/*
 * Creates a test ParticipantState with English and German names and descriptions numbered by i.
 * Badge printing is on for even i and off for odd i; for example, i=3 gives false.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.ParticipantState;

public class ParticipantStateBuilder {

	public static ParticipantState buildParticipantState(int i) {

		ParticipantState participantState = new ParticipantState();
		participantState.setName(new LanguageString("en", "Test (en) " + i).put("de", "Test (de) " + i));
		participantState.setDescription(new LanguageString("en", "Description (en) " + i).put("de", "Beschreibung (de) " + i));
		participantState.setBadgePrint( (i % 2) == 0 );

		return participantState;
	}

}

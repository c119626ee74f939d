/*
 * Checks that the language-dependent texts of ProgrammePointVO fall back to another stored
 * language when the requested one has none, and that validate trims an external ID set after an
 * earlier validation.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;

import de.brirotra.test.builder.ProgrammePointBuilder;

import org.junit.jupiter.api.Test;

class ProgrammePointVOTest {

	@Test
	void textsFallBackToAnotherLanguageWhenTheRequestedOneHasNone() {
		ProgrammePointVO vo = new ProgrammePointVO();
		// Without any name the getter returns null instead of throwing.
		assertNull(vo.getName("de"));

		vo.setName(new LanguageString("en", "Workshop").put("fr", "Atelier"));
		vo.setInfo(new LanguageString("en", "Bring a laptop"));
		vo.setOnlineInfo(new LanguageString("en", "Join online"));
		vo.setMeetingPoint(new LanguageString("en", "Hall 1"));
		vo.setEndPoint(new LanguageString("en", "Hall 2"));

		assertEquals("Workshop", vo.getName("de"));
		// A language that is stored wins over the fallback.
		assertEquals("Atelier", vo.getName("fr"));
		assertEquals("Bring a laptop", vo.getInfo("fr"));
		assertEquals("Join online", vo.getOnlineInfo("de"));
		assertEquals("Hall 1", vo.getMeetingPoint("de"));
		assertEquals("Hall 2", vo.getEndPoint("fr"));
	}


	@Test
	void aNewExternalIdIsCheckedByTheNextValidation() throws Exception {
		ProgrammePointVO vo = ProgrammePointBuilder.buildSmallProgrammePoint(4, 5L);
		// This first validation runs before the external ID is set, so the second call must pick
		// up the new value.
		vo.validate();
		vo.setExternalId("  EXT-1  ");
		vo.validate();
		// The blanks around the ID are gone after validation.
		assertEquals("EXT-1", vo.getExternalId());
	}

}

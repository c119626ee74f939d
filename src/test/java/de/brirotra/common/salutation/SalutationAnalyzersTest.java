/*
 * Feeds title strings to the degree, administrative title and nobility analyzers and checks what
 * each reports, then builds one invitation card for a retired minister. Each analyzer is reused
 * across calls, and every analyze call replaces the earlier result instead of adding to it.
 */
package de.brirotra.common.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.InvitationCardSettings;

import org.junit.jupiter.api.Test;

class SalutationAnalyzersTest {

	@Test
	void degreePartsAreCounted() {
		DegreeAnalyzer degree = new DegreeAnalyzer();
		// Prof., one plain Dr. and one Dr. h.c. give two doctorates in total, and mult. after h.c.
		// does not make a Dr. mult.
		degree.analyze("Prof. Dr. Dr. h.c. mult.");
		assertTrue(degree.isAnyProf());
		assertFalse(degree.isDrMult());
		assertEquals(1, degree.getDrCount());
		assertEquals(1, degree.getDrHcCount());
		assertEquals(2, degree.getTotalDrCount());

		// Dr. med. is counted apart from plain Dr., and Ph.D. after a comma is still found. The
		// counts from the previous call are gone.
		degree.analyze("Dr. med. Dipl.-Ing., Ph.D.");
		assertEquals(1, degree.getDrMedCount());
		assertEquals(0, degree.getDrCount());
		assertEquals(1, degree.getPhdCount());

		// A diploma alone is not a relevant degree, and a null title leaves no doctorate at all.
		degree.analyze("Dipl.-Kfm.");
		assertFalse(degree.isRelevantDegree());
		degree.analyze(null);
		assertFalse(degree.isAnyDr());
	}


	@Test
	void adminTitleSalutationExtraLineAndRetirement() {
		AdminTitleAnalyzer analyzer = new AdminTitleAnalyzer();
		// The female form of the ambassador title gives the salutation I.E., and the whole title
		// is kept as an extra line.
		analyzer.analyze("Botschafterin der Republik Österreich");
		assertEquals("I.E.", analyzer.getSalutation());
		assertEquals("Botschafterin der Republik Österreich", analyzer.getExtraLine());

		// a retired ambassador is no excellency
		analyzer.analyze("Botschafter a.D.");
		// The retired form gets no salutation, yet isBotschafter still matches it.
		assertNull(analyzer.getSalutation());
		assertTrue(AdminTitleAnalyzer.isBotschafter("Botschafter a.D."));

		// The retired check accepts a.D. with a space after the dot, the plain check rejects the
		// a.D. form, and Regierender Bürgermeister does not count as Bürgermeister.
		assertTrue(AdminTitleAnalyzer.isBundespraesidentAD("Bundespräsident a. D."));
		assertFalse(AdminTitleAnalyzer.isBundespraesident("Bundespräsident a.D."));
		assertFalse(AdminTitleAnalyzer.isBuergermeister("Regierender Bürgermeister"));
	}


	@Test
	void nobilityForms() {
		NobilityAnalyzer nobility = new NobilityAnalyzer();
		// Freifrau is written as Baronin in the salutation but kept as Freifrau in the address,
		// and it goes after the first name on invitation cards.
		nobility.analyze("Freifrau");
		assertEquals("Baronin", nobility.getNobilityInSalutation());
		assertEquals("Freifrau", nobility.getNobilityInAddress());
		assertTrue(nobility.isNobilityAfterFirstNameInInvitationCard());

		// Fürst gives the address salutation S.D. and hides the first and middle names on the
		// invitation card.
		nobility.analyze("Fürst");
		assertEquals("S.D.", nobility.getSalutationInAddress());
		assertTrue(nobility.isHideFirstAndMiddleNameInInvitationCard());

		// the nobility holds the particle already
		nobility.analyze("Graf von");
		assertFalse(nobility.isNobilityPrefixInAddress());
	}


	@Test
	void retiredAdminOnInvitationCard() {
		Profile minister = new Profile();
		minister.setGender(Gender.MALE);
		minister.setAdminTitle("Minister a.D.");
		minister.setNobility("Prinz");
		minister.setFirstName("Max");
		minister.setLastName("Muster");
		// Only the fourth flag of InvitationCardSettings is set. The card reads: retired title
		// first, then Herrn, the nobility, and first and last name.
		minister.setInvitationCardSettings(new InvitationCardSettings(false, false, false, true));
		assertEquals("Minister a.D. Herrn Prinz Max Muster", minister.getInvitationCard("de"));
	}

}

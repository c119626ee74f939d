/*
 * Checks that an event hands out Google pass settings derived from its own id and name when none
 * are stored, and that it returns stored settings with their set values. It also checks that a
 * Google pass cuts its text, link and image module lists to fixed maxima. The last test requires
 * the cut list to serialize and to stop following the caller's list.
 */
package de.brirotra.participant.wallet.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.EventVO;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Google pass settings filled from an event, and the module limits of a Google pass.
 */
class GooglePassSettingsTest {

	@Test
	void defaultsFromTheEvent() throws Exception {
		EventVO event = new EventVO();
		// The id 42 reappears as the string "42" in the settings' event id, so the settings hold
		// the id as text.
		event.setID(42L);
		event.setName(new LanguageString("de", "Jahrestagung"));

		// no settings stored yet: the defaults are taken from the event and stored with it
		GooglePassSettings settings = event.getGooglePassSettings();
		assertEquals("42", settings.getEventId());
		assertEquals("Jahrestagung", settings.getEventName().getString("de"));
		assertEquals("UNDER_REVIEW", settings.getReviewStatus());
		assertEquals("ACTIVE", settings.getPassState());
		assertEquals("#FFFFFF", settings.getBackgroundColor());
		// The ticket holder default is compared as the literal text, with its placeholder
		// unresolved.
		assertEquals("${p.name}", settings.getTicketHolder());

		// stored settings are read back as they are; set values survive new defaults
		settings.setBackgroundColor("#003366");
		settings.setPassState("INACTIVE");
		settings.addLocation(new GoogleLocation(52.52, 13.405));
		event.setGooglePassSettings(settings);
		GooglePassSettings stored = event.getGooglePassSettings();
		assertEquals("INACTIVE", stored.getPassState());
		// Equality here rests on GoogleLocation.equals, since the read-back location is a
		// different object built from the same coordinates.
		assertEquals(List.of(new GoogleLocation(52.52, 13.405)), stored.getLocationList());
		// Re-running the defaults overwrites only some fields: the pass state goes from INACTIVE
		// back to ACTIVE, while the background colour #003366 stays.
		stored.initDefaultFields(event);
		assertEquals("#003366", stored.getBackgroundColor());
		assertEquals("ACTIVE", stored.getPassState());
	}


	@Test
	void passKeepsAtMostTheAllowedModules() {
		List<GoogleTextModuleData> texts = new ArrayList<>();
		List<GoogleLinkModuleData> links = new ArrayList<>();
		List<GoogleImageModuleData> images = new ArrayList<>();
		// Six entries of each kind exceed every limit, so all three lists are cut.
		for (int i = 0; i < 6; i++) {
			texts.add(new GoogleTextModuleData(null, new LanguageString("en", "text " + i), "t" + i));
			links.add(new GoogleLinkModuleData("https://example.org/" + i, null, "l" + i));
			images.add(new GoogleImageModuleData("https://example.org/" + i + ".png", null, "i" + i));
		}
		GooglePass pass = new GooglePass();
		pass.setListTextModuleData(texts);
		pass.setListLinkModuleData(links);
		pass.setListImageModuleData(images);
		// The cut keeps the first entries in their order, so the expected value is a prefix of the
		// caller's list.
		assertEquals(texts.subList(0, GooglePass.MODULE_TEXT_COUNT), pass.getListTextModuleData());
		assertEquals(links.subList(0, GooglePass.MODULE_LINK_COUNT), pass.getListLinkModuleData());
		// The image limit is two: only images 0 and 1 of the six stay.
		assertEquals(List.of(images.get(0), images.get(1)), pass.getListImageModuleData());

		// short lists are kept whole, null stays null
		pass.setListLinkModuleData(links.subList(0, 1));
		assertEquals(1, pass.getListLinkModuleData().size());
		// A null list is stored as null and not replaced by an empty list.
		pass.setListImageModuleData(null);
		assertNull(pass.getListImageModuleData());
	}


	@Test
	void passWithCutModulesIsSerializableAndIndependentOfTheCallersList() throws Exception {
		List<GoogleTextModuleData> texts = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			texts.add(new GoogleTextModuleData(null, new LanguageString("en", "text " + i), "t" + i));
		}
		GooglePass pass = new GooglePass();
		pass.setListTextModuleData(texts);
		// Writing the pass throws NotSerializableException if the kept list is a non-serializable
		// view of the caller's list.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(pass);
		// Adding a fourth text to the caller's list afterwards must leave the pass's list
		// unchanged, which holds only if the pass keeps its own list.
		texts.add(new GoogleTextModuleData(null, new LanguageString("en", "text 3"), "t3"));
		assertEquals(GooglePass.MODULE_TEXT_COUNT, pass.getListTextModuleData().size());
	}

}

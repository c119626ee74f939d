/*
 * Fills ApplePassSettings with fields, locations, a relevant date and ids, then writes it to XML
 * and to JSON with Jackson and reads each back. Writing the copies out again as XML shows that
 * nothing was lost. Unreadable JSON or XML is refused with ErrorMessageException. ApplePassFile is
 * checked for the internal paths it builds and for its lookup by file type.
 */
package de.brirotra.participant.wallet.apple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.exception.ErrorMessageException;

import org.junit.jupiter.api.Test;

/**
 * Apple pass settings in XML and JSON, and the paths of the pass files.
 */
class ApplePassSettingsTest {

	@Test
	void settingsWithFieldsAndLocationsReadBackEqual() throws Exception {
		ApplePassSettings settings = new ApplePassSettings();
		// The & here and the angle brackets in the primary field value must be escaped in the XML.
		settings.setOrganizationName("ACME & Co");
		settings.setBackgroundColor("rgb(255,255,255)");
		settings.setPrimaryField(new ApplePassField("event", "Event", "Congress <2026>"));
		settings.getBackField2().setValue("Hall 3");
		// One location has no altitude and the other has no text, so each optional field goes
		// through the round trip as null.
		settings.addLocation(new AppleLocation(52.52, 13.405, null, "Welcome to Berlin"));
		settings.addLocation(new AppleLocation(48.137, 11.575, 519.0, null));
		settings.setRelevantDate(I18NDateMinute.parse("2026-06-01T09:30"));
		settings.setEventId(42L);
		settings.setParticipantNo1(7);

		String xml = settings.toXML();
		ApplePassSettings fromXml = ApplePassSettings.createFromXML(xml);
		// Writing the read copy gives identical XML, so no field is dropped or reordered.
		assertEquals(xml, fromXml.toXML());
		assertEquals(settings.getPrimaryField(), fromXml.getPrimaryField());
		assertEquals(settings.getLocationList(), fromXml.getLocationList());
		assertEquals(settings.getRelevantDate(), fromXml.getRelevantDate());

		// The JSON comes straight from a plain ObjectMapper, and createFromJSON must accept that
		// form.
		String json = new ObjectMapper().writeValueAsString(settings);
		ApplePassSettings fromJson = ApplePassSettings.createFromJSON(json);
		assertEquals(xml, fromJson.toXML());
		assertEquals("Hall 3", fromJson.getBackField2().getValue());
		// Only the value of the second back field was set, so its key stays null.
		assertNull(fromJson.getBackField2().getKey());
		assertEquals(Integer.valueOf(7), fromJson.getParticipantNo1());
	}


	@Test
	void unreadableSettingsAreRefused() {
		assertThrows(ErrorMessageException.class, () -> ApplePassSettings.createFromJSON("{\"locations\":5"));
		assertThrows(ErrorMessageException.class, () -> ApplePassSettings.createFromXML("<ApplePassSettings><note1>"));
	}


	@Test
	void internalPathAndFileTypeOfPassFiles() {
		assertEquals("/event/42/wallet/apple/logo/de", ApplePassFile.LOGO.getInternalPath(42L, "de"));
		// An empty language drops the trailing segment, so the path ends at "logo2x" with no "/"
		// suffix, unlike "logo/de".
		assertEquals("/event/42/wallet/apple/logo2x", ApplePassFile.LOGO2X.getInternalPath(42L, ""));
		assertEquals(ApplePassFile.STRIP3X, ApplePassFile.fromFileType("event.wallet.apple.strip3x"));
		// A file type belonging to another wallet matches no ApplePassFile and gives null.
		assertNull(ApplePassFile.fromFileType("event.wallet.google.logo"));
	}

}

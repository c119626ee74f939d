/*
 * Round-trips objects that hold a LanguageString or an I18NDate through a JAXB marshaller and
 * unmarshaller, checking both the XML text written and the values read back.
 */
package com.gallabex.jaxb.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;

import de.brirotra.portal.PageLink;
import de.brirotra.portal.component.membership.ispad.IspadMembershipComponent;

import jakarta.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;

class LanguageStringAdapterTest {

	@Test
	void languageStringOfPageLinkSurvivesMarshalAndUnmarshal() throws Exception {
		// The German text contains quotes and the English one a semicolon, both characters that
		// the element text format itself uses.
		LanguageString label = new LanguageString("de", "Weiter \"jetzt\"").put("en", "Next; now");
		PageLink pageLink = new PageLink("next", label);

		JAXBContext context = JAXBContext.newInstance(PageLink.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(pageLink, xml);
		// Expected element text: each language as code="text", joined by ';'. Quotes inside a
		// value are escaped with a backslash, while a semicolon inside a quoted value stays as it
		// is.
		assertTrue(xml.toString().contains("<label>de=\"Weiter \\\"jetzt\\\"\";en=\"Next; now\"</label>"), xml.toString());

		PageLink read = (PageLink) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(label, read.getLabel());
		assertEquals("Weiter \"jetzt\"", read.getLabel().getString("de"));
		assertEquals("Next; now", read.getLabel().getString("en"));
		// A tooltip that was never set stays null after the round trip.
		assertNull(read.getTooltip());
	}



	@Test
	void i18nDateAndDefaultTextsOfAComponentSurviveMarshalAndUnmarshal() throws Exception {
		IspadMembershipComponent component = IspadMembershipComponent.build("ispad");
		component.setMinExpirationDate(I18NDate.of(2025, 12, 31));

		JAXBContext context = JAXBContext.newInstance(IspadMembershipComponent.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(component, xml);
		// The date is written as year-month-day with zero padding.
		assertTrue(xml.toString().contains("<minExpirationDate>2025-12-31</minExpirationDate>"), xml.toString());

		IspadMembershipComponent read = (IspadMembershipComponent) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(I18NDate.of(2025, 12, 31), read.getMinExpirationDate());
		// The default texts that build put into the component must come back unchanged.
		assertEquals(component.getMembershipExistsQuestion(), read.getMembershipExistsQuestion());
		assertEquals("Are you a member?", read.getMembershipExistsQuestion().getString("en"));
	}

}

/*
 * newPage builds a page with two sections: "intro" holds text "introText", and "person" holds
 * field "firstName", which renders "introText", plus text "personText". The first test writes the
 * sections to XML and reads them into an empty page. The second test breaks two rules and expects
 * validate to report both in one InvalidValuesException.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.FieldType;
import de.brirotra.portal.component.TextComponent;
import de.brirotra.portal.component.UserFieldComponent;

import java.util.List;

import org.junit.jupiter.api.Test;

class PageTest {

	private static Page newPage() {
		Page page = new Page(1L, 2L, "personal", new LanguageString("en", "Personal"), "personal", new LanguageString("en", "Personal data"));

		Section section1 = Section.build("intro", new LanguageString("en", "Welcome").put("de", "Willkommen"));
		section1.getComponentList().add(TextComponent.build("introText", new LanguageString("en", "<p>Hello</p>")));

		Section section2 = Section.build("person", new LanguageString("en", "Person"));
		// Any field type works here, so the first constant is taken.
		UserFieldComponent field = UserFieldComponent.build("firstName", "firstName", FieldType.values()[0]);
		field.setLabel(new LanguageString("en", "First name"));
		// The render target names an html id that exists on the page, which keeps the page valid
		// as built.
		field.setRender("introText");
		section2.getComponentList().add(field);
		section2.getComponentList().add(TextComponent.build("personText", new LanguageString("en", "Text")));

		page.setSectionList(List.of(section1, section2));
		return page;
	}


	@Test
	void sectionsAreWrittenAsXmlAndReadBack() throws Exception {
		Page page = newPage();
		String xml = page.getSectionsXml();

		Page loaded = new Page();
		loaded.setSectionsXml(xml);
		Section section = loaded.getSection("person");
		// List equality rests on Section.equals over the rebuilt sections.
		assertEquals(page.getSectionList(), loaded.getSectionList());
		assertEquals("Person", section.getHeader().getString("en"));
		// Reading must rebuild the concrete component class, not a general component.
		assertSame(UserFieldComponent.class, section.getComponent("firstName").getClass());
		assertEquals("First name", ((UserFieldComponent) section.getComponent("firstName")).getLabel().getString("en"));
		assertNull(loaded.getSection("unknown"));
		// Writing the loaded page again gives identical XML, so the round trip loses nothing.
		assertEquals(xml, loaded.getSectionsXml());
	}


	@Test
	void validateReportsDuplicateHtmlIdAndUnknownRender() throws Exception {
		Page page = newPage();
		// The page as built passes validation; only the two changes below make it fail.
		page.validate();

		// a component takes the html id of a section and renders an id the page does not have
		TextComponent text = (TextComponent) page.getSection("person").getComponent("personText");
		text.setHtmlId("intro");
		// The render value holds several ids separated by a space: "firstName" exists and
		// "missing" does not, so only "missing" is reported.
		text.setRender("firstName missing");

		InvalidValuesException e = assertThrows(InvalidValuesException.class, page::validate);
		List<String> messages = e.getInvalidValues().stream().map(InvalidValue::getMessage).map(m -> m.getString("en")).toList();
		assertEquals(2, messages.size(), messages.toString());
		// The duplicate-id message counts the uses of "intro": one section plus one component, the
		// changed text component.
		assertTrue(messages.get(0).contains("\"intro\"") && messages.get(0).contains("1 sections and 1 components"), messages.get(0));
		// The message also names "person", the section that holds the offending component.
		assertTrue(messages.get(0).contains("person"), messages.get(0));
		assertTrue(messages.get(1).contains("\"missing\""), messages.get(1));
	}

}

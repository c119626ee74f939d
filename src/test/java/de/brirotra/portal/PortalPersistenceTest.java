package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.i18n.LanguageString;

import de.brirotra.event.ParticipantType;
import de.brirotra.persistence.TestPersistence;
import de.brirotra.portal.component.TextComponent;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A Portal with page layouts, pages (sections stored as XML) and participant-type links through the real
 * PostgreSQL.
 */
class PortalPersistenceTest {

	@Test
	void persistsPortalWithPagesSectionsAndParticipantTypeLinks() {
		Section intro = Section.build("intro", new LanguageString("en", "Welcome"));
		intro.setComponentList(List.of(TextComponent.build("introText", new LanguageString("en", "Hello"))));
		Section contact = Section.build("contact", new LanguageString("en", "Contact"));

		long[] ids = TestPersistence.inTransaction(em -> {
			ParticipantType member = new ParticipantType(new LanguageString("en", "Member"));
			ParticipantType student = new ParticipantType(new LanguageString("en", "Student"));
			em.persist(member);
			em.persist(student);
			Portal portal = new Portal(null, null, "REG", "Registration", List.of("de", "en"));
			portal.setParticipantTypeIds(List.of(student.getId(), member.getId()));
			portal.setAccessibleParticipantTypeIds(List.of(member.getId()));
			em.persist(portal);

			PageLayout layout = new PageLayout(portal.getId(), "Standard");
			em.persist(layout);
			LanguageString title = new LanguageString("en", "Register");
			Page start = new Page(portal.getId(), layout.getId(), "start", new LanguageString("en", "Start"), "start", title);
			start.setSectionList(List.of(intro, contact));
			Page summary = new Page(portal.getId(), layout.getId(), "summary", new LanguageString("en", "Summary"), "summary", title);
			summary.setPos(1);
			em.persist(summary);
			em.persist(start);
			return new long[] { portal.getId(), student.getId(), member.getId() };
		});

		TestPersistence.runInTransaction(em -> {
			Portal portal = em.find(Portal.class, ids[0]);
			assertEquals(List.of("de", "en"), portal.getLanguageList());
			assertEquals(List.of(ids[1], ids[2]), portal.getParticipantTypeIds());
			assertEquals(List.of(ids[2]), portal.getAccessibleParticipantTypeIds());
			assertEquals(List.of("Standard"), portal.getPageLayouts().stream().map(PageLayout::getName).toList());
			assertEquals(List.of("start", "summary"), portal.getPages().stream().map(Page::getKey).toList());

			Page start = portal.getPage("start");
			assertEquals(List.of(intro, contact), start.getSectionList());
			Section loadedIntro = start.getSection("intro");
			assertEquals("Welcome", loadedIntro.getHeader().getString("en"));
			assertEquals("Hello", ((TextComponent) loadedIntro.getComponent("introText")).getText().getString("en"));
			assertEquals(List.of(), portal.getPage("summary").getSectionList());
		});
	}

}

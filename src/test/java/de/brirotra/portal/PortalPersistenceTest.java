/*
 * Each test writes in one transaction and reads in a later one. Every transaction gets a new
 * EntityManager, so the asserted values come from the database and not from a cache. The tests
 * cover a portal with its layouts, pages, sections and participant-type id lists; a portal type
 * with a long component class list; long config and link XML with files attached by ref id; and an
 * update made only by changing a managed page.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.event.ParticipantType;
import de.brirotra.common.File;
import de.brirotra.persistence.TestPersistence;
import de.brirotra.portal.component.TextComponent;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;
import de.brirotra.util.XmlHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A Portal with page layouts, pages (sections stored as XML) and participant-type links through the real
 * PostgreSQL.
 */
class PortalPersistenceTest {

	@Test
	void persistsPortalWithPagesSectionsAndParticipantTypeLinks() {
		// The sections are built outside the transaction so the read step can compare the loaded
		// sections with these instances.
		Section intro = Section.build("intro", new LanguageString("en", "Welcome"));
		intro.setComponentList(List.of(TextComponent.build("introText", new LanguageString("en", "Hello"))));
		Section contact = Section.build("contact", new LanguageString("en", "Contact"));

		// The lambda returns one value, so the three generated ids travel out in an array.
		long[] ids = TestPersistence.inTransaction(em -> {
			ParticipantType member = new ParticipantType(new LanguageString("en", "Member"));
			ParticipantType student = new ParticipantType(new LanguageString("en", "Student"));
			// The participant types are persisted first so their ids are available to the portal's
			// id lists.
			em.persist(member);
			em.persist(student);
			Portal portal = new Portal(null, null, "REG", "Registration", List.of("de", "en"));
			// The ids are stored as given, student before member, and come back in that order.
			portal.setParticipantTypeIds(List.of(student.getId(), member.getId()));
			portal.setAccessibleParticipantTypeIds(List.of(member.getId()));
			// The portal is persisted before the layout and pages, because they take
			// portal.getId().
			em.persist(portal);

			PageLayout layout = new PageLayout(portal.getId(), "Standard");
			em.persist(layout);
			LanguageString title = new LanguageString("en", "Register");
			Page start = new Page(portal.getId(), layout.getId(), "start", new LanguageString("en", "Start"), "start", title);
			start.setSectionList(List.of(intro, contact));
			Page summary = new Page(portal.getId(), layout.getId(), "summary", new LanguageString("en", "Summary"), "summary", title);
			summary.setPos(1);
			// Summary is persisted before start, yet the pages read back as start, summary: the
			// order follows pos (start keeps its default, summary is 1), not the order of
			// persisting.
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
			// A page whose sections were never set reads back with an empty list, not null.
			assertEquals(List.of(), portal.getPage("summary").getSectionList());
		});
	}

	/**
	 * CONFIG_XML and LINKS_XML are mapped as text in META-INF/orm.xml: a real portal config and a page with many
	 * links are longer than the 255 characters of a default varchar column.
	 */
	@Test
	void storesPortalTypeWithManyComponentClasses() {
		// The type is cloned and given a new id, so a new row is stored and the shared constant is
		// not modified.
		PortalType type = PortalType.STANDARD_REGISTRATION_PORTAL_TYPE.clone();
		type.id = "many.components";
		// Twenty-four copies of the 42-character class name joined by 23 spaces make 1031
		// characters.
		type.componentClassListString = String.join(" ", Collections.nCopies(24, TextComponent.class.getName()));
		TestPersistence.runInTransaction(em -> em.persist(type));

		TestPersistence.runInTransaction(em ->
			assertEquals(24, em.find(PortalType.class, "many.components").getComponentClassList().size()));
	}


	@Test
	void storesConfigXmlAndLinksXmlLongerThan255Characters() {
		List<PageLink> links = new ArrayList<>();
		for (int i = 1; i <= 5; i++) {
			// Two languages and a visibility condition per link make five links enough to pass 255
			// characters.
			PageLink link = new PageLink("next" + i, new LanguageString("en", "Go to step " + i).put("de", "Weiter zu Schritt " + i));
			link.setVisibleCondition("participant.getNumber() > " + i);
			links.add(link);
		}
		// A lambda cannot assign a captured local, so the config XML is passed out through a
		// one-element array.
		String[] configXml = new String[1];

		long portalId = TestPersistence.inTransaction(em -> {
			// merge returns a managed copy and inserts the row only if it is missing, so the
			// shared constant itself never becomes managed.
			Portal portal = new Portal(null, em.merge(PortalType.STANDARD_REGISTRATION_PORTAL_TYPE), "LONG", "Long content", List.of("en"));
			// The XML is taken before persisting so the read step can compare it with the stored
			// value.
			configXml[0] = XmlHelper.toXML(portal.getPortalConfig());
			em.persist(portal);
			PageLayout layout = new PageLayout(portal.getId(), "Standard");
			em.persist(layout);
			Page page = new Page(portal.getId(), layout.getId(), "links", new LanguageString("en", "Links"), "links", new LanguageString("en", "Links"));
			page.setPageLinkList(links);
			em.persist(page);
			// FILE.REF_ID names the page or the page layout a file belongs to
			for (Long refId : List.of(page.getId(), layout.getId())) {
				File file = new File("portal/" + refId + "/logo.png", null);
				file.setExternalPath("logo.png");
				file.setSize(0L);
				file.setRefId(refId);
				em.persist(file);
			}
			return portal.getId();
		});

		TestPersistence.runInTransaction(em -> {
			Portal portal = em.find(Portal.class, portalId);
			assertTrue(configXml[0].length() > 255);
			assertEquals(configXml[0], portal.getConfigXml());
			assertInstanceOf(StandardRegistrationPortalConfig.class, portal.getPortalConfig());
			Page page = portal.getPage("links");
			assertTrue(page.getLinksXml().length() > 255);
			assertEquals(links, page.getPageLinkList());
			// Each owner gets exactly one file, so the first file found by ref id must be its own.
			assertEquals("portal/" + page.getId() + "/logo.png", page.getFiles().iterator().next().getInternalPath());
			PageLayout layout = em.find(PageLayout.class, page.getPageLayoutId());
			assertEquals("portal/" + layout.getId() + "/logo.png", layout.getFiles().iterator().next().getInternalPath());
		});
	}


	@Test
	void renamedPageIsStoredWithItsNewName() {
		long pageId = TestPersistence.inTransaction(em -> {
			Portal portal = new Portal(null, null, "RENAME", "Rename", List.of("en"));
			em.persist(portal);
			PageLayout layout = new PageLayout(portal.getId(), "Standard");
			em.persist(layout);
			Page page = new Page(portal.getId(), layout.getId(), "start", new LanguageString("en", "Start"), "start", new LanguageString("en", "Start"));
			em.persist(page);
			return page.getId();
		});
		// The page is changed only in the managed instance; the new name is written at commit
		// without any explicit update.
		TestPersistence.runInTransaction(em -> em.find(Page.class, pageId).setName(new LanguageString("en", "Welcome")));
		// The check runs in a third transaction, so the name is read from the database.
		TestPersistence.runInTransaction(em -> assertEquals("Welcome", em.find(Page.class, pageId).getName().getString("en")));
	}

}

/*
 * Covers the portal's config created by its type and read back from XML, the page keys the
 * registration config enables, and the styles offered by the type's style provider. It also checks
 * that copies drop their ids while keeping the order of the participant-type lists, and that a
 * clone gets its own email template ids.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalPageConfig;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PortalTest {

	private static Portal newRegistrationPortal() {
		return new Portal(1L, PortalType.STANDARD_REGISTRATION_PORTAL_TYPE, "REG", "Registration", List.of("en", "de"));
	}


	@Test
	void portalConfigIsCreatedByTypeAndReadFromConfigXml() {
		Portal portal = newRegistrationPortal();
		// The cast holds because the standard registration type creates a
		// StandardRegistrationPortalConfig.
		StandardRegistrationPortalConfig config = (StandardRegistrationPortalConfig) portal.getPortalConfig();
		config.setShowStartPage(true);
		config.setCompanionCount(2);
		// The setter changes made after getPortalConfig appear in the XML, so the portal holds and
		// writes that same config object.
		String xml = portal.getConfigXml();

		Portal loaded = new Portal();
		loaded.setPortalType(PortalType.STANDARD_REGISTRATION_PORTAL_TYPE);
		// The XML alone must restore the concrete config class and equal content, and writing it
		// again must give the same text.
		loaded.setConfigXml(xml);
		PortalConfig read = loaded.getPortalConfig();
		assertSame(StandardRegistrationPortalConfig.class, read.getClass());
		assertEquals(config, read);
		assertEquals(xml, loaded.getConfigXml());
	}


	@Test
	void enabledPageKeysOfRegistrationAndOfflinePortal() {
		Portal portal = newRegistrationPortal();
		StandardRegistrationPortalConfig config = (StandardRegistrationPortalConfig) portal.getPortalConfig();
		config.setShowStartPage(true);
		config.setShowHotelPage(true);

		// The keys are copied into a set so the checks do not depend on their order.
		Set<String> keys = Set.copyOf(config.getEnabledPageKeys());
		assertTrue(keys.contains(StandardRegistrationPortalPageConfig.START_PAGE.getKey()));
		assertTrue(keys.contains(StandardRegistrationPortalPageConfig.PERSONAL_PAGE.getKey()));
		// the hotel page turns the payment pages on
		assertTrue(keys.contains(StandardRegistrationPortalPageConfig.CHECKOUT_PAGE.getKey()));
		// without online begin and end there is no before start and after end page
		assertTrue( ! keys.contains(StandardRegistrationPortalPageConfig.BEFORE_START_PAGE.getKey()));
		assertTrue( ! keys.contains(StandardRegistrationPortalPageConfig.AFTER_END_PAGE.getKey()));

		// The config was fetched before the portal went offline and still reacts to the change, so
		// it reads the portal's state at each call: only the offline page remains.
		portal.setOffline(true);
		assertEquals(Set.of(StandardRegistrationPortalPageConfig.OFFLINE_PAGE.getKey()), Set.copyOf(config.getEnabledPageKeys()));
	}


	@Test
	void stylesOfStandardRegistrationPortalHaveTemplates() throws Exception {
		// The style provider is named by class name in the type and created through its
		// no-argument constructor; a missing class or constructor fails the test.
		StyleProvider styleProvider = (StyleProvider) Class.forName(
			PortalType.STANDARD_REGISTRATION_PORTAL_TYPE.getStyleProviderClassName()
		).getDeclaredConstructor().newInstance();

		List<PortalStyle> styles = styleProvider.getPortalStyles();
		// List equality also fixes the order of the three styles.
		assertEquals(List.of("standard.registration.standard", "standard.registration.classic", "standard.registration.french"),
			styles.stream().map(PortalStyle::getId).toList());
		for (PortalStyle style : styles) {
			PageLayout pageLayout = new PageLayout(1L, style.getId());
			pageLayout.setStyleTemplate(style.getStyleTemplate());
			String content = pageLayout.getStyleTemplateContent();
			assertNotNull(content, style.getId());
			// The style id is passed as the failure message, so a failing style names itself.
			assertTrue(content.contains("@primary-color"), style.getId());
		}
	}


	@Test
	void copiesAreUnsavedAndKeepParticipantTypeOrder() {
		Portal portal = newRegistrationPortal();
		// The id field is set directly, as for a stored portal, to show that the copy drops it.
		portal.id = 5L;
		portal.setParticipantTypeIds(List.of(7L, 3L, 5L));
		portal.setAccessibleParticipantTypeIds(List.of(3L, 7L));
		portal.setCompanionParticipantTypeIds(List.of(9L));
		portal.setAllowCompanionForParticipantTypeIds(List.of(5L, 3L));
		// The getter keeps the given order 7, 3, 5 and does not sort.
		assertEquals(List.of(7L, 3L, 5L), portal.getParticipantTypeIds());

		Portal copy = portal.copy();
		// Without an id the copy would be stored as a new row, while the original keeps id 5.
		assertNull(copy.getId());
		assertEquals(List.of(7L, 3L, 5L), copy.getParticipantTypeIds());
		assertEquals(List.of(3L, 7L), copy.getAccessibleParticipantTypeIds());
		assertEquals(List.of(9L), copy.getCompanionParticipantTypeIds());
		assertEquals(List.of(5L, 3L), copy.getAllowCompanionForParticipantTypeIds());
		assertEquals(5L, portal.getId());

		// a duplicate id is refused and leaves the ids unchanged
		assertThrows(IllegalArgumentException.class, () -> portal.setParticipantTypeIds(List.of(1L, 1L)));
		assertEquals(List.of(7L, 3L, 5L), portal.getParticipantTypeIds());

		PageLayout pageLayout = new PageLayout(5L, "Layout");
		pageLayout.id = 8L;
		PageLayout pageLayoutCopy = pageLayout.copy();
		assertNull(pageLayoutCopy.getId());
		assertEquals("Layout", pageLayoutCopy.getName());

		Page page = new Page(5L, 8L, "personal", new LanguageString("en", "Personal"), "personal", new LanguageString("en", "Personal data"));
		page.id = 11L;
		Page pageCopy = page.copy();
		assertNull(pageCopy.getId());
		assertEquals("personal", pageCopy.getKey());
	}


	@Test
	void cloneHasItsOwnEmailTemplates() {
		Portal portal = newRegistrationPortal();
		portal.setEmailTemplateIds(List.of(1L, 2L));
		// Replacing the clone's ids must not reach the original, which still holds 1 and 2; the
		// set comparison ignores order.
		portal.clone().setEmailTemplateIds(List.of(99L));
		assertEquals(Set.of(1L, 2L), portal.getEmailTemplateIds());
	}

}

/*
 * Collects the problems of one page that span its parts, in two passes over shared state. validate
 * first indexes the page: it groups sections and components by html id and pairs every component
 * with its section in page order. The two checks then read only these indexes, so they must run
 * after the indexing within the same call. Each problem becomes a custom InvalidValue carrying an
 * I18NPattern whose placeholders are filled with the html id and counts.
 */
package de.brirotra.portal;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.util.StringHelper;

import de.brirotra.exception.InvalidValue;
import de.brirotra.portal.component.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Checks the rules of a {@link Page} that span its sections and components, which the annotations
 * cannot express:
 * <ul>
 * <li>every html id is used by one section or component only,</li>
 * <li>every html id named in the render value of a component exists on the page.</li>
 * </ul>
 */
public class PageValidator {

	private final Page page;

	/**
	 * Sections by html id, in the order of their first occurrence.
	 */
	private final Map<String, List<Section>> sectionsByHtmlId = new LinkedHashMap<>();

	/**
	 * Components by html id, in the order of their first occurrence.
	 */
	private final Map<String, List<Component>> componentsByHtmlId = new LinkedHashMap<>();

	/**
	 * Each component with its section, in page order. A list rather than a map, because copied
	 * components keep their id and are equal to the original.
	 */
	private final List<Map.Entry<Component, Section>> componentSectionList = new ArrayList<>();


	public PageValidator(Page page) {
		this.page = Objects.requireNonNull(page);
	}


	/**
	 * @return The problems found, an empty list if there are none.
	 */
	public List<InvalidValue> validate() {
		// The indexes are fields, so they are cleared first; a validator can then run again after
		// the page changed without mixing in old entries.
		sectionsByHtmlId.clear();
		componentsByHtmlId.clear();
		componentSectionList.clear();

		// A page without a section list is indexed as empty and yields no problems.
		List<Section> sectionList = page.getSectionList();
		if (sectionList != null) {
			for (Section section : sectionList) {
				// null html ids are reported by the bean validation of Section and Component
				if (section.getHtmlId() != null) {
					sectionsByHtmlId.computeIfAbsent(section.getHtmlId(), k -> new ArrayList<>()).add(section);
				}
				for (Component component : section.getComponentList()) {
					// Every component is paired, even one without an html id, so its render value
					// is still checked.
					componentSectionList.add(Map.entry(component, section));
					if (component.getHtmlId() != null) {
						componentsByHtmlId.computeIfAbsent(component.getHtmlId(), k -> new ArrayList<>()).add(component);
					}
				}
			}
		}

		List<InvalidValue> invalidValues = new ArrayList<>();
		validateUniqueHtmlIds(invalidValues);
		validateRender(invalidValues);
		return invalidValues;
	}


	private void validateUniqueHtmlIds(List<InvalidValue> invalidValues) {
		// Section ids come first in first-occurrence order, then ids used only by components,
		// giving each id once and a stable report order.
		List<String> htmlIds = new ArrayList<>(sectionsByHtmlId.keySet());
		for (String htmlId : componentsByHtmlId.keySet()) {
			if ( ! sectionsByHtmlId.containsKey(htmlId)) {
				htmlIds.add(htmlId);
			}
		}

		for (String htmlId : htmlIds) {
			List<Section> sections = sectionsByHtmlId.getOrDefault(htmlId, List.of());
			List<Component> components = componentsByHtmlId.getOrDefault(htmlId, List.of());
			// Example: id "personal" on one section and two components gives 1 + 2 = 3, so one
			// problem naming both kinds with counts 1 and 2; an id with a single user passes.
			if (sections.size() + components.size() > 1) {
				I18NPattern message = new I18NPattern(PortalI18N.PageHtmlIdNotUniqueSectionsIntro);
				message.add(" ");
				if (components.isEmpty()) {
					message.add(PortalI18N.PageHtmlIdNotUniqueSectionsOnly);
				}
				else if (sections.isEmpty()) {
					message.add(PortalI18N.PageHtmlIdNotUniqueComponentsOnly);
				}
				else {
					message.add(PortalI18N.PageHtmlIdNotUniqueSectionsAndComponents);
				}

				// name the section of each component using the html id
				for (Map.Entry<Component, Section> entry : componentSectionList) {
					if (htmlId.equals(entry.getKey().getHtmlId())) {
						message.add(buildComponentLocation(entry.getKey(), entry.getValue()));
					}
				}

				message.putReplacement("<htmlId>", htmlId);
				message.putReplacement("<sectionCount>", String.valueOf(sections.size()));
				message.putReplacement("<componentCount>", String.valueOf(components.size()));
				invalidValues.add(InvalidValue.createCustom(message));
			}
		}
	}


	/**
	 * The render value of a component names the html ids of the parts to render again, separated by
	 * white space or commas. Keywords starting with "@" (like "@this" or "@form") name no part of
	 * the page and are not checked.
	 */
	private void validateRender(List<InvalidValue> invalidValues) {
		for (Map.Entry<Component, Section> entry : componentSectionList) {
			Component component = entry.getKey();
			String render = component.getRender();
			if (StringHelper.isNotEmpty(render)) {
				// Trimming first avoids an empty token from leading blanks, but a leading comma
				// still yields one, which the isEmpty check skips. Example: "@form, name email"
				// gives "@form", "name" and "email", and only the last two are looked up.
				for (String htmlId : render.trim().split("[\\s,]+")) {
					if ( ! htmlId.isEmpty()
						&& ! htmlId.startsWith("@")
						&& ! sectionsByHtmlId.containsKey(htmlId)
						&& ! componentsByHtmlId.containsKey(htmlId)
					) {
						// An unknown id listed twice in one render value is reported twice.
						I18NPattern message = new I18NPattern(PortalI18N.PageHtmlIdInRenderDoesNotExist);
						message.add(buildComponentLocation(component, entry.getValue()));
						message.putReplacement("<htmlId>", htmlId);
						invalidValues.add(InvalidValue.createCustom(message));
					}
				}
			}
		}
	}


	/**
	 * @return A text naming the component and its section, e.g. " Text component in section 'personal'".
	 */
	private I18NPattern buildComponentLocation(Component component, Section section) {
		I18NPattern location = new I18NPattern(PortalI18N.PageHtmlIdNotUniqueComponentLocation);
		location.putReplacement("<component>", component.getDisplayLabel());
		// Falls back to the section's display label when the section has no html id.
		location.putReplacement("<section>", section.getHtmlId() != null ? section.getHtmlId() : section.getDisplayLabel());
		return location;
	}

}

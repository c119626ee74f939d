/*
 * Describes which associations of a Portal to fetch. enhanceGraph adds matching nodes to a JPA
 * entity graph or subgraph, and loadLazily touches the same associations on a Portal that is
 * already loaded. Page layouts and pages are handed to their own settings objects. validate should
 * run first: it raises the matching "load IDs" flag for each "load entities" flag and recurses
 * into the nested settings. equals and hashCode cover all seven fields, so instances can serve as
 * map keys. CACHE_PORTAL_SETTINGS is a shared preset that loads participant types, email templates
 * and file summaries, including those of page layouts and pages.
 */
package de.brirotra.portal;

import com.gallabex.messeinfo.email.EmailTemplate;

import de.brirotra.core.GraphHelper;
import de.brirotra.event.ParticipantType;

import jakarta.persistence.EntityGraph;
import jakarta.persistence.Subgraph;

import java.io.Serializable;

public class PortalSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Loads only the ID collections of the portal's participant type associations; validate sets
	 * it whenever withParticipantTypes is set.
	 */
	public boolean withParticipantTypeIds;

	/**
	 * Loads the participant type entities themselves: a participantType node on three join
	 * subgraphs in enhanceGraph, and four collections in loadLazily.
	 */
	public boolean withParticipantTypes;

	/**
	 * Loads only the email template IDs; validate sets it whenever withEmailTemplates is set.
	 */
	public boolean withEmailTemplateIds;

	public boolean withEmailTemplates;

	/**
	 * When null, page layouts are neither added to the graph nor touched in loadLazily.
	 */
	public PageLayoutSettings pageLayoutSettings;

	/**
	 * When null, pages are neither added to the graph nor touched in loadLazily.
	 */
	public PageSettings pageSettings;

	public boolean withFileSummaries;


	/**
	 * Makes the settings consistent: loading entities implies loading their IDs.
	 * Validates nested settings as well.
	 */
	public PortalSettings validate() {

		// The ID flags are only ever raised here, never cleared, so a second call to validate
		// changes nothing.
		if (withParticipantTypes) {
			withParticipantTypeIds = true;
		}

		if (withEmailTemplates) {
			withEmailTemplateIds = true;
		}

		if (pageLayoutSettings != null) {
			pageLayoutSettings.validate();
		}

		if (pageSettings != null) {
			pageSettings.validate();
		}

		return this;
	}


	/**
	 * Public and mutable, so changing a field changes it for every user of this preset. After
	 * validate, both ID flags are also true.
	 */
	public static final PortalSettings CACHE_PORTAL_SETTINGS = new PortalSettings();
	static {
		CACHE_PORTAL_SETTINGS.withParticipantTypes  = true;

		CACHE_PORTAL_SETTINGS.withEmailTemplates    = true;

		CACHE_PORTAL_SETTINGS.withFileSummaries     = true;

		// build pageLayoutSettings and pageSettings for use with cache
		CACHE_PORTAL_SETTINGS.pageLayoutSettings = new PageLayoutSettings();
		CACHE_PORTAL_SETTINGS.pageLayoutSettings.withFileSummaries = true;


		CACHE_PORTAL_SETTINGS.pageSettings = new PageSettings();
		CACHE_PORTAL_SETTINGS.pageSettings.withFileSummaries = true;

		CACHE_PORTAL_SETTINGS.validate();
	}


	/**
	 * Each association becomes a subgraph. The three participant type join attributes get a
	 * participantType node only when the entities are wanted and not just the IDs. The pageLayouts
	 * and pages subgraphs are skipped when GraphHelper.contains reports them already present, so
	 * repeated calls on one graph add them only once.
	 */
	public void enhanceGraph(EntityGraph<?> graph) {
		// participant types
		if (withParticipantTypeIds || withParticipantTypes) {
			Subgraph<Object> portalParticipantTypesSubgraph = graph.addSubgraph("portalParticipantTypes");
			Subgraph<Object> portalCompanionParticipantTypesSubgraph = graph.addSubgraph("portalCompanionParticipantTypes");
			Subgraph<Object> portalAllowCompanionForParticipantTypesSubgraph = graph.addSubgraph("portalAllowCompanionForParticipantTypes");

			if (withParticipantTypes) {
				portalParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalCompanionParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalAllowCompanionForParticipantTypesSubgraph.addAttributeNodes("participantType");
			}
		}

		// email templates
		if (withEmailTemplateIds || withEmailTemplates) {
			Subgraph<Object> portalEmailTemplatesSubgraph = graph.addSubgraph("portalEmailTemplates");
			if (withEmailTemplates) {
				portalEmailTemplatesSubgraph.addAttributeNodes("emailTemplate");
			}
		}

		if (pageLayoutSettings != null && ! GraphHelper.contains(graph, "pageLayouts")) {
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayouts");
			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}

		if (pageSettings != null && ! GraphHelper.contains(graph, "pages")) {
			Subgraph<Object> pageSubgraph = graph.addSubgraph("pages");
			pageSettings.enhanceGraph(pageSubgraph);
		}

		// file summaries
		if (withFileSummaries) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}



	/**
	 * Works like the EntityGraph variant, for nesting these settings inside another graph. The
	 * email template branch tests only withEmailTemplateIds, which agrees with the other variant
	 * once validate has run.
	 */
	public void enhanceGraph(Subgraph<?> graph) {
		// participant types
		if (withParticipantTypeIds || withParticipantTypes) {
			Subgraph<Object> portalParticipantTypesSubgraph = graph.addSubgraph("portalParticipantTypes");
			Subgraph<Object> portalCompanionParticipantTypesSubgraph = graph.addSubgraph("portalCompanionParticipantTypes");
			Subgraph<Object> portalAllowCompanionForParticipantTypesSubgraph = graph.addSubgraph("portalAllowCompanionForParticipantTypes");

			if (withParticipantTypes) {
				portalParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalCompanionParticipantTypesSubgraph.addAttributeNodes("participantType");
				portalAllowCompanionForParticipantTypesSubgraph.addAttributeNodes("participantType");
			}
		}

		// email templates
		if (withEmailTemplateIds) {
			Subgraph<Object> portalEmailTemplatesSubgraph = graph.addSubgraph("portalEmailTemplates");
			if (withEmailTemplates) {
				portalEmailTemplatesSubgraph.addAttributeNodes("emailTemplate");
			}
		}

		if (pageLayoutSettings != null && ! GraphHelper.contains(graph, "pageLayouts")) {
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayouts");
			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}

		if (pageSettings != null && ! GraphHelper.contains(graph, "pages")) {
			Subgraph<Object> pageSubgraph = graph.addSubgraph("pages");
			pageSettings.enhanceGraph(pageSubgraph);
		}

		// file summaries
		if (withFileSummaries) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}



	/**
	 * Calls getters only for their side effect of initializing data on a loaded portal, and
	 * discards the results. Through the else branches, entity flags take precedence over ID flags,
	 * so the ID collections are touched only when the entities are not.
	 */
	public void loadLazily(Portal portal) {
		portal.getName();

		// participant types
		if (withParticipantTypes) {
			// Four participant type collections are walked, and each element's name is read.
			for (ParticipantType participantType : portal.getParticipantTypes()) {
				participantType.getName();
			}

			for (ParticipantType participantType : portal.getAccessibleParticipantTypes()) {
				participantType.getName();
			}

			for (ParticipantType participantType : portal.getCompanionParticipantTypes()) {
				participantType.getName();
			}

			for (ParticipantType participantType : portal.getAllowCompanionForParticipantTypes()) {
				participantType.getName();
			}
		}
		else if (withParticipantTypeIds) {
			portal.getAccessibleParticipantTypeIds().size();
			portal.getParticipantTypeIds().size();
			portal.getCompanionParticipantTypeIds().size();
			portal.getAllowCompanionForParticipantTypeIds().size();
		}

		// email templates
		if (withEmailTemplates) {
			for (EmailTemplate emailTemplate : portal.getEmailTemplates()) {
				emailTemplate.getName();
			}
		}
		else if (withEmailTemplateIds) {
			portal.getEmailTemplateIds().size();
		}

		if (pageLayoutSettings != null) {
			// page layout
			for (PageLayout pageLayout : portal.getPageLayouts()) {
				pageLayoutSettings.loadLazily(pageLayout);
			}
		}

		if (pageSettings != null) {
			// pages
			for (Page page : portal.getPages()) {
				pageSettings.loadLazily(page);
			}
		}

		if (withFileSummaries) {
			portal.getFileSummaries().size();
		}
	}


	/**
	 * Booleans hash as 1231 or 1237, as Boolean.hashCode does. With both nested settings null and
	 * all flags false, result goes 1, 31, 961, then 961*31+1237 = 31028 after
	 * withEmailTemplateIds, and so on for the remaining four flags.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pageLayoutSettings == null) ? 0 : pageLayoutSettings.hashCode());
		result = prime * result + ((pageSettings == null) ? 0 : pageSettings.hashCode());
		result = prime * result + (withEmailTemplateIds ? 1231 : 1237);
		result = prime * result + (withEmailTemplates ? 1231 : 1237);
		result = prime * result + (withParticipantTypeIds ? 1231 : 1237);
		result = prime * result + (withParticipantTypes ? 1231 : 1237);
		result = prime * result + (withFileSummaries ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		// instanceof is used rather than a getClass comparison, so a subclass instance with the
		// same field values compares equal.
		if (!(obj instanceof PortalSettings)) { return false; }
		PortalSettings other = (PortalSettings) obj;
		// Null-safe comparison of the nested settings: two nulls are equal, and null against
		// non-null is not.
		if (pageLayoutSettings == null) {
			if (other.pageLayoutSettings != null) { return false; }
		}
		else if (!pageLayoutSettings.equals(other.pageLayoutSettings)) { return false; }
		if (pageSettings == null) {
			if (other.pageSettings != null) { return false; }
		}
		else if (!pageSettings.equals(other.pageSettings)) { return false; }
		if (withEmailTemplateIds != other.withEmailTemplateIds) { return false; }
		if (withEmailTemplates != other.withEmailTemplates) { return false; }
		if (withParticipantTypeIds != other.withParticipantTypeIds) { return false; }
		if (withParticipantTypes != other.withParticipantTypes) { return false; }
		if (withFileSummaries != other.withFileSummaries) { return false; }
		return true;
	}

}

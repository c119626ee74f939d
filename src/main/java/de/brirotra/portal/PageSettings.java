/*
 * Carries a request's choice of which lazily held parts of a Page to fetch: files, file summaries
 * and, through nested PageLayoutSettings, the page layout. validate() normalizes the flags first.
 * enhanceGraph then adds the matching attribute nodes to a JPA EntityGraph or Subgraph before a
 * query. loadLazily touches the same associations on an already loaded Page to initialize them.
 */
package de.brirotra.portal;

import de.brirotra.core.GraphHelper;

import jakarta.persistence.EntityGraph;
import jakarta.persistence.Subgraph;

import java.io.Serializable;

/**
 * Settings for a server request for a Page.
 *
 */
public class PageSettings implements Serializable {

	private static final long serialVersionUID = 1L;


	public boolean withFiles;

	public boolean withFileSummaries;

	public PageLayoutSettings pageLayoutSettings;


	/**
	 * Full files imply summaries: withFiles=true, withFileSummaries=false becomes both true.
	 * Returns this so the call can be chained.
	 */
	public PageSettings validate() {
		if (withFiles) {
			withFileSummaries = true;
		}

		if (pageLayoutSettings != null) {
			pageLayoutSettings.validate();
		}

		return this;
	}


	/**
	 * Enhance the passed EntityGraph so that it contains the attributes this object specifies.
	 * @param graph the EntityGraph to enhance
	 */
	public void enhanceGraph(EntityGraph<?> graph) {
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}

		// Summaries are added only when full files are not, so at most one of fileSet and
		// fileSummarySet enters the graph.
		if (withFileSummaries && !withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}

		// The contains check avoids adding a second pageLayout subgraph when one is already
		// present; the nested settings then extend that subgraph.
		if (pageLayoutSettings != null && !GraphHelper.contains(graph, "pageLayout")) {
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayout");
			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}
	}


	/**
	 * Enhance the passed Subgraph so that it contains the attributes this object specifies.
	 * @param graph the Subgraph to enhance
	 */
	public void enhanceGraph(Subgraph<?> graph) {
		// Same steps as the EntityGraph overload, for when this Page is itself a nested node of
		// another graph.
		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}

		if (withFileSummaries && !withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}

		if (pageLayoutSettings != null && !GraphHelper.contains(graph, "pageLayout")) {
			Subgraph<Object> pageLayoutSubgraph = graph.addSubgraph("pageLayout");
			pageLayoutSettings.enhanceGraph(pageLayoutSubgraph);
		}
	}


	public void loadLazily(Page page) {
		page.getName();

		if (withFiles) {
			// Calling size() forces the lazy collection to load; the count itself is discarded.
			page.getFiles().size();
		}
		else if (withFileSummaries) {
			page.getFileSummaries().size();
		}

		if (pageLayoutSettings != null) {
			PageLayout pageLayout = page.getPageLayout();
			pageLayoutSettings.loadLazily(pageLayout);
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pageLayoutSettings == null) ? 0 : pageLayoutSettings.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (withFileSummaries ? 1231 : 1237);
		result = prime * result + (withFiles ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof PageSettings)) {
			return false;
		}
		PageSettings other = (PageSettings) obj;

		if (pageLayoutSettings == null) {
			if (other.pageLayoutSettings != null) {
				return false;
			}
		}
		else if (!pageLayoutSettings.equals(other.pageLayoutSettings)) {
			return false;
		}

		if (withFileSummaries != other.withFileSummaries) {
			return false;
		}

		if (withFiles != other.withFiles) {
			return false;
		}

		return true;
	}

}

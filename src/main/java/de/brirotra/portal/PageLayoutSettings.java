package de.brirotra.portal;

import jakarta.persistence.EntityGraph;
import jakarta.persistence.Subgraph;

import java.io.Serializable;

/**
 * Selects which lazy associations of a PageLayout are fetched together with it.
 */
public class PageLayoutSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean withFiles;

	public boolean withFileSummaries;


	/**
	 * Summaries can be derived from loaded files, so requesting files implies summaries. Returns
	 * this so calls can be chained.
	 */
	public PageLayoutSettings validate() {
		// withFiles implies always withFileSummaries
		if (withFiles) {
			withFileSummaries = true;
		}

		return this;
	}
	

	/**
	 * Adds all fields to {@code graph} which are controlled by any of the settings.
	 */
	public void enhanceGraph(EntityGraph<?> graph) {

		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}

		// When files are fetched, fileSummarySet is not added, because PageLayout derives
		// summaries from fileSet in that case.
		if (withFileSummaries && !withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}



	/**
	 * Adds all fields to {@code graph} which are controlled by any of the settings.
	 */
	public void enhanceGraph(Subgraph<?> graph) {

		if (withFiles) {
			graph.addAttributeNodes("fileSet");
		}

		if (withFileSummaries && !withFiles) {
			graph.addAttributeNodes("fileSummarySet");
		}
	}



	/**
	 * Calls all lazy loading methods on {@link PageLayout} which are controlled by any of the settings.
	 */
	public void loadLazily(PageLayout pageLayout) {
		// Accessing a property initializes the entity itself if it is a lazy proxy.
		pageLayout.getName();
		
		if (withFiles) {
			// size() forces the lazy collection to load while the session is still open.
			pageLayout.getFiles().size();
		}
		else if (withFileSummaries) {
			pageLayout.getFileSummaries().size();
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		if( !( obj instanceof PageLayoutSettings) ) {
			return false;
		}
		PageLayoutSettings other = (PageLayoutSettings) obj;
		if (withFileSummaries != other.withFileSummaries) {
			return false;
		}
		if (withFiles != other.withFiles) {
			return false;
		}
		return true;
	}

}

package de.brirotra.common;

import jakarta.persistence.EntityGraph;
import jakarta.persistence.Subgraph;

import java.io.Serializable;

public class PhotoSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * False by default, so the file association stays out of the graph and image bytes are not
	 * fetched.
	 */
	public boolean withContent;


	public void enhanceGraph(EntityGraph<?> graph) {
		// Add file with content only if requested
		if (withContent) {
			graph.addAttributeNodes("file");
		}
	}


	public void enhanceGraph(Subgraph<?> graph) {
		// Add file with content only if requested
		if (withContent) {
			graph.addAttributeNodes("file");
		}
	}


	@Override
	public String toString() {
		return "PhotoSettings [withContent=" + withContent + "]";
	}
}

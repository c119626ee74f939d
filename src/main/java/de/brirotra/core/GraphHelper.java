/*
 * Checks whether an entity graph or a subgraph has a top-level attribute node with a given name,
 * using a linear scan that stops at the first match. Nested subgraphs are not searched, and an
 * empty graph gives false.
 */
package de.brirotra.core;

import jakarta.persistence.AttributeNode;
import jakarta.persistence.EntityGraph;
import jakarta.persistence.Subgraph;

import java.util.List;

public class GraphHelper {

	public static boolean contains(EntityGraph<?> graph, String attributeName) {
		boolean contains = false;
		List<AttributeNode<?>> attributeNodes = graph.getAttributeNodes();
		for (AttributeNode<?> attributeNode : attributeNodes) {
			if (attributeNode.getAttributeName().equals(attributeName)) {
				contains = true;
				break;
			}
		}
		return contains;
	}


	public static boolean contains(Subgraph<?> graph, String attributeName) {
		boolean contains = false;
		List<AttributeNode<?>> attributeNodes = graph.getAttributeNodes();
		for (AttributeNode<?> attributeNode : attributeNodes) {
			if (attributeNode.getAttributeName().equals(attributeName)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

}

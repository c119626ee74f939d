/*
 * Lets code read the String id of any page part, whatever its concrete type.
 */
package de.brirotra.portal;

/**
 * Implemented by the parts of a page (sections and components) that carry a String id.
 */
public interface IdProvider {

	String getId();

}

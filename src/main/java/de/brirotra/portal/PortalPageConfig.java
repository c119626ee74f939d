/*
 * Supplies a key and a page path for a portal page.
 */
package de.brirotra.portal;

public interface PortalPageConfig {
	
	String getKey();
	
	String getPagePath();
	
}

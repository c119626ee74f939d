/*
 * Defines what a portal type's config must answer: whether it is complete, which pages it enables,
 * and which optional features the portal shows (password, participant types, companions, e-mails
 * and photos). setPortal hands the owning portal to the config before its other methods read
 * portal settings.
 */
package de.brirotra.portal;

import java.io.Serializable;
import java.util.Collection;

/**
 * Type specific configuration of a {@link Portal}. The class is named by the portal type
 * ({@link PortalType#getConfigClassName()}) and stored as XML in the portal's CONFIG_XML column.
 */
public interface PortalConfig extends Serializable, Cloneable {

	/**
	 * Called by {@link Portal#getPortalConfig()} so the config can read the portal's settings.
	 */
	void setPortal(Portal portal);


	/**
	 * @return true if the config holds all values the portal needs to run
	 */
	boolean isComplete();


	/**
	 * @return The keys of the pages the portal offers with this config.
	 */
	Collection<String> getEnabledPageKeys();


	/**
	 * @return true if the portal can be protected by a password
	 */
	boolean isWithPassword();


	/**
	 * @return true if participant types can be assigned to the portal
	 */
	boolean isWithParticipantTypes();


	/**
	 * @return true if the portal supports companions
	 */
	boolean isWithCompanions();


	/**
	 * @return true if e-mail templates can be assigned to the portal
	 */
	boolean isWithEmails();


	/**
	 * @return true if the portal supports photos
	 */
	boolean isWithPhotos();


	/**
	 * @return The URL to go to after logout, or null if the portal type has none.
	 */
	default String getUrlAfterLogout() {
		// Portal types without a logout target keep this default.
		return null;
	}


	/**
	 * Narrows Object.clone to a public method that returns PortalConfig and throws no checked
	 * exception, so callers need no cast.
	 */
	PortalConfig clone();

}

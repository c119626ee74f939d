/*
 * Lists the three levels a stored configuration can belong to; because the name is what gets
 * stored, renaming or removing a constant no longer matches existing rows.
 */
package com.gallabex.messeinfo.config;

/**
 * Which configs a Config holds, stored by name in the SCOPE column. A config is identified by its
 * scope and a key (Config.EMPTY_KEY where the scope needs none).
 * <ul>
 * <li>ADMIN: the admin config, which narrows the customers' configs
 * (ConfigParameter.adaptToAdminConfigParameter)</li>
 * <li>GLOBAL: the customer's global config</li>
 * <li>EVENT: an event's config, keyed by the event</li>
 * </ul>
 */
public enum ConfigScope {
	ADMIN,
	GLOBAL,
	EVENT;
}

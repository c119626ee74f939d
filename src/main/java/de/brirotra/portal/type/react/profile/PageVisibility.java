package de.brirotra.portal.type.react.profile;

/**
 * Visibility of an optional page of the React profile portal.
 */
public enum PageVisibility {

	/**
	 * The page is not offered.
	 */
	NOT_VISIBLE,

	/**
	 * The page is offered.
	 */
	VISIBLE;

}

/*
 * Single-method contract: an implementation returns the portal styles it offers.
 */
package de.brirotra.portal;

import java.util.List;

/**
 * Offers the styles of a portal type. The class is named by {@link PortalType#getStyleProviderClassName()}.
 */
public interface StyleProvider {

	List<PortalStyle> getPortalStyles();

}

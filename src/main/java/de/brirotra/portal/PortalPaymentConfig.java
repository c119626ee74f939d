package de.brirotra.portal;

/**
 * Implemented by the configs of portals that take payments.
 */
public interface PortalPaymentConfig {

	/**
	 * @return The domain under which the portal is reached instead of the standard one, or null.
	 */
	String getAlternativeDomain();

}

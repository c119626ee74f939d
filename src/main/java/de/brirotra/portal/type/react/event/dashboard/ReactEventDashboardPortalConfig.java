/*
 * Gives the React event dashboard portal its own XML root element on top of the standard event
 * dashboard config, overriding clone only so callers receive this type without casting.
 */
package de.brirotra.portal.type.react.event.dashboard;

import de.brirotra.portal.type.standard.event.dashboard.StandardEventDashboardPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactEventDashboardPortalConfig extends StandardEventDashboardPortalConfig {

	private static final long serialVersionUID = 1L;


	@Override
	public ReactEventDashboardPortalConfig clone() {
		ReactEventDashboardPortalConfig clone = (ReactEventDashboardPortalConfig) super.clone();
		return clone;
	}
}

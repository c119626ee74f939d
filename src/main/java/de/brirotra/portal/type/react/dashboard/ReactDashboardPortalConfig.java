/*
 * Declares the XML-bindable config for the React dashboard portal, inheriting every setting and
 * behaviour from the standard dashboard config and adding only its own root element.
 */
package de.brirotra.portal.type.react.dashboard;

import de.brirotra.portal.type.standard.dashboard.StandardDashboardPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactDashboardPortalConfig extends StandardDashboardPortalConfig {

	private static final long serialVersionUID = 1L;

}

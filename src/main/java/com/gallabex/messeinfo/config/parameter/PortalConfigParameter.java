/*
 * Adds no fields or methods, so it carries only the inherited visible and required attributes
 * under the portal element, and completion, adaptation and isDefault work exactly as in
 * FieldConfigParameter.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Portal section: whether portals are visible and required, globally or for an event.
 */
@XmlRootElement(name = PortalConfigParameter.ELEMENT_PORTAL)
@XmlAccessorType(XmlAccessType.NONE)
public class PortalConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PORTAL = "portal";

}

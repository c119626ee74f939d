/*
 * Creates a membership component type that holds no state beyond its superclass. build() creates
 * it and lets the inherited initIdAndTexts assign the id and texts. build(htmlId) sets the HTML id
 * afterwards. getDisplayLabel reads this type's PortalI18N entry, and clone returns the inherited
 * copy as this type.
 */
package de.brirotra.portal.component.membership.ifla;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as IFLA members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class IflaMembershipComponent extends MembershipTextsComponent {

	/**
	 * Pinned serialization version; it keeps previously serialized instances readable while it
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;


	private IflaMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static IflaMembershipComponent build() {
		IflaMembershipComponent component = new IflaMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static IflaMembershipComponent build(String htmlId) {
		// Going through build() ensures the id and default texts exist before the HTML id is
		// assigned.
		IflaMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Only the PortalI18N constant sets this label apart.
		return PortalI18N.IflaMembershipComponent.getString();
	}


	@Override
	public IflaMembershipComponent clone() {
		// The covariant return type saves callers a cast.
		return (IflaMembershipComponent) super.clone();
	}

}

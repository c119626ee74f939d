/*
 * Creates a membership component type that carries nothing beyond its superclass. build() creates
 * it and relies on the inherited initIdAndTexts for the id and texts. build(htmlId) then sets the
 * HTML id. getDisplayLabel takes this type's PortalI18N entry, and clone returns the inherited
 * copy as this type.
 */
package de.brirotra.portal.component.membership.esska;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as ESSKA members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EsskaMembershipComponent extends MembershipTextsComponent {

	/**
	 * Serialization version is pinned; changing it breaks reading of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1L;


	private EsskaMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static EsskaMembershipComponent build() {
		EsskaMembershipComponent component = new EsskaMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static EsskaMembershipComponent build(String htmlId) {
		// Delegating to build() keeps the id and default texts initialised before the HTML id is
		// set.
		EsskaMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label is looked up through this type's PortalI18N constant.
		return PortalI18N.EsskaMembershipComponent.getString();
	}


	@Override
	public EsskaMembershipComponent clone() {
		// Narrows the inherited clone to this class for callers.
		return (EsskaMembershipComponent) super.clone();
	}

}

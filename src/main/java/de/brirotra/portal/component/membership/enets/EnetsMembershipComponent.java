/*
 * Creates a membership component type with no fields of its own. build() instantiates it and lets
 * the inherited initIdAndTexts fill in the id and texts. The htmlId variant then sets the HTML id
 * on top. getDisplayLabel reads this type's PortalI18N entry, and clone returns the inherited copy
 * as this type.
 */
package de.brirotra.portal.component.membership.enets;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as ENETS members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EnetsMembershipComponent extends MembershipTextsComponent {

	/**
	 * Serialization version stays fixed, so previously written instances remain readable while it
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private EnetsMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static EnetsMembershipComponent build() {
		EnetsMembershipComponent component = new EnetsMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static EnetsMembershipComponent build(String htmlId) {
		// Goes through build() so the id and texts exist before htmlId replaces the HTML id.
		EnetsMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from this type's own PortalI18N constant.
		return PortalI18N.EnetsMembershipComponent.getString();
	}


	@Override
	public EnetsMembershipComponent clone() {
		// The covariant return lets callers skip casting the copy.
		return (EnetsMembershipComponent) super.clone();
	}

}

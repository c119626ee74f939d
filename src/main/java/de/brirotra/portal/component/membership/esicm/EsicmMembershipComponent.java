/*
 * Creates a membership component type that adds no state. build() makes the instance and has the
 * inherited initIdAndTexts set its id and texts. build(htmlId) additionally assigns the HTML id.
 * getDisplayLabel returns this type's PortalI18N text, and clone hands back the inherited copy
 * typed as this class.
 */
package de.brirotra.portal.component.membership.esicm;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as ESICM members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EsicmMembershipComponent extends MembershipTextsComponent {

	/**
	 * Fixed serialization version; it must stay the same for previously serialized instances to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;


	private EsicmMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static EsicmMembershipComponent build() {
		EsicmMembershipComponent component = new EsicmMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static EsicmMembershipComponent build(String htmlId) {
		// Reuses build() so the id and default texts are set before the HTML id is assigned.
		EsicmMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Only this PortalI18N constant separates the label from the other membership types.
		return PortalI18N.EsicmMembershipComponent.getString();
	}


	@Override
	public EsicmMembershipComponent clone() {
		// The covariant return type spares callers a cast.
		return (EsicmMembershipComponent) super.clone();
	}

}

/*
 * Creates a membership component type without its own fields. build() instantiates it and has the
 * inherited initIdAndTexts set the id and texts. build(htmlId) then overwrites the HTML id.
 * getDisplayLabel takes this type's PortalI18N text, and clone narrows the inherited copy to this
 * class.
 */
package de.brirotra.portal.component.membership.ilts;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as ILTS members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class IltsMembershipComponent extends MembershipTextsComponent {

	/**
	 * Fixed serialization version; altering it makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;


	private IltsMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static IltsMembershipComponent build() {
		IltsMembershipComponent component = new IltsMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static IltsMembershipComponent build(String htmlId) {
		// Delegates to build() so the id and texts are in place before htmlId is set.
		IltsMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from this type's PortalI18N constant.
		return PortalI18N.IltsMembershipComponent.getString();
	}


	@Override
	public IltsMembershipComponent clone() {
		// Returns the inherited copy already typed as this class.
		return (IltsMembershipComponent) super.clone();
	}

}

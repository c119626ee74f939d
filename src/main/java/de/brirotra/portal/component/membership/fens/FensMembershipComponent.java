/*
 * Builds a membership component type with no own fields. build() instantiates it and calls the
 * inherited initIdAndTexts to set the id and texts. build(htmlId) then assigns the HTML id.
 * getDisplayLabel returns this type's PortalI18N text, and clone types the inherited copy as this
 * class.
 */
package de.brirotra.portal.component.membership.fens;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as FENS members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class FensMembershipComponent extends MembershipTextsComponent {

	/**
	 * Fixed serialization version so previously serialized instances remain readable while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private FensMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static FensMembershipComponent build() {
		FensMembershipComponent component = new FensMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static FensMembershipComponent build(String htmlId) {
		// build() runs first, so id and texts are set before htmlId is replaced.
		FensMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// This type's PortalI18N constant supplies the label.
		return PortalI18N.FensMembershipComponent.getString();
	}


	@Override
	public FensMembershipComponent clone() {
		// The covariant override returns the copy without a cast at the call site.
		return (FensMembershipComponent) super.clone();
	}

}

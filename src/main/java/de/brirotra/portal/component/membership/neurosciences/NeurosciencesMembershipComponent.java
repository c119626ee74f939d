/*
 * Creates a membership component type that adds no state to MembershipTextsComponent. build()
 * creates it and uses the inherited initIdAndTexts to assign the id and default texts.
 * build(htmlId) then sets the HTML id on that instance. getDisplayLabel returns this type's
 * PortalI18N entry, and clone returns the inherited copy typed as this class.
 */
package de.brirotra.portal.component.membership.neurosciences;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as Neurosciences members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class NeurosciencesMembershipComponent extends MembershipTextsComponent {

	/**
	 * Serialization version stays fixed so previously serialized instances remain readable while
	 * it is unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private NeurosciencesMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static NeurosciencesMembershipComponent build() {
		NeurosciencesMembershipComponent component = new NeurosciencesMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static NeurosciencesMembershipComponent build(String htmlId) {
		// Reusing build() means the id and default texts are set before the HTML id replaces its
		// value.
		NeurosciencesMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// This type's own PortalI18N constant is the only source of its label.
		return PortalI18N.NeurosciencesMembershipComponent.getString();
	}


	@Override
	public NeurosciencesMembershipComponent clone() {
		// The covariant override lets callers use the copy without casting.
		return (NeurosciencesMembershipComponent) super.clone();
	}

}

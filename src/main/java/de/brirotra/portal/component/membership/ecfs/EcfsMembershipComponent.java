/*
 * ECFS variant of the membership texts component, supplying the XML root element and display
 * label. All texts, validation and cloning come from MembershipTextsComponent.
 */
package de.brirotra.portal.component.membership.ecfs;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as ECFS members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EcfsMembershipComponent extends MembershipTextsComponent {

	private static final long serialVersionUID = 1L;


	private EcfsMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static EcfsMembershipComponent build() {
		EcfsMembershipComponent component = new EcfsMembershipComponent();
		// Gives the random id and default texts; without this call a built component would have no
		// id and null texts.
		component.initIdAndTexts();
		return component;
	}


	public static EcfsMembershipComponent build(String htmlId) {
		EcfsMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.EcfsMembershipComponent.getString();
	}


	@Override
	public EcfsMembershipComponent clone() {
		// The superclass clone has already deep-copied the texts; this method only narrows the
		// type.
		return (EcfsMembershipComponent) super.clone();
	}

}

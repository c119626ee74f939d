/*
 * Builds a membership component type that keeps no state of its own. build() creates it and lets
 * the inherited initIdAndTexts set the id and texts. build(htmlId) then overwrites the HTML id.
 * getDisplayLabel supplies this type's PortalI18N entry, and clone narrows the inherited copy to
 * this type.
 */
package de.brirotra.portal.component.membership.efic;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.membership.MembershipTextsComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Identify persons as EFIC members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EficMembershipComponent extends MembershipTextsComponent {

	/**
	 * A fixed serialization version, so previously serialized instances stay readable while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private EficMembershipComponent() {
		// only for JAXB, use the static build methods
	}


	/**
	 * Sets a new random id and every text to its default.
	 */
	public static EficMembershipComponent build() {
		EficMembershipComponent component = new EficMembershipComponent();
		component.initIdAndTexts();
		return component;
	}


	public static EficMembershipComponent build(String htmlId) {
		// Calls build() first, so the id and default texts are already set when htmlId is
		// overwritten.
		EficMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Each membership subclass differs mainly in which PortalI18N constant it reads here.
		return PortalI18N.EficMembershipComponent.getString();
	}


	@Override
	public EficMembershipComponent clone() {
		// Covariant override, so callers get this type back without a cast of their own.
		return (EficMembershipComponent) super.clone();
	}

}

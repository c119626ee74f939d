/*
 * Defines a component type that adds no state to Component. build() gives a new instance a random
 * UUID string as id, and build(htmlId) also sets the HTML id. getDisplayLabel picks this type's
 * PortalI18N constant. validate defers to ValidationHelper, and toString shows only class name and
 * HTML id.
 */
package de.brirotra.portal.component.react.profile;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Payment of the fees of the abstracts submitted in the abstract management system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractPaymentComponent extends Component {

	/**
	 * Serialization version is fixed, so previously serialized instances remain readable while it
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;


	private ManageAbstractPaymentComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static ManageAbstractPaymentComponent build() {
		ManageAbstractPaymentComponent component = new ManageAbstractPaymentComponent();
		// A random 36-character UUID string, making id collisions between built instances
		// practically impossible.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static ManageAbstractPaymentComponent build(String htmlId) {
		// build() comes first, so the id is set before the HTML id is assigned.
		ManageAbstractPaymentComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from this type's own PortalI18N constant.
		return PortalI18N.ManageAbstractPaymentComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// All checks happen in ValidationHelper, and an InvalidValuesException it throws
		// propagates unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public ManageAbstractPaymentComponent clone() {
		// The covariant override spares callers a cast.
		return (ManageAbstractPaymentComponent) super.clone();
	}


	@Override
	public String toString() {
		// Omits the id. For example, build("pay") yields "ManageAbstractPaymentComponent
		// [htmlId=pay]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

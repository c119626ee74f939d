/*
 * Page component showing the amount the participant still owes. It adds no fields to Component,
 * and build() and build(htmlId) are the ways to create one with a random UUID id.
 */
package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.UUID;

/**
 * Shows the amount the participant still has to pay.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class OpenAmountComponent extends Component {

	private static final long serialVersionUID = 1L;


	private OpenAmountComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static OpenAmountComponent build() {
		OpenAmountComponent component = new OpenAmountComponent();
		// UUID.randomUUID gives a new value on each call, so each built component gets its own id.
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static OpenAmountComponent build(String htmlId) {
		OpenAmountComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.OpenAmountComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public OpenAmountComponent clone() {
		// The cast narrows Component.clone to this type; no field here needs a deeper copy.
		return (OpenAmountComponent) super.clone();
	}


	@Override
	public String toString() {
		// Omits the id and shows only the class name and HTML id.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

/*
 * Page component for payment with a fee, built like the other plain components. It has no fields
 * of its own, gets a random UUID id from build(), and gets the HTML id from build(htmlId).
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
 * Like the payment component, with a fee.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentWithFeeComponent extends Component {

	private static final long serialVersionUID = 1L;


	private PaymentWithFeeComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static PaymentWithFeeComponent build() {
		PaymentWithFeeComponent component = new PaymentWithFeeComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static PaymentWithFeeComponent build(String htmlId) {
		// The id-only build() runs first, so this overload differs only by the HTML id it then
		// stores.
		PaymentWithFeeComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label text comes from the PortalI18N entry with the same name as this class.
		return PortalI18N.PaymentWithFeeComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public PaymentWithFeeComponent clone() {
		// There is nothing to deep-copy here; Component.clone does the whole copy.
		return (PaymentWithFeeComponent) super.clone();
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

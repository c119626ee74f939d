/*
 * Page component for choosing a payment method and paying. It stores nothing beyond the inherited
 * id and HTML id, and it gets its random UUID id from build().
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
 * Choice of the payment method and payment of the amount due.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentComponent extends Component {

	private static final long serialVersionUID = 1L;


	private PaymentComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id.
	 */
	public static PaymentComponent build() {
		PaymentComponent component = new PaymentComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	public static PaymentComponent build(String htmlId) {
		// Starts from build() so the id is set, then stores htmlId as given, null included.
		PaymentComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.PaymentComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Validation of this component is only what ValidationHelper finds on it; failures come
		// back as InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public PaymentComponent clone() {
		return (PaymentComponent) super.clone();
	}


	@Override
	public String toString() {
		// The id is not shown, only the class name and HTML id.
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}

}

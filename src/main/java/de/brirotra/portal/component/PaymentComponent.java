package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * Choice of the payment method and payment of the amount due.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata PAYMENT_METHOD_LABEL = new FieldMetadata(CLASS, "paymentMethodLabel");
	public static final FieldMetadata PAY_BUTTON_LABEL = new FieldMetadata(CLASS, "payButtonLabel");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	protected String currency;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentMethodLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString payButtonLabel;


	private PaymentComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static PaymentComponent build(Collection<String> languages) {
		PaymentComponent component = new PaymentComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.paymentMethodLabel = builder.build(PAYMENT_METHOD_LABEL.getDefault());
		component.payButtonLabel = builder.build(PAY_BUTTON_LABEL.getDefault());
		return component;
	}


	public static PaymentComponent build(Collection<String> languages, String htmlId, String currency) {
		PaymentComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.PaymentComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public PaymentComponent clone() {
		PaymentComponent clone = (PaymentComponent) super.clone();
		clone.paymentMethodLabel = LanguageString.cloneIfNotNull(this.paymentMethodLabel);
		clone.payButtonLabel = LanguageString.cloneIfNotNull(this.payButtonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public LanguageString getPaymentMethodLabel() {
		return paymentMethodLabel;
	}


	public void setPaymentMethodLabel(LanguageString paymentMethodLabel) {
		this.paymentMethodLabel = paymentMethodLabel;
	}


	public LanguageString getPayButtonLabel() {
		return payButtonLabel;
	}


	public void setPayButtonLabel(LanguageString payButtonLabel) {
		this.payButtonLabel = payButtonLabel;
	}

}

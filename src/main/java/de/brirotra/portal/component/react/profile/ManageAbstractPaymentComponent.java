package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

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
 * Payment of the fees of the abstracts submitted in the abstract management system.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractPaymentComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata PAY_BUTTON_LABEL = new FieldMetadata(CLASS, "payButtonLabel");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	protected String currency;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString payButtonLabel;


	private ManageAbstractPaymentComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static ManageAbstractPaymentComponent build(Collection<String> languages) {
		ManageAbstractPaymentComponent component = new ManageAbstractPaymentComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.payButtonLabel = builder.build(PAY_BUTTON_LABEL.getDefault());
		return component;
	}


	public static ManageAbstractPaymentComponent build(Collection<String> languages, String htmlId, String currency) {
		ManageAbstractPaymentComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.ManageAbstractPaymentComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public ManageAbstractPaymentComponent clone() {
		ManageAbstractPaymentComponent clone = (ManageAbstractPaymentComponent) super.clone();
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


	public LanguageString getPayButtonLabel() {
		return payButtonLabel;
	}


	public void setPayButtonLabel(LanguageString payButtonLabel) {
		this.payButtonLabel = payButtonLabel;
	}

}

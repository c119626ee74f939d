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
 * Shows the amount the participant still has to pay.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class OpenAmountComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata OPEN_AMOUNT_LABEL = new FieldMetadata(CLASS, "openAmountLabel");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	protected String currency;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString openAmountLabel;


	private OpenAmountComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static OpenAmountComponent build(Collection<String> languages) {
		OpenAmountComponent component = new OpenAmountComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.openAmountLabel = builder.build(OPEN_AMOUNT_LABEL.getDefault());
		return component;
	}


	public static OpenAmountComponent build(Collection<String> languages, String htmlId, String currency) {
		OpenAmountComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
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
		OpenAmountComponent clone = (OpenAmountComponent) super.clone();
		clone.openAmountLabel = LanguageString.cloneIfNotNull(this.openAmountLabel);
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


	public LanguageString getOpenAmountLabel() {
		return openAmountLabel;
	}


	public void setOpenAmountLabel(LanguageString openAmountLabel) {
		this.openAmountLabel = openAmountLabel;
	}

}

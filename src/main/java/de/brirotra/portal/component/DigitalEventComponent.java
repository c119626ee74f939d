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
 * Button leading the participant to the digital event.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DigitalEventComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");
	public static final FieldMetadata NOT_AVAILABLE_MESSAGE = new FieldMetadata(CLASS, "notAvailableMessage");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;

	/**
	 * Shown instead of the button while the digital event is not available.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString notAvailableMessage;


	private DigitalEventComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static DigitalEventComponent build(Collection<String> languages) {
		DigitalEventComponent component = new DigitalEventComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.buttonLabel = builder.build(BUTTON_LABEL.getDefault());
		component.notAvailableMessage = builder.build(NOT_AVAILABLE_MESSAGE.getDefault());
		return component;
	}


	public static DigitalEventComponent build(Collection<String> languages, String htmlId) {
		DigitalEventComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.DigitalEventComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public DigitalEventComponent clone() {
		DigitalEventComponent clone = (DigitalEventComponent) super.clone();
		clone.buttonLabel = LanguageString.cloneIfNotNull(this.buttonLabel);
		clone.notAvailableMessage = LanguageString.cloneIfNotNull(this.notAvailableMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}


	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}


	public LanguageString getNotAvailableMessage() {
		return notAvailableMessage;
	}


	public void setNotAvailableMessage(LanguageString notAvailableMessage) {
		this.notAvailableMessage = notAvailableMessage;
	}

}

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
 * Input of the participant's e-mail address, which is entered twice to rule out typing errors.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EmailComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata REPEAT_LABEL = new FieldMetadata(CLASS, "repeatLabel");
	public static final FieldMetadata MISMATCH_MESSAGE = new FieldMetadata(CLASS, "mismatchMessage");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString repeatLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mismatchMessage;


	private EmailComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static EmailComponent build(Collection<String> languages) {
		EmailComponent component = new EmailComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.label = builder.build(LABEL.getDefault());
		component.repeatLabel = builder.build(REPEAT_LABEL.getDefault());
		component.mismatchMessage = builder.build(MISMATCH_MESSAGE.getDefault());
		return component;
	}


	public static EmailComponent build(Collection<String> languages, String htmlId) {
		EmailComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.EmailComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public EmailComponent clone() {
		EmailComponent clone = (EmailComponent) super.clone();
		clone.label = LanguageString.cloneIfNotNull(this.label);
		clone.repeatLabel = LanguageString.cloneIfNotNull(this.repeatLabel);
		clone.mismatchMessage = LanguageString.cloneIfNotNull(this.mismatchMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public LanguageString getRepeatLabel() {
		return repeatLabel;
	}


	public void setRepeatLabel(LanguageString repeatLabel) {
		this.repeatLabel = repeatLabel;
	}


	public LanguageString getMismatchMessage() {
		return mismatchMessage;
	}


	public void setMismatchMessage(LanguageString mismatchMessage) {
		this.mismatchMessage = mismatchMessage;
	}

}

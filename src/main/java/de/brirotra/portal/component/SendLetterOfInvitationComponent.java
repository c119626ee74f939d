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
 * Button to send the letter of invitation to the participant.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SendLetterOfInvitationComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");
	public static final FieldMetadata SENT_MESSAGE = new FieldMetadata(CLASS, "sentMessage");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sentMessage;


	private SendLetterOfInvitationComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static SendLetterOfInvitationComponent build(Collection<String> languages) {
		SendLetterOfInvitationComponent component = new SendLetterOfInvitationComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.buttonLabel = builder.build(BUTTON_LABEL.getDefault());
		component.sentMessage = builder.build(SENT_MESSAGE.getDefault());
		return component;
	}


	public static SendLetterOfInvitationComponent build(Collection<String> languages, String htmlId) {
		SendLetterOfInvitationComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SendLetterOfInvitationComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SendLetterOfInvitationComponent clone() {
		SendLetterOfInvitationComponent clone = (SendLetterOfInvitationComponent) super.clone();
		clone.buttonLabel = LanguageString.cloneIfNotNull(this.buttonLabel);
		clone.sentMessage = LanguageString.cloneIfNotNull(this.sentMessage);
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


	public LanguageString getSentMessage() {
		return sentMessage;
	}


	public void setSentMessage(LanguageString sentMessage) {
		this.sentMessage = sentMessage;
	}

}

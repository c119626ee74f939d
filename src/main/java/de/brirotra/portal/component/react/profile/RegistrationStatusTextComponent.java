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
 * Text telling the user whether he is registered.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationStatusTextComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata REGISTERED_TEXT = new FieldMetadata(CLASS, "registeredText");
	public static final FieldMetadata NOT_REGISTERED_TEXT = new FieldMetadata(CLASS, "notRegisteredText");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString registeredText;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString notRegisteredText;


	private RegistrationStatusTextComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static RegistrationStatusTextComponent build(Collection<String> languages) {
		RegistrationStatusTextComponent component = new RegistrationStatusTextComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.registeredText = builder.build(REGISTERED_TEXT.getDefault());
		component.notRegisteredText = builder.build(NOT_REGISTERED_TEXT.getDefault());
		return component;
	}


	public static RegistrationStatusTextComponent build(Collection<String> languages, String htmlId) {
		RegistrationStatusTextComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.RegistrationStatusTextComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public RegistrationStatusTextComponent clone() {
		RegistrationStatusTextComponent clone = (RegistrationStatusTextComponent) super.clone();
		clone.registeredText = LanguageString.cloneIfNotNull(this.registeredText);
		clone.notRegisteredText = LanguageString.cloneIfNotNull(this.notRegisteredText);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getRegisteredText() {
		return registeredText;
	}


	public void setRegisteredText(LanguageString registeredText) {
		this.registeredText = registeredText;
	}


	public LanguageString getNotRegisteredText() {
		return notRegisteredText;
	}


	public void setNotRegisteredText(LanguageString notRegisteredText) {
		this.notRegisteredText = notRegisteredText;
	}

}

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
 * Leads the user of the profile portal to the registration.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata REGISTER_BUTTON_LABEL = new FieldMetadata(CLASS, "registerButtonLabel");
	public static final FieldMetadata REGISTRATION_PORTAL_URL = new FieldMetadata(CLASS, "registrationPortalUrl");


	// ---------- Instance Fields ----------

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString registerButtonLabel;

	@XmlElement
	protected String registrationPortalUrl;


	private RegistrationComponent() {
		// only for JAXB, use the static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and the texts to their defaults in the given languages.
	 */
	public static RegistrationComponent build(Collection<String> languages) {
		RegistrationComponent component = new RegistrationComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		component.registerButtonLabel = builder.build(REGISTER_BUTTON_LABEL.getDefault());
		return component;
	}


	public static RegistrationComponent build(Collection<String> languages, String htmlId) {
		RegistrationComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.RegistrationComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public RegistrationComponent clone() {
		RegistrationComponent clone = (RegistrationComponent) super.clone();
		clone.registerButtonLabel = LanguageString.cloneIfNotNull(this.registerButtonLabel);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getRegisterButtonLabel() {
		return registerButtonLabel;
	}


	public void setRegisterButtonLabel(LanguageString registerButtonLabel) {
		this.registerButtonLabel = registerButtonLabel;
	}


	public String getRegistrationPortalUrl() {
		return registrationPortalUrl;
	}


	public void setRegistrationPortalUrl(String registrationPortalUrl) {
		this.registrationPortalUrl = registrationPortalUrl;
	}

}

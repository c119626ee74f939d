/*
 * Holds the configuration of an EAAP membership check element: a secretKey string plus three
 * localized texts for an email prompt, its label and a failure message. build gives a random UUID
 * id and fills the three texts from their FieldMetadata defaults. Unlike builder-based components,
 * it wraps each default in a plain LanguageString with no language list. The key starts unset and
 * is filled later through setSecretKey. JAXB stores all four annotated fields, and validate checks
 * the @NotNull texts.
 */
package de.brirotra.portal.component.membership.eaap;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * Identify persons as EAAP members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EaapMembershipComponent extends Component  {

	private static final long serialVersionUID = 1L;


	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The four metadata strings equal the field names below; build reads defaults from all
	 * constants except SECRET_KEY.
	 */
	public final static FieldMetadata SECRET_KEY = new FieldMetadata(CLASS, "secretKey"); //$NON-NLS-1$

	public final static FieldMetadata EMAIL_TEXT = new FieldMetadata(CLASS, "emailText"); //$NON-NLS-1$

	public final static FieldMetadata EMAIL_LABEL = new FieldMetadata(CLASS, "emailLabel"); //$NON-NLS-1$

	public final static FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage"); //$NON-NLS-1$


	@XmlElement
	protected String secretKey;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emailText;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emailLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;


	/**
	 * Constructor without parameters only for JAXB, otherwise use static build()
	 */
	private EaapMembershipComponent() {
	}


	/**
	 * Each text is a new LanguageString made from one default string, with no language list to
	 * spread it over.
	 */
	public static EaapMembershipComponent build() {
		EaapMembershipComponent component = new EaapMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.emailText = new LanguageString(EMAIL_TEXT.getDefault());
		component.emailLabel = new LanguageString(EMAIL_LABEL.getDefault());
		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());
		return component;
	}

	/**
	 * Runs build() first, then sets htmlId so the given value is kept.
	 */
	public static EaapMembershipComponent build(String htmlId) {
		EaapMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	/**
	 * Returns a fixed English name, not a text looked up through PortalI18N.
	 */
	@Override
	public String getDisplayLabel() {
		return "EAAP Membership"; //$NON-NLS-1$
	};

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * The three texts are replaced by LanguageString.cloneIfNotNull copies; secretKey is a String,
	 * which is immutable, so the clone can share it.
	 */
	@Override
	public EaapMembershipComponent clone() {
		EaapMembershipComponent clone = (EaapMembershipComponent)super.clone();
		clone.emailText = LanguageString.cloneIfNotNull(emailText);
		clone.emailLabel = LanguageString.cloneIfNotNull(emailLabel);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		return clone;
	}


	/**
	 * Shows class name and htmlId only; secretKey never appears in this text.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [") //$NON-NLS-1$
			.append("htmlId=").append(getHtmlId()) //$NON-NLS-1$
			.append("]") //$NON-NLS-1$
			.toString();
	}


	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public LanguageString getEmailText() {
		return emailText;
	}

	public void setEmailText(LanguageString emailText) {
		this.emailText = emailText;
	}

	public LanguageString getEmailLabel() {
		return emailLabel;
	}

	public void setEmailLabel(LanguageString emailLabel) {
		this.emailLabel = emailLabel;
	}

	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}

	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}
}

/*
 * Holds the localized texts of an EAO membership choice element: a membership label, labels for a
 * member button and a non-member button, and a message for unconfirmed membership. build assigns a
 * random UUID id and wraps each FieldMetadata default in a plain LanguageString with no language
 * list. The htmlId form of build sets htmlId after that. JAXB stores the four texts, validate
 * hands the object to ValidationHelper, and clone copies each text. None of the fields carries a
 * validation constraint, so any of them may be set to null through its setter.
 */
package de.brirotra.portal.component.membership.eao;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * Identify persons as EAO members
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EaoMembershipComponent extends Component  {

	private static final long serialVersionUID = 1L;


	/**
	 * lookupClass() yields this class, so every FieldMetadata constant below names this class as
	 * the owner of its field.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The four strings equal the field names declared below, and build reads the default of each
	 * one.
	 */
	public final static FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel"); //$NON-NLS-1$

	public final static FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel"); //$NON-NLS-1$

	public final static FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel"); //$NON-NLS-1$

	public final static FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfirmedMembershipMessage"); //$NON-NLS-1$


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString unconfirmedMembershipMessage;


	/**
	 * Constructor without parameters only for JAXB, otherwise use static build()
	 */
	private EaoMembershipComponent() {
	}


	/**
	 * Every text gets its own LanguageString from one default string, and the id is a new random
	 * UUID on each call.
	 */
	public static EaoMembershipComponent build() {
		EaoMembershipComponent component = new EaoMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.unconfirmedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());
		return component;
	}

	/**
	 * htmlId is written after build() returns, so it is the value the caller gets.
	 */
	public static EaoMembershipComponent build(String htmlId) {
		EaoMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	/**
	 * A fixed English name rather than a PortalI18N lookup, so it reads the same in every portal
	 * language.
	 */
	@Override
	public String getDisplayLabel() {
		return "EAO Membership"; //$NON-NLS-1$
	};

	/**
	 * Only the object as a whole goes to ValidationHelper; no field here carries a constraint for
	 * it to check.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * Each of the four texts is replaced by LanguageString.cloneIfNotNull after super.clone, so
	 * editing a label on the copy leaves the original's label unchanged.
	 */
	@Override
	public EaoMembershipComponent clone() {
		EaoMembershipComponent clone = (EaoMembershipComponent)super.clone();
		clone.membershipLabel = LanguageString.cloneIfNotNull(membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(nonMemberButtonLabel);
		clone.unconfirmedMembershipMessage = LanguageString.cloneIfNotNull(unconfirmedMembershipMessage);
		return clone;
	}


	/**
	 * Shows class name and htmlId only, for example EaoMembershipComponent [htmlId=eao]; a null
	 * htmlId prints as null.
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


	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	public void setMembershipLabel(LanguageString membershipLabel) {
		this.membershipLabel = membershipLabel;
	}

	public LanguageString getMemberButtonLabel() {
		return memberButtonLabel;
	}

	public void setMemberButtonLabel(LanguageString memberButtonLabel) {
		this.memberButtonLabel = memberButtonLabel;
	}

	public LanguageString getNonMemberButtonLabel() {
		return nonMemberButtonLabel;
	}

	public void setNonMemberButtonLabel(LanguageString nonMemberButtonLabel) {
		this.nonMemberButtonLabel = nonMemberButtonLabel;
	}

	public LanguageString getUnconfirmedMembershipMessage() {
		return unconfirmedMembershipMessage;
	}

	public void setUnconfirmedMembershipMessage(LanguageString unconfirmedMembershipMessage) {
		this.unconfirmedMembershipMessage = unconfirmedMembershipMessage;
	}
}

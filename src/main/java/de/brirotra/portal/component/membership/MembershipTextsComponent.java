/*
 * Base of the society membership components, holding four multilingual texts that are mapped as
 * XML elements through LanguageStringAdapter. A subclass's build method calls initIdAndTexts to
 * give a new component a random UUID id and default texts from each field's FieldMetadata. A
 * component read from XML gets only the texts present there, and the others stay null. clone
 * copies the texts, so a cloned component can be edited without touching the original, and
 * subclasses inherit that copy through super.clone().
 */
package de.brirotra.portal.component.membership;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * A component that identifies persons as members of a society: the texts of the membership
 * question, of the member and non-member buttons and of the message for a membership not yet
 * confirmed. Each society has a subclass of its own, which gives its XML element and display
 * label; the texts are written into that element (this class is not mapped by itself).
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public abstract class MembershipTextsComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to MembershipTextsComponent.class, so the FieldMetadata constants below describe
	 * fields of this base class, whichever subclass is in use.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	/**
	 * Each metadata string must match its field name; initIdAndTexts reads the default text
	 * through these constants.
	 */
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfirmedMembershipMessage");


	// ---------- Instance Fields ----------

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
	 * Sets neither the id nor the texts; subclass build methods must call initIdAndTexts to get
	 * them.
	 */
	protected MembershipTextsComponent() {
		// only for JAXB and the subclasses' static build methods
	}


	// ---------- Business methods ----------

	/**
	 * Sets a new random id and every text to its default.
	 */
	protected void initIdAndTexts() {
		this.id = UUID.randomUUID().toString();

		// Creates a new LanguageString for each field and instance, so no two components share a
		// text object.
		this.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		this.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		this.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		this.unconfirmedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Each subclass inherits this check, which runs ValidationHelper over the whole object.
		ValidationHelper.validate(this);
	}


	@Override
	public MembershipTextsComponent clone() {
		// super.clone leaves the four LanguageString references shared with this object. The next
		// lines replace each one with the result of LanguageString.cloneIfNotNull, which also
		// takes the null texts of a component read without them.
		MembershipTextsComponent clone = (MembershipTextsComponent) super.clone();
		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.unconfirmedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfirmedMembershipMessage);
		return clone;
	}


	@Override
	public String toString() {
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ---------- Getters/Setters ----------

	public LanguageString getMembershipLabel() {
		// Returns the stored object itself, so changes to it change this component.
		return membershipLabel;
	}


	public void setMembershipLabel(LanguageString membershipLabel) {
		// Stores the given reference without copying; null is accepted.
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

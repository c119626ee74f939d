/*
 * Holds the settings of one portal component as three localizable texts: a label for a membership
 * id and two messages for when that id is or is not confirmed. The build() factories create an
 * instance with a fresh random id and seed each text from the default of its FieldMetadata
 * constant; build(String) also sets the htmlId. JAXB reads and writes the three texts as XML
 * elements, validate() hands the whole object to ValidationHelper, and clone() reassigns each text
 * through LanguageString.cloneIfNotNull.
 */
package de.brirotra.portal.component.membership.eau;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EauMembershipComponent extends Component {

	// ********************************************************************************************
	// *** Class Variables
	// ********************************************************************************************

	/**
	 * The standard <tt>serialVersionUID</tt> for Java Serializable classes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() yields the class this line is compiled in, so CLASS equals
	 * EauMembershipComponent.class without naming it, and the FieldMetadata lines below can refer
	 * to it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ********************************************************************************************
	// *** FieldMetadata
	// ********************************************************************************************
	
	public static final FieldMetadata MEMBERSHIP_ID_LABEL = new FieldMetadata(CLASS, "membershipIdLabel");
	
	/**
	 * Like MEMBERSHIP_ID_LABEL, each constant's name string equals a field name declared below,
	 * and build() takes that field's starting text from its getDefault().
	 */
	public static final FieldMetadata MEMBERSHIP_CONFIRMATION_MESSAGE = new FieldMetadata(CLASS, "membershipConfirmationMessage");
	public static final FieldMetadata MEMBERSHIP_VERIFICATION_FAILED_MESSAGE = new FieldMetadata(CLASS, "membershipVerificationFailedMessage");

	
	// ********************************************************************************************
	// *** Instance Variables
	// ********************************************************************************************

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipIdLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipConfirmationMessage;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipVerificationFailedMessage;
	
	// ********************************************************************************************
	// *** Construction
	// ********************************************************************************************

	private EauMembershipComponent() {}


	/**
	 * Every call gives a fresh random UUID string as id and wraps each of the three metadata
	 * defaults in a new LanguageString, so no text is null right after building; build(String)
	 * depends on this running first.
	 */
	public static EauMembershipComponent build() {
		EauMembershipComponent component = new EauMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipIdLabel = new LanguageString(MEMBERSHIP_ID_LABEL.getDefault());
		component.membershipConfirmationMessage = new LanguageString(MEMBERSHIP_CONFIRMATION_MESSAGE.getDefault());
		component.membershipVerificationFailedMessage = new LanguageString(MEMBERSHIP_VERIFICATION_FAILED_MESSAGE.getDefault());
		
		return component;
	}


	/**
	 * build() runs first so the id and default texts are set; htmlId is then stored as given, null
	 * included.
	 */
	public static EauMembershipComponent build(String htmlId) {
		EauMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	// ********************************************************************************************
	// *** Overwritten Methods
	// ********************************************************************************************
	
	@Override
	public String getDisplayLabel() {
		return "EAU Membership";
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// All checking is delegated; whatever ValidationHelper finds wrong comes back as the
		// InvalidValuesException thrown here.
		ValidationHelper.validate(this);
	}
	

	@Override
	public EauMembershipComponent clone() {
		EauMembershipComponent clone = (EauMembershipComponent) super.clone();

		// Clone Parameters
		clone.membershipIdLabel = LanguageString.cloneIfNotNull(this.membershipIdLabel);
		// Each text, including membershipIdLabel above, goes through
		// LanguageString.cloneIfNotNull; a text field added to this class needs a matching line,
		// or the clone keeps whatever super.clone() left in it.
		clone.membershipConfirmationMessage = LanguageString.cloneIfNotNull(this.membershipConfirmationMessage);
		clone.membershipVerificationFailedMessage = LanguageString.cloneIfNotNull(this.membershipVerificationFailedMessage);
		return clone;
	}


	@Override
	public String toString() {
		// Only the simple class name and htmlId are shown, e.g. htmlId "m1" gives
		// EauMembershipComponent [htmlId=m1]; the id and the texts are left out.
		return getClass().getSimpleName() + " [" +
		"htmlId=" + getHtmlId() +
		"]";
	}


	// ********************************************************************************************
	// *** Getters / Setters
	// ********************************************************************************************

	public LanguageString getMembershipIdLabel() {
		// Returns the stored reference itself, not a copy.
		return membershipIdLabel;
	}

	
	public void setMembershipIdLabel(LanguageString membershipIdLabel) {
		// Stores the given reference without any check; null is accepted.
		this.membershipIdLabel = membershipIdLabel;
	}


	public LanguageString getMembershipConfirmationMessage() {
		return membershipConfirmationMessage;
	}


	/**
	 * @param membershipConfirmationMessage Message displayed to the user when the membership id
	 * can be confirmed
	 */
	public void setMembershipConfirmationMessage(LanguageString membershipConfirmationMessage) {
		this.membershipConfirmationMessage = membershipConfirmationMessage;
	}


	public LanguageString getMembershipVerificationFailedMessage() {
		return membershipVerificationFailedMessage;
	}

	
	/**
	 * @param membershipVerificationFailedMessage Message displayed to the user when the membership id
	 * cannot be confirmed
	 */
	public void setMembershipVerificationFailedMessage(LanguageString membershipVerificationFailedMessage) {
		this.membershipVerificationFailedMessage = membershipVerificationFailedMessage;
	}
	

}

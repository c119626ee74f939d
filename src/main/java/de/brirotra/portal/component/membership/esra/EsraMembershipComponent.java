/*
 * Holds the settings of one portal component as seven localizable texts: a membership label, four
 * button labels (member, non-member, sister-society member, sister-society trainee), a hint for
 * non-members and a message for an unconfirmed membership. build() gives each new instance a
 * random UUID id and seeds every text from the default of its FieldMetadata constant, and
 * build(String) adds the htmlId afterwards. JAXB maps the seven texts as XML elements through
 * LanguageStringAdapter, validate() delegates to ValidationHelper, and clone() reassigns each text
 * through LanguageString.cloneIfNotNull.
 */
package de.brirotra.portal.component.membership.esra;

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
public class EsraMembershipComponent extends Component {
	
	// ********************************************************************************************
	// *** Class Variables
	// ********************************************************************************************
	
	/**
	 * The standard <tt>serialVersionUID</tt> for Java Serializable classes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() returns the class this line is compiled in, here EsraMembershipComponent, so
	 * the FieldMetadata constants get their owning class without a literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	
	// ********************************************************************************************
	// *** FieldMetadata
	// ********************************************************************************************
	
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	/**
	 * Each constant pairs CLASS with a name string equal to one of the fields declared below, and
	 * build() reads its getDefault() to seed that field; keeping each string equal to its field's
	 * name keeps that pairing intact.
	 */
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata SISTER_SOCIETY_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "sisterSocietyMemberButtonLabel");
	public static final FieldMetadata SISTER_SOCIETY_TRAINEE_BUTTON_LABEL = new FieldMetadata(CLASS, "sisterSocietyTraineeButtonLabel");
	
	/**
	 * The hint and the message get their own metadata like the button labels above and are seeded
	 * the same way in build().
	 */
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfirmedMembershipMessage");
	

	// ********************************************************************************************
	// *** Instance Variables
	// ********************************************************************************************
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;
	
	/**
	 * Like membershipLabel, every text here is an XML element converted by LanguageStringAdapter;
	 * none carries a null-check annotation, and since the private constructor sets nothing, a text
	 * missing from the XML stays null after unmarshalling.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sisterSocietyMemberButtonLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sisterSocietyTraineeButtonLabel;
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString unconfirmedMembershipMessage;

	
	// ********************************************************************************************
	// *** Construction
	// ********************************************************************************************
	
	private EsraMembershipComponent() {}


	/**
	 * Each call creates a fresh random UUID string as id and wraps all seven metadata defaults in
	 * new LanguageString objects, so every text is non-null straight after building; build(String)
	 * relies on this running first.
	 */
	public static EsraMembershipComponent build() {
		EsraMembershipComponent component = new EsraMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.sisterSocietyMemberButtonLabel = new LanguageString(SISTER_SOCIETY_MEMBER_BUTTON_LABEL.getDefault());
		component.sisterSocietyTraineeButtonLabel = new LanguageString(SISTER_SOCIETY_TRAINEE_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		component.unconfirmedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());
		
		return component;
	}


	/**
	 * build() runs before htmlId is stored, so the id and texts are already set; the htmlId is
	 * taken as given, null included.
	 */
	public static EsraMembershipComponent build(String htmlId) {
		EsraMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	// ********************************************************************************************
	// *** Overwritten Methods
	// ********************************************************************************************

	@Override
	public String getDisplayLabel() {
		return "ESRA Membership";
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Checking is left entirely to ValidationHelper; any problem it finds surfaces as the
		// InvalidValuesException declared here.
		ValidationHelper.validate(this);
	}
	

	@Override
	public EsraMembershipComponent clone() {
		EsraMembershipComponent clone = (EsraMembershipComponent) super.clone();

		// Clone Parameters
		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.sisterSocietyMemberButtonLabel = LanguageString.cloneIfNotNull(this.sisterSocietyMemberButtonLabel);
		clone.sisterSocietyTraineeButtonLabel = LanguageString.cloneIfNotNull(this.sisterSocietyTraineeButtonLabel);
		clone.unconfirmedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfirmedMembershipMessage);
		
		// nonMemberHint is handled last, but the order does not matter, since each line reads only
		// this object and writes only the clone; with it all seven texts pass through
		// cloneIfNotNull, and a new text field needs a line of its own here.
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);
		return clone;
	}


	@Override
	public String toString() {
		// Prints only the simple class name and htmlId, e.g. htmlId "esra" gives
		// EsraMembershipComponent [htmlId=esra].
		return getClass().getSimpleName() + " [" +
		"htmlId=" + getHtmlId() +
		"]";
	}


	// ********************************************************************************************
	// *** Getters / Setters
	// ********************************************************************************************
	
	public LanguageString getMembershipLabel() {
		// Getters return the stored reference itself, so a caller holds the same object the
		// component keeps.
		return membershipLabel;
	}


	/**
	 * Setters store the given reference unchecked, null included; since build() seeded every text,
	 * a null appears only through a setter like this or through XML.
	 */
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


	public LanguageString getSisterSocietyMemberButtonLabel() {
		return sisterSocietyMemberButtonLabel;
	}


	public void setSisterSocietyMemberButtonLabel(LanguageString sisterSocietyMemberButtonLabel) {
		this.sisterSocietyMemberButtonLabel = sisterSocietyMemberButtonLabel;
	}


	public LanguageString getSisterSocietyTraineeButtonLabel() {
		return sisterSocietyTraineeButtonLabel;
	}


	public void setSisterSocietyTraineeButtonLabel(LanguageString sisterSocietyTraineeButtonLabel) {
		this.sisterSocietyTraineeButtonLabel = sisterSocietyTraineeButtonLabel;
	}


	public LanguageString getNonMemberHint() {
		return nonMemberHint;
	}


	public void setNonMemberHint(LanguageString nonMemberHint) {
		this.nonMemberHint = nonMemberHint;
	}


	public LanguageString getUnconfirmedMembershipMessage() {
		return unconfirmedMembershipMessage;
	}


	/**
	 * @param unconfirmedMembershipMessage To inform user that the type of membership cannot be confirmed
	 */
	public void setUnconfirmedMembershipMessage(LanguageString unconfirmedMembershipMessage) {
		this.unconfirmedMembershipMessage = unconfirmedMembershipMessage;
	}

}

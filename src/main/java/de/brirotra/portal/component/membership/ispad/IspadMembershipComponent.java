/*
 * Configures one portal component through three plain settings (host, userName, minExpirationDate)
 * and eleven localizable texts: a yes/no question on whether a membership exists, an input prompt
 * and label, a second yes/no question with an info text on whether a membership is wanted, and two
 * failure messages. build() gives a fresh random id and seeds all eleven texts from their
 * FieldMetadata defaults, but it leaves the three settings null. Every field carries @NotNull, so
 * those settings have to be filled through their setters. JAXB binds all fourteen annotated
 * fields, validate() hands the object to ValidationHelper, and clone() reassigns only the texts.
 */
package de.brirotra.portal.component.membership.ispad;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.time.I18NDate;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class IspadMembershipComponent extends Component {
	
	// ********************************************************************************************
	// *** Class Variables
	// ********************************************************************************************
	
	/**
	 * The standard <tt>serialVersionUID</tt> for Java Serializable classes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() returns the class this line is compiled in, IspadMembershipComponent, so the
	 * FieldMetadata constants name their owner without a literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	
	// ********************************************************************************************
	// *** FieldMetadata
	// ********************************************************************************************
	
	public static final FieldMetadata HOST = new FieldMetadata(CLASS, "host");
	/**
	 * USER_NAME, like HOST above and MIN_EXPIRATION_DATE below, describes one of the three plain
	 * settings; build() never reads their getDefault(), so those fields start out null.
	 */
	public static final FieldMetadata USER_NAME = new FieldMetadata(CLASS, "userName");
	public static final FieldMetadata MIN_EXPIRATION_DATE = new FieldMetadata(CLASS, "minExpirationDate");
	
	/**
	 * Metadata for the texts of the membership-exists question, its two answers, and the input
	 * prompt and label; each name string equals the field it describes, and build() seeds that
	 * field from getDefault().
	 */
	public static final FieldMetadata MEMBERSHIP_EXISTS_QUESTION = new FieldMetadata(CLASS, "membershipExistsQuestion");
	public static final FieldMetadata MEMBERSHIP_EXISTS_ANSWER_YES = new FieldMetadata(CLASS, "membershipExistsAnswerYes");
	public static final FieldMetadata MEMBERSHIP_EXISTS_ANSWER_NO = new FieldMetadata(CLASS, "membershipExistsAnswerNo");
	public static final FieldMetadata INPUT_PROMPT = new FieldMetadata(CLASS, "inputPrompt");
	public static final FieldMetadata INPUT_LABEL = new FieldMetadata(CLASS, "inputLabel");
	
	/**
	 * The membership-wanted question, its two answers and its info text, seeded in build() the
	 * same way.
	 */
	public static final FieldMetadata MEMBERSHIP_WANTED_QUESTION = new FieldMetadata(CLASS, "membershipWantedQuestion");
	public static final FieldMetadata MEMBERSHIP_WANTED_ANSWER_YES = new FieldMetadata(CLASS, "membershipWantedAnswerYes");
	public static final FieldMetadata MEMBERSHIP_WANTED_ANSWER_NO = new FieldMetadata(CLASS, "membershipWantedAnswerNo");
	public static final FieldMetadata MEMBERSHIP_WANTED_INFO = new FieldMetadata(CLASS, "membershipWantedInfo");
	
	/**
	 * Metadata for the two messages, one named for an invalid membership and one for invalid user
	 * credentials.
	 */
	public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");
	public static final FieldMetadata INVALID_USER_CREDENTIALS_MESSAGE = new FieldMetadata(CLASS, "invalidUserCredentialsMessage");

	
	// ********************************************************************************************
	// *** Instance Variables
	// ********************************************************************************************

	@XmlElement
	@NotNull
	protected String host;
	
	@XmlElement
	@NotNull
	protected String userName;
	
	@XmlElement
	@NotNull
	protected I18NDate minExpirationDate;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsQuestion;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsAnswerYes;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsAnswerNo;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString inputPrompt;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString inputLabel;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedQuestion;
	

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedAnswerYes;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedAnswerNo;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedInfo;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;

	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidUserCredentialsMessage;

	// ********************************************************************************************
	// *** Construction
	// ********************************************************************************************

	private IspadMembershipComponent() {}


	public static IspadMembershipComponent build() {
		IspadMembershipComponent component = new IspadMembershipComponent();
		component.id = UUID.randomUUID().toString();
		
		component.membershipExistsQuestion = new LanguageString( MEMBERSHIP_EXISTS_QUESTION.getDefault() );
		component.membershipExistsAnswerYes = new LanguageString( MEMBERSHIP_EXISTS_ANSWER_YES.getDefault() );
		component.membershipExistsAnswerNo = new LanguageString( MEMBERSHIP_EXISTS_ANSWER_NO.getDefault() );
		
		component.inputPrompt = new LanguageString( INPUT_PROMPT.getDefault() );
		component.inputLabel = new LanguageString( INPUT_LABEL.getDefault() );
		
		component.membershipWantedQuestion = new LanguageString( MEMBERSHIP_WANTED_QUESTION.getDefault() );
		component.membershipWantedAnswerYes = new LanguageString( MEMBERSHIP_WANTED_ANSWER_YES.getDefault() );
		component.membershipWantedAnswerNo = new LanguageString( MEMBERSHIP_WANTED_ANSWER_NO.getDefault() );
		component.membershipWantedInfo = new LanguageString( MEMBERSHIP_WANTED_INFO.getDefault() );
		
		component.invalidMembershipMessage = new LanguageString( INVALID_MEMBERSHIP_MESSAGE.getDefault() );
		component.invalidUserCredentialsMessage = new LanguageString( INVALID_USER_CREDENTIALS_MESSAGE.getDefault() );

		return component;
	}


	/**
	 * Runs build() first, so the id and texts are set, then stores htmlId as given; the three
	 * plain settings are still null afterwards.
	 */
	public static IspadMembershipComponent build(String htmlId) {
		IspadMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	// ********************************************************************************************
	// *** Overwritten Methods
	// ********************************************************************************************

	@Override
	public String getDisplayLabel() {
		return "ISPAD Membership";
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checking is left to ValidationHelper; a failure surfaces as the InvalidValuesException
		// declared here.
		ValidationHelper.validate(this);
	}


	@Override
	public IspadMembershipComponent clone() {
		IspadMembershipComponent clone = (IspadMembershipComponent) super.clone();
		
		// Only the eleven LanguageString fields are reassigned through cloneIfNotNull. host and
		// userName are immutable Strings, so sharing them with the original cannot let either
		// object change the other's value, and minExpirationDate stays as super.clone() left it. A
		// new text field needs its own line here.
		clone.membershipExistsQuestion = LanguageString.cloneIfNotNull(this.membershipExistsQuestion);
		clone.membershipExistsAnswerYes = LanguageString.cloneIfNotNull(this.membershipExistsAnswerYes);
		clone.membershipExistsAnswerNo = LanguageString.cloneIfNotNull(this.membershipExistsAnswerNo);
		clone.inputPrompt = LanguageString.cloneIfNotNull(this.inputPrompt);
		clone.inputLabel = LanguageString.cloneIfNotNull(this.inputLabel);
		
		clone.membershipWantedQuestion = LanguageString.cloneIfNotNull(this.membershipWantedQuestion);
		clone.membershipWantedAnswerYes = LanguageString.cloneIfNotNull(this.membershipWantedAnswerYes);
		clone.membershipWantedAnswerNo = LanguageString.cloneIfNotNull(this.membershipWantedAnswerNo);
		clone.membershipWantedInfo = LanguageString.cloneIfNotNull(this.membershipWantedInfo);

		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(this.invalidMembershipMessage);
		clone.invalidUserCredentialsMessage = LanguageString.cloneIfNotNull(this.invalidUserCredentialsMessage);

		return clone;
	}


	@Override
	public String toString() {
		// Only the simple class name and htmlId are printed, e.g. IspadMembershipComponent
		// [htmlId=ispad]; host, userName and the texts are left out.
		return getClass().getSimpleName() + " [" +
		"htmlId=" + getHtmlId() +
		"]";
	}


	// ********************************************************************************************
	// *** Getters / Setters
	// ********************************************************************************************

	public String getHost() {
		// Getters here return the stored reference itself, not a copy.
		return host;
	}


	public void setHost(String host) {
		this.host = host;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	/**
	 * Returns the stored I18NDate reference; it stays null until setMinExpirationDate or
	 * unmarshalling supplies one.
	 */
	public I18NDate getMinExpirationDate() {
		return minExpirationDate;
	}


	/**
	 * @param minExpirationDate Earliest expiration date a membership must have to be accepted.
	 */
	public void setMinExpirationDate(I18NDate minExpirationDate) {
		this.minExpirationDate = minExpirationDate;
	}


	public LanguageString getMembershipExistsQuestion() {
		return membershipExistsQuestion;
	}


	public void setMembershipExistsQuestion(LanguageString membershipExistsQuestion) {
		this.membershipExistsQuestion = membershipExistsQuestion;
	}


	public LanguageString getMembershipExistsAnswerYes() {
		return membershipExistsAnswerYes;
	}


	public void setMembershipExistsAnswerYes(LanguageString membershipExistsAnswerYes) {
		this.membershipExistsAnswerYes = membershipExistsAnswerYes;
	}


	public LanguageString getMembershipExistsAnswerNo() {
		return membershipExistsAnswerNo;
	}


	public void setMembershipExistsAnswerNo(LanguageString membershipExistsAnswerNo) {
		this.membershipExistsAnswerNo = membershipExistsAnswerNo;
	}


	public LanguageString getInputPrompt() {
		return inputPrompt;
	}


	public void setInputPrompt(LanguageString inputPrompt) {
		this.inputPrompt = inputPrompt;
	}


	public LanguageString getInputLabel() {
		return inputLabel;
	}


	public void setInputLabel(LanguageString userInputLabel) {
		this.inputLabel = userInputLabel;
	}


	public LanguageString getMembershipWantedQuestion() {
		return membershipWantedQuestion;
	}


	public void setMembershipWantedQuestion(LanguageString membershipWantedQuestion) {
		this.membershipWantedQuestion = membershipWantedQuestion;
	}


	public LanguageString getMembershipWantedAnswerYes() {
		return membershipWantedAnswerYes;
	}


	public void setMembershipWantedAnswerYes(LanguageString membershipAnswerWantedYes) {
		this.membershipWantedAnswerYes = membershipAnswerWantedYes;
	}


	public LanguageString getMembershipWantedAnswerNo() {
		return membershipWantedAnswerNo;
	}


	public void setMembershipWantedAnswerNo(LanguageString membershipWantedAnswerNo) {
		this.membershipWantedAnswerNo = membershipWantedAnswerNo;
	}


	public LanguageString getMembershipWantedInfo() {
		return membershipWantedInfo;
	}


	public void setMembershipWantedInfo(LanguageString membershipWantedInfo) {
		this.membershipWantedInfo = membershipWantedInfo;
	}


	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}


	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}


	public LanguageString getInvalidUserCredentialsMessage() {
		return invalidUserCredentialsMessage;
	}


	public void setInvalidUserCredentialsMessage(LanguageString invalidUserCredentialsMessage) {
		this.invalidUserCredentialsMessage = invalidUserCredentialsMessage;
	}

	

}

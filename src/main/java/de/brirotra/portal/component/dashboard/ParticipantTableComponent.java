/*
 * Holds the configuration of a dashboard table of participants. It combines boolean switches for
 * which columns, buttons and statistics to show with localized texts for column headers, button
 * labels, descriptions and a cancel confirmation dialog. Instances come from the static build
 * methods, which assign a random UUID id, fill in default switches and build every text through
 * one LanguageStringBuilder created with "en" and the given languages. JAXB binds the annotated
 * fields to XML, and the FieldMetadata constants pair this class with field names as text, whose
 * getDefault values seed several texts in build. clone replaces each LanguageString field through
 * LanguageString.cloneIfNotNull, and validate hands the whole object to ValidationHelper.
 */
package de.brirotra.portal.component.dashboard;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.participant.Participant;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantTableComponent extends Component {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to ParticipantTableComponent itself when the class initializes, so each
	 * FieldMetadata below is created against this class without writing its class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// FIELD METADATA
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, "showParticipantNumber");

	public static final FieldMetadata FIELD_SHOW_USERNAME = new FieldMetadata(CLASS, "showUsername");

	public static final FieldMetadata FIELD_SHOW_FIRST_NAME = new FieldMetadata(	CLASS, "showFirstName");

	public static final FieldMetadata FIELD_SHOW_EMAIL_1 = new FieldMetadata(CLASS, "showEmail1");

	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "showParticipantType");

	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_STATE = new FieldMetadata(CLASS, "showParticipantState");

	public static final FieldMetadata FIELD_SHOW_COUNTRY_1 = new FieldMetadata(CLASS, "showCountry1");

	public static final FieldMetadata FIELD_SHOW_HAS_BOOKINGS = new FieldMetadata(CLASS, "hasBookings");

	public static final FieldMetadata FIELD_SHOW_EDIT_PARTICIPANT_BUTTON = new FieldMetadata(CLASS, "showEditParticipantButton");

	public static final FieldMetadata FIELD_SHOW_CANCEL_PARTICIPANT_BUTTON = new FieldMetadata(CLASS, "showCancelParticipantButton");

	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_TYPE_STATISTICS = new FieldMetadata(CLASS, "showParticipantTypeStatistics");

	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_STATE_STATISTICS = new FieldMetadata(CLASS, "showParticipantStateStatistics");

	/**
	 * From here on the constants describe the LanguageString fields. build reads getDefault() from
	 * several of them to seed texts, while the last name, first name, email, type, state and
	 * country headers take their defaults from other classes' constants instead.
	 */
	public static final FieldMetadata FIELD_PARTICIPANT_NUMBER_COLUMN_NAME = new FieldMetadata(CLASS, "participantNumberColumnName");

	public static final FieldMetadata FIELD_USERNAME_COLUMN_NAME = new FieldMetadata(CLASS, "usernameColumnName");

	public static final FieldMetadata FIELD_LAST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "lastNameColumnName");

	public static final FieldMetadata FIELD_FIRST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "firstNameColumnName");

	public static final FieldMetadata FIELD_EMAIL_1_COLUMN_NAME = new FieldMetadata(CLASS, "email1ColumnName");

	/**
	 * These two constant names lack the FIELD_ prefix used elsewhere, but their strings still name
	 * the participantTypeColumnName and participantStateColumnName fields; code referring to them
	 * must use the names as written.
	 */
	public static final FieldMetadata PARTICIPANT_TYPE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantTypeColumnName");

	public static final FieldMetadata PARTICIPANT_STATE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantStateColumnName");

	public static final FieldMetadata FIELD_COUNTRY_1_COLUMN_NAME = new FieldMetadata(CLASS, "country1ColumnName");

	public static final FieldMetadata FIELD_EDIT_PARTICIPANT_LABEL = new FieldMetadata(CLASS, "editParticipantLabel");

	public static final FieldMetadata FIELD_EDIT_PARTICIPANT_DESCRIPTION = new FieldMetadata(CLASS, "editParticipantDescription");

	public static final FieldMetadata FIELD_CANCEL_PARTICIPANT_LABEL = new FieldMetadata(CLASS, "cancelParticipantLabel");

	public static final FieldMetadata FIELD_CANCEL_PARTICIPANT_DESCRIPTION = new FieldMetadata(CLASS, "cancelParticipantDescription");

	public static final FieldMetadata FIELD_CANCEL_PARTICIPANT_CONFIRMATION_DIALOG_TITLE = new FieldMetadata(CLASS, "cancelParticipantConfirmationDialogTitle");

	public static final FieldMetadata FIELD_CANCEL_PARTICIPANT_CONFIRMATION_MESSAGE = new FieldMetadata(CLASS, "cancelParticipantConfirmationMessage");

	public static final FieldMetadata FIELD_CANCEL_PARTICIPANT_CONFIRMATION_CANCEL_BUTTON_LABEL = new FieldMetadata(CLASS, "cancelParticipantConfirmationCancelButtonLabel");


	// DATA
	@XmlElement
	protected boolean showParticipantNumber;

	@XmlElement
	protected boolean showUsername;

	@XmlElement
	protected boolean showFirstName;

	@XmlElement
	protected boolean showEmail1;

	@XmlElement
	protected boolean showParticipantType;

	@XmlElement
	protected boolean showParticipantState;

	@XmlElement
	protected boolean showCountry1;

	@XmlElement
	protected boolean showEditParticipantButton;

	@XmlElement
	protected boolean showCancelParticipantButton;

	/**
	 * The two statistics switches are never set in build, so a freshly built component has both
	 * false; only a setter call or a value read from XML turns them on.
	 */
	@XmlElement
	protected boolean showParticipantTypeStatistics;

	@XmlElement
	protected boolean showParticipantStateStatistics;

	/**
	 * Each text field below is converted through LanguageStringAdapter when marshalled or
	 * unmarshalled, so its XML form is whatever that adapter produces rather than JAXB's default
	 * mapping of the class.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantNumberColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString usernameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lastNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString firstNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString email1ColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantTypeColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantStateColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString country1ColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editParticipantLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editParticipantDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelParticipantLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelParticipantDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelParticipantConfirmationDialogTitle;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelParticipantConfirmationMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelParticipantConfirmationCancelButtonLabel;


	/**
	 * JAXB needs a no-argument constructor to create instances while unmarshalling and can use it
	 * even though it is private; other code must go through build.
	 */
	private ParticipantTableComponent() {
		// instances are created via build()
	}

	public static ParticipantTableComponent build(Collection<String> languages) {
		ParticipantTableComponent component = new ParticipantTableComponent();
		// id is inherited; a random UUID makes every built component distinct, so two build calls
		// with the same languages still yield different ids.
		component.id = UUID.randomUUID().toString();

		// Initialize element values with defaults
		component.setShowParticipantNumber(true);
		// Username is the only switch build sets to false; the other column switches and both
		// button switches start true.
		component.setShowUsername(false);
		component.setShowFirstName(true);
		component.setShowEmail1(true);
		component.setShowParticipantType(true);
		component.setShowParticipantState(true);
		component.setShowCountry1(true);
		component.setShowEditParticipantButton(true);
		component.setShowCancelParticipantButton(true);


		// One builder serves all fifteen texts, so each text is built for the same language
		// collection with "en" as the first argument; the value passed to each build call is the
		// default for that text.
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		// Headers with no counterpart constant elsewhere take their default from the matching
		// FieldMetadata constant.
		component.setParticipantNumberColumnName(builder.build(FIELD_PARTICIPANT_NUMBER_COLUMN_NAME.getDefault()));
		component.setUsernameColumnName(builder.build(FIELD_USERNAME_COLUMN_NAME.getDefault()));
		// These six headers use constants from Person, ContactLabel, Participant and Address as
		// their default values instead of FieldMetadata defaults.
		component.setLastNameColumnName(builder.build(Person.LAST_NAME));
		component.setFirstNameColumnName(builder.build(Person.FIRST_NAME));
		component.setEmail1ColumnName(builder.build(ContactLabel.email));
		component.setParticipantTypeColumnName(builder.build(Participant.PARTICIPANT_TYPE));
		component.setParticipantStateColumnName(builder.build(Participant.PARTICIPANT_STATE));
		component.setCountry1ColumnName(builder.build(Address.COUNTRY));
		// Edit and cancel button labels, descriptions and dialog texts are seeded the same way,
		// one build call per text.
		component.setEditParticipantLabel(builder.build(FIELD_EDIT_PARTICIPANT_LABEL.getDefault()));
		component.setEditParticipantDescription(builder.build(FIELD_EDIT_PARTICIPANT_DESCRIPTION.getDefault()));
		component.setCancelParticipantLabel(builder.build(FIELD_CANCEL_PARTICIPANT_LABEL.getDefault()));
		component.setCancelParticipantDescription(builder.build(FIELD_CANCEL_PARTICIPANT_DESCRIPTION.getDefault()));
		component.setCancelParticipantConfirmationDialogTitle(builder.build(FIELD_CANCEL_PARTICIPANT_CONFIRMATION_DIALOG_TITLE.getDefault()));
		component.setCancelParticipantConfirmationMessage(builder.build(FIELD_CANCEL_PARTICIPANT_CONFIRMATION_MESSAGE.getDefault()));
		component.setCancelParticipantConfirmationCancelButtonLabel(builder.build(FIELD_CANCEL_PARTICIPANT_CONFIRMATION_CANCEL_BUTTON_LABEL.getDefault()));

		return component;
	}

	/**
	 * Use this method, to create a component and set the <code>htmlId</code> in one line.
	 */
	public static ParticipantTableComponent build(
		Collection<String> languages,
		String htmlId
	) {
		// All defaults and the id come from build(languages) first, so the only difference is the
		// htmlId set afterwards; a null htmlId is stored as given.
		ParticipantTableComponent component = build(languages);

		// Set htmlId
		component.htmlId = htmlId;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from PortalI18N rather than from any field, so it is the same for every
		// instance whatever texts are configured.
		return PortalI18N.ParticipantTableComponent.getString();
    }

	@Override
	public void validate() throws InvalidValuesException {
		// All checks happen in ValidationHelper; this method adds none of its own and lets
		// InvalidValuesException reach the caller.
		ValidationHelper.validate(this);
	}

	@Override
	public ParticipantTableComponent clone() {
		// The cast relies on super.clone() returning an object of this runtime class; the boolean
		// switches are primitives and need no further step.
		ParticipantTableComponent clone = (ParticipantTableComponent) super.clone();

		// LanguageStrings
		clone.participantNumberColumnName = LanguageString.cloneIfNotNull(participantNumberColumnName);
		clone.usernameColumnName = LanguageString.cloneIfNotNull(usernameColumnName);
		clone.lastNameColumnName = LanguageString.cloneIfNotNull(lastNameColumnName);
		clone.firstNameColumnName = LanguageString.cloneIfNotNull(firstNameColumnName);
		clone.email1ColumnName = LanguageString.cloneIfNotNull(email1ColumnName);
		clone.participantTypeColumnName = LanguageString.cloneIfNotNull(participantTypeColumnName);
		clone.participantStateColumnName = LanguageString.cloneIfNotNull(participantStateColumnName);
		clone.country1ColumnName = LanguageString.cloneIfNotNull(country1ColumnName);
		clone.editParticipantLabel = LanguageString.cloneIfNotNull(editParticipantLabel);
		clone.editParticipantDescription = LanguageString.cloneIfNotNull(editParticipantDescription);
		clone.cancelParticipantLabel = LanguageString.cloneIfNotNull(cancelParticipantLabel);
		clone.cancelParticipantDescription = LanguageString.cloneIfNotNull(cancelParticipantDescription);
		clone.cancelParticipantConfirmationDialogTitle = LanguageString.cloneIfNotNull(cancelParticipantConfirmationDialogTitle);
		clone.cancelParticipantConfirmationMessage = LanguageString.cloneIfNotNull(cancelParticipantConfirmationMessage);
		clone.cancelParticipantConfirmationCancelButtonLabel = LanguageString.cloneIfNotNull(cancelParticipantConfirmationCancelButtonLabel);

		return clone;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// getClass() gives the runtime class, so a subclass prints its own simple name. Only
		// htmlId follows, for example ParticipantTableComponent [htmlId=participants] when htmlId
		// is participants.
		sb.append( getClass().getSimpleName() );
		sb.append(" [");

		sb.append("htmlId=");
		sb.append(getHtmlId());

		sb.append("]");
		return sb.toString();
	}

	/// HELPER METHODS

	// showParticipantNumber
	public boolean isShowParticipantNumber() {
		// The getters and setters below read and write the fields directly, with no checks and no
		// effect on other fields.
		return showParticipantNumber;
	}

	public void setShowParticipantNumber(boolean showParticipantNumber) {
		this.showParticipantNumber = showParticipantNumber;
	}

	// showUsername
	public boolean isShowUsername() {
		return showUsername;
	}

	public void setShowUsername(boolean showUsername) {
		// build calls this with false, so the username column stays off until it is set true.
		this.showUsername = showUsername;
	}

	// showFirstName
	public boolean isShowFirstName() {
		return showFirstName;
	}

	public void setShowFirstName(boolean showFirstName) {
		this.showFirstName = showFirstName;
	}

	// showEmail1
	public boolean isShowEmail1() {
		return showEmail1;
	}

	public void setShowEmail1(boolean showEmail1) {
		this.showEmail1 = showEmail1;
	}

	// showParticipantType
	public boolean isShowParticipantType() {
		return showParticipantType;
	}

	public void setShowParticipantType(boolean showParticipantType) {
		this.showParticipantType = showParticipantType;
	}

	// showParticipantState
	public boolean isShowParticipantState() {
		return showParticipantState;
	}

	public void setShowParticipantState(boolean showParticipantState) {
		this.showParticipantState = showParticipantState;
	}

	// showCountry1
	public boolean isShowCountry1() {
		return showCountry1;
	}

	public void setShowCountry1(boolean showCountry1) {
		this.showCountry1 = showCountry1;
	}

	// showEditParticipantButton
	public boolean isShowEditParticipantButton() {
		return showEditParticipantButton;
	}

	public void setShowEditParticipantButton(boolean showEditParticipantButton) {
		this.showEditParticipantButton = showEditParticipantButton;
	}

	// showCancelParticipantButton
	public boolean isShowCancelParticipantButton() {
		// Like the edit button switch, this starts true in build.
		return showCancelParticipantButton;
	}

	public void setShowCancelParticipantButton(boolean showCancelParticipantButton) {
		this.showCancelParticipantButton = showCancelParticipantButton;
	}

	// showParticipantTypeStatistics
	public boolean isShowParticipantTypeStatistics() {
		// Stays false after build, since build never calls setShowParticipantTypeStatistics.
		return showParticipantTypeStatistics;
	}

	public void setShowParticipantTypeStatistics(boolean showParticipantTypeStatistics) {
		this.showParticipantTypeStatistics = showParticipantTypeStatistics;
	}

	// showParticipantStateStatistics
	public boolean isShowParticipantStateStatistics() {
		return showParticipantStateStatistics;
	}

	public void setShowParticipantStateStatistics(boolean showParticipantStateStatistics) {
		this.showParticipantStateStatistics = showParticipantStateStatistics;
	}

	// participantNumberColumnName
	public LanguageString getParticipantNumberColumnName() {
		return participantNumberColumnName;
	}

	public void setParticipantNumberColumnName(LanguageString participantNumberColumnName) {
		// Stores the passed reference itself, not a copy, and accepts null without complaint; the
		// same holds for every text setter below.
		this.participantNumberColumnName = participantNumberColumnName;
	}

	// usernameColumnName
	public LanguageString getUsernameColumnName() {
		return usernameColumnName;
	}

	public void setUsernameColumnName(LanguageString usernameColumnName) {
		this.usernameColumnName = usernameColumnName;
	}

	// lastNameColumnName
	public LanguageString getLastNameColumnName() {
		// Unlike most other columns, last name has no show switch among these fields.
		return lastNameColumnName;
	}

	public void setLastNameColumnName(LanguageString lastNameColumnName) {
		this.lastNameColumnName = lastNameColumnName;
	}

	// firstNameColumnName
	public LanguageString getFirstNameColumnName() {
		return firstNameColumnName;
	}

	public void setFirstNameColumnName(LanguageString firstNameColumnName) {
		this.firstNameColumnName = firstNameColumnName;
	}

	// email1ColumnName
	public LanguageString getEmail1ColumnName() {
		return email1ColumnName;
	}

	public void setEmail1ColumnName(LanguageString email1ColumnName) {
		this.email1ColumnName = email1ColumnName;
	}

	// participantTypeColumnName
	public LanguageString getParticipantTypeColumnName() {
		return participantTypeColumnName;
	}

	public void setParticipantTypeColumnName(LanguageString participantTypeColumnName) {
		this.participantTypeColumnName = participantTypeColumnName;
	}

	// participantStateColumnName
	public LanguageString getParticipantStateColumnName() {
		return participantStateColumnName;
	}

	public void setParticipantStateColumnName(LanguageString participantStateColumnName) {
		this.participantStateColumnName = participantStateColumnName;
	}

	// country1ColumnName
	public LanguageString getCountry1ColumnName() {
		return country1ColumnName;
	}

	public void setCountry1ColumnName(LanguageString country1ColumnName) {
		this.country1ColumnName = country1ColumnName;
	}

	// editParticipantLabel
	public LanguageString getEditParticipantLabel() {
		return editParticipantLabel;
	}

	public void setEditParticipantLabel(LanguageString editParticipantLabel) {
		this.editParticipantLabel = editParticipantLabel;
	}

	// editParticipantDescription
	public LanguageString getEditParticipantDescription() {
		return editParticipantDescription;
	}

	public void setEditParticipantDescription(LanguageString editParticipantDescription) {
		this.editParticipantDescription = editParticipantDescription;
	}

	// cancelParticipantLabel
	public LanguageString getCancelParticipantLabel() {
		return cancelParticipantLabel;
	}

	public void setCancelParticipantLabel(LanguageString cancelParticipantLabel) {
		this.cancelParticipantLabel = cancelParticipantLabel;
	}

	// cancelParticipantDescription
	public LanguageString getCancelParticipantDescription() {
		return cancelParticipantDescription;
	}

	public void setCancelParticipantDescription(LanguageString cancelParticipantDescription) {
		this.cancelParticipantDescription = cancelParticipantDescription;
	}

	// cancelParticipantConfirmationDialogTitle
	public LanguageString getCancelParticipantConfirmationDialogTitle() {
		return cancelParticipantConfirmationDialogTitle;
	}

	public void setCancelParticipantConfirmationDialogTitle(LanguageString cancelParticipantConfirmationDialogTitle) {
		// Together with the message and the cancel button label, this supplies the texts of the
		// cancel confirmation dialog; build seeds all three from their FieldMetadata defaults.
		this.cancelParticipantConfirmationDialogTitle = cancelParticipantConfirmationDialogTitle;
	}

	// cancelParticipantConfirmationMessage
	public LanguageString getCancelParticipantConfirmationMessage() {
		return cancelParticipantConfirmationMessage;
	}

	public void setCancelParticipantConfirmationMessage(LanguageString cancelParticipantConfirmationMessage) {
		this.cancelParticipantConfirmationMessage = cancelParticipantConfirmationMessage;
	}

	// cancelParticipantConfirmationCancelButtonLabel
	public LanguageString getCancelParticipantConfirmationCancelButtonLabel() {
		return cancelParticipantConfirmationCancelButtonLabel;
	}

	public void setCancelParticipantConfirmationCancelButtonLabel(LanguageString cancelParticipantConfirmationCancelButtonLabel) {
		// The reference is kept as given; only clone replaces it in a copy, through
		// cloneIfNotNull.
		this.cancelParticipantConfirmationCancelButtonLabel = cancelParticipantConfirmationCancelButtonLabel;
	}

}

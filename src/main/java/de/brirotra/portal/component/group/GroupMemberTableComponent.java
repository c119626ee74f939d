/*
 * Holds the settings of a portal table of group members and is bound to XML through JAXB. It
 * stores visibility flags for columns, row buttons, statistics and a search field, and
 * multilingual texts for column headings, button labels and descriptions, a cancel confirmation
 * dialog and a search placeholder. The build factory is the normal entry point: it assigns a
 * random id, sets the default flags, and fills every text from a LanguageStringBuilder for the
 * given languages, with "en" as the first argument. The second build also sets the HTML id, and
 * clone gives the copy its own copy of each non-null text.
 */
package de.brirotra.portal.component.group;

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
public class GroupMemberTableComponent extends Component {

	/**
	 * Fixed version for Java serialization; changing it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;


	// -----------------------------------------------------------------------------------------------------------------
	// Metadata

	/** Reference to the class used to access field meta data */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs this class with the exact name of one field declared below, so renaming
	 * a field means updating its string here as well.
	 */
	public static final FieldMetadata FIELD_SHOW_FIRST_NAME = new FieldMetadata(CLASS, "showFirstName");
	public static final FieldMetadata FIELD_SHOW_EMAIL_1 = new FieldMetadata(CLASS, "showEmail1");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "showParticipantType");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_STATE = new FieldMetadata(CLASS, "showParticipantState");
	public static final FieldMetadata FIELD_SHOW_COUNTRY_1 = new FieldMetadata(CLASS, "showCountry1");
	public static final FieldMetadata FIELD_SHOW_HAS_BOOKINGS = new FieldMetadata(CLASS, "showHasBookings");
	public static final FieldMetadata FIELD_SHOW_NEW_GROUP_MEMBER_BUTTON = new FieldMetadata(CLASS, "showNewGroupMemberButton");
	public static final FieldMetadata FIELD_SHOW_EDIT_GROUP_MEMBER_PERSONAL_DATA_BUTTON = new FieldMetadata(CLASS, "showEditGroupMemberPersonalDataButton");
	public static final FieldMetadata FIELD_SHOW_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_BUTTON = new FieldMetadata(CLASS, "showEditGroupMemberProgrammeBookingButton");
	public static final FieldMetadata FIELD_SHOW_CANCEL_GROUP_MEMBER_BUTTON = new FieldMetadata(CLASS, "showCancelGroupMemberButton");
	public static final FieldMetadata FIELD_SHOW_SEND_CONFIRMATION_EMAIL_BUTTON = new FieldMetadata(CLASS, "showSendConfirmationEmailButton");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_TYPE_STATISTICS = new FieldMetadata(CLASS, "showParticipantTypeStatistics");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_STATE_STATISTICS = new FieldMetadata(CLASS, "showParticipantStateStatistics");
	public static final FieldMetadata FIELD_SHOW_SEARCH_FIELD = new FieldMetadata(CLASS, "showSearchField");

	/**
	 * Column heading texts; PARTICIPANT_TYPE_NAME_COLUMN_NAME and
	 * PARTICIPANT_STATE_NAME_COLUMN_NAME lack the FIELD_ prefix, so search for them by those
	 * names, and build never reads either of them.
	 */
	public static final FieldMetadata FIELD_LAST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "lastNameColumnName");
	public static final FieldMetadata FIELD_FIRST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "firstNameColumnName");
	public static final FieldMetadata FIELD_EMAIL_1_COLUMN_NAME = new FieldMetadata(CLASS, "email1ColumnName");
	public static final FieldMetadata PARTICIPANT_TYPE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantTypeColumnName");
	public static final FieldMetadata PARTICIPANT_STATE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantStateColumnName");
	public static final FieldMetadata FIELD_COUNTRY_1_COLUMN_NAME = new FieldMetadata(CLASS, "country1ColumnName");
	public static final FieldMetadata FIELD_HAS_BOOKINGS_COLUMN_NAME = new FieldMetadata(CLASS, "hasBookingsColumnName");

	/**
	 * Metadata for button texts and the cancel dialog; build reads getDefault() from each of these
	 * to get the initial text.
	 */
	public static final FieldMetadata FIELD_ADD_GROUP_MEMBER_LABEL = new FieldMetadata(CLASS, "addGroupMemberLabel");
	public static final FieldMetadata FIELD_ADD_GROUP_MEMBER_DESCRIPTION = new FieldMetadata(CLASS, "addGroupMemberDescription");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_LABEL = new FieldMetadata(CLASS, "editGroupMemberPersonalDataLabel");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_DESCRIPTION = new FieldMetadata(CLASS, "editGroupMemberPersonalDataDescription");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_LABEL = new FieldMetadata(CLASS, "editGroupMemberProgrammeBookingLabel");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_DESCRIPTION = new FieldMetadata(CLASS, "editGroupMemberProgrammeBookingDescription");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_LABEL = new FieldMetadata(CLASS, "cancelGroupMemberLabel");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_DESCRIPTION = new FieldMetadata(CLASS, "cancelGroupMemberDescription");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_DIALOG_TITLE = new FieldMetadata(CLASS, "cancelGroupMemberConfirmationDialogTitle");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_MESSAGE = new FieldMetadata(CLASS, "cancelGroupMemberConfirmationMessage");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_CANCEL_BUTTON_LABEL = new FieldMetadata(CLASS, "cancelGroupMemberConfirmationCancelButtonLabel");
	public static final FieldMetadata FIELD_SEND_CONFIRMATION_EMAIL_LABEL = new FieldMetadata(CLASS, "sendConfirmationEmailLabel");
	public static final FieldMetadata FIELD_SEND_CONFIRMATION_EMAIL_DESCRIPTION = new FieldMetadata(CLASS, "sendConfirmationEmailDescription");

	public static final FieldMetadata FIELD_SEARCH_FIELD_PLACEHOLDER = new FieldMetadata(CLASS, "searchFieldPlaceholder");

	/**
	 * Visibility flags, each written to XML as its own element. A flag that build does not set
	 * keeps the Java default false, which holds for both statistics flags and the search field.
	 */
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
	protected boolean showHasBookings;
	@XmlElement
	protected boolean showNewGroupMemberButton;
	@XmlElement
	protected boolean showEditGroupMemberPersonalDataButton;
	@XmlElement
	protected boolean showEditGroupMemberProgrammeBookingButton;
	@XmlElement
	protected boolean showCancelGroupMemberButton;
	@XmlElement
	protected boolean showSendConfirmationEmailButton;
	@XmlElement
	protected boolean showParticipantTypeStatistics;
	@XmlElement
	protected boolean showParticipantStateStatistics;
	@XmlElement
	protected boolean showSearchField;

	/**
	 * Multilingual texts converted through LanguageStringAdapter for XML. A null field has no
	 * adapter input, and clone keeps it null.
	 */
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
	protected LanguageString hasBookingsColumnName;

	/**
	 * Label and description pairs for the per-member action buttons, one pair per button flag
	 * above; the new-member button's pair uses the "addGroupMember" names.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addGroupMemberLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addGroupMemberDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberPersonalDataLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberPersonalDataDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberProgrammeBookingLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberProgrammeBookingDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberDescription;

	/**
	 * Three texts used only by the cancel confirmation dialog; they have no visibility flag of
	 * their own and belong with showCancelGroupMemberButton.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberConfirmationDialogTitle;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberConfirmationMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberConfirmationCancelButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sendConfirmationEmailLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sendConfirmationEmailDescription;

	/**
	 * Placeholder for the search input; build fills it even though showSearchField starts false,
	 * so switching the field on needs no extra text setup.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString searchFieldPlaceholder;


	/**
	 * Private so that instances come from build or from JAXB, which can call a private no-argument
	 * constructor by reflection; it leaves every field at its Java default.
	 */
	private GroupMemberTableComponent() {
	}


	/**
	 * This is the factory method. Creates a new {@link GroupMemberTableComponent}.
	 *
	 * @param languages Collection of possible languages of the {@link LanguageString} instances
	 * @return a new {@link GroupMemberTableComponent}
	 */
	public static GroupMemberTableComponent build(Collection<String> languages) {
		// The texts are set through the public setters rather than by direct assignment, so any
		// logic added to a setter later also applies to the defaults.
		GroupMemberTableComponent component = new GroupMemberTableComponent();
		// A fresh random UUID per call, so two components built for the same page never share an
		// id.
		component.id = UUID.randomUUID().toString();

		// Default visibilities
		component.setShowFirstName(true);
		component.setShowEmail1(true);
		component.setShowParticipantType(true);
		component.setShowParticipantState(true);
		component.setShowCountry1(true);
		component.setShowHasBookings(false);
		component.setShowNewGroupMemberButton(true);
		component.setShowEditGroupMemberPersonalDataButton(true);
		component.setShowEditGroupMemberProgrammeBookingButton(true);
		component.setShowCancelGroupMemberButton(true);
		component.setShowSendConfirmationEmailButton(true);

		// Default texts
		LanguageStringBuilder builder = new LanguageStringBuilder("en", languages);
		// The first six column headings take their defaults from constants on the model classes
		// (Person, ContactLabel, Participant, Address), so these headings follow the model's own
		// field texts.
		component.setLastNameColumnName(builder.build(Person.LAST_NAME));
		component.setFirstNameColumnName(builder.build(Person.FIRST_NAME));
		component.setEmail1ColumnName(builder.build(ContactLabel.email));
		component.setParticipantTypeColumnName(builder.build(Participant.PARTICIPANT_TYPE));
		component.setParticipantStateColumnName(builder.build(Participant.PARTICIPANT_STATE));
		component.setCountry1ColumnName(builder.build(Address.COUNTRY));
		// Unlike the headings above, the bookings column takes its text from its FieldMetadata
		// default, like every label and description that follows.
		component.setHasBookingsColumnName(builder.build(FIELD_HAS_BOOKINGS_COLUMN_NAME.getDefault()));
		component.setAddGroupMemberLabel(builder.build(FIELD_ADD_GROUP_MEMBER_LABEL.getDefault()));
		component.setAddGroupMemberDescription(builder.build(FIELD_ADD_GROUP_MEMBER_DESCRIPTION.getDefault()));
		component.setEditGroupMemberPersonalDataLabel(
			builder.build(FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_LABEL.getDefault())
		);
		component.setEditGroupMemberPersonalDataDescription(
			builder.build(FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_DESCRIPTION.getDefault())
		);
		component.setEditGroupMemberProgrammeBookingLabel(
			builder.build(FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_LABEL.getDefault())
		);
		component.setEditGroupMemberProgrammeBookingDescription(
			builder.build(FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_DESCRIPTION.getDefault())
		);
		component.setCancelGroupMemberLabel(builder.build(FIELD_CANCEL_GROUP_MEMBER_LABEL.getDefault()));
		component.setCancelGroupMemberDescription(builder.build(FIELD_CANCEL_GROUP_MEMBER_DESCRIPTION.getDefault()));
		component.setCancelGroupMemberConfirmationDialogTitle(
			builder.build(FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_DIALOG_TITLE.getDefault())
		);
		component.setCancelGroupMemberConfirmationMessage(
			builder.build(FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_MESSAGE.getDefault())
		);
		component.setCancelGroupMemberConfirmationCancelButtonLabel(
			builder.build(FIELD_CANCEL_GROUP_MEMBER_CONFIRMATION_CANCEL_BUTTON_LABEL.getDefault())
		);
		component.setSendConfirmationEmailLabel(builder.build(FIELD_SEND_CONFIRMATION_EMAIL_LABEL.getDefault()));
		component.setSendConfirmationEmailDescription(
			builder.build(FIELD_SEND_CONFIRMATION_EMAIL_DESCRIPTION.getDefault())
		);
		// Filled last. This placeholder also gets a default although the search field is hidden by
		// default.
		component.setSearchFieldPlaceholder(
			builder.build(FIELD_SEARCH_FIELD_PLACEHOLDER.getDefault())
		);

		// htmlId is not touched here, so it keeps whatever Component leaves in it; use the
		// two-argument build when the page needs a stable HTML id.
		return component;
	}


	/**
	 * This is the factory method. Creates a new {@link GroupMemberTableComponent}.
	 * @param languages Collection of possible languages of the {@link LanguageString} instances
	 * @param htmlId The identifier used in the HTML document and any associated style sheet
	 * @return a new {@link GroupMemberTableComponent}
	 */
	public static GroupMemberTableComponent build(Collection<String> languages, String htmlId) {
		// Full defaults are applied first and htmlId is set afterwards, so the caller's value is
		// the one that remains; it is stored without a check, so null or an empty string passes
		// through.
		GroupMemberTableComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	/**
	 * Returns a fixed text from PortalI18N, the same for every instance, not one of the
	 * configurable texts stored on this component.
	 */
	@Override
	public String getDisplayLabel() {
		return PortalI18N.GroupMemberTableComponent.getString();
	}


	/**
	 * All checking is handed to ValidationHelper with this instance; this class adds no rules of
	 * its own, and any failure arrives as InvalidValuesException.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	// **************************************************************************
	// * Override Object
	// *

	@Override
	public GroupMemberTableComponent clone() {
		// super.clone supplies the base copy, including the flags and inherited fields. Each
		// LanguageString reference is then replaced by its own copy, so later edits to the clone's
		// texts do not reach the original.
		GroupMemberTableComponent clone = (GroupMemberTableComponent) super.clone();
		// cloneIfNotNull keeps a null text null instead of failing. A text field added later but
		// missing from this list keeps whatever reference super.clone gave it.
		clone.lastNameColumnName = LanguageString.cloneIfNotNull(lastNameColumnName);
		clone.firstNameColumnName = LanguageString.cloneIfNotNull(firstNameColumnName);
		clone.email1ColumnName = LanguageString.cloneIfNotNull(email1ColumnName);
		clone.participantTypeColumnName = LanguageString.cloneIfNotNull(participantTypeColumnName);
		clone.participantStateColumnName = LanguageString.cloneIfNotNull(participantStateColumnName);
		clone.country1ColumnName = LanguageString.cloneIfNotNull(country1ColumnName);
		clone.hasBookingsColumnName = LanguageString.cloneIfNotNull(hasBookingsColumnName);
		clone.addGroupMemberLabel = LanguageString.cloneIfNotNull(addGroupMemberLabel);
		clone.addGroupMemberDescription = LanguageString.cloneIfNotNull(addGroupMemberDescription);
		clone.editGroupMemberPersonalDataLabel = LanguageString.cloneIfNotNull(editGroupMemberPersonalDataLabel);
		clone.editGroupMemberPersonalDataDescription = LanguageString.cloneIfNotNull(editGroupMemberPersonalDataDescription);
		clone.editGroupMemberProgrammeBookingLabel = LanguageString.cloneIfNotNull(editGroupMemberProgrammeBookingLabel);
		clone.editGroupMemberProgrammeBookingDescription = LanguageString.cloneIfNotNull(editGroupMemberProgrammeBookingDescription);
		clone.cancelGroupMemberLabel = LanguageString.cloneIfNotNull(cancelGroupMemberLabel);
		clone.cancelGroupMemberDescription = LanguageString.cloneIfNotNull(cancelGroupMemberDescription);
		clone.cancelGroupMemberConfirmationDialogTitle = LanguageString.cloneIfNotNull(cancelGroupMemberConfirmationDialogTitle);
		clone.cancelGroupMemberConfirmationMessage = LanguageString.cloneIfNotNull(cancelGroupMemberConfirmationMessage);
		clone.cancelGroupMemberConfirmationCancelButtonLabel = LanguageString.cloneIfNotNull(cancelGroupMemberConfirmationCancelButtonLabel);
		clone.sendConfirmationEmailLabel = LanguageString.cloneIfNotNull(sendConfirmationEmailLabel);
		clone.sendConfirmationEmailDescription = LanguageString.cloneIfNotNull(sendConfirmationEmailDescription);
		clone.searchFieldPlaceholder = LanguageString.cloneIfNotNull(searchFieldPlaceholder);
		return clone;
	}


	@Override
	public String toString() {
		// Shows only the class name and htmlId, for example "GroupMemberTableComponent
		// [htmlId=members]". Flags and texts are left out, so two differently configured
		// components can print the same string.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append("]")
			.toString();
	}

	// *
	// * Override Object
	// **************************************************************************


	public boolean isShowFirstName() {
		return showFirstName;
	}


	/**
	 * Called by build with true; callers may change it at any time, since nothing else depends on
	 * the flag.
	 */
	public void setShowFirstName(boolean showFirstName) {
		this.showFirstName = showFirstName;
	}


	public boolean isShowEmail1() {
		return showEmail1;
	}


	public void setShowEmail1(boolean showEmail1) {
		this.showEmail1 = showEmail1;
	}


	public boolean isShowParticipantType() {
		return showParticipantType;
	}


	public void setShowParticipantType(boolean showParticipantType) {
		this.showParticipantType = showParticipantType;
	}


	public boolean isShowParticipantState() {
		return showParticipantState;
	}


	public void setShowParticipantState(boolean showParticipantState) {
		this.showParticipantState = showParticipantState;
	}


	public boolean isShowCountry1() {
		return showCountry1;
	}


	public void setShowCountry1(boolean showCountry1) {
		this.showCountry1 = showCountry1;
	}


	/**
	 * Reads false on a freshly built component, the only flag that build explicitly sets to false.
	 */
	public boolean isShowHasBookings() {
		return showHasBookings;
	}


	public void setShowHasBookings(boolean showHasBookings) {
		this.showHasBookings = showHasBookings;
	}


	public boolean isShowNewGroupMemberButton() {
		return showNewGroupMemberButton;
	}


	public void setShowNewGroupMemberButton(boolean showNewGroupMemberButton) {
		this.showNewGroupMemberButton = showNewGroupMemberButton;
	}


	public boolean isShowEditGroupMemberPersonalDataButton() {
		return showEditGroupMemberPersonalDataButton;
	}


	public void setShowEditGroupMemberPersonalDataButton(boolean showEditGroupMemberPersonalDataButton) {
		this.showEditGroupMemberPersonalDataButton = showEditGroupMemberPersonalDataButton;
	}


	public boolean isShowEditGroupMemberProgrammeBookingButton() {
		return showEditGroupMemberProgrammeBookingButton;
	}


	public void setShowEditGroupMemberProgrammeBookingButton(boolean showEditGroupMemberProgrammeBookingButton) {
		this.showEditGroupMemberProgrammeBookingButton = showEditGroupMemberProgrammeBookingButton;
	}


	/**
	 * When this is false, the three confirmation dialog texts further down are still stored and
	 * cloned, just not needed.
	 */
	public boolean isShowCancelGroupMemberButton() {
		return showCancelGroupMemberButton;
	}


	public void setShowCancelGroupMemberButton(boolean showCancelGroupMemberButton) {
		this.showCancelGroupMemberButton = showCancelGroupMemberButton;
	}


	/**
	 * The dialog title, message and cancel-button label are grouped here, away from the other text
	 * accessors; like them, the getters return the stored reference, not a copy.
	 */
	public LanguageString getCancelGroupMemberConfirmationDialogTitle() {
		return cancelGroupMemberConfirmationDialogTitle;
	}


	public void setCancelGroupMemberConfirmationDialogTitle(LanguageString cancelGroupMemberConfirmationDialogTitle) {
		this.cancelGroupMemberConfirmationDialogTitle = cancelGroupMemberConfirmationDialogTitle;
	}


	public LanguageString getCancelGroupMemberConfirmationMessage() {
		return cancelGroupMemberConfirmationMessage;
	}


	public void setCancelGroupMemberConfirmationMessage(LanguageString cancelGroupMemberConfirmationMessage) {
		this.cancelGroupMemberConfirmationMessage = cancelGroupMemberConfirmationMessage;
	}


	public LanguageString getCancelGroupMemberConfirmationCancelButtonLabel() {
		return cancelGroupMemberConfirmationCancelButtonLabel;
	}


	/**
	 * Accepts null without a check; clone then keeps null for this text, and validate decides
	 * whether that is acceptable.
	 */
	public void setCancelGroupMemberConfirmationCancelButtonLabel(
		LanguageString cancelGroupMemberConfirmationCancelButtonLabel
	) {
		this.cancelGroupMemberConfirmationCancelButtonLabel = cancelGroupMemberConfirmationCancelButtonLabel;
	}


	public boolean isShowSendConfirmationEmailButton() {
		return showSendConfirmationEmailButton;
	}


	public void setShowSendConfirmationEmailButton(boolean showSendConfirmationEmailButton) {
		this.showSendConfirmationEmailButton = showSendConfirmationEmailButton;
	}


	/**
	 * Both statistics flags read false after build because the factory never sets them; only a
	 * setter call or XML input turns them on.
	 */
	public boolean isShowParticipantTypeStatistics() {
		return showParticipantTypeStatistics;
	}


	public void setShowParticipantTypeStatistics(boolean showParticipantTypeStatistics) {
		this.showParticipantTypeStatistics = showParticipantTypeStatistics;
	}


	public boolean isShowParticipantStateStatistics() {
		return showParticipantStateStatistics;
	}


	public void setShowParticipantStateStatistics(boolean showParticipantStateStatistics) {
		this.showParticipantStateStatistics = showParticipantStateStatistics;
	}


	/**
	 * Reads false after build, although getSearchFieldPlaceholder already returns a filled text.
	 */
	public boolean isShowSearchField() {
		return showSearchField;
	}


	public void setShowSearchField(boolean showSearchField) {
		this.showSearchField = showSearchField;
	}


	/**
	 * Returns the stored instance, so changing it in place changes this component directly; use
	 * clone first when an independent copy is needed.
	 */
	public LanguageString getLastNameColumnName() {
		return lastNameColumnName;
	}


	/**
	 * Stores the given reference as is; build passes a text made from Person.LAST_NAME, and there
	 * is no visibility flag for this column.
	 */
	public void setLastNameColumnName(LanguageString lastNameColumnName) {
		this.lastNameColumnName = lastNameColumnName;
	}


	public LanguageString getFirstNameColumnName() {
		return firstNameColumnName;
	}


	public void setFirstNameColumnName(LanguageString firstNameColumnName) {
		this.firstNameColumnName = firstNameColumnName;
	}


	public LanguageString getEmail1ColumnName() {
		return email1ColumnName;
	}


	public void setEmail1ColumnName(LanguageString email1ColumnName) {
		this.email1ColumnName = email1ColumnName;
	}


	public LanguageString getParticipantTypeColumnName() {
		return participantTypeColumnName;
	}


	public void setParticipantTypeColumnName(LanguageString participantTypeColumnName) {
		this.participantTypeColumnName = participantTypeColumnName;
	}


	public LanguageString getParticipantStateColumnName() {
		return participantStateColumnName;
	}


	public void setParticipantStateColumnName(LanguageString participantStateColumnName) {
		this.participantStateColumnName = participantStateColumnName;
	}


	public LanguageString getCountry1ColumnName() {
		return country1ColumnName;
	}


	public void setCountry1ColumnName(LanguageString country1ColumnName) {
		this.country1ColumnName = country1ColumnName;
	}


	/**
	 * This heading is filled from its metadata default even though showHasBookings starts false,
	 * so it is ready once the column is switched on.
	 */
	public LanguageString getHasBookingsColumnName() {
		return hasBookingsColumnName;
	}


	public void setHasBookingsColumnName(LanguageString hasBookingsColumnName) {
		this.hasBookingsColumnName = hasBookingsColumnName;
	}


	public LanguageString getAddGroupMemberLabel() {
		return addGroupMemberLabel;
	}


	/**
	 * Label of the new-member button controlled by showNewGroupMemberButton; note the "add" and
	 * "new" naming differs between text and flag.
	 */
	public void setAddGroupMemberLabel(LanguageString addGroupMemberLabel) {
		this.addGroupMemberLabel = addGroupMemberLabel;
	}


	public LanguageString getAddGroupMemberDescription() {
		return addGroupMemberDescription;
	}


	public void setAddGroupMemberDescription(LanguageString addGroupMemberDescription) {
		this.addGroupMemberDescription = addGroupMemberDescription;
	}


	public LanguageString getEditGroupMemberPersonalDataLabel() {
		return editGroupMemberPersonalDataLabel;
	}


	public void setEditGroupMemberPersonalDataLabel(LanguageString editGroupMemberPersonalDataLabel) {
		this.editGroupMemberPersonalDataLabel = editGroupMemberPersonalDataLabel;
	}


	public LanguageString getEditGroupMemberPersonalDataDescription() {
		return editGroupMemberPersonalDataDescription;
	}


	public void setEditGroupMemberPersonalDataDescription(LanguageString editGroupMemberPersonalDataDescription) {
		this.editGroupMemberPersonalDataDescription = editGroupMemberPersonalDataDescription;
	}


	public LanguageString getEditGroupMemberProgrammeBookingLabel() {
		return editGroupMemberProgrammeBookingLabel;
	}


	public void setEditGroupMemberProgrammeBookingLabel(LanguageString editGroupMemberProgrammeBookingLabel) {
		this.editGroupMemberProgrammeBookingLabel = editGroupMemberProgrammeBookingLabel;
	}


	public LanguageString getEditGroupMemberProgrammeBookingDescription() {
		return editGroupMemberProgrammeBookingDescription;
	}


	public void setEditGroupMemberProgrammeBookingDescription(LanguageString editGroupMemberProgrammeBookingDescription) {
		this.editGroupMemberProgrammeBookingDescription = editGroupMemberProgrammeBookingDescription;
	}


	/**
	 * Label of the cancel button itself; the confirmation dialog texts are held separately by the
	 * three dialog fields.
	 */
	public LanguageString getCancelGroupMemberLabel() {
		return cancelGroupMemberLabel;
	}


	public void setCancelGroupMemberLabel(LanguageString cancelGroupMemberLabel) {
		this.cancelGroupMemberLabel = cancelGroupMemberLabel;
	}


	public LanguageString getCancelGroupMemberDescription() {
		return cancelGroupMemberDescription;
	}


	public void setCancelGroupMemberDescription(LanguageString cancelGroupMemberDescription) {
		this.cancelGroupMemberDescription = cancelGroupMemberDescription;
	}


	/**
	 * Text for the button controlled by showSendConfirmationEmailButton, which build sets to true.
	 */
	public LanguageString getSendConfirmationEmailLabel() {
		return sendConfirmationEmailLabel;
	}


	public void setSendConfirmationEmailLabel(LanguageString sendConfirmationEmailLabel) {
		this.sendConfirmationEmailLabel = sendConfirmationEmailLabel;
	}


	public LanguageString getSendConfirmationEmailDescription() {
		return sendConfirmationEmailDescription;
	}


	public void setSendConfirmationEmailDescription(LanguageString sendConfirmationEmailDescription) {
		this.sendConfirmationEmailDescription = sendConfirmationEmailDescription;
	}


	public LanguageString getSearchFieldPlaceholder() {
		return searchFieldPlaceholder;
	}


	/**
	 * Replaces the stored placeholder reference; passing null leaves the field empty, and both
	 * clone and the XML adapter then skip it.
	 */
	public void setSearchFieldPlaceholder(LanguageString searchFieldPlaceholder) {
		this.searchFieldPlaceholder = searchFieldPlaceholder;
	}

}

/*
 * Persists a person as a profile, adding a status, roles, an ordered list of correspondences and a
 * link to a second profile to the inherited person data. It also carries transient client data
 * that is never stored: events, participant links, relations, custom field definitions and custom
 * field values. A transient `valid` flag caches a successful validate(). Several setters clear it,
 * so the next validate() runs the checks again. Custom field lookups first find a definition in
 * profileCustomFields by name or ID, then scan profileCustomFieldValues for a value whose custom
 * field PK equals that definition's ID.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.Gender;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

@Entity
@Table(name = "PROFILE")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Access(AccessType.FIELD)
public class Profile extends Person {

	private static final long serialVersionUID = 2L;
	/**
	 * Resolves to the class that declares this line, Profile, so the FieldMetadata constants below
	 * are bound to it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The field names are given as strings and must match the Java field names below; renaming a
	 * field without updating its string breaks the metadata.
	 */
	public static final FieldMetadata PROFILE_STATUS = new FieldMetadata(CLASS, "profileStatus");
	public static final FieldMetadata ROLES = new FieldMetadata(CLASS, "roles");
	public static final FieldMetadata CORRESPONDENCE_LIST = new FieldMetadata(CLASS, "correspondenceList");
	public static final FieldMetadata SECOND_PERSONID = new FieldMetadata(CLASS, "secondPersonID");


	/* FIELDS */

	// --- [ entity properties ] ------------------------------------------------------------------


	@Transient
	private boolean valid = false;


	/**
	 * Stored as the enum ordinal, so reordering or inserting ProfileStatus constants changes the
	 * meaning of rows already stored.
	 */
	@Column(name = "PROFILE_STATUS")
	@Enumerated(EnumType.ORDINAL)
	@NotNull
	protected ProfileStatus profileStatus;


	/**
	 * Loaded eagerly through the join table NM_PROFILE_ROLE, so hasRole() can run without a lazy
	 * load.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(
		name               = "NM_PROFILE_ROLE",
		joinColumns        = {@JoinColumn(name = "FK_PROFILE")},
		inverseJoinColumns = {@JoinColumn(name = "FK_PROFILE_ROLE")}
		)
	protected List<ProfileRole> roles;


	/**
	 * Unidirectional: the FK_PROFILE column sits on the correspondence table. With orphanRemoval,
	 * an entry removed from this list is deleted on flush. Entries load sorted by
	 * correspondenceTime, then id. The list starts empty and not null, so addCorrespondence()
	 * works on a new instance.
	 */
	@OneToMany(
		fetch         = FetchType.LAZY,
		cascade       = { CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH },
		orphanRemoval = true
	)
	@JoinColumn(name = "FK_PROFILE", nullable = false)
	@OrderBy("correspondenceTime, id")
	private List<ProfileCorrespondence> correspondenceList = CollectionsHelper.createArrayList();


	/**
	 * Shares column FK_PERSON_2 with secondPerson. This ID is the field that actually writes the
	 * foreign key.
	 */
	@Column(name = "FK_PERSON_2")
	protected Long secondPersonID;

	/**
	 * Read-only view of FK_PERSON_2 (insertable and updatable are false), so assigning it alone
	 * never changes the stored link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="FK_PERSON_2", insertable = false, updatable = false)
	protected Profile secondPerson;


	// --- [ client values ] ----------------------------------------------------------------------


	@Transient
	protected List<EventVO> eventVOs = null;


	/**
	 * Null means "not loaded"; initSettings() uses null versus non-null to set the matching
	 * ProfileSettings flag. The same applies to the other transient lists.
	 */
	@Transient
	protected List<ProfileParticipantLink> profileParticipantLinks = null;


	@Transient
	protected List<ProfileRelation> profileRelationList = null;



	/**
	 * Custom field definitions. The name and ID lookups below search only this list, and most
	 * value lookups return null while it is null.
	 */
	@Transient
	protected List<ProfileCustomField> profileCustomFields;


	/**
	 * All custom field values of this Profile.
	 */
	@Transient
	protected List<ProfileCustomFieldValue> profileCustomFieldValues;


	/* METHODS */

	// --- [ constructors ] -----------------------------------------------------------------------

	public Profile() {
	}


	/**
	 * Generic and very big constructor.
	 */
	public Profile(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,

		Long id,
		Long personLink,
		String syncID,
		String note,
		String language,
		String customerAccountNumber,
		String taxId,
		String vatId,
		boolean vatRegisteredCompany,
		Bank bank,
		CreditCard creditCard,
		CreditCardAlias creditCardAlias,
		Communication communication,
		int mainAddressNumber,
		int invoiceAddressNumber,
		Address address1,
		Address address2,
		Address address3,
		Address address4,

		String userName,
		String password,
		String webID,
		Long portalPK,

		Gender gender,
		String degree,
		String nobility,
		String adminTitle,
		String firstName,
		String middleName,
		String nobilityPrefix,
		String lastName,
		String mandate,
		String function,
		LanguageString individualSalutation,
		LanguageString individualInvitationCard,
		I18NDate dateOfBirth,
		String placeOfBirth,
		String nationalityPK,
		String customerNo,
		String cmeNo,
		String passportID,
		Boolean privacyAccepted,
		DoubleOptInStatus promotion,
		Boolean programmeConditionsAccepted,
		Boolean programmeCancelConditionsAccepted,
		Boolean hotelConditionsAccepted,
		Boolean hotelCancelConditionsAccepted,

		String facebookID,
		String facebookToken,
		String twitterID,
		String twitterToken,
		String linkedInID,
		String linkedInToken,


		ProfileStatus profileStatus,
		Long secondPersonID
	) {
		// Hands every inherited person attribute to Person; only the status and the second-person
		// ID belong to this class.
		super(
			newTime,
			editTime,
			newUser,
			editUser,

			id,
			personLink,
			syncID,
			note,
			language,
			customerAccountNumber,
			taxId,
			vatId,
			vatRegisteredCompany,
			bank,
			creditCard,
			creditCardAlias,
			communication,
			mainAddressNumber,
			invoiceAddressNumber,
			address1,
			address2,
			address3,
			address4,

			userName,
			password,
			webID,
			portalPK,

			gender,
			degree,
			nobility,
			adminTitle,
			firstName,
			middleName,
			nobilityPrefix,
			lastName,
			mandate,
			function,
			individualSalutation,
			individualInvitationCard,
			dateOfBirth,
			placeOfBirth,
			nationalityPK,
			customerNo,
			cmeNo,
			passportID,
			privacyAccepted,
			promotion,
			programmeConditionsAccepted,
			programmeCancelConditionsAccepted,
			hotelConditionsAccepted,
			hotelCancelConditionsAccepted,

			facebookID,
			facebookToken,
			twitterID,
			twitterToken,
			linkedInID,
			linkedInToken
		);
		// Goes through the setters rather than plain field writes, so the valid flag is cleared as
		// well.
		setProfileStatus(profileStatus);
		setSecondPersonID(secondPersonID);
	}


	public Profile(PersonVO personVO) {
		super(personVO);
		// A profile built from a value object always starts as ACTIVE.
		setProfileStatus(ProfileStatus.ACTIVE);
	}


	@Override
	public Profile clone() {
		// Roles, correspondences and custom field values get their own collections through
		// cloneCollection. The other transient lists stay as super.clone() left them.
		Profile clone = (Profile) super.clone();
		clone.roles = cloneCollection(this.roles);
		clone.correspondenceList = cloneCollection(this.correspondenceList);
		clone.profileCustomFieldValues = cloneCollection(this.profileCustomFieldValues);
		return clone;
	}


	/**
	 * Copies status, valid flag, secondPersonID and secondPerson, but not roles or
	 * correspondences. If the source has no custom field values, this profile keeps its own.
	 */
	public void copyFrom(Profile profile) {
		// The source's value objects are modified and reused, not copied. Each one loses its ID
		// and audit data and is pointed at this profile, so the source list holds the same altered
		// objects afterwards.
		super.copyFrom(profile);

		this.valid = profile.valid;
		this.profileStatus = profile.profileStatus;
		this.secondPersonID = profile.secondPersonID;
		this.secondPerson = profile.secondPerson;

		// copy custom field values
		List<ProfileCustomFieldValue> otherCustomFieldValues = profile.getCustomFieldValues();
		if (CollectionsHelper.notEmpty(otherCustomFieldValues)) {
			// Replaces this profile's list only when the source has at least one value; otherwise
			// the current values stay untouched.
			this.profileCustomFieldValues = CollectionsHelper.createArrayList(otherCustomFieldValues.size());

			for (ProfileCustomFieldValue customFieldValue : otherCustomFieldValues) {
				if (customFieldValue != null) {
					// The ID is cleared so the value no longer carries the source row's identity.
					customFieldValue.setID(null);

					customFieldValue.setNewTime(null);
					customFieldValue.setNewUser(null);
					customFieldValue.setEditTime(null);
					customFieldValue.setEditUser(null);
					customFieldValue.setDeleteTime(null);
					customFieldValue.setDeleteUser(null);

					// Uses this profile's current ID, which is null for a profile not yet stored.
					customFieldValue.setProfilePK(this.getID());

					this.profileCustomFieldValues.add(customFieldValue);
				}
			}
		}
	}


	/**
	 * Fill all the transient fields of this entity with the values of the given entity.
	 *
	 * @param otherProfile
	 *            Instance of the same entity,
	 * @param force
	 *            Whether to over write values that are not <code>null</code>.
	 */
	public void copyTransientValuesFrom(Profile otherProfile, boolean force) {
		// A null source is ignored. For each field, the source value is taken only if it is
		// non-null and either force is set or this field is null. For example, with force false
		// and this.eventVOs already set, the source's eventVOs are skipped. The lists are shared
		// by reference, not copied.
		if (otherProfile != null) {
			super.copyTransientValuesFrom(otherProfile, force);

			if (otherProfile.eventVOs != null &&
					(force || this.eventVOs == null)) {
				this.eventVOs = otherProfile.eventVOs;
			}

			if (otherProfile.profileParticipantLinks != null &&
					(force || this.profileParticipantLinks == null)) {
				this.profileParticipantLinks = otherProfile.profileParticipantLinks;
			}

			if (otherProfile.profileRelationList != null &&
					(force || this.profileRelationList == null)) {
				this.profileRelationList = otherProfile.profileRelationList;
			}


			if (otherProfile.profileCustomFields != null &&
					(force || this.profileCustomFields == null)) {
				this.profileCustomFields = otherProfile.profileCustomFields;
			}

			if (otherProfile.profileCustomFieldValues != null &&
					(force || this.profileCustomFieldValues == null)) {
				this.profileCustomFieldValues = otherProfile.profileCustomFieldValues;
			}

			// The persistent secondPerson and correspondenceList are also copied here, by the same
			// rule as the transient fields.
			if (otherProfile.secondPerson != null &&
				(force || this.secondPerson == null)) {
				this.secondPerson = otherProfile.secondPerson;
			}

			if (otherProfile.correspondenceList != null &&
				(force || this.correspondenceList == null)) {
				this.correspondenceList = otherProfile.correspondenceList;
			}
		}
	}


	// --- [ get the most recent edit time ] ------------------------------------------------------


	/**
	 * Get the maximum of this entity's <code>editTime</code> and
	 * the <code>editTime</code> of the child entities.
	 *
	 * @return The edit time of this entity or of one of its latest changed children.
	 */
	public I18NTimestamp getLatestEditTime() {

		// Starts from this entity's own editTime and moves forward to any later custom field value
		// edit time. For example, editTime 10:00 with value edit times 09:00 and 11:30 yields
		// 11:30. Values with a null edit time are skipped.
		Date latestEditTime = this.editTime;

		if (this.profileCustomFieldValues != null) {
			for (ProfileCustomFieldValue customFieldValue : this.profileCustomFieldValues) {
				Date cfEditTime = customFieldValue.getEditTime();
				if (cfEditTime != null && cfEditTime.after(latestEditTime)) {
					latestEditTime = cfEditTime;
				}
			}
		}

		return I18NTimestamp.from(latestEditTime);
	}


	// --- [ setters and getters ] ----------------------------------------------------------------


	public ProfileStatus getProfileStatus() {
		return profileStatus;
	}


	public void setProfileStatus(ProfileStatus profileStatus) {
		// A status change clears the cached validation, so validate() checks the new status again.
		this.valid = false;
		this.profileStatus = profileStatus;
	}


	public List<ProfileRole> getRoles() {
		return roles;
	}


	public void setRoles(List<ProfileRole> roles) {
		this.roles = roles;
	}

	public void addRole(ProfileRole profileRole) {
		// Creates the list on first use, because roles may still be null on a new instance.
		if (roles == null) {
			roles = CollectionsHelper.createArrayList();
		}
		roles.add(profileRole);
	}


	public List<ProfileCorrespondence> getCorrespondenceList() {
		return correspondenceList;
	}


	public void setCorrespondenceList(List<ProfileCorrespondence> correspondenceList) {
		// Null is rejected; addCorrespondence() and the validation loop read this list without a
		// null check.
		if (correspondenceList == null) {
		    throw new IllegalArgumentException("Parameter 'correspondenceList' must not be null.");
		}

		this.valid = false;
		this.correspondenceList = correspondenceList;
	}


	public void clearCorrespondenceList() {
		if (this.correspondenceList != null) {
			// On a managed entity, orphanRemoval makes the cleared entries be deleted on flush.
			this.correspondenceList.clear();
		}
	}


	public void addCorrespondence(ProfileCorrespondence correspondence) {
		this.getCorrespondenceList().add(correspondence);
	}


	@Override
	public Long getSecondPersonID() {
		return secondPersonID;
	}


	@Override
	public void setSecondPersonID(Long secondPersonID) {
		this.valid = false;
		this.secondPersonID = secondPersonID;
	}

	@Override
	public Profile getSecondPerson() {
		return secondPerson;
	}

	public void setSecondPerson(Profile secondPerson) {
		// Only sets the object reference. secondPersonID is unchanged and the stored FK_PERSON_2
		// is not affected.
		this.secondPerson = secondPerson;
	}

	@Override
	public ProfileSettings getSettings() {
		// Builds settings lazily from the current state, so the flags reflect which data is loaded
		// at the first call.
		if (settings == null) {
			initSettings();
		}
		return (ProfileSettings) settings;
	}

	public void setProfileSettings(ProfileSettings settings) {
		this.settings = settings;
	}

	@Override
	public void initSettings() {
		// Creates ProfileSettings here before super.initSettings() runs, so the superclass fills
		// in an instance of the subtype and the cast below holds.
		if (settings == null) {
			settings = new ProfileSettings();
		}
		super.initSettings();
		ProfileSettings profileSettings = (ProfileSettings) settings;
		profileSettings.withEvents = (eventVOs != null);
		profileSettings.withParticipantLinks = (profileParticipantLinks != null);
		profileSettings.withCustomFields = (profileCustomFields != null);
		profileSettings.withCustomFieldValues = (profileCustomFieldValues != null);
		// Relation settings come from the first relation. An empty list yields fresh defaults. A
		// null list leaves any earlier value in place.
		if (profileRelationList != null) {
			if (CollectionsHelper.notEmpty(profileRelationList)) {
				profileSettings.profileRelationSettings = profileRelationList.get(0).profileRelationSettings;
			}
			else {
				profileSettings.profileRelationSettings = new ProfileRelationSettings();
			}
		}
		// Hibernate.isInitialized keeps these flags from counting a proxy or collection that is
		// not yet loaded, and checking it does not trigger a load.
		profileSettings.withSecondPerson = secondPerson != null && Hibernate.isInitialized(secondPerson);
		profileSettings.withCorrespondences = correspondenceList != null && Hibernate.isInitialized(correspondenceList);
	}

	public List<EventVO> getEventVOs() {
		return eventVOs;
	}

	public void setEventVOs(List<EventVO> eventVOs) {
		this.eventVOs = eventVOs;
	}

	public List<ProfileParticipantLink> getProfileParticipantLinks() {
		return profileParticipantLinks;
	}

	public void setProfileParticipantLinks(List<ProfileParticipantLink> profileParticipantLinks) {
		this.profileParticipantLinks = profileParticipantLinks;
	}

	public List<ProfileRelation> getProfileRelationList() {
		return profileRelationList;
	}

	public void setProfileRelationList(List<ProfileRelation> profileRelationList) {
		this.profileRelationList = profileRelationList;
	}


	public boolean hasRole(String roleName) {
		boolean result = false;

		// A null or empty name, or null roles, gives false. Otherwise the match is an exact,
		// case-sensitive equals against each role name, and the first hit ends the scan.
		if (roles != null && roleName != null && roleName.length() > 0) {
			for (ProfileRole role : roles) {
				if (roleName.equals(role.getName())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}


	public List<ProfileCustomField> getProfileCustomFields() {
		return profileCustomFields;
	}


	public void setProfileCustomFields(List<ProfileCustomField> profileCustomFields) {
		this.profileCustomFields = profileCustomFields;
	}


	public ProfileCustomField getProfileCustomFieldByID(Long id) {
		ProfileCustomField result = null;
		// Returns the first definition whose ID equals the given one, or null when the id or the
		// definition list is null.
		if (id != null && profileCustomFields != null) {
			for (ProfileCustomField profileCustomField : profileCustomFields) {
				if (profileCustomField.getID().equals(id)) {
					result = profileCustomField;
					break;
				}
			}
		}
		return result;
	}


	public ProfileCustomField getProfileCustomFieldByName(String name) {
		ProfileCustomField result = null;
		// Same search as by ID, but matched on the exact field name.
		if (name != null && profileCustomFields != null) {
			for (ProfileCustomField profileCustomField : profileCustomFields) {
				if (profileCustomField.getName().equals(name)) {
					result = profileCustomField;
					break;
				}
			}
		}
		return result;
	}


	public ProfileCustomFieldValue getProfileCustomFieldValue(String name) {
		ProfileCustomFieldValue result = null;
		// A name unknown among the definitions gives null. A known field without a stored value
		// gives a new placeholder with an empty string, which is not added to
		// profileCustomFieldValues.
		ProfileCustomField profileCustomField = getProfileCustomFieldByName(name);
		if (profileCustomField != null) {
			if (this.profileCustomFieldValues != null) {
				for (ProfileCustomFieldValue profileCustomFieldValue : this.profileCustomFieldValues) {
					if (profileCustomFieldValue.getCustomFieldPK().equals(profileCustomField.getID())) {
						result = profileCustomFieldValue;
						break;
					}
				}
			}

			// If there is no explicit custom field value for this field, we construct a value object
			// with an empty value
			if (result == null) {
				result = new ProfileCustomFieldValue(profileCustomField.getPrimaryKey(), this.getId(), "");
			}
		}
		return result;
	}


	/**
	 * @param name The name of the custom field
	 * @return The value of the filled custom field for the given name, which
	 * contains the content as datatyped object, or null, if no such name exists or no such filled custom field exists.
	 */
	public Object getProfileCustomFieldValueByName(String name) {
		// Returns the typed content parsed against the definition. If parsing fails it falls back
		// to the raw string. Unlike getProfileCustomFieldValue, it returns null rather than a
		// placeholder when no value exists.
		Object result = null;

		ProfileCustomField profileCustomField = getProfileCustomFieldByName(name);
		if (profileCustomField != null && this.profileCustomFieldValues != null) {
			for (ProfileCustomFieldValue profileCustomFieldValue : this.profileCustomFieldValues) {
				if (profileCustomFieldValue.getCustomFieldPK().equals(profileCustomField.getID())) {
	                try {
		                result = profileCustomFieldValue.getValue(profileCustomField);
	                }
	                catch (ParseException e) {
	                	e.printStackTrace();
	                	// Since we can not parse the value, we return it as string
	                	result = profileCustomFieldValue.getValue();
	                }
					break;
				}
			}
		}

		return result;
	}


	/**
	 * Short form of <code>getProfileCustomFieldValueByName(name)</code>.
	 *
	 * @param name the name of the custom field to return the filled value of.
	 * @return the custom filled value or null
	 */
	public Object cf(String name) {
		return getProfileCustomFieldValueByName(name);
	}


	/**
	 * Alias for <code>cf(name)</code>
	 */
	public Object getCustomField(String name) {
		return getProfileCustomFieldValueByName(name);
	}


	public List<ProfileCustomFieldValue> getCustomFieldValues() {
		return profileCustomFieldValues;
	}


	public void setCustomFieldValues(List<ProfileCustomFieldValue> values) {
		this.valid = false;
		this.profileCustomFieldValues = values;
	}


	public ProfileCustomFieldValue getCustomFieldValue(Long customFieldID) {
		ProfileCustomFieldValue profileCustomFieldValue = null;
		// Matches on the custom field PK alone and needs no definition, so it works even while
		// profileCustomFields is null.
		if (profileCustomFieldValues != null) {
			for (ProfileCustomFieldValue value : this.profileCustomFieldValues) {
				if (value.getCustomFieldPK().equals(customFieldID)) {
					profileCustomFieldValue = value;
					break;
				}
			}
		}

		return profileCustomFieldValue;
	}


	/**
	 * @param customFieldID
	 * @return The value of the filled custom field for the given customFieldID, which
	 * contains the content as datatyped object, or null, if no such name exists or no such filled custom field exists.
	 */
	public Object getProfileCustomFieldValueByID(Long customFieldID) {
		Object result = null;
		// Needs the definition to be present in profileCustomFields. Without it, the result is
		// null even if a matching value exists.
		ProfileCustomField profileCustomField = getProfileCustomFieldByID(customFieldID);
		if (profileCustomField != null) {
			if (profileCustomFieldValues != null) {
				for (ProfileCustomFieldValue profileCustomFieldValue : this.profileCustomFieldValues) {
					if (profileCustomFieldValue.getCustomFieldPK().equals(profileCustomField.getID())) {
		                try {
			                result = profileCustomFieldValue.getValue(profileCustomField);
		                }
		                catch (ParseException e) {
		                	// print the exception and return the unparsed value
		                	e.printStackTrace();
		                	result = profileCustomFieldValue.getValue();
		                }
						break;
					}
				}
			}
		}
		return result;
	}


	/**
	 * This method heavily relies on the existing attribute <code>profileCustomFieldValues</code>.
	 *
	 * @param newCustomFieldValue New value for the custom field
	 */
	public void setCustomFieldValue(ProfileCustomFieldValue newCustomFieldValue) {
		// Works as an upsert keyed by custom field PK. If a value with that PK already exists,
		// only its value string is overwritten, so the existing object keeps its ID and audit
		// data. Otherwise the new object is appended.
		if (profileCustomFieldValues == null) {
			profileCustomFieldValues = CollectionsHelper.createArrayList();
		}

		Long newCustomFieldPK = newCustomFieldValue.getCustomFieldPK();

		int i;

		for (i=0; i<profileCustomFieldValues.size(); i++) {
			ProfileCustomFieldValue oldCustomFieldValue = profileCustomFieldValues.get(i);
			if (oldCustomFieldValue.getCustomFieldPK().equals(newCustomFieldPK)) {
				oldCustomFieldValue.setValue( newCustomFieldValue.getValue() );
				break;
			}
		}

		// The loop reaches i == size only when no break happened. For example, with values for PKs
		// 5 and 7, a new PK 7 stops at i = 1 and updates in place, while a new PK 9 ends at i = 2
		// and is appended.
		if (i == profileCustomFieldValues.size()) {
			profileCustomFieldValues.add(newCustomFieldValue);
		}
	}


	public void clearCustomFieldValues() {
		// Empties the list in place; a null list stays null.
		if (this.profileCustomFieldValues != null) {
			this.profileCustomFieldValues.clear();
		}
	}


	// --- [ utility methods ] --------------------------------------------------------------------


	@Override
	public String getCopyInfo() {
		// A short label with ID and name only, for copy messages.
		return new StringBuilder(128)
			.append("Profile [")
			.append("id=")
			.append(getID())
			.append(", name=")
			.append(getName())
			.append("]")
			.toString();
	}


	@Override
	public String toString() {
		// Prints only ID, first name and last name.
		StringBuilder sb = new StringBuilder(256);
		sb.append("Profile[");
		sb.append("id: ").append(this.id);
		sb.append(", firstName: ").append(this.firstName);
		sb.append(", lastName: ").append(this.lastName);
		sb.append("]");
		return sb.toString();
	}


	// --- [ validate ] ---------------------------------------------------------------------------


	/**
	 * This method returns <code>true</code> if this entity is already validated, meaning it's fields are set to valid
	 * values, else <code>false</code>.
	 */
	@Override
	public boolean isValid() {
		// True only when both the inherited validation and this class's cached flag are set.
		if (super.isValid() && this.valid) {
			return true;
		}
		return false;
	}


	/**
	 * Validates this entity and throws an InvalidValuesException, if some fields are
	 * not set to valid values.
	 * <p>
	 * All InvalidValues found in this entity, its super class and its correspondences are collected
	 * and thrown together.
	 *<br>
	 * Iff the entity is already marked as valid, no validation checks are performed.
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// An entity already marked valid skips every check. The flag is cleared only by the
		// setters that call valid = false.
		if (!isValid()) {

			InvalidValuesException ive = new InvalidValuesException();

			// The superclass is validated only if it is not already valid. Its errors are merged
			// into this exception instead of being thrown at once, so all problems are reported
			// together.
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}


			if (!this.valid) {

				// The field names are passed as strings and must match the fields. secondPersonID
				// is required to be non-null here.
				InvalidValue.checkNull(ive, this, "profileStatus");
				InvalidValue.checkNull(ive, this, "secondPersonID");

				// only validate correspondences if the list is already initialized. This avoids LazyLoadingExceptions
				// if validate() or isValid() is called outside of a transaction (persistence context)
				if (Hibernate.isInitialized(this.correspondenceList)) {

					// Each correspondence's errors are added to the shared exception, and the loop
					// goes on to the next one.
					for (ProfileCorrespondence correspondence : this.correspondenceList) {
						try {
							correspondence.validate();
						}
						catch (InvalidValuesException e) {
							ive.add(e);
						}
					}
				}
			}


			// if any Exception was thrown, then throw all of them
			if (ive.count() != 0) {
				System.err.println("Person throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}

			// Marks the entity valid only after every check has passed.
			this.valid = true;
		}
	}

}

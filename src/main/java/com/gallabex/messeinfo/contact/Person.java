/*
 * Abstract JPA base for a person contact that adds name, identity, consent and social-login
 * columns to the common contact data handled by the superclass. A transient validity flag ties it
 * together: most setters clear it, and validate() trims the strings, checks each field and
 * collects every problem into one InvalidValuesException, setting the flag only on success so
 * later calls skip the work. Salutations and invitation card texts come from an individual
 * LanguageString when one is stored, and otherwise from the salutation generators using the
 * person's settings or defaults. Transient display data (encrypted id, nationality name, image
 * flag) is never persisted; it feeds initSettings() and can be carried between instances with
 * copyTransientValuesFrom().
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.IPerson;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EFN;
import com.gallabex.time.I18NDate;
import com.gallabex.util.Base64;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressLabelGenerator;
import de.brirotra.common.salutation.InvitationCardGenerator;
import de.brirotra.common.salutation.SalutationGenerator;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.common.salutation.settings.InvitationCardSettings;
import de.brirotra.common.salutation.settings.SalutationSettings;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.Date;
import java.util.Locale;

/**
 * Field access means JPA reads and writes the fields directly, so loading a row never goes through
 * the setters; the transient validity flag therefore starts false on every loaded instance and the
 * first validate() call runs the full check.
 */
@MappedSuperclass
@Access(value = AccessType.FIELD)
public abstract class Person extends AbstractPerson implements IPerson {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Person.class during static initialisation and serves as the owning class of
	 * every FieldMetadata constant below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	// *****************************************************************************************************************
	// * PERSON FIELDS
	// *****************************************************************************************************************

	public static final FieldMetadata USER_NAME = new FieldMetadata(Person.CLASS, "userName");
	/**
	 * Each constant names the Java field it describes, so the string must match the field name
	 * exactly; validate() passes these constants to the InvalidValue checks so each error is tied
	 * to the right field.
	 */
	public static final FieldMetadata PASSWORD = new FieldMetadata(Person.CLASS, "password");
	public static final FieldMetadata WEB_ID = new FieldMetadata(Person.CLASS, "webID");
	public static final FieldMetadata PORTAL = new FieldMetadata(Person.CLASS, "portalPK");
	public static final FieldMetadata GENDER = new FieldMetadata(Person.CLASS, "gender").initialized();
	public static final FieldMetadata DEGREE = new FieldMetadata(Person.CLASS, "degree");
	public static final FieldMetadata NOBILITY = new FieldMetadata(Person.CLASS, "nobility");
	public static final FieldMetadata ADMIN_TITLE = new FieldMetadata(Person.CLASS, "adminTitle");
	public static final FieldMetadata FIRST_NAME = new FieldMetadata(Person.CLASS, "firstName");
	public static final FieldMetadata MIDDLE_NAME = new FieldMetadata(Person.CLASS, "middleName");
	public static final FieldMetadata NOBILITY_PREFIX = new FieldMetadata(Person.CLASS, "nobilityPrefix");
	public static final FieldMetadata LAST_NAME = new FieldMetadata(Person.CLASS, "lastName");
	public static final FieldMetadata MANDATE = new FieldMetadata(Person.CLASS, "mandate");
	public static final FieldMetadata FUNCTION = new FieldMetadata(Person.CLASS, "function");
	/**
	 * The constant is called SALUTATION but points at the individualSalutation field, which is
	 * what validate() checks with it.
	 */
	public static final FieldMetadata SALUTATION = new FieldMetadata(Person.CLASS, "individualSalutation");
	public static final FieldMetadata INVITATION_CARD = new FieldMetadata(Person.CLASS, "individualInvitationCard");
	public static final FieldMetadata DATE_OF_BIRTH = new FieldMetadata(Person.CLASS, "dateOfBirth");
	public static final FieldMetadata PLACE_OF_BIRTH = new FieldMetadata(Person.CLASS, "placeOfBirth");
	/**
	 * Describes the stored two-letter key nationalityPK, not the transient nationality name.
	 */
	public static final FieldMetadata NATIONALITY = new FieldMetadata(Person.CLASS, "nationalityPK");
	public static final FieldMetadata CUSTOMER_NO = new FieldMetadata(Person.CLASS, "customerNo");
	public static final FieldMetadata CME_NO = new FieldMetadata(Person.CLASS, "cmeNo");
	public static final FieldMetadata PASSPORT_ID = new FieldMetadata(Person.CLASS, "passportID");
	public static final FieldMetadata PRIVACY_ACCEPTED = new FieldMetadata(Person.CLASS, "privacyAccepted");
	public static final FieldMetadata PROMOTION = new FieldMetadata(Person.CLASS, "promotion");
	public static final FieldMetadata PROGRAMME_CONDITIONS_ACCEPTED = new FieldMetadata(Person.CLASS, "programmeConditionsAccepted");
	public static final FieldMetadata PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = new FieldMetadata(Person.CLASS, "programmeCancelConditionsAccepted");
	public static final FieldMetadata HOTEL_CONDITIONS_ACCEPTED = new FieldMetadata(Person.CLASS, "hotelConditionsAccepted");
	public static final FieldMetadata HOTEL_CANCEL_CONDITIONS_ACCEPTED = new FieldMetadata(Person.CLASS, "hotelCancelConditionsAccepted");
	public static final FieldMetadata FACEBOOK_ID = new FieldMetadata(Person.CLASS, "facebookID");
	public static final FieldMetadata FACEBOOK_TOKEN = new FieldMetadata(Person.CLASS, "facebookToken");
	public static final FieldMetadata TWITTER_ID = new FieldMetadata(Person.CLASS, "twitterID");
	public static final FieldMetadata TWITTER_TOKEN = new FieldMetadata(Person.CLASS, "twitterToken");
	public static final FieldMetadata LINKED_IN_ID = new FieldMetadata(Person.CLASS, "linkedInID");
	public static final FieldMetadata LINKED_IN_TOKEN = new FieldMetadata(Person.CLASS, "linkedInToken");
	

	/**
	 *  This is a set of those characters, which are disallowed in usernames.
	 */
	public static final char[] USER_NAME_INVALID_CHARS = new char[] { ' ', ':' };

	/**
	 * Characters not accepted in passwords; only the space is listed, whereas user names also
	 * reject ':'.
	 */
	public static final char[] PASSWORD_INVALID_CHARS = new char[] { ' ' };

	// *****************************************************************************************************************
	// * FIELDS
	// *****************************************************************************************************************

	@Transient
	private boolean valid = false;

	/**
	 * Not reset by setUserName, unlike most other fields, so changing it alone leaves the validity
	 * flag as it was.
	 */
	@Column(name = "USER_NAME")
	@Size(max = 200)
	protected String userName;

	@Column(name = "PASSWORD")
	protected String password;

	/**
	 * Excluded from JPA UPDATE statements, so the value written at insert time stays in the
	 * database even if the field is changed later in memory.
	 */
	@Column(name = "WEB_ID", updatable = false)
	@Size(max = 50)
	protected String webID;

	/**
	 * Also insert-only; validate() reports it when null, so the portal must be set before the
	 * first save.
	 */
	@Column(name = "FK_PORTAL", updatable = false)
	protected Long portalPK;

	/**
	 * Defaults to UNKNOWN, but setGender(null) can still clear it, which the gender-based
	 * salutation getters do not guard against.
	 */
	@Column(name = "GENDER")
	@NotNull
	protected Gender gender = Gender.UNKNOWN;

	@Column(name = "DEGREE")
	@Size(max = 100)
	protected String degree;

	@Column(name = "NOBILITY")
	@Size(max = 200)
	protected String nobility;

	@Column(name = "ADMIN_TITLE")
	@Size(max = 100)
	protected String adminTitle;

	@Column(name = "FIRST_NAME")
	@Size(max = 100)
	protected String firstName;

	@Column(name = "MIDDLE_NAME")
	@Size(max = 100)
	protected String middleName;

	@Column(name = "NOBILITY_PREFIX")
	@Size(max = 200)
	protected String nobilityPrefix;

	/**
	 * Declared non-null for bean validation; validate() additionally checks it through
	 * InvalidValue.checkString with LAST_NAME.
	 */
	@Column(name = "LAST_NAME")
	@NotNull
	@Size(max = 100)
	protected String lastName;

	@Column(name = "MANDATE")
	@Size(max = 50)
	protected String mandate;

	@Column(name = "FUNCTION")
	@Size(max = 100)
	protected String function;

	@Column(name = "SALUTATION")
	protected LanguageString individualSalutation;

	@Column(name = "INVITATION_CARD")
	protected LanguageString individualInvitationCard;

	@Column(name = "DATE_OF_BIRTH")
	protected I18NDate dateOfBirth;

	@Column(name = "PLACE_OF_BIRTH")
	@Size(max = 50)
	protected String placeOfBirth;

	/**
	 * Key of the nationality, at most two characters; its readable, language-dependent name is
	 * held separately in the transient nationality field.
	 */
	@Column(name = "FK_NATIONALITY")
	@Size(max = 2)
	protected String nationalityPK;

	@Column(name = "CUSTOMER_NO")
	protected String customerNo;

	@Column(name = "CME_NO")
	@Size(max = 50)
	protected String cmeNo;

	@Column(name = "PASSPORT_ID")
	@Size(max = 50)
	protected String passportID;

	@Column(name = "PRIVACY_ACCEPTED")
	protected Boolean privacyAccepted;

	/**
	 * Stored as the enum constant's position, so reordering or inserting constants in
	 * DoubleOptInStatus changes the meaning of rows already in the database.
	 */
	@Column(name = "PROMOTION")
	@Enumerated(EnumType.ORDINAL)
	@NotNull
	protected DoubleOptInStatus promotion = DoubleOptInStatus.INIT;

	@Column(name = "PROGRAMME_CONDITIONS_ACCEPTED")
	protected Boolean programmeConditionsAccepted;

	@Column(name = "PROGRAMME_CANCEL_CONDITIONS_ACCEPTED")
	protected Boolean programmeCancelConditionsAccepted;

	@Column(name = "HOTEL_CONDITIONS_ACCEPTED")
	protected Boolean hotelConditionsAccepted;

	@Column(name = "HOTEL_CANCEL_CONDITIONS_ACCEPTED")
	protected Boolean hotelCancelConditionsAccepted;

	@Column(name = "FACEBOOK_ID")
	@Size(max = 1000)
	protected String facebookID;

	/**
	 * Tokens allow up to 32000 characters while the matching IDs allow 1000; validate() trims both
	 * before checking.
	 */
	@Column(name = "FACEBOOK_TOKEN")
	@Size(max = 32000)
	protected String facebookToken;

	@Column(name = "TWITTER_ID")
	@Size(max = 1000)
	protected String twitterID;

	@Column(name = "TWITTER_TOKEN")
	@Size(max = 32000)
	protected String twitterToken;

	@Column(name = "LINKED_IN_ID")
	@Size(max = 1000)
	protected String linkedInID;

	@Column(name = "LINKED_IN_TOKEN")
	@Size(max = 32000)
	protected String linkedInToken;

	/**
	 * Filled only by callers through setEncryptedId; never stored, and deep-copied by clone() so
	 * the two instances do not share one array.
	 */
	@Transient
	protected byte[] encryptedId;

	/**
	 * Readable nationality name per language, set from outside and copied between instances by
	 * copyTransientValuesFrom; not cloned there, only shared.
	 */
	@Transient
	protected LanguageString nationality;

	@Transient
	protected Boolean hasImage; // true, false or null - if value is not present


	// *****************************************************************************************************************
	// * CONSTRUCTORS
	// *****************************************************************************************************************

	/**
	 * constructor for JPA
	 */
	public Person() {
	}

	/**
	 * normal constructor
	 */
	public Person(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long personLink,
		String syncId,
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
		String webId,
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
		String linkedInToken
	) {
		// The superclass takes the shared contact data (audit fields, ids, banking, communication
		// and the four addresses); the person fields follow through the setters.
		super(
			newTime,
			editTime,
			newUser,
			editUser,
			id,
			personLink,
			syncId,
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
			address4
		);

		// Going through the setters instead of assigning the fields leaves a freshly built person
		// unvalidated. If a subclass overrides one of these setters, its override runs before that
		// subclass's own field initialisers.
		setUserName(userName);
		setPassword(password);
		setWebId(webId);
		setPortalPK(portalPK);
		setGender(gender);
		setDegree(degree);
		setNobility(nobility);
		setAdminTitle(adminTitle);
		setFirstName(firstName);
		setMiddleName(middleName);
		setNobilityPrefix(nobilityPrefix);
		setLastName(lastName);
		setMandate(mandate);
		setFunction(function);
		setIndividualSalutation(individualSalutation);
		setIndividualInvitationCard(individualInvitationCard);
		setDateOfBirth(dateOfBirth);
		setPlaceOfBirth(placeOfBirth);
		setNationalityPK(nationalityPK);
		setCustomerNo(customerNo);
		setCmeNo(cmeNo);
		setPassportID(passportID);
		setPrivacyAccepted(privacyAccepted);
		setPromotion(promotion);
		setProgrammeConditionsAccepted(programmeConditionsAccepted);
		setProgrammeCancelConditionsAccepted(programmeCancelConditionsAccepted);
		setHotelConditionsAccepted(hotelConditionsAccepted);
		setHotelCancelConditionsAccepted(hotelCancelConditionsAccepted);
		setFacebookID(facebookID);
		setFacebookToken(facebookToken);
		setTwitterID(twitterID);
		setTwitterToken(twitterToken);
		setLinkedInID(linkedInID);
		setLinkedInToken(linkedInToken);
	}

	/**
	 * Copy-Constructor, creates a copy without the id.
	 * This is done with help of the normal constructor.
	 */
	public Person(Person p) {
		// Passing null for the id makes the copy a new record when persisted. Bank, card,
		// communication and address parts are cloned so edits on the copy do not reach the source,
		// which requires all of those getters to return non-null. Transient values such as
		// encryptedId, nationality and hasImage are not carried over.
		this(
			// time and user fields
			p.getNewTime(),
			p.getEditTime(),
			p.getNewUser(),
			p.getEditUser(),
			// id is not copied
			null,
			p.getPersonLink(),
			p.getSyncId(),
			p.getNote(),
			p.getLanguageCode(),
			p.getCustomerAccountNumber(),
			p.getTaxId(),
			p.getVatId(),
			p.isVatRegisteredCompany(),
			p.getBank().clone(),
			p.getCreditCard().clone(),
			p.getCreditCardAlias().clone(),
			p.getCommunication().clone(),
			p.getMainAddressNumber(),
			p.getInvoiceAddressNumber(),
			p.getAddress1().clone(),
			p.getAddress2().clone(),
			p.getAddress3().clone(),
			p.getAddress4().clone(),
			p.getUserName(),
			p.getPassword(),
			p.getWebId(),
			p.getPortalPK(),
			p.getGender(),
			p.getDegree(),
			p.getNobility(),
			p.getAdminTitle(),
			p.getFirstName(),
			p.getMiddleName(),
			p.getNobilityPrefix(),
			p.getLastName(),
			p.getMandate(),
			p.getFunction(),
			(p.hasIndividualSalutation() ? p.getIndividualSalutation().clone() : null),
			(p.hasIndividualInvitationCard() ? p.getIndividualInvitationCard().clone() : null),
			p.getDateOfBirth(),
			p.getPlaceOfBirth(),
			p.getNationalityPK(),
			p.getCustomerNo(),
			p.getCmeNo(),
			p.getPassportID(),
			p.getPrivacyAccepted(),
			p.getPromotion(),
			p.getProgrammeConditionsAccepted(),
			p.getProgrammeCancelConditionsAccepted(),
			p.getHotelConditionsAccepted(),
			p.getHotelCancelConditionsAccepted(),
			p.getFacebookID(),
			p.getFacebookToken(),
			p.getTwitterID(),
			p.getTwitterToken(),
			p.getLinkedInID(),
			p.getLinkedInToken()
		);
	}

	/**
	 * Construct a Person from a corresponding VO object
	 */
	public Person(PersonVO personVO) {
		// The superclass copies the shared contact data from the value object; the individual
		// texts are cloned only when present, so a missing salutation stays null instead of
		// failing on clone().
		super(personVO);

		setUserName(personVO.getUserName());
		setPassword(personVO.getPassword());
		setWebId(personVO.getWebID());
		setPortalPK(personVO.getPortalPK());
		setGender(personVO.getGender());
		setDegree(personVO.getDegree());
		setNobility(personVO.getNobility());
		setAdminTitle(personVO.getAdminTitle());
		setFirstName(personVO.getFirstName());
		setMiddleName(personVO.getMiddleName());
		setNobilityPrefix(personVO.getNobilityPrefix());
		setLastName(personVO.getLastName());
		setMandate(personVO.getMandate());
		setFunction(personVO.getFunction());
		setIndividualSalutation((personVO.hasIndividualSalutation() ? personVO.getIndividualSalutation().clone() : null));
		setIndividualInvitationCard((personVO.hasIndividualInvitationCard() ? personVO.getIndividualInvitationCard().clone() : null));
		setDateOfBirth(personVO.getDateOfBirth());
		setPlaceOfBirth(personVO.getPlaceOfBirth());
		setNationalityPK(personVO.getNationalityPK());
		setCustomerNo(personVO.getCustomerNo());
		setCmeNo(personVO.getCmeNo());
		setPassportID(personVO.getPassportID());
		setPrivacyAccepted(personVO.getPrivacyAccepted());
		setPromotion(personVO.getPromotion());
		setProgrammeConditionsAccepted(personVO.getProgrammeConditionsAccepted());
		setProgrammeCancelConditionsAccepted(personVO.getProgrammeCancelConditionsAccepted());
		setHotelConditionsAccepted(personVO.getHotelConditionsAccepted());
		setHotelCancelConditionsAccepted(personVO.getHotelCancelConditionsAccepted());
		setFacebookID(personVO.getFacebookID());
		setFacebookToken(personVO.getFacebookToken());
		setTwitterID(personVO.getTwitterID());
		setTwitterToken(personVO.getTwitterToken());
		setLinkedInID(personVO.getLinkedInID());
		setLinkedInToken(personVO.getLinkedInToken());
	}



	/**
	 * Supplied by each concrete subclass; generateAddressLabel passes this result to the address
	 * label generator together with this person.
	 */
	public abstract Person getSecondPerson();
	public abstract Long getSecondPersonID();
	public abstract void setSecondPersonID(Long secondPersonID);


	// *****************************************************************************************************************
	// * CLONEABLE
	// *****************************************************************************************************************

	@Override
	public Person clone() {
		// The superclass clone gives a field-by-field copy; the steps below replace the shared
		// mutable parts (the id byte array and the LanguageString texts) with copies of their own.
		Person clone = (Person) super.clone();

		if (encryptedId != null) {
			// Copies the bytes so that changing the clone's array leaves the original's encrypted
			// id unchanged.
			clone.encryptedId = new byte[encryptedId.length];
			System.arraycopy(encryptedId, 0, clone.encryptedId, 0, encryptedId.length);
		}

		clone.individualSalutation = (individualSalutation != null) ? individualSalutation.clone() : null;
		clone.individualInvitationCard = (individualInvitationCard != null) ? individualInvitationCard.clone() : null;

		clone.nationality = (nationality != null) ? nationality.clone() : null;
		return clone;
	}

	// *****************************************************************************************************************
	// * GETTERS AND SETTERS
	// *****************************************************************************************************************

	// userName
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// password
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	// webId
	public String getWebId() {
		return webID;
	}

	public void setWebId(String webId) {
		// Clearing the flag makes the next validate() recheck every field, not just this one.
		this.valid = false;
		this.webID = webId;
	}

	// portalPK
	public Long getPortalPK() {
		return portalPK;
	}

	public void setPortalPK(Long portalPK) {
		this.valid = false;
		this.portalPK = portalPK;
	}

	public Gender getGender() {
		return gender;
	}

	/**
	 * Returns the same value as getGender().
	 */
	public Gender getGenderAsGender() {
		return gender;
	}

	public LanguageString getGenderAsSalutation() {
		// Delegates the localised wording to the Gender value; gender must not be null here.
		return gender.getGenderAsSalutation();
	}

	public String getGenderAsSalutation(String lang) {
		return gender.getGenderAsSalutation(lang);
	}

	public LanguageString getGenderAsSalutationAbbr() {
		return gender.getGenderAsSalutationAbbreviation();
	}

	public String getGenderAsSalutationAbbr(String lang) {
		return gender.getGenderAsSalutationAbbreviation(lang);
	}

	public void setGender(Gender gender) {
		this.valid = false;
		this.gender = gender;
	}

	@Override
	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.valid = false;
		this.degree = degree;
	}

	@Override
	public String getNobility() {
		return nobility;
	}

	public void setNobility(String nobility) {
		this.valid = false;
		this.nobility = nobility;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	public void setAdminTitle(String adminTitle) {
		this.valid = false;
		this.adminTitle = adminTitle;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	public String getFirstName(boolean abbreviate) {
		if (abbreviate) {
			// Shortening is left to StringHelper.abbreviateName; the getName variants call this
			// form with their abbreviate flag.
			return StringHelper.abbreviateName(firstName);
		}
		else {
			return firstName;
		}
	}

	public void setFirstName(String value) {
		this.valid = false;
		this.firstName = value;
	}

	@Override
	public String getMiddleName() {
		return middleName;
	}

	public String getMiddleName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(middleName);
		}
		else {
			return middleName;
		}
	}

	public void setMiddleName(String value) {
		this.valid = false;
		this.middleName = value;
	}

	@Override
	public String getNobilityPrefix() {
		return nobilityPrefix;
	}

	public void setNobilityPrefix(String nobilityPrefix) {
		this.valid = false;
		this.nobilityPrefix = nobilityPrefix;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String value) {
		this.valid = false;
		this.lastName = value;
	}

	@Override
	public String getMandate() {
		return mandate;
	}

	public void setMandate(String mandate) {
		this.valid = false;
		this.mandate = mandate;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.valid = false;
		this.function = function;
	}

	// dateOfBirth
	public I18NDate getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(I18NDate dateOfBirth) {
		this.valid = false;
		this.dateOfBirth = dateOfBirth;
	}

	// placeOfBirth
	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		this.valid = false;
		this.placeOfBirth = placeOfBirth;
	}

	// nationalityPK
	public String getNationalityPK() {
		return nationalityPK;
	}

	public void setNationalityPK(String nationalityPK) {
		this.valid = false;
		this.nationalityPK = nationalityPK;
	}

	// customerNo
	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.valid = false;
		this.customerNo = customerNo;
	}

	// cmeNo
	public String getCmeNo() {
		return cmeNo;
	}

	public void setCmeNo(String cmeNo) {
		this.valid = false;
		this.cmeNo = cmeNo;
	}

	// passportID
	public String getPassportID() {
		return passportID;
	}

	public void setPassportID(String passportID) {
		this.valid = false;
		this.passportID = passportID;
	}

	// privacyAccepted
	public Boolean getPrivacyAccepted() {
		return privacyAccepted;
	}

	public void setPrivacyAccepted(Boolean privacyAccepted) {
		this.valid = false;
		this.privacyAccepted = privacyAccepted;
	}

	// promotion
	public DoubleOptInStatus getPromotion() {
		return promotion;
	}

	public void setPromotion(DoubleOptInStatus promotion) {
		this.valid = false;
		this.promotion = promotion;
	}

	// programmeConditionsAccepted
	public Boolean getProgrammeConditionsAccepted() {
		return programmeConditionsAccepted;
	}

	public void setProgrammeConditionsAccepted(Boolean programmeConditionsAccepted) {
		this.valid = false;
		this.programmeConditionsAccepted = programmeConditionsAccepted;
	}

	// programmeCancelConditionsAccepted
	public Boolean getProgrammeCancelConditionsAccepted() {
		return programmeCancelConditionsAccepted;
	}

	public void setProgrammeCancelConditionsAccepted(Boolean programmeCancelConditionsAccepted) {
		this.valid = false;
		this.programmeCancelConditionsAccepted = programmeCancelConditionsAccepted;
	}

	// hotelConditionsAccepted
	public Boolean getHotelConditionsAccepted() {
		return hotelConditionsAccepted;
	}

	public void setHotelConditionsAccepted(Boolean hotelConditionsAccepted) {
		this.valid = false;
		this.hotelConditionsAccepted = hotelConditionsAccepted;
	}

	// hotelCancelConditionsAccepted
	public Boolean getHotelCancelConditionsAccepted() {
		return hotelCancelConditionsAccepted;
	}

	public void setHotelCancelConditionsAccepted(Boolean hotelCancelConditionsAccepted) {
		this.valid = false;
		this.hotelCancelConditionsAccepted = hotelCancelConditionsAccepted;
	}

	// facebookID
	public String getFacebookID() {
		return facebookID;
	}

	public void setFacebookID(String facebookID) {
		this.valid = false;
		this.facebookID = facebookID;
	}

	// facebookToken
	public String getFacebookToken() {
		return facebookToken;
	}

	public void setFacebookToken(String facebookToken) {
		this.valid = false;
		this.facebookToken = facebookToken;
	}

	// twitterID
	public String getTwitterID() {
		return twitterID;
	}

	public void setTwitterID(String twitterID) {
		this.valid = false;
		this.twitterID = twitterID;
	}

	// twitterToken
	public String getTwitterToken() {
		return twitterToken;
	}

	public void setTwitterToken(String twitterToken) {
		this.valid = false;
		this.twitterToken = twitterToken;
	}

	// linkedInID
	public String getLinkedInID() {
		return linkedInID;
	}

	public void setLinkedInID(String linkedInID) {
		this.valid = false;
		this.linkedInID = linkedInID;
	}

	// linkedInToken
	public String getLinkedInToken() {
		return linkedInToken;
	}

	public void setLinkedInToken(String linkedInToken) {
		this.valid = false;
		this.linkedInToken = linkedInToken;
	}

	// *****************************************************************************************************************
	// * METHODS
	// *****************************************************************************************************************

	@Override
	protected String generateAddressLabel(
		Address address,
		String homeCountryPK,
		String countryLanguage,
		AddressLabelSettings settings
	) throws Exception {

		// Uses the shared generator instance and hands it both this person and getSecondPerson(),
		// so a label can cover two people.
		AddressLabelGenerator alg = AddressLabelGenerator.getInstance();
		String addressLabel = alg.getAddressLabel(this, getSecondPerson(), address, homeCountryPK, countryLanguage, settings);
		return addressLabel;
	}

	// **************************************************************************

	public LanguageString getIndividualSalutation() {
		return individualSalutation;
	}

	public void setIndividualSalutation(LanguageString individualSalutation) {
		this.valid = false;
		this.individualSalutation = individualSalutation;
	}

	/**
	 * Only checks for null, so an individual salutation with no text for some language still
	 * counts as present.
	 */
	public boolean hasIndividualSalutation() {
		if (individualSalutation != null) {
			return true;
		}
		else {
			return false;
		}
	}

	public LanguageString getDefaultSalutation() {
		// Uses the person's own salutation settings when set, otherwise a freshly created default
		// set.
		SalutationSettings s = (getSalutationSettings() != null) ? getSalutationSettings() : SalutationSettings.createDefault();
		return SalutationGenerator.getInstance().getSalutation(this, s);
	}

	public String getDefaultSalutation(String language) {
		SalutationSettings s = (getSalutationSettings() != null) ? getSalutationSettings() : SalutationSettings.createDefault();
		return SalutationGenerator.getInstance().getSalutation(this, s, language);
	}

	/**
	 * Short Method to get the Person's salutation.<br>
	 * If the individual {@link #individualSalutation} is set, it is returned.<br>
	 * Otherwise the default salutation string is generated dynamically.
	 */
	@Override
	public LanguageString getSalutation() {
		// An individual salutation replaces the generated one entirely for every language; only
		// the single-language overload falls back per language.
		LanguageString salutation = null;
		if (individualSalutation != null) {
			salutation = individualSalutation;
		}
		else {
			salutation = getDefaultSalutation();
		}
		return salutation;
	}

	/**
	 * Returns for given language a String with this person's salutation.<br>
	 * If {@link LanguageString#getString(String)} returns null for the individual
	 * {@link #individualSalutation}, or the individualSalutation does not exists, <br>
	 * a (default) local generated {@link #getDefaultSalutation(String)} is returned.
	 */
	@Override
	public String getSalutation(String language) {
		String salutation = null;
		if (language == null) {
			// A null language means the JVM's default locale language; on a JVM set to German this
			// is "de".
			language = Locale.getDefault().getLanguage();
		}

		if (individualSalutation != null) {
			salutation = individualSalutation.getString(language);
		}
		// The fallback is per language: if the individual text exists only in "en" and "de" is
		// requested, getString yields null and the generated German salutation is returned.
		if (salutation == null) {
			salutation = getDefaultSalutation(language);
		}
		return salutation;
	}

	// **************************************************************************

	public LanguageString getIndividualInvitationCard() {
		return individualInvitationCard;
	}

	public void setIndividualInvitationCard(LanguageString invitationCard) {
		this.valid = false;
		this.individualInvitationCard = invitationCard;
	}

	/**
	 * Null check only, matching hasIndividualSalutation.
	 */
	public boolean hasIndividualInvitationCard() {
		if (individualInvitationCard != null) {
			return true;
		}
		else {
			return false;
		}
	}

	public LanguageString getDefaultInvitationCard() {
		// Falls back to default invitation card settings when the person has none.
		InvitationCardSettings s = (getInvitationCardSettings() != null) ? getInvitationCardSettings() : InvitationCardSettings.createDefault();
		return InvitationCardGenerator.getInstance().getInvitationCard(this, s);
	}

	public String getDefaultInvitationCard(String language) {
		InvitationCardSettings s = (getInvitationCardSettings() != null) ? getInvitationCardSettings() : InvitationCardSettings.createDefault();
		// Note the argument order here (language before settings) differs from the salutation
		// generator call.
		return InvitationCardGenerator.getInstance().getInvitationCard(this, language, s);
	}

	/**
	 * Short Method to get the Person's invitation card stuff.<br>
	 * If the individual {@link #individualInvitationCard} is set, it is returned.<br>
	 * Otherwise the default invitationcard string is generated dynamically.
	 */
	public LanguageString getInvitationCard() {
		LanguageString result = null;
		// Same rule as getSalutation(): a stored individual card text wins for all languages.
		if (individualInvitationCard != null) {
			result = individualInvitationCard;
		}
		else {
			result = getDefaultInvitationCard();
		}
		return result;
	}

	/**
	 * Returns for given language a String with this person's invitation cards stuff.<br>
	 * If {@link LanguageString#getString(String)} returns null for the individual
	 * {@link #individualInvitationCard}, or the individualInvitationcard does not exists, <br>
	 * a (default) local generated {@link #getDefaultInvitationCard(String)} is returned.
	 */
	public String getInvitationCard(String language) {
		String invitationCard = null;
		if (language == null) {
			// Same default-language rule as getSalutation(String).
			language = Locale.getDefault().getLanguage();
		}

		if (individualInvitationCard != null) {
			invitationCard = individualInvitationCard.getString(language);
		}

		// Generates the default card text for this language when no individual text exists for it.
		if (invitationCard == null) {
			invitationCard = getDefaultInvitationCard(language);
		}

		return invitationCard;
	}

	public Names getNames() {
		// Snapshot of seven name parts; nobility and nobilityPrefix are not part of Names, so
		// setNames leaves them alone.
		return new Names(
				degree,
				adminTitle,
				firstName,
				middleName,
				lastName,
				mandate,
				function
			);
	}

	public void setNames(Names names) {
		// The fields are assigned directly rather than through the setters, so this one reset of
		// the flag covers all seven changes.
		this.valid = false;
        if (names != null) {
            this.degree = names.getDegree();
            this.adminTitle = names.getAdminTitle();
            this.firstName = names.getFirstName();
            this.middleName = names.getMiddleName();
            this.lastName = names.getLastName();
            this.mandate = names.getMandate();
            this.function = names.getFunction();
        } else {
            // A null argument clears all seven parts, including lastName, which the next
            // validate() will check.
            this.degree = null;
            this.adminTitle = null;
            this.firstName = null;
            this.middleName = null;
            this.lastName = null;
            this.mandate = null;
            this.function = null;
        }
    }

	// **************************************************************************

	@Override
	public String toString() {
		// Shows only id, first and last name and customer number; the credential and token fields
		// are left out of the text.
		final StringBuilder sb = new StringBuilder(256);
		sb.append("Person[");
	    sb.append("id: ").append(id);
	    sb.append(", firstName: ").append(firstName);
	    sb.append(", lastName: ").append(lastName);
	    sb.append(", customerNo: ").append(customerNo);
	    sb.append("]");
		return sb.toString();
	}

	// **************************************************************************

	@Override
	public boolean isValid() {
		// Valid only when both the superclass data and this class's own fields have passed
		// validation since their last change.
		if (super.isValid() && valid) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once when nothing has changed since the last successful validation.
		if (!isValid()) {	// only check if values have changed
			InvalidValuesException ive = new InvalidValuesException();

			// check super
			if (!super.isValid()) {
				// Errors from the superclass are folded into the same exception so the caller sees
				// all problems from one call.
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// validate other fields
			if (!valid) {
				// trim Strings
				userName = StringHelper.trim(userName);
				// Trimming writes the trimmed values back into the fields, so validate() changes
				// the object as well as checking it, and the checks below see trimmed values.
				password = StringHelper.trim(password);
				webID = StringHelper.trim(webID);
				degree = StringHelper.trim(degree);
				nobility = StringHelper.trim(nobility);
				adminTitle = StringHelper.trim(adminTitle);
				firstName = StringHelper.trim(firstName);
				middleName = StringHelper.trim(middleName);
				nobilityPrefix = StringHelper.trim(nobilityPrefix);
				lastName = StringHelper.trim(lastName);
				mandate = StringHelper.trim(mandate);
				function = StringHelper.trim(function);
				placeOfBirth = StringHelper.trim(placeOfBirth);
				nationalityPK = StringHelper.trim(nationalityPK);
				customerNo = StringHelper.trim(customerNo);
				cmeNo = StringHelper.trim(cmeNo);
				passportID = StringHelper.trim(passportID);
				facebookID = StringHelper.trim(facebookID);
				facebookToken = StringHelper.trim(facebookToken);
				twitterID = StringHelper.trim(twitterID);
				twitterToken = StringHelper.trim(twitterToken);
				linkedInID = StringHelper.trim(linkedInID);
				linkedInToken = StringHelper.trim(linkedInToken);

				// check values
				InvalidValue.checkString(ive, userName, USER_NAME);
				// Each check is given ive so that problems are gathered there instead of stopping
				// at the first; what each check tests is defined by InvalidValue together with the
				// field's metadata.
				InvalidValue.checkString(ive, password, PASSWORD);
				InvalidValue.checkNull(ive, gender, GENDER);
				InvalidValue.checkString(ive, degree, DEGREE);
				InvalidValue.checkString(ive, nobility, NOBILITY);
				InvalidValue.checkString(ive, adminTitle, ADMIN_TITLE);
				InvalidValue.checkString(ive, firstName, FIRST_NAME);
				InvalidValue.checkString(ive, middleName, MIDDLE_NAME);
				InvalidValue.checkString(ive, nobilityPrefix, NOBILITY_PREFIX);
				InvalidValue.checkString(ive, lastName, LAST_NAME);
				InvalidValue.checkString(ive, mandate, MANDATE);
				InvalidValue.checkString(ive, function, FUNCTION);
				InvalidValue.checkString(ive, webID, WEB_ID);
				InvalidValue.checkNull(ive, portalPK, PORTAL);
				InvalidValue.checkLanguageString(ive, individualSalutation, SALUTATION);
				InvalidValue.checkLanguageString(ive, individualInvitationCard, INVITATION_CARD);
				InvalidValue.checkNull(ive, dateOfBirth, DATE_OF_BIRTH);
				InvalidValue.checkString(ive, placeOfBirth, PLACE_OF_BIRTH);
				InvalidValue.checkNull(ive, nationalityPK, NATIONALITY);
				InvalidValue.checkString(ive, customerNo, CUSTOMER_NO);
				InvalidValue.checkString(ive, cmeNo, CME_NO);
				// The CME number gets an extra format check through EFN.isValid, but only when it
				// is non-empty; a failure is recorded under the cmeNo property.
				if (cmeNo != null && cmeNo.length() > 0) {
					boolean cmeValid = EFN.isValid(cmeNo);
					if (!cmeValid) {
						ive.add(new InvalidValue(ContactMessage.CmeNoInvalid, CME_NO.getProperty()));
					}
				}
				InvalidValue.checkString(ive, passportID, PASSPORT_ID);
				InvalidValue.checkNull(ive, privacyAccepted, PRIVACY_ACCEPTED);
				InvalidValue.checkNull(ive, promotion, PROMOTION);
				InvalidValue.checkNull(ive, programmeConditionsAccepted, PROGRAMME_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, programmeCancelConditionsAccepted, PROGRAMME_CANCEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, hotelConditionsAccepted, HOTEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, hotelCancelConditionsAccepted, HOTEL_CANCEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkString(ive, facebookID, FACEBOOK_ID);
				InvalidValue.checkString(ive, facebookToken, FACEBOOK_TOKEN);
				InvalidValue.checkString(ive, twitterID, TWITTER_ID);
				InvalidValue.checkString(ive, twitterToken, TWITTER_TOKEN);
				InvalidValue.checkString(ive, linkedInID, LINKED_IN_ID);
				InvalidValue.checkString(ive, linkedInToken, LINKED_IN_TOKEN);

			}

			// Throwing here leaves the flag false, so the next validate() call repeats the whole
			// check.
			if (ive.count() != 0) {
				System.err.println("Person throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}

			// Only the own flag is set; the superclass manages its own validity inside
			// super.validate().
			valid = true;
		}
	}

	// **************************************************************************
	// * Convenience Methods

	@Override
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		// Full name including mandate, optionally last name first; first and middle names are
		// abbreviated together when requested.
		return ContactHelper.formatName(
			lastNameFirst,
			degree,
			nobility,
			getFirstName(abbreviateFirstNames),
			getMiddleName(abbreviateFirstNames),
			nobilityPrefix,
			lastName,
			mandate
		);
	}

	@Override
	public String getName(boolean lastNameFirst) {
		// Unabbreviated form.
		return getName(lastNameFirst, false);
	}

	/**
	 * Natural order, unabbreviated.
	 */
	@Override
	public String getName() {
		return getName(false);
	}

	@Override
	public String getName1(boolean abbreviateFirstNames) {
		// Like getName but always in natural order and without mandate; middle name kept.
		return ContactHelper.formatName(
			degree,
			nobility,
			getFirstName(abbreviateFirstNames),
			getMiddleName(abbreviateFirstNames),
			nobilityPrefix,
			lastName,
			null
		);
	}

	@Override
	public String getName1() {
		return getName1(false);
	}

	@Override
	public String getName2(boolean abbreviateFirstNames) {
		// Drops the middle name as well as the mandate.
		return ContactHelper.formatName(
			degree,
			nobility,
			getFirstName(abbreviateFirstNames),
			null,
			nobilityPrefix,
			lastName,
			null
		);
	}

	@Override
	public String getName2() {
		return getName2(false);
	}

	@Override
	public String getName3(boolean abbreviateFirstNames) {
		// Drops degree too, leaving nobility, first name, nobility prefix and last name.
		return ContactHelper.formatName(
			null,
			nobility,
			getFirstName(abbreviateFirstNames),
			null,
			nobilityPrefix,
			lastName,
			null
		);
	}

	@Override
	public String getName3() {
		return getName3(false);
	}

	@Override
	public Long getId() {
		// Delegates to the superclass id getter.
		return getID();
	}

	@Override
	public String getOrganisation() {
		// Requires a main address; each of these three getters reads only the main address.
		String organisation = getMainAddress().getOrganisation();
		return organisation;
	}

	@Override
	public String getCity() {
		String city = getMainAddress().getCity();
		return city;
	}

	@Override
	public String getZip() {
		String zip = getMainAddress().getZip();
		return zip;
	}

	// **************************************************************************
	// * Settings

	@Override
	public PersonSettings getSettings() {
		// Builds the settings lazily on first access; the cast requires the inherited settings
		// field to hold a PersonSettings.
		if (settings == null) {
			initSettings();
		}

		return (PersonSettings) settings;
	}

	public void setSettings(PersonSettings settings) {
		this.settings = settings;
	}

	@Override
	public void initSettings() {
		// The PersonSettings instance is created before the superclass initialises, so the object
		// it fills is already of the type the cast below expects.
		if (settings == null) {
			settings = new PersonSettings();
		}

		super.initSettings();

		PersonSettings personSettings = (PersonSettings) settings;
		// Flags are recomputed on each call from what is currently present, so set encryptedId or
		// nationality before initialising if they should be included.
		personSettings.withEncryptedId = (encryptedId != null);
		personSettings.withNationalityName = (nationality != null);
		personSettings.withSalutationSettings = (getSalutationSettings() != null);
		personSettings.withInvitationCardSettings = (getInvitationCardSettings() != null);
	}


	// **************************************************************************
	// * Transient fields

	/**
	 * Copies the transient values of the super class and the nationality from a given other person,
	 * if overwrite is set, otherwise only if they were not set yet.
	 * 
	 * @param otherPerson the other person
	 * @param overwrite if set, copies and overwrites even if the values were set. Otherwise the values are only copied if they weren't set yet.
	 */
	public void copyTransientValuesFrom(Person otherPerson, boolean overwrite) {
		// A null source does nothing. Nationality is copied only when the source has one and
		// either overwrite is set or this person has none; with overwrite false, an existing name
		// here is kept.
		if (otherPerson != null) {
			super.copyTransientValuesFrom(otherPerson, overwrite);

			if (otherPerson.nationality != null && (overwrite || this.nationality == null)) {
				this.nationality = otherPerson.nationality;
			}
		}
	}

	public byte[] getEncryptedId() {
		return encryptedId;
	}

	public String getEncryptedIdAsBase64() {
		// Base64 text of the raw encrypted id bytes.
		return Base64.encode(encryptedId);
	}

	/**
	 * Base64 output can contain '+', '/' and '=', which have special meanings in URLs, hence the
	 * extra encoding step.
	 */
	public String getEncryptedIdForUrl() {
		String encryptedIdAsBase64 = getEncryptedIdAsBase64();

		// Base64 uses special characters like '/', so the value is URL encoded.
		String urlEncoded = UrlHelper.encodeURL (encryptedIdAsBase64);

		return urlEncoded;
	}

	public void setEncryptedId(byte[] encryptedId) {
		this.encryptedId = encryptedId;
	}


	public LanguageString getNationality() {
		return nationality;
	}


	/**
	 * Returns null when no nationality name is set or it has no text for the requested language.
	 */
	public String getNationality(String language) {
		String result = null;
		if (nationality != null) {
			result = nationality.getString(language);
		}
		return result;
	}


	public void setNationality(LanguageString value) {
		this.nationality = value;
	}


	/**
	 * Returns null when it is not known whether an image exists.
	 */
	public Boolean hasImage() {
		return hasImage;
	}

	public void setHasImage(Boolean hasImage) {
		this.hasImage = hasImage;
	}
	
	
	public boolean isMale() {
		// Comparing from the constant makes a null gender give false instead of throwing.
		return Gender.MALE.equals(gender);
	}
	
	
	public boolean isFemale() {
		// Same null handling as isMale.
		return Gender.FEMALE.equals(gender);
	}
	

}

package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.ContactHelper;
import com.gallabex.messeinfo.contact.ContactMessage;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EFN;
import com.gallabex.time.I18NDate;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Date;

public abstract class PersonVO extends AbstractPersonVO implements IPerson {

	/**
	 * Part of the serialized form. Changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 3L;

	/**
	 * Cached result of this class's own checks. It starts false, so the first validate() always
	 * runs every check, and a setter call sets it back to false.
	 */
	private boolean valid = false;

	/**
	 * the user name is used for authentication if a user wants to log in into the portal
	 */
	protected String userName;

	/**
	 * the password is used for authentication if a user wants to log in into the portal
	 */
	protected String password;

	/**
	 * ID of the person's account in the portal
	 */
	protected String webID;

	/**
	 * PK of the portal the person belongs to
	 */
	protected Long portalPK;

	/**
	 * {@link Gender}
	 */
	protected Gender gender;

	/**
	 * the academic degree if it has
	 */
	protected String degree;

	/**
	 * the nobility title
	 */
	protected String nobility;

	/**
	 * the administrative title, like in Germany,
	 * 'Oberkreisdirektor',
	 * 'Studiendirektor',
	 * 'Direktor', etc.
	 */
	protected String adminTitle;

	/**
	 * first name
	 */
	protected String firstName;

	/**
	 *  the middle name(s)
	 */
	protected String middleName;

	/**
	 * Divider between first name and nobility e.g. "de", "von", "van der ", etc.
	 */
	protected String nobilityPrefix;

	/**
	 * last/family name
	 */
	protected String lastName;

	/**
	 * the mandate, something like a governmental post that the person has at the time
	 */
	protected String mandate;

	/**
	 * the function that the person has in his/her company
	 */
	protected String function;


	/**
	 * The salutation associated with this individual.
	 */
	protected LanguageString individualSalutation;

	/**
	 * A LanguageString to be used as the salutation on cards.
	 */
	protected LanguageString individualInvitationCard;

	/**
	 * The person's date of birth
	 */
	protected I18NDate dateOfBirth;

	/**
	 * The Place of Birth as just a plain String
	 */
	protected String placeOfBirth;

	/**
	 * The PK of the Nationality of this Person.
	 */
	protected String nationalityPK;

	/**
	 * Trimmed and checked in validate(), like the name fields.
	 */
	protected String customerNo;

	/**
	 * The CME number, validated as an {@link EFN}
	 */
	protected String cmeNo;

	/**
	 * the passport ID
	 */
	protected String passportID;

	/**
	 * indicate if the contact has accepted the privacy statement.
	 */
	protected Boolean privacyAccepted;

	/**
	 * indicate if the contact want to receive promotion mails and newsletters.
	 */
	protected DoubleOptInStatus promotion = DoubleOptInStatus.INIT;

	protected Boolean programmeConditionsAccepted;

	protected Boolean programmeCancelConditionsAccepted;

	protected Boolean hotelConditionsAccepted;

	protected Boolean hotelCancelConditionsAccepted;

	/**
	 * the ID within the Social-Media site Facebook
	 */
	protected String facebookID;

	/**
	 * Checked in validate() but, unlike the name fields, never trimmed. The same applies to the
	 * other token and ID fields of the social media sites.
	 */
	protected String facebookToken;

	/**
	 * the ID within the Social-Media site Twitter
	 */
	protected String twitterID;

	protected String twitterToken;

	/**
	 * the ID within the Social-Media site LinkedIn
	 */
	protected String linkedInID;

	protected String linkedInToken;


	public PersonVO() {
		super();
	}


	/**
	 * The concrete subclass decides where the second person ID is stored.
	 */
	public abstract Long getSecondPersonID();


	/**
	 * @param secondPersonID the secondPersonID to set
	 */
	public abstract void setSecondPersonID(Long secondPersonID);


	@SuppressWarnings("deprecation")
	public PersonVO(
		Date newTime,
		Date editTime,
		Date deleteTime,
		String newUser,
		String editUser,
		String deleteUser,
		Long id,
		Long personLink,
		String syncId,
		String note,
		String language,
		String customerAccountNumber,
		String taxId,
		String vatId,
		boolean vatRegisteredCompany,
		BankVO bankVO,
		CreditCardVO creditCardVO,
		CreditCardAliasVO creditCardAliasVO,
		CommunicationVO communicationVO,
		int mainAddressNumber,
		int invoiceAddressNumber,
		ArrayList<AddressVO> addressVOs,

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
		String linkedInToken
	) {
		super(
			newTime,
			editTime,
			deleteTime,
			newUser,
			editUser,
			deleteUser,
			id,
			personLink,
			syncId,
			note,
			language,
			customerAccountNumber,
			taxId,
			vatId,
			vatRegisteredCompany,
			bankVO,
			creditCardVO,
			creditCardAliasVO,
			communicationVO,
			mainAddressNumber,
			invoiceAddressNumber,
			addressVOs
		);

		// Fields are assigned through the setters rather than directly. Each setter clears the
		// valid flag, and setPromotion turns a null into INIT. A subclass override of one of these
		// setters runs here, before that subclass's own field initialisers.
		setUserName(userName);
		setPassword(password);
		setWebID(webID);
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
	 * Create PersonVO with deleteTime = deleteUser = null
	 */
	@SuppressWarnings("deprecation")
	public PersonVO(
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
		BankVO bankVO,
		CreditCardVO creditCardVO,
		CreditCardAliasVO creditCardAliasVO,
		CommunicationVO communicationVO,
		int mainAddressNumber,
		int invoiceAddressNumber,
		ArrayList<AddressVO> addressVOs,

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
		String linkedInToken
	) {
		// Same as the full constructor, with deleteTime and deleteUser passed as null.
		this(
			newTime,
			editTime,
			null,
			newUser,
			editUser,
			null,
			id,
			personLink,
			syncId,
			note,
			language,
			customerAccountNumber,
			taxId,
			vatId,
			vatRegisteredCompany,
			bankVO,
			creditCardVO,
			creditCardAliasVO,
			communicationVO,
			mainAddressNumber,
			invoiceAddressNumber,
			addressVOs,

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
	}


	@Override
	public boolean isValid() {
		// Checking the parent first means this class's flag is only consulted when the inherited
		// part is also valid.
		if (super.isValid() && valid)
			return true;
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Nothing is rechecked while the cached flags say the object is valid. A direct field
		// write from a subclass that bypasses the setters is not detected here.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The parent's exception is caught and merged into ive, so the caller receives the
			// errors of both levels in one exception instead of only the first level that fails.
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!this.valid) {

				// Trimming runs before the checks, so the checks see trimmed values. The trimmed
				// values are stored back into the fields even when validation later fails. webID,
				// the social IDs and the tokens are checked below but not trimmed.
				userName = trim(userName);
				password = trim(password);
				degree = trim(degree);
				nobility = trim(nobility);
				adminTitle = trim(adminTitle);
				firstName = trim(firstName);
				middleName = trim(middleName);
				lastName = trim(lastName);
				mandate = trim(mandate);
				function = trim(function);
				nobilityPrefix = trim(nobilityPrefix);
				placeOfBirth = trim(placeOfBirth);
				nationalityPK = trim(nationalityPK);
				passportID = trim(passportID);
				customerNo = trim(customerNo);
				cmeNo = trim(cmeNo);

				InvalidValue.checkString(ive, userName, Person.USER_NAME);
				InvalidValue.checkString(ive, password, Person.PASSWORD);

				InvalidValue.checkNull(ive, gender, Person.GENDER);

				InvalidValue.checkString(ive, degree, Person.DEGREE);
				InvalidValue.checkString(ive, nobility, Person.NOBILITY);
				InvalidValue.checkString(ive, adminTitle, Person.ADMIN_TITLE);
				InvalidValue.checkString(ive, firstName, Person.FIRST_NAME);
				InvalidValue.checkString(ive, middleName, Person.MIDDLE_NAME);
				InvalidValue.checkString(ive, nobilityPrefix, Person.NOBILITY_PREFIX);
				InvalidValue.checkString(ive, lastName, Person.LAST_NAME);
				InvalidValue.checkString(ive, mandate, Person.MANDATE);

				InvalidValue.checkString(ive, function, Person.FUNCTION);

				InvalidValue.checkString(ive, webID, Person.WEB_ID);

				InvalidValue.checkNull(ive, portalPK, Person.PORTAL);

				InvalidValue.checkLanguageString(ive, individualSalutation, Person.SALUTATION);
				InvalidValue.checkLanguageString(ive, individualInvitationCard, Person.INVITATION_CARD);

				InvalidValue.checkNull(ive, dateOfBirth, Person.DATE_OF_BIRTH);
				InvalidValue.checkString(ive, placeOfBirth, Person.PLACE_OF_BIRTH);

				InvalidValue.checkNull(ive, nationalityPK, Person.NATIONALITY);

				InvalidValue.checkString(ive, customerNo, Person.CUSTOMER_NO);
				InvalidValue.checkString(ive, cmeNo, Person.CME_NO);
				// The EFN format check runs only for a non-empty number after trimming. A null or
				// empty cmeNo skips it, and then only the generic string check applies.
				if (cmeNo != null && cmeNo.length() > 0) {
					boolean cmeValid = EFN.isValid(cmeNo);
					if (!cmeValid) {
						ive.add(new InvalidValue(ContactMessage.CmeNoInvalid, Person.CME_NO.getProperty()));
					}
				}

				InvalidValue.checkString(ive, passportID, Person.PASSPORT_ID);

				InvalidValue.checkNull(ive, privacyAccepted, Person.PRIVACY_ACCEPTED);
				InvalidValue.checkNull(ive, promotion, Person.PROMOTION);

				InvalidValue.checkNull(ive, programmeConditionsAccepted, Person.PROGRAMME_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, programmeCancelConditionsAccepted, Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, hotelConditionsAccepted, Person.HOTEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, hotelCancelConditionsAccepted, Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED);

				InvalidValue.checkString(ive, facebookID, Person.FACEBOOK_ID);
				InvalidValue.checkString(ive, facebookToken, Person.FACEBOOK_TOKEN);
				InvalidValue.checkString(ive, twitterID, Person.TWITTER_ID);
				InvalidValue.checkString(ive, twitterToken, Person.TWITTER_TOKEN);
				InvalidValue.checkString(ive, linkedInID, Person.LINKED_IN_ID);
				InvalidValue.checkString(ive, linkedInToken, Person.LINKED_IN_TOKEN);

			}

			// Any collected error leaves valid at false, so a later call to validate() repeats all
			// checks.
			if (ive.count() != 0) {
				// The failing id and all collected messages are printed to standard output before
				// the exception is thrown.
				System.out.println("Validation of PersonVO[id=" + id + "] fails: " + ive.getMessage());

				throw ive;
			}

			// Reached only when no error was collected. From here on validate() returns at once
			// until a setter clears the flag.
			this.valid = true;
		}
	}


	@Override
	public PersonVO clone() {
		// super.clone() copies field references. Only the two LanguageString fields get their own
		// copies here, so changing a salutation on the clone leaves the original untouched. All
		// other references stay shared with the original.
		PersonVO clone = (PersonVO) super.clone();
		clone.individualSalutation = individualSalutation != null ? individualSalutation.clone() : null;
		clone.individualInvitationCard = individualInvitationCard != null ? individualInvitationCard.clone() : null;
		return clone;
	}


	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getWebID() {
		return webID;
	}

	public Long getPortalPK() {
		return portalPK;
	}

	/**
	 * @return the gender
	 */
	public Gender getGender() {
		return gender;
	}

	/**
	 * @deprecated use {@link #getGender()}
	 */
	@Deprecated
	public Gender getGenderAsGender() {
		return gender;
	}

	/**
	 * @return the gender with the salutation in default language.
	 */
	public LanguageString getGenderAsSalutation() {
		// gender is dereferenced without a null check, so calling this with no gender set throws
		// NullPointerException. The same applies to the three methods below.
		return gender.getGenderAsSalutation();
	}

	/**
	 * @return the gender with the salutation in the specified language.
	 */
	public String getGenderAsSalutation(String lang) {
		return gender.getGenderAsSalutation(lang);
	}

	/**
	 * @return the gender with the salutation abbreviation (Mr., Mrs. etc.) in default language.
	 */
	public LanguageString getGenderAsSalutationAbbr() {
		return gender.getGenderAsSalutationAbbreviation();
	}

	/**
	 * @return the gender with the salutation abbreviation (Mr., Mrs. etc.) in the specified language.
	 */
	public String getGenderAsSalutationAbbr(String lang) {
		return gender.getGenderAsSalutationAbbreviation(lang);
	}

	/**
	 * Get the academic degree if exists.
	 * @see PersonVO#degree
	 */
	@Override
	public String getDegree() {
		return degree;
	}

	@Override
	public String getNobility() {
		return nobility;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	/**
	 * @return the firstName
	 */
	@Override
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @return the firstName. It will be abbreviated, if abbreviate == true!
	 */
	public String getFirstName(boolean abbreviate) {
		// With abbreviate false the stored value is returned unchanged. Otherwise
		// StringHelper.abbreviateName decides the short form.
		if (abbreviate) {
			return StringHelper.abbreviateName(firstName);
		}
		return firstName;
	}

	/**
	 * @return the middleName
	 */
	@Override
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * @return the middleName. It will be abbreviated, if abbreviate == true!
	 */
	public String getMiddleName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(middleName);
		}
		return middleName;
	}

	/**
	 * @return the nobilityPrefix
	 * @see PersonVO#nobilityPrefix
	 */
	@Override
	public String getNobilityPrefix() {
		return nobilityPrefix;
	}

	/**
	 * Get the last/family name of this person.
	 * @see PersonVO#lastName
	 */
	@Override
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return the mandate
	 */
	@Override
	public String getMandate() {
		return mandate;
	}

	/**
	 * Get the function that the person has in his/her company.
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * Creates an name string to be used for display.
	 * @see ContactHelper#formatName
	 */
	@Override
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		// Only this variant passes lastNameFirst and the mandate. The getName1/2/3 variants use
		// the other formatName overload with a null mandate.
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

	/**
	 * Shorthand that never abbreviates the first and middle names.
	 */
	@Override
	public String getName(boolean lastNameFirst) {
		return getName(lastNameFirst, false);
	}

	@Override
	public String getName() {
		// Shorthand for the first name first with no abbreviation.
		return getName(false);
	}

	/**
	 * @return the first name(s) and last name in the typical order according to the culture.
	 */
	@Override
	public String getName1(boolean abbreviateFirstNames) {
		// Keeps degree and middle names and drops the mandate. For example, a person with a degree
		// and a middle name gets both in this form but neither in getName3.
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

	/**
	 * @return the {@link #getName1()} of this PersonVO
	 */
	@Override
	public String getName1() {
		return getName1(false);
	}

	/**
	 * @return the first name and last name in the special order according to the culture.
	 * Middle names are omitted!
	 */
	@Override
	public String getName2(boolean abbreviateFirstNames) {
		// Same as getName1, except that null is passed for the middle name, so middle names never
		// appear.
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

	/**
	 * @return the {@link #getName2()} of this PersonVO
	 */
	@Override
	public String getName2() {
		return getName2(false);
	}

  	/**
  	 * @return the name without degree and middle names in the special order according to the culture.
  	 */
	@Override
  	public String getName3(boolean abbreviateFirstNames) {
		// Same as getName2, except that null is also passed for the degree.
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

  	/**
  	 * @return the {@link #getName3()} of this PersonVO
  	 */
	@Override
  	public String getName3() {
		return getName3(false);
	}


  	/**
  	 * @return the {@link #individualSalutation}
  	 */
	public LanguageString getIndividualSalutation() {
		return this.individualSalutation;
	}
	/**
	 * Set the {@link #individualSalutation}
	 * @see #individualSalutation
	 */
	public void setIndividualSalutation(LanguageString salutation) {
		// Clearing the flag makes the next validate() run the checks again, including
		// checkLanguageString on the new salutation.
		valid = false;
		this.individualSalutation = salutation;
	}
	/**
	 * @return Whether there is an {@link #individualSalutation}
	 */
	@Transient
	public boolean hasIndividualSalutation() {
		// Only null counts as absent. A LanguageString with no text in it still makes this return
		// true.
		if ( this.individualSalutation != null) {
			return true;
		}
		return false;
	}

	/**
  	 * @return the {@link #individualInvitationCard}
  	 */
	public LanguageString getIndividualInvitationCard() {
		return this.individualInvitationCard;
	}
	/**
	 * Set the {@link #individualInvitationCard}
	 * @see #individualInvitationCard
	 */
	public void setIndividualInvitationCard(LanguageString invitationCard) {
		// Clearing the flag makes the next validate() check the new invitation card again.
		valid = false;
		this.individualInvitationCard = invitationCard;
	}
	/**
	 * @return Whether there is an {@link #individualInvitationCard}
	 */
	@Transient
	public boolean hasIndividualInvitationCard() {
		if ( this.individualInvitationCard != null) {
			return true;
		}
		return false;
	}



	/**
	 * @return the {@link #dateOfBirth}
	 */
	public I18NDate getDateOfBirth() {
		return dateOfBirth;
	}


	/**
	 * @return the {@link #placeOfBirth}
	 */
	public String getPlaceOfBirth() {
		return this.placeOfBirth;
	}


	/**
	 * @return the {@link #nationalityPK}
	 */
	public String getNationalityPK() {
		return this.nationalityPK;
	}


	/**
	 * @return the {@link #customerNo}
	 */
	public String getCustomerNo() {
		return this.customerNo;
	}


	/**
	 * @return the {@link #cmeNo}
	 */
	public String getCmeNo() {
		return cmeNo;
	}


	/**
	 * @return the {@link #passportID}
	 */
	public String getPassportID() {
		return passportID;
	}


	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		valid = false;
		this.userName = userName;
	}


	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		valid = false;
		this.password = password;
	}


	/**
	 * @param webID the webID to set
	 */
	public void setWebID(String webID) {
		valid = false;
		this.webID = webID;
	}


	/**
	 * @param portalPK the portalPK to set
	 */
	public void setPortalPK(Long portalPK) {
		valid = false;
		this.portalPK = portalPK;
	}


	/**
	 * @param gender the gender to set
	 */
	public void setGender(Gender gender) {
		valid = false;
		this.gender = gender;
	}


	/**
	 * @deprecated Use {@link #setGender(Gender)}
	 */
	@Deprecated
	public void setGender(String genderDbKey) {
		// Converts a database key into a Gender and then goes through setGender(Gender), so the
		// valid flag is cleared as well.
		Gender valueOfDbKey = Gender.valueOfDbKey(genderDbKey);
		setGender(valueOfDbKey);
	}


	/**
	 * @param degree the degree to set
	 */
	public void setDegree(String degree) {
		valid = false;
		this.degree = degree;
	}


	/**
	 * @param nobility the nobility to set
	 */
	public void setNobility(String nobility) {
		valid = false;
		this.nobility = nobility;
	}


	/**
	 * @param adminTitle the adminTitle to set
	 */
	public void setAdminTitle(String adminTitle) {
		valid = false;
		this.adminTitle = adminTitle;
	}


	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		valid = false;
		this.firstName = firstName;
	}


	/**
	 * @param middleName the middleName to set
	 */
	public void setMiddleName(String middleName) {
		valid = false;
		this.middleName = middleName;
	}


	/**
	 * @param nobilityPrefix the nobilityPrefix to set
	 */
	public void setNobilityPrefix(String nobilityPrefix) {
		valid = false;
		this.nobilityPrefix = nobilityPrefix;
	}


	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		valid = false;
		this.lastName = lastName;
	}


	/**
	 * @param mandate the mandate to set
	 */
	public void setMandate(String mandate) {
		valid = false;
		this.mandate = mandate;
	}


	/**
	 * @param function the function to set
	 */
	public void setFunction(String function) {
		valid = false;
		this.function = function;
	}


	/**
	 * @param dateOfBirth the dateOfBirth to set
	 */
	public void setDateOfBirth(I18NDate dateOfBirth) {
		valid = false;
		this.dateOfBirth = dateOfBirth;
	}


	/**
	 * @param placeOfBirth the placeOfBirth to set
	 */
	public void setPlaceOfBirth(String placeOfBirth) {
		valid = false;
		this.placeOfBirth = placeOfBirth;
	}


	/**
	 * @param nationalityPK the nationalityPK to set
	 */
	public void setNationalityPK(String nationalityPK) {
		valid = false;
		this.nationalityPK = nationalityPK;
	}


	/**
	 * @param customerNo the customerNo to set
	 */
	public void setCustomerNo(String customerNo) {
		valid = false;
		this.customerNo = customerNo;
	}


	public void setCmeNo(String cmeNo) {
		// Clearing the flag makes the next validate() run the EFN check on the new value again.
		valid = false;
		this.cmeNo = cmeNo;
	}


	/**
	 * @param passportID the passportID to set
	 */
	public void setPassportID(String passportID) {
		valid = false;
		this.passportID = passportID;
	}


	/**
	 * @return the privacyAccepted
	 */
	public Boolean getPrivacyAccepted() {
		return privacyAccepted;
	}

	/**
	 * @param privacyAccepted The privacyAccepted to set.
	 * Indicates if the contact has accepted the privacy statement.
	 */
	public void setPrivacyAccepted(Boolean privacyAccepted) {
		valid = false;
		this.privacyAccepted = privacyAccepted;
	}

	/**
	 * @return the promotion
	 */
	public DoubleOptInStatus getPromotion() {
		// Never returns null. A null field is replaced by INIT and written back without clearing
		// the valid flag.
		if (promotion == null) {
			promotion = DoubleOptInStatus.INIT;
		}
		return promotion;
	}

	/**
	 * @param promotion The promotion to set; null is replaced by {@link DoubleOptInStatus#INIT}.
	 */
	public void setPromotion(DoubleOptInStatus promotion) {
		valid = false;
		// Null is normalised to INIT here, so a value passed in through this setter or the
		// constructor never leaves promotion null.
		if (promotion == null) {
			promotion = DoubleOptInStatus.INIT;
		}
		this.promotion = promotion;
	}

	/**
	 * @return the programmeConditionsAccepted
	 */
	public Boolean getProgrammeConditionsAccepted() {
		return programmeConditionsAccepted;
	}

	/**
	 * @param programmeConditionsAccepted The programmeConditionsAccepted to set.
	 */
	public void setProgrammeConditionsAccepted(Boolean programmeConditionsAccepted) {
		valid = false;
		this.programmeConditionsAccepted = programmeConditionsAccepted;
	}

	/**
	 * @return the programmeCancelConditionsAccepted
	 */
	public Boolean getProgrammeCancelConditionsAccepted() {
		return programmeCancelConditionsAccepted;
	}

	/**
	 * @param programmeCancelConditionsAccepted The programmeCancelConditionsAccepted to set.
	 */
	public void setProgrammeCancelConditionsAccepted(Boolean programmeCancelConditionsAccepted) {
		valid = false;
		this.programmeCancelConditionsAccepted = programmeCancelConditionsAccepted;
	}

	/**
	 * @return the hotelConditionsAccepted
	 */
	public Boolean getHotelConditionsAccepted() {
		return hotelConditionsAccepted;
	}

	/**
	 * @param hotelConditionsAccepted The hotelConditionsAccepted to set.
	 */
	public void setHotelConditionsAccepted(Boolean hotelConditionsAccepted) {
		valid = false;
		this.hotelConditionsAccepted = hotelConditionsAccepted;
	}

	/**
	 * @return the hotelCancelConditionsAccepted
	 */
	public Boolean getHotelCancelConditionsAccepted() {
		return hotelCancelConditionsAccepted;
	}

	/**
	 * @param hotelCancelConditionsAccepted The hotelCancelConditionsAccepted to set.
	 */
	public void setHotelCancelConditionsAccepted(Boolean hotelCancelConditionsAccepted) {
		valid = false;
		this.hotelCancelConditionsAccepted = hotelCancelConditionsAccepted;
	}

	/**
	 * @return the facebookID
	 */
	public String getFacebookID() {
		return facebookID;
	}

	/**
	 * @param facebookID the facebookID to set
	 */
	public void setFacebookID(String facebookID) {
		valid = false;
		this.facebookID = facebookID;
	}

	/**
	 * @return the facebookToken
	 */
	public String getFacebookToken() {
		return facebookToken;
	}

	/**
	 * @param facebookToken the facebookToken to set
	 */
	public void setFacebookToken(String facebookToken) {
		valid = false;
		this.facebookToken = facebookToken;
	}

	/**
	 * @return the twitterID
	 */
	public String getTwitterID() {
		return twitterID;
	}

	/**
	 * @param twitterID the twitterID to set
	 */
	public void setTwitterID(String twitterID) {
		valid = false;
		this.twitterID = twitterID;
	}

	/**
	 * @return the twitterToken
	 */
	public String getTwitterToken() {
		return twitterToken;
	}

	/**
	 * @param twitterToken the twitterToken to set
	 */
	public void setTwitterToken(String twitterToken) {
		valid = false;
		this.twitterToken = twitterToken;
	}

	/**
	 * @return the linkedInID
	 */
	public String getLinkedInID() {
		return linkedInID;
	}

	/**
	 * @param linkedInID the linkedInID to set
	 */
	public void setLinkedInID(String linkedInID) {
		valid = false;
		this.linkedInID = linkedInID;
	}

	/**
	 * @return the linkedInToken
	 */
	public String getLinkedInToken() {
		return linkedInToken;
	}

	/**
	 * @param linkedInToken the linkedInToken to set
	 */
	public void setLinkedInToken(String linkedInToken) {
		valid = false;
		this.linkedInToken = linkedInToken;
	}

	@Override
	public String toString() {
		// Only the class name, id, first name and last name are written out. Password, tokens and
		// the other personal fields are left out of this text.
		return new StringBuilder(256)
			.append(getClass().getSimpleName()).append(" [id=").append(id).append(", ")
			.append("firstName=").append(firstName).append(", ")
			.append("lastName=").append(lastName)
			.append("]")
			.toString();
	}


	@Override
	@Transient
	public String getOrganisation() {
		// Read from the main address VO rather than stored on the person, so the value changes
		// whenever the main address changes. The same holds for getCity and getZip.
		String organisation = getMainAddressVO().getOrganisation();
		return organisation;
	}


	@Override
	@Transient
	public String getCity() {
		String city = getMainAddressVO().getCity();
		return city;
	}


	@Override
	@Transient
	public String getZip() {
		String zip = getMainAddressVO().getZip();
		return zip;
	}


	@Override
	public String getEmail1() {
		// Delegates to the communication data. The person itself stores no email.
		return getCommunication().getEmail1();
	}


	@Override
	public String getCountryId() {
		// Taken from getMainAddress(), whereas organisation, city and zip come from
		// getMainAddressVO().
		return getMainAddress().getCountryPK();
	}

}

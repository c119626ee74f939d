/*
 * Holds one event participant as a value object on top of the person data of PersonVO. It adds
 * event, type and state keys, group and companion links, payment preferences, one hundred numbered
 * custom field strings and a list of custom field value objects. Its constructors fill it from
 * explicit values, from a Profile or from a Participant, and getParticipant turns it back into a
 * Participant. The setters of the participant fields clear a valid flag. validate collects the
 * errors of PersonVO and of this class into one InvalidValuesException and sets the flag only when
 * there are none. Static helpers work out the role from the id, group manager and companion keys,
 * and build or parse barcodes made of a prefix and a Vigenere string.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.MembershipVO;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.ParticipantState;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.Vigenere;

import de.brirotra.common.Gender;
import de.brirotra.finance.vatidverification.VatIdVerificationStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ParticipantVO extends PersonVO implements IParticipant {

	private static final long serialVersionUID = 5L;

	/**
	 * Prefix that buildBarcode puts before the Vigenere string. isBarcode checks for it and
	 * getPKFromBarcode strips it, so all three must agree on it.
	 */
	public static final String BARCODE_PREFIX = "P";

	/**
	 * Possible participant states
	 */
	public static final Long
		STATE_PROSPECT         = ParticipantState.PROSPECT,
		STATE_ONLINE           = ParticipantState.ONLINE,
		STATE_REGISTRATION     = ParticipantState.REGISTRATION,
		STATE_CANCEL_PART      = ParticipantState.CANCEL_PART,
		STATE_CANCEL_ORG       = ParticipantState.CANCEL_ORG,
		STATE_DUPLICATE        = ParticipantState.DUPLICATE;

	public static final Long STATE_DEFAULT = STATE_REGISTRATION;

	/**
	 * Holds the same six state keys as the constants above, in the order they are declared.
	 */
	public static final Long[] STATE_VALUES = new Long[] {
		STATE_PROSPECT,
		STATE_ONLINE,
		STATE_REGISTRATION,
		STATE_CANCEL_PART,
		STATE_CANCEL_ORG,
		STATE_DUPLICATE
	};


	/**
	 * The {@link LanguageString} keys of the participant states' mnemonics.
	 * This is suitable for elements which only display the mnemonics.
	 */
	public static final String[] STATE_MNEMONICS_KEY = new String[] {
		"prospectMnc",
		"onlineMnc",
		"registrationMnc",
		"partCancelMnc",
		"orgaCancelMnc",
		"waitingListMnc",
		"duplicateMnc"
	};

	/**
	 * The {@link LanguageString} keys of the participant states' names.
	 * This is suitable for elements which display the name without mnemonic.
	 */
	public static final String[] STATE_NAMES_KEY = new String[] {
		"prospect",
		"online",
		"registration",
		"partCancel",
		"orgaCancel",
		"waitingList",
		"duplicate"
	};


	public static final String DEFAULT_ANONYM_NAME = "no name";

	// Number of custom fields.
	public static final int CUSTOM_FIELD_COUNT = 100;

	/** Name of CustomField for Exceptions */
	public static final String FIELD_CUSTOM_FIELD = "customField";

	/**	NULL is allowed for Custom Fields */
    public static final boolean NULL_ALLOWED_CUSTOM_FIELD = true;

	/** Maximum length of Custom Fields */
	public static final int MAX_LENGTH_CUSTOM_FIELD = 1000;


	//----------------------------------------------------------------------------------------------------------------
	//	The following constants are used to calculate the participant role.
	//----------------------------------------------------------------------------------------------------------------

	// A number which represents an invalid participant role
	public static final int PARTICIPANT_ROLE_NOT_EXISTENT = 1;

	// a single participant
	public static final int PARTICIPANT_ROLE_INDIVIDUAL = 2;

	// participant who is member of group but not manager
	public static final int PARTICIPANT_ROLE_GROUP_MEMBER = 3;

	// manager of group
	public static final int PARTICIPANT_ROLE_GROUP_MANAGER = 4;

	// companion of an individual
	public static final int PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL = 5;

	// companion of a member of a group
	public static final int PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER = 6;


	/**
	 * Caches a passed validate run for this class's own fields. It starts false, so every new
	 * object runs the checks at least once. The participant setters reset it, so isValid turns
	 * false again after a change.
	 */
	private boolean valid = false;

    protected Long eventPK;

    protected Integer number;

    protected Long participantTypePK;

    protected VatIdVerificationStatus vatIdVerificationStatus;

    protected boolean proofProvided = false;

    protected boolean vip = false;

    protected boolean wwwRegistration = false;

    protected Long participantStatePK;

    protected Date registerDate;

    protected Date programmeNoteTime;

    protected Date hotelNoteTime;

    protected Date certificatePrint;

    /**
     * Null means the participant accompanies nobody. Together with id and groupManagerPK it
     * decides the role in getRole and the root in getRootPK.
     */
    protected Long companionOfPK;

    /**
     * Null for individuals and their companions. It equals id for the group manager and holds the
     * manager's key for the members and companions in that group.
     */
    protected Long groupManagerPK;

    protected boolean anonym = false;

    protected Long secondPersonID;

    protected String buyerReference;

    protected MembershipVO membershipVO;

    protected HotelCostCoverage hotelCostCoverage;

    protected PreferredPaymentType preferredProgrammePaymentType;

    protected PreferredPaymentType preferredHotelPaymentType;

    /**
     * Index i holds custom field number i+1, and all entries start null. setCustomFields only
     * swaps in arrays of exactly CUSTOM_FIELD_COUNT entries, so the length stays 100.
     */
    protected String[] customFields = new String[CUSTOM_FIELD_COUNT];

    /**
     * Custom field values as objects, kept apart from the customFields strings and matched by
     * custom field PK. The list may stay null until getCustomFieldValues or setCustomFieldValue
     * creates it.
     */
    protected List<ParticipantCustomFieldValue> participantCustomFieldValues;



    /**
     * Leaves the participant fields at their defaults: valid and the flags false, customFields an
     * array of nulls, and the other references null.
     */
    public ParticipantVO() {
    }


    /**
     * Passes the person part to PersonVO, then sets the participant part through the setters, each
     * of which clears valid. There is no vatIdVerificationStatus parameter, so that field stays
     * null here. A customFields array of the wrong length or null is ignored and the empty default
     * array stays.
     */
    public ParticipantVO(
    	final Date newTime,						// PersonVO
    	final Date editTime,					// PersonVO
    	final String newUser,					// PersonVO
    	final String editUser,					// PersonVO
    	final Long id,							// PersonVO
    	final Long personLink,					// PersonVO
    	final String syncId,					// PersonVO
    	final String note,						// PersonVO
    	final String language,					// PersonVO
    	final String customerAccountNumber,		// PersonVO,
    	final String taxId,						// PersonVO,
    	final String vatId,						// PersonVO,
    	final boolean vatRegisteredCompany,		// PersonVO,
        final BankVO bankVO,					// PersonVO
        final CreditCardVO creditCardVO,		// PersonVO
        final CreditCardAliasVO creditCardAliasVO,		// PersonVO
        final CommunicationVO communicationVO,	// PersonVO
        final int mainAddressNumber,			// PersonVO
        final int invoiceAddressNumber,			// PersonVO
        final ArrayList<AddressVO> addressVOs,
        final String userName,					// PersonVO
        final String password,					// PersonVO
        final String webID,						// PersonVO
        final Long portalPK,					// PersonVO
    	final Gender gender,					// PersonVO
    	final String degree,					// PersonVO
    	final String nobility,					// PersonVO
    	final String adminTitle,				// PersonVO
    	final String firstName,					// PersonVO
    	final String middleName,				// PersonVO
    	final String nobilityPrefix,			// PersonVO
    	final String lastName,					// PersonVO
    	final String mandate,					// PersonVO
    	final String function,					// PersonVO
    	final LanguageString individualSalutation,		// PersonVO
    	final LanguageString individualInvitationCard,	// PersonVO
        final I18NDate dateOfBirth,				// PersonVO
        final String placeOfBirth,				// PersonVO
    	final String nationalityPK,				// PersonVO
    	final String customerNo,				// PersonVO
    	final String cmeNo,						// PersonVO
    	final String passportID,				// PersonVO
    	final Boolean privacyAccepted,			// PersonVO
    	final DoubleOptInStatus promotion,		// PersonVO
    	final Boolean programmeConditionsAccepted,
    	final Boolean programmeCancelConditionsAccepted,
    	final Boolean hotelConditionsAccepted,
    	final Boolean hotelCancelConditionsAccepted,
        final String facebookID,				// PersonVO,
        final String facebookToken,				// PersonVO,
        final String twitterID,					// PersonVO,
        final String twitterToken,				// PersonVO,
        final String linkedInID,				// PersonVO,
        final String linkedInToken,				// PersonVO,
    	final Long eventPK,
        final Integer number,
        final Long participantTypePK,
        final boolean proofProvided,
        final boolean vip,
        final boolean wwwRegistration,
        final Long participantStatePK,
        final Date registerDate,
        final Date programmeNoteTime,
        final Date hotelNoteTime,
        final Date certificatePrint,
        final Long companionOfPK,
        final Long groupManagerPK,
        final boolean anonym,
        final Long secondPersonPK,
        final String buyerReference,
        final MembershipVO membershipVO,
        final HotelCostCoverage hotelCostCoverage,
        final PreferredPaymentType preferredProgrammePaymentType,
        final PreferredPaymentType preferredHotelPaymentType,
        final String[] customFields) {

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

        this.setEventPK(eventPK);
        this.setNumber(number);
        this.setParticipantTypePK(participantTypePK);
        this.setProofProvided(proofProvided);
        this.setVIP(vip);
        this.setWwwRegistration(wwwRegistration);
        this.setParticipantStatePK(participantStatePK);
        this.setRegisterDate(registerDate);
        this.setProgrammeNoteTime(programmeNoteTime);
        this.setHotelNoteTime(hotelNoteTime);
        this.setCertificatePrint(certificatePrint);
        this.setCompanionOfPK(companionOfPK);
        this.setGroupManagerPK(groupManagerPK);
        this.setAnonym(anonym);
        this.setSecondPersonID(secondPersonPK);
        this.setBuyerReference(buyerReference);
        this.setMembership(membershipVO);
        this.setHotelCostCoverage(hotelCostCoverage);
        this.setPreferredProgrammePaymentType(preferredProgrammePaymentType);
        this.setPreferredHotelPaymentType(preferredHotelPaymentType);
        this.setCustomFields(customFields);
    }


    /**
     * Differs from the constructor above in three ways: it also takes the delete time and user, it
     * takes the four addresses one by one instead of as a list, and it takes the VAT id
     * verification status.
     */
    public ParticipantVO(
    	// (Person-)VO Time fields
    	final Date newTime,
    	final Date editTime,
    	final Date deleteTime,
    	// (Person-)VO User fields
    	final String newUser,
    	final String editUser,
    	final String deleteUser,
    	// (Person+Participant-)VO non Time, non User fields
    	final Long   id,
    	final Long   personLink,
    	final String syncId,						// PersonVO,
    	final String note,
    	final String language,
    	final String customerAccountNumber,			// PersonVO,
    	final String taxId,							// PersonVO,
    	final String vatId,							// PersonVO,
    	final boolean vatRegisteredCompany,			// PersonVO,
    	final BankVO bankVO,
    	final CreditCardVO creditCardVO,
    	final CreditCardAliasVO creditCardAliasVO,
    	final CommunicationVO communicationVO,
    	final int mainAddressNumber,
    	final int invoiceAddressNumber,
    	final AddressVO address1VO,
    	final AddressVO address2VO,
    	final AddressVO address3VO,
    	final AddressVO address4VO,
    	final String userName,
    	final String password,						// PersonVO
    	final String webID,							// PersonVO
    	final Long portalPK,						// PersonVO
    	final Gender gender,
    	final String degree,
    	final String nobility,
    	final String adminTitle,					// PersonVO
    	final String firstName,
    	final String middleName,
    	final String nobilityPrefix,
    	final String lastName,
    	final String mandate,
    	final String function,
    	final LanguageString individualSalutation,
    	final LanguageString invitationCard,
    	final I18NDate dateOfBirth,
    	final String placeOfBirth,
    	final String nationalityPK,
    	final String customerNo,					// PersonVO
    	final String cmeNo,							// PersonVO
    	final String passportID,					// PersonVO
    	final Boolean privacyAccepted,				// PersonVO
    	final DoubleOptInStatus promotion,			// PersonVO
    	final Boolean programmeConditionsAccepted,
    	final Boolean programmeCancelConditionsAccepted,
    	final Boolean hotelConditionsAccepted,
    	final Boolean hotelCancelConditionsAccepted,
    	final String facebookID,					// PersonVO,
    	final String facebookToken,					// PersonVO,
    	final String twitterID,						// PersonVO,
    	final String twitterToken,					// PersonVO,
    	final String linkedInID,					// PersonVO,
    	final String linkedInToken,					// PersonVO,
    	final Long eventPK,
    	final Integer number,
    	final Long participantTypePK,
    	final VatIdVerificationStatus vatIdVerificationStatus,
    	final boolean proofProvided,
    	final boolean vip,
    	final boolean wwwRegistration,
    	final Long participantStatePK,
    	final Date registerDate,
    	final Date programmeNoteTime,
    	final Date hotelNoteTime,
    	final Date certificatePrint,
    	final Long companionOfPK,
    	final Long groupManagerPK,
    	final boolean anonym,
    	final Long secondPersonPK,
        final String buyerReference,
        final MembershipVO membershipVO,
        final HotelCostCoverage hotelCostCoverage,
        final PreferredPaymentType preferredProgrammePaymentType,
        final PreferredPaymentType preferredHotelPaymentType,
    	final String[] customFields) {

    	super(	// (Person-)VO Time fields
	    		newTime,
	    		editTime,
	    		deleteTime,
	    		// (Person-)VO User fields
	    		newUser,
	    		editUser,
	    		deleteUser,
	    		// ParticipantVO non Time, non User fields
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
	    		new ArrayList<AddressVO>(4),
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
	    		invitationCard,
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
    	// Empties the address list, then adds the four given addresses in order, null ones
    	// included. After construction the list has exactly four slots, and an address keeps its
    	// position even when an earlier one is missing.
    	this.addressVOs.clear();
		this.addressVOs.add(address1VO);
		this.addressVOs.add(address2VO);
		this.addressVOs.add(address3VO);
		this.addressVOs.add(address4VO);

		this.setEventPK(eventPK);
		this.setNumber(number);
		this.setParticipantTypePK(participantTypePK);
		this.setVatIdVerificationStatus(vatIdVerificationStatus);
		this.setProofProvided(proofProvided);
		this.setVIP(vip);
		this.setWwwRegistration(wwwRegistration);
		this.setParticipantStatePK(participantStatePK);
		this.setRegisterDate(registerDate);
		this.setProgrammeNoteTime(programmeNoteTime);
		this.setHotelNoteTime(hotelNoteTime);
		this.setCertificatePrint(certificatePrint);
		this.setCompanionOfPK(companionOfPK);
		this.setGroupManagerPK(groupManagerPK);
		this.setAnonym(anonym);
		this.setSecondPersonID(secondPersonPK);
		this.setBuyerReference(buyerReference);
        this.setMembership(membershipVO);
        this.setHotelCostCoverage(hotelCostCoverage);
        this.setPreferredProgrammePaymentType(preferredProgrammePaymentType);
        this.setPreferredHotelPaymentType(preferredHotelPaymentType);
		this.setCustomFields(customFields);
    }


    /**
     * Copies a Profile into a participant with a null id. The bank, credit card, credit card alias
     * and communication objects are rebuilt from the profile's parts field by field. The
     * salutation and invitation card are cloned when present and null otherwise. No participant
     * field is set, so the event, type and state keys stay null and the flags false.
     */
    public ParticipantVO(Profile profile) {
    	/*
    	 * Create ParticipantVO with new PK (null) and according property values of a Profile.
    	 */
    	super(
    		profile.getNewTime(),
    		profile.getEditTime(),
    		profile.getNewUser(),
    		profile.getEditUser(),
    		null,	// id
    		profile.getPersonLink() != null ? profile.getPersonLink() : null,
    		profile.getSyncId(),
    		profile.getNote(),
    		profile.getLanguageCode(),
    		profile.getCustomerAccountNumber(),
    		profile.getTaxId(),
    		profile.getVatId(),
    		profile.isVatRegisteredCompany(),
    		new BankVO(
    			profile.getBank().getBankOwner(),
    			profile.getBank().getBankName(),
    			profile.getBank().getBankIdentifierCode(),
    			profile.getBank().getBankAccountNumber(),
    			profile.getBank().getIban(),
    			profile.getBank().getBic()
    		),
    		new CreditCardVO(
    			profile.getCreditCard().getNumber(),
    			profile.getCreditCard().getCheckSum(),
    			profile.getCreditCard().getOwner(),
    			profile.getCreditCard().getExpiration(),
    			profile.getCreditCard().getCreditCardType()
    		),
    		new CreditCardAliasVO(
    			profile.getCreditCardAlias().getMaskedNumber(),
    			profile.getCreditCardAlias().getAlias(),
    			profile.getCreditCardAlias().getExpiration(),
    			profile.getCreditCardAlias().getCreditCardType(),
    			profile.getCreditCardAlias().getECI()
    		),
    		new CommunicationVO(
    			profile.getCommunication().getPhone1(),
    			profile.getCommunication().getPhone2(),
    			profile.getCommunication().getPhone3(),
    			profile.getCommunication().getMobile1(),
    			profile.getCommunication().getMobile2(),
    			profile.getCommunication().getMobile3(),
    			profile.getCommunication().getFax1(),
    			profile.getCommunication().getFax2(),
    			profile.getCommunication().getFax3(),
    			profile.getCommunication().getEmail1(),
    			profile.getCommunication().getEmail2(),
    			profile.getCommunication().getEmail3(),
    			profile.getCommunication().getWww()
    		),
    		profile.getMainAddressNumber(),
    		profile.getInvoiceAddressNumber(),
    		new ArrayList<AddressVO>(4),
    		profile.getUserName(),
    		profile.getPassword(),
    		profile.getWebId(),
    		profile.getPortalPK(),
    		profile.getGender(),
    		profile.getDegree(),
    		profile.getNobility(),
    		profile.getAdminTitle(),
    		profile.getFirstName(),
    		profile.getMiddleName(),
    		profile.getNobilityPrefix(),
    		profile.getLastName(),
    		profile.getMandate(),
    		profile.getFunction(),
    		profile.hasIndividualSalutation() ? profile.getIndividualSalutation().clone() : null,
    		profile.hasIndividualInvitationCard() ? profile.getIndividualInvitationCard().clone() : null,
    		profile.getDateOfBirth(),
    		profile.getPlaceOfBirth(),
    		profile.getNationalityPK(),
    		profile.getCustomerNo(),
    		profile.getCmeNo(),
    		profile.getPassportID(),
    		profile.getPrivacyAccepted(),
    		profile.getPromotion(),
    		profile.getProgrammeConditionsAccepted(),
    		profile.getProgrammeCancelConditionsAccepted(),
    		profile.getHotelConditionsAccepted(),
    		profile.getHotelCancelConditionsAccepted(),
    		profile.getFacebookID(),
    		profile.getFacebookToken(),
    		profile.getTwitterID(),
    		profile.getTwitterToken(),
    		profile.getLinkedInID(),
    		profile.getLinkedInToken()
    	);

    	// Appends one entry for each profile address in list order. A null address becomes a null
    	// slot, so the positions match those in the profile.
    	for (Address address : profile.getAddressList()) {
    		AddressVO addressVO = null;
    		if (address != null) {
    			addressVO = new AddressVO(address);
    		}
    		addressVOs.add(addressVO);
		}
	}


    /**
     * Delegates to the first constructor, wrapping the bank, credit card, alias, communication and
     * membership in new value objects. Afterwards it copies what that constructor takes no
     * parameter for: the VAT id verification status, the read time, the custom field value list
     * and the addresses.
     */
    public ParticipantVO(Participant participant) {
    	this(
        	// ParticipantVO Time Fields
    		participant.getNewTime(),
    		participant.getEditTime(),
    		participant.getNewUser(),
    		participant.getEditUser(),
    		participant.getID(),
    		participant.getPersonLink(),
    		participant.getSyncId(),
    		participant.getNote(),
    		participant.getLanguageCode(),
    		participant.getCustomerAccountNumber(),
    		participant.getTaxId(),
    		participant.getVatId(),
    		participant.isVatRegisteredCompany(),
    		new BankVO(participant.getBank()),
    		new CreditCardVO(participant.getCreditCard()),
    		new CreditCardAliasVO(participant.getCreditCardAlias()),
    		new CommunicationVO(participant.getCommunication()),
    		participant.getMainAddressNumber(),
    		participant.getInvoiceAddressNumber(),
    		new ArrayList<AddressVO>(4),
    		participant.getUserName(),
    		participant.getPassword(),
    		participant.getWebId(),
    		participant.getPortalPK(),
    		participant.getGender(),
    		participant.getDegree(),
    		participant.getNobility(),
    		participant.getAdminTitle(),
    		participant.getFirstName(),
    		participant.getMiddleName(),
    		participant.getNobilityPrefix(),
    		participant.getLastName(),
    		participant.getMandate(),
    		participant.getFunction(),
    		participant.hasIndividualSalutation() ? participant.getIndividualSalutation().clone() : null,
    		participant.hasIndividualInvitationCard() ? participant.getInvitationCard().clone() : null,
    		participant.getDateOfBirth(),
    		participant.getPlaceOfBirth(),
    		participant.getNationalityPK(),
    		participant.getCustomerNo(),
    		participant.getCmeNo(),
    		participant.getPassportID(),
    		participant.getPrivacyAccepted(),
    		participant.getPromotion(),
    		participant.getProgrammeConditionsAccepted(),
    		participant.getProgrammeCancelConditionsAccepted(),
    		participant.getHotelConditionsAccepted(),
    		participant.getHotelCancelConditionsAccepted(),
    		participant.getFacebookID(),
    		participant.getFacebookToken(),
    		participant.getTwitterID(),
    		participant.getTwitterToken(),
    		participant.getLinkedInID(),
    		participant.getLinkedInToken(),
    		// ParticipantVO
    		participant.getEventId(),
    		participant.getNumber(),
    		participant.getParticipantTypeId(),
    		participant.isProofProvided(),
    		participant.isVIP(),
    		participant.isWwwRegistration(),
    		participant.getParticipantStatePK(),
    		participant.getRegisterDate(),
    		participant.getProgrammeNoteTime(),
    		participant.getHotelNoteTime(),
    		participant.getCertificatePrint(),
    		participant.getCompanionOfId(),
    		participant.getGroupManagerId(),
    		participant.isAnonym(),
    		participant.getSecondPersonID(),
    		participant.getBuyerReference(),
    		new MembershipVO(participant.getMembership()),
    		participant.getHotelCostCoverage(),
    		participant.getPreferredProgrammePaymentType(),
    		participant.getPreferredHotelPaymentType(),
    		participant.getCustomFields()
    	);

    	// Copy vatIdVerificationStatus
    	vatIdVerificationStatus = participant.getVatIdVerificationStatus();
    	// readTime is left out of both isEqualTo comparisons, so copying it has no effect on
    	// equality.
    	readTime = participant.getReadTime();

    	// Takes the list that the participant's getCustomFieldValues returns as it is. No list of
    	// its own is built here.
    	participantCustomFieldValues = participant.getCustomFieldValues();

    	// The addresses are appended after the constructor call. Each non-null Address is
    	// converted, and a null entry stays a null slot so that later addresses keep their
    	// positions.
    	for (Address address : participant.getAddressList()) {
    		AddressVO addressVO = null;
    		if (address != null) {
    			addressVO = new AddressVO(address);
    		}
    		addressVOs.add(addressVO);
		}
    }


	/**
	 * Check for equality of this {@code ParticipantVO} and {@code other} <br>
	 * which is true if both objects have equal properties.
	 *
	 * @param other		{@code ParticipantVO} to compare with, must not be {@code null}
	 * @return			{@code true} if this ParticipantVO and {@code other} have equal properties; otherwise {@code false}
	 */
	public boolean isEqualTo(ParticipantVO other) {
		// Fails with a NullPointerException on a null other, before any getter has changed either
		// object.
		Objects.requireNonNull(other);

        // Call the getters of the contained value objects of both participants,
    	// so that they are initialized before comparing.
		this.getBankVO();
		this.getCreditCardVO();
		this.getCreditCardAliasVO();
		this.getCommunicationVO();
		// getMembership and getHotelCostCoverage replace a null field with a new default object.
		// After these calls neither side is null there, so a missing value compares like a default
		// one.
		this.getMembership();
		this.getHotelCostCoverage();

		other.getBankVO();
		other.getCreditCardVO();
		other.getCreditCardAliasVO();
		other.getCommunicationVO();
		other.getMembership();
		other.getHotelCostCoverage();


		// Compares all properties except readTime and the custom field value list. The list is
		// compared separately in the next step, with readTime left out per value.
		boolean participantMainIsEqual = EqualsHelper.isEqual(this, other, new String[]{"readTime", "participantCustomFieldValues"});
		// Hands over other's list through getCustomFieldValues, which returns an empty list in
		// place of null. The overload's requireNonNull therefore never fails on this path, and two
		// participants without values compare as two equal empty lists.
		boolean customFieldValuesAreEqual = this.isEqualTo(other.getCustomFieldValues());

		if (participantMainIsEqual && customFieldValuesAreEqual) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Check for equality of this {@code getCustomFieldValues()} and {@code otherCustomFieldValues} <br>
	 * which is true if both objects have equal properties.
	 *
	 * @param otherCustomFieldValues	{@code List<ParticipantCustomFieldValue>} to compare with, must not be {@code null}
	 * @return			{@code true} if the custom field values of this ParticipantVO and {@code otherCustomFieldValues} are equal; otherwise {@code false}
	 */
	public boolean isEqualTo(List<ParticipantCustomFieldValue> otherCustomFieldValues) {
		Objects.requireNonNull(otherCustomFieldValues);

		// This side also goes through getCustomFieldValues, so a null own list is replaced, and
		// kept, as an empty list before the comparison.
		boolean equal = EqualsHelper.isEqual(this.getCustomFieldValues(), otherCustomFieldValues, new String[]{"readTime"});

		return equal;
	}


    @Override
	public boolean isValid(){
    	// Both parts must pass: PersonVO's own check and this class's valid flag, which the
    	// participant setters clear.
    	if(super.isValid() && valid){
    		return true;
    	}
    	else{
    		return false;
    	}
    }

    @Override
	public void validate() throws InvalidValuesException {
    	// Does nothing when the object is already valid, so a repeat call after a successful run
    	// is cheap. Otherwise it checks again only the part that is not valid.
    	if(!this.isValid()){
    		InvalidValuesException ive = new InvalidValuesException();

    		// Runs the PersonVO checks only when that part is invalid and adds their errors to the
    		// same exception. The caller then receives person and participant errors in a single
    		// throw.
    		if(!super.isValid()){
    			try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
    		}

    		if(!valid){
                // trim all custom fields
        		for (int i = 0; i < customFields.length; i++) {
        			// Trims every custom field in place before the checks. The stored values
        			// change even when validation then fails.
        			customFields[i] = trim(customFields[i]);
        		}

        		// Each check receives ive to record into, and the method throws only after the
        		// last check. One run therefore reports every bad field, not just the first.
        		InvalidValue.checkNull(ive, eventPK, Participant.EVENT);
        		InvalidValue.checkInteger(ive, number, Participant.NUMBER);
        		InvalidValue.checkNull(ive, participantTypePK, Participant.PARTICIPANT_TYPE);
        		InvalidValue.checkNull(ive, participantStatePK, Participant.PARTICIPANT_STATE);
        		InvalidValue.checkNull(ive, registerDate, Participant.REGISTER_DATE);
                InvalidValue.checkNull(ive, programmeNoteTime, Participant.PROGRAMME_NOTE_TIME);
                InvalidValue.checkNull(ive, hotelNoteTime, Participant.HOTEL_NOTE_TIME);
                InvalidValue.checkNull(ive, certificatePrint, Participant.CERTIFICATE_PRINT);
        		InvalidValue.checkNull(ive, companionOfPK, Participant.COMPANION_OF);
        		InvalidValue.checkNull(ive, groupManagerPK, Participant.GROUP_MANAGER);
        		InvalidValue.checkNull(ive, secondPersonID, Participant.PERSON_2);
        		InvalidValue.checkString(ive, buyerReference, Participant.BUYER_REFERENCE);

        		try{
        			// getMembership creates a default MembershipVO when none is set, so a null
        			// membership is checked as a default one. Its errors are added to ive instead
        			// of ending the method.
        			this.getMembership().validate();
        		}
        		catch(InvalidValuesException e){
        			ive.add(e);
        		}

        		try{
        			// Same pattern for hotel cost coverage: a missing value is created as a
        			// default, and its errors are added rather than thrown.
        			this.getHotelCostCoverage().validate();
        		}
        		catch(InvalidValuesException e){
        			ive.add(e);
        		}

                InvalidValue.checkNull(ive, preferredProgrammePaymentType, Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE);
                InvalidValue.checkNull(ive, preferredHotelPaymentType, Participant.PREFERRED_HOTEL_PAYMENT_TYPE);

        		// Field names count from 1: index 0 is reported as customField1 and index 99 as
        		// customField100. Null is allowed, and the maximum length passed is
        		// MAX_LENGTH_CUSTOM_FIELD.
        		for (int i = 0; i < CUSTOM_FIELD_COUNT; i++) {
        			InvalidValue.checkString(ive, customFields[i], FIELD_CUSTOM_FIELD + (i+1), NULL_ALLOWED_CUSTOM_FIELD, MAX_LENGTH_CUSTOM_FIELD);
        		}
    		}

    		// Only an error-free run sets valid. After a failed run the object stays invalid, and
    		// the next validate repeats every check.
    		if(ive.count() != 0){
    			System.err.println("ParticipantVO throws InvalidValuesException (Long = " + this.id + ")");
    			throw ive;
    		}
    		else {
    			valid = true;
    		}
    	}
    }


	@Override
	public ParticipantVO clone(){
		// Replaces the membership, hotel cost coverage and custom field array with copies of their
		// own. Every other field, including participantCustomFieldValues, keeps whatever
		// super.clone() produced.
		ParticipantVO clone = (ParticipantVO)super.clone();
		clone.membershipVO = membershipVO != null ? membershipVO.clone() : null;
		clone.hotelCostCoverage = hotelCostCoverage != null ? hotelCostCoverage.clone() : null;
		// Cloning the array copies its 100 references. Strings are immutable, so writing a slot in
		// one array does not show in the other.
		clone.customFields = customFields != null ? customFields.clone() : null;
		return clone;
	}

	/**
	 * Returns the latest creation time over this participant and its custom field values. A value
	 * only wins when strictly later, so on a tie this object's newTime is kept. Example: newTime
	 * 10:00 with values created at 09:00 and 11:00 gives 11:00.
	 */
	public Date getMaxNewTime() {
		Date maxNewTime = newTime;
		for (ParticipantCustomFieldValue customFieldValue : participantCustomFieldValues) {
			if (customFieldValue.getNewTime().after(maxNewTime)) {
				maxNewTime = customFieldValue.getNewTime();
			}
		}
		return maxNewTime;
	}

	/**
	 * Same scan as getMaxNewTime, but over edit times: the latest of this object's editTime and
	 * every value's edit time.
	 */
	public Date getMaxEditTime() {
		Date maxEditTime = editTime;
		for (ParticipantCustomFieldValue customFieldValue : participantCustomFieldValues) {
			if (customFieldValue.getEditTime().after(maxEditTime)) {
				maxEditTime = customFieldValue.getEditTime();
			}
		}
		return maxEditTime;
	}

    // ----------------------------------------------------------------------------------------------------------------
	// 3. get
	// ----------------------------------------------------------------------------------------------------------------

    /**
     * Get the participant's role among other participants of its group.
     *
     * @return The role as defined by the constants of this class.
     */
	@Override
    public int getRole() {
		// Passes this object's own id, manager key and companion key; the static overload holds
		// the decision.
		return getRole(id, groupManagerPK, companionOfPK);
    }


    /**
     * Get the role of a participant.
     *
     * @return One of the constants of this class which defines the role.
     */
    public static int getRole(Object participantPK, Object groupManagerPK, Object companionOfPK) {
    	// Stays NOT_EXISTENT only when participantPK is null. A null groupManagerPK gives
    	// individual, or companion of an individual when companionOfPK is set. A groupManagerPK
    	// equal to participantPK gives group manager, whatever companionOfPK holds. Any other
    	// groupManagerPK gives group member, or companion of a group member when companionOfPK is
    	// set. Example: 8, 7, null give GROUP_MEMBER; 9, 7, 8 give COMPANION_OF_GROUP_MEMBER.
    	int role = PARTICIPANT_ROLE_NOT_EXISTENT;

    	if(participantPK != null) {
			if(groupManagerPK == null) {
				if(companionOfPK == null) {
					// participant is a normal individual participant
					role = PARTICIPANT_ROLE_INDIVIDUAL;
				}
				else {
					// participant is a companion of an individual participant
					role = PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL;
				}
			}
			else {
				// The keys are compared with equals on Objects, so their types must match: a Long
				// manager key never equals an Integer participant key of the same number.
				if(groupManagerPK != null && groupManagerPK.equals(participantPK)) {
					// participant is a group manager
					role = PARTICIPANT_ROLE_GROUP_MANAGER;
				}
				else {
					if(companionOfPK == null) {
						// participant is a group member
						role = PARTICIPANT_ROLE_GROUP_MEMBER;
					}
					else {
						// participant is a companion of a group member
						role = PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER;
					}
				}
			}
    	}

    	return role;
    }


	/**
	 * @return true if the participant is a companion
	 */
	@Override
	public boolean isCompanion() {
		// The role is worked out from the current keys on each call rather than stored, so it
		// follows any change to id, groupManagerPK or companionOfPK.
		return isCompanion(getRole());
	}


	/**
	 * Whether participantRole is companion
	 *
	 * @return true if the participantRole is a PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL or PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER
	 */
	public static boolean isCompanion(int participantRole) {
		if(
			   participantRole == PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL
			|| participantRole == PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER
		) {
			return true;
		}

		return false;
	}


	/**
	 * @return true if the participant is in a group
	 */
	@Override
	public boolean isInGroup() {
		// A group manager and a companion of a group member both count as in a group; a companion
		// of an individual does not.
		return isInGroup(getRole());
	}


	/**
	 * Whether participantRole is in a group
	 *
	 * @return true if participantRole is PARTICIPANT_ROLE_GROUP_MEMBER or PARTICIPANT_ROLE_GROUP_MANAGER or PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER
	 */
	public static boolean isInGroup(int participantRole) {
		if(
			   participantRole == PARTICIPANT_ROLE_GROUP_MEMBER
			|| participantRole == PARTICIPANT_ROLE_GROUP_MANAGER
			|| participantRole == PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER
		) {
			return true;
		}

		return false;
	}


	/**
	 * @return true if the participant is a single group member, that means in a group and no companion
	 */
	public boolean isSingleGroupMember() {
		// Only PARTICIPANT_ROLE_GROUP_MEMBER qualifies, so managers and companions of group
		// members return false.
		if(getRole() == PARTICIPANT_ROLE_GROUP_MEMBER) {
			return true;
		}

		return false;
	}


	/**
	 * @return true if the participantRole is a group manager
	 */
	public static boolean isGroupManager(int participantRole) {
		if(participantRole == PARTICIPANT_ROLE_GROUP_MANAGER) {
			return true;
		}

		return false;
	}


	/**
	 * @return true if the participant is a group manager
	 */
	@Override
	public boolean isGroupManager() {
		return isGroupManager(getRole());
	}


	@Override
	public Integer getNumber() {
		return number;
	}


	public VatIdVerificationStatus getVatIdVerificationStatus() {
		return vatIdVerificationStatus;
	}


	/**
	 * Returns a barcode string for this participant.
	 *
	 * Concatenation of prefix 'P' and vigenere.
	 */
	public String getBarcode() {
		// Returns null while the id is null, as for a participant built from a Profile that has
		// not been stored.
		return buildBarcode(id);
	}


	/**
	 * Builds a barcode string for the given participant id.
	 *
	 * Concatenation of prefix 'P' and vigenere.
	 */
	public static String buildBarcode(Long participantId) {
		if (participantId == null) {
			return null;
		}

	 	// The id is encoded with Vigenere.toVigenereString; getPKFromBarcode reverses this with
	 	// Vigenere.toLong.
	 	String vigenere = Vigenere.toVigenereString(participantId);
		// The builder is sized to exactly the prefix plus the encoded length, so it never has to
		// grow.
		int length = BARCODE_PREFIX.length();
		length += vigenere.length();
		StringBuilder barcode = new StringBuilder(length);
		barcode.append(BARCODE_PREFIX);
		barcode.append(vigenere);
		return barcode.toString();
	}


	/**
	 * @return the barcode that is used in the Code128BWill font.
	 */
	public String getBarcodeCode128BWill() {
		// Converts only a non-null barcode, so a participant without an id gets null instead of a
		// font-encoded string.
		String barcode = getBarcode();
		if (barcode != null) {
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}
		return barcode;
	}


	/**
	 * Returns a barcode string for this participant.
	 *
	 * Concatenation of prefix 'P' and vigenere, first name, last name.
	 */
	public String getBarcodeWithName() {
		return buildBarcode(id, firstName, lastName);
	}


	/**
	 * Builds a barcode string for the given participant id.
	 *
	 * Concatenates the vigenere (with prefix 'P'), the first name and the last name,
	 * each followed by a semicolon.
	 */
	public static String buildBarcode(Long participantId, String firstName, String lastName) {
		if (participantId == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(participantId);
		// Null names become empty strings, so all three semicolon-terminated parts are always
		// present. With a null last name, for example, the result ends in two semicolons in a row.
		if (firstName == null) {
			firstName = "";
		}
		if (lastName == null) {
			lastName = "";
		}

		// 128 is only the starting capacity; longer names make the StringBuilder grow as needed.
		StringBuilder barcode = new StringBuilder(128);
		barcode.append(BARCODE_PREFIX);
		barcode.append(vigenere);
		barcode.append(";");
		barcode.append(firstName);
		barcode.append(";");
		barcode.append(lastName);
		barcode.append(";");

		return barcode.toString();
	}


	/**
	 * Whether this is a barcode for a participant.
	 */
	public static boolean isBarcode(String barcode) {
		// Needs at least one character after the prefix, so "P" alone, an empty string and null
		// are rejected. Only the prefix is checked, not the characters after it.
		if (
			barcode != null
			&&
			barcode.length() > BARCODE_PREFIX.length()
			&&
			barcode.startsWith(BARCODE_PREFIX)
		) {
			return true;
		}

		return false;
	}


	/**
	 * Gets the participant PK which is represented by this barcode
	 */
	public static Long getPKFromBarcode(String barcode) {
		Long pk = null;

		if (isBarcode(barcode)) {
			// Everything after the one-character prefix goes to Vigenere.toLong. A string failing
			// isBarcode gives null without any decoding.
			String vigenereString = barcode.substring(BARCODE_PREFIX.length());
			Long pkValue = Vigenere.toLong(vigenereString);
			pk = pkValue;
		}

		return pk;
	}


	public boolean isVIP() {
		return vip;
	}


	public boolean isWwwRegistration() {
		return wwwRegistration;
	}


	public Long getParticipantStatePK() {
    	return participantStatePK;
    }


	/**
	 * Compares with equals against the two cancel constants, so a null state is not cancelled, and
	 * neither is any other state, DUPLICATE included.
	 */
	public boolean isCancelled() {
		// returns true if participant is "cancelled by org" or "cancelled by part"
		boolean cancelled = ParticipantState.CANCEL_ORG.equals(this.getParticipantStatePK()) ||
							ParticipantState.CANCEL_PART.equals(this.getParticipantStatePK());
		return cancelled;
	}


	public Date getRegisterDate() {
    	return registerDate;
    }


    public Date getProgrammeNoteTime() {
		return programmeNoteTime;
	}


    public Date getHotelNoteTime() {
		return hotelNoteTime;
	}


	public Date getCertificatePrint() {
        return certificatePrint;
    }


    @Override
	public Long getCompanionOfId() {
		return companionOfPK;
	}


	@Override
	public Long getGroupManagerId() {
		return groupManagerPK;
	}


	/**
	 * Returns the same field as getGroupManagerId.
	 */
	public Long getGroupManagerPK() {
		return groupManagerPK;
	}


	@Override
    public Long getEventId() {
    	return eventPK;
    }


	@Override
    public Long getParticipantTypeId() {
		return participantTypePK;
	}


	/**
	 * Use {@link #getParticipantTypeId()} instead.
	 */
	@Deprecated
    public Long getParticipantTypePK() {
		return participantTypePK;
	}


	public boolean isProofProvided() {
		return proofProvided;
	}


	@Override
	public Long getParticipantStateId() {
		return participantStatePK;
	}

	/**
	 * Returns the PK of the root {@link ParticipantVO} in the group.
	 * The root is a {@link ParticipantVO} that is not a Companion and not a group member.
	 * It is either a <b>single participant</b> or a <b>group manager</b>.
	 */
	@Override
	public Long getRootPK() {
		// Checks groupManagerPK before companionOfPK, so a companion of a group member has the
		// manager as root, not the member it accompanies. Example: manager 7 and companion-of 8
		// give 7; manager null and companion-of 8 give 8; both null give the own id, which may
		// itself be null.
		Long rootPK = null;

		if (groupManagerPK != null) {
			// If participant is group member or companion then the root is his group manager
			rootPK = groupManagerPK;
		}
		else if (companionOfPK != null) {
			// If participant is companion then the root is the participant, he is companion of
			rootPK = companionOfPK;
		}
		else {
			// The participant is either a single participant or a group manager
			rootPK = id;
		}

		return rootPK;
	}


	public boolean isAnonym() {
		return anonym;
	}


	@Override
	public Long getSecondPersonID() {
		return secondPersonID;
	}


	public String getBuyerReference() {
		return buyerReference;
	}

    public MembershipVO getMembership(){
    	// Creates and keeps a default MembershipVO on first access, so this getter never returns
    	// null. The field itself changes, which is why isEqualTo calls this on both sides before
    	// comparing.
    	if (membershipVO == null){
    		membershipVO = new MembershipVO();
    	}
    	return membershipVO;
    }


    public HotelCostCoverage getHotelCostCoverage() {
		// Creates and keeps a default HotelCostCoverage on first access, so this getter never
		// returns null. Like getMembership, it changes the field it reads.
		if (hotelCostCoverage == null) {
			hotelCostCoverage = new HotelCostCoverage();
		}
		return hotelCostCoverage;
	}


    public PreferredPaymentType getPreferredProgrammePaymentType() {
		return preferredProgrammePaymentType;
	}


	public PreferredPaymentType getPreferredHotelPaymentType() {
		return preferredHotelPaymentType;
	}


    public String[] getCustomFields() {
        // Returns the internal array itself. Writing into it goes past setCustomField and leaves
        // valid as it is.
        return customFields;
    }


    public String getCustomField(int customFieldNumber) {
    	// Numbers run from 1 to CUSTOM_FIELD_COUNT, and number 1 reads index 0. 0 or 101 return
    	// null instead of throwing.
    	if ( customFieldNumber < 1 || customFieldNumber > CUSTOM_FIELD_COUNT) {
    		return null;
    	}
    	return customFields[customFieldNumber -1];
    }


	public List<ParticipantCustomFieldValue> getCustomFieldValues() {
		// Creates and keeps an empty list on first call. Callers can add to the returned list, and
		// the additions stay in this object.
		if(participantCustomFieldValues == null){
			participantCustomFieldValues = new ArrayList<ParticipantCustomFieldValue>();
		}

		return participantCustomFieldValues;
	}


	public ParticipantCustomFieldValue getCustomFieldValue(Long customFieldID) {
        // Linear search returning the first value whose custom field PK equals customFieldID. It
        // returns null when nothing matches or there is no list, and unlike getCustomFieldValues
        // it does not create one.
        ParticipantCustomFieldValue participantCustomFieldValue = null;

        if (participantCustomFieldValues != null) {
            for (ParticipantCustomFieldValue value : participantCustomFieldValues) {
                if (value.getCustomFieldPK().equals(customFieldID)) {
                    participantCustomFieldValue = value;
                    break;
                }
            }
        }

        return participantCustomFieldValue;
    }


	public I18NTimestamp getMostRecentEditTime() {
		// Works like getMaxEditTime but skips values without an edit time. The result is wrapped
		// in an I18NTimestamp.
		Date mostRecentEditTime = getEditTime();

		// Take the custom fields into account
		for (ParticipantCustomFieldValue value : participantCustomFieldValues) {
			if (value.getEditTime() != null && value.getEditTime().after(mostRecentEditTime)) {
				// This value has the most recent editTime
				mostRecentEditTime = value.getEditTime();
			}
		}

		return I18NTimestamp.from(mostRecentEditTime);
	}


    // ---------------------------------------------------------------------------
	// 4. set
	// ----------------------------------------------------------------------------------------------------------------

    public void setEventPK(Long eventPK) {
		// Clears valid before storing, like every participant field setter here, so the next
		// validate checks the participant fields again.
		valid = false;
		this.eventPK = eventPK;
	}


	public void setNumber(Integer number) {
		valid = false;
		this.number = number;
	}


	@Override
	public void setVatId(String vatId) {
		// After PersonVO stores the id, a null VAT id also clears the verification status. A
		// non-null id leaves the status as it is.
		super.setVatId(vatId);

		if (vatId == null) {
			setVatIdVerificationStatus(null);
		}
	}


	public void setVatIdVerificationStatus(VatIdVerificationStatus vatIdVerificationStatus) {
		valid = false;
		this.vatIdVerificationStatus = vatIdVerificationStatus;
	}


	public void setParticipantTypePK(Long participantTypePK){
		valid = false;
		this.participantTypePK = participantTypePK;
	}


	public void setProofProvided(boolean proofProvided) {
		valid = false;
		this.proofProvided = proofProvided;
	}


	public void setVIP(boolean vip) {
		valid = false;
		this.vip = vip;
	}


	public void setWwwRegistration(boolean wwwRegistration) {
		valid = false;
		this.wwwRegistration = wwwRegistration;
	}


	public void setParticipantStatePK(Long participantStatePK) {
		valid = false;
		this.participantStatePK = participantStatePK;
	}


	public void setRegisterDate(Date value) {
		valid = false;
		registerDate = value;
	}


	public void setProgrammeNoteTime(Date value) {
		valid = false;
		programmeNoteTime = value;
	}


	public void setHotelNoteTime(Date value) {
		valid = false;
		hotelNoteTime = value;
	}


	public void setCertificatePrint(Date value) {
		valid = false;
		this.certificatePrint = value;
	}


	public void setCompanionOfPK(Long value) {
		valid = false;
		companionOfPK = value;
	}


	public void setGroupManagerPK(Long value) {
		valid = false;
		groupManagerPK = value;
	}


	public void setAnonym(boolean value) {
		valid = false;
		anonym = value;
	}


	@Override
	public void setSecondPersonID(Long secondPersonID) {
		valid = false;
		this.secondPersonID = secondPersonID;
	}


	public void setBuyerReference(String buyerReference) {
		valid = false;
		this.buyerReference = buyerReference;
	}


	public void setMembership(MembershipVO membershipVO){
		valid = false;
		this.membershipVO = membershipVO;
	}


	public void setHotelCostCoverage(HotelCostCoverage hotelCostCoverage) {
		valid = false;
		this.hotelCostCoverage = hotelCostCoverage;
	}


	public void setPreferredProgrammePaymentType(PreferredPaymentType preferredProgrammePaymentType) {
		valid = false;
		this.preferredProgrammePaymentType = preferredProgrammePaymentType;
	}


	public void setPreferredHotelPaymentType(PreferredPaymentType preferredHotelPaymentType) {
		valid = false;
		this.preferredHotelPaymentType = preferredHotelPaymentType;
	}


	public void setCustomFields(String[] value) {
		// valid is cleared even when the array is rejected. A null array, or one with a length
		// other than CUSTOM_FIELD_COUNT, leaves the current array in place, keeping index access
		// within 100 slots. An accepted array is stored as given, not copied.
		valid = false;
		if(value != null && value.length == CUSTOM_FIELD_COUNT){
    		customFields = value;
		}
	}


    public void setCustomField(int customFieldNumber, String value) {
        valid = false;
        // Out-of-range numbers are ignored without error; number 5, for example, writes index 4.
        if ( customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
            customFields[customFieldNumber-1] = value;
        }
    }


    public void setCustomFieldValues(List<ParticipantCustomFieldValue> values) {
		valid = false;
		// Stores the given list itself. Null is accepted, and the next getCustomFieldValues call
		// replaces it with an empty list.
		this.participantCustomFieldValues = values;
	}



	/**
	 * Sets a custom field value. It replaces the old custom field value,
	 * if the custom field has the same PK as the new value.
	 * If no custom field value with this custom field exists yet, {@code newCustomFieldValue}
	 * is added to the list.
	 */
	public void setCustomFieldValue(ParticipantCustomFieldValue newCustomFieldValue) {
		// Creates the list on demand, so the first value for a participant without a list goes
		// into a new list.
		if(participantCustomFieldValues == null){
			participantCustomFieldValues = CollectionsHelper.createArrayList();
		}

		Long newCustomFieldPK = newCustomFieldValue.getCustomFieldPK();


		// search for a ParticipantCustomFieldValue that references the same custom field as newCustomFieldValue
		int i;
		for (i = 0; i < participantCustomFieldValues.size(); i++) {
			ParticipantCustomFieldValue oldCustomFieldValue = participantCustomFieldValues.get(i);
			// On a match the stored object stays in the list and only the value is copied into it;
			// newCustomFieldValue itself is not kept.
			if (oldCustomFieldValue.getCustomFieldPK().equals(newCustomFieldPK)) {
				// Found a ParticipantCustomFieldValue for the custom field
				// => replace the value for old object with value from new object
				oldCustomFieldValue.setValue( newCustomFieldValue.getValue() );
				// Breaking keeps i below the list size, which is how the check after the loop
				// tells a replacement apart from a miss that must be appended.
				break;
			}
		}

		// if no ParticipantCustomFieldValue was found
		if (i == participantCustomFieldValues.size()) {
			// => add new ParticipantCustomFieldValue
			participantCustomFieldValues.add(newCustomFieldValue);
		}
	}


	// ---------------------------------------------------------------------------
	// XX. toString
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public String toString() {
		// Shows only id, eventPK, number and the two names, with the runtime class's simple name
		// in front, so a subclass is reported under its own name.
		return new StringBuilder(512)
			.append(getClass().getSimpleName())
			.append(" [id=")
			.append(id)
			.append(", ")
			.append("eventPK=")
			.append(eventPK)
			.append(", ")
			.append("number=")
			.append(number)
			.append(", ")
			.append("firstName=")
			.append(firstName)
			.append(", ")
			.append("lastName=")
			.append(lastName)
			.append("]")
			.toString();
	}


	/**
	 * Builds a new Participant from this value object on each call; nothing is cached between
	 * calls.
	 */
	public Participant getParticipant() {
		Participant participant = new Participant(this);
		return participant;
	}

}

/*
 * Holds the configuration of one event as a mutable value object: names and labels per language,
 * dates, numbering counters, location, tags, price defaults, bank and payment settings,
 * certificate and wallet pass settings, mail and print settings, and custom field labels. Setters
 * store values, and most of them clear a cached validity flag. validate() trims the string fields
 * and runs the fields and nested settings objects through InvalidValue checks into one collector.
 * It throws that collector when anything failed; otherwise it marks the object valid, so later
 * calls return at once. Several getters create a default nested object on first access, and
 * validate() goes through them, so validating also fills those gaps. Certificate policy and wallet
 * pass settings are kept as XML and turned into model objects on demand; the certificate policy
 * model is cached until its XML is replaced.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.PriceDefaultsVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.messeinfo.participant.certificate.CertificatePolicy;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NMinute;
import com.gallabex.util.DateHelper;
import com.gallabex.util.ListSet;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.xml.XMLContainer;

import de.brirotra.common.geo.GeoData;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.common.salutation.settings.InvitationCardSettings;
import de.brirotra.common.salutation.settings.SalutationSettings;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.vatidverification.VatIdVerificationMethod;
import de.brirotra.participant.wallet.apple.ApplePassSettings;
import de.brirotra.participant.wallet.google.GooglePassSettings;
import de.brirotra.util.XmlHelper;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jdom2.JDOMException;

/**
 * Extends AbstractVO with a Long primary key. The constants at the top name validation keys and
 * limits, and the instance fields below are the state shared by the getters, setters, validate()
 * and clone().
 */
public class EventVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 1L;

	// Validation Data
	public static final String FIELD_EVENT_GROUP = "eventGroup";
	/**
	 * The FIELD_ strings in these blocks are the keys under which validate() reports an invalid
	 * value. The NULL_ALLOWED_, MAX_LENGTH_ and MIN_/MAX_ constants beside them are the limits it
	 * passes to InvalidValue for the same field, so changing one here changes what validate()
	 * accepts.
	 */
	public static final boolean NULL_ALLOWED_EVENT_GROUP = true;


	public static final String FIELD_EXTERNAL_ID = "externalId";
    public static final boolean NULL_ALLOWED_EXTERNAL_ID = true;


	public static final String FIELD_NAME = "name";
	/**
	 * Name, mnemonic and label are required: validate() reports each of them when null, and
	 * reports the mnemonic also when it is longer than 10 characters after trimming.
	 */
	public static final boolean NULL_ALLOWED_NAME = false;


	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	public static final int MAX_LENGTH_DESCRIPTION = 1000;


	public static final String FIELD_MNEMONIC = "mnemonic";
	public static final boolean NULL_ALLOWED_MNEMONIC = false;
	public static final int MAX_LENGTH_MNEMONIC = 10;


	public static final String FIELD_LABEL = "label";
	public static final boolean NULL_ALLOWED_LABEL = false;


	public static final String FIELD_EVENT_NO = "eventNo";
	public static final boolean NULL_ALLOWED_EVENT_NO = true;
	public static final int MAX_LENGTH_EVENT_NO = 50;


	public static final String FIELD_BEGIN_DATE = "beginDate";
	public static final boolean NULL_ALLOWED_BEGIN_DATE = false;


	public static final String FIELD_END_DATE = "endDate";
	public static final boolean NULL_ALLOWED_END_DATE = false;


	/**
	 * The key differs from the Java field name expectedNumberParticipants, and errors for that
	 * field are reported under this string. Null is allowed; otherwise the value must lie between
	 * 0 and 99999999.
	 */
	public static final String FIELD_EXPECTED_NUMBER_PARTICIPANTS = "expectedNoParticipants";
	public static final int MIN_EXPECTED_NUMBER_PARTICIPANTS = 0;
	public static final int MAX_EXPECTED_NUMBER_PARTICIPANTS = 99999999;
	public static final boolean NULL_ALLOWED_EXPECTED_NUMBER_PARTICIPANTS = true;


	public static final String FIELD_NEXT_PARTICIPANT_NO = "nextParticipantNo";
	/**
	 * Both counters are required and range-checked by validate(): participant numbers from 1 to
	 * 999999, badge numbers from 1 to 99999999. A value of 0 is therefore reported as invalid, not
	 * treated as unset.
	 */
	public static final int MIN_NEXT_PARTICIPANT_NO = 1;
	public static final int MAX_NEXT_PARTICIPANT_NO = 999999;
	public static final boolean NULL_ALLOWED_NEXT_PARTICIPANT_NO = false;


	public static final String FIELD_NEXT_BADGE_NO = "nextBadgeNo";
	public static final int MIN_NEXT_BADGE_NO = 1;
	public static final int MAX_NEXT_BADGE_NO = 99999999;
	public static final boolean NULL_ALLOWED_NEXT_BADGE_NO = false;


	public static final String FIELD_LOCATION = "location";
	public static final int MAX_LENGTH_LOCATION = 1000;
	public static final boolean NULL_ALLOWED_LOCATION = true;


	public static final String FIELD_CITY = "city";
	public static final int MAX_LENGTH_CITY = 100;
	public static final boolean NULL_ALLOWED_CITY = true;


	public static final String FIELD_NOTE = "note";
	public static final int MAX_LENGTH_NOTE = 2000;
	public static final boolean NULL_ALLOWED_NOTE = true;


	/**
	 * The 1000-character limit applies to the whole semicolon-separated tag string, not to each
	 * tag.
	 */
	public static final int MAX_LENGTH_TAGS = 1000;
	public static final String FIELD_TAGS = "tags";
	public static final boolean NULL_ALLOWED_TAGS = true;



	/**
	 * The country is keyed by its primary-key string and, unlike location and city, must not be
	 * null.
	 */
	public static final String FIELD_COUNTRY = "countryPK";
	public static final boolean NULL_ALLOWED_COUNTRY = false;


	public static final String FIELD_LANGUAGE = "language";
	public static final boolean NULL_ALLOWED_LANGUAGE = true;


	public static final String FIELD_CURRENCY = "currency";
	public static final boolean NULL_ALLOWED_CURRENCY = true;


	public static final String FIELD_TAX_RATE = "taxRate";
	/**
	 * The tax rate bounds are taken from PriceVO, so both classes accept the same range.
	 */
	public static final BigDecimal MIN_TAX_RATE = PriceVO.MIN_TAX_RATE;
	public static final BigDecimal MAX_TAX_RATE = PriceVO.MAX_TAX_RATE;
	public static final boolean NULL_ALLOWED_TAX_RATE = true;


	public static final String FIELD_CUSTOMER_ACCOUNT_NO = "customerAccountNo";
	/**
	 * The customer account number may hold at most 8 characters after trimming.
	 */
	public static final int MAX_LENGTH_CUSTOMER_ACCOUNT_NO = 8;
	public static final boolean NULL_ALLOWED_CUSTOMER_ACCOUNT_NO = true;


	public static final String FIELD_TRANSFER_PATTERN1 = "transferPattern1";
	public static final int MAX_LENGTH_TRANSFER_PATTERN1 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN1 = true;


	public static final String FIELD_TRANSFER_PATTERN2 = "transferPattern2";
	public static final int MAX_LENGTH_TRANSFER_PATTERN2 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN2 = true;


	public static final String FIELD_TRANSFER_PATTERN3 = "transferPattern3";
	public static final int MAX_LENGTH_TRANSFER_PATTERN3 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN3 = true;


	public static final String FIELD_ORGANISATION_OFFICE_COUNTRY = "organisationOfficeCountryPK";
	public static final boolean NULL_ALLOWED_ORGANISATION_OFFICE_COUNTRY = true;


	public static final String FIELD_BADGE_DEMANDS_REGISTRATION = "badgeDemandsRegistration";
	public static final String FIELD_BADGE_DEMANDS_FULL_PAYMENT_BEN_RECIP = "badgeDemandsFullPaymentAsBenefitRecipient";
	public static final String FIELD_BADGE_DEMANDS_FULL_PAYMENT_INV_RECIP = "badgeDemandsFullPaymentAsInvoiceRecipient";


	public static final String FIELD_STREAM_REQUIRES_PAID_REGISTRATION = "streamRequiresPaidRegistration";

	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE = "certificateEmailDispatchBeginDate";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE = true;
	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_END_DATE = "certificateEmailDispatchEndDate";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_END_DATE = true;
	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_TIME = "certificateEmailDispatchTime";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_TIME = true;
	public static final String FIELD_CERTIFICATE_POLICY = "certificatePolicy";
	public static final boolean NULL_ALLOWED_CERTIFICATE_POLICY = true;

	public static final String FIELD_PAYMENT_SYSTEM = "paymentSystem";
	public static final int MAX_LENGTH_PAYMENT_SYSTEM = 1;
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM = true;

	/**
	 * 10-digit merchant id
	 */
	public static final String FIELD_DATATRANS_MERCHANT_ID = "datatransMerchantId";
	/**
	 * Merchant ids range from 0 to 9999999999, ten digits. That exceeds Integer.MAX_VALUE
	 * (2147483647), so the bounds and the field are long values.
	 */
	public static final long MIN_DATATRANS_MERCHANT_ID = 0;
	public static final long MAX_DATATRANS_MERCHANT_ID = 9999999999L;
	public static final boolean NULL_ALLOWED_DATATRANS_MERCHANT_ID = true;

	/**
	 * primary key of the payment system setup to use for Payments of this Event
	 */
	public static final String FIELD_PAYMENT_SYSTEM_SETUP_PK = "paymentSystemSetupPK";
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_PK = true;


	public static final String FIELD_ONSITE_WORKFLOW = "onsiteWorkflow";
	public static final boolean NULL_ALLOWED_ONSITE_WORKFLOW = true;


	public static final String FIELD_PUSH_SERVICE_SETTINGS = "pushServiceSettings";
	public static final boolean NULL_ALLOWED_PUSH_SERVICE_SETTINGS = true;


	/**
	 * These are the keys for the Apple and Google wallet pass XML strings. validate() checks both
	 * as optional strings with no length limit.
	 */
	public static final String FIELD_APPLE_PATH_SETTINGS = "applePassSettings";

    public static final boolean NULL_ALLOWED_APPLE_PATH_SETTINGS = true;


    public static final String FIELD_GOOGLE_PATH_SETTINGS = "googlePassSettings";

    public static final boolean NULL_ALLOWED_GOOGLE_PATH_SETTINGS = true;


	String FIELD_ACCOMPANING_PERSON_RELATIONSHIP_TYPE = "accompaning persons relationship type";
	boolean NULL_ALLOWED_ACCOMPANING_PERSON_RELATIONSHIP_TYPE = false;


	/**
	 * customFieldLocation must not be null. Its field starts at TAB_1, so this check fails only
	 * when null is passed in through the constructor or the setter.
	 */
	public static final String FIELD_CUSTOM_FIELD_LOCATION = "customFieldLocation";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_LOCATION = false;


	/**
	 * There is one key per custom field tab name. validate() checks customFieldTabNames[0], [1]
	 * and [2] under these three keys, and all three are optional.
	 */
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_1 = "customFieldTabName1";
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_2 = "customFieldTabName2";
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_3 = "customFieldTabName3";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME = true;


	public static final String FIELD_SIMPLE_CUSTOM_FIELDS_GROUP_NAME = "simpleCustomFieldsGroupName";
	public static final boolean NULL_ALLOWED_SIMPLE_CUSTOM_FIELDS_GROUP_NAME = true;


	/**
	 * Fixes the length of customFieldNames. The array is created with 100 slots,
	 * setCustomFieldNames only accepts arrays of exactly this length, and the numbered accessors
	 * take 1 to 100. validate() reports each slot under customFieldName plus its zero-based index,
	 * so name number 1 is reported as customFieldName0.
	 */
	public static final int CUSTOM_FIELD_NAME_COUNT = 100;
	public static final String FIELD_CUSTOM_FIELD_NAME = "customFieldName";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_NAME = true;
	public static final int MAX_LENGTH_CUSTOM_FIELD_NAME = 30;

	// ###########################################################################


	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


    /**
     * CLASS resolves to EventVO itself through the lookup class, and each FieldMetadata pairs it
     * with a property name. For these properties validate() reads the property name, whether the
     * value is required (isNotNull) and the maximum length from the metadata instead of from
     * FIELD_ constants.
     */
    public static final FieldMetadata DIGITAL_EVENT_PROVIDER = new FieldMetadata(CLASS, "digitalEventProvider");

    public static final FieldMetadata DIGITAL_EVENT_URL = new FieldMetadata(CLASS, "digitalEventUrl");

    public static final FieldMetadata DIGITAL_EVENT_START_TIME = new FieldMetadata(CLASS, "digitalEventStart");

    public static final FieldMetadata DIGITAL_EVENT_END_TIME = new FieldMetadata(CLASS, "digitalEventEnd");

    public static final FieldMetadata DIGITAL_EVENT_LEAD_PROGRAMME_POINT = new FieldMetadata(CLASS, "digitalEventLeadProgrammePointId");

    /**
     * The web token claims string is checked by validate() against the nullability and maximum
     * length held in this metadata.
     */
    public static final FieldMetadata PARTICIPANT_WEB_TOKEN_CLAIMS = new FieldMetadata(CLASS, "participantWebTokenClaims");


    // size of participant photos
    public static final FieldMetadata PARTICIPANT_PHOTO_WIDTH  = new FieldMetadata(CLASS, "participantPhotoWidth");

    public static final FieldMetadata PARTICIPANT_PHOTO_HEIGHT = new FieldMetadata(CLASS, "participantPhotoHeight");

    /**
     * These three describe the same properties as the FIELD_CERTIFICATE_EMAIL_DISPATCH_ constants
     * above. validate() reports the dispatch date order under the FIELD_ string.
     */
    public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE = new FieldMetadata(CLASS, "certificateEmailDispatchBeginDate");

    public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_END_DATE = new FieldMetadata(CLASS, "certificateEmailDispatchEndDate");

    public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_TIME = new FieldMetadata(CLASS, "certificateEmailDispatchTime");

    public static final FieldMetadata RESTRICT_PAYMENTS_TO_OPEN_AMOUNTS_OF_CLOSED_INVOICES = new FieldMetadata(CLASS, "restrictPaymentsToOpenAmountsOfClosedInvoices");

    public static final FieldMetadata VAT_ID_VERIFICATION_METHOD = new FieldMetadata(CLASS, "vatIdVerificationMethod");


    // #################################################################################################################

    private boolean valid = false;

    /**
     * This is the primary key, returned by both getPrimaryKey() and getID(). It stays null in an
     * event built with the no-argument constructor until setID is called.
     */
    protected Long id;

    protected Long eventGroupPK;

    protected String externalId;

    protected boolean closed;

    protected LanguageString name;

    protected String description;

    protected String mnemonic;

    protected LanguageString label;

    /**
     * eventNo is optional and may hold up to 50 characters after trimming.
     */
    protected String eventNo;

    protected I18NDate beginDate;

    protected I18NDate endDate;

	protected Integer expectedNumberParticipants;

	protected Integer nextParticipantNo;

	protected Integer nextBadgeNo;

	protected String location;

	protected String city;

	/**
	 * May be null here. getGeoData() replaces null with an empty GeoData, and validate() validates
	 * whatever that getter returns.
	 */
	protected GeoData geoData;

	protected String note;

	/**
	 * The semicolon-separated tag list is kept as entered; getTagSet() splits and trims it on each
	 * call.
	 */
	protected String tags;

	protected String countryPK;

	protected String organisationOfficeCountryPK;

	protected String language;

    protected SalutationSettings salutationSettings;

    protected InvitationCardSettings invitationCardSettings;

    protected AddressLabelSettings addressLabelSettings;

	protected DigitalEventProvider digitalEventProvider;

	protected String digitalEventUrl;

	/**
	 * Start of the digital part of the event.
	 */
	protected I18NDateMinute digitalEventStart;

	/**
	 * End of the digital part of the event.
	 */
	protected I18NDateMinute digitalEventEnd;

	/**
	 * Lead programme point of the digital part of the event.
	 */
	protected Long digitalEventLeadProgrammePointId;

	protected String participantWebTokenClaims;

    /**
     * The five price defaults may be null in their fields. Each getter creates an empty
     * PriceDefaultsVO on first access, and both validate() and getDefaultCurrency() go through
     * those getters.
     */
    protected PriceDefaultsVO progPriceDefaultsVO;

    protected PriceDefaultsVO hotelLodgePriceDefaultsVO;

    protected PriceDefaultsVO hotelBreakfastPriceDefaultsVO;

    protected PriceDefaultsVO hotelAdd1PriceDefaultsVO;

    protected PriceDefaultsVO hotelAdd2PriceDefaultsVO;

    protected String customerAccountNo;

    /**
     * May be null; getBankVO() creates an empty BankVO on first access, and validate() checks that
     * object.
     */
    protected BankVO bankVO;

	protected String transferPattern1;

	protected String transferPattern2;

	protected String transferPattern3;


    protected Integer participantPhotoWidth;
    protected Integer participantPhotoHeight;


	protected boolean badgeDemandsRegistration;

	protected boolean badgeDemandsFullPaymentAsBenefitRecipient;

	protected boolean badgeDemandsFullPaymentAsInvoiceRecipient;

	protected boolean cancelUnpaidOnlineRegistration;

	protected boolean streamRequiresPaidRegistration;

	protected I18NDate certificateEmailDispatchBeginDate;

	protected I18NDate certificateEmailDispatchEndDate;

	protected I18NMinute certificateEmailDispatchTime;

	/**
	 * This is the stored form of the certificate policy. The certificatePolicy field below caches
	 * a model parsed from it, and both setters keep the two consistent.
	 */
	protected XMLContainer certificatePolicyXML;

	/**
	 * Cache for getCertificatePolicy(): null means either that nothing has been parsed yet or that
	 * there is no XML. setCertificatePolicyXML() resets it, and setCertificatePolicy() sets it
	 * together with the XML. clone() copies the reference, so the original and the copy share one
	 * model.
	 */
	@SuppressWarnings("unused")
	protected CertificatePolicy certificatePolicy;


	protected PaymentSystem paymentSystem;


	/**
	 * The 10-digit merchant id used for Datatrans Payments
	 */
	protected Long datatransMerchantId;

	/**
	 * The id of the payment system setup used for Payments of this Event
	 */
	protected Long paymentSystemSetupPK;

	/**
	 * If set, payments may not exceed the open amount of a closed Invoice.
	 */
	protected boolean restrictPaymentsToOpenAmountsOfClosedInvoices;


	protected VatIdVerificationMethod vatIdVerificationMethod;


	/**
	 * Trimmed by validate() and checked there as an optional string with no length limit.
	 */
	private String onsiteWorkflow;

	private String pushServiceSettings;

	/**
	 * Apple Wallet pass settings of the event, stored as XML string.
	 */
    private String applePassSettingsXML;

	/**
	 * Google Wallet pass settings of the event, stored as XML string.
	 */
    private String googlePassSettingsXML;

	/**
	 * May be null; getSmtpSettingsVO() creates a default on first access, and validate() checks
	 * that object.
	 */
	protected SmtpSettingsVO smtpSettingsVO;

    protected LabelTextCombinationsVO labelTextCombinationsVO;

	/**
	 * The constructor never receives this value. getApprovalConfig() creates a new ApprovalConfig
	 * when it is null, and validate() checks it through that getter.
	 */
	protected ApprovalConfig approvalConfig;


	/**
	 * Location of the custom field group
	 */
	protected ParticipantCustomFieldGroupLocation customFieldLocation = ParticipantCustomFieldGroupLocation.TAB_1;

	/**
	 * Names of the custom field tabs.
	 * There are three tabs possible (TAB_1, TAB_2, TAB_3), so this array has a length of 3.
	 */
	protected LanguageString[] customFieldTabNames = new LanguageString[3];

    /**
     * An optional name in several languages; validate() checks it with checkLanguageString and
     * allows null.
     */
    protected LanguageString simpleCustomFieldsGroupName;

	/**
	 * Custom field names are indexed 0 to 99 in this array but numbered 1 to 100 by
	 * getCustomFieldName and setCustomFieldName. Every slot starts as null.
	 */
	protected String customFieldNames[] = new String[CUSTOM_FIELD_NAME_COUNT];
    // #################################################################################################################

    /**
     * The Participant Editor configuration as XML.
     */
    @SuppressWarnings("unused")
	protected XMLContainer participantEditorSettingsXML;



	/**
	 * Leaves every field at its declared default: nulls, false flags, TAB_1 as custom field
	 * location, three empty tab names and 100 empty custom field names. A validate() call on such
	 * an object fails, at least for the required name, mnemonic, label, dates, counters and
	 * country.
	 */
	public EventVO() {
		super();
	}



	/**
	 * Assigns each argument to its field and passes the audit times and users to AbstractVO.
	 * Fields that are not among the parameters keep their defaults: the digital event settings,
	 * the web token claims, the wallet pass XML strings, the approval config and the participant
	 * editor XML.
	 */
	public EventVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long primaryKey,
		Long eventGroupPK,
		String externalId,
		boolean closed,
		LanguageString name,
		String description,
		String mnemonic,
		LanguageString label,
		String eventNo,
		I18NDate beginDate,
		I18NDate endDate,
		Integer expectedNumberParticipants,
		Integer nextParticipantNo,
		Integer nextBadgeNo,
		String location,
		String city,
		GeoData geoData,
		String note,
		String tags,
		String countryPK,
		String organisationOfficeCountryPK,
		String language,
		SalutationSettings salutationSettings,
		InvitationCardSettings invitationCardSettings,
		AddressLabelSettings addressLabelSettings,
		PriceDefaultsVO progPriceDefaultsVO,
		PriceDefaultsVO hotelLodgePriceDefaultsVO,
		PriceDefaultsVO hotelBreakfastPriceDefaultsVO,
		PriceDefaultsVO hotelAdd1PriceDefaultsVO,
		PriceDefaultsVO hotelAdd2PriceDefaultsVO,
		String customerAccountNo,
		BankVO bankVO,
		String transferPattern1,
		String transferPattern2,
		String transferPattern3,
		Integer participantPhotoWidth,
		Integer participantPhotoHeight,
		boolean badgeDemandsRegistration,
		boolean badgeDemandsFullPaymentAsBenefitRecipient,
		boolean badgeDemandsFullPaymentAsInvoiceRecipient,
		boolean cancelUnpaidOnlineRegistration,
		boolean streamRequiresPaidRegistration,
		I18NDate certificateEmailDispatchBeginDate,
		I18NDate certificateEmailDispatchEndDate,
		I18NMinute certificateEmailDispatchTime,
		XMLContainer certificatePolicyXML,
		PaymentSystem paymentSystem,
		Long datatransMerchantId,
		Long paymentSystemSetupPK,
		boolean restrictPaymentsToOpenAmountsOfClosedInvoices,
		VatIdVerificationMethod vatIdVerificationMethod,
		String onsiteWorkflow,
		String pushServiceSettings,
		SmtpSettingsVO smtpSettingsVO,
        LabelTextCombinationsVO labelTextCombinationsVO,
		ParticipantCustomFieldGroupLocation customFieldLocation,
        LanguageString[] customFieldTabNames,
        LanguageString simpleCustomFieldsGroupName,
        String customFieldNames[]) {

		super(newTime, editTime, newUser, editUser);

		this.id = primaryKey;
		this.eventGroupPK = eventGroupPK;
		this.externalId = externalId;
		this.closed = closed;
		this.name = name;
		this.description = description;
		this.mnemonic = mnemonic;
		this.label = label;
		this.eventNo = eventNo;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.expectedNumberParticipants = expectedNumberParticipants;
		this.nextParticipantNo = nextParticipantNo;
		this.nextBadgeNo = nextBadgeNo;
		this.location = location;
		this.city = city;
		this.geoData = geoData;
		this.note = note;
		this.tags = tags;
		this.countryPK = countryPK;
		this.organisationOfficeCountryPK = organisationOfficeCountryPK;
		this.language = language;
		this.salutationSettings = salutationSettings;
		this.invitationCardSettings = invitationCardSettings;
		this.addressLabelSettings = addressLabelSettings;
		this.progPriceDefaultsVO = progPriceDefaultsVO;
		this.hotelLodgePriceDefaultsVO = hotelLodgePriceDefaultsVO;
		this.hotelBreakfastPriceDefaultsVO = hotelBreakfastPriceDefaultsVO;
		this.hotelAdd1PriceDefaultsVO = hotelAdd1PriceDefaultsVO;
		this.hotelAdd2PriceDefaultsVO = hotelAdd2PriceDefaultsVO;
		this.customerAccountNo = customerAccountNo;
		this.bankVO = bankVO;
		this.transferPattern1 = transferPattern1;
		this.transferPattern2 = transferPattern2;
		this.transferPattern3 = transferPattern3;
		this.participantPhotoWidth  = participantPhotoWidth;
		this.participantPhotoHeight = participantPhotoHeight;
		this.badgeDemandsRegistration = badgeDemandsRegistration;
		this.badgeDemandsFullPaymentAsBenefitRecipient = badgeDemandsFullPaymentAsBenefitRecipient;
		this.badgeDemandsFullPaymentAsInvoiceRecipient = badgeDemandsFullPaymentAsInvoiceRecipient;
		this.cancelUnpaidOnlineRegistration = cancelUnpaidOnlineRegistration;
		this.streamRequiresPaidRegistration = streamRequiresPaidRegistration;
		this.certificateEmailDispatchBeginDate = certificateEmailDispatchBeginDate;
		this.certificateEmailDispatchEndDate = certificateEmailDispatchEndDate;
		this.certificateEmailDispatchTime = certificateEmailDispatchTime;
		// Goes through the setter so that the cached policy model is cleared while the XML is
		// stored.
		this.setCertificatePolicyXML(certificatePolicyXML);
		this.paymentSystem = paymentSystem;
		this.datatransMerchantId = datatransMerchantId;
		this.paymentSystemSetupPK = paymentSystemSetupPK;
		this.restrictPaymentsToOpenAmountsOfClosedInvoices = restrictPaymentsToOpenAmountsOfClosedInvoices;
		this.vatIdVerificationMethod = vatIdVerificationMethod;
		this.setOnsiteWorkflow(onsiteWorkflow);
		this.setPushServiceSettings(pushServiceSettings);
		this.smtpSettingsVO = smtpSettingsVO;
        // The setter stores the object as given; a null here is replaced by an empty
        // LabelTextCombinationsVO when the getter is first called.
        this.setLabelTextCombinationVO(labelTextCombinationsVO);
		this.customFieldLocation = customFieldLocation;
		// Stored as passed, without the length check applied to custom field names. The three
		// numbered tab accessors and validate() index slots 0 to 2 directly.
		this.customFieldTabNames = customFieldTabNames;
		this.simpleCustomFieldsGroupName = simpleCustomFieldsGroupName;
        // Through the setter, a null array or an array whose length is not exactly 100 is ignored,
        // and the default array of 100 nulls stays in place.
        this.setCustomFieldNames(customFieldNames);
	}



	@Override
	public EventVO clone() {
		// super.clone() gives a field-by-field copy, so every reference not replaced below is
		// shared between the original and the copy, including the price defaults and the cached
		// certificate policy model.
		EventVO clone = (EventVO) super.clone();
		clone.name = this.name != null ? this.name.clone() : null;
		clone.label = this.label != null ? this.label.clone() : null;
		clone.geoData = this.geoData != null ? this.geoData.clone() : null;
        clone.bankVO = this.bankVO != null ? this.bankVO.clone() : null;
		clone.smtpSettingsVO = this.smtpSettingsVO != null ? this.smtpSettingsVO.clone() : null;
		clone.salutationSettings = this.salutationSettings != null ? this.salutationSettings.clone() : null;
		clone.invitationCardSettings = this.invitationCardSettings != null ? this.invitationCardSettings.clone() : null;
		clone.addressLabelSettings = this.addressLabelSettings != null ? this.addressLabelSettings.clone() : null;
		clone.participantEditorSettingsXML = this.participantEditorSettingsXML != null ? this.participantEditorSettingsXML.clone() : null;
		clone.certificatePolicyXML = this.certificatePolicyXML != null ? this.certificatePolicyXML.clone() : null;
		clone.labelTextCombinationsVO = this.labelTextCombinationsVO != null ? this.labelTextCombinationsVO.clone() : null;
		clone.approvalConfig = this.approvalConfig != null ? this.approvalConfig.clone() : null;

		// Note that clone() copies the references to the LanguageStrings, they are not cloned.
		clone.customFieldTabNames = customFieldTabNames.clone();
		// Strings are immutable, so this array copy alone makes the copy's custom field names
		// independent of the original.
		clone.customFieldNames = customFieldNames.clone();

		return clone;
	}



	/**
	 * True only after validate() completed without errors and no setter that clears the flag has
	 * run since. A setter that clears it makes the next validate() run all checks again.
	 */
	public boolean isValid() {
		return valid;
	}



	/**
	 * Checks the whole event in one pass and reports all problems together. Trimming comes first,
	 * so the length limits and null checks see the trimmed values. Each check then adds to one
	 * InvalidValuesException, and nested objects validate into the same collector. The collector
	 * is thrown at the end only if it holds entries. Example: a null name plus a 12-character
	 * mnemonic yield one exception with two entries, and valid stays false.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once when a previous run succeeded and no flag-clearing setter has run since.
		// A field changed by a setter that leaves the flag alone is then not rechecked.
		if (isValid()) {
			return;
		}

		// The inherited trim helper's result is written back into the fields, so validate()
		// changes stored values even when it then throws.
		externalId = trim(externalId);
		description = trim(description);
		mnemonic = trim(mnemonic);
		eventNo = trim(eventNo);
		location = trim(location);
		city = trim(city);
		note = trim(note);
		tags = trim(tags);
		countryPK = trim(countryPK);
		organisationOfficeCountryPK = trim(organisationOfficeCountryPK);
		language = trim(language);
		transferPattern1 = trim(transferPattern1);
		transferPattern2 = trim(transferPattern2);
		transferPattern3 = trim(transferPattern3);

		onsiteWorkflow = trim(onsiteWorkflow);
		pushServiceSettings = trim(pushServiceSettings);
        // Trims all 100 slots. This relies on customFieldNames having exactly
        // CUSTOM_FIELD_NAME_COUNT entries, which setCustomFieldNames enforces.
        for (int i = 0; i < CUSTOM_FIELD_NAME_COUNT; i++) {
            customFieldNames[i] = trim(customFieldNames[i]);
        }


		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, eventGroupPK, FIELD_EVENT_GROUP, NULL_ALLOWED_EVENT_GROUP);
		InvalidValue.checkString(ive, externalId, FIELD_EXTERNAL_ID, NULL_ALLOWED_EXTERNAL_ID);
		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
		InvalidValue.checkString(ive, mnemonic, FIELD_MNEMONIC, NULL_ALLOWED_MNEMONIC, MAX_LENGTH_MNEMONIC);
		InvalidValue.checkLanguageString(ive, label, FIELD_LABEL, NULL_ALLOWED_LABEL);
		InvalidValue.checkString(ive, eventNo, FIELD_EVENT_NO, NULL_ALLOWED_EVENT_NO, MAX_LENGTH_EVENT_NO);
		InvalidValue.checkNull(ive, beginDate, FIELD_BEGIN_DATE, NULL_ALLOWED_BEGIN_DATE);
		InvalidValue.checkNull(ive, endDate, FIELD_END_DATE, NULL_ALLOWED_END_DATE);
		// The order of begin and end is reported under the begin-date key, not under the end-date
		// key.
		InvalidValue.checkDateBefore(ive, beginDate, endDate, FIELD_BEGIN_DATE);
		// certificateEmailDispatchBeginDate is before EndDate.
		InvalidValue.checkDateBefore(ive, certificateEmailDispatchBeginDate, certificateEmailDispatchEndDate, FIELD_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE);
		// Both event dates must also lie after 1900; each date is reported under its own key.
		InvalidValue.checkDateAfter1900(ive, beginDate, FIELD_BEGIN_DATE);
		InvalidValue.checkDateAfter1900(ive, endDate, FIELD_END_DATE);
		// In these range checks the maximum comes before the minimum. Expected participants may be
		// null or lie between 0 and 99999999.
		InvalidValue.checkInteger(ive, expectedNumberParticipants, FIELD_EXPECTED_NUMBER_PARTICIPANTS, NULL_ALLOWED_EXPECTED_NUMBER_PARTICIPANTS, MAX_EXPECTED_NUMBER_PARTICIPANTS, MIN_EXPECTED_NUMBER_PARTICIPANTS);
		InvalidValue.checkInteger(ive, nextParticipantNo, FIELD_NEXT_PARTICIPANT_NO, NULL_ALLOWED_NEXT_PARTICIPANT_NO, MAX_NEXT_PARTICIPANT_NO, MIN_NEXT_PARTICIPANT_NO);
		InvalidValue.checkInteger(ive, nextBadgeNo, FIELD_NEXT_BADGE_NO, NULL_ALLOWED_NEXT_BADGE_NO, MAX_NEXT_BADGE_NO, MIN_NEXT_BADGE_NO);
		InvalidValue.checkString(ive, location, FIELD_LOCATION, NULL_ALLOWED_LOCATION, MAX_LENGTH_LOCATION);
		InvalidValue.checkString(ive, city, FIELD_CITY, NULL_ALLOWED_CITY, MAX_LENGTH_CITY);
		// getGeoData() creates an empty GeoData when none is set, so this call never sees null.
		// Errors from it are merged into the collector instead of stopping the remaining checks.
		try {
			getGeoData().validate();
		} catch (InvalidValuesException e) {
			ive.addInvalidValuesException(e);
		}
		InvalidValue.checkString(ive, note, FIELD_NOTE, NULL_ALLOWED_NOTE, MAX_LENGTH_NOTE);
		InvalidValue.checkString(ive, tags, FIELD_TAGS, NULL_ALLOWED_TAGS, MAX_LENGTH_TAGS);
		InvalidValue.checkNull(ive, countryPK, FIELD_COUNTRY, NULL_ALLOWED_COUNTRY);
		InvalidValue.checkNull(ive, language, FIELD_LANGUAGE, NULL_ALLOWED_LANGUAGE);


		InvalidValue.checkNull(ive, digitalEventProvider, DIGITAL_EVENT_PROVIDER.getProperty(), !DIGITAL_EVENT_URL.isNotNull());
		InvalidValue.checkString(ive, digitalEventUrl, DIGITAL_EVENT_URL.getProperty(), !DIGITAL_EVENT_URL.isNotNull(), DIGITAL_EVENT_URL.getMaxLength());
		// The nullability and maximum length of the digital event fields come from their
		// FieldMetadata: a property whose metadata reports isNotNull is flagged when its value is
		// null.
		InvalidValue.checkNull(ive, digitalEventStart, DIGITAL_EVENT_START_TIME.getProperty(), !DIGITAL_EVENT_START_TIME.isNotNull());
		InvalidValue.checkNull(ive, digitalEventEnd, DIGITAL_EVENT_END_TIME.getProperty(), !DIGITAL_EVENT_END_TIME.isNotNull());
		// Start and end are converted to Date before the consecutive check, which reports under
		// the start-time property.
		InvalidValue.checkDatesConsecutive(ive, TypeHelper.toDate(digitalEventStart), TypeHelper.toDate(digitalEventEnd), DIGITAL_EVENT_START_TIME.getProperty());
		InvalidValue.checkNull(ive, digitalEventLeadProgrammePointId, DIGITAL_EVENT_LEAD_PROGRAMME_POINT.getProperty(), !DIGITAL_EVENT_LEAD_PROGRAMME_POINT.isNotNull());
		InvalidValue.checkString(ive, participantWebTokenClaims, PARTICIPANT_WEB_TOKEN_CLAIMS.getProperty(), !PARTICIPANT_WEB_TOKEN_CLAIMS.isNotNull(), PARTICIPANT_WEB_TOKEN_CLAIMS.getMaxLength());

		(getProgPriceDefaultsVO()).validate(ive);
        (getHotelLodgePriceDefaultsVO()).validate(ive);
        (getHotelBreakfastPriceDefaultsVO()).validate(ive);
        (getHotelAdd1PriceDefaultsVO()).validate(ive);
		(getHotelAdd2PriceDefaultsVO()).validate(ive);
		// The five price defaults above validate into the same collector through their getters,
		// which first create empty defaults where a field is null. The customer account number is
		// then limited to 8 characters.
		InvalidValue.checkString(ive, customerAccountNo, FIELD_CUSTOMER_ACCOUNT_NO, NULL_ALLOWED_CUSTOMER_ACCOUNT_NO, MAX_LENGTH_CUSTOMER_ACCOUNT_NO);
		(getBankVO()).validate(ive);
		InvalidValue.checkString(ive, transferPattern1, FIELD_TRANSFER_PATTERN1, NULL_ALLOWED_TRANSFER_PATTERN1, MAX_LENGTH_TRANSFER_PATTERN1);
		InvalidValue.checkString(ive, transferPattern2, FIELD_TRANSFER_PATTERN2, NULL_ALLOWED_TRANSFER_PATTERN2, MAX_LENGTH_TRANSFER_PATTERN2);
		InvalidValue.checkString(ive, transferPattern3, FIELD_TRANSFER_PATTERN3, NULL_ALLOWED_TRANSFER_PATTERN3, MAX_LENGTH_TRANSFER_PATTERN3);
		InvalidValue.checkNull(ive, organisationOfficeCountryPK, FIELD_ORGANISATION_OFFICE_COUNTRY, NULL_ALLOWED_ORGANISATION_OFFICE_COUNTRY);


		// A null policy XML passes, because NULL_ALLOWED_CERTIFICATE_POLICY is true. Otherwise the
		// XML source text is checked first and then parsed.
		if (certificatePolicyXML == null) {
			InvalidValue.checkNull(ive, certificatePolicyXML, FIELD_CERTIFICATE_POLICY, NULL_ALLOWED_CERTIFICATE_POLICY);
		}
		else {
			InvalidValue.checkString(ive, certificatePolicyXML.getSource(), FIELD_CERTIFICATE_POLICY, NULL_ALLOWED_CERTIFICATE_POLICY);
			try {
				// Parsing here also fills the certificatePolicy cache, so a later
				// getCertificatePolicy() call returns the parsed model without parsing again.
				getCertificatePolicy();
			}
			catch (InvalidValuesException e) {
				// Validation errors raised by the policy model itself are merged into the
				// collector as they are.
				ive.add(e);	
			}
			catch (Exception e) {
				// Do not pass on a Fail-fast-Exception, but become more fault tolerant 
				e.printStackTrace();
				// Any other failure, such as the JDOMException or ParseException declared by
				// getCertificatePolicy(), becomes one undefined-error entry under the certificate
				// policy key. This lets validation finish and still report every other field.
				InvalidValue invalidValue = new InvalidValue(InvalidValue.ERROR_CODE_UNDEFINED, FIELD_CERTIFICATE_POLICY);
				ive.add(invalidValue);
			}
		}
		InvalidValue.checkNull(ive, paymentSystem, FIELD_PAYMENT_SYSTEM, NULL_ALLOWED_PAYMENT_SYSTEM);
		// The merchant id may be null or lie between 0 and 9999999999.
		InvalidValue.checkLong(ive, datatransMerchantId, FIELD_DATATRANS_MERCHANT_ID, NULL_ALLOWED_DATATRANS_MERCHANT_ID, MAX_DATATRANS_MERCHANT_ID, MIN_DATATRANS_MERCHANT_ID);
		InvalidValue.checkNull(ive, paymentSystemSetupPK, FIELD_PAYMENT_SYSTEM_SETUP_PK, NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_PK);
		InvalidValue.checkString(ive, onsiteWorkflow, FIELD_ONSITE_WORKFLOW, NULL_ALLOWED_ONSITE_WORKFLOW);
		InvalidValue.checkString(ive, pushServiceSettings, FIELD_PUSH_SERVICE_SETTINGS, NULL_ALLOWED_PUSH_SERVICE_SETTINGS);
        InvalidValue.checkString(ive, applePassSettingsXML, FIELD_APPLE_PATH_SETTINGS, NULL_ALLOWED_APPLE_PATH_SETTINGS);
        InvalidValue.checkString(ive, googlePassSettingsXML, FIELD_GOOGLE_PATH_SETTINGS, NULL_ALLOWED_GOOGLE_PATH_SETTINGS);
		// Like the price defaults and the bank, these nested settings are fetched through getters
		// that create defaults. They are never null here, and validating leaves those defaults
		// stored in the event.
		getSmtpSettingsVO().validate(ive);
		getLabelTextCombinationsVO().validate(ive);
		(getApprovalConfig()).validate(ive);
        getSalutationSettings().validate(ive);
        getInvitationCardSettings().validate(ive);
        getAddressLabelSettings().validate(ive);
        // The location check fails only when null was set explicitly, since the field starts at
        // TAB_1.
        InvalidValue.checkNull(ive, customFieldLocation, FIELD_CUSTOM_FIELD_LOCATION, NULL_ALLOWED_CUSTOM_FIELD_LOCATION);

		// Assumes that customFieldTabNames has at least three slots, as the default array does.
		InvalidValue.checkLanguageString(ive, customFieldTabNames[0], FIELD_CUSTOM_FIELD_TAB_NAME_1, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME);
		InvalidValue.checkLanguageString(ive, customFieldTabNames[1], FIELD_CUSTOM_FIELD_TAB_NAME_2, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME);
		InvalidValue.checkLanguageString(ive, customFieldTabNames[2], FIELD_CUSTOM_FIELD_TAB_NAME_3, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME);

		InvalidValue.checkLanguageString(ive, simpleCustomFieldsGroupName, FIELD_SIMPLE_CUSTOM_FIELDS_GROUP_NAME, NULL_ALLOWED_SIMPLE_CUSTOM_FIELDS_GROUP_NAME);
        for (int i = 0; i < CUSTOM_FIELD_NAME_COUNT; i++) {
            // The key uses the zero-based loop index, so slot 0, which is name number 1, is
            // reported as customFieldName0.
            InvalidValue.checkString(ive, customFieldNames[i], FIELD_CUSTOM_FIELD_NAME + i, NULL_ALLOWED_CUSTOM_FIELD_NAME, MAX_LENGTH_CUSTOM_FIELD_NAME);
        }


		// Only a run that collected no entries sets valid. A failing run leaves it false, so the
		// next call repeats all checks.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}



	/**
	 * Returns the same value as getID(), as AbstractVO requires for its Long key type.
	 */
	@Override
	public Long getPrimaryKey() {
		return id;
	}



	public Long getID() {
		return id;
	}



	/**
	 * Clears the validity flag like most setters, although validate() does not check the id.
	 */
	public void setID(Long value) {
		valid = false;
		this.id = value;
	}



	public Long getEventGroupPK() {
		return eventGroupPK;
	}



	/**
	 * Unlike setID and most other setters, this one leaves the validity flag unchanged.
	 */
	public void setEventGroupPK(Long eventGroupPK) {
		this.eventGroupPK = eventGroupPK;
	}



	public String getExternalId() {
		return externalId;
	}



	public void setExternalId(String externalId) {
		valid = false;
		this.externalId = externalId;
	}



	public boolean isClosed() {
		return closed;
	}



	public void setClosed(boolean value) {
		valid = false;
		this.closed = value;
	}



	/**
	 * @return The full name in different languages
	 */
	public LanguageString getName() {
		return name;
	}



	/**
	 * @return Get the name in the specified language or null
	 */
	public String getName(String lang) {
		// Returns null when no name is set. Otherwise the lookup is left to
		// LanguageString.getString with true as its second argument.
		String result = null;

		if (name != null) {
			result = name.getString(lang, true);
		}

		return result;
	}



	/**
	 * @return Get the name in the language of the given Locale.
	 *         If locale is null, the default Locale {@link Locale#getDefault()} is used.
	 */
	public String getName(Locale locale) {
	    // Locale.getLanguage() yields only the language code, for example "de" for Locale.GERMANY,
	    // so regional variants share one name.
	    if (locale == null) {
	    	locale = Locale.getDefault();
	    }
	    return getName(locale.getLanguage());
	}




	public void setName(LanguageString value) {
		this.valid = false;
		this.name = value;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String value) {
		valid = false;
		this.description = value;
	}



	public String getMnemonic() {
		return mnemonic;
	}



	public void setMnemonic(String value) {
		valid = false;
		this.mnemonic = value;
	}



	/**
	 * @return The label (or short name) in different languages
	 */
	public LanguageString getLabel() {
		return label;
	}



	/**
	 * @return Get the label (or short name) in the specified language or null
	 */
	public String getLabel(String lang) {
		String result = null;

		if (label != null) {
			result = label.getString(lang, true);
		}

		return result;
	}



	/**
	 * @return Get the label in the language of the given Locale.
	 *         If locale is null, the default Locale {@link Locale#getDefault()} is used.
	 */
	public String getLabel(Locale locale) {
	    // Like getName(Locale), this drops the region and looks the label up by language code
	    // only.
	    if (locale == null) {
	    	locale = Locale.getDefault();
	    }
	    return getLabel(locale.getLanguage());
	}



	public void setLabel(LanguageString value) {
		this.valid = false;
		this.label = value;
	}



	public String getEventNo() {
		return eventNo;
	}



	public void setEventNo(String value) {
		valid = false;
		this.eventNo = value;
	}



	public I18NDate getBeginDate() {
		return beginDate;
	}



	/**
	 * Converts the begin date to a java.util.Date through TypeHelper, for callers that still
	 * expect Date.
	 */
	@Deprecated
	public Date getStartTime() {
		return TypeHelper.toDate(getBeginDate());
	}



	public void setBeginDate(I18NDate beginDate) {
		valid = false;
		this.beginDate = beginDate;
	}



	public I18NDate getEndDate() {
		return endDate;
	}



	@Deprecated
	public Date getEndTime() {
		return TypeHelper.toDate(getEndDate());
	}



	public void setEndDate(I18NDate endDate) {
		valid = false;
		this.endDate = endDate;
	}



	public String getDatePeriod() {
		// Picks a format by which dates are present. With both dates set, DateHelper formats a
		// range. With only one, that single date is formatted, and with neither the result is
		// null. Example: a set begin date and a null end date yield the begin date alone.
		Date beginDate = TypeHelper.toDate(this.beginDate);
		Date endDate = TypeHelper.toDate(this.endDate);

		String result = null;
		if (beginDate != null && endDate != null) {
			result = DateHelper.formatDate(beginDate, endDate);
		}
		else if (beginDate != null) {
			result = DateHelper.formatDate(beginDate);
		}
		else if (endDate != null) {
			result = DateHelper.formatDate(endDate);
		}
		return result;
	}



	public Integer getExpectedNumberParticipants() {
		return expectedNumberParticipants;
	}



	public void setExpectedNumberParticipants(Integer value) {
		valid = false;
		this.expectedNumberParticipants = value;
	}



	public Integer getNextParticipantNo() {
		return nextParticipantNo;
	}



	public void setNextParticipantNo(Integer value) {
		valid = false;
		this.nextParticipantNo = value;
	}



	public Integer getNextBadgeNo() {
		return nextBadgeNo;
	}



	public void setNextBadgeNo(Integer value) {
		valid = false;
		this.nextBadgeNo = value;
	}



	public String getLocation() {
		return location;
	}



	public void setLocation(String value) {
		valid = false;
		this.location = value;
	}



	public String getCity() {
		return city;
	}



	public void setCity(String value) {
		valid = false;
		this.city = value;
	}



	/**
	 * Creates and keeps an empty GeoData on the first call, so callers can write into the result
	 * without a null check. This replacement does not clear the validity flag.
	 */
	public GeoData getGeoData() {
		if (geoData == null) {
			geoData = new GeoData();
		}
		return geoData;
	}



	public void setGeoData(GeoData geoData) {
		valid = false;
		this.geoData = geoData;
	}



	public String getNote() {
		return note;
	}



	public void setNote(String value) {
		valid = false;
		note = value;
	}



	public String getTags() {
		return tags;
	}



	public void setTags(String tags) {
		valid = false;
		this.tags = tags;
	}



	/**
	 * @return set of available tags
	 */
	public Set<String> getTagSet() {
		// Builds a new set from the stored string on each call, so changes to the returned set do
		// not affect the event. Example: " a; b;;a " splits into " a", " b", "", "a " and yields
		// {"a", "b"}: each part is trimmed, empty parts are dropped and the duplicate is merged.
		Set<String> tagSet = new HashSet<>(32);

		if (tags != null) {
			String[] tagArray = tags.split(";");
			if (tagArray != null) {
				for (String tag : tagArray) {
					tag = tag.trim();
					if (!tag.isEmpty()) {
						tagSet.add(tag);
					}
				}
			}
		}

		return tagSet;
	}



	public boolean containsTag(String tag) {
		// Matches whole tags exactly as they come out of getTagSet(). The argument itself is not
		// trimmed, so " a" does not match the stored tag "a", and null gives false.
		if (tag == null || !getTagSet().contains(tag)) {
			return false;
		}
		return true;
	}



	public boolean containsAnyTag(Collection<String> tags) {
		if (tags != null) {
			// The parameter shadows the field tags, which is read here only through getTagSet().
			// The stored tags are split once, and the method returns true at the first element
			// found; a null or empty collection gives false.
			Set<String> tagSet = getTagSet();
			for (String tag : tags) {
				if (tagSet.contains(tag)) {
					return true;
				}
			}
		}
		return false;
	}



	public String getCountryPK() {
		return countryPK;
	}



	public void setCountryPK(String value) {
		valid = false;
		countryPK = value;
	}



	public String getOrganisationOfficeCountryPK() {
		return organisationOfficeCountryPK;
	}



	public void setOrganisationOfficeCountryPK(String value) {
		valid = false;
		this.organisationOfficeCountryPK = value;
	}



	public String getLanguage() {
		return language;
	}



	public void setLanguage(String value) {
		valid = false;
		language = value;
	}



	/**
	 * @return list of all languages used for event (language, name and label)
	 */
	public List<String> getLanguages() {
		// Languages are added in this order: the event language when it is not empty, then the
		// language codes of the name, then those of the label.
		ListSet<String> languages = new ListSet<>(10);
		if (StringHelper.isNotEmpty(this.language)) {
			languages.add(this.language);
		}

		if (name != null) {
			languages.addAll(name.getLanguageCodes());
		}

		if (label != null) {
			languages.addAll(label.getLanguageCodes());
		}

		return languages;
	}


	public DigitalEventProvider getDigitalEventProvider() {
		return digitalEventProvider;
	}


	/**
	 * The digital event setters, like setEventGroupPK, leave the validity flag as it is. After a
	 * successful validate(), a new value here is not checked until another setter clears the flag.
	 */
	public void setDigitalEventProvider(DigitalEventProvider digitalEventProvider) {
		this.digitalEventProvider = digitalEventProvider;
	}


	public String getDigitalEventUrl() {
		return digitalEventUrl;
	}


	public void setDigitalEventUrl(String digitalEventUrl) {
		this.digitalEventUrl = digitalEventUrl;
	}


	public I18NDateMinute getDigitalEventStart() {
		return digitalEventStart;
	}


	public void setDigitalEventStart(I18NDateMinute digitalEventStart) {
		this.digitalEventStart = digitalEventStart;
	}



	public I18NDateMinute getDigitalEventEnd() {
		return digitalEventEnd;
	}


	public void setDigitalEventEnd(I18NDateMinute digitalEventEnd) {
		this.digitalEventEnd = digitalEventEnd;
	}


	public Long getDigitalEventLeadProgrammePointId() {
		return digitalEventLeadProgrammePointId;
	}


	public void setDigitalEventLeadProgrammePointId(Long digitalEventLeadProgrammePointId) {
		this.digitalEventLeadProgrammePointId = digitalEventLeadProgrammePointId;
	}


	public String getParticipantWebTokenClaims() {
		return participantWebTokenClaims;
	}


	public void setParticipantWebTokenClaims(String participantWebTokenClaims) {
		this.participantWebTokenClaims = participantWebTokenClaims;
	}


	public PriceDefaultsVO getProgPriceDefaultsVO() {
		// Replaces a null with an empty PriceDefaultsVO and keeps it. The four hotel price getters
		// below do the same for their own fields.
		if (progPriceDefaultsVO == null) {
			progPriceDefaultsVO = new PriceDefaultsVO();
		}
		return progPriceDefaultsVO;
	}



	public PriceDefaultsVO getHotelLodgePriceDefaultsVO() {
		if (hotelLodgePriceDefaultsVO == null) {
			hotelLodgePriceDefaultsVO = new PriceDefaultsVO();
		}
		return hotelLodgePriceDefaultsVO;
	}



	public PriceDefaultsVO getHotelBreakfastPriceDefaultsVO() {
		if (hotelBreakfastPriceDefaultsVO == null) {
			hotelBreakfastPriceDefaultsVO = new PriceDefaultsVO();
		}
		return hotelBreakfastPriceDefaultsVO;
	}



	public PriceDefaultsVO getHotelAdd1PriceDefaultsVO() {
		if (hotelAdd1PriceDefaultsVO == null) {
			hotelAdd1PriceDefaultsVO = new PriceDefaultsVO();
		}
		return hotelAdd1PriceDefaultsVO;
	}


	public PriceDefaultsVO getHotelAdd2PriceDefaultsVO() {
		if (hotelAdd2PriceDefaultsVO == null) {
			hotelAdd2PriceDefaultsVO = new PriceDefaultsVO();
		}
		return hotelAdd2PriceDefaultsVO;
	}



	/**
	 * Get currency from PriceDefaultsVO-fields
	 */
	public String getDefaultCurrency() {
		// Takes the first non-null currency in the order prog, hotelLodge, hotelBreakfast,
		// hotelAdd1, hotelAdd2. Example: prog null and hotelLodge "EUR" return "EUR" without
		// reading the rest; all null return null. Every getter that is reached creates an empty
		// defaults object if its field was null.
		String defaultCurrency = getProgPriceDefaultsVO().getCurrency();
		if (defaultCurrency == null) {
			defaultCurrency = getHotelLodgePriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelBreakfastPriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelAdd1PriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelAdd2PriceDefaultsVO().getCurrency();
		}

		return defaultCurrency;
	}



	public String getCustomerAccountNo() {
		return customerAccountNo;
	}



	public void setCustomerAccountNo(String customerAccountNo) {
		valid = false;
		this.customerAccountNo = customerAccountNo;
	}


	public BankVO getBankVO() {
		// Creates and keeps an empty BankVO on first access, so getBank() and validate() never see
		// null.
		if (bankVO == null) {
			bankVO = new BankVO();
		}
		return bankVO;
	}

	/**
	 * Alias for getBankVO()
	 * @return BankVO
	 */
	public BankVO getBank() {
		return getBankVO();
	}



	public void setBankVO(BankVO bankVO) {
		valid = false;
		this.bankVO = bankVO;
	}



	public String getTransferPattern1() {
		return transferPattern1;
	}



	public void setTransferPattern1(String value) {
		valid = false;
		this.transferPattern1 = value;
	}



	public String getTransferPattern2() {
		return transferPattern2;
	}



	public void setTransferPattern2(String value) {
		valid = false;
		this.transferPattern2 = value;
	}



	public String getTransferPattern3() {
		return transferPattern3;
	}



	public void setTransferPattern3(String value) {
		valid = false;
		this.transferPattern3 = value;
	}



	public boolean isBadgeDemandsFullPaymentAsBenefitRecipient() {
		return badgeDemandsFullPaymentAsBenefitRecipient;
	}



	public void setBadgeDemandsFullPaymentAsBenefitRecipient(boolean b) {
		valid = false;
		badgeDemandsFullPaymentAsBenefitRecipient = b;
	}



	public boolean isBadgeDemandsFullPaymentAsInvoiceRecipient() {
		return badgeDemandsFullPaymentAsInvoiceRecipient;
	}



	public void setBadgeDemandsFullPaymentAsInvoiceRecipient(boolean b) {
		valid = false;
		badgeDemandsFullPaymentAsInvoiceRecipient = b;
	}

	public boolean isCancelUnpaidOnlineRegistration() {
		return cancelUnpaidOnlineRegistration;
	}


	public void setCancelUnpaidOnlineRegistration(boolean cancelUnpaidOnlineRegistration) {
		valid = false;
		this.cancelUnpaidOnlineRegistration = cancelUnpaidOnlineRegistration;
	}

    public Integer getParticipantPhotoWidth() {
        return participantPhotoWidth;
    }



    public void setParticipantPhotoWidth(Integer participantPhotoWidth) {
        this.participantPhotoWidth = participantPhotoWidth;
    }



    public Integer getParticipantPhotoHeight() {
        return participantPhotoHeight;
    }



    public void setParticipantPhotoHeight(Integer participantPhotoHeight) {
        this.participantPhotoHeight = participantPhotoHeight;
    }



    public boolean isBadgeDemandsRegistration() {
		return badgeDemandsRegistration;
	}



	public void setBadgeDemandsRegistration(boolean b) {
		valid = false;
		this.badgeDemandsRegistration = b;
	}



	public boolean isStreamRequiresPaidRegistration() {
		return streamRequiresPaidRegistration;
	}



	public void setStreamRequiresPaidRegistration(boolean b) {
		valid = false;
		streamRequiresPaidRegistration = b;
	}



	public I18NDate getCertificateEmailDispatchBeginDate() {
		return certificateEmailDispatchBeginDate;
	}



	/**
	 * The three certificate dispatch setters do not clear the validity flag, although validate()
	 * checks the order of the dispatch dates.
	 */
	public void setCertificateEmailDispatchBeginDate(I18NDate certificateEmailDispatchBeginDate) {
		this.certificateEmailDispatchBeginDate = certificateEmailDispatchBeginDate;
	}



	public I18NDate getCertificateEmailDispatchEndDate() {
		return certificateEmailDispatchEndDate;
	}



	public void setCertificateEmailDispatchEndDate(I18NDate certificateEmailDispatchEndDate) {
		this.certificateEmailDispatchEndDate = certificateEmailDispatchEndDate;
	}



	public I18NMinute getCertificateEmailDispatchTime() {
		return certificateEmailDispatchTime;
	}



	public void setCertificateEmailDispatchTime(I18NMinute certificateEmailDispatchTime) {
		this.certificateEmailDispatchTime = certificateEmailDispatchTime;
	}



	/**
	 *	@return The XML representation of the Certificate policy
	 */
	public XMLContainer getCertificatePolicyXML() {
		return certificatePolicyXML;
	}


	/**
	 * Return the modeled version of the XML representation of the Certificate policy
	 * @see #getCertificatePolicyXML()
	 * @return The modeled version of the XML representation of the Certificate policy
	 */
	public CertificatePolicy getCertificatePolicy() throws InvalidValuesException, JDOMException, ParseException {
		// Parses only on the first call after the XML was set and then returns the cached model;
		// with no XML it returns null. If parsing throws, the cache stays null and the next call
		// tries again.
		if (certificatePolicy == null && certificatePolicyXML != null) {
			certificatePolicy = new CertificatePolicy(certificatePolicyXML);
		}
		return certificatePolicy;
	}



	/**
	 * Sets the XML representation of the Certificate policy and resets the cached model.
	 *
	 * @param certificatePolicyXML The XML representation of the Certificate policy
	 * @see #setCertificatePolicy(CertificatePolicy)
	 */
	public void setCertificatePolicyXML(XMLContainer certificatePolicyXML) {
		valid = false;
		this.certificatePolicyXML = certificatePolicyXML;
		// Dropping the cached model makes the next getCertificatePolicy() parse the new XML
		// instead of returning the old model.
		certificatePolicy = null;
	}



	/**
	 * Sets the Certificate policy model together with its XML representation.
	 * @param certificatePolicy
	 * @see #setCertificatePolicyXML(XMLContainer)
	 */
	public void setCertificatePolicy(CertificatePolicy certificatePolicy) {
		valid = false;
		this.certificatePolicy = certificatePolicy;
		// The XML is taken from the model so that both stay in step, and null clears both.
		if (certificatePolicy == null) {
			certificatePolicyXML = null;
		} else {
			certificatePolicyXML = certificatePolicy.getXMLContainer();
		}
	}



	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}



	public void setPaymentSystem(PaymentSystem paymentSystem) {
		valid = false;
		this.paymentSystem = paymentSystem;
	}



	public Long getDatatransMerchantId() {
		return datatransMerchantId;
	}



	public void setDatatransMerchantId(Long merchantId) {
		valid = false;
		this.datatransMerchantId = merchantId;
	}



	public Long getPaymentSystemSetupPK() {
		return paymentSystemSetupPK;
	}



	public void setPaymentSystemSetupPK(Long paymentSystemSetupPK) {
		valid = false;
		this.paymentSystemSetupPK = paymentSystemSetupPK;
	}



	public boolean isRestrictPaymentsToOpenAmountsOfClosedInvoices() {
		return restrictPaymentsToOpenAmountsOfClosedInvoices;
	}



	public void setRestrictPaymentsToOpenAmountsOfClosedInvoices(boolean restrictPaymentsToOpenAmountsOfClosedInvoices) {
		valid = false;
		this.restrictPaymentsToOpenAmountsOfClosedInvoices = restrictPaymentsToOpenAmountsOfClosedInvoices;
	}



	public VatIdVerificationMethod getVatIdVerificationMethod() {
		return vatIdVerificationMethod;
	}



	public void setVatIdVerificationMethod(VatIdVerificationMethod vatIdVerificationMethod) {
		valid = false;
		this.vatIdVerificationMethod = vatIdVerificationMethod;
	}



	public String getOnsiteWorkflow() {
		return onsiteWorkflow;
	}



	public void setOnsiteWorkflow(String onsiteWorkflow) {
		valid = false;
		this.onsiteWorkflow = onsiteWorkflow;
	}



	public String getPushServiceSettings() {
		return pushServiceSettings;
	}



	public void setPushServiceSettings(String pushServiceSettings) {
		valid = false;
		this.pushServiceSettings = pushServiceSettings;
	}



	public String getApplePassSettingsXML() {
		return applePassSettingsXML;
	}



	public void setApplePassSettingsXML(String applePassSettingsXML) {
		// Stores the raw XML without parsing it. Problems in it surface only when
		// getApplePassSettings() parses it, and that method declares ErrorMessageException.
		this.applePassSettingsXML = applePassSettingsXML;
	}


	/**
	 * Creates an pass settings object per XML string
	 *
	 * @return {@link ApplePassSettings}
	 * @throws ErrorMessageException
	 */
	public ApplePassSettings getApplePassSettings() throws ErrorMessageException {
		ApplePassSettings settings = null;
		// Builds a new object on each call: parsed from the stored XML when that is not empty,
		// otherwise a fresh default. Either way the event id is set from this event's id. Changes
		// to the returned object are kept only once it is passed to setApplePassSettings.
		if (StringHelper.isNotEmpty(applePassSettingsXML)) {
			settings = ApplePassSettings.createFromXML(applePassSettingsXML);
		}
		else {
			settings	= new ApplePassSettings();
		}
		settings.setEventId(id);
		return settings;
	}


	/**
	 * Creates an XML string representation of the corresponding pass settings
	 *
	 * @param applePassSettings
	 */
	public void setApplePassSettings(ApplePassSettings applePassSettings) {
		if (applePassSettings != null) {
			// Stamps this event's id on the given object, which changes the caller's object,
			// before serialising it, so the stored XML carries the current id. Null clears the
			// XML.
			applePassSettings.setEventId(id);
			applePassSettingsXML = XmlHelper.toXML(applePassSettings, false);
		}
		else {
			applePassSettingsXML = null;
		}
	}


    public String getGooglePassSettingsXML() {
        return googlePassSettingsXML;
    }


    public void setGooglePassSettingsXML(String googlePassSettingsXML) {
        this.googlePassSettingsXML = googlePassSettingsXML;
    }


	/**
	 * Creates an pass settings object per XML string
	 *
	 * @return {@link GooglePassSettings}
	 * @throws ErrorMessageException
	 */
	public GooglePassSettings getGooglePassSettings() throws ErrorMessageException {
        GooglePassSettings settings = null;
        // Unlike the Apple variant, this does not set the event id. When no XML is stored, the new
        // settings get their default fields from this event through initDefaultFields.
        if (StringHelper.isNotEmpty(googlePassSettingsXML)) {
            settings = GooglePassSettings.createFromXML(googlePassSettingsXML);
        }
        else {
            settings	= new GooglePassSettings();
            settings.initDefaultFields(this);
        }
        return settings;
	}


    /**
     * Creates an XML string representation of the corresponding pass settings
     *
     * @param googlePassSettings
     */
    public void setGooglePassSettings(GooglePassSettings googlePassSettings) {
		if (googlePassSettings != null) {
            // Like the Apple setter, this stamps this event's id on the object before storing it.
            // Neither pass setter clears the validity flag.
            googlePassSettings.setEventId(id);
            googlePassSettingsXML = XmlHelper.toXML(googlePassSettings, true);
        }
        else {
            googlePassSettingsXML = null;
        }
    }

	/**
	 * @return the smtpSettings
	 */
	public SmtpSettingsVO getSmtpSettingsVO() {
		// Creates and keeps a new SmtpSettingsVO on first access, and validate() checks whatever
		// this getter returns.
		if (smtpSettingsVO == null) {
			smtpSettingsVO = new SmtpSettingsVO();
		}
		return smtpSettingsVO;
	}


	/**
	 * @param smtpSettingsVO
	 *            the smtpSettings to set
	 */
	public void setSmtpSettingsVO(SmtpSettingsVO smtpSettingsVO) {
		valid = false;
		this.smtpSettingsVO = smtpSettingsVO;
	}



	public SalutationSettings getSalutationSettings() {
		// Fills a null with SalutationSettings.createDefault() and keeps it, so
		// hasSalutationSettings() returns true after this call. To tell an explicit setting from a
		// default, call the has method first.
		if (salutationSettings == null) {
			salutationSettings = SalutationSettings.createDefault();
		}
		return salutationSettings;
	}



	public void setSalutationSettings(SalutationSettings salutationSettings) {
		valid = false;
		this.salutationSettings = salutationSettings;
	}



	public boolean hasSalutationSettings() {
		// Reports only whether the field is non-null, without creating a default.
		if (salutationSettings != null) {
			return true;
		}
		else {
			return false;
		}
	}



	public InvitationCardSettings getInvitationCardSettings() {
		// Like the salutation getter, this stores a created default, so
		// hasInvitationCardSettings() returns true afterwards.
		if (invitationCardSettings == null) {
			invitationCardSettings = InvitationCardSettings.createDefault();
		}
		return invitationCardSettings;
	}



	public void setInvitationCardSettings(InvitationCardSettings invitationCardSettings) {
		valid = false;
		this.invitationCardSettings = invitationCardSettings;
	}



	public boolean hasInvitationCardSettings() {
		if (invitationCardSettings != null) {
			return true;
		}
		else {
			return false;
		}
	}



	public AddressLabelSettings getAddressLabelSettings() {
		// Like the salutation getter, this stores a created default, so hasAddressLabelSettings()
		// returns true afterwards.
		if (addressLabelSettings == null) {
			addressLabelSettings = AddressLabelSettings.createDefault();
		}
		return addressLabelSettings;
	}



	public void setAddressLabelSettings(AddressLabelSettings addressLabelSettings) {
		valid = false;
		this.addressLabelSettings = addressLabelSettings;
	}



	public boolean hasAddressLabelSettings() {
		if (addressLabelSettings != null) {
			return true;
		}
		else {
			return false;
		}
	}



    public LabelTextCombinationsVO getLabelTextCombinationsVO() {
        // Creates and keeps an empty LabelTextCombinationsVO on first access, so validate() and
        // clone() work on a non-null object.
        if (labelTextCombinationsVO == null) {
            labelTextCombinationsVO = new LabelTextCombinationsVO();
        }
        return labelTextCombinationsVO;
    }

    public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		valid = false;
        this.labelTextCombinationsVO = labelTextCombinationsVO;
    }


    public ApprovalConfig getApprovalConfig() {
        if (approvalConfig == null) {
            approvalConfig = new ApprovalConfig();
        }
        return approvalConfig;
    }

    public void setApprovalConfig(ApprovalConfig approvalConfig) {
		valid = false;
        this.approvalConfig = approvalConfig;
    }



	public ParticipantCustomFieldGroupLocation getCustomFieldLocation() {
		return customFieldLocation;
	}



	public void setCustomFieldLocation(ParticipantCustomFieldGroupLocation customFieldLocation) {
		this.customFieldLocation = customFieldLocation;
	}



	public LanguageString getCustomFieldTabName1() {
		// Slots 0, 1 and 2 hold tab names 1, 2 and 3. These accessors index the array directly and
		// do not clear the validity flag.
		return customFieldTabNames[0];
	}



	public void setCustomFieldTabName1(LanguageString name) {
		customFieldTabNames[0] = name;
	}



	public LanguageString getCustomFieldTabName2() {
		return customFieldTabNames[1];
	}



	public void setCustomFieldTabName2(LanguageString name) {
		customFieldTabNames[1] = name;
	}



	public LanguageString getCustomFieldTabName3() {
		return customFieldTabNames[2];
	}



	public void setCustomFieldTabName3(LanguageString name) {
		customFieldTabNames[2] = name;
	}

	/**
	 *
	 * @param n Use values in the range between {@link com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation#TAB_1} (= 1)
	 *              and {@link com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation#TAB_3} (= 3)
	 * @return The {@link LanguageString} name of the corresponding tab.
	 *         Returns null if the LanguageString is not configured.
	 */
	public LanguageString getCustomFieldTabName(int n) {
		LanguageString tabName = null;
		// The bounds come from the array length, not from the enum. n = 2 reads slot 1, while n =
		// 0 or n = 4 returns null instead of throwing.
		if (1 <= n && n <= customFieldTabNames.length) {
			tabName = customFieldTabNames[n-1];
		}
		return tabName;
	}

	/**
	 * @param n Use values in the range between {@link com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation#TAB_1} (= 1)
	 *              and {@link com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation#TAB_3} (= 3)
	 * @param language
	 * @return The tab name.
	 *         If the LanguageString was not configured, a default name made of the custom fields label and n is computed.
	 */
	public String getCustomFieldTabName(int n, String language) {
		String tabName = null;
		LanguageString ls = getCustomFieldTabName(n);
		if (ls != null) {
			// returns the String for the requested language, else for another configured one
			tabName = ls.getString(language, false);
		}
		// A missing or empty configured name, or an n out of range, falls back to the custom
		// fields label followed by a space and n. For example, n = 2 with nothing configured gives
		// that label plus " 2".
		if (StringHelper.isEmpty(tabName)) {
			tabName = ContactLabel.CustomFields.getString() + " " + n;
		}
		return tabName;
	}



	public LanguageString getSimpleCustomFieldsGroupName() {
		return simpleCustomFieldsGroupName;
	}



	public void setSimpleCustomFieldsGroupName(LanguageString name) {
		this.simpleCustomFieldsGroupName = name;
	}



    public String[] getCustomFieldNames() {
        // Returns the internal array itself, so writes into it change this event without clearing
        // the validity flag.
        return customFieldNames;
    }



    public String getCustomFieldName(int customFieldNameNumber) {
    		// Numbers run from 1 to 100: number 1 reads slot 0, and 0 or 101 return null.
    		if (customFieldNameNumber >= 1 && customFieldNameNumber <= CUSTOM_FIELD_NAME_COUNT) {
    			return customFieldNames[customFieldNameNumber - 1];
    		}
    		return null;
    }



    public void setCustomFieldNames(String[] value) {
    		// Keeps the passed array itself, not a copy. Null or any length other than 100 is
    		// ignored without an error, leaving both the current names and the validity flag
    		// unchanged.
    		if (value != null && value.length == CUSTOM_FIELD_NAME_COUNT) {
    			valid = false;
    			this.customFieldNames = value;
    		}
    }



    public void setCustomFieldName(int customFieldNameNumber, String value) {
    		// Numbers out of range are ignored without an error; number 100 writes slot 99.
    		if (customFieldNameNumber >= 1 && customFieldNameNumber <= CUSTOM_FIELD_NAME_COUNT) {
    			valid = false;
    			this.customFieldNames[customFieldNameNumber - 1] = value;
    		}
    }



	public String getCopyInfo() {
		// Identifies the event by id and name. The name is appended through the LanguageString's
		// toString, and a null id or name prints as "null".
		return new StringBuilder(128)
			.append("Event [").append("id=").append(getID())
			.append(", name=\"").append(getName()).append("\"")
			.append("]")
			.toString();
	}



	@Override
	public String toString() {
		// Shows only id, mnemonic and label. The label is appended through its toString, and null
		// values print as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("EventVO[");
		sb.append("id: ").append(id);
		sb.append(", mnemonic: ").append(mnemonic);
		sb.append(", label: ").append(label);
		sb.append("]");
		return sb.toString();
	}
}

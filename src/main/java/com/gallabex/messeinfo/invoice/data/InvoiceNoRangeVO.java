/*
 * Holds the settings of one invoice number range: its number bounds and next number, reminder
 * offsets, file name patterns, seller master data, bank data and up to three payment-term tiers.
 * Most setters clear the cached valid flag, so the next validate() call runs in full again.
 * validate() trims the string fields, checks each field against the public limit constants, checks
 * the order startNo <= nextNo <= endNo, and lets the lazily created BankVO add its own errors. All
 * failures go into one InvalidValuesException, which is thrown once at the end; on success the
 * flag is set and later calls return at once.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Value object keyed by a Long id; the public constants below hold the field names, nullability
 * flags and numeric or length limits that validate() feeds to the InvalidValue helpers.
 */
public class InvoiceNoRangeVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to InvoiceNoRangeVO itself at class-load time and is used as the owning class of
	 * every FieldMetadata constant declared below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each text field gets a maximum length, a FIELD_ name passed to the checks as the field
	 * identifier, and a NULL_ALLOWED flag; false makes the field mandatory in validate().
	 */
	public static final int MAX_LENGTH_NAME = 50;

	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final int MAX_LENGTH_DESCRIPTION = 1000;

	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_START_NO = "startNo";
	/**
	 * Start, end and next number all share the range 1 to 999999999, which is at most nine digits;
	 * validate() also requires them to be ordered start <= next <= end.
	 */
	public static final int MIN_START_NO = 1;
	public static final int MAX_START_NO = 999999999;
	public static final boolean NULL_ALLOWED_START_NO = false;

	public static final String FIELD_END_NO = "endNo";
	public static final int MIN_END_NO = 1;
	public static final int MAX_END_NO = 999999999;
	public static final boolean NULL_ALLOWED_END_NO = false;

	public static final String FIELD_NEXT_NO = "nextNo";
	public static final int MIN_NEXT_NO = 1;
	public static final int MAX_NEXT_NO = 999999999;
	public static final boolean NULL_ALLOWED_NEXT_NO = false;

	/**
	 * Each of the five reminder offsets is optional and, when present, must lie between 0 and 999
	 * inclusive.
	 */
	public static final String FIELD_REL_REMINDER_1 = "relReminder1";
	public static final int MIN_REL_REMINDER_1 = 0;
	public static final int MAX_REL_REMINDER_1 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_1 = true;

	public static final String FIELD_REL_REMINDER_2 = "relReminder2";
	public static final int MIN_REL_REMINDER_2 = 0;
	public static final int MAX_REL_REMINDER_2 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_2 = true;

	public static final String FIELD_REL_REMINDER_3 = "relReminder3";
	public static final int MIN_REL_REMINDER_3 = 0;
	public static final int MAX_REL_REMINDER_3 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_3 = true;

	public static final String FIELD_REL_REMINDER_4 = "relReminder4";
	public static final int MIN_REL_REMINDER_4 = 0;
	public static final int MAX_REL_REMINDER_4 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_4 = true;

	public static final String FIELD_REL_REMINDER_5 = "relReminder5";
	public static final int MIN_REL_REMINDER_5 = 0;
	public static final int MAX_REL_REMINDER_5 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_5 = true;

	/**
	 * The identifier is the primary-key field name, and a null event is accepted.
	 */
	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = true;

	public static final int MAX_LENGTH_NUMBER_PREFIX = 50;

	public static final String FIELD_NUMBER_PREFIX = "numberPrefix";
	public static final boolean NULL_ALLOWED_NUMBER_PREFIX = true;

	/**
	 * Unlike most other reference fields here, the service provision country is mandatory, so
	 * validate() reports an error when it is null.
	 */
	public static final String FIELD_SERVICE_PROVISION_COUNTRY = "serviceProvisionCountryPK";
	public static final boolean NULL_ALLOWED_SERVICE_PROVISION_COUNTRY = false;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_INVOICE = 1000;

	/**
	 * The seven file-name-pattern fields are all optional with a 1000-character limit, but
	 * validate() reports them under localized InvoiceLabel texts rather than these FIELD_ names.
	 */
	public static final String FIELD_FILE_NAME_PATTERN_INVOICE = "fileNamePatternInvoice";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_INVOICE = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_CREDIT = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_CREDIT = "fileNamePatternCredit";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_CREDIT = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_1 = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_1 = "fileNamePatternReminder1";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_1 = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_2 = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_2 = "fileNamePatternReminder2";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_2 = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_3 = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_3 = "fileNamePatternReminder3";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_3 = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_4 = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_4 = "fileNamePatternReminder4";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_4 = true;

	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_5 = 1000;

	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_5 = "fileNamePatternReminder5";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_5 = true;

	/**
	 * Exportable and audit-proof are primitive booleans, so they have no nullability flag and no
	 * check in validate().
	 */
	public static final String FIELD_EXPORTABLE = "exportable";

	public static final String FIELD_AUDIT_PROOF = "auditProof";

	public static final int MAX_LENGTH_SELLER_NAME = 200;

	public static final String FIELD_SELLER_NAME = "sellerName";
	/**
	 * Among the seller fields, name, email, city, zip and country are mandatory; trading name,
	 * registration id, VAT id, contact, phone and street may be null.
	 */
	public static final boolean NULL_ALLOWED_SELLER_NAME = false;

	public static final int MAX_LENGTH_SELLER_TRADING_NAME = 200;
	public static final String FIELD_SELLER_TRADING_NAME = "sellerTradingName";
	public static final boolean NULL_ALLOWED_SELLER_TRADING_NAME = true;

	public static final int MAX_LENGTH_SELLER_LEGAL_REGISTRATION_ID = 50;
	public static final String FIELD_SELLER_LEGAL_REGISTRATION_ID = "sellerLegalRegistrationId";
	public static final boolean NULL_ALLOWED_SELLER_LEGAL_REGISTRATION_ID = true;

	public static final int MAX_LENGTH_SELLER_VAT_ID = 50;
	public static final String FIELD_SELLER_VAT_ID = "sellerVatId";
	public static final boolean NULL_ALLOWED_SELLER_VAT_ID = true;

	public static final int MAX_LENGTH_SELLER_CONTACT = 200;
	public static final String FIELD_SELLER_CONTACT = "sellerContact";
	public static final boolean NULL_ALLOWED_SELLER_CONTACT = true;

	public static final int MAX_LENGTH_SELLER_PHONE = 200;
	public static final String FIELD_SELLER_PHONE = "sellerPhone";
	public static final boolean NULL_ALLOWED_SELLER_PHONE = true;

	public static final int MAX_LENGTH_SELLER_EMAIL = 200;
	public static final String FIELD_SELLER_EMAIL = "sellerEmail";
	public static final boolean NULL_ALLOWED_SELLER_EMAIL = false;

	public static final int MAX_LENGTH_SELLER_STREET = 200;
	public static final String FIELD_SELLER_STREET = "sellerStreet";
	public static final boolean NULL_ALLOWED_SELLER_STREET = true;

	public static final int MAX_LENGTH_SELLER_CITY = 200;
	public static final String FIELD_SELLER_CITY = "sellerCity";
	public static final boolean NULL_ALLOWED_SELLER_CITY = false;

	public static final int MAX_LENGTH_SELLER_ZIP = 20;
	public static final String FIELD_SELLER_ZIP = "sellerZip";
	public static final boolean NULL_ALLOWED_SELLER_ZIP = false;

	public static final String FIELD_SELLER_COUNTRY = "sellerCountryPK";
	public static final boolean NULL_ALLOWED_SELLER_COUNTRY = false;
	
	/**
	 * Primitive boolean with no validation constants; validate() never checks it.
	 */
	public static final String FIELD_EXTERNAL_SELLER = "externalSeller";

	/**
	 * The VAT due date code must be present; validate() checks it for null only.
	 */
	public static final String FIELD_VAT_DUE_DATE_CODE = "vatDueDateCode";
	public static final boolean NULL_ALLOWED_VAT_DUE_DATE_CODE = false;

	public static final String FIELD_PAYTIME_DATE_1 = "payTimeDate1";
	public static final String FIELD_PAYTIME_DATE_2 = "payTimeDate2";
	public static final String FIELD_PAYTIME_DATE_3 = "payTimeDate3";
	/**
	 * One nullability flag is shared by all three payment-term dates, so they cannot be made
	 * mandatory one at a time.
	 */
	public static final boolean NULL_ALLOWED_PAYTIME_DATE = true;

	public static final String FIELD_PAYTIME_DAYS_1 = "payTimeDays1";
	public static final String FIELD_PAYTIME_DAYS_2 = "payTimeDays2";
	public static final String FIELD_PAYTIME_DAYS_3 = "payTimeDays3";
	/**
	 * Payment-term days are limited to 0 to 9999 and percentages to 0 to 100 inclusive; these
	 * checks apply to each tier on its own, with no limit on the sum of the percentages.
	 */
	public static final int MIN_PAYTIME_DAYS = 0;
	public static final int MAX_PAYTIME_DAYS = 9999;
	public static final boolean NULL_ALLOWED_PAYTIME_DAYS = true;

	public static final String FIELD_PAYTIME_PERCENT_1 = "payTimePercent1";
	public static final String FIELD_PAYTIME_PERCENT_2 = "payTimePercent2";
	public static final String FIELD_PAYTIME_PERCENT_3 = "payTimePercent3";
	public static final int MIN_PAYTIME_PERCENT = 0;
	public static final int MAX_PAYTIME_PERCENT = 100;
	public static final boolean NULL_ALLOWED_PAYTIME_PERCENT = true;

	/**
	 * FieldMetadata descriptors bind CLASS to a field name; ZUGFERD and the three boolean
	 * descriptors use literal names that must stay equal to the Java field names declared below.
	 */
	public static final FieldMetadata ZUGFERD = new FieldMetadata(CLASS, "zugferd");
	public static final FieldMetadata SERVICE_PROVISION_COUNTRY = new FieldMetadata(CLASS, FIELD_SERVICE_PROVISION_COUNTRY);
	public static final FieldMetadata SELLER_LEGAL_REGISTRATION_ID = new FieldMetadata(CLASS, FIELD_SELLER_LEGAL_REGISTRATION_ID);
	public static final FieldMetadata SELLER_COUNTRY = new FieldMetadata(CLASS, FIELD_SELLER_COUNTRY);
	public static final FieldMetadata SEPARATE_POSITIVE_AND_NEGATIVE_POSITIONS = new FieldMetadata(CLASS, "separatePositiveAndNegativePositions");
	public static final FieldMetadata REVERSE_CHARGE = new FieldMetadata(CLASS, "reverseCharge");
	public static final FieldMetadata VAT_RULES_FOR_E_SERVICES = new FieldMetadata(CLASS, "vatRulesForEServices");
	public static final FieldMetadata VAT_DUE_DATE_CODE = new FieldMetadata(CLASS, FIELD_VAT_DUE_DATE_CODE);

	/**
	 * Property keys for the seller attributes, all sharing the "inr." prefix.
	 */
	public static final String PROPERTY_KEY_SELLER_NAME = "inr.sellerName";
	public static final String PROPERTY_KEY_SELLER_TRADING_NAME = "inr.sellerTradingName";
	public static final String PROPERTY_KEY_SELLER_LEGAL_REGISTRATION_ID = "inr.sellerLegalRegistrationId";
	public static final String PROPERTY_KEY_SELLER_VAT_ID = "inr.sellerVatId";
	public static final String PROPERTY_KEY_SELLER_CONTACT = "inr.sellerContact";
	public static final String PROPERTY_KEY_SELLER_PHONE = "inr.sellerPhone";
	public static final String PROPERTY_KEY_SELLER_EMAIL = "inr.sellerEmail";
	public static final String PROPERTY_KEY_SELLER_STREET = "inr.sellerStreet";
	public static final String PROPERTY_KEY_SELLER_CITY = "inr.sellerCity";
	public static final String PROPERTY_KEY_SELLER_ZIP = "inr.sellerZip";
	public static final String PROPERTY_KEY_SELLER_COUNTRY = "inr.sellerCountry";

	/**
	 * Cache flag: true only after a validate() run that found no error, and reset to false by most
	 * setters so a changed value is checked again.
	 */
	private boolean valid = false;

	/**
	 * Null for a range that has not been stored yet; validate() uses this to decide whether nextNo
	 * may be empty.
	 */
	protected Long id;
	protected String name;
	protected String description;
	/**
	 * Number bounds and the next number, checked in validate() against their MIN/MAX constants and
	 * against each other.
	 */
	protected Integer startNo;
	protected Integer endNo;
	protected Integer nextNo;
	/**
	 * Reminder offsets, each either null or between 0 and 999.
	 */
	protected Integer relReminder1;
	protected Integer relReminder2;
	protected Integer relReminder3;
	protected Integer relReminder4;
	protected Integer relReminder5;
	protected Long eventPK;
	protected String numberPrefix;
	/**
	 * Key of the country where the service is provided; it must be non-null to pass validate().
	 */
	protected String serviceProvisionCountryPK;

	/**
	 * Invoicing options with no field-level checks in validate(); their setters leave the valid
	 * flag untouched.
	 */
	protected boolean separatePositiveAndNegativePositions = false;

	protected boolean reverseCharge = false;

	protected boolean vatRulesForEServices = false;

	/**
	 * Mandatory VAT due date code; validate() only tests it for null.
	 */
	protected VatDueDateCode vatDueDateCode;

	/**
	 * File name patterns per document kind, trimmed and length-checked in validate().
	 */
	protected String fileNamePatternInvoice;
	protected String fileNamePatternCredit;
	protected String fileNamePatternReminder1;
	protected String fileNamePatternReminder2;
	protected String fileNamePatternReminder3;
	protected String fileNamePatternReminder4;
	protected String fileNamePatternReminder5;
	protected boolean exportable;
	protected boolean auditProof;

	/**
	 * whether the PDF of the Invoices created with this range should be a ZUGFeRD PDF
	 */
	protected boolean zugferd;

	/**
	 * Seller master data; validate() trims every string field here and applies the mandatory rules
	 * given by the constants above.
	 */
	protected String sellerName;

	protected String sellerTradingName;

	protected String sellerLegalRegistrationId;

	protected String sellerVatId;

	protected String sellerContact;

	protected String sellerPhone;

	protected String sellerEmail;

	protected String sellerStreet;

	protected String sellerCity;

	protected String sellerZip;

	/**
	 * Key of the seller's country, checked for null only.
	 */
	protected String sellerCountryPK;
	
	/**
	 * Plain flag that is never validated; setExternalSeller does not clear the valid flag.
	 */
	protected boolean externalSeller;

	/**
	 * May be null; getBankVO() replaces null with a new empty BankVO on first access, and
	 * validate() goes through that getter.
	 */
	protected BankVO bankVO;

	/**
	 * Three payment-term tiers, each made of an optional date, a day count of 0 to 9999 and a
	 * percentage of 0 to 100, all checked independently.
	 */
	protected Date payTimeDate1;
	protected Integer payTimeDays1;
	protected Integer payTimePercent1;
	protected Date payTimeDate2;
	protected Integer payTimeDays2;
	protected Integer payTimePercent2;
	protected Date payTimeDate3;
	protected Integer payTimeDays3;
	protected Integer payTimePercent3;



	/**
	 * Leaves every reference field null and valid false, so validate() reports each mandatory
	 * field until it is set.
	 */
	public InvoiceNoRangeVO() {
		// nothing to do
	}


	/**
	 * Takes every field in declaration order after the four audit values, which go to the
	 * AbstractVO constructor; valid stays false, so the first validate() call runs every check.
	 */
	public InvoiceNoRangeVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		String name,
		String description,
		Integer startNo,
		Integer endNo,
		Integer nextNo,
		Integer relReminder1,
		Integer relReminder2,
		Integer relReminder3,
		Integer relReminder4,
		Integer relReminder5,
		Long eventPK,
		String numberPrefix,
		String serviceProvisionCountryPK,
		boolean separatePositiveAndNegativePositions,
		boolean reverseCharge,
		boolean vatRulesForEServices,
		VatDueDateCode vatDueDateCode,
		String fileNamePatternInvoice,
		String fileNamePatternCredit,
		String fileNamePatternReminder1,
		String fileNamePatternReminder2,
		String fileNamePatternReminder3,
		String fileNamePatternReminder4,
		String fileNamePatternReminder5,
		boolean exportable,
		boolean auditProof,
		boolean zugferd,
		String sellerName,
		String sellerTradingName,
		String sellerLegalRegistrationId,
		String sellerVatId,
		String sellerContact,
		String sellerPhone,
		String sellerEmail,
		String sellerStreet,
		String sellerCity,
		String sellerZip,
		String sellerCountryPK,
		boolean externalSeller,
		BankVO bankVO,
		Date payTimeDate1,
		Integer payTimeDays1,
		Integer payTimePercent1,
		Date payTimeDate2,
		Integer payTimeDays2,
		Integer payTimePercent2,
		Date payTimeDate3,
		Integer payTimeDays3,
		Integer payTimePercent3
	) {
		super(newTime, editTime, newUser, editUser);
		this.editTime = editTime;
		this.id = id;
		this.name = name;
		this.description = description;
		this.startNo = startNo;
		this.endNo = endNo;
		this.nextNo = nextNo;
		this.relReminder1 = relReminder1;
		this.relReminder2 = relReminder2;
		this.relReminder3 = relReminder3;
		this.relReminder4 = relReminder4;
		this.relReminder5 = relReminder5;
		this.eventPK = eventPK;
		this.numberPrefix = numberPrefix;
		this.serviceProvisionCountryPK = serviceProvisionCountryPK;
		this.separatePositiveAndNegativePositions = separatePositiveAndNegativePositions;
		this.reverseCharge = reverseCharge;
		this.vatRulesForEServices = vatRulesForEServices;
		this.vatDueDateCode = vatDueDateCode;
		this.fileNamePatternInvoice = fileNamePatternInvoice;
		this.fileNamePatternCredit = fileNamePatternCredit;
		this.fileNamePatternReminder1 = fileNamePatternReminder1;
		this.fileNamePatternReminder2 = fileNamePatternReminder2;
		this.fileNamePatternReminder3 = fileNamePatternReminder3;
		this.fileNamePatternReminder4 = fileNamePatternReminder4;
		this.fileNamePatternReminder5 = fileNamePatternReminder5;
		this.exportable = exportable;
		this.auditProof = auditProof;
		this.zugferd = zugferd;
		this.sellerName = sellerName;
		this.sellerTradingName = sellerTradingName;
		this.sellerLegalRegistrationId = sellerLegalRegistrationId;
		this.sellerVatId = sellerVatId;
		this.sellerContact = sellerContact;
		this.sellerPhone = sellerPhone;
		this.sellerEmail = sellerEmail;
		this.sellerStreet = sellerStreet;
		this.sellerCity = sellerCity;
		this.sellerZip = sellerZip;
		this.sellerCountryPK = sellerCountryPK;
		this.externalSeller = externalSeller;
		// Stored exactly as passed, null included; the getter creates the empty instance later
		// when needed.
		this.bankVO = bankVO;
		this.payTimeDate1 = payTimeDate1;
		this.payTimeDays1 = payTimeDays1;
		this.payTimePercent1 = payTimePercent1;
		this.payTimeDate2 = payTimeDate2;
		this.payTimeDays2 = payTimeDays2;
		this.payTimePercent2 = payTimePercent2;
		this.payTimeDate3 = payTimeDate3;
		this.payTimeDays3 = payTimeDays3;
		this.payTimePercent3 = payTimePercent3;
	}


	/**
	 * Narrows the return type of the inherited clone so callers get an InvoiceNoRangeVO without
	 * casting.
	 */
	@Override
	public InvoiceNoRangeVO clone() {
		InvoiceNoRangeVO clone = (InvoiceNoRangeVO) super.clone();
		return clone;
	}

	/**
	 * True only when validate() completed without error and no flag-clearing setter has run since.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Normalizes and checks the whole object, collecting every problem before throwing so the
	 * caller sees all errors at once; it changes state, because the trimmed strings and a possibly
	 * new BankVO are written back into the fields.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Skips all work when nothing has changed since the last successful run; setters without a
		// flag reset can change state without causing a new check.
		if (this.isValid()) {
			return;
		}

		// Collector for all failures; each check below adds to it instead of throwing, and the
		// single throw comes at the end.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue iv;

		// Trimming runs before the checks, so the length limits and mandatory checks apply to the
		// trimmed values, and those values stay in the fields even if validation then fails.
		this.name = trim(this.name);
		this.description = trim(this.description);
		this.numberPrefix = trim(this.numberPrefix);
		this.fileNamePatternInvoice = trim(this.fileNamePatternInvoice);
		this.fileNamePatternCredit = trim(this.fileNamePatternCredit);
		this.fileNamePatternReminder1 = trim(this.fileNamePatternReminder1);
		this.fileNamePatternReminder2 = trim(this.fileNamePatternReminder2);
		this.fileNamePatternReminder3 = trim(this.fileNamePatternReminder3);
		this.fileNamePatternReminder4 = trim(this.fileNamePatternReminder4);
		this.fileNamePatternReminder5 = trim(this.fileNamePatternReminder5);
		this.sellerName = trim(this.sellerName);
		this.sellerTradingName = trim(this.sellerTradingName);
		this.sellerLegalRegistrationId = trim(this.sellerLegalRegistrationId);
		this.sellerVatId = trim(this.sellerVatId);
		this.sellerContact = trim(this.sellerContact);
		this.sellerPhone = trim(this.sellerPhone);
		this.sellerEmail = trim(this.sellerEmail);
		this.sellerStreet = trim(this.sellerStreet);
		this.sellerCity = trim(this.sellerCity);
		this.sellerZip = trim(this.sellerZip);

		// checkString receives the value, the field identifier, whether null is accepted and the
		// maximum length.
		InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
		// checkInteger takes the maximum before the minimum; for example, startNo 0 is below
		// MIN_START_NO 1 and is reported.
		InvalidValue.checkInteger(ive, this.startNo, FIELD_START_NO, NULL_ALLOWED_START_NO, MAX_START_NO, MIN_START_NO);
		InvalidValue.checkInteger(ive, this.endNo, FIELD_END_NO, NULL_ALLOWED_END_NO, MAX_END_NO, MIN_END_NO);
		// a new range may leave nextNo empty
		if (this.id == null) {
			// Null is accepted here regardless of NULL_ALLOWED_NEXT_NO, but a non-null value must
			// still lie between 1 and 999999999.
			InvalidValue.checkInteger(ive, this.nextNo, FIELD_NEXT_NO, true, MAX_NEXT_NO, MIN_NEXT_NO);
		}
		else {
			// A stored range, one with a non-null id, must carry nextNo because
			// NULL_ALLOWED_NEXT_NO is false.
			InvalidValue.checkInteger(ive, this.nextNo, FIELD_NEXT_NO, NULL_ALLOWED_NEXT_NO, MAX_NEXT_NO, MIN_NEXT_NO);
		}

		// The order checks run only when both values are present, because a missing mandatory
		// value has already been reported above; for example, startNo 1000 with endNo 999 adds the
		// "last number must be >= start number" message.
		if (this.endNo != null && this.startNo != null) {
			if (this.endNo < this.startNo) {
				I18NPattern i18n = new I18NPattern(InvoiceMessage.InvoiceNoRangeLastNoMustBeGreaterOrEqualThanStartNo);
				// These messages carry only an I18NPattern with no field name, so they apply to
				// the range as a whole.
				iv = new InvalidValue(i18n);
				ive.add(iv);
			}
		}

		// For example, endNo 1999 with nextNo 2000 fails, while nextNo 1999 with endNo 1999 passes
		// because equality is allowed.
		if (this.endNo != null && this.nextNo != null) {
			if (this.endNo < this.nextNo) {
				I18NPattern i18n = new I18NPattern(InvoiceMessage.InvoiceNoRangeLastNoMustBeGreaterOrEqualThanNextNo);
				iv = new InvalidValue(i18n);
				ive.add(iv);
			}
		}

		// For example, startNo 1000 with nextNo 999 fails. A single bad value can trigger more
		// than one order message, since all three comparisons always run.
		if (this.startNo != null && this.nextNo != null) {
			if (this.nextNo < this.startNo) {
				I18NPattern i18n = new I18NPattern(InvoiceMessage.InvoiceNoRangeNextNoMustBeGreaterOrEqualThanStartNo);
				iv = new InvalidValue(i18n);
				ive.add(iv);
			}
		}

		// The five reminder offsets are each optional, and any value present must lie between 0
		// and 999.
		InvalidValue.checkInteger(ive, this.relReminder1, FIELD_REL_REMINDER_1, NULL_ALLOWED_REL_REMINDER_1, MAX_REL_REMINDER_1, MIN_REL_REMINDER_1);
		InvalidValue.checkInteger(ive, this.relReminder2, FIELD_REL_REMINDER_2, NULL_ALLOWED_REL_REMINDER_2, MAX_REL_REMINDER_2, MIN_REL_REMINDER_2);
		InvalidValue.checkInteger(ive, this.relReminder3, FIELD_REL_REMINDER_3, NULL_ALLOWED_REL_REMINDER_3, MAX_REL_REMINDER_3, MIN_REL_REMINDER_3);
		InvalidValue.checkInteger(ive, this.relReminder4, FIELD_REL_REMINDER_4, NULL_ALLOWED_REL_REMINDER_4, MAX_REL_REMINDER_4, MIN_REL_REMINDER_4);
		InvalidValue.checkInteger(ive, this.relReminder5, FIELD_REL_REMINDER_5, NULL_ALLOWED_REL_REMINDER_5, MAX_REL_REMINDER_5, MIN_REL_REMINDER_5);
		// NULL_ALLOWED_EVENT is true, so this call passes an optional flag to the helper.
		InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		// Unlike the other fields, the prefix and the file name patterns are reported under a
		// localized label string obtained through InvoiceLabel.getString() rather than a FIELD_
		// constant.
		InvalidValue.checkString(ive, this.numberPrefix, InvoiceLabel.InvoiceNoRange_Prefix.getString(), NULL_ALLOWED_NUMBER_PREFIX, MAX_LENGTH_NUMBER_PREFIX);
		// The service provision country and the VAT due date code are both mandatory, and only
		// their presence is checked.
		InvalidValue.checkNull(ive, this.serviceProvisionCountryPK, FIELD_SERVICE_PROVISION_COUNTRY, NULL_ALLOWED_SERVICE_PROVISION_COUNTRY);
		InvalidValue.checkNull(ive, this.vatDueDateCode, FIELD_VAT_DUE_DATE_CODE, NULL_ALLOWED_VAT_DUE_DATE_CODE);
		InvalidValue.checkString(ive, this.fileNamePatternInvoice, InvoiceLabel.InvoiceNoRange_FileNamePatternInvoice.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_INVOICE, MAX_LENGTH_FILE_NAME_PATTERN_INVOICE);
		InvalidValue.checkString(ive, this.fileNamePatternCredit, InvoiceLabel.InvoiceNoRange_FileNamePatternCredit.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_CREDIT, MAX_LENGTH_FILE_NAME_PATTERN_CREDIT);
		InvalidValue.checkString(ive, this.fileNamePatternReminder1, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder1.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_1, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_1);
		InvalidValue.checkString(ive, this.fileNamePatternReminder2, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder2.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_2, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_2);
		InvalidValue.checkString(ive, this.fileNamePatternReminder3, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder3.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_3, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_3);
		InvalidValue.checkString(ive, this.fileNamePatternReminder4, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder4.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_4, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_4);
		InvalidValue.checkString(ive, this.fileNamePatternReminder5, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder5.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_5, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_5);
		// Seller fields are checked after trimming; for example, a zip of 25 characters exceeds
		// MAX_LENGTH_SELLER_ZIP 20 and is reported.
		InvalidValue.checkString(ive, this.sellerName, FIELD_SELLER_NAME, NULL_ALLOWED_SELLER_NAME, MAX_LENGTH_SELLER_NAME);
		InvalidValue.checkString(ive, this.sellerTradingName, FIELD_SELLER_TRADING_NAME, NULL_ALLOWED_SELLER_TRADING_NAME, MAX_LENGTH_SELLER_TRADING_NAME);
		InvalidValue.checkString(ive, this.sellerLegalRegistrationId, FIELD_SELLER_LEGAL_REGISTRATION_ID, NULL_ALLOWED_SELLER_LEGAL_REGISTRATION_ID, MAX_LENGTH_SELLER_LEGAL_REGISTRATION_ID);
		InvalidValue.checkString(ive, this.sellerVatId, FIELD_SELLER_VAT_ID, NULL_ALLOWED_SELLER_VAT_ID, MAX_LENGTH_SELLER_VAT_ID);
		InvalidValue.checkString(ive, this.sellerContact, FIELD_SELLER_CONTACT, NULL_ALLOWED_SELLER_CONTACT, MAX_LENGTH_SELLER_CONTACT);
		InvalidValue.checkString(ive, this.sellerPhone, FIELD_SELLER_PHONE, NULL_ALLOWED_SELLER_PHONE, MAX_LENGTH_SELLER_PHONE);
		InvalidValue.checkString(ive, this.sellerEmail, FIELD_SELLER_EMAIL, NULL_ALLOWED_SELLER_EMAIL, MAX_LENGTH_SELLER_EMAIL);
		InvalidValue.checkString(ive, this.sellerStreet, FIELD_SELLER_STREET, NULL_ALLOWED_SELLER_STREET, MAX_LENGTH_SELLER_STREET);
		InvalidValue.checkString(ive, this.sellerCity, FIELD_SELLER_CITY, NULL_ALLOWED_SELLER_CITY, MAX_LENGTH_SELLER_CITY);
		InvalidValue.checkString(ive, this.sellerZip, FIELD_SELLER_ZIP, NULL_ALLOWED_SELLER_ZIP, MAX_LENGTH_SELLER_ZIP);
		// The seller country is checked for presence only, because it is a key and not free text.
		InvalidValue.checkNull(ive, this.sellerCountryPK, FIELD_SELLER_COUNTRY, NULL_ALLOWED_SELLER_COUNTRY);

		// getBankVO() creates and stores an empty BankVO if none is set, so bank validation always
		// runs and adds its errors to the same collector.
		getBankVO().validate(ive);

		// Each tier's date, days and percent are checked on their own; no rule here ties the tiers
		// together or requires a date and a day count to appear together.
		InvalidValue.checkNull(ive, this.payTimeDate1, FIELD_PAYTIME_DATE_1, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays1, FIELD_PAYTIME_DAYS_1, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent1, FIELD_PAYTIME_PERCENT_1, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

		InvalidValue.checkNull(ive, this.payTimeDate2, FIELD_PAYTIME_DATE_2, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays2, FIELD_PAYTIME_DAYS_2, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent2, FIELD_PAYTIME_PERCENT_2, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

		InvalidValue.checkNull(ive, this.payTimeDate3, FIELD_PAYTIME_DATE_3, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays3, FIELD_PAYTIME_DAYS_3, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent3, FIELD_PAYTIME_PERCENT_3, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);


		// Any collected error aborts the run before the flag is set, so the object stays invalid
		// and a later call checks everything again.
		if (ive.count() > 0) {
			throw ive;
		}


		// Reached only when no check reported an error, which makes the next call return at once
		// until a flag-clearing setter runs.
		this.valid = true;
	}

	/**
	 * Same value as getID(); null for a range that has not been stored yet.
	 */
	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	public Long getID() {
		return this.id;
	}

	/**
	 * Clearing the flag matters here because the rule for nextNo depends on whether id is null.
	 */
	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.valid = false;
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.valid = false;
		this.description = description;
	}

	public Integer getStartNo() {
		return this.startNo;
	}

	/**
	 * All three number setters clear the flag, since the order rules link them to each other.
	 */
	public void setStartNo(Integer startNo) {
		this.valid = false;
		this.startNo = startNo;
	}

	public Integer getEndNo() {
		return this.endNo;
	}

	public void setEndNo(Integer endNo) {
		this.valid = false;
		this.endNo = endNo;
	}

	public Integer getNextNo() {
		return this.nextNo;
	}

	public void setNextNo(Integer nextNo) {
		this.valid = false;
		this.nextNo = nextNo;
	}

	public Integer getRelReminder1() {
		return this.relReminder1;
	}

	public void setRelReminder1(Integer relReminder1) {
		this.valid = false;
		this.relReminder1 = relReminder1;
	}

	public Integer getRelReminder2() {
		return this.relReminder2;
	}

	public void setRelReminder2(Integer relReminder2) {
		this.valid = false;
		this.relReminder2 = relReminder2;
	}

	public Integer getRelReminder3() {
		return this.relReminder3;
	}

	public void setRelReminder3(Integer relReminder3) {
		this.valid = false;
		this.relReminder3 = relReminder3;
	}

	public Integer getRelReminder4() {
		return this.relReminder4;
	}

	public void setRelReminder4(Integer relReminder4) {
		this.valid = false;
		this.relReminder4 = relReminder4;
	}

	public Integer getRelReminder5() {
		return this.relReminder5;
	}

	public void setRelReminder5(Integer relReminder5) {
		this.valid = false;
		this.relReminder5 = relReminder5;
	}

	public Long getEventPK() {
		return this.eventPK;
	}

	public void setEventPK(Long value) {
		this.valid = false;
		this.eventPK = value;
	}

	public String getNumberPrefix() {
		return this.numberPrefix;
	}

	public void setNumberPrefix(String numberPrefix) {
		this.valid = false;
		this.numberPrefix = numberPrefix;
	}

	public String getServiceProvisionCountryPK() {
		return this.serviceProvisionCountryPK;
	}

	public void setServiceProvisionCountryPK(String serviceProvisionCountryPK) {
		this.valid = false;
		this.serviceProvisionCountryPK = serviceProvisionCountryPK;
	}

	/**
	 * This flag, reverseCharge and vatRulesForEServices have no checks in validate(), so their
	 * setters do not reset the valid flag.
	 */
	public boolean isSeparatePositiveAndNegativePositions() {
		return this.separatePositiveAndNegativePositions;
	}

	public void setSeparatePositiveAndNegativePositions(boolean separatePositiveAndNegativePositions) {
		this.separatePositiveAndNegativePositions = separatePositiveAndNegativePositions;
	}

	public boolean isReverseCharge() {
		return this.reverseCharge;
	}

	public void setReverseCharge(boolean reverseCharge) {
		this.reverseCharge = reverseCharge;
	}

	public boolean isVatRulesForEServices() {
		return this.vatRulesForEServices;
	}

	public void setVatRulesForEServices(final boolean vatRulesForEServices) {
		this.vatRulesForEServices = vatRulesForEServices;
	}

	public VatDueDateCode getVatDueDateCode() {
		return this.vatDueDateCode;
	}

	/**
	 * Clears the flag because the due date code is mandatory and must be checked for null again.
	 */
	public void setVatDueDateCode(VatDueDateCode vatDueDateCode) {
		this.valid = false;
		this.vatDueDateCode = vatDueDateCode;
	}


	public String getFileNamePatternInvoice() {
		return this.fileNamePatternInvoice;
	}

	/**
	 * Each file-name-pattern setter clears the flag so the new value is trimmed and length-checked
	 * on the next validate() call.
	 */
	public void setFileNamePatternInvoice(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternInvoice = fileNamePattern;
	}

	public String getFileNamePatternCredit() {
		return this.fileNamePatternCredit;
	}

	public void setFileNamePatternCredit(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternCredit = fileNamePattern;
	}

	public String getFileNamePatternReminder1() {
		return this.fileNamePatternReminder1;
	}

	public void setFileNamePatternReminder1(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternReminder1 = fileNamePattern;
	}

	public String getFileNamePatternReminder2() {
		return this.fileNamePatternReminder2;
	}

	public void setFileNamePatternReminder2(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternReminder2 = fileNamePattern;
	}

	public String getFileNamePatternReminder3() {
		return this.fileNamePatternReminder3;
	}

	public void setFileNamePatternReminder3(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternReminder3 = fileNamePattern;
	}

	public String getFileNamePatternReminder4() {
		return this.fileNamePatternReminder4;
	}

	public void setFileNamePatternReminder4(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternReminder4 = fileNamePattern;
	}

	public String getFileNamePatternReminder5() {
		return this.fileNamePatternReminder5;
	}

	public void setFileNamePatternReminder5(String fileNamePattern) {
		this.valid = false;
		this.fileNamePatternReminder5 = fileNamePattern;
	}

	public boolean isExportable() {
		return this.exportable;
	}

	/**
	 * Clears the valid flag even though validate() performs no check on this boolean;
	 * setAuditProof behaves the same way.
	 */
	public void setExportable(boolean exportable) {
		this.valid = false;
		this.exportable = exportable;
	}

	public boolean isAuditProof() {
		return this.auditProof;
	}

	public void setAuditProof(boolean auditProof) {
		this.valid = false;
		this.auditProof = auditProof;
	}

	public boolean isZugferd() {
		return zugferd;
	}

	/**
	 * Does not touch the valid flag; this flag is outside the validation rules.
	 */
	public void setZugferd(boolean zugferd) {
		this.zugferd = zugferd;
	}

	public String getSellerName() {
		return this.sellerName;
	}

	/**
	 * Seller setters store the raw value; trimming happens only during validate().
	 */
	public void setSellerName(String sellerName) {
		this.valid = false;
		this.sellerName = sellerName;
	}

	public String getSellerTradingName() {
		return this.sellerTradingName;
	}

	public void setSellerTradingName(String sellerTradingName) {
		this.valid = false;
		this.sellerTradingName = sellerTradingName;
	}

	public String getSellerLegalRegistrationId() {
		return this.sellerLegalRegistrationId;
	}

	public void setSellerLegalRegistrationId(String sellerLegalRegistrationId) {
		this.valid = false;
		this.sellerLegalRegistrationId = sellerLegalRegistrationId;
	}

	public String getSellerVatId() {
		return this.sellerVatId;
	}

	public void setSellerVatId(String sellerVatId) {
		this.valid = false;
		this.sellerVatId = sellerVatId;
	}

	public String getSellerContact() {
		return this.sellerContact;
	}

	public void setSellerContact(String sellerContact) {
		this.valid = false;
		this.sellerContact = sellerContact;
	}

	public String getSellerPhone() {
		return this.sellerPhone;
	}

	public void setSellerPhone(String sellerPhone) {
		this.valid = false;
		this.sellerPhone = sellerPhone;
	}

	public String getSellerEmail() {
		return this.sellerEmail;
	}

	public void setSellerEmail(String sellerEmail) {
		this.valid = false;
		this.sellerEmail = sellerEmail;
	}

	public String getSellerStreet() {
		return this.sellerStreet;
	}

	public void setSellerStreet(String sellerStreet) {
		this.valid = false;
		this.sellerStreet = sellerStreet;
	}

	public String getSellerCity() {
		return this.sellerCity;
	}

	public void setSellerCity(String sellerCity) {
		this.valid = false;
		this.sellerCity = sellerCity;
	}

	public String getSellerZip() {
		return this.sellerZip;
	}

	public void setSellerZip(String sellerZip) {
		this.valid = false;
		this.sellerZip = sellerZip;
	}

	public String getSellerCountryPK() {
		return this.sellerCountryPK;
	}

	public void setSellerCountryPK(String sellerCountryPK) {
		this.valid = false;
		this.sellerCountryPK = sellerCountryPK;
	}

	public boolean isExternalSeller() {
		return externalSeller;
	}

	/**
	 * Like the other unchecked booleans, this setter leaves the valid flag as it is.
	 */
	public void setExternalSeller(boolean externalSeller) {
		this.externalSeller = externalSeller;
	}
	
	
	public Date getPayTimeDate1() {
		return this.payTimeDate1;
	}

	public void setPayTimeDate1(Date payTimeDate1) {
		this.valid = false;
		this.payTimeDate1 = payTimeDate1;
	}

	public Integer getPayTimeDays1() {
		return this.payTimeDays1;
	}

	public void setPayTimeDays1(Integer payTimeDays1) {
		this.valid = false;
		this.payTimeDays1 = payTimeDays1;
	}

	/**
	 * Lazily creates an empty BankVO, so callers and validate() never receive null; the first call
	 * therefore changes the object's state.
	 */
	public BankVO getBankVO() {
		if (bankVO == null) {
			bankVO = new BankVO();
		}
		return bankVO;
	}

	/**
	 * Accepts null and clears the flag; the next getBankVO() or validate() call puts an empty
	 * BankVO in its place.
	 */
	public void setBankVO(BankVO bankVO) {
		this.valid = false;
		this.bankVO = bankVO;
	}

	public Integer getPayTimePercent1() {
		return this.payTimePercent1;
	}

	public void setPayTimePercent1(Integer payTimePercent1) {
		this.valid = false;
		this.payTimePercent1 = payTimePercent1;
	}

	public Date getPayTimeDate2() {
		return this.payTimeDate2;
	}

	public void setPayTimeDate2(Date payTimeDate2) {
		this.valid = false;
		this.payTimeDate2 = payTimeDate2;
	}

	public Integer getPayTimeDays2() {
		return this.payTimeDays2;
	}

	public void setPayTimeDays2(Integer payTimeDays2) {
		this.valid = false;
		this.payTimeDays2 = payTimeDays2;
	}

	public Integer getPayTimePercent2() {
		return this.payTimePercent2;
	}

	public void setPayTimePercent2(Integer payTimePercent2) {
		this.valid = false;
		this.payTimePercent2 = payTimePercent2;
	}

	public Date getPayTimeDate3() {
		return this.payTimeDate3;
	}

	public void setPayTimeDate3(Date payTimeDate3) {
		this.valid = false;
		this.payTimeDate3 = payTimeDate3;
	}

	public Integer getPayTimeDays3() {
		return this.payTimeDays3;
	}

	public void setPayTimeDays3(Integer payTimeDays3) {
		this.valid = false;
		this.payTimeDays3 = payTimeDays3;
	}

	public Integer getPayTimePercent3() {
		return this.payTimePercent3;
	}

	public void setPayTimePercent3(Integer payTimePercent3) {
		this.valid = false;
		this.payTimePercent3 = payTimePercent3;
	}

	/**
	 * Returns the raw name, which is null before it is set and untrimmed until validate() runs.
	 */
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Sorts the given list in place with the shared name comparator, so the list must be
	 * modifiable.
	 */
	public static void sortByName(List<InvoiceNoRangeVO> invoiceNoRangeVOs) {
		Collections.sort(invoiceNoRangeVOs, InvoiceNoRangeVO_Name_Comparator.getInstance());
	}
}

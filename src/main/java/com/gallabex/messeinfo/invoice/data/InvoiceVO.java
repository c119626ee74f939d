package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.NumberHelper;

import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.PaymentType;

import jakarta.persistence.Transient;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Invoice
 */
public class InvoiceVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );


    // Closed by User
	/**
	 * Field {@value}
	 */
	public static final String FIELD_CLOSE_USER = "closeUser";
	/**
	 * Maximum length is {@value}
	 */
	public static final int    MAX_LENGTH_CLOSE_USER = 200;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_CLOSE_USER = true;


	// Printed by User
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PRINT_USER = "printUser";
	/**
	 * Maximum length is {@value}
	 */
	public static final int    MAX_LENGTH_PRINT_USER = 200;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_PRINT_USER = true;


	// Number
	/**
	 * Field {@value}
	 */
	public static final String FIELD_NUMBER = "number";
	/**
	 * Minimum value is {@value}
	 */
	public static final int MIN_NUMBER = 1;
	/**
	 * Maximum value is {@value}
	 */
	public static final int MAX_NUMBER = 999999999;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_NUMBER = true;


	// NumberPrefix
	/**
	 * Field {@value}
	 */
	public static final String FIELD_NUMBER_PREFIX = "numberPrefix";
	/**
	 * Maximum length is {@value}
	 */
	public static final int MAX_LENGTH_NUMBER_PREFIX = 50;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_NUMBER_PREFIX = true;


	// Invoice Date
	/**
	 * Field {@value}
	 */
	public static final String FIELD_INVOICE_DATE = "invoiceDate";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_INVOICE_DATE = true;


	// Currency
	/**
	 * Field {@value}
	 */
	public static final String FIELD_CURRENCY = "currency";
	/**
	 * Minimum length is {@value}
	 */
	public static final int MIN_LENGTH_CURRENCY = 3;
	/**
	 * Maximum length is {@value}
	 */
	public static final int MAX_LENGTH_CURRENCY = 3;
	/**
	 * Is {@code false}
	 */
	public static final boolean NULL_ALLOWED_CURRENCY = false;


	// Amount is brutto/gros
	/**
	 * Field {@value}
	 */
	public static final String FIELD_GROSS = "gross";


    // Amount Netto
    /**
     * Field {@value}
     */
    public static final String FIELD_AMOUNT_NET = "amountNet";
    /**
     * Is {@code false}
     */
    public static final boolean NULL_ALLOWED_AMOUNT_NET = false;


    // Amount Tax
    /**
	 * Field {@value}
	 */
	public static final String FIELD_AMOUNT_TAX = "amountTax";
	/**
	 * Is {@code false}
	 */
	public static final boolean NULL_ALLOWED_AMOUNT_TAX = false;


    // Amount Gross
    /**
     * Field {@value}
     */
    public static final String FIELD_AMOUNT_GROSS = "amountGross";
    /**
     * Is {@code false}
     */
    public static final boolean NULL_ALLOWED_AMOUNT_GROSS = false;


    // Reminder State
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER_STATE = "reminderState";
	/**
	 * Is {@code false}
	 */
	public static final boolean NULL_ALLOWED_REMINDER_STATE = false;


    // Next Reminder
    /**
     * Field {@value}
     */
    public static final String FIELD_NEXT_REMINDER = "nextReminder";
    /**
     * Is {@code true}
     */
    public static final boolean NULL_ALLOWED_NEXT_REMINDER = true;

	// Reminder 1
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER1 = "reminder1";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_REMINDER1 = true;

	// Reminder 2
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER2 = "reminder2";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_REMINDER2 = true;

	// Reminder 3
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER3 = "reminder3";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_REMINDER3 = true;

	// Reminder 4
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER4 = "reminder4";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_REMINDER4 = true;

	// Reminder 5
	/**
	 * Field {@value}
	 */
	public static final String FIELD_REMINDER5 = "reminder5";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_REMINDER5 = true;


	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_DATE_1 = "payTimeDate1";
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_DATE_2 = "payTimeDate2";
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_DATE_3 = "payTimeDate3";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_PAYTIME_DATE = true;

	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_PERCENT_1 = "payTimePercent1";
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_PERCENT_2 = "payTimePercent2";
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PAYTIME_PERCENT_3 = "payTimePercent3";
	/**
	 * Bounds passed to validation for each of the three pay time percentages.
	 */
	public static final int MIN_PAYTIME_PERCENT = 0;
	public static final int MAX_PAYTIME_PERCENT = 100;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_PAYTIME_PERCENT = true;

	/**
	 * Field {@value}
	 */
	public static final String FIELD_VAT_ID = "vatId";
    /**
     * Maximum length is {@value}
     */
    public static final int MAX_LENGTH_VAT_ID = 50;
    /**
     * Is {@code true}
     */
    public static final boolean NULL_ALLOWED_VAT_ID = true;

    // Print Date
	/**
	 * Field {@value}
	 */
	public static final String FIELD_PRINT = "print";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_PRINT = true;


	// Recipient
	/**
	 * Field {@value}
	 */
	public static final String FIELD_RECIPIENT = "recipient";
	/**
	 * Is {@code false}
	 */
	public static final boolean NULL_ALLOWED_RECIPIENT = false;


	/**
	 * Field {@value}
	 */
	public static final String FIELD_INVOICE_NO_RANGE = "invoiceNoRange";
	/**
	 * Is {@code false}
	 */
	public static final boolean NULL_ALLOWED_INVOICE_NO_RANGE = false;


	// CustomerAccountNo
	/**
	 * Field {@value}
	 */
	public static final String FIELD_CUSTOMER_ACCOUNT_NO = "customerAccountNo";
	/**
	 * Maximum length is {@value}
	 */
	public static final int MAX_LENGTH_CUSTOMER_ACCOUNT_NO = 8;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_CUSTOMER_ACCOUNT_NO = true;


	// Salutation
	/**
	 * Field {@value}
	 */
	public static final String FIELD_SALUTATION = "salutation";
	/**
	 * Maximum length is {@value}
	 */
	public static final int MAX_LENGTH_SALUTATION = 32000;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_SALUTATION = true;


	// Linked Event
	/**
	 * Field {@value}
	 */
	public static final String FIELD_EVENT = "event";
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_EVENT = true;


    // Cancelled Invoice
    /**
     * Field {@value}
     */
    public static final String FIELD_CANCELLED_INVOICE = "cancelledInvoice";
    /**
     * Is {@code true}
     */
    public static final boolean NULL_ALLOWED_CANCELLED_INVOICE = true;

    // Export Number
	/**
	 * Field {@value}
	 */
	public static final String FIELD_EXPORT_NUMBER = "exportNumber";
	/**
	 * Minimum value is {@value}
	 */
	public static final int MIN_EXPORT_NUMBER = 1;
	/**
	 * Maximum value is {@value}
	 */
	public static final int MAX_EXPORT_NUMBER = 99999999;
	/**
	 * Is {@code true}
	 */
	public static final boolean NULL_ALLOWED_EXPORT_NUMBER = true;

	// Vat Category code
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Whether these fields may be null is read from their FieldMetadata in validate.
	 */
	public static final FieldMetadata VAT_COUNTRY = new FieldMetadata(CLASS, "vatCountryCode");
	public static final FieldMetadata VAT_CATEGORY = new FieldMetadata(CLASS, "vatCategory");

	// Address Label
	public static final FieldMetadata ADDRESS_LABEL = new FieldMetadata(CLASS, "addressLabel");


	/**
	 * Delegates to PaymentVO, so invoices and payments share the same names per language.
	 */
	public static Map<PaymentType, String> getPaymentTypeNameMap(String language) {
		return PaymentVO.getPaymentTypeNameMap(language);
	}



	/**
	 * Cached result of the last successful validate. It is reset by every field setter.
	 */
	private boolean valid = false;


	protected Long id;

	protected String closeUser;

	protected String printUser;

	protected Integer number;

	protected String numberPrefix;

	protected Date invoiceDate;

	protected String vatCountryCode;
	protected VatCategory vatCategory;

	protected String currency;

	/**
	 * Indicates whether amounts are regarded as gross (including taxes) or net (excluding taxes)
	 */
	protected boolean gross;

    protected BigDecimal amountNet;

	protected BigDecimal amountTax;

	protected BigDecimal amountGross;

	protected ReminderState reminderState;

    protected Date nextReminder;

	protected Date reminder1;

	protected Date reminder2;

	protected Date reminder3;

	protected Date reminder4;

	protected Date reminder5;


	protected Date payTimeDate1;

	protected Integer payTimePercent1;

	protected Date payTimeDate2;

	protected Integer payTimePercent2;

	protected Date payTimeDate3;

	protected Integer payTimePercent3;

	protected Date print;

	protected Long recipientPK;

	protected Long invoiceNoRangePK;

	protected String customerAccountNo;

	protected Long eventPK;

	protected Long cancelledInvoicePK;

	protected Integer exportNumber;

	// Data of the linked recipient
	protected String recipientName;

	protected String department;

	protected String addressee;

	protected String function;

	protected String street;

	protected String zip;

	protected String city;

	protected String state;

	protected String countryPK;

	// Address Label
	protected String addressLabel;


	/**
	 * amount that is not cleared yet
	 */
	protected BigDecimal openAmount;

	
	protected List<InvoicePositionVO> invoicePositionVOs;
	

	public InvoiceVO(){
	}

	public InvoiceVO(
		// from AbstractVO
		Date     newTime,
		Date     editTime,
		String newUser,
		String editUser,
		
		// Invoice
		String closeUser, 
		String printUser,
		Long id,
		Integer no,
		String numberPrefix,
		Date invoiceDate,
		String vatCountryCode,
		VatCategory vatCategory,
		String currency,
		boolean brutto,
		BigDecimal amountNet,
		BigDecimal amountTax,
		BigDecimal amountBrutto,
		ReminderState reminderState,
		Date nextReminder,
		Date reminder1,
		Date reminder2,
		Date reminder3,
		Date reminder4,
		Date reminder5,
		Date payTimeDate1,
		Integer payTimePercent1,
		Date payTimeDate2,
		Integer payTimePercent2,
		Date payTimeDate3,
		Integer payTimePercent3,
		Date print,
		Long recipientPK,
		Long invoiceNoRangePK,
		String customerAccountNo,
		Long eventPK,
		Long cancelledInvoicePK,
		Integer exportNumber,
		String recipientName,
		String department,
		String addressee,
		String function,
		String street,
		String zip,
		String city,
		String state,
		String countryPK,
		String addressLabel
	) {
		// openAmount and the position list are not constructor arguments and stay null until their
		// setters are called. valid starts false.
		super(newTime, editTime, newUser, editUser);
		this.closeUser = closeUser;
		this.printUser = printUser;
		this.id = id;
		this.number = no;
		this.numberPrefix = numberPrefix;
		this.invoiceDate = invoiceDate;
		this.vatCountryCode = vatCountryCode;
		this.vatCategory = vatCategory;
		this.currency = currency;
		this.gross = brutto;
		this.amountNet = amountNet;
		this.amountTax = amountTax;
		this.amountGross = amountBrutto;

		this.reminderState = reminderState;
        this.nextReminder = nextReminder;
		this.reminder1 = reminder1;
		this.reminder2 = reminder2;
		this.reminder3 = reminder3;
		this.reminder4 = reminder4;
		this.reminder5 = reminder5;

		this.payTimeDate1 = payTimeDate1;
		this.payTimePercent1 = payTimePercent1;
		this.payTimeDate2 = payTimeDate2;
		this.payTimePercent2 = payTimePercent2;
		this.payTimeDate3 = payTimeDate3;
		this.payTimePercent3 = payTimePercent3;
		this.print = print;
		this.recipientPK = recipientPK;
		this.invoiceNoRangePK = invoiceNoRangePK;
		this.customerAccountNo = customerAccountNo;
		this.eventPK = eventPK;
		this.cancelledInvoicePK = cancelledInvoicePK;
		this.exportNumber = exportNumber;
		this.recipientName = recipientName;
		this.department = department;
		this.addressee = addressee;
		this.function = function;
		this.street = street;
		this.zip = zip;
		this.city = city;
		this.state = state;
		this.countryPK = countryPK;
		this.addressLabel = addressLabel;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public InvoiceVO clone() {
		InvoiceVO clone = (InvoiceVO) super.clone();

		// After super.clone, the position list is replaced by the result of
		// CloneHelper.deepCloneList, and a null list stays null.
		clone.invoicePositionVOs = CloneHelper.deepCloneList(invoicePositionVOs);

		return clone;
	}
	

	public boolean isValid() {
		return valid;
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// The outcome is cached in valid, so a valid object is not checked again. Every setter
		// shown except setInvoicePositionVOs clears the flag, and so do setID and the constructor
		// default.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkString(ive, closeUser, FIELD_PRINT, NULL_ALLOWED_CLOSE_USER, MAX_LENGTH_CLOSE_USER);
			InvalidValue.checkString(ive, printUser, FIELD_PRINT, NULL_ALLOWED_PRINT_USER, MAX_LENGTH_PRINT_USER);
			InvalidValue.checkInteger(ive, number, FIELD_NUMBER, NULL_ALLOWED_NUMBER, MAX_NUMBER, MIN_NUMBER);
			InvalidValue.checkString(ive, numberPrefix, FIELD_NUMBER_PREFIX, NULL_ALLOWED_NUMBER_PREFIX, MAX_LENGTH_NUMBER_PREFIX);
			InvalidValue.checkNull(ive, invoiceDate, FIELD_INVOICE_DATE, NULL_ALLOWED_INVOICE_DATE);

			// Whether null is allowed comes from the FieldMetadata not-null flag, not from a
			// NULL_ALLOWED constant.
			InvalidValue.checkNull(ive, vatCountryCode, VAT_COUNTRY.getProperty(), !VAT_COUNTRY.isNotNull());
			InvalidValue.checkNull(ive, vatCategory, VAT_CATEGORY.getProperty(), !VAT_CATEGORY.isNotNull());

			// Invoice-Date and Number must be both null or both not-null.
			if ((invoiceDate == null && number != null) || (invoiceDate != null && number == null)) {
				ive.addInvalidValue(new InvalidValue(InvoiceMessage.InvoiceDateAndNoMustBeBothEmptyOrBothNotEmpty));
			}

			InvalidValue.checkString(ive, currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MIN_LENGTH_CURRENCY, MAX_LENGTH_CURRENCY);
		    InvalidValue.checkBigDecimal(ive, amountNet, FIELD_AMOUNT_NET, NULL_ALLOWED_AMOUNT_NET, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, 2);
			InvalidValue.checkBigDecimal(ive, amountTax, FIELD_AMOUNT_TAX, NULL_ALLOWED_AMOUNT_TAX, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, 2);
		    InvalidValue.checkBigDecimal(ive, amountGross, FIELD_AMOUNT_GROSS, NULL_ALLOWED_AMOUNT_GROSS, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, 2);

			InvalidValue.checkNull(ive, reminderState, FIELD_REMINDER_STATE, NULL_ALLOWED_REMINDER_STATE);

            InvalidValue.checkNull(ive, nextReminder, FIELD_NEXT_REMINDER, NULL_ALLOWED_NEXT_REMINDER);
			InvalidValue.checkNull(ive, reminder1, FIELD_REMINDER1, NULL_ALLOWED_REMINDER1);
			InvalidValue.checkNull(ive, reminder2, FIELD_REMINDER2, NULL_ALLOWED_REMINDER2);
			InvalidValue.checkNull(ive, reminder3, FIELD_REMINDER3, NULL_ALLOWED_REMINDER3);
			InvalidValue.checkNull(ive, reminder4, FIELD_REMINDER4, NULL_ALLOWED_REMINDER4);
			InvalidValue.checkNull(ive, reminder5, FIELD_REMINDER5, NULL_ALLOWED_REMINDER5);

			InvalidValue.checkNull(ive, payTimeDate1, FIELD_PAYTIME_DATE_1, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger(ive, payTimePercent1, FIELD_PAYTIME_PERCENT_1, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

			InvalidValue.checkNull(ive, payTimeDate2, FIELD_PAYTIME_DATE_2, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger(ive, payTimePercent2, FIELD_PAYTIME_PERCENT_2, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

			InvalidValue.checkNull(ive, payTimeDate3, FIELD_PAYTIME_DATE_3, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger(ive, payTimePercent3, FIELD_PAYTIME_PERCENT_3, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

			InvalidValue.checkNull(ive, print, FIELD_PRINT, NULL_ALLOWED_PRINT);
			InvalidValue.checkNull(ive, recipientPK, FIELD_RECIPIENT, NULL_ALLOWED_RECIPIENT);
			InvalidValue.checkNull(ive, invoiceNoRangePK, FIELD_INVOICE_NO_RANGE, NULL_ALLOWED_INVOICE_NO_RANGE);
			InvalidValue.checkString(ive, customerAccountNo, FIELD_CUSTOMER_ACCOUNT_NO, NULL_ALLOWED_CUSTOMER_ACCOUNT_NO, MAX_LENGTH_CUSTOMER_ACCOUNT_NO);
			InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
			InvalidValue.checkNull(ive, cancelledInvoicePK, FIELD_CANCELLED_INVOICE, NULL_ALLOWED_CANCELLED_INVOICE);
			InvalidValue.checkInteger(ive, exportNumber, FIELD_EXPORT_NUMBER, NULL_ALLOWED_EXPORT_NUMBER, MAX_EXPORT_NUMBER, MIN_EXPORT_NUMBER);
			// addressLabel is not checked

			if (invoicePositionVOs != null) {
				for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
					try {
						invoicePositionVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.addInvalidValuesException(e);
					}
				}
			}

			// valid is set only after nothing was found, so a failed validate leaves the flag
			// false and the next call checks everything again.
			if (ive.count() != 0) {
				throw ive;
			}

			valid = true;
		}
	}


	private static NumberFormat numberFormat = null;
	
	public static NumberFormat getNumberFormat() {
		// The format is created lazily and held in a static field shared by all instances. It
		// always shows two fraction digits in the default locale, for example 1234.5 becomes
		// "1,234.50" under an English locale.
		if (numberFormat == null) {
			numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			numberFormat.setMaximumFractionDigits(2);
		}
		return numberFormat;
	}

	/**
	 * Although this is an instance method, it replaces the static format, so every InvoiceVO and
	 * every later getNumberFormat call sees nf.
	 */
	public void setNumberFormat(NumberFormat nf) {
		numberFormat = nf;
	}
	
	
	// --- getter --------------------------------------	
	
	public Long getID() {
		return this.id;
	}
	
	public String getCloseUser() {
		return this.closeUser;
	}
	
	/*
	 * Returns the DisplayUser for the username who has closed this invoice.
	 * 
	 * @return DisplayUser or null
	 */
	public DisplayUser getCloseDisplayUser() {
		DisplayUser displayUser = null;
		if (this.closeUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.closeUser);
		}
		return displayUser;
	}
	
	
	@Transient
	public String getCloseDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getCloseDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	public String getPrintUser() {
		return this.printUser;
	}
	
	/*
	 * Returns the DisplayUser for the username who has printed this invoice
	 * 
	 * @return DisplayUser or null
	 */
	public DisplayUser getPrintDisplayUser() {
		DisplayUser displayUser = null;
		if (this.printUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.printUser);
		}
		return displayUser;
	}
	
	
	@Transient
	public String getPrintDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getPrintDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * @deprecated Use {@link #getNumber()} instead of {@link #getNo()}
	 */
	@Deprecated
	public Integer getNo() {
		return number;
	}

	public Integer getNumber() {
		return this.number;
	}
	
	public String getNumberPrefix() {
		return this.numberPrefix;
	}
	
	/**
	 * @return Invoice Number in the format prefix+number
	 */
	public String getInvoiceNumber(){
		// The prefix is joined without a separator, so "R-" and 42 give "R-42". Without a number
		// the result is null even if a prefix is set.
		if (number != null) {
			if (numberPrefix != null) {
				return numberPrefix + number;
			}
			return number.toString();
		}
		return null;
	}
	
	/**
	 * @return Invoice date, can be <code>null</code>
	 */
	public Date getInvoiceDate() {
		return this.invoiceDate;
	}	

	/**
	 * @return <code>true</code> if this invoice has been closed, i.e. it has an invoice date.
	 */	
	public boolean isClosed() {
		// Validation requires the number and the invoice date to be set or unset together, so a
		// validated closed invoice also has a number.
		if (this.invoiceDate != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return VAT-Country-Code of invoices recipient
	 */
	public String getVatCountryCode() {
		return vatCountryCode;
	}

	/**
	 * @return VAT category
	 */
	public VatCategory getVatCategory() {
		return vatCategory;
	}

	/**
	 * @return true if the VAT category is reverse charge
	 */
	public boolean isReverseCharge() {
		if (vatCategory == VatCategory.AE) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if the VAT category is services outside scope of tax
	 */
	public boolean isServicesOutsideScopeOfTax() {
		if (vatCategory == VatCategory.O) {
			return true;
		}
		return false;
	}

	public String getCurrency(){
        return this.currency;
    }

	/**
	 * @return Gross amount of this invoice
	 */
	public BigDecimal getAmountGross() {
		return this.amountGross;
	}
	
	/**
	 * Method to set currency and amount in one object
	 * @return Amount of this invoice as BigDecimal with currency
	 */
	public CurrencyAmount getAmountGrossAsCurrencyAmount(){
		return new CurrencyAmount(this.getAmountGross(), this.getCurrency());
	}
	
	/**
	 * @return <code>true</code> If the amounts are regarded as gross (including taxes), <code>false</code> otherwise (net, excluding taxes)
	 */
	public boolean isGross() {
		return this.gross;
	}

	public BigDecimal getAmountNet() {
		return this.amountNet;
	}

	public CurrencyAmount getAmountNetAsCurrencyAmount() {
		return new CurrencyAmount(this.getAmountNet(), this.getCurrency());
	}

	public BigDecimal getAmountTax() {
		return this.amountTax;
	}

	public CurrencyAmount getAmountTaxAsCurrencyAmount() {
		return new CurrencyAmount(this.getAmountTax(), this.getCurrency());
	}

	/**
	 * Calculate the rounding error by summarize the tax and net amounts
	 * of the invoice position and subtract the sum amount from gross amount
	 * @return rounding error of the invoice
	 */
	public BigDecimal getRoundingAmount() {
		// Only gross invoices that have a position list get a rounding amount. Net invoices and
		// invoices without positions always return zero.
		BigDecimal roundingError = BigDecimal.ZERO;
		if (isGross() && invoicePositionVOs != null) {
			// Summarize the total amount of net of invoice positions by tax rate
			Map<BigDecimal,BigDecimal> taxRate2TotalNetAmountMap = MapHelper.createHashMap(5);
			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				BigDecimal netAmount = invoicePositionVO.getAmountNet();
				BigDecimal taxRate = invoicePositionVO.getTaxRate();
				// BigDecimal keys compare with equals, which includes the scale, so rates 19 and
				// 19.00 land in separate groups and are rounded separately.
				BigDecimal totalNetAmount = taxRate2TotalNetAmountMap.get(taxRate);
				if (totalNetAmount == null) {
					totalNetAmount = BigDecimal.ZERO;
				}
				totalNetAmount = totalNetAmount.add(netAmount);
				taxRate2TotalNetAmountMap.put(taxRate, totalNetAmount);
			}

			BigDecimal totalNetAmount = BigDecimal.ZERO;
			BigDecimal totalTaxAmount = BigDecimal.ZERO;
			for (Map.Entry<BigDecimal, BigDecimal> entry : taxRate2TotalNetAmountMap.entrySet()) {
				// recalculate the tax amount from total net amount of tax rate
				BigDecimal taxRate = entry.getKey();
				BigDecimal netAmount = entry.getValue();
				// Tax is recomputed once per rate from the summed net and rounded HALF_UP to two
				// places. Dividing by 100 always gives an exact decimal, so divide without a scale
				// cannot throw. Example: two positions of 0.03 net at 19 give 0.06 * 19 / 100 =
				// 0.0114, which rounds to 0.01, while rounding each position alone would give 0.01
				// + 0.01 = 0.02.
				BigDecimal taxAmount = netAmount.multiply(taxRate).divide(NumberHelper.BD_100).setScale(2, RoundingMode.HALF_UP);

				// Add net amount and tax amount to total
				totalNetAmount = totalNetAmount.add(netAmount);
				totalTaxAmount = totalTaxAmount.add(taxAmount);
			}
			// Subtract the sums of net and tax amounts from the gross amount of the invoice
			roundingError = this.getAmountGross().subtract(totalNetAmount).subtract(totalTaxAmount);

			return roundingError;
		}
		return roundingError;
	}

	/**
	 * Returns the total amount of this invoice that has <strong>not</strong> been cleared so far.
	 * 
	 * @return open amount
	 */
	public BigDecimal getOpenAmount() {
		return this.openAmount;
	}

	/**
	 * Method to set currency and open amount in one object
	 * @return Open amount of this invoice as BigDecimal with currency
	 */
	public CurrencyAmount getOpenAmountAsCurrencyAmount(){
		return new CurrencyAmount(this.getOpenAmount(), this.getCurrency());
	}
	

	/**
	 * @return <code>true</code> when at this very moment the open amount is 0.
	 */
	public boolean isOpenAmountZero() {
		// signum ignores the scale, so 0.00 counts as zero.
		if (openAmount.signum() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return <code>true</code> when at this very moment the open amount is &gt; 0.
	 */
	public boolean isOpenAmountPositive() {
		if (openAmount.signum() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return <code>true</code> when at this very moment the open amount is &lt; 0.
	 */
	public boolean isOpenAmountNegative() {
		if (openAmount.signum() < 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the cleared amount of this invoice.
	 * See method isCleared if the whole amount has been cleared.
	 */
	public BigDecimal getClearedAmount() {
		// Example: gross 100.00 with open 30.00 gives 70.00 cleared. openAmount is not a
		// constructor argument, so it stays null until setAmountOpen is called, and then this and
		// the other open-amount checks throw.
		return getAmountGross().subtract(openAmount);
	}

	/**
	 * Method to set currency and cleared amount in one object
	 * @return Cleared amount of this invoice as BigDecimal with currency
	 */
	public CurrencyAmount getClearedAmountAsCurrencyAmount(){
		return new CurrencyAmount(this.getClearedAmount(), this.getCurrency());
	}


	/**
	 * @return <code>true</code> if this invoice is an invoice, i.e. if the amount gross &gt;= 0
	 */
	public boolean isInvoice(){
		// Anything that is not a credit, including gross 0, counts as an invoice.
		return !isCredit();
	}
		
	/**
	 * @return <code>true</code> if this invoice is a credit note, i.e. if the amount gross &lt; 0
	 */
	public boolean isCredit(){
		// The kind is decided only by the sign of the gross amount. Gross 0 is an invoice, not a
		// credit. amountGross must not be null.
		if (amountGross.signum() < 0 ) {
			return true;
		}
		return false;
	}
	
	public ReminderState getReminderState() {
		return reminderState;
	}

	public Date getNextReminder() {
		return nextReminder;
	}

	/**
	 * Reminder 1 creation date (can be <code>null</code>)
	 */
	public Date getReminder1() {
		return this.reminder1;
	}

	/**
	 * Reminder 2 creation date (can be <code>null</code>)
	 */
	public Date getReminder2() {
		return this.reminder2;
	}

	/**
	 * Reminder 3 creation date (can be <code>null</code>)
	 */
	public Date getReminder3() {
		return this.reminder3;
	}

	/**
	 * Reminder 4 creation date (can be <code>null</code>)
	 */
	public Date getReminder4() {
		return this.reminder4;
	}

	/**
	 * Reminder 5 creation date (can be <code>null</code>)
	 */
	public Date getReminder5() {
		return this.reminder5;
	}

	/**
	 * Returns the number of days between the final pay time date (or the invoice date) and the latest reminder
	 */
	public int getDaysInDelay() {		
		int daysInDelay = 0;

		Date finalPayTimeDate = getFinalPayTimeDate();		
		if (finalPayTimeDate == null) {
			finalPayTimeDate = invoiceDate;
		}
		
		// The latest reminder wins, so reminder5 is checked first and lower ones only when higher
		// ones are missing. The count starts at the final pay time date, or at the invoice date if
		// there is none. The result stays 0 without a start date or without any reminder.
		if (finalPayTimeDate != null) {
			if (reminder5 != null) {
				daysInDelay =  DateHelper.dayDiff(finalPayTimeDate, reminder5);
			}
			else if (reminder4 != null) {
				daysInDelay =  DateHelper.dayDiff(finalPayTimeDate, reminder4);
			}
			else if (reminder3 != null) {
				daysInDelay =  DateHelper.dayDiff(finalPayTimeDate, reminder3);
			}
			else if (reminder2 != null) {
				daysInDelay =  DateHelper.dayDiff(finalPayTimeDate, reminder2);
			}
			else if (reminder1 != null) {
				daysInDelay =  DateHelper.dayDiff(finalPayTimeDate, reminder1);
			}
		}

		return daysInDelay;		
	}

	/**
	 * @return 1st maturity (day which percentage of invoice must be paid at latest) (can be <code>null</code>)
	 */
	public Date getPayTimeDate1() {
		return payTimeDate1;
	}

	/**
	 * @return 1st maturity percentage. Can be <code>null</code>
	 */
	public Integer getPayTimePercent1() {
		return payTimePercent1;
	}

	/**
	 * @return 2nd maturity (day which percentage of invoice must be paid at latest) (can be <code>null</code>)
	 */
	public Date getPayTimeDate2() {
		return payTimeDate2;
	}

	/**
	 * @return The date the invoice is due
	 */
	public Date getDueDate() {
		Date dueDate = payTimeDate1;
		// && binds tighter than ||, so the date is taken when nothing has been chosen yet or when
		// it is later than the current choice. A null later date never replaces an earlier one.
		// The result is the latest of the three pay time dates.
		if (dueDate == null || payTimeDate2 != null && payTimeDate2.after(dueDate)) {
			dueDate = payTimeDate2;
		}
		if (dueDate == null || payTimeDate3 != null && payTimeDate3.after(dueDate)) {
			dueDate = payTimeDate3;
		}
		// This is the only difference from getFinalPayTimeDate. When no pay time date is set, the
		// invoice date is used, and the result is null only if that is missing too.
		if (dueDate == null) {
			dueDate = invoiceDate;
		}
		return dueDate;
	}

	/**
	 * @return 2nd maturity percentage. Can be <code>null</code>
	 */
	public Integer getPayTimePercent2() {
		return payTimePercent2;
	}

	/**
	 * @return 3rd maturity (day which percentage of invoice must be paid at latest) (can be <code>null</code>)
	 */
	public Date getPayTimeDate3() {
		return payTimeDate3;
	}

	/**
	 * @return 3rd maturity percentage. Can be <code>null</code>
	 */
	public Integer getPayTimePercent3() {
		return payTimePercent3;
	}

	/**
	 * @return Final maturity day which 100% of invoice must be paid at latest. Can be <code>null</code>
	 */
	public Date getFinalPayTimeDate() {
		// Returns the latest non-null pay time date, whatever slot it is in. It is null when all
		// three are null and, unlike getDueDate, does not fall back to the invoice date.
		Date finalPayTimeDate = null;
		if (this.payTimeDate1 != null) {
			finalPayTimeDate = this.payTimeDate1;
		}
		if (this.payTimeDate2 != null) {
			if (finalPayTimeDate != null) {
				if (this.payTimeDate2.after(finalPayTimeDate)) {
					finalPayTimeDate = this.payTimeDate2;
				}
			}
			else {
				finalPayTimeDate = this.payTimeDate2;
			}
		}
		if (this.payTimeDate3 != null) {
			if (finalPayTimeDate != null) {
				if (this.payTimeDate3.after(finalPayTimeDate)) {
					finalPayTimeDate = this.payTimeDate3;
				}
			}
			else {
				finalPayTimeDate = this.payTimeDate3;
			}
		}
		return finalPayTimeDate;
	}


	private CurrencyAmount getPayTimeAmount(Integer payTimePercent) {
		// amountGross must be set, otherwise the multiplication throws.
		BigDecimal amount = this.amountGross;
		if (payTimePercent != null) {
			// The percentage is applied to the gross amount and rounded HALF_UP to two places. A
			// null percentage returns the full gross amount. Each term is rounded on its own, so
			// the terms need not add up to the gross. Example: 100.01 split 33/33/34 gives 33.00 +
			// 33.00 + 34.00 = 100.00.
			amount = amount.multiply(new BigDecimal(payTimePercent));
			amount = amount.divide(NumberHelper.BD_100, 2, RoundingMode.HALF_UP);
		}

		CurrencyAmount ca = new CurrencyAmount(amount, this.getCurrency());
		return ca;
	}
	
	
	/**
	 * @return amount to be payed for 1st term
	 */
	public CurrencyAmount getPayTimeAmount1(){
		return this.getPayTimeAmount(this.getPayTimePercent1());
	}

	/**
	 * @return amount to be payed for 2nd term
	 */
	public CurrencyAmount getPayTimeAmount2(){
		return this.getPayTimeAmount(this.getPayTimePercent2());
	}

	/**
	 * @return amount to be payed for 3rd term
	 */
	public CurrencyAmount getPayTimeAmount3(){
		return this.getPayTimeAmount(this.getPayTimePercent3());
	}

	/**
	 * @return Print date
	 */
	public Date getPrint() {
		return print;
	}

	/**
	 * @return PK of the recipient
	 */
	public Long getRecipientPK() {
		return recipientPK;
	}

	/**
	 * @return PK of the invoice number range
	 */
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}

	public String getCustomerAccountNo() {
		return this.customerAccountNo;
	}	


	/**
	 * @return <code>true</code> if the amountNetto is exactly 0, otherwise <code>false</code>.
	 */
	public boolean isAmountZero() {
		// This tests the net amount, not the gross amount.
		if (this.amountNet.signum() == 0) {
			return true;
		}
		return false;
	}

		
	/**
	 * @return <code>true</code> if the invoice is neither partly nor totally cleared, otherwise <code>false</code>.
	 */
	public boolean isNotCleared(){
		// Not cleared means the open amount equals the gross and is not zero. An invoice with
		// gross 0 therefore never counts as not cleared. openAmount must have been set through
		// setAmountOpen.
		if (openAmount.signum() != 0 && openAmount.compareTo(amountGross) == 0) {
			return true;
		}
		return false;		
	}


	/**
	 * @return <code>true</code> if the invoice is partly but not totally cleared, otherwise <code>false</code>.
	 */
	public boolean isPartlyCleared(){
		if (this.isInvoice()) {
			// For invoices the open amount must lie strictly between 0 and the gross. For example,
			// gross 100 with open 40 is partly cleared, but open 0 or 100 is not.
			if (openAmount.signum() > 0 && openAmount.compareTo(amountGross) < 0) {
				return true;
			}
			return false;
		}
		else {
			// Credit notes mirror this with negative values. For example, gross -100 with open -40
			// is partly cleared.
			if (openAmount.signum() < 0 && openAmount.compareTo(amountGross) > 0) {
				return true;
			}
			return false;
		}
	}



	/**
	 * @return <code>true</code> when the whole amount is cleared, i.e. the open amount is 0, otherwise <code>false</code>.
	 */
	public boolean isCleared(){
		// Over-cleared amounts are not cleared here. Only an open amount of exactly zero counts.
		return this.isOpenAmountZero();
	}
	
	
	/**
	 * @return <code>true</code> when more than the amount of this invoice has been cleared, otherwise <code>false</code>.
	 */
	public boolean isOverCleared(){
		// The sign depends on the kind. An invoice with gross 100 and open -5 is over-cleared, and
		// so is a credit with gross -100 and open 5.
		if (this.isInvoice()) {
			return this.isOpenAmountNegative();
		}
		else {
			return this.isOpenAmountPositive();
		}
	}

	public Long getEventPK() {
		return this.eventPK;
	}
	
	
	public Long getCancelledInvoicePK() {
		return this.cancelledInvoicePK;
	}
	
	/**
	 * @return <code>true</code> if this invoice has been created to cancel another invoice.
	 * <br/>
	 * This means, that the field <code>cancelledInvoicePK</code> has a value != null.
	 */
	public boolean isCancelInvoice() {
		if (this.cancelledInvoicePK != null) {
			return true;
		}
		return false;
	}

	public Integer getExportNumber() {
		return this.exportNumber;
	}
	

	/**
	 * @return The name of the linked recipient
	 */
	public String getRecipientName() {
		return recipientName;
	}
	

	/**
	 * @return The department of the linked recipient
	 */
	public String getDepartment() {
		return department;
	}


	/**
	 * @return The addressee of the linked recipient
	 */
	public String getAddressee() {
		return addressee;
	}
	

	/**
	 * @return The function of the linked recipient
	 */
	public String getFunction() {
		return function;
	}
	

	/**
	 * @return The street of the linked recipient
	 */
	public String getStreet() {
		return street;
	}

	
	/**
	 * @return The zip of the linked recipient
	 */
	public String getZip() {
		return zip;
	}
	
	
	/**
	 * @return The city of the linked recipient
	 */
	public String getCity() {
		return city;
	}
	
	
	/**
	 * @return The state of the linked recipient
	 */
	public String getState() {
		return state;
	}


	/**
	 * @return The country of the linked recipient
	 */
	public String getCountryPK() {
		return countryPK;
	}
	

	/**
	 * @return The complete address label of the linked recipient
	 */
	public String getAddressLabel() {
		return addressLabel;
	}

	
		
	/**
	 * @return A list of InvoicePositionVOs belonging to this invoice. The returned list must not be modified directly!
	 */
	public List<InvoicePositionVO> getInvoicePositionVOs() {
		// The field itself is returned, so changes made through it skip the valid reset and the id
		// and newTime propagation done by the setters.
		return invoicePositionVOs;
	}



	/**
	 * @return A list of invoice position primary keys.
	 */
    public ArrayList<Long> getInvoicePositionPKs () {
    	// null when there is no position list, and an empty list when the list is empty. Each key
    	// is taken from the position's getID, so it can be null for unsaved positions.
    	ArrayList<Long> result = null;
    	if (invoicePositionVOs != null) {
	    	result = new ArrayList<Long>(invoicePositionVOs.size());
	    	for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
	    		result.add(invoicePositionVO.getID());
	    	}
	    	return result;
    	}
    	return result;
    }

	/**
	 * @param invoicePositionsList Liste von zusammenzufassenden InvoicePositions
	 * @return new List with at most same length as given list
	 */
	public static ArrayList<InvoicePositionVO> getConsolidatedInvoicePositions(List<InvoicePositionVO> invoicePositionsList) {
		log.debug("getConsolidatedInvoicePositions(List invoicePositionsList)");

		ArrayList<InvoicePositionVO> consolidatedInvoicePositions = new ArrayList<>();
		InvoicePositionVO lastIP = null;
		// Only neighbouring positions are merged. They must have equal descriptions (both null
		// counts as equal) and equal net and tax amounts by compareTo, so 5.0 and 5.00 match.
		// Example: A, A, B, A becomes A (count raised by one), B, A. A null element is copied over
		// and starts a new run. A null list throws.
		for (InvoicePositionVO currIP : invoicePositionsList) {
			// process current InvoicePosition
			if (currIP != null && lastIP != null
				&& ((currIP.description == null) ? lastIP.description == null : currIP.description.equals(lastIP.description))
			 	&& currIP.amountNet.compareTo(lastIP.amountNet) == 0
			 	&& currIP.amountTax.compareTo(lastIP.amountTax) == 0) {

				// This raises the count on the object that was kept from the given list, so the
				// caller's positions are changed, not copies of them.
				lastIP.setCount(lastIP.count + 1);
			}
			else {
				consolidatedInvoicePositions.add(currIP);
				lastIP = currIP;
			}
		}

		return consolidatedInvoicePositions;
	}

	public Boolean containsVatCategory(String vatCategoryName) {
		if (invoicePositionVOs != null) {
			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				VatCategory vatCategory =  invoicePositionVO.getVatCategory();
				// Matches by exact enum constant name, case-sensitive. Positions without a
				// category never match.
				if (vatCategory != null && vatCategory.name().equals(vatCategoryName)) {
					return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}
		// null means there is no position list at all, which keeps it apart from FALSE for a list
		// with no match.
		return null;
	}


	// --- setter -------------------------------------------

	public void setID( Long id ) {
		// Changing the id also writes it as invoicePK into every current position, so they keep
		// pointing at this invoice.
		valid = false;
		this.id = id;
		// keep the invoicePK of all positions consistent with the id of this invoice
		if (invoicePositionVOs != null) {
			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				invoicePositionVO.setInvoicePK(id);
			}
		}
	}


	/**
	 * Modifies the new time of this VO <b>and the time of the embedded invoice
	 * position VOs</b>. This guarantees, that the newTime of each invoice position has the same
	 * value as the invoice newTime.
	 */
	@Override
	public void setNewTime(Date newTime) {
		// Each current position gets the same newTime as the invoice. Positions added later
		// through setInvoicePositionVOs are not updated.
		super.setNewTime(newTime);

		if (invoicePositionVOs != null) {
			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				invoicePositionVO.setNewTime(newTime);
			}
		}
	}


	@Override
    public void setNewUser( String newUser ) {
		// Like setNewTime, the new user is copied into every current position.
		super.setNewUser(newUser);

		if (invoicePositionVOs != null) {
			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				invoicePositionVO.setNewUser(newUser);
			}
		}
    }
	
	
	public void setCloseUser(String closeUser) {
		valid = false;
		this.closeUser = closeUser;
	}


	public void setPrintUser(String printUser) {
		valid = false;
		this.printUser = printUser;
	}


	public void setNumber(Integer number) {
		valid = false;
		this.number = number;
	}


	public void setNumberPrefix(String numberPrefix) {
		valid = false;
		this.numberPrefix = numberPrefix;
	}
	
	
	public void setInvoiceDate(Date invoiceDate) {
		valid = false;
		this.invoiceDate = invoiceDate;
	}

	public void setVatCountryCode(String taxCountryCode) {
		valid = false;
		this.vatCountryCode = taxCountryCode;
	}

	public void setVatCategory( VatCategory vatCategory ) {
		valid = false;
		this.vatCategory = vatCategory;
	}

	public void setCurrency(String currency){
		valid = false;
		this.currency=currency;
	}

	/**
	 * <p>
	 * Sets the gross field.
	 * </p>
	 * 
	 * <p>
	 * The gross field indicates if amounts are regarded as gross (including taxes) or net (excluding taxes).
	 * </p> 
	 * 
	 * @param gross Whether amounts are regarded as gross
	 */
	public void setGross(boolean gross) {
		valid = false;
		this.gross = gross;
	}	
	
	
    public void setAmountNet(BigDecimal amountNet) {
    	valid = false;
    	this.amountNet = amountNet;
    }	

    public void setAmountTax(BigDecimal amountTax) {
    	valid = false;
    	this.amountTax = amountTax;
    }	

	public void setAmountGross(BigDecimal amountGross) {
		valid = false; 
		this.amountGross = amountGross;
	}

	
	public void setAmountOpen(BigDecimal amountOpen) {
		valid = false; 
		this.openAmount = amountOpen;
	}


	public void setReminderState(ReminderState reminderState) {
		valid = false;
		this.reminderState = reminderState;
	}
	

	public void setNextReminder(Date nextReminder) {
		valid = false;
		this.nextReminder = nextReminder;
	}

	public void setReminder1(Date reminder1) {
		valid = false; 
		this.reminder1 = reminder1;
	}

	public void setReminder2(Date reminder2) {
		valid = false; 
		this.reminder2 = reminder2;
	}

	public void setReminder3(Date reminder3) {
		valid = false; 
		this.reminder3 = reminder3;
	}

	public void setReminder4(Date reminder4) {
		valid = false; 
		this.reminder4 = reminder4;
	}

	public void setReminder5(Date reminder5) {
		valid = false; 
		this.reminder5 = reminder5;
	}
	
	public void setPayTimeDate1(Date payTimeDate1) {
		valid = false; 
		this.payTimeDate1 = payTimeDate1;
	}

	public void setPayTimePercent1(Integer payTimePercent1) {
		valid = false; 
		this.payTimePercent1 = payTimePercent1;
	}

	public void setPayTimeDate2(Date payTimeDate2) {
		valid = false; 
		this.payTimeDate2 = payTimeDate2;
	}

	public void setPayTimePercent2(Integer payTimePercent2) {
		valid = false; 
		this.payTimePercent2 = payTimePercent2;
	}

	public void setPayTimeDate3(Date payTimeDate3) {
		valid = false; 
		this.payTimeDate3 = payTimeDate3;
	}

	public void setPayTimePercent3(Integer payTimePercent3) {
		valid = false; 
		this.payTimePercent3 = payTimePercent3;
	}

	public void setPrint(Date value) {
		valid = false;
		this.print = value;
	}

	public void setRecipientPK(Long recipientPK) {
		valid = false;
		this.recipientPK = recipientPK;
	}

	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		valid = false;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}

	public void setCustomerAccountNo(String customerAccountNo) {
		valid = false;
		this.customerAccountNo = customerAccountNo;
	}	

    public void setEventPK(Long eventPK) {
		valid = false;
		this.eventPK = eventPK;
	}	


	public void setCancelledInvoicePK(Long cancelledInvoicePK) {
		valid = false;
		this.cancelledInvoicePK = cancelledInvoicePK;
    }	


	public void setExportNumber(Integer exportNumber) {
		valid = false;
		this.exportNumber = exportNumber;
	}


	public void setRecipientName(String recipientName) {
		valid = false;
		this.recipientName = recipientName;
	}
	

	public void setDepartment(String department) {
		valid = false;
		this.department = department;
	}
	

	public void setAddressee(String addressee) {
		valid = false;
		this.addressee = addressee;
	}
	

	public void setFunction(String function) {
		valid = false;
		this.function = function;
	}


	public void setStreet(String street) {
		valid = false;
		this.street = street;
	}


	public void setZip(String zip) {
		valid = false;
		this.zip = zip;
	}


	public void setCity(String city) {
		valid = false;
		this.city = city;
	}


	public void setState(String state) {
		valid = false;
		this.state = state;
	}


	public void setCountryPK(String countryPK) {
		valid = false;
		this.countryPK = countryPK;
	}


	public void setAddressLabel(String addressLabel) {
		valid = false;
		this.addressLabel = addressLabel;
	}


    /**
     * Sets the list of invoice positions.
     * @param invoicePositionVOs
     */
	public void setInvoicePositionVOs(List<InvoicePositionVO> invoicePositionVOs) {
		// The given list itself is stored, not a copy. This does not reset valid and does not push
		// id, newTime or newUser into the positions.
		this.invoicePositionVOs = invoicePositionVOs;
	}


	/**
	 * Removes the InvoicePositionVO with a specific PK from the list.
	 * Removes nothing if it is not in the list or the InvoicePositionVO list is null.
	 * @param invoicePositionPK PK of the InvoicePositionVO
	 * @return <code>true</code> if the item has been removed from the list, <code>false</code> the item is not in the list.
	 */
	public boolean removeInvoicePosition(Long invoicePositionPK) {
		boolean removed = false;
		if (invoicePositionPK != null && invoicePositionVOs != null) {
			Iterator<InvoicePositionVO> it = invoicePositionVOs.iterator();
			while (it.hasNext()) {
				InvoicePositionVO invoicePositionVO = it.next();
				// Only the first position with this id is removed. Every position passed before
				// the match must have a non-null id, since equals is called on it.
				if (invoicePositionVO.getID().equals(invoicePositionPK)) {
					it.remove();
					removed = true;
					break;
				}
			}
		}
		return removed;
	}


	/**
	 * Returns information (ID and invoice number) about the current invoice.
	 */
	public String getCopyInfo() {
		// A missing number prints as the text null inside the quotes, for example Invoice [id=5,
		// invoiceNumber="null"].
		StringBuilder result = new StringBuilder(128);

		result.append("Invoice [");
		result.append("id=").append(getID());
		result.append(", invoiceNumber=\"").append(getInvoiceNumber()).append("\"");
		result.append("]");

		return result.toString();
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id: ")			.append(id);
		sb.append("\ncloseUser: ")		.append(closeUser);
		sb.append("\nprintUser: ")		.append(printUser);
		sb.append("\nnumber: ")			.append(number);
		sb.append("\nnumberPrefix: ")	.append(numberPrefix);
		sb.append("\ninvoiceDate: ")	.append(invoiceDate);
		sb.append("\ncurrency: ")		.append(currency);
		sb.append("\nbrutto: ")			.append(gross);
		sb.append("\namountNetto: ")	.append(amountNet);
		sb.append("\namountTax: ")		.append(amountTax);
		sb.append("\namountBrutto: ")	.append(amountGross);
		sb.append("\namountOpen: ")		.append(openAmount);
		sb.append("\nrecipientPK: ")	.append(recipientPK);
		sb.append("\ninvoiceNoRangePK: ")	.append(invoiceNoRangePK);
		sb.append("\neventPK: ")		.append(eventPK);
		return sb.toString();
	}

	
	/**
	 * Indicates if the invoice is paid (regardless of credit or invoice).
	 *
	 * @return <code>true</code> if invoice is completely paid or over-paid,
	 * <code>false</code> otherwise (if invoice is under-paid).
	 */
	public boolean isPaid() {
		// An open amount of zero counts as paid for both kinds, and so does an over-payment in the
		// direction of the invoice's sign.
		if (isCredit()) {
			if (openAmount.signum() >= 0) { // == is not exactly the same as isOverCleared!
				return true;
			} else {
				return false;
			}
		} else {
			if (openAmount.signum() <= 0) { // == is not exactly the same as isOverCleared!
				return true;
			} else {
				return false;
			}
		}
	}	

}

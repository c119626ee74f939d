/*
 * Localized labels for invoices, payments, reminders, accounting fields and previews. Each
 * constant's name is used unchanged as its key in the invoice-label bundle, with no class-name
 * prefix. Renaming a constant therefore requires renaming its entry in every properties file. The
 * three getString variants differ only in how the target language is chosen, and toString
 * delegates to the default one.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum InvoiceLabel implements I18NString {
	/**
	 * Constant spelling is significant: lower-case names such as gross and net are looked up
	 * exactly as written.
	 */
	gross,
	net,
	Accountancy,
	AuditProof,

	Currency,
	Currencies,
	Ratio_To_EURO,

	InvoiceNoRange,
	InvoiceNoRange_Name,
	InvoiceNoRange_Description,
	InvoiceNoRange_StartNo,
	InvoiceNoRange_EndNo,
	InvoiceNoRange_NextNo,
	InvoiceNoRange_Exportable,
	InvoiceNoRange_AuditProof,

	InvoiceNoRange_Prefix,
	InvoiceNoRange_FileNamePatterns,
	InvoiceNoRange_FileNamePatternInvoice,
	InvoiceNoRange_FileNamePatternCredit,
	InvoiceNoRange_FileNamePatternReminder1,
	InvoiceNoRange_FileNamePatternReminder2,
	InvoiceNoRange_FileNamePatternReminder3,
	InvoiceNoRange_FileNamePatternReminder4,
	InvoiceNoRange_FileNamePatternReminder5,

	Invoice,
	Credit,
	InvoicePosition,
	InvoicePositionType,
	Invoices,
	InvoiceNo,
	InvoiceNumber,
	InvoiceNumbers,
	InvoiceDate,
	InvoiceDocuments,
	InvoiceType,

	Invoice_ExportNumber,
	Invoice_PaymentTerms,
	Invoice_FinalPayTimeDate,

	CustomerAccount,
	CustomerAccountNo,
	CustomerAccountNo_Invoice,
	CloseUser,
	PrintUser,
	InvoiceStatus,
	CancelledInvoiceNo,
	ReverseCharge,
	ReverseCharge_Desc,
	ServicesOutsideScopeOfTax,
	HasInvoice,
	HasClosedInvoice,
	HasUnclosedInvoice,
	HasUnderpaidInvoice,
	HasOverpaidInvoice,
	HasUnbalancedInvoice,
	HasClosedUnprintedInvoice,
	HasInvoiceWithReverseCharge,
	HasBalancedAccount,
	IsClosedInvoice,
	IsUnderpaidInvoice,
	IsOverpaidInvoice,
	IsUnbalancedInvoice,
	IsBalancedInvoice,
	IsClosedUnprintedInvoice,
	NotClosed,
	HasDTAUSInvoice,
	IsDTAUSInvoice,
	IsPayableInvoice,
	AllInvoiceOpenAmount,
	AllInvoiceAmount,
	OpenAmount,

	TotalAmount, // GesamtBetrag
	TotalNetAmount, // GesamtNetto
	TotalGrossAmount, // GesamtBrutto
	TotalVatAmount, // = TotalAmount - TotalNetto
	TotalPrice,
	NetPrice,
	GrossPrice,
	Balance,
	HasReminders,
	HasReminderState,
	MaxReminderState,
	ReminderState,
	HasLastRemindersAtDate,

	PaymentType,
	PaymentTypes,
	HasPayment,
	HasPaymentStatus,
	HasPaymentSystem,
	HasPaymentType,
	PaymentAmount,
	TotalPaymentAmount,
	PaymentBookingDates,
	PaymentNewDates,
	BookingDate,
	DocumentDate,
	PaymentDevice, // Buchungsgerät
	PaymentSystem,
	PaymentSystems,
	PaymentSystemSetup,
	RequestOrResponse,
	Transaction,
	PaymentFrom_DateTime,
	HasEasyCheckoutPaymentId,
	EasyCheckout_NoRequestsForUser,
	EasyCheckout_History,
	HasMolliePaymentId,
	RefreshMollieStatus_Desc,
	Mollie_NoRequestsForUser,
	Mollie_History,
	Mollie_Profile,
	CancellationTerm,
	StartDate,
	EndDate,

	Percent,
	ImpersonalAccount,
	CostCenterAndCostUnit,
	CostCenter,
	CostUnit,
	SalesTax,
	SalesTaxRate,
	VatCategory,
	PriceType,
	ImpersonalAccountForSalesTax,

	GrossAmount,
	NetAmount,
	Total,
	Open,
	Paid,
	Amount,
	Price,
	Add1Price,
	Add2Price,
	DefaultPaymentType,

	AllowedPaymentTypes,
	Finances,
	NextReminder,
	ReminderDates,
	Reminder,

	PaymentRequest,
	Payment,
	Payment_DocumentNumber,
	Payment_ExportNumber, // siehe FinanceExport
	Payment_CancelExportNumber, // siehe FinanceExport
	Refund,
	Clearing,
	IncomingPayment, // einkommende Zahlung
	OutgoingPayment, // ausgehende Zahlung (z.B. als Rückzahlung für eine
						// Überzahlung)
	StartRefund,
	PastRefunds,
	Unbalanced,
	Payer,
	ChequeNumber,
	HasUnbalancedPayment,
	UnbalancedPaymentsAmount,

	Booking,
	TaxAmount,
	Creditor,
	Debitor,
	FinanceAccount,
	FinanceAccount_Description,
	CancelationFee,
	CancelOfCancelationFee,

	PreviewHtml,
	PreviewPdf,
	PreviewValidation,
	PreviewXRechnung,
	/**
	 * The lone semicolon ends the constant list, so constants can be added above it without
	 * editing the previous line's punctuation.
	 */
	;


	/** Basisname des Properties-Files */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";


	/**
	 * Returns the key for finding the entry in the <i>.properties</i> file.
	 *
	 * @return the key for finding entries
	 */
	private String getKey() {
		// Returns the name unchanged, e.g. Invoice_ExportNumber looks up the key
		// "Invoice_ExportNumber".
		return this.name();
	}


	@Override
	public String getString() {
		// Passes this enum's class loader to I18NStringHelper along with the bundle base name and
		// key, without an explicit locale.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(),
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		// Same lookup, but for the given Locale instead of the default.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale,
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Same lookup, with the language passed as a string rather than a Locale.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language,
				this.getClass().getClassLoader());
	}

	/**
	 * Returns the translated text, so the result varies with language and bundle content;
	 * comparisons and persistence should use name() instead.
	 */
	@Override
	public String toString() {
		return this.getString();
	}
}

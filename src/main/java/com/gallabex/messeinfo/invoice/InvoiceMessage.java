/*
 * Localized validation and error messages for the invoice domain, such as range rules for invoice
 * numbers, payment-type combinations and document-generation failures. Each constant's name is its
 * key in the invoice-message bundle, looked up through I18NStringHelper with this enum's class
 * loader. toString returns the translated message.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Constant names are the bundle keys as written, including the spelling and mixed case of names
 * like canceledPaymentsCanNotBeCleared.
 */
public enum InvoiceMessage implements I18NString {
	Accountancy_PaymentTotal_DifferentCurrenciesError,
	InvoiceNoRangeLastNoMustBeGreaterOrEqualThanStartNo,
	InvoiceNoRangeLastNoMustBeGreaterOrEqualThanNextNo,
	InvoiceNoRangeNextNoMustBeGreaterOrEqualThanStartNo,
	InvoiceNoRangeStartNoMustNotBeUpdatedIfThereExistInvoices,
	BookingAmountMustNotBeZero,
	MoreThanOneInvoiceRecipient,
	CreditAccountNo_and_CustomerAccountNo_both_empty_or_both_not_empty,
	If_Cash_then_no_Check_Bank_CreditCard,
	If_CreditCard_then_no_Payer_Check_Bank,
	If_Transfer_then_no_Payer_Check_CreditCard,
	If_Check_then_no_Bank_CreditCard,
	PaymentTypeClearingRequiresZeroAmount,
	ImpAccNoSalestax_without_impAccNo,
	VatCategoryMandatoryIfInvoiceNoRangeIsNotNull,
	InvoiceDateAndNoMustBeBothEmptyOrBothNotEmpty,
	ImpersonalAccountCouldNotBeCreatedBecauseNoAlreadyUsed,
	ImpersonalAccountCouldNotBeRemoved,
	AccountBookingCouldNotBeRemoved,
	InvoiceNoRangeCouldNotBeRemoved,
	PaymentCouldNotBeRemoved,
	PaymentBookingDateMustNotBeInFuture,
	MissingDocumentTemplateForInvoice,
	MissingDocumentTemplateForReminder,
	PaymentClearingAmountSameSignum,
	AbsClearingsMustNotExceedAbsPayment,
	CostCenterCouldNotBeCreatedBecauseNoAlreadyUsed,
	CostUnitCouldNotBeCreatedBecauseNoAlreadyUsed,
	CustomerAccountCouldNotBeCreatedBecauseNoAlreadyUsed,
	CustomerAccountCouldNotBeRemoved,
	ErrorWhileCreatingInvoiceDocument,
	ErrorWhileCreatingPaymentReceipt,
	ErrorWhileCreatingRefundReceipt,
	Invoice_no_addressee,
	XRechnungWithNonStandardAddressLabelNotAllowed,
	canceledPaymentsCanNotBeCleared,
	FinanceExportSrategyNotDefined,
	MultipleCurrenciesDetected,
	SendPaymentConfirmationErrorMessage,
	PastRefundExistConfirmStartAnotherRefund,
	MissingTemplateForPaymentReceipt,
	FileNamePatternCouldNotBeEvaluated,
	InvoiceVisualizationNoXml,
	InvoiceVisualizationNoInvoice,
	InvoiceVisualizationResolvmentError,
	ForbidPaymentsForUnclosedInvoicesError,
	;


	/** Basisname des Properties-Files */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-message";


	/**
	 * Returns the key for finding the entry in the <i>.properties</i> file.
	 *
	 * @return the key for finding entries
	 */
	private String getKey() {
		// Unlike SmokerType, no class-name prefix is added: the key for BookingAmountMustNotBeZero
		// is exactly "BookingAmountMustNotBeZero".
		return this.name();
	}



	/**
	 * The variant without a locale or language argument, which toString also uses.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(),
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale,
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language,
				this.getClass().getClassLoader());
	}


	/**
	 * The text depends on the language used, so it suits display only; code that must identify the
	 * message should use name().
	 */
	@Override
	public String toString() {
		return this.getString();
	}
}

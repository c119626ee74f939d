/*
 * Five payment constants; preferences are stored by name, so renaming a constant invalidates
 * stored values.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * The way a participant prefers to pay the programme or hotel invoices. It is only a preference,
 * so the payment actually made may differ. Stored by name.
 */
public enum PreferredPaymentType {
	TRANSFER,
	CREDIT_CARD,
	DEBIT,
	CHEQUE,
	CASH,
	;
}

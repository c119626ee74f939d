/*
 * Only two kinds exist, so any request that is not a payment is a refund.
 */
package de.brirotra.finance.easycheckout;

/**
 * The kind of an EasyCheckoutRequest: the creation of a payment or a refund.
 * Stored by name, so renaming a constant breaks existing rows.
 */
public enum EasyCheckoutRequestType {
	PAYMENT,
	REFUND;
}

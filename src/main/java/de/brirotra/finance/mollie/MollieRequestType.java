/*
 * Tells whether a MollieRequest records a payment or a refund.
 */
package de.brirotra.finance.mollie;

public enum MollieRequestType {
	PAYMENT, 
	REFUND;
}

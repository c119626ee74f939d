/*
 * Maps each Mollie payment state to the general PaymentStatus. OPEN, AUTHORIZED and PENDING count
 * as pending; CANCELED, EXPIRED and FAILED count as failed; PAID counts as charged. DEFAULT is
 * OPEN, which MollieRequest reports when no status is stored.
 */
package de.brirotra.finance.mollie;

import de.brirotra.finance.PaymentStatus;

public enum MolliePaymentStatus {

	OPEN(PaymentStatus.PAYMENT_PENDING),
	AUTHORIZED(PaymentStatus.PAYMENT_PENDING),
	PENDING(PaymentStatus.PAYMENT_PENDING),
	
	CANCELED(PaymentStatus.PAYMENT_FAILED),
	EXPIRED(PaymentStatus.PAYMENT_FAILED),
	FAILED(PaymentStatus.PAYMENT_FAILED),

	PAID(PaymentStatus.PAYMENT_CHARGED),
	;
	
	public static final MolliePaymentStatus DEFAULT = OPEN;
	
	private PaymentStatus correspondingPaymentStatus;
	
	
	private MolliePaymentStatus(PaymentStatus correspondingPaymentStatus) {
		this.correspondingPaymentStatus = correspondingPaymentStatus;
	}


	public PaymentStatus getCorrespondingPaymentStatus() {
		return correspondingPaymentStatus;
	}
}

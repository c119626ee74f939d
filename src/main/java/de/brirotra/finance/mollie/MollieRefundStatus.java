/*
 * Maps each Mollie refund state to the general PaymentStatus. QUEUED, PENDING and PROCESSING count
 * as refund pending, REFUNDED as completed, CANCELED as canceled and FAILED as failed. DEFAULT is
 * PENDING, which MollieRequest reports when no status is stored.
 */
package de.brirotra.finance.mollie;

import de.brirotra.finance.PaymentStatus;

public enum MollieRefundStatus {

	QUEUED(PaymentStatus.REFUND_PENDING),
	PENDING(PaymentStatus.REFUND_PENDING),
	PROCESSING(PaymentStatus.REFUND_PENDING),
	
	REFUNDED(PaymentStatus.REFUND_COMPLETED),

	CANCELED(PaymentStatus.REFUND_CANCELED),
	
	FAILED(PaymentStatus.REFUND_FAILED),
	;
	
	public static final MollieRefundStatus DEFAULT = PENDING;
	
	private PaymentStatus correspondingPaymentStatus;
	
	
	private MollieRefundStatus(PaymentStatus correspondingPaymentStatus) {
		this.correspondingPaymentStatus = correspondingPaymentStatus;
	}


	public PaymentStatus getCorrespondingPaymentStatus() {
		return correspondingPaymentStatus;
	}
}

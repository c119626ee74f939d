/*
 * Holds one payment or refund of a participant and checks it before it is stored. validate
 * requires a participant, an amount within the PriceVO bounds and precision, a currency of at most
 * three characters and a type, collects all failures into one InvalidValuesException, and caches
 * success in valid; every setter except setID clears that flag. The payment system, transaction ID
 * and the canceled, refund and clearing flags are not checked.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentType;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A payment of a participant, or a refund, which has a negative amount and refers to the payment
 * it refunds through initialPaymentPK. A canceled payment is kept but does not count in any total.
 * Validity is cached in valid until a setter clears it.
 */
public class PaymentVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_PARTICIPANT = "participant";
	public static final boolean NULL_ALLOWED_PARTICIPANT = false;

	public static final String FIELD_AMOUNT = "amount";
	public static final boolean NULL_ALLOWED_AMOUNT = false;

	public static final String FIELD_CURRENCY = "currency";
	public static final int MAX_LENGTH_CURRENCY = 3;
	public static final boolean NULL_ALLOWED_CURRENCY = false;

	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = false;


	/**
	 * True only after a validate without errors and before the next setter call.
	 */
	private boolean valid = false;

	protected Long id;

	protected Long participantPK;

	/**
	 * Positive for an incoming payment, negative for a refund.
	 */
	protected BigDecimal amount;

	protected String currency;

	protected PaymentType type;

	/**
	 * The payment system that processed the payment, null for payments entered by hand.
	 */
	protected PaymentSystem paymentSystem;

	/**
	 * The ID of the transaction at the payment system, e.g. the ID of a Mollie request.
	 */
	protected Long payTransactionID;

	protected boolean canceled;

	/**
	 * Stored apart from the amount; validate compares neither this flag with the amount's sign nor
	 * with initialPaymentPK.
	 */
	protected boolean refund;

	/**
	 * True for a payment that only books amounts between invoices (a clearing), not money received.
	 */
	protected boolean clearing;

	/**
	 * The payment a refund refers to, null for other payments.
	 */
	protected Long initialPaymentPK;


	public PaymentVO() {
	}


	/**
	 * Maps every payment type to its name in the given language, in the order of {@link PaymentType}.
	 */
	public static Map<PaymentType, String> getPaymentTypeNameMap(String language) {
		// LinkedHashMap keeps insertion order, so the map iterates in the declaration order of
		// PaymentType; the names are looked up afresh on each call.
		Map<PaymentType, String> map = new LinkedHashMap<>();
		for (PaymentType paymentType : PaymentType.values()) {
			map.put(paymentType, paymentType.getString(language));
		}
		return map;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public PaymentVO clone() {
		return (PaymentVO) super.clone();
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, participantPK, FIELD_PARTICIPANT, NULL_ALLOWED_PARTICIPANT);
		// The amount shares the bounds and precision of PriceVO, and refunds are checked against
		// the same limits.
		InvalidValue.checkBigDecimal(ive, amount, FIELD_AMOUNT, NULL_ALLOWED_AMOUNT, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
		// Trimming writes back before the length check, so validate changes currency even if
		// another check then fails.
		currency = trim(currency);
		InvalidValue.checkString(ive, currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MAX_LENGTH_CURRENCY);
		InvalidValue.checkNull(ive, type, FIELD_TYPE, NULL_ALLOWED_TYPE);

		if (ive.count() != 0) {
			throw ive;
		}

		valid = true;
	}


	public Long getID() {
		return id;
	}

	/**
	 * Leaves valid unchanged; the id is not among the checks.
	 */
	public void setID(Long id) {
		this.id = id;
	}

	public Long getParticipantPK() {
		return participantPK;
	}

	public void setParticipantPK(Long participantPK) {
		this.valid = false;
		this.participantPK = participantPK;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.valid = false;
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}

	public CurrencyAmount getCurrencyAmount() {
		// A new CurrencyAmount from the current values on every call, without validation.
		return new CurrencyAmount(amount, currency);
	}

	public PaymentType getType() {
		return type;
	}

	public void setType(PaymentType type) {
		this.valid = false;
		this.type = type;
	}

	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}

	public void setPaymentSystem(PaymentSystem paymentSystem) {
		this.valid = false;
		this.paymentSystem = paymentSystem;
	}

	public Long getPayTransactionID() {
		return payTransactionID;
	}

	public void setPayTransactionID(Long payTransactionID) {
		this.valid = false;
		this.payTransactionID = payTransactionID;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.valid = false;
		this.canceled = canceled;
	}

	public boolean isRefund() {
		return refund;
	}

	public void setRefund(boolean refund) {
		this.valid = false;
		this.refund = refund;
	}

	public boolean isClearing() {
		return clearing;
	}

	public void setClearing(boolean clearing) {
		this.valid = false;
		this.clearing = clearing;
	}

	public Long getInitialPaymentPK() {
		return initialPaymentPK;
	}

	/**
	 * Independent of refund: setting one does not set the other.
	 */
	public void setInitialPaymentPK(Long initialPaymentPK) {
		this.valid = false;
		this.initialPaymentPK = initialPaymentPK;
	}

	@Override
	public String toString() {
		// Lists only id, amount with currency and the type's constant name rather than its
		// localized label, so the text does not depend on the locale; a null type prints as null.
		StringBuilder sb = new StringBuilder(128);
		sb.append(getClass().getSimpleName());
		sb.append(" [id=").append(id);
		sb.append(", amount=").append(amount).append(" ").append(currency);
		sb.append(", type=").append(type != null ? type.name() : null);
		sb.append("]");
		return sb.toString();
	}

}

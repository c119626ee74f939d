/*
 * Links an amount of one payment to one invoice position and checks it before it is stored.
 * validate tests both references, the amount against the PriceVO bounds and precision, and the
 * currency code, then caches success in valid until a setter changes a value.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;

/**
 * Assigns an amount of a payment to an invoice position. A clearing is deleted logically through
 * its deleteTime, see {@link #isDeleted()}. Validity is cached in valid until a setter clears it.
 */
public class ClearingVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_PAYMENT = "payment";
	public static final boolean NULL_ALLOWED_PAYMENT = false;

	public static final String FIELD_INVOICE_POSITION = "invoicePosition";
	public static final boolean NULL_ALLOWED_INVOICE_POSITION = false;

	public static final String FIELD_AMOUNT = "amount";
	public static final boolean NULL_ALLOWED_AMOUNT = false;

	public static final String FIELD_CURRENCY = "currency";
	public static final int MAX_LENGTH_CURRENCY = 3;
	public static final boolean NULL_ALLOWED_CURRENCY = false;


	/**
	 * True only after a validate without errors and before the next setter call.
	 */
	private boolean valid = false;

	protected Long id;

	protected Long paymentPK;

	protected Long invoicePositionPK;

	protected BigDecimal amount;

	protected String currency;


	/**
	 * All fields start null; validate fails until payment, position, amount and currency are set.
	 */
	public ClearingVO() {
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public ClearingVO clone() {
		return (ClearingVO) super.clone();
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

		InvalidValue.checkNull(ive, paymentPK, FIELD_PAYMENT, NULL_ALLOWED_PAYMENT);
		InvalidValue.checkNull(ive, invoicePositionPK, FIELD_INVOICE_POSITION, NULL_ALLOWED_INVOICE_POSITION);
		// The amount uses the same limits as PriceVO, so a clearing can hold exactly the amounts a
		// price can.
		InvalidValue.checkBigDecimal(ive, amount, FIELD_AMOUNT, NULL_ALLOWED_AMOUNT, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
		// The currency is replaced by its trimmed form before the length check, so the check and
		// the stored value see the same text; validate thus changes the object even when it then
		// throws.
		currency = trim(currency);
		InvalidValue.checkString(ive, currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MAX_LENGTH_CURRENCY);

		if (ive.count() != 0) {
			throw ive;
		}

		valid = true;
	}


	public Long getID() {
		return id;
	}

	/**
	 * Leaves valid as it is; the id is not checked.
	 */
	public void setID(Long id) {
		this.id = id;
	}

	public Long getPaymentPK() {
		return paymentPK;
	}

	public void setPaymentPK(Long paymentPK) {
		this.valid = false;
		this.paymentPK = paymentPK;
	}

	public Long getInvoicePositionPK() {
		return invoicePositionPK;
	}

	public void setInvoicePositionPK(Long invoicePositionPK) {
		this.valid = false;
		this.invoicePositionPK = invoicePositionPK;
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
		// Builds a new CurrencyAmount on each call from the current amount and currency, which may
		// not have been validated yet.
		return new CurrencyAmount(amount, currency);
	}

}

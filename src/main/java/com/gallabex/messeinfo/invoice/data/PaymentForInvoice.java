/*
 * Wraps one PaymentVO for invoice output, passing every read straight to it under pay-prefixed
 * names and adding the payment type's name in a given language.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.CurrencyAmount;

import de.brirotra.finance.PaymentType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Decorator to get access to a payment of the payment list of an invoice, the counterpart of
 * {@link OtherInvoice}.
 */
public class PaymentForInvoice {

	/**
	 * Never reassigned after construction.
	 */
	private PaymentVO paymentVO;


	/**
	 * The payment is not checked for null. Every getter except getPayment() dereferences it.
	 */
	public PaymentForInvoice(PaymentVO paymentVO) {
		this.paymentVO = paymentVO;
	}


	/**
	 * Each getter reads the wrapped payment at call time. No value is cached here.
	 */
	public PaymentVO getPayment() {
		return paymentVO;
	}


	/**
	 * The day the payment was entered.
	 */
	public Date getPayDate() {
		return paymentVO.getNewTime();
	}


	public String getPayCurrency() {
		return paymentVO.getCurrency();
	}


	public BigDecimal getPayAmountAsNumber() {
		return paymentVO.getAmount();
	}


	/**
	 * Built by the payment from its current amount and currency on each call.
	 */
	public CurrencyAmount getPayAmount() {
		return paymentVO.getCurrencyAmount();
	}


	public PaymentType getPayType() {
		return paymentVO.getType();
	}


	/**
	 * The name of the payment type in the given language, null if the payment has no type.
	 */
	public String getPayTypeName(String language) {
		String name = null;
		// Guards the null type; with a type, the name comes from its getString for that language.
		if (paymentVO.getType() != null) {
			name = paymentVO.getType().getString(language);
		}
		return name;
	}


	/**
	 * Reports the payment's refund flag, not the sign of its amount.
	 */
	public boolean isPayRefund() {
		return paymentVO.isRefund();
	}


	public boolean isPayCanceled() {
		return paymentVO.isCanceled();
	}

}

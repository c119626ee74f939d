/*
 * Checks the account summary of a set of invoices and payments, kept per currency. It covers open
 * invoice amounts, payment totals split into incoming and outgoing, the fully paid flag, and how
 * much of a payment can still be refunded. It also checks that a total with no currency named
 * fails with ErrorMessageException once payments are in two currencies.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.finance.PaymentType;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class AccountancyCVOTest {

	/**
	 * The open amount is set on its own and is not worked out from the gross.
	 */
	private static InvoiceVO invoice(String currency, String gross, String open) {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setCurrency(currency);
		invoiceVO.setAmountGross(new BigDecimal(gross));
		invoiceVO.setAmountOpen(new BigDecimal(open));
		return invoiceVO;
	}

	private static PaymentVO payment(long id, String currency, String amount) {
		PaymentVO paymentVO = new PaymentVO();
		paymentVO.setID(id);
		paymentVO.setCurrency(currency);
		paymentVO.setAmount(new BigDecimal(amount));
		paymentVO.setType(PaymentType.TRANSFER);
		return paymentVO;
	}

	@Test
	void openAmountPaymentTotalFullyPaidAndRefundableAmount() throws Exception {
		// A refund is stored as a negative amount and points back to payment 1 through
		// initialPaymentPK.
		PaymentVO refund = payment(2, "EUR", "-30");
		refund.setRefund(true);
		refund.setInitialPaymentPK(1L);
		PaymentVO canceled = payment(3, "EUR", "20");
		canceled.setCanceled(true);

		AccountancyCVO accountancyCVO = new AccountancyCVO();
		accountancyCVO.setInvoiceVOs(List.of(invoice("EUR", "200", "50"), invoice("USD", "100", "0")));
		accountancyCVO.setPaymentVOs(List.of(payment(1, "EUR", "150"), refund, canceled, payment(4, "USD", "100")));

		assertEquals(List.of("EUR", "USD"), accountancyCVO.getCurrencyList());
		assertEquals(new CurrencyAmount(new BigDecimal("50"), "EUR"), accountancyCVO.getInvoiceOpenAmount("EUR"));
		// The canceled payment does not count, the refund does.
		assertEquals(new CurrencyAmount(new BigDecimal("120"), "EUR"), accountancyCVO.getPaymentTotal("EUR"));
		assertEquals(new CurrencyAmount(new BigDecimal("150"), "EUR"), accountancyCVO.getIncomingPaymentTotal("EUR"));
		// The outgoing total is given as a positive 30, though the refund's amount is -30.
		assertEquals(new CurrencyAmount(new BigDecimal("30"), "EUR"), accountancyCVO.getOutgoingPaymentTotal("EUR"));
		// The EUR invoice still has 50 open.
		assertFalse(accountancyCVO.isFullPayed());

		// Payment 1 was 150 and has been refunded 30, leaving 120; a refund itself can give
		// nothing back.
		assertEquals(new BigDecimal("120"), accountancyCVO.getMaxRefundableAmount(1L));
		assertEquals(BigDecimal.ZERO, accountancyCVO.getMaxRefundableAmount(2L));

		// Payments in two currencies have no single total.
		assertThrows(ErrorMessageException.class, accountancyCVO::getPaymentTotal);
	}

	@Test
	void settledAccountIsFullyPaidAndAnEmptyOneHasNoPaymentTotal() throws Exception {
		AccountancyCVO accountancyCVO = new AccountancyCVO();
		accountancyCVO.setInvoiceVOs(List.of(invoice("EUR", "200", "0.00")));
		accountancyCVO.setPaymentVOs(List.of(payment(1, "EUR", "200")));
		// An open amount of 0.00 counts as paid; compareTo-style equality of zero is what makes
		// the scale not matter here.
		assertTrue(accountancyCVO.isFullPayed());
		assertEquals(new CurrencyAmount(new BigDecimal("200"), "EUR"), accountancyCVO.getPaymentTotal());

		AccountancyCVO empty = new AccountancyCVO();
		assertTrue(empty.isEmpty());
		// With no payments, the total is null rather than zero, yet the empty account still counts
		// as fully paid.
		assertEquals(null, empty.getPaymentTotal());
		assertTrue(empty.isFullPayed());
	}


	@Test
	void paymentByNameWithoutPaymentListIsFalse() {
		// With no payment list set, hasPayment gives false rather than failing.
		assertFalse(new AccountancyCVO().hasPayment("MOLLIE"));
	}

}

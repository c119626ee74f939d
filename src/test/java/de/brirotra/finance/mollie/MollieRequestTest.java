/*
 * Covers how MollieRequest keeps a log of appended entries and reads it back. It also maps
 * provider statuses to PaymentStatus, separately for payment and refund requests, and round-trips
 * MollieSetup through XML.
 */
package de.brirotra.finance.mollie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.CurrencyAmount;

import de.brirotra.finance.PaymentStatus;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A Mollie request's log and status, and the Mollie setup in XML.
 */
class MollieRequestTest {

	/**
	 * Only the request type varies; the profile, the flag and the 12.00 EUR amount stay fixed.
	 */
	private static MollieRequest request(MollieRequestType type) {
		return new MollieRequest("pfl_1", true, type, new CurrencyAmount(new BigDecimal("12.00"), "EUR"));
	}


	@Test
	void logEntriesAppendedAndReadBackInOrder() {
		MollieRequest request = request(MollieRequestType.PAYMENT);
		// With no entries yet, the first entry is null rather than an exception.
		assertNull(request.getFirstLogEntry());
		I18NDateSecond time = I18NDateSecond.parse("2024-05-31T14:30:15");
		request.addLogEntry(new LogEntry(time, "payment created: tr_7"));
		// addLogMessage builds an entry from the text alone; its time is not checked here.
		request.addLogMessage("status paid");
		// a line written by hand, without time, is kept as it is
		request.addLogEntry(new LogEntry("manual note"));

		List<LogEntry> entries = request.getLogEntryList();
		// The entries come back in the order they were added, whichever method added them.
		assertEquals(3, entries.size());
		assertEquals(new LogEntry(time, "payment created: tr_7"), entries.get(0));
		assertEquals("status paid", entries.get(1).getMessage());
		assertEquals(new LogEntry("manual note"), entries.get(2));
		assertEquals(entries.get(0), request.getFirstLogEntry());
		assertEquals(entries.get(2), request.getLastLogEntry());
		// getLog writes one line per entry: the time in seconds form, a space, then the message.
		assertEquals("2024-05-31T14:30:15 payment created: tr_7", request.getLog().split("\n")[0]);
	}


	@Test
	void paymentStatusFromTheProvidersStatus() {
		MollieRequest payment = request(MollieRequestType.PAYMENT);
		// Before any status is set, a payment counts as pending.
		assertEquals(PaymentStatus.PAYMENT_PENDING, payment.getPaymentStatus());
		// Upper-casing the provider's text lets valueOf map "paid" to PAID.
		payment.setStatus(MolliePaymentStatus.valueOf("paid".toUpperCase()));
		assertEquals(PaymentStatus.PAYMENT_CHARGED, payment.getPaymentStatus());
		payment.setStatus(MolliePaymentStatus.EXPIRED);
		// An expired payment counts as failed.
		assertEquals(PaymentStatus.PAYMENT_FAILED, payment.getPaymentStatus());
		assertNull(payment.getMollieRefundStatus());
		// The type chosen at construction decides which kind of status is accepted: a payment
		// request refuses a refund status with IllegalStateException, and the refund request below
		// refuses a payment status.
		assertThrows(IllegalStateException.class, () -> payment.setStatus(MollieRefundStatus.REFUNDED));

		MollieRequest refund = request(MollieRequestType.REFUND);
		// A refund request starts as REFUND_PENDING.
		assertEquals(PaymentStatus.REFUND_PENDING, refund.getPaymentStatus());
		refund.setStatus(MollieRefundStatus.REFUNDED);
		assertEquals(PaymentStatus.REFUND_COMPLETED, refund.getPaymentStatus());
		assertThrows(IllegalStateException.class, () -> refund.setStatus(MolliePaymentStatus.PAID));
	}


	@Test
	void setupWrittenToXmlAndReadBack() throws Exception {
		MollieSetup setup = new MollieSetup();
		setup.setApiKey("teha_aTrj0XO2QldLQevpyQbnITUAKPgUaB");
		MollieSetup read = MollieSetup.fromXML(setup.toXML());
		assertEquals(setup.getApiKey(), read.getApiKey());
		// The setup is complete once the API key is set, and a fresh setup is not.
		assertEquals(true, read.isComplete());
		assertEquals(false, new MollieSetup().isComplete());
	}

}

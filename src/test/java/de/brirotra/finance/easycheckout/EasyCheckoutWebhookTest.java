/*
 * Builds EasyCheckoutResponse objects the way a webhook call arrives: remote host, authorization
 * header and raw JSON body. The event is then set through WebhookEventConverter, just as loading
 * the column would set it. The typed getters parse the body only when the stored event matches the
 * getter, and throw ErrorMessageException otherwise. A create-payment request body is also parsed,
 * its webhooks are looked up by event, and the test environment is derived from the request URL.
 */
package de.brirotra.finance.easycheckout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.finance.easycheckout.json.CreatePaymentRequestBody;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Webhook calls of Nets Easy as they arrive and are stored, and a create-payment request.
 */
class EasyCheckoutWebhookTest {

	/**
	 * Shared by all tests and used in both directions, from event name to enum and back.
	 */
	private static final WebhookEventConverter CONVERTER = new WebhookEventConverter();

	/**
	 * Wraps the data in a webhook envelope with a fixed id, merchant and timestamp, so only the
	 * event name and the data vary.
	 */
	private static EasyCheckoutResponse arrive(String eventName, String data) {
		String body = "{\"id\":\"a1\",\"merchantId\":100017120,\"timestamp\":\"2024-05-04T22:09:08+02:00\","
			+ "\"event\":\"" + eventName + "\",\"data\":" + data + "}";
		EasyCheckoutResponse response = new EasyCheckoutResponse("10.0.0.7", "Bearer abc", body);
		// the event is stored under its name and read back by the converter
		response.setWebhookEvent(CONVERTER.convertToEntityAttribute(eventName));
		return response;
	}


	@Test
	void chargeAndRefundWebhooks() throws Exception {
		EasyCheckoutResponse charge = arrive("payment.charge.created.v2",
			"{\"chargeId\":\"c9\",\"paymentId\":\"p1\",\"amount\":{\"amount\":5500,\"currency\":\"EUR\"}}");
		assertEquals(WebhookEvent.CHARGE_CREATED, charge.getWebhookEvent());
		assertEquals("payment.charge.created.v2", CONVERTER.convertToDatabaseColumn(charge.getWebhookEvent()));
		assertEquals("p1", charge.getChargeCreatedWebhookResponse().getData().getPaymentId());
		// merchantId is a JSON number in the body but comes back as the string "100017120".
		assertEquals("100017120", charge.getChargeCreatedWebhookResponse().getMerchantId());
		// parsed once, then the same object
		assertSame(charge.getChargeCreatedWebhookResponse(), charge.getChargeCreatedWebhookResponse());
		// A charge event has no refund id, and the refund getter refuses it.
		assertNull(charge.getRefundId());
		assertThrows(ErrorMessageException.class, charge::getRefundCompletedWebhookResponse);

		EasyCheckoutResponse refund = arrive("payment.refund.completed", "{\"refundId\":\"r7\",\"paymentId\":\"p1\"}");
		assertEquals(WebhookEvent.REFUND_COMPLETED, refund.getWebhookEvent());
		// The refund id is read from the data of the refund body.
		assertEquals("r7", refund.getRefundId());
		assertEquals("p1", refund.getRefundCompletedWebhookResponse().getData().getPaymentId());
		assertEquals("10.0.0.7", refund.getRemoteHost());
		assertEquals("Bearer abc", refund.getAuthorizationHeader());
	}


	@Test
	void unknownEventIsRefusedByTheTypedGetters() {
		EasyCheckoutResponse response = arrive("payment.checkout.completed", "{\"paymentId\":\"p2\"}");
		// An event name the converter does not know gives null rather than an exception.
		assertNull(response.getWebhookEvent());
		assertNull(response.getRefundId());
		// With no event stored, every typed getter refuses.
		assertThrows(ErrorMessageException.class, response::getChargeCreatedWebhookResponse);
		assertThrows(ErrorMessageException.class, response::getReservationCreatedWebhookResponse);
	}


	@Test
	void createPaymentRequest() {
		// The amounts are in minor units: 2 × 2500 is 5000 net, 19 % on top gives 5950 gross, and
		// that matches the order amount and the 59.50 EUR passed to the request.
		String body = "{\"order\":{\"items\":[{\"reference\":\"T-1\",\"name\":\"Ticket\",\"quantity\":2,\"unit\":\"pcs\","
			+ "\"unitPrice\":2500,\"taxRate\":1900,\"grossTotalAmount\":5950,\"netTotalAmount\":5000}],"
			+ "\"amount\":5950,\"currency\":\"EUR\",\"reference\":\"P-42\"},"
			+ "\"checkout\":{\"url\":\"https://example.org/pay\",\"termsUrl\":\"https://example.org/terms\"},"
			+ "\"notifications\":{\"webhooks\":[{\"eventName\":\"payment.charge.created.v2\","
			+ "\"url\":\"https://example.org/hook\",\"authorization\":\"k1\"}]}}";
		EasyCheckoutRequest request = new EasyCheckoutRequest(EasyCheckoutRequestType.PAYMENT, body, new BigDecimal("59.50"), "EUR");
		request.setUrl(EasyCheckoutSetup.PAYMENT_API_TEST_URL + "/payments");

		CreatePaymentRequestBody paymentBody = request.getCreatePaymentRequestBody();
		// The order amount is read as the long 5950, in minor units.
		assertEquals(5950L, paymentBody.getOrder().getAmount());
		assertEquals("Ticket", paymentBody.getOrder().getItems().get(0).getName());
		assertEquals("https://example.org/hook",
			paymentBody.getNotifications().getWebhookRequest(WebhookEvent.CHARGE_CREATED).getUrl());
		// Only a charge-created webhook is registered, so the lookup for REFUND_FAILED gives null.
		assertNull(paymentBody.getNotifications().getWebhookRequest(WebhookEvent.REFUND_FAILED));
		assertEquals(new BigDecimal("59.50"), request.getCurrencyAmount().getAmount());
		// isTestEnvironment follows the URL: the test base gives true, and switching to
		// PAYMENT_API_URL below gives false.
		assertTrue(request.isTestEnvironment());

		request.setUrl(EasyCheckoutSetup.PAYMENT_API_URL + "/payments");
		assertFalse(request.isTestEnvironment());
	}

}

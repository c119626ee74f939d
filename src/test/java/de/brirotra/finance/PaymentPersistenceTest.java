/*
 * Persists payment records in one transaction and checks them in another, so every value comes
 * from the database rather than from objects still held in memory. Native queries read raw columns
 * wherever the stored form differs from what the entity shows: the webhook event stored by its
 * name, and setup data the loaded entity reports only by its presence.
 */
package de.brirotra.finance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.CurrencyAmount;

import de.brirotra.finance.easycheckout.EasyCheckoutResponse;
import de.brirotra.finance.easycheckout.WebhookEvent;
import de.brirotra.finance.mollie.MollieRequest;
import de.brirotra.finance.mollie.MollieRequestType;
import de.brirotra.finance.vatidverification.VatIdVerification;
import de.brirotra.persistence.TestPersistence;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * MollieRequest, EasyCheckoutResponse (webhook event stored by its name through WebhookEventConverter) and
 * VatIdVerification through the real PostgreSQL.
 */
class PaymentPersistenceTest {

	/**
	 * A complete charge-created webhook body. Its paymentId matches the one set on the entity
	 * below, and the read-back compares the two. The amounts are in minor units: taxRate 1900
	 * applied to a unitPrice of 50000 gives a taxAmount of 9500, so the gross is 59500, the same
	 * 595.00 EUR as the MollieRequest.
	 */
	private static final String CHARGE_CREATED_BODY = "{\"id\":\"01d4f2e6a1b34c8f9e2a7b6c5d4e3f21\",\"merchantId\":100017120,"
		+ "\"timestamp\":\"2024-05-04T22:09:08.4012+02:00\",\"event\":\"payment.charge.created.v2\","
		+ "\"data\":{\"chargeId\":\"02a9000060c4e4d1b2b4a3c87d9a1e55\",\"orderItems\":[{\"reference\":\"REG-7\","
		+ "\"name\":\"Registration fee\",\"quantity\":1.0,\"unit\":\"pcs\",\"unitPrice\":50000,\"taxRate\":1900,"
		+ "\"taxAmount\":9500,\"grossTotalAmount\":59500,\"netTotalAmount\":50000}],\"paymentMethod\":\"Visa\","
		+ "\"paymentType\":\"CARD\",\"amount\":{\"amount\":59500,\"currency\":\"EUR\"},"
		+ "\"paymentId\":\"0260000060c4e4d1b2b4a3c87d9a1e55\"}}";

	@Test
	void persistsAndReadsBackPaymentRecords() throws Exception {
		// The lambda returns a single value, so the three ids of different entity types travel
		// together in an array.
		long[] ids = TestPersistence.inTransaction(em -> {
			MollieRequest mollie = new MollieRequest("pfl_3RkSN1zuPE", true, MollieRequestType.PAYMENT,
				new CurrencyAmount(new BigDecimal("595.00"), "EUR"));
			mollie.setProfileName("Congress");
			mollie.setEventId(12L);
			mollie.setParticipantId(34L);
			// The invoice position ids are compared as an ordered list on read-back.
			mollie.setInvoicePositionIdList(List.of(5L, 6L));
			em.persist(mollie);

			EasyCheckoutResponse response = new EasyCheckoutResponse("10.0.0.7", "Bearer abc", CHARGE_CREATED_BODY);
			// The event and the payment id are set apart from the body, which is kept as raw text.
			response.setWebhookEvent(WebhookEvent.CHARGE_CREATED);
			response.setPaymentId("0260000060c4e4d1b2b4a3c87d9a1e55");
			em.persist(response);

			VatIdVerification verification = new VatIdVerification(34L, "DE123456789",
				"{\"countryCode\":\"DE\",\"vatNumber\":\"123456789\"}", "{\"valid\":true,\"name\":\"Example GmbH\"}");
			em.persist(verification);
			return new long[] { mollie.getId(), response.getId(), verification.getId() };
		});

		TestPersistence.runInTransaction(em -> {
			MollieRequest mollie = em.find(MollieRequest.class, ids[0]);
			assertEquals(new CurrencyAmount(new BigDecimal("595.00"), "EUR"), mollie.getCurrencyAmount());
			assertEquals(MollieRequestType.PAYMENT, mollie.getRequestType());
			assertEquals(List.of(5L, 6L), mollie.getInvoicePositionIdList());
			// newTime is filled on insert without being set here.
			assertNotNull(mollie.getNewTime());

			// Reads the column itself to show that the enum is stored under its webhook event
			// name.
			Object storedEvent = em.createNativeQuery("select WEBHOOK_EVENT from EASY_CHECKOUT_RESPONSE where id = ?1")
				.setParameter(1, ids[1]).getSingleResult();
			assertEquals("payment.charge.created.v2", storedEvent);
			EasyCheckoutResponse response = em.find(EasyCheckoutResponse.class, ids[1]);
			assertEquals(WebhookEvent.CHARGE_CREATED, response.getWebhookEvent());
			// The typed getter throws a checked exception, which is wrapped because the lambda
			// passed to runInTransaction may not throw it.
			try {
				// The payment id parsed from the stored body must equal the one stored in its own
				// column.
				assertEquals(response.getPaymentId(), response.getChargeCreatedWebhookResponse().getData().getPaymentId());
			}
			catch (Exception e) {
				throw new AssertionError(e);
			}

			VatIdVerification verification = em.find(VatIdVerification.class, ids[2]);
			assertEquals("DE123456789", verification.getVatId());
			// The response text is stored and read back exactly as given.
			assertEquals("{\"valid\":true,\"name\":\"Example GmbH\"}", verification.getResponse());
		});
	}



	@Test
	void setupDataIsWrittenButOnlyItsPresenceIsKeptAfterLoading() {
		long[] ids = TestPersistence.inTransaction(em -> {
			PaymentSystemSetup withData = new PaymentSystemSetup("Mollie live", PaymentSystem.MOLLIE, "pfl_1", false);
			withData.setSetupData("<secret/>");
			em.persist(withData);
			PaymentSystemSetup withoutData = new PaymentSystemSetup("Mollie test", PaymentSystem.MOLLIE, "pfl_2", true);
			em.persist(withoutData);
			return new long[] { withData.getId(), withoutData.getId() };
		});

		TestPersistence.runInTransaction(em -> {
			// Only the first setup has its data set, so the loaded entities report true and then
			// false.
			assertTrue(em.find(PaymentSystemSetup.class, ids[0]).isSetupDataAvailable());
			assertFalse(em.find(PaymentSystemSetup.class, ids[1]).isSetupDataAvailable());
			// The raw column still holds the text, even though the loaded entity exposes only
			// whether it exists.
			Object stored = em.createNativeQuery("select SETUP_DATA from PAYMENT_SYSTEM_SETUP where id = ?1")
				.setParameter(1, ids[0]).getSingleResult();
			assertEquals("<secret/>", stored);
		});
	}

}

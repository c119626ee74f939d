/*
 * Maps provider names to PaymentType and CreditCardType, and looks up PaymentSystem,
 * VatIdVerificationMethod and VatIdVerificationStatus by their stored codes. It also checks the
 * toString and clone of VatIdVerification. Unknown input is handled differently by each lookup:
 * PaymentType falls back to OTHER, the code lookups give null, and fromName throws.
 */
package de.brirotra.finance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.brirotra.finance.vatidverification.VatIdVerification;
import de.brirotra.finance.vatidverification.VatIdVerificationMethod;
import de.brirotra.finance.vatidverification.VatIdVerificationStatus;

import org.junit.jupiter.api.Test;

/**
 * Payment and card types from the providers' names, payment systems by their database keys and VAT id
 * verification records.
 */
class PaymentProvidersTest {

	@Test
	void typesFromTheProvidersNames() {
		assertEquals(PaymentType.IDEAL, PaymentType.fromMollie("ideal"));
		assertEquals(PaymentType.KLARNA, PaymentType.fromMollie("klarnapaynow"));
		// A name that matches nothing, and null, both fall back to OTHER rather than null.
		assertEquals(PaymentType.OTHER, PaymentType.fromMollie("ApplePay"));
		assertEquals(PaymentType.OTHER, PaymentType.fromMollie(null));
		// The lookup needs both the payment type and the method: "WALLET" together with "PayPal"
		// gives PAYPAL.
		assertEquals(PaymentType.PAYPAL, PaymentType.fromEasyCheckoutPaymentType("WALLET", "PayPal"));

		assertEquals(CreditCardType.MASTER, CreditCardType.fromMollieCardLabel("Mastercard"));
		assertEquals(CreditCardType.AMEX, CreditCardType.fromMollieCardLabel("American Express"));
		// The card label must match as written: "MasterCard" gives null here, yet the
		// payment-method lookup on the next line maps the same text to MASTER.
		assertNull(CreditCardType.fromMollieCardLabel("MasterCard"));
		assertEquals(CreditCardType.MASTER, CreditCardType.fromEasyCheckoutPaymentMethod("MasterCard"));
		// fromString accepts the short code "ECA".
		assertEquals(CreditCardType.MASTER, CreditCardType.fromString("ECA"));

		assertEquals(PaymentSystem.MOLLIE, PaymentSystem.valueOfDbKey("m"));
		assertEquals(PaymentSystem.EASY_CHECKOUT, PaymentSystem.valueOfDbKey("e"));
		// Both an unknown key and null give null.
		assertNull(PaymentSystem.valueOfDbKey("x"));
		assertNull(PaymentSystem.valueOfDbKey(null));
	}


	@Test
	void vatIdVerificationWithMethodAndStatus() {
		VatIdVerification verification = new VatIdVerification(7L, "DE123456789", "<request/>", "<response valid=\"true\"/>");
		// toString lists only id, participantId and vatId, and the id is null before persisting.
		assertEquals("VatIdVerification [id=null, participantId=7, vatId=DE123456789]", verification.toString());
		// The clone carries the response text over.
		assertEquals("<response valid=\"true\"/>", verification.clone().getResponse());

		VatIdVerificationMethod method = VatIdVerificationMethod.fromDbCode("q");
		assertEquals(VatIdVerificationMethod.QUALIFIED, method);
		assertEquals("q", VatIdVerificationMethod.toDbCode(method));
		assertFalse(method.getLabel("en").isEmpty());
		// An unknown code gives null from fromDbCode, while fromName throws
		// IllegalArgumentException for "NONE".
		assertNull(VatIdVerificationMethod.fromDbCode("z"));
		assertThrows(IllegalArgumentException.class, () -> VatIdVerificationMethod.fromName("NONE"));

		VatIdVerificationStatus status = VatIdVerificationStatus.fromID("v");
		assertEquals(VatIdVerificationStatus.VALID, status);
		assertEquals("Valid", status.getString("en"));
		assertTrue(status.getDescription("en").contains("valid"));
		// A null id gives null rather than throwing.
		assertNull(VatIdVerificationStatus.fromID(null));
	}

}

/*
 * Creates a PaymentSystemSetup for the given payment system, with a name and ID numbered by i. The
 * test-environment flag is set for even i and cleared for odd i; for example, i=4 gives true.
 */
package de.brirotra.test.builder;

import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentSystemSetup;

public class PaymentSystemSetupBuilder {

	public static PaymentSystemSetup build(PaymentSystem paymentSystem, int i) {
		PaymentSystemSetup paymentSystemSetup = new PaymentSystemSetup(); 
		paymentSystemSetup.setName("Setup for " + paymentSystem + " " + i);
		paymentSystemSetup.setPaymentSystemId("Payment-System-Id-" + i);
		paymentSystemSetup.setTestEnvironment(i % 2 == 0);
		paymentSystemSetup.setPaymentSystem(paymentSystem);
		return paymentSystemSetup;
	}

}

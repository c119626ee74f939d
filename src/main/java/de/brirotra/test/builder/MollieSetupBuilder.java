/*
 * Creates a MollieSetup whose API key is a fresh random UUID string; the index i is not used.
 */
package de.brirotra.test.builder;

import de.brirotra.finance.mollie.MollieSetup;

import java.util.UUID;

public class MollieSetupBuilder {

	public static MollieSetup build(int i) {
		MollieSetup setup = new MollieSetup();
		setup.setApiKey(UUID.randomUUID().toString());
		return setup;
	}

}

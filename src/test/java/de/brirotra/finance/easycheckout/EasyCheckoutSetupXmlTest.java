/*
 * Writes an EasyCheckoutSetup to XML and reads it back. Every value that was set must survive, the
 * unset password must stay null, and a second write must give identical XML. Malformed XML and
 * null input are refused with different exceptions.
 */
package de.brirotra.finance.easycheckout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.util.exception.ErrorMessageException;

import org.junit.jupiter.api.Test;

class EasyCheckoutSetupXmlTest {

	@Test
	void writtenAndReadBackIsEqual() throws Exception {
		EasyCheckoutSetup setup = new EasyCheckoutSetup();
		setup.setSecretKey("secret-1");
		// The <, & and > in the key, and the & in the URL, must be escaped in the XML and come
		// back unchanged.
		setup.setCheckoutKey("checkout <&> 2");
		setup.setTermsUrl("https://example.org/terms?a=1&b=2");
		setup.setUser("user");

		EasyCheckoutSetup read = EasyCheckoutSetup.fromXML(setup.toXML());
		assertEquals(setup.getSecretKey(), read.getSecretKey());
		assertEquals(setup.getCheckoutKey(), read.getCheckoutKey());
		assertEquals(setup.getTermsUrl(), read.getTermsUrl());
		assertEquals(setup.getUser(), read.getUser());
		assertNull(read.getPassword());
		// The copy writes the same XML, so nothing is lost or reordered on the way.
		assertEquals(setup.toXML(), read.toXML());
	}


	@Test
	void malformedXmlIsRefused() {
		assertThrows(ErrorMessageException.class, () -> EasyCheckoutSetup.fromXML("<easyCheckoutSetup><secretKey>"));
		// Null fails with NullPointerException rather than ErrorMessageException.
		assertThrows(NullPointerException.class, () -> EasyCheckoutSetup.fromXML(null));
	}

}

/*
 * Covers configuration parameters: an XML round trip, completion of unset values, the layering of
 * event over global over defaults in ConfigParameterSet, the adaptation of a customer
 * configuration to an admin one, and the data a new Config starts with.
 */
package com.gallabex.messeinfo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.config.parameter.ConfigParameter;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;

import org.junit.jupiter.api.Test;

class ConfigParameterTest {

	/**
	 * Starts from the defaults and sets only hotel visibility and the book size requirement, so
	 * tests can tell these two values apart from the defaults.
	 */
	private static String configXml(boolean hotelVisible, boolean bookSizeRequired) throws Exception {
		ConfigParameter configParameter = ConfigParameter.createDefault();
		configParameter.getEventConfigParameter().getHotelConfigParameter().setVisible(hotelVisible);
		configParameter.getEventConfigParameter().getHotelConfigParameter().getBookSizeConfigParameter().setRequired(bookSizeRequired);
		return configParameter.toXML();
	}


	@Test
	void writtenAndReadBackThenCompleted() throws Exception {
		String xml = configXml(false, true);
		ConfigParameter read = ConfigParameter.createFromXML(xml);
		// Writing the parsed object again gives the same XML, character for character.
		assertEquals(xml, read.toXML());
		assertEquals(Boolean.FALSE, read.getEventConfigParameter().getHotelConfigParameter().getVisible());
		// Values that were never set stay null after reading; nothing fills them in on the way in.
		assertNull(read.getCountryConfigParameter().getVisible());

		// complete(true) fills null flags with true and leaves set values alone, as the assertions
		// below check.
		read.complete(true);
		assertEquals(Boolean.TRUE, read.getCountryConfigParameter().getVisible());
		assertEquals(Boolean.TRUE, read.getEventConfigParameter().getParticipantConfigParameter().getCommunicationConfigParameter().getEmail1ConfigParameter().getRequired());
		// values that were set stay
		assertEquals(Boolean.FALSE, read.getEventConfigParameter().getHotelConfigParameter().getVisible());
		assertTrue(read.toXML().contains("visible=\"true\""));
	}


	@Test
	void valueComesFromEventThenGlobalThenDefault() throws Exception {
		Config global = new Config(ConfigScope.GLOBAL, null, configXml(true, true));
		Config event = new Config(ConfigScope.EVENT, "42", configXml(false, false));
		ConfigParameterSet both = new ConfigParameterSet(global, event);
		// The event config (both false) wins over the global one (both true).
		assertFalse(both.getEvent().getHotel().isVisible());
		assertFalse(both.getEvent().getHotel().getBookSize().isRequired());

		ConfigParameterSet globalOnly = new ConfigParameterSet(global, null);
		// Without an event config, the global value true applies.
		assertTrue(globalOnly.getEvent().getHotel().getBookSize().isRequired());

		ConfigParameterSet none = new ConfigParameterSet(null, null);
		// With neither config, the defaults apply: visible true, required false.
		assertTrue(none.getEvent().getHotel().isVisible());
		assertFalse(none.getEvent().getHotel().getBookSize().isRequired());
	}


	@Test
	void adminConfigNarrowsDefaultsOnly() throws Exception {
		ConfigParameter admin = ConfigParameter.createFromXML(configXml(false, true));
		admin.complete(true);
		admin.getInvoiceConfigParameter().setVisible(false);

		ConfigParameter customer = ConfigParameter.createDefault();
		customer.getInvoiceConfigParameter().setVisible(true);
		// The customer takes the admin's hotel values but keeps its own invoice visibility of
		// true, although the admin set false.
		customer.adaptToAdminConfigParameter(admin);

		assertEquals(Boolean.FALSE, customer.getEventConfigParameter().getHotelConfigParameter().getVisible());
		assertEquals(Boolean.TRUE, customer.getEventConfigParameter().getHotelConfigParameter().getBookSizeConfigParameter().getRequired());
		assertEquals(Boolean.TRUE, customer.getInvoiceConfigParameter().getVisible());
	}


	@Test
	void configHoldsDefaultDataAndAKey() throws Exception {
		Config config = new Config(ConfigScope.ADMIN, null);
		// Only a scope and null are passed, so the key and the data come from the constructor.
		assertEquals(Config.EMPTY_KEY, config.getKey());
		assertEquals(ConfigParameter.createDefault().toXML(), config.getConfigData());
		// only the decrypted form is set; the encrypted form is the host's to fill
		assertNull(config.getEncryptedConfigData());
		config.setEncryptedConfigData("x9");
		// clone carries the encrypted data over.
		assertEquals("x9", config.clone().getEncryptedConfigData());
	}

}

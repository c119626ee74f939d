/*
 * Drives contact objects through validation, copying driven by field configuration, entity/VO
 * conversion and sorting. Small factories build the persons and addresses. Validation failures are
 * compared by the field names that the InvalidValuesException lists.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameter.ConfigParameter;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.PersonConfigParameterSet;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.contact.data.Person_LastName_FirstName_Comparator;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileStatus;

import de.brirotra.common.AddressType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The contact jobs: validation, copying by field configuration, entity/VO conversion and sorting.
 */
class ContactJobsTest {

	/**
	 * An active Profile with an id and names; a null last name gives a person that fails
	 * validation.
	 */
	private static Profile person(Long id, String firstName, String lastName) {
		Profile person = new Profile();
		person.setID(id);
		person.setProfileStatus(ProfileStatus.ACTIVE);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		return person;
	}

	/**
	 * Field names of the invalid values, in the order the exception lists them, so tests can
	 * compare them with a List.
	 */
	private static List<String> fields(InvalidValuesException e) {
		return e.getInvalidValues().stream().map(iv -> iv.getField()).toList();
	}

	/**
	 * Returns a new, complete business address on each call, so a test can change one without
	 * affecting another.
	 */
	private static Address address() {
		Address address = new Address();
		address.setAddressType(AddressType.BUSINESS);
		address.setOrganisation("ACME GmbH");
		address.setStreet("Hauptstr. 1");
		address.setZip("10115");
		address.setCity("Berlin");
		address.setCountryPK("DE");
		return address;
	}


	@Test
	void validatePersonAddressAndCommunication() {
		Profile good = person(1L, "Max", "Muster");
		good.setAddress1(address());
		good.getCommunication().setEmail1("max.muster@example.com");
		assertDoesNotThrow(good::validate);
		assertDoesNotThrow(address()::validate);
		assertDoesNotThrow(good.getCommunication()::validate);

		Profile bad = person(2L, "Max", null);
		bad.getCommunication().setEmail1("max.muster-at-example");
		InvalidValuesException e = assertThrows(InvalidValuesException.class, bad::validate);
		// the missing last name and the malformed e-mail come in one exception
		assertEquals(List.of("email1", "lastName"), fields(e));
	}


	@Test
	void copyOnlyFieldsTheTargetConfigurationShows() throws Exception {
		ConfigParameter config = ConfigParameter.createDefault();
		config.getProfileConfigParameter().getDegreeConfigParameter().setVisible(false);
		config.getProfileConfigParameter().getAddressConfigParameter().getOrganisationConfigParameter().setVisible(false);
		// The changed defaults travel as XML through a GLOBAL Config and come back as the profile
		// part of a ConfigParameterSet, the form the copiers take.
		PersonConfigParameterSet targetConfig =
			new ConfigParameterSet(new Config(ConfigScope.GLOBAL, null, config.toXML()), null).getProfile();

		Profile source = person(1L, "Max", "Muster");
		source.setDegree("Dr.");
		source.setAddress1(address());
		Profile target = person(2L, null, null);

		// Fields visible in targetConfig are copied; the third argument is left null.
		new PersonCopier(source, target, null, targetConfig).copy();
		assertEquals("Max", target.getFirstName());
		assertNull(target.getDegree());
		assertEquals("Berlin", target.getAddress1().getCity());
		// The hidden organisation is not copied, even though the rest of the address is.
		assertNull(target.getAddress1().getOrganisation());

		Address targetAddress = new Address();
		// AddressCopier applies the address part of the same configuration on its own.
		new AddressCopier(address(), targetAddress, null, targetConfig.getAddress()).copy();
		assertEquals("Hauptstr. 1", targetAddress.getStreet());
		assertNull(targetAddress.getOrganisation());
	}


	@Test
	void convertEntityAndVOWithoutLosingFields() {
		Address address = address();
		address.setDepartment("Sales");
		address.setAddressee("Reception");
		address.setState("Berlin");
		address.setLabel("label");
		address.setFunction("Head");
		// Going from entity to VO and back must keep every field, including the optional ones set
		// above, for equals to hold.
		assertEquals(address, new Address(new AddressVO(address)));

		CreditCard creditCard = new CreditCard();
		creditCard.setNumber("4111111111111111");
		// Only the last four digits stay readable, in groups of four.
		assertEquals("**** **** **** 1111", new CreditCardVO(creditCard).getNoInvisible());
	}


	@Test
	void equalAddressesHashAlike() {
		// Two separately built, equal addresses collapse into one set entry, so equals and
		// hashCode agree.
		assertEquals(1, new HashSet<>(List.of(address(), address())).size());
	}


	@Test
	void twoDigitExpirationYearIsInThisCentury() throws Exception {
		CreditCardAlias alias = new CreditCardAlias();
		alias.setExpiration("1/07");
		// The two-digit year 07 becomes 2007, and the month comes back zero-padded.
		assertEquals(2007, alias.getExpirationYear());
		assertEquals("01/07", alias.getExpirationAsString());
	}


	@Test
	void newNamesAreValidatedAgain() throws Exception {
		Profile person = person(1L, "Max", "Muster");
		person.validate();
		// An earlier successful validation is not remembered: after the names are cleared, the
		// next call fails.
		person.setNames(null);
		assertTrue(fields(assertThrows(InvalidValuesException.class, person::validate)).contains("lastName"));
	}


	@Test
	void sortPersonsByLastAndFirstName() {
		Profile mueller = person(1L, "Hans", "Müller");
		Profile meyerOtto = person(2L, "Otto", "Meyer");
		Profile meyerAnna = person(3L, "Anna", "Meyer");
		List<Person> persons = new ArrayList<>(List.of(mueller, meyerOtto, meyerAnna));
		// German ordering puts Meyer before Müller, and equal last names are ordered by first
		// name, Anna before Otto.
		persons.sort(Person_LastName_FirstName_Comparator.getInstance("de"));
		assertEquals(List.of(meyerAnna, meyerOtto, mueller), persons);
	}


	@Test
	void cmeNumberWithAWrongCheckDigitIsRefused() {
		PersonVO personVO = new ParticipantVO();
		personVO.setCmeNo("802761234567897");
		assertTrue(fields(assertThrows(InvalidValuesException.class, personVO::validate)).contains("cmeNo"));
		personVO.setCmeNo("802761234567896");
		// This number differs only in its last digit. validate still throws for other fields of
		// the otherwise empty ParticipantVO, but cmeNo is no longer among them.
		assertFalse(fields(assertThrows(InvalidValuesException.class, personVO::validate)).contains("cmeNo"));
	}


	@Test
	void nameInBothOrders() {
		PersonVO personVO = new ParticipantVO();
		personVO.setDegree("Dr.");
		personVO.setNobility("Graf");
		personVO.setFirstName("Max");
		personVO.setNobilityPrefix("von");
		personVO.setLastName("Muster");
		personVO.setMandate("MdB");
		// Natural order: degree, first name, nobility, prefix and last name, then the mandate
		// after a comma.
		assertEquals("Dr. Max Graf von Muster, MdB", personVO.getName(false));
		// The reversed order puts prefix and last name first, then a comma and the rest; the
		// mandate stays last.
		assertEquals("von Muster, Dr. Max Graf, MdB", personVO.getName(true));
		// getName3 leaves out the degree and the mandate.
		assertEquals("Max Graf von Muster", personVO.getName3());
	}

}

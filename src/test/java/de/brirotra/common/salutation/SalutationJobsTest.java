/*
 * Exercises the salutation, address label, invitation card and name texts of a profile or
 * organisation through their public getters, comparing whole generated strings per language.
 * Country names come from a provider holding just two countries, which is set once on the label
 * generator before any test runs. One helper builds a person from gender, degree and names. The
 * other fills a given address in place and returns that same object, so filling a person's first
 * address changes the person.
 */
package de.brirotra.common.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.Country;
import de.brirotra.common.CountryNameProvider;
import de.brirotra.common.Gender;
import de.brirotra.common.salutation.settings.InvitationCardSettings;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The salutation, address label, invitation card and name jobs, run as Person calls them.
 */
class SalutationJobsTest {

	@BeforeAll
	static void handInCountryNames() {
		// the program hands the library's country data to the label generator before labels are made
		AddressLabelGenerator.setCountryNameProvider(new CountryNameProvider(List.of(
			new Country("DE", "DEU", new LanguageString("de", "Deutschland").put("en", "Germany")),
			new Country("US", "USA", new LanguageString("en", "United States").put("de", "Vereinigte Staaten"))
		)));
	}

	private static Profile person(Gender gender, String degree, String firstName, String lastName) {
		Profile person = new Profile();
		person.setGender(gender);
		person.setDegree(degree);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		return person;
	}

	private static Address address(Address address, String street, String zip, String city, String state, String countryPK) {
		address.setStreet(street);
		address.setZip(zip);
		address.setCity(city);
		address.setState(state);
		address.setCountryPK(countryPK);
		return address;
	}


	@Test
	void salutationProfDrGermanEnglishCoupleFrenchUnknownLanguage() {
		Profile prof = person(Gender.MALE, "Prof. Dr.", "Max", "Muster");
		assertEquals("Sehr geehrter Herr Prof. Muster", prof.getSalutation("de"));
		assertEquals("Dear Prof. Muster", prof.getSalutation("en"));
		// An unknown language code gives null rather than a text in another language.
		assertNull(prof.getSalutation("xx"));

		Profile jean = person(Gender.MALE, null, "Jean", "Dupont");
		// With a second person the salutation gets a second line that names her with her own
		// gender.
		jean.setSecondPerson(person(Gender.FEMALE, null, "Marie", "Dupont"));
		assertEquals("Cher Monsieur Dupont\net chère Madame Dupont", jean.getSalutation("fr"));
	}


	@Test
	void individualTextsInOneLanguageLeaveTheOthersGenerated() {
		Profile person = person(Gender.FEMALE, null, "Ina", "Berg");
		person.setIndividualSalutation(new LanguageString("de", "Liebe Ina"));
		person.setIndividualInvitationCard(new LanguageString("en", "Ina"));
		assertEquals("Liebe Ina", person.getSalutation("de"));
		// English has no individual salutation, so it is still generated from gender and last
		// name.
		assertEquals("Dear Ms. Berg", person.getSalutation("en"));
		assertEquals("Ina", person.getInvitationCard("en"));
		// German has no individual invitation card text, so the generated first and last name are
		// used.
		assertEquals("Ina Berg", person.getInvitationCard("de"));
	}


	@Test
	void addressLabelGermanDomestic() throws Exception {
		Profile person = person(Gender.MALE, "Dr.", "Max", "Muster");
		address(person.getAddress1(), "Hauptstr. 1", "10115", "Berlin", null, "DE");
		// The first argument equals the address country, so the label ends with zip and city and
		// has no country line; the salutation word stands alone above the degree and name.
		assertEquals("Herrn\nDr. Max Muster\nHauptstr. 1\n10115 Berlin", person.getMainAddressLabel("DE", "de"));
	}


	@Test
	void addressLabelOfHeadOfStateNamesThePerson() throws Exception {
		Profile person = person(Gender.MALE, "Dr.", "Max", "Muster");
		person.setAdminTitle("Bundespräsident");
		address(person.getAddress1(), "Spreeweg 1", "10557", "Berlin", null, "DE");
		// The admin title joins the salutation word on the first line in a declined form, while
		// the name line stays as for any person.
		assertEquals("Herrn Bundespräsidenten\nDr. Max Muster\nSpreeweg 1\n10557 Berlin", person.getMainAddressLabel("DE", "de"));
	}


	@Test
	void addressLabelWithoutAddressTypeWritesNoNull() throws Exception {
		Profile person = person(Gender.MALE, null, "Max", "Muster");
		address(person.getAddress1(), "Hauptstr. 1", "10115", "Berlin", null, "DE");
		// With the address type cleared, the expected label holds only the street and city lines,
		// and no text reads null.
		person.getAddress1().setAddressType(null);
		assertEquals("Hauptstr. 1\n10115 Berlin", person.getMainAddressLabel("DE", "de"));
	}


	@Test
	void addressLabelOfACoupleWhoseFirstPersonHasNoLastName() throws Exception {
		Profile person = person(Gender.MALE, null, "Max", null);
		person.setSecondPerson(person(Gender.FEMALE, null, "Erika", "Muster"));
		address(person.getAddress1(), "Hauptstr. 1", "10115", "Berlin", null, "DE");
		// two separate salutations, the second person with her own name
		String label = person.getMainAddressLabel("DE", "de");
		// Only the start and the second person's line are checked; the label is passed as the
		// failure message so a mismatch shows it.
		assertTrue(label.startsWith("Herrn\nMax") && label.contains("\nund Frau Erika Muster\n"), label);
	}


	@Test
	void addressLabelUSWithState() throws Exception {
		Profile person = person(Gender.FEMALE, null, "Jane", "Doe");
		address(person.getAddress1(), "123 Main Street", "62701", "Springfield", "Illinois", "US");
		// The state, given in full, comes out as a two-letter code on one line with city and zip,
		// and no salutation word is on its own line in English.
		assertEquals("Ms. Jane Doe\n123 Main Street\nSpringfield IL 62701", person.getMainAddressLabel("US", "en"));
	}


	@Test
	void addressLabelInternationalGetsCountryLine() throws Exception {
		Profile person = person(Gender.FEMALE, null, "Erika", "Muster");
		address(person.getAddress1(), "Hauptstr. 1", "10115", "Berlin", null, "DE");
		// The first argument differs from the address country, so the city is upper-cased and the
		// provider's German country name follows in upper case.
		assertEquals("Frau\nErika Muster\nHauptstr. 1\n10115 BERLIN\nDEUTSCHLAND", person.getMainAddressLabel("CH", "de"));
	}


	@Test
	void addressLabelOfOrganisation() throws Exception {
		Organisation organisation = new Organisation();
		organisation.setName1("ACME GmbH");
		address(organisation.getAddress1(), "Hauptstr. 1", "10115", "Berlin", null, "DE");
		// An organisation's label starts with its name and has no salutation or person line.
		assertEquals("ACME GmbH\nHauptstr. 1\n10115 Berlin", organisation.getMainAddressLabel("DE", "de"));
	}


	@Test
	void invitationCardOfAmbassadorWithNobility() {
		Profile ambassador = person(Gender.MALE, "Dr.", "Max", "Muster");
		ambassador.setAdminTitle("Botschafter");
		ambassador.setNobility("Graf");
		ambassador.setNobilityPrefix("von");
		ambassador.setInvitationCardSettings(new InvitationCardSettings(false, false, false, true));
		// the degree is left out next to the nobility
		assertEquals("S.E. Botschafter Herrn Max Graf von Muster", ambassador.getInvitationCard("de"));
	}


	@Test
	void nameWithDegreeAndMandate() {
		Profile person = person(Gender.FEMALE, "Prof. Dr. med.", "Anna", "Berg");
		person.setMandate("MdB");
		// The mandate is appended after a comma; null is accepted as the second argument.
		assertEquals("Prof. Dr. med. Anna Berg, MdB", NameGenerator.getNameWithDegreeAndMandate(person, null));

		// "mult." after an honorary doctorate makes no earned one
		person.setDegree("Dr. h.c. mult.");
		person.setMandate(null);
		assertEquals("Dr. h.c. Anna Berg", NameGenerator.getNameWithDegreeAndMandate(person, null));
		// Without "h.c." the "mult." stays in the name.
		person.setDegree("Dr. mult.");
		assertEquals("Dr. mult. Anna Berg", NameGenerator.getNameWithDegreeAndMandate(person, null));
	}


	@Test
	void languageByCountry() {
		// AT is not among the two provider countries, yet it maps to German.
		assertEquals("de", AddressLabelGenerator.getInstance().getLanguageByCountry("AT"));
	}

}

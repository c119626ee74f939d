/*
 * Builds every object in memory and only prints the results; nothing is stored. The country name
 * provider has to be set before the address label is produced.
 */
package de.brirotra.example;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.Country;
import de.brirotra.common.CountryNameProvider;
import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressLabelGenerator;
import de.brirotra.portal.Page;
import de.brirotra.portal.Section;
import de.brirotra.portal.component.TextComponent;
import de.brirotra.util.XmlHelper;

import java.math.BigDecimal;
import java.util.List;

/**
 * A short program using the library: a person's German salutation and address label, a page with
 * a section written as XML, and the gross amount of a price. Run by the README's example command.
 */
public class LibraryExample {

	public static void main(String[] args) throws Exception {
		// the library's own country data names the country on international address labels
		AddressLabelGenerator.setCountryNameProvider(new CountryNameProvider(List.of(
			new Country("DE", "DEU", new LanguageString("de", "Deutschland").put("en", "Germany")))));

		// a person with a German address
		Profile person = new Profile();
		person.setGender(Gender.FEMALE);
		person.setDegree("Dr.");
		person.setFirstName("Erika");
		person.setLastName("Mustermann");
		person.getAddress1().setStreet("Heidestraße 17");
		person.getAddress1().setZip("51147");
		person.getAddress1().setCity("Köln");
		// The key "DE" matches the Country registered above.
		person.getAddress1().setCountryPK("DE");

		System.out.println("Salutation: " + person.getSalutation("de"));
		System.out.println("Address label:\n" + person.getMainAddressLabel("DE", "de"));

		// a page with one section holding a text
		Page page = new Page(1L, 1L, "welcome", new LanguageString("en", "Welcome"), "welcome", new LanguageString("en", "Welcome page"));
		// The section name "intro" is the key that page.getSection looks up further down.
		Section section = Section.build("intro", new LanguageString("en", "Welcome").put("de", "Willkommen"));
		section.getComponentList().add(TextComponent.build("introText", new LanguageString("en", "<p>Hello</p>")));
		// The page's sections are replaced by this one-element list.
		page.setSectionList(List.of(section));
		System.out.println("Page " + page.getName().getString("en") + ", section as XML:\n" + XmlHelper.toXML(page.getSection("intro"), true));

		// a net price of 100 EUR with 19 % VAT
		PriceVO price = new PriceVO(new BigDecimal("100"), "EUR", new BigDecimal("19"), false);
		System.out.println("Gross amount: " + price.getAmountGross() + " " + price.getCurrency());
	}

}

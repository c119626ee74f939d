/*
 * Bundles the persons, one address, the home country and the label language for one label. The
 * address-part getters read the wrapped Address on every call, so they always reflect its current
 * values. Country decisions compare the address country with the home country.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;

import de.brirotra.common.AddressType;

/**
 * All data a {@link SingleCountryAddressLabelGenerator} needs to build one address label: the
 * persons, the destination address, the country of the sender and the language of the label.
 */
public class AddressData {

	private final Person person;
	private final Person secondPerson;
	private final Address address;
	private final String homeCountryPK;
	private final String countryLanguage;


	public AddressData(
		Person person,
		Person secondPerson,
		Address address,
		String homeCountryPK,
		String countryLanguage
	) {
		// No argument is checked. Only address must be non-null, because getCountryPK,
		// isInternational and every address-part getter call it.
		this.person = person;
		this.secondPerson = secondPerson;
		this.address = address;
		this.homeCountryPK = homeCountryPK;
		this.countryLanguage = countryLanguage;
	}


	// **********************************************************************************************
	// *** Persons, address and countries

	public Person getPerson() {
		return person;
	}

	public Person getSecondPerson() {
		return secondPerson;
	}

	public Address getAddress() {
		return address;
	}

	/**
	 * The country of the sender (or of the tenant).
	 */
	public String getHomeCountryPK() {
		return homeCountryPK;
	}

	/**
	 * The language in which country names are written.
	 */
	public String getCountryLanguage() {
		return countryLanguage;
	}

	/**
	 * The destination country: the country of the address, or the home country if the address
	 * has none.
	 */
	public String getCountryPK() {
		// A missing address country falls back to the home country, which may itself be null.
		String countryPK = address.getCountryPK();
		if (countryPK == null) {
			countryPK = homeCountryPK;
		}
		return countryPK;
	}

	/**
	 * True if the address names a country and it is not the home country.
	 */
	public boolean isInternational() {
		String countryPK = address.getCountryPK();
		// The ids are compared with equals, which is case-sensitive. With home "DE", an address in
		// "AT" gives true, and an address without a country or in "DE" gives false. A null home
		// country makes every address that has a country international.
		return countryPK != null && !countryPK.equals(homeCountryPK);
	}


	// **********************************************************************************************
	// *** Address parts

	public AddressType getAddressType() {
		return address.getAddressType();
	}

	public String getOrganisation() {
		return address.getOrganisation();
	}

	public String getDepartment() {
		return address.getDepartment();
	}

	public String getAddressee() {
		return address.getAddressee();
	}

	public String getFunction() {
		return address.getFunction();
	}

	public String getStreet() {
		return address.getStreet();
	}

	public String getZip() {
		return address.getZip();
	}

	public String getCity() {
		return address.getCity();
	}

	public String getState() {
		return address.getState();
	}

}

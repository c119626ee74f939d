/*
 * Embeddable postal address mapped by field access, with a valid flag that every setter clears.
 * validate() trims all text fields. For an address that is not empty, it collects format errors
 * for every field and sets the flag only when there are none. isEmpty and isValidAddress test
 * which fields hold text. equals and hashCode use the persisted fields. The group-common methods
 * compare or copy the type, street, zip, city, state and country. copyFrom copies only the fields
 * that an address configuration makes visible.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.config.parameterset.AddressConfigParameterSet;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

@Embeddable
@Access(AccessType.FIELD)
public class Address implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Looks up the enclosing class, so the FieldMetadata constants below refer to this class
	 * without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Of these constants only ADDRESS_TYPE calls initialized(); the checks in validate() pass each
	 * constant together with its field value.
	 */
	public static final FieldMetadata ADDRESS_TYPE = new FieldMetadata(CLASS, "addressType").initialized();
	public static final FieldMetadata ORGANISATION = new FieldMetadata(CLASS, "organisation");
	public static final FieldMetadata DEPARTMENT = new FieldMetadata(CLASS, "department");
	public static final FieldMetadata ADDRESSEE = new FieldMetadata(CLASS, "addressee");
	public static final FieldMetadata FUNCTION = new FieldMetadata(CLASS, "function");
	public static final FieldMetadata STREET = new FieldMetadata(CLASS, "street");
	public static final FieldMetadata ZIP = new FieldMetadata(CLASS, "zip");
	public static final FieldMetadata CITY = new FieldMetadata(CLASS, "city");
	public static final FieldMetadata STATE = new FieldMetadata(CLASS, "state");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	/**
	 * The constant is named COUNTRY but describes the field countryPK.
	 */
	public static final FieldMetadata COUNTRY = new FieldMetadata(CLASS, "countryPK");

	public static final AddressType DEFAULT_ADDRESS_TYPE = AddressType.BUSINESS;


	/* ###################################################################################### *
	 * # F I E L D S                                                                        # *
	 * ###################################################################################### */

	@Transient
	private boolean valid = false;

	/**
	 * Starts as BUSINESS, so a new address has a type before any setter runs. The constructors
	 * still overwrite it, with null if they are given null.
	 */
	@Column(name = "ADDRESS_TYPE")
	@NotNull
	protected AddressType addressType = DEFAULT_ADDRESS_TYPE;

	@Column(name = "ORGANISATION")
	@Size(max = 200)
	protected String organisation;

	@Column(name = "DEPARTMENT")
	@Size(max = 100)
	protected String department;

	@Column(name = "ADDRESSEE")
	@Size(max = 100)
	protected String addressee;

	@Column(name = "ADDRESS_FUNCTION")
	@Size(max = 100)
	protected String function;

	@Column(name = "STREET")
	@Size(max = 200)
	protected String street;

	@Column(name = "ZIP")
	@Size(max = 20)
	protected String zip;

	@Column(name = "CITY")
	@Size(max = 50)
	protected String city;

	@Column(name = "STATE")
	@Size(max = 50)
	protected String state;

	/**
	 * The size limit allows at most two characters for the stored country key.
	 */
	@Column(name = "FK_COUNTRY")
	@Size(max = 2)
	protected String countryPK;

	@Column(name = "ADDRESS_LABEL")
	@Size(max = 600)
	protected String label;


	/* ###################################################################################### *
	 * # C O N S T R U C T O R S                                                            # *
	 * ###################################################################################### */

	public Address() {
	}


	/**
	 * addressVO must not be null, because its getters are called directly and a null argument
	 * throws NullPointerException.
	 */
	public Address(AddressVO addressVO) {
		this(
			addressVO.getAddressType(),
			addressVO.getOrganisation(),
			addressVO.getDepartment(),
			addressVO.getAddressee(),
			addressVO.getFunction(),
			addressVO.getStreet(),
			addressVO.getZip(),
			addressVO.getCity(),
			addressVO.getState(),
			addressVO.getCountryPK(),
			addressVO.getLabel()
		);
	}


	public Address(
		AddressType addressType,
		String organisation,
		String department,
		String addressee,
		String function,
		String street,
		String zip,
		String city,
		String state,
		String countryPK,
		String label
	) {
		// Goes through the setters, so valid is false on every address these constructors create.
		this.setAddressType(addressType);
		this.setOrganisation(organisation);
		this.setDepartment(department);
		this.setAddressee(addressee);
		this.setFunction(function);
		this.setStreet(street);
		this.setZip(zip);
		this.setCity(city);
		this.setState(state);
		this.setCountryPK(countryPK);
		this.setLabel(label);
	}


	/* ###################################################################################### *
	 * # G E T T E R #                                                                      # *
	 * # S E T T E R                                                                        # *
	 * ###################################################################################### */

	public AddressType getAddressType() {
		return addressType;
	}


	public void setAddressType(AddressType addressType) {
		this.valid = false;
		this.addressType = addressType;
	}


	public String getOrganisation() {
		return organisation;
	}


	public void setOrganisation(String organisation) {
		this.valid = false;
		this.organisation = organisation;
	}


	public String getDepartment() {
		return department;
	}


	public void setDepartment(String department) {
		this.valid = false;
		this.department = department;
	}


	public String getAddressee() {
		return addressee;
	}


	public void setAddressee(String addressee) {
		this.valid = false;
		this.addressee = addressee;
	}


	public String getFunction() {
		return function;
	}


	public void setFunction(String function) {
		this.valid = false;
		this.function = function;
	}


	public String getStreet() {
		return street;
	}


	public void setStreet(String street) {
		this.valid = false;
		this.street = street;
	}


	public String getZip() {
		return zip;
	}


	public void setZip(String zip) {
		this.valid = false;
		this.zip = zip;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.valid = false;
		this.city = city;
	}


	public String getState() {
		return state;
	}


	public void setState(String state) {
		this.valid = false;
		this.state = state;
	}


	public String getCountryPK() {
		return countryPK;
	}


	public void setCountryPK(String countryPK) {
		this.valid = false;
		this.countryPK = countryPK;
	}


	public String getLabel() {
		return label;
	}


	public void setLabel(String label) {
		this.valid = false;
		this.label = label;
	}


	/* ###################################################################################### *
	 * # V A L I D A T I O N                                                                # *
	 * ###################################################################################### */

	public boolean isValidAddress() {

		// Needs a country key plus at least one other non-empty text field. Example: a country key
		// and only a city gives true, and a city without a country key gives false. addressType is
		// not considered.
		if (
			StringHelper.isNotEmpty(countryPK)
			&& (
				StringHelper.isNotEmpty(organisation)
				|| StringHelper.isNotEmpty(department)
				|| StringHelper.isNotEmpty(addressee)
				|| StringHelper.isNotEmpty(function)
				|| StringHelper.isNotEmpty(street)
				|| StringHelper.isNotEmpty(zip)
				|| StringHelper.isNotEmpty(city)
				|| StringHelper.isNotEmpty(state)
				|| StringHelper.isNotEmpty(label)
			)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public boolean isEmpty() {

		// addressType is ignored, so an address that holds only its default type still counts as
		// empty.
		if (
			StringHelper.isEmpty(organisation)
			&& StringHelper.isEmpty(department)
			&& StringHelper.isEmpty(addressee)
			&& StringHelper.isEmpty(function)
			&& StringHelper.isEmpty(street)
			&& StringHelper.isEmpty(zip)
			&& StringHelper.isEmpty(city)
			&& StringHelper.isEmpty(state)
			&& StringHelper.isEmpty(label)
			&& StringHelper.isEmpty(countryPK)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * The Address is valid if it is not empty and passed validate() since its last modification.
	 */
	public boolean isValid() {
		return valid;
	}


	/**
	 * Trim all address fields. If the address is not empty, check the format of all address fields,
	 * throw exception if the format is not valid and set the valid flag otherwise.
	 *
	 * @throws InvalidValuesException for any fields
	 */
	public void validate() throws InvalidValuesException {

		// Unlike a cached check, this runs in full on every call. Trimming writes the fields
		// directly, so it does not clear valid.
		this.organisation = StringHelper.trim(this.organisation);
		this.department = StringHelper.trim(this.department);
		this.addressee = StringHelper.trim(this.addressee);
		this.function = StringHelper.trim(this.function);
		this.street = StringHelper.trim(this.street);
		this.zip = StringHelper.trim(this.zip);
		this.city = StringHelper.trim(this.city);
		this.state = StringHelper.trim(this.state);
		this.label = StringHelper.trim(this.label);
		this.countryPK = StringHelper.trim(this.countryPK);

		// An empty address skips every check and leaves valid unchanged, so a new empty address
		// stays not valid even after this returns normally.
		if (!isEmpty()) {
			InvalidValuesException ive = new InvalidValuesException();

			// Errors are collected and thrown together, so one call reports every bad field.
			InvalidValue.checkNull(ive, addressType, ADDRESS_TYPE);

			InvalidValue.checkString(ive, organisation, ORGANISATION);
			InvalidValue.checkString(ive, department, DEPARTMENT);
			InvalidValue.checkString(ive, addressee, ADDRESSEE);
			InvalidValue.checkString(ive, function, FUNCTION);
			InvalidValue.checkString(ive, street, STREET);
			InvalidValue.checkString(ive, zip, ZIP);
			InvalidValue.checkString(ive, city, CITY);
			InvalidValue.checkString(ive, state, STATE);
			InvalidValue.checkString(ive, label, LABEL);

			// countryPK gets only a null check, unlike the other text fields that go through
			// checkString; a non-empty address with a null countryPK fails here.
			InvalidValue.checkNull(ive, countryPK, COUNTRY);

			// When errors are thrown, valid is not set.
			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}


	/* ###################################################################################### *
	 * # M I S C E L L A N E O U S                                                          # *
	 * ###################################################################################### */

	@Override
	public String toString() {
		// Prints every persisted field, one per line; valid is left out.
		return "addressType = " + addressType + "\norganisation = " + organisation + "\ndepartment = " + department
			+ "\naddressee = " + addressee + "\nfunction = " + function + "\nstreet = " + street + "\nzip = " + zip
			+ "\ncity = " + city + "\nstate = " + state + "\nlabel = " + label + "\ncountryPK = " + countryPK;
	}

	@Override
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}

		// The pattern match rejects null and any object that is not an Address, and it binds that
		// for the field comparisons.
		if (!(other instanceof Address that)) {
			return false;
		}

		// valid is not compared, so a validated address and an unvalidated one with the same
		// values are equal.
		if (
			EqualsHelper.isEqual(this.addressType, that.addressType)
			&& EqualsHelper.isEqual(this.organisation, that.organisation)
			&& EqualsHelper.isEqual(this.department, that.department)
			&& EqualsHelper.isEqual(this.addressee, that.addressee)
			&& EqualsHelper.isEqual(this.function, that.function)
			&& EqualsHelper.isEqual(this.street, that.street)
			&& EqualsHelper.isEqual(this.zip, that.zip)
			&& EqualsHelper.isEqual(this.city, that.city)
			&& EqualsHelper.isEqual(this.state, that.state)
			&& EqualsHelper.isEqual(this.countryPK, that.countryPK)
			&& EqualsHelper.isEqual(this.label, that.label)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Uses the same persisted fields as equals(). The transient valid flag is not included.
	 */
	@Override
	public int hashCode() {
		// Hashes the same eleven fields that equals() compares, so equal addresses give equal hash
		// codes.
		return Objects.hash(addressType, organisation, department, addressee, function, street, zip, city, state,
			countryPK, label);
	}


	/**
	 * Compare this address with another address but only this fields:<br/>
	 * - addressType<br/>
	 * - street<br/>
	 * - zip<br/>
	 * - city<br/>
	 * - state<br/>
	 * - countryPK<br/>
	 */
	public boolean equalsInGroupCommonAttributes(Address otherAddress) {
		// There is no null check: a null otherAddress throws NullPointerException at the first
		// field access.
		if (this == otherAddress) {
			return true;
		}
		if (
			EqualsHelper.isEqual(this.addressType, otherAddress.addressType)
			&& EqualsHelper.isEqual(this.street, otherAddress.street)
			&& EqualsHelper.isEqual(this.zip, otherAddress.zip)
			&& EqualsHelper.isEqual(this.city, otherAddress.city)
			&& EqualsHelper.isEqual(this.state, otherAddress.state)
			&& EqualsHelper.isEqual(this.countryPK, otherAddress.countryPK)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Set only this attributes:<br/>
	 * - addressType<br/>
	 * - street<br/>
	 * - zip<br/>
	 * - city<br/>
	 * - state<br/>
	 * - countryPK<br/>
	 */
	public void copyGroupCommonAttributesFrom(Address otherAddress) {
		// Writes the fields directly rather than through the setters, so valid is not cleared.
		// organisation, department, addressee, function and label keep their current values.
		this.addressType = otherAddress.getAddressType();
		this.street = otherAddress.getStreet();
		this.zip = otherAddress.getZip();
		this.city = otherAddress.getCity();
		this.state = otherAddress.getState();
		this.countryPK = otherAddress.getCountryPK();
	}


	/**
	 * Create a new Address object with the same values for attributes
	 *
	 * <ul>
	 *   <li>addressType</li>
	 *   <li>street</li>
	 *   <li>zip</li>
	 *   <li>city</li>
	 *   <li>state</li>
	 *   <li>countryPK</li>
	 * </ul>
	 */
	public Address createCopyWithSameGroupCommonAtttributes() {
		// The new address holds only the six group-common fields; the others stay null and valid
		// is false.
		Address address = new Address();
		address.copyGroupCommonAttributesFrom(this);
		return address;
	}

	@Override
	public Address clone() {
		try {
			// A shallow copy is enough because every field is a String, an enum or a boolean; the
			// copy also carries the valid flag.
			return (Address) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// can never come here
			return null;
		}
	}


	/**
	 * Set this address data with the data from source address. Restrict the copied attributes
	 * to the attributes that are visible in the given address configuration.
	 */
	public void copyFrom(Address address, AddressConfigParameterSet addressConfigParameterSet) {

		// Both arguments must be non-null, because the configuration is read for each optional
		// field.
		Objects.requireNonNull(address);
		Objects.requireNonNull(addressConfigParameterSet);

		// The valid flag is taken from the source, even though fields that the configuration hides
		// keep this address's own values.
		valid = address.valid;

		// addressType, street, zip, city and countryPK are always copied. The other fields are
		// copied only when the configuration marks them visible; otherwise this address keeps its
		// current value.
		addressType = address.addressType;

		if (addressConfigParameterSet.getOrganisation().isVisible()) {
			organisation = address.organisation;
		}

		if (addressConfigParameterSet.getDepartment().isVisible()) {
			department = address.department;
		}

		if (addressConfigParameterSet.getAddressee().isVisible()) {
			addressee = address.addressee;
		}

		if (addressConfigParameterSet.getFunction().isVisible()) {
			function = address.function;
		}

		street = address.street;
		zip = address.zip;
		city = address.city;

		if (addressConfigParameterSet.getState().isVisible()) {
			state = address.state;
		}

		countryPK = address.countryPK;

		if (addressConfigParameterSet.getLabel().isVisible()) {
			label = address.label;
		}
	}

}

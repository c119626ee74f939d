package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.AddressType;

import java.io.Serializable;
import java.util.Objects;

public class AddressVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	public final static String FIELD_ADDRESS_TYPE = "addressType";

	@Deprecated // use AddressType enum
	public static final String ADDRESS_TYPE_PRIVATE = AddressType.PRIVATE.getDbKey();

	@Deprecated // use AddressType enum
	public static final String ADDRESS_TYPE_BUSINESS = AddressType.BUSINESS.getDbKey();

	/**
	 * New addresses start as BUSINESS, and isEmpty() disregards this default.
	 */
	public static final AddressType DEFAULT_ADDRESS_TYPE = AddressType.BUSINESS;


	private boolean valid = false;

	protected AddressType addressType = DEFAULT_ADDRESS_TYPE;
	protected String organisation;
	protected String department;
	protected String addressee;
	protected String function;
	protected String street;
	protected String city;
	protected String zip;
	protected String state;
	protected String label;
	protected String countryPK;


	public AddressVO() {
		super();
	}

	public AddressVO(Address address) {
		// The Address values are passed in this constructor's parameter order, with zip before
		// city. A null address throws NullPointerException.
		this(
			address.getAddressType(),
			address.getOrganisation(),
			address.getDepartment(),
			address.getAddressee(),
			address.getFunction(),
			address.getStreet(),
			address.getZip(),
			address.getCity(),
			address.getState(),
			address.getCountryPK(),
			address.getLabel()
		);
	}


	public AddressVO(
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
		String label) {
		// Each setter resets valid, so a constructed address is always unvalidated until
		// validate() succeeds.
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


	/**
	 * This method checks, if we have at least a country AND at least one of the following fields:
	 * organisation, department, addressee, function, street, zip, city, state, label.
	 */
	public boolean isValidAddress() {
		// Needs a country plus at least one other filled field; addressType is not considered. For
		// example, only countryPK set gives false, while countryPK and city gives true.
		if (!StringHelper.isEmpty(this.countryPK) &&
			(!StringHelper.isEmpty(this.organisation) ||
			 !StringHelper.isEmpty(this.department) ||
			 !StringHelper.isEmpty(this.addressee) ||
			 !StringHelper.isEmpty(this.function) ||
			 !StringHelper.isEmpty(this.street) ||
			 !StringHelper.isEmpty(this.zip) ||
			 !StringHelper.isEmpty(this.city) ||
			 !StringHelper.isEmpty(this.state) ||
			 !StringHelper.isEmpty(this.label)
			)
		) {
			return true;
		}

		return false;
	}


	/**
	 * Is this Address totally empty? This means, if all Strings contain null or are empty
	 * This is independent of the {@link #addressType}: Even if a address type is assigned
	 * the address is considered to be empty.
	 *
	 * @return true if the address is empty (Strings are empty or null). Else false if the
	 * address contain data.
	 */
	public boolean isEmpty() {
		// addressType is ignored, so a new AddressVO that carries only its default type counts as
		// empty.
		if (
			StringHelper.isEmpty(this.organisation) &&
			StringHelper.isEmpty(this.department) &&
			StringHelper.isEmpty(this.addressee) &&
			StringHelper.isEmpty(this.function) &&
			StringHelper.isEmpty(this.street) &&
			StringHelper.isEmpty(this.zip) &&
			StringHelper.isEmpty(this.city) &&
			StringHelper.isEmpty(this.state) &&
			StringHelper.isEmpty(this.label) &&
			StringHelper.isEmpty(this.countryPK)
		) {
			return true;
		}

		return false;
	}


	public boolean isValid() {
		return valid;
	}


	/**
	 * @throws InvalidValuesException
	 */
	public void validate() throws InvalidValuesException {
		// An empty address passes without error but its valid flag stays false, so every call
		// trims and inspects it again.
		if (isValid()) return;

		// Trimming comes before isEmpty(), so the emptiness test and the checks both see the
		// stored trimmed values.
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

		// We can have an empty address. Validation fails only else.
		if ( !isEmpty() ) {
			// For a non-empty address, addressType and countryPK go through checkNull and the rest
			// through checkString. All findings are reported in one exception.
			InvalidValuesException ive = new InvalidValuesException();
			InvalidValue.checkNull(   ive, this.addressType,  Address.ADDRESS_TYPE);
			InvalidValue.checkString( ive, this.organisation, Address.ORGANISATION);
			InvalidValue.checkString( ive, this.department,   Address.DEPARTMENT);
			InvalidValue.checkString( ive, this.addressee,    Address.ADDRESSEE);
			InvalidValue.checkString( ive, this.function,     Address.FUNCTION);
			InvalidValue.checkString( ive, this.street,       Address.STREET);
			InvalidValue.checkString( ive, this.zip,          Address.ZIP);
			InvalidValue.checkString( ive, this.city,         Address.CITY);
			InvalidValue.checkString( ive, this.state,        Address.STATE);
			InvalidValue.checkString( ive, this.label,        Address.LABEL);
			InvalidValue.checkNull(   ive, this.countryPK,    Address.COUNTRY);

			if (ive.count() == 0) {
				valid = true;
			}
			else {
				throw ive;
			}
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public AddressVO clone() {
		try {
			// A shallow copy is enough because every field is a String, an enum or a boolean. The
			// valid flag is copied too.
			return (AddressVO) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// should not happen, since we implement Cloneable
			return null;
		}
	}


	@Override
	public boolean equals(Object other) {
		// contract of Object.equals()
		if (this == other) {
			return true;
		}
		if (!(other instanceof AddressVO)) {
			return false;
		}

		AddressVO that = (AddressVO) other;
		// Compares all data fields but not valid, so a validated and an unvalidated address with
		// the same data are equal.
		if (
			EqualsHelper.isEqual(this.addressType, that.addressType) &&
			EqualsHelper.isEqual(this.organisation, that.organisation) &&
			EqualsHelper.isEqual(this.department, that.department) &&
			EqualsHelper.isEqual(this.addressee, that.addressee) &&
			EqualsHelper.isEqual(this.function, that.function) &&
			EqualsHelper.isEqual(this.street, that.street) &&
			EqualsHelper.isEqual(this.zip, that.zip) &&
			EqualsHelper.isEqual(this.city, that.city) &&
			EqualsHelper.isEqual(this.state, that.state) &&
			EqualsHelper.isEqual(this.countryPK, that.countryPK) &&
			EqualsHelper.isEqual(this.label, that.label)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		return Objects.hash(this.addressType, this.organisation, this.department, this.addressee,
			this.function, this.street, this.zip, this.city, this.state, this.countryPK, this.label);
	}


	/**
	 * Copy all fields from the parameter's {@link AddressVO} to this {@link AddressVO}
	 *
	 * @param addressVO source {@link AddressVO} that is copied
	 */
	public void copyFrom( AddressVO addressVO ) {
		// valid is copied as well, so a validated source leaves this object validated without
		// another validate() run. A null argument throws NullPointerException.
		this.valid        = addressVO.valid;
		this.addressType  = addressVO.addressType;
		this.organisation = addressVO.organisation;
		this.department   = addressVO.department;
		this.addressee    = addressVO.addressee;
		this.function     = addressVO.function;
		this.street       = addressVO.street;
		this.zip          = addressVO.zip;
		this.city         = addressVO.city;
		this.state        = addressVO.state;
		this.countryPK    = addressVO.countryPK;
		this.label        = addressVO.label;
	}


	/*
	 *  Getters and Setters
	 */


	public AddressType getAddressType() {
		return this.addressType;
	}


	/**
	 * @param addressType the addressType to set
	 */
	public void setAddressType( AddressType addressType ) {
		this.valid = false;
		this.addressType = addressType;
	}


	public String getAddressTypeDbKey() {
		String dbKey = null;
		if (this.addressType != null) {
			dbKey = this.addressType.getDbKey();
		}
		return dbKey;
	}


	/**
	 * Sets the addressType by its database key; null clears it.
	 */
	public void setAddressTypeDbKey( String value) {
		this.valid = false;
		if (value != null) {
			this.addressType = AddressType.valueOfDbKey(value);
		}
		else {
			this.addressType = null;
		}
	}


	/**
	 * @param addressTypeDbKey the database key of the addressType to set
	 * @deprecated use {@link #setAddressTypeDbKey(String)}
	 */
	@Deprecated
	public void setAddressType(String addressTypeDbKey) {
		// With both setAddressType overloads present, a call with a literal null does not compile
		// as ambiguous. Cast the argument or call setAddressTypeDbKey(null).
		setAddressTypeDbKey(addressTypeDbKey);
	}


	/**
	 * @return the organisation
	 */
	public String getOrganisation() {
		return organisation;
	}

	/**
	 * @param organisation the organisation to set
	 */
	public void setOrganisation(String organisation) {
		this.valid = false;
		this.organisation = organisation;
	}


	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.valid = false;
		this.department = department;
	}

	/**
	 * @return the addressee
	 */
	public String getAddressee() {
		return addressee;
	}

	/**
	 * @param addressee the addressee to set
	 */
	public void setAddressee(String addressee) {
		this.valid = false;
		this.addressee = addressee;
	}


	/**
	 * @return the function
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * @param function the function to set
	 */
	public void setFunction(String function) {
		this.valid = false;
		this.function = function;
	}


	/**
	 * @return the street
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * @param street the street to set
	 */
	public void setStreet(String street) {
		this.valid = false;
		this.street = street;
	}


	/**
	 * @return the zip
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip the zip to set
	 */
	public void setZip(String zip) {
		this.valid = false;
		this.zip = zip;
	}


	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.valid = false;
		this.city = city;
	}


	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.valid = false;
		this.state = state;
	}


	/**
	 * @return the countryPK
	 */
	public String getCountryPK() {
		return countryPK;
	}


	/**
	 * @param countryPK the countryPK to set
	 */
	public void setCountryPK(String countryPK) {
		this.valid = false;
		this.countryPK = countryPK;
	}


	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.valid = false;
		this.label = label;
	}


	@Override
	public String toString() {
		return "addressType = " + this.addressType
			   + "\norganisation = " + this.organisation
			   + "\ndepartment = " + this.department
			   + "\naddressee = " + this.addressee
			   + "\nfunction = " + this.function
			   + "\nstreet = " + this.street
			   + "\nzip = " + this.zip
			   + "\ncity = " + this.city
			   + "\nstate = " + this.state
			   + "\nlabel = " + this.label
			   + "\ncountryPK = " + this.countryPK;
	}

}

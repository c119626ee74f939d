package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;

import de.brirotra.common.Country;

import java.util.ArrayList;
import java.util.Date;

public abstract class AbstractPersonVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Maximum number of addresses of a Person, including the main address and the invoice address.
	 */
	public static final int ADDRESS_COUNT = 4;

	private boolean valid = false;

	protected Long id;

	protected Long personLink;

	protected String syncId;

	protected String note;

	protected String languageCode;

	protected String customerAccountNumber;

	protected String taxId;

	protected String vatId;

	protected boolean vatRegisteredCompany;

	protected BankVO bankVO;

	protected CreditCardVO creditCardVO;

	protected CreditCardAliasVO creditCardAliasVO;

	protected CommunicationVO communicationVO;

	/**
	 * By default address 1 is the main address and address 2 the invoice address; both may be set
	 * to the same number.
	 */
	protected int mainAddressNumber = 1;

	protected int invoiceAddressNumber = 2;

	protected ArrayList<AddressVO> addressVOs;


	public AbstractPersonVO () {
		super();
		addressVOs = CollectionsHelper.createArrayList(ADDRESS_COUNT);
	}


	/**
	 * Constructor of AbstractPersonVO
	 */
	public AbstractPersonVO (
		Date 		  createTimestamp,
		Date 		  updateTimestamp,
		Date 		  deleteTimestamp,
		String 		  createUser,
		String 		  updateUser,
		String 		  deleteUser,

		Long		    id,
		Long			personLink,
		String			syncId,
		String			note,
		String 			language,
		String			customerAccountNumber,
		String			taxId,
		String			vatId,
		boolean			vatRegisteredCompany,
		BankVO			bankVO,
		CreditCardVO	creditCardVO,
		CreditCardAliasVO	creditCardAliasVO,
		CommunicationVO communicationVO,
		int			    mainAddressNumber,
		int			    invoiceAddressNumber,
		ArrayList<AddressVO> addressVOs
	) {
		super(createTimestamp, updateTimestamp, deleteTimestamp, createUser, updateUser, deleteUser);

		// Each setter resets valid, so a newly built object always starts unvalidated.
		// setAddressVOs also enforces the ADDRESS_COUNT limit here.
		setID(id);
		setPersonLink(personLink);

		setSyncId(syncId);
		setNote(note);
		setLanguage(language);
		setCustomerAccountNumber(customerAccountNumber);
		setTaxId(taxId);
		setVatId(vatId);
		setVatRegisteredCompany(vatRegisteredCompany);

		setBankVO(bankVO);
		setCreditCardVO(creditCardVO);
		setCreditCardAliasVO(creditCardAliasVO);
		setCommunicationVO(communicationVO);

		setMainAddressNumber(mainAddressNumber);
		setInvoiceAddressNumber(invoiceAddressNumber);
		setAddressVOs(addressVOs);
	}


	@Override
	public Long getPrimaryKey() {
		return this.id;
	}
	/**
	 * get string representation of name (parts are separated by blanks)
	 *
	 * @return name
	 */
	public abstract String getName();

	public abstract String getName(boolean useTitle);


	public boolean isValid() {
		// These getters only run when valid is true, and then they create any missing bank, card,
		// alias, communication or address object. So a passing check leaves the address list
		// filled to ADDRESS_COUNT non-null entries. A change made directly on a sub-object resets
		// that object's own flag, so each sub-object's flag is checked here as well as this one.
		boolean result = valid
			&& this.getBankVO().isValid()
			&& this.getCreditCardVO().isValid()
			&& this.getCreditCardAliasVO().isValid()
			&& this.getCommunicationVO().isValid()
			&& this.getAddress1VO().isValid()
			&& this.getAddress2VO().isValid()
			&& this.getAddress3VO().isValid()
			&& this.getAddress4VO().isValid();

		if (result) {
			for (AddressVO addressVO : addressVOs) {
				result = result && (addressVO == null || addressVO.isValid());
				if (!result) {
					break;
				}
			}
		}

		return result;
	}


	/**
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Setters here and in the sub-objects reset their flags, so this early return only happens
		// when nothing has changed since the last successful run. The call to isValid() may itself
		// create empty sub-objects and address entries.
		if (isValid()) return;

		this.syncId = trim(this.syncId);
		this.note = trim(this.note);
		this.customerAccountNumber = trim(this.customerAccountNumber);
		this.taxId = trim(this.taxId);
		this.vatId = trim(this.vatId);
		this.languageCode = trim(this.languageCode);

		// Findings are collected in ive instead of being thrown at once, so one call reports every
		// bad field of the person and of its parts together.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkNull(			ive, this.personLink, 						AbstractPerson.PERSON_LINK);
		InvalidValue.checkString(		ive, this.syncId, 							AbstractPerson.SYNC_ID);
		InvalidValue.checkString(		ive, this.note, 							AbstractPerson.NOTE);
		InvalidValue.checkNull(			ive, this.languageCode,		 				AbstractPerson.LANGUAGE_CODE);
		InvalidValue.checkString(		ive, this.customerAccountNumber, 			AbstractPerson.CUSTOMER_ACCOUNT_NUMBER);
		InvalidValue.checkString(		ive, this.taxId, 							AbstractPerson.TAX_ID);
		InvalidValue.checkString(		ive, this.vatId, 							AbstractPerson.VAT_ID);

		BankVO bankVO = this.getBankVO();
		try {
			// A null field is skipped here, whereas the getters in isValid() replace it with a new
			// empty object.
			if (bankVO != null) {
				bankVO.validate();
			}
		}
		catch (InvalidValuesException e) {
			// Catching and merging lets the remaining parts still be checked after one of them
			// fails.
			ive.add(e);
		}

		CreditCardVO creditCardVO = this.getCreditCardVO();
		try {
			if (creditCardVO != null) {
				creditCardVO.validate();
			}
		}
		catch (InvalidValuesException e) {
			ive.add(e);
		}


		CreditCardAliasVO creditCardAliasVO = this.getCreditCardAliasVO();
		try {
			if (creditCardAliasVO != null) {
				creditCardAliasVO.validate();
			}
		}
		catch (InvalidValuesException e) {
			ive.add(e);
		}


		CommunicationVO communicationVO = this.getCommunicationVO();
		try {
			if (communicationVO != null) {
				communicationVO.validate();
			}
		}
		catch (InvalidValuesException e) {
			ive.add(e);
		}

		InvalidValue.checkInteger(ive, this.mainAddressNumber, AbstractPerson.MAIN_ADDRESS_NUMBER);
		InvalidValue.checkInteger(ive, this.invoiceAddressNumber, AbstractPerson.INVOICE_ADDRESS_NUMBER);

		for (AddressVO addressVO : this.addressVOs) {
			try {
				if (addressVO != null) {
					addressVO.validate();
				}
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		// valid is set only when no finding was collected. On failure it keeps its prior value,
		// and the whole check runs again on the next call.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			System.err.println("AbstractPersonVO throws InvalidValuesException (Long = " + this.id + ")");
			throw ive;
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public AbstractPersonVO clone() {
		// The nested value objects and addresses are replaced by clones, so editing the copy does
		// not change this object's parts. The valid flag carries over as it stands.
		AbstractPersonVO clone = (AbstractPersonVO) super.clone();

		clone.bankVO = (this.bankVO != null) ? bankVO.clone() : null;
		clone.creditCardVO = (this.creditCardVO != null) ? creditCardVO.clone() : null;
		clone.creditCardAliasVO = (this.creditCardAliasVO != null) ? creditCardAliasVO.clone() : null;
		clone.communicationVO = (this.communicationVO != null) ? communicationVO.clone() : null;

		clone.addressVOs = CloneHelper.deepCloneArrayList(this.addressVOs);

		return clone;
	}



	/*
	 *  Getters and Setters
	 */


	public Long getID() {
		return id;
	}

	public void setID(Long value) {
		valid = false;
		id = value;
	}

	public String getVigenereCode() {
		// Returns null instead of encoding when no id has been assigned yet.
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(this.id);
		return vigenere;
	}

	public String getVigenere2Code() {
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere2.toVigenereString(this.id);
		return vigenere;
	}



	/**
	 * @return the personLink
	 */
	public Long getPersonLink() {
		return this.personLink;
	}


	/**
	 * @param value the personLink to set
	 */
	public void setPersonLink(Long value) {
		this.valid = false;
		this.personLink = value;
	}


	/**
	 * @return the syncId
	 */
	public String getSyncId() {
		return this.syncId;
	}


	/**
	 * @param syncId the syncId to set
	 */
	public void setSyncId(String syncId) {
		this.valid = false;
		this.syncId = syncId;
	}


	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}


	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.valid = false;
		this.note = note;
	}


	/**
	 * @return the languageCode
	 */
	public String getLanguageCode() {
		return this.languageCode;
	}

	/**
	 * Same as {@link #getLanguageCode()}
	 */
	@Deprecated
	public String getLanguage() {
		return this.getLanguageCode();
	}

	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(String languageCode) {
		this.valid = false;
		this.languageCode = languageCode;
	}

	/**
	 * Same as {@link #setLanguageCode(String)}
	 */
	@Deprecated
	public void setLanguage(String languageCode) {
		this.setLanguageCode(languageCode);
	}


	/**
	 * @return the customerAccountNumber
	 */
	public String getCustomerAccountNumber() {
		return customerAccountNumber;
	}


	/**
	 * @param customerAccountNumber the customerAccountNumber to set
	 */
	public void setCustomerAccountNumber(String customerAccountNumber) {
		this.valid = false;
		this.customerAccountNumber = customerAccountNumber;
	}


	/**
	 * @return the taxId
	 */
	public String getTaxId() {
		return taxId;
	}


	/**
	 * @param taxId the taxId to set
	 */
	public void setTaxId(String taxId) {
		this.valid = false;
		this.taxId = taxId;
	}


	/**
	 * @return the vatId
	 */
	public String getVatId() {
		return vatId;
	}


	/**
	 * @param vatId the vatId to set
	 */
	public void setVatId(String vatId) {
		this.valid = false;
		this.vatId = vatId;
	}


	/**
	 * @return the vatRegisteredCompany
	 */
	public boolean isVatRegisteredCompany() {
		return vatRegisteredCompany;
	}


	/**
	 * @param vatRegisteredCompany the vatRegisteredCompany to set
	 */
	public void setVatRegisteredCompany(boolean vatRegisteredCompany) {
		this.valid = false;
		this.vatRegisteredCompany = vatRegisteredCompany;
	}


	/**
	 * @return the bankVO
	 */
	public BankVO getBankVO() {
		// Created on first access so callers never get null. Creating it does not reset the valid
		// flag.
		if (bankVO == null) {
			bankVO = new BankVO();
		}
		return bankVO;
	}


	/**
	 * @param bankVO the bankVO to set
	 */
	public void setBankVO(BankVO bankVO) {
		this.valid = false;
		this.bankVO = bankVO;
	}


	public CreditCardVO getCreditCardVO() {
		if (creditCardVO == null) {
			creditCardVO = new CreditCardVO();
		}
		return creditCardVO;
	}


	/**
	 * @param creditCardVO the creditCardVO to set
	 */
	public void setCreditCardVO(CreditCardVO creditCardVO) {
		this.valid = false;
		this.creditCardVO = creditCardVO;
	}

	public CreditCardAliasVO getCreditCardAliasVO() {
		if (creditCardAliasVO == null) {
			creditCardAliasVO = new CreditCardAliasVO();
		}
		return creditCardAliasVO;
	}


	/**
	 * @param creditCardAliasVO the creditCardAliasVO to set
	 */
	public void setCreditCardAliasVO(CreditCardAliasVO creditCardAliasVO) {
		this.valid = false;
		this.creditCardAliasVO = creditCardAliasVO;
	}


	/**
	 * @return the communicationVO
	 */
	public CommunicationVO getCommunicationVO() {
		if (communicationVO == null) {
			communicationVO = new CommunicationVO();
		}
		return communicationVO;
	}

	/**
	 * @param communicationVO the communicationVO to set
	 */
	public void setCommunicationVO(CommunicationVO communicationVO) {
		this.valid = false;
		this.communicationVO = communicationVO;
	}


	public int getMainAddressNumber() {
		return mainAddressNumber;
	}


	public void setMainAddressNumber(int addressNumber) {
		this.valid = false;
		this.mainAddressNumber = addressNumber;
	}


	public int getInvoiceAddressNumber() {
		return invoiceAddressNumber;
	}


	public void setInvoiceAddressNumber(int addressNumber) {
		this.valid = false;
		this.invoiceAddressNumber = addressNumber;
	}


	/**
	 * Assures that the ArrayList of addressVOs has at least the given size.
	 * If necessary the list is expanded with null values.
	 */
	protected void assureAddressListSize(int size) {
		// Pads with null so that a later get or set at index size-1 stays in range. For example,
		// size 1 and size 3 adds two nulls, giving size 3.
		while (this.addressVOs.size() < size) {
			this.addressVOs.add(null);
		}
	}


	/**
	 * @return the addressVOs
	 */
	public ArrayList<AddressVO> getAddressVOs() {
		return addressVOs;
	}


	/**
	 * @param addressVOs the addressVOs to set
	 */
	public void setAddressVOs(ArrayList<AddressVO> addressVOs) {
		// A null list becomes an empty list, so the loops in isValid() and validate() never meet a
		// null list.
		if (addressVOs == null) {
			addressVOs = new ArrayList<AddressVO>(ADDRESS_COUNT);
		}
		// Longer lists are rejected because address numbers only run from 1 to ADDRESS_COUNT. The
		// list itself is stored, not copied, so the caller and this object share it.
		if (addressVOs.size() > ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressVOs' must have a maximum size of " + ADDRESS_COUNT + ".");
		}
		this.addressVOs = addressVOs;
	}


	/**
	 * Return the certain AddressVO.
	 * The AddressVO is instantiated, if not already done.
	 *
	 * @param addressNumber Number of addressVO to return.
	 * @return addressVO
	 */
	public AddressVO getAddressVO(int addressNumber) {
		// The number is 1-based and the index is 0-based, so number 4 reads index 3.
		if (addressNumber < 1 || addressNumber > ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and " + ADDRESS_COUNT + ".");
		}

		assureAddressListSize(addressNumber);
		int addressIdx = addressNumber - 1;
		AddressVO addressVO = this.addressVOs.get(addressIdx);
		// An unused slot is filled with a new empty AddressVO, so this getter never returns null
		// but may change the list.
		if (addressVO == null) {
			addressVO = new AddressVO();
			this.addressVOs.set(addressIdx, addressVO);
		}
		return addressVO;
	}


	/**
	 * Set the addresssVO. This is the add or update operation.
	 *
	 * @param addressNumber Number of addressVO to set.
	 * @param addressVO Address to set.
	 */
	public void setAddressVO(int addressNumber, AddressVO addressVO) {
		if (addressNumber < 1 || addressNumber > ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and " + ADDRESS_COUNT + ".");
		}

		assureAddressListSize(addressNumber);
		int addressIdx = addressNumber - 1;
		// A null addressVO is stored as is and empties the slot; the next getAddressVO() for that
		// number creates a new empty address.
		this.addressVOs.set(addressIdx, addressVO);
	}


	public AddressVO getAddress1VO() {
		return getAddressVO(1);
	}


	/**
	 * Set address 1. This is the same as {@link #setAddressVO(int, AddressVO)} with addressNumber = 1.
	 */
	public void setAddress1VO(AddressVO addressVO) {
		this.valid = false;
		setAddressVO(1, addressVO);
	}


	public AddressVO getAddress2VO() {
		return getAddressVO(2);
	}


	/**
	 * Set address 2. This is the same as {@link #setAddressVO(int, AddressVO)} with addressNumber = 2.
	 */
	public void setAddress2VO(AddressVO addressVO) {
		this.valid = false;
		setAddressVO(2, addressVO);
	}


	public AddressVO getAddress3VO() {
		return getAddressVO(3);
	}


	/**
	 * Set address 3. This is the same as {@link #setAddressVO(int, AddressVO)} with addressNumber = 3.
	 */
	public void setAddress3VO(AddressVO addressVO) {
		this.valid = false;
		setAddressVO(3, addressVO);
	}


	public AddressVO getAddress4VO() {
		return getAddressVO(4);
	}


	/**
	 * Set address 4. This is the same as {@link #setAddressVO(int, AddressVO)} with addressNumber = 4.
	 */
	public void setAddress4VO(AddressVO addressVO) {
		this.valid = false;
		setAddressVO(4, addressVO);
	}


	/**
	 * Return the main address. This is the same as {@link #getAddressVO(int)} with
	 * addressNumber = this.mainAddressNumber.
	 * Note: it may be that no appropriate address exist, then {@link AddressVO#isValidAddress()}
	 * is false.
	 *
	 * @return addressVO
	 */
	public AddressVO getMainAddressVO() {
		// mainAddressNumber is not range-checked when set. An out-of-range value throws
		// IllegalArgumentException here instead.
		return getAddressVO(mainAddressNumber);
	}


	/**
	 * Set the main address. This is the same as {@link #setAddressVO(int, AddressVO)}
	 * with addressNumber = this.mainAddressNumber.
	 */
	public void setMainAddressVO(AddressVO addressVO) {
		setAddressVO(this.mainAddressNumber, addressVO);
	}


	/**
	 * Return the invoice address. This is the same as {@link #getAddressVO(int)} with
	 * addressNumber = this.invoiceAddressNumber.
	 * Note: it may be that no appropriate address exist, then {@link AddressVO#isValidAddress()}
	 * is false.
	 *
	 * @return addressVO
	 */
	public AddressVO getInvoiceAddressVO() {
		return getAddressVO(this.invoiceAddressNumber);
	}


	/**
	 * Set the invoice address. This is the same as {@link #setAddressVO(int, AddressVO)}
	 * with addressNumber = this.invoiceAddressNumber.
	 */
	public void setInvoiceAddressVO(AddressVO addressVO) {
		setAddressVO(this.invoiceAddressNumber, addressVO);
	}


	/**
	 * Return the invoice address if we have a valid one - or else the main address.
	 *
	 * @return addressVO
	 */
	public AddressVO getInvoiceOrMainAddress() {
		AddressVO addressVO = getInvoiceAddressVO();
		// Falls back when the invoice address lacks a country or has no other filled field. The
		// main address is returned even if it fails the same test.
		if (!addressVO.isValidAddress()) {
			addressVO = getMainAddressVO();
		}
		return addressVO;
	}


	/**
	 * Return the country of the invoice address - or else of the main address.
	 * @return country
	 */
	public String getInvoiceOrMainCountry() {
		AddressVO address = getInvoiceOrMainAddress();
		// May be null or empty when neither address has a country.
		String countryId = address.getCountryPK();
		return countryId;
	}


	/**
	 * Return true if the country of the invoice address - or else of the main address - is a EU country.
	 * @return true if the country is in the EU
	 */
	public boolean isInvoiceOrMainCountryEU() {
		String countryId = getInvoiceOrMainCountry();
		return Country.isEU(countryId);
	}


	/**
	 * Same a {@link #getBankVO()}
	 */
	public BankVO getBank() {
		return this.getBankVO();
	}

	/**
	 * Same a {@link #getCreditCardVO()}
	 */
	public CreditCardVO getCreditCard() {
		return this.getCreditCardVO();
	}

	public CreditCardAliasVO getCreditCardAlias() {
		return this.getCreditCardAliasVO();
	}

	/**
	 * Same a {@link #getCommunicationVO()}
	 */
	public CommunicationVO getCommunication() {
		return this.getCommunicationVO();
	}

	/**
	 * Same a {@link #getAddress1VO()}
	 */
	public AddressVO getAddress1() {
		return this.getAddress1VO();
	}

	/**
	 * Same a {@link #getAddress2VO()}
	 */
	public AddressVO getAddress2() {
		return this.getAddress2VO();
	}

	/**
	 * Same a {@link #getAddress3VO()}
	 */
	public AddressVO getAddress3() {
		return this.getAddress3VO();
	}

	/**
	 * Same a {@link #getAddress4VO()}
	 */
	public AddressVO getAddress4() {
		return this.getAddress4VO();
	}

	/**
	 * Same a {@link #getMainAddressVO()}
	 */
	public AddressVO getMainAddress() {
		return this.getMainAddressVO();
	}

	/**
	 * Same a {@link #getInvoiceAddressVO()}
	 */
	public AddressVO getInvoiceAddress() {
		return this.getInvoiceAddressVO();
	}

	public int getInvoiceOrMainAddressNumber() {
		int addressNumber = this.invoiceAddressNumber;
		AddressVO addressVO = this.getInvoiceAddressVO();
		// Uses the same rule as getInvoiceOrMainAddress(); both must change together to name the
		// same address.
		if (!addressVO.isValidAddress()) {
			addressNumber = this.mainAddressNumber;
		}
		return addressNumber;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(256);
		// Only the class name and id are printed. Names, addresses, bank and card data never
		// appear in the output.
		builder.append(this.getClass().getSimpleName());
		builder.append(" [id=");
		builder.append(this.id);
		builder.append("]");
		return builder.toString();
	}

}

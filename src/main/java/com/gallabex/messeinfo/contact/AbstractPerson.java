/*
 * Persists the shared contact data of a person-like entity: identifiers, tax data, embedded bank,
 * card and communication parts, and four fixed address slots whose roles as main and invoice
 * address are picked by number. Setters of persisted values clear a cached validity flag.
 * validate() rechecks everything only while that flag or a part's own check is false, and gathers
 * every problem into one InvalidValuesException. An address label is read from the stored label,
 * and the subclass generates one only when none is stored. Transient language and country names
 * and output settings are set from outside, can be copied between instances, and drive the flags
 * built by initSettings().
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.AbstractPersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.Vigenere2;

import de.brirotra.common.Country;
import de.brirotra.common.salutation.settings.AddressLabelSettings;
import de.brirotra.common.salutation.settings.InvitationCardSettings;
import de.brirotra.common.salutation.settings.SalutationSettings;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.AttributeOverride;
import jakarta.persistence.AttributeOverrides;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.codec.EncoderException;

/**
 * Field access lets the persistence provider read and write the fields directly, so the setters,
 * and their resetting of valid, do not run when an entity is loaded.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
abstract public class AbstractPerson extends HistoricalEntity {
	private static final long serialVersionUID = 3L;

	/**
	 * lookupClass() names the class in which this line sits, so CLASS is always AbstractPerson,
	 * even when a subclass uses these metadata constants.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	
	/**
	 * Each FieldMetadata pairs this class with a field name, and validate() passes them to the
	 * InvalidValue checks so a failure can name its field. Keep the string in step with the field
	 * if the field is renamed.
	 */
	public static final FieldMetadata PERSON_LINK = new FieldMetadata(CLASS, "personLink");
	
	public static final FieldMetadata SYNC_ID = new FieldMetadata(CLASS, "syncId");
	
	public static final FieldMetadata NOTE = new FieldMetadata(CLASS, "note");
	
	public static final FieldMetadata LANGUAGE_CODE = new FieldMetadata(CLASS, "languageCode");
	
	public static final FieldMetadata CUSTOMER_ACCOUNT_NUMBER = new FieldMetadata(CLASS, "customerAccountNumber");
	
	public static final FieldMetadata TAX_ID = new FieldMetadata(CLASS, "taxId");
	
	public static final FieldMetadata VAT_ID = new FieldMetadata(CLASS, "vatId");
	
	public static final FieldMetadata VAT_REGISTERED_COMPANY = new FieldMetadata(CLASS, "vatRegisteredCompany");

	
	/**
	 * The number of addresses
	 */
	public static final int ADDRESS_COUNT = 4;
	
	/**
	 * Both numbers select one of address1 to address4. Outside 1 to ADDRESS_COUNT, getAddress and
	 * getCountryName throw IllegalArgumentException.
	 */
	public static final FieldMetadata MAIN_ADDRESS_NUMBER = new FieldMetadata(CLASS, "mainAddressNumber");
	
	public static final FieldMetadata INVOICE_ADDRESS_NUMBER = new FieldMetadata(CLASS, "invoiceAddressNumber");

	public static final FieldMetadata ADDRESS_1 = new FieldMetadata(CLASS, "address1");

	public static final FieldMetadata ADDRESS_2 = new FieldMetadata(CLASS, "address2");

	public static final FieldMetadata ADDRESS_3 = new FieldMetadata(CLASS, "address3");

	public static final FieldMetadata ADDRESS_4 = new FieldMetadata(CLASS, "address4");

	
	public static final FieldMetadata BANK = new FieldMetadata(CLASS, "bank");
	
	public static final FieldMetadata CREDIT_CARD = new FieldMetadata(CLASS, "creditCard");

	public static final FieldMetadata CREDIT_CARD_ALIAS = new FieldMetadata(CLASS, "creditCardAlias");
	
	public static final FieldMetadata COMMUNICATION = new FieldMetadata(CLASS, "communication");

	

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  PROPERTIES
	//

	
	/**
	 * Is <b>true</b> if this object is filled with valid values.
	 * Is <b>false</b> if any value changed since the last check on valid values ( {@link #validate()} ).<br> 
	 */
	@Transient
	private boolean valid = false;
	
	/**
	 * The link to the person that this {@link AbstractPerson} object was originated from
	 */
	@Column(name = "PERSON_LINK")
	protected Long personLink;

	/**
	 * The id of this person in an external system
	 */
	@Column(name = "SYNC_ID")
	@Size(max = 50)
	protected String syncId;
	
	/**
	 * the note attached to this object
	 */
	@Column( name = "NOTE" )
	@Size( max = 2000 )
	protected String note;

	/**
	 * the language code
	 */
	@Column( name = "LANGUAGE" )
	@Size( max = 2 )
	protected String languageCode;

	/**
	 * the customer account number
	 */
	@Column( name = "CUSTOMER_ACCOUNT_NO" )
	@Size( max = 8 )
	protected String customerAccountNumber;

	/**
	 * The tax identification number
	 */
	@Column( name = "TAX_ID" )
	@Size( max = 50 )
	protected String taxId;

	/**
	 * The VAT identification number
	 */
	@Column( name = "VAT_ID" )
	@Size( max = 50 )
	protected String vatId;
	
	/**
	 * Is <code>true</code>, if the person is a VAT registered company.
	 * Is <code>false</code> otherwise.
	 */
	@Column( name = "VAT_REGISTERED_COMPANY" )
	protected boolean vatRegisteredCompany;

	/**
	 * The Bank entity on this person, or null if no Bank information available
	 */
	@Embedded
	protected Bank bank;
	
	/**
	 * The CreditCard entity on this person, or null if no credit card information available
	 */
	@Embedded
	protected CreditCard creditCard;

	/**
	 * The CreditCardAlias entity on this person, or null if no credit card alias available
	 */
	@Embedded
	protected CreditCardAlias creditCardAlias;
	
	/**
	 * The Communication entity on this person, or null if no Communication information available
	 */
	@Embedded
	protected Communication communication;

	/**
	 * Number of the main address 
	 */
	@Column( name = "MAIN_ADDRESS_NUMBER" )
	@NotNull
	@Min( 1 )
	@Max( ADDRESS_COUNT )
	protected int mainAddressNumber;

	/**
	 * Number of the invoice address
	 */
	@Column( name = "INVOICE_ADDRESS_NUMBER" )
	@NotNull
	@Min( 1 )
	@Max( ADDRESS_COUNT )
	protected int invoiceAddressNumber;

	/**
	 * 1st address
	 */
	@Embedded
	@AttributeOverrides( {
		// Each embedded Address gets its own column set, suffixed with the slot number. A new
		// Address attribute needs an override in all four blocks, or the slots would map to the
		// same column.
		@AttributeOverride( name = "addressType", column = @Column( name = "ADDRESS_TYPE_1" ) ),
		@AttributeOverride( name = "organisation", column = @Column( name = "ORGANISATION_1" ) ),
		@AttributeOverride( name = "department", column = @Column( name = "DEPARTMENT_1" ) ),
		@AttributeOverride( name = "addressee", column = @Column( name = "ADDRESSEE_1" ) ),
		@AttributeOverride( name = "function", column = @Column( name = "ADDRESS_FUNCTION_1" ) ),
		@AttributeOverride( name = "street", column = @Column( name = "STREET_1" ) ),
		@AttributeOverride( name = "zip", column = @Column( name = "ZIP_1" ) ),
		@AttributeOverride( name = "city", column = @Column( name = "CITY_1" ) ),
		@AttributeOverride( name = "state", column = @Column( name = "STATE_1" ) ),
		@AttributeOverride( name = "countryPK", column = @Column( name = "FK_COUNTRY_1" ) ),
		@AttributeOverride( name = "label", column = @Column( name = "ADDRESS_LABEL_1" ) )
	} )
	protected Address address1;
	
	
	/**
	 * 2nd address
	 */	
	@Embedded
	@AttributeOverrides( {
		@AttributeOverride( name = "addressType", column = @Column( name = "ADDRESS_TYPE_2" ) ),
		@AttributeOverride( name = "organisation", column = @Column( name = "ORGANISATION_2" ) ),
		@AttributeOverride( name = "department", column = @Column( name = "DEPARTMENT_2" ) ),
		@AttributeOverride( name = "addressee", column = @Column( name = "ADDRESSEE_2" ) ),
		@AttributeOverride( name = "function", column = @Column( name = "ADDRESS_FUNCTION_2" ) ),
		@AttributeOverride( name = "street", column = @Column( name = "STREET_2" ) ),
		@AttributeOverride( name = "zip", column = @Column( name = "ZIP_2" ) ),
		@AttributeOverride( name = "city", column = @Column( name = "CITY_2" ) ),
		@AttributeOverride( name = "state", column = @Column( name = "STATE_2" ) ),
		@AttributeOverride( name = "countryPK", column = @Column( name = "FK_COUNTRY_2" ) ),
		@AttributeOverride( name = "label", column = @Column( name = "ADDRESS_LABEL_2" ) )
	} )
	protected Address address2;
	
	
	/**
	 * 3rd address
	 */	
	@Embedded
	@AttributeOverrides( {
		@AttributeOverride( name = "addressType", column = @Column( name = "ADDRESS_TYPE_3" ) ),
		@AttributeOverride( name = "organisation", column = @Column( name = "ORGANISATION_3" ) ),
		@AttributeOverride( name = "department", column = @Column( name = "DEPARTMENT_3" ) ),
		@AttributeOverride( name = "addressee", column = @Column( name = "ADDRESSEE_3" ) ),
		@AttributeOverride( name = "function", column = @Column( name = "ADDRESS_FUNCTION_3" ) ),
		@AttributeOverride( name = "street", column = @Column( name = "STREET_3" ) ),
		@AttributeOverride( name = "zip", column = @Column( name = "ZIP_3" ) ),
		@AttributeOverride( name = "city", column = @Column( name = "CITY_3" ) ),
		@AttributeOverride( name = "state", column = @Column( name = "STATE_3" ) ),
		@AttributeOverride( name = "countryPK", column = @Column( name = "FK_COUNTRY_3" ) ),
		@AttributeOverride( name = "label", column = @Column( name = "ADDRESS_LABEL_3" ) )
	} )
	protected Address address3;
	
	
	/**
	 * 4th address
	 */	
	@Embedded
	@AttributeOverrides( {
		@AttributeOverride( name = "addressType", column = @Column( name = "ADDRESS_TYPE_4" ) ),
		@AttributeOverride( name = "organisation", column = @Column( name = "ORGANISATION_4" ) ),
		@AttributeOverride( name = "department", column = @Column( name = "DEPARTMENT_4" ) ),
		@AttributeOverride( name = "addressee", column = @Column( name = "ADDRESSEE_4" ) ),
		@AttributeOverride( name = "function", column = @Column( name = "ADDRESS_FUNCTION_4" ) ),
		@AttributeOverride( name = "street", column = @Column( name = "STREET_4" ) ),
		@AttributeOverride( name = "zip", column = @Column( name = "ZIP_4" ) ),
		@AttributeOverride( name = "city", column = @Column( name = "CITY_4" ) ),
		@AttributeOverride( name = "state", column = @Column( name = "STATE_4" ) ),
		@AttributeOverride( name = "countryPK", column = @Column( name = "FK_COUNTRY_4" ) ),
		@AttributeOverride( name = "label", column = @Column( name = "ADDRESS_LABEL_4" ) )
	} )
	protected Address address4;


	

	/**
	 * Transient properties which are not saved in the database.
	 */

	/**
	 * Settings derived from the transient values, see {@link #initSettings()}.<br>
	 * This data is not saved in the database.
	 */
	@Transient
	protected AbstractPersonSettings settings;
	

	/**
	 * Transient display name of the language, set from outside. initSettings() only tests whether
	 * it is null, and getLanguage(String) returns null while it is unset.
	 */
	@Transient
	protected LanguageString language;
	

	/**
	 * Country names for the four slots, reached by slot number through getCountryName. The address
	 * setters never touch them, so they can stay behind when an address is replaced.
	 */
	@Transient
	protected LanguageString address1Country;


	@Transient
	protected LanguageString address2Country;

	
	@Transient
	protected LanguageString address3Country;

	
	@Transient
	protected LanguageString address4Country;

	
	
	
	/**
	 * Settings for explicitly generating address labels
	 */
	@Transient
	private AddressLabelSettings addressLabelSettings;
	
	/**
	 * Settings for explicitly generating salutations
	 */
	@Transient
	private SalutationSettings salutationSettings;

	/**
	 * Settings for explicitly generating invitation cards
	 */
	@Transient
	private InvitationCardSettings invitationCardSettings;

	


	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  CONSTRUCTION
	//

	/**
	 * Default constructor.
	 */
	public AbstractPerson() {
		// A new person starts with slot 1 as main and slot 2 as invoice address, so both numbers
		// are inside 1 to 4 before any value is set.
		this.mainAddressNumber = 1;
		this.invoiceAddressNumber = 2;
	}


	/**
	 * Builds an entity from all persisted values through the setters, so valid always ends false
	 * and the next validate() runs its checks.
	 */
	public AbstractPerson(
			Date newTime, 
			Date editTime, 
			String newUser, 
			String editUser,

			Long id, 
			Long personLink, 
			String syncId, 
			String note, 
			String languageCode,
			String customerAccountNumber,
			String taxId,
			String vatId,
			boolean vatRegisteredCompany,

			Bank bank,
			CreditCard creditCard,
			CreditCardAlias creditCardAlias,
			Communication communication,

			int mainAddressNumber, 
			int invoiceAddressNumber, 

			Address address1,
			Address address2,
			Address address3,
			Address address4
			) {

		// Only the creation and edit times and users go to the base class. The id follows through
		// setID.
		super(newTime, editTime, null, newUser, editUser, null);

		this.setID(id);
		this.setPersonLink(personLink);
		this.setSyncId(syncId);
		this.setNote(note);
		this.setLanguageCode(languageCode);

		this.setCustomerAccountNumber(customerAccountNumber);
		this.setTaxId(taxId);
		this.setVatId(vatId);
		this.setVatRegisteredCompany(vatRegisteredCompany);

		this.setBank(bank);
		this.setCreditCard(creditCard);
		this.setCreditCardAlias(creditCardAlias);
		this.setCommunication(communication);

		this.setMainAddressNumber(mainAddressNumber);
		this.setInvoiceAddressNumber(invoiceAddressNumber);

		this.setAddress1(address1);
		this.setAddress2(address2);
		this.setAddress3(address3);
		this.setAddress4(address4);
	}
	/**
	 * Converts a value object. Every sub-object is wrapped in a new entity instance, so bank,
	 * creditCard, creditCardAlias, communication and the four addresses are non-null afterwards.
	 */
	public AbstractPerson(AbstractPersonVO abstractPersonVO) {
		this(
				abstractPersonVO.getNewTime(), 
				abstractPersonVO.getEditTime(), 
				abstractPersonVO.getNewUser(), 
				abstractPersonVO.getEditUser(),

				abstractPersonVO.getID(), 
				abstractPersonVO.getPersonLink(), 
				abstractPersonVO.getSyncId(), 
				abstractPersonVO.getNote(), 
				abstractPersonVO.getLanguageCode(),
				abstractPersonVO.getCustomerAccountNumber(),
				abstractPersonVO.getTaxId(),
				abstractPersonVO.getVatId(),
				abstractPersonVO.isVatRegisteredCompany(),

				new Bank(abstractPersonVO.getBankVO()),
				new CreditCard(abstractPersonVO.getCreditCardVO()),
				new CreditCardAlias(abstractPersonVO.getCreditCardAliasVO()),
				new Communication(abstractPersonVO.getCommunicationVO()),

				abstractPersonVO.getMainAddressNumber(), 
				abstractPersonVO.getInvoiceAddressNumber(), 

				new Address(abstractPersonVO.getAddress1()),
				new Address(abstractPersonVO.getAddress2()),
				new Address(abstractPersonVO.getAddress3()),
				new Address(abstractPersonVO.getAddress4())
				);

		// readTime is not a parameter of the delegated constructor, so it is copied after this()
		// returns.
		this.readTime = abstractPersonVO.getReadTime();
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	//

	
	/** 
	 * @return Full name (like "Dr. Joe Doe" or "Talkalive Inc.").
	 */
	abstract public String getName();

	
	/** 
	 * @param withTitle true: with title (default)
	 * @return Full name (like "Dr. Joe Doe" or "Talkalive Inc.").
	 */
	abstract public String getName(boolean withTitle);
	
	
	/**
	 * An entity without id gives null. Otherwise the result comes only from
	 * Vigenere.toVigenereString applied to the id.
	 */
	public String getVigenereCode() {
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereString(this.id);

		return vigenere;
	}


	/**
	 * Encode id via vigenere as a hex string
	 * @return the encoded hex string or null
	 * @throws EncoderException
	 */
	public String getVigenereCodeHex() throws EncoderException {
		// Same null rule as getVigenereCode. An EncoderException from the helper is passed on to
		// the caller.
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere.toVigenereCodeHex(this.id);

		return vigenere;
	}


	/**
	 * Same as getVigenereCode but delegates to Vigenere2. A null id gives null.
	 */
	public String getVigenere2Code() {
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere2.toVigenereString(this.id);

		return vigenere;
	}


	/**
	 * Delegates to Vigenere2.toVigenereCodeHex. Unlike the Vigenere hex variant, this method
	 * declares no EncoderException.
	 */
	public String getVigenere2CodeHex() {
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere2.toVigenereCodeHex(this.id);

		return vigenere;
	}


	/**
	 * Encodes the {@link #id} using {@link Vigenere2#toVigenereCodeUrlSafe(Long)}.
	 * 
	 * @return a string containing a vigenere code which is URL safe.
	 * @throws EncoderException 
	 */
	public String getVigenere2CodeUrlSafe() throws EncoderException {
		// A null id gives null. An EncoderException from Vigenere2 propagates.
		if (this.id == null) {
			return null;
		}

		String vigenere = Vigenere2.toVigenereCodeUrlSafe(this.id);

		return vigenere;
	}

	
	/**
	 * Encodes the ID of this Abstract Person using {@link #getVigenereCode()} and prepends
	 * the control string "codev1" to enable a check of the result string.
	 * @return The Vigenere codeV1
	 */
	public String getPortalQueryParameterV1() {
		// The prefix tells a reader which encoding follows. With a null id, string concatenation
		// turns the null code into the text null, giving codev1null.
		return "codev1" + this.getVigenereCode();
	}

	
	/**
	 * Encodes the ID of this Abstract Person using {@link #getVigenereCodeHex()} and prepends
	 * the control string "codev1h" to enable a check of the result string.
	 * @return the control sequence with the hex vigenere code
	 * @throws EncoderException 
	 */
	public String getPortalQueryParameterV1Hex() throws EncoderException {
		// Same pattern with prefix codev1h. An EncoderException from getVigenereCodeHex
		// propagates.
		return "codev1h" + this.getVigenereCodeHex();
	}

	/**
	 * Encodes the ID of this Abstract Person using {@link #getVigenere2CodeHex()} and prepends
	 * the control string "codev2h" to enable a check of the result string.
	 * @return the control sequence with the hex vigenere code
	 * @throws EncoderException 
	 */
	public String getPortalQueryParameterV2Hex() throws EncoderException {
		// Uses Vigenere2 with prefix codev2h, so the three portal parameters differ in both prefix
		// and encoder.
		return "codev2h" + this.getVigenere2CodeHex();
	}

	
	public Long getPersonLink() {
		return this.personLink;
	}


	/**
	 * Every setter of a persisted value clears valid, which forces the next validate() to run the
	 * full checks again.
	 */
	public void setPersonLink(Long value) {
		valid = false;
		this.personLink = value;
	}
	

	public String getSyncId() {
		return syncId;
	}


	public void setSyncId(String syncId) {
		this.valid = false;
		this.syncId = syncId;
	}


	public String getNote() {
		return note;
	}


	public void setNote(String note) {
		valid = false;
		this.note = note;
	}


	public String getLanguageCode() {
		return this.languageCode;
	}


	/**
	 * validate() replaces the code with its trimmed form, so a value set here may keep surrounding
	 * blanks until then.
	 */
	public void setLanguageCode(String languageCode) {
		valid = false;
		this.languageCode = languageCode;
	}

	
	public String getCustomerAccountNumber() {
		return this.customerAccountNumber;
	}


	public void setCustomerAccountNumber(String customerAccountNumber) {
		valid = false;
		this.customerAccountNumber = customerAccountNumber;
	}


	public String getTaxId() {
		return taxId;
	}


	public void setTaxId( String taxId ) {
		this.valid = false;
		this.taxId = taxId;
	}


	public String getVatId() {
		return vatId;
	}


	public void setVatId( String vatId ) {
		this.valid = false;
		this.vatId = vatId;
	}


	public boolean isVatRegisteredCompany() {
		return this.vatRegisteredCompany;
	}

	
	public void setVatRegisteredCompany(boolean vatRegisteredCompany) {
		this.valid = false;
		this.vatRegisteredCompany = vatRegisteredCompany;
	}
	
		
	/**
	 * Creates and keeps an empty Bank on first access, so callers never get null. Read-only calls
	 * such as isValid() also fill in these defaults.
	 */
	public Bank getBank() {
		if (bank == null) {
			bank = new Bank();
		}

		return bank;
	}


	/**
	 * Accepts null. The next getBank() then replaces it with an empty Bank.
	 */
	public void setBank(Bank bank) {
		valid = false;
		this.bank = bank;
	}


	/**
	 * Same lazy creation as getBank; null is replaced by an empty CreditCard on first read.
	 */
	public CreditCard getCreditCard() {
		if (creditCard == null) {
			creditCard = new CreditCard();
		}

		return creditCard;
	}


	public void setCreditCard(CreditCard creditCard) {
		valid = false;
		this.creditCard = creditCard;
	}


	public CreditCardAlias getCreditCardAlias() {
		if (creditCardAlias == null) {
			creditCardAlias = new CreditCardAlias();
		}

		return creditCardAlias;
	}


	public void setCreditCardAlias(CreditCardAlias creditCardAlias) {
		this.valid = false;
		this.creditCardAlias = creditCardAlias;
	}


	public Communication getCommunication() {
		if (communication == null) {
			communication = new Communication();
		}

		return communication;
	}


	public void setCommunication(Communication communication) {
		valid = false;
		this.communication = communication;
	}


	/**
	 * Unlike getCommunication(), this does not create a Communication. It returns null when none
	 * is set and leaves the entity unchanged.
	 */
	public String getEmail1() {
		
		if (communication != null) {
			return communication.getEmail1();
		}

		return null;
	}
	
	
	/**
	 * Returns the Country ID of the Main-Address
	 * @return the country PK of the main address.
	 */
	public String getCountryId() {
		// getMainAddress creates an empty Address if the slot is null. It throws
		// IllegalArgumentException if mainAddressNumber is outside 1 to 4.
		return getMainAddress().getCountryPK();
	}
	
	
	public int getMainAddressNumber() {
		return mainAddressNumber;
	}


	/**
	 * No range check here. A value outside 1 to 4 surfaces as an IllegalArgumentException once
	 * getMainAddress() or a label method selects the slot.
	 */
	public void setMainAddressNumber(int mainAddressNumber) {
		valid = false;
		this.mainAddressNumber = mainAddressNumber;
	}


	public int getInvoiceAddressNumber() {
		return invoiceAddressNumber;
	}


	public void setInvoiceAddressNumber(int invoiceAddressNumber) {
		valid = false;
		this.invoiceAddressNumber = invoiceAddressNumber;
	}


	/**
	 * Returns a list of all the addresses
	 * @return the addresses
	 */
	public ArrayList<Address> getAddressList() {
		// Goes through the getters, so all four entries are present, with an empty Address for an
		// unset slot. List index 0 holds slot 1.
		return CollectionsHelper.createArrayList(new Address[] {
			getAddress1(), 
			getAddress2(), 
			getAddress3(), 
			getAddress4()
		});
	}
	

	public Address getAddress(int addressNumber) {
		// Slots are numbered from 1. For example, getAddress(0) or getAddress(5) throws
		// IllegalArgumentException rather than returning null.
		switch (addressNumber) {
			case 1:
				return getAddress1();
			case 2:
				return getAddress2();
			case 3:
				return getAddress3();
			case 4:
				return getAddress4();
			default:
				throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and 4.");
		}
	}


	public void setAddress(int addressNumber, Address address) {
		// Passing null stores null in the slot, and the matching getter later replaces it with an
		// empty Address.
		switch (addressNumber) {
			case 1:
				setAddress1(address);
				break;
			case 2:
				setAddress2(address);
				break;
			case 3:
				setAddress3(address);
				break;
			case 4:
				setAddress4(address);
				break;
			default:
				throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and 4.");
		}
	}


	public Address getAddress1() {
		if (this.address1 == null) {
			this.address1 = new Address();
		}

		return address1;
	}


	public void setAddress1(Address address1) {
		this.valid = false;
		this.address1 = address1;
	}


	public Address getAddress2() {
		if (this.address2 == null) {
			this.address2 = new Address();
		}

		return address2;
	}


	public void setAddress2(Address address2) {
		this.valid = false;
		this.address2 = address2;
	}


	public Address getAddress3() {
		if (this.address3 == null) {
			this.address3 = new Address();
		}

		return address3;
	}


	public void setAddress3(Address address3) {
		this.valid = false;
		this.address3 = address3;
	}


	public Address getAddress4() {
		if (this.address4 == null) {
			this.address4 = new Address();
		}

		return address4;
	}


	public void setAddress4(Address address4) {
		this.valid = false;
		this.address4 = address4;
	}


	/**
	 * returns a address which is indexed by mainAddressNumber-field
	 * 
	 * @return an address indexed by mainAddressNumber
	 */
	public Address getMainAddress() {
		// The slot is chosen at call time, so changing mainAddressNumber later makes this return a
		// different Address. With the defaults it returns address1.
		return getAddress(this.mainAddressNumber);
	}


	/**
	 * sets the address indexed by mainAddressNumber to the given address
	 * 
	 * @param address
	 */
	public void setMainAddress(Address address) {
		// Replaces whichever slot mainAddressNumber names. If the main and invoice numbers are
		// equal, the invoice address changes with it.
		setAddress(this.mainAddressNumber, address);
	}


	/**
	 * returns a address which is indexed by invoiceAddressNumber-field
	 * 
	 * @return an address indexed by invoiceAddressNumber
	 */
	public Address getInvoiceAddress() {
		// With the default numbers this returns address2.
		return getAddress(this.invoiceAddressNumber);
	}


	/**
	 * sets the address indexed by invoiceAddressNumber to the given address
	 * 
	 * @param address
	 */
	public void setInvoiceAddress(Address address) {
		setAddress(this.invoiceAddressNumber, address);
	}


	/**
	 * returns the invoice Address (not the main address) if it's a valid address
	 * 
	 * @return the invoice address if it's valid, the main address otherwise
	 */
	public Address getInvoiceOrMainAddress() {
		Address address;

		// Falls back to the main address when the invoice slot fails isValidAddress(). If both
		// numbers point to one slot, that slot is returned either way.
		address = getInvoiceAddress();
		if ( !address.isValidAddress() ) {
			address = getMainAddress();
		}

		return address;
	}
	
	
	/**
	 * Returns the country of the current invoice (or main) address
	 * 
	 * @return the id of the country of the invoice (or main) address
	 */
	public String getInvoiceOrMainCountry() {
		Address address;
		
		address = getInvoiceOrMainAddress();
		// The country PK comes from the persisted address, not from the transient country names.
		String countryId = address.getCountryPK();
		
		return countryId;
		
	}
	
	
	/**
	 * Is <b>true</b> if the {@link #getInvoiceOrMainCountry()} of this person is a EU country.<br>
	 * Is <b>false</b> otherwise.
	 * 
	 * @return true, if if the invoice (or main) country belongs to the EU
	 */
	public boolean isInvoiceOrMainCountryEU() {
		String countryId = getInvoiceOrMainCountry();
		// Country.isEU makes the EU decision for the PK of the invoice or main address.
		return Country.isEU(countryId);
	}
	
	
	/**
	 * Generates a new address label for the given address.
	 *  
	 * @param address Address from which the address label is to be generated.
	 * @param originCountryPK Country of the tenant to decide, if the country name has to be displayed. May be <code>null</code>.
	 * @param genericLanguageCode Language to generate the address label in.
	 * @param settings Settings with options for explicitly generating the address label.
	 * @throws Exception  
	 */
	abstract protected String generateAddressLabel(Address address, String originCountryPK, String genericLanguageCode, AddressLabelSettings settings) throws Exception;
	
	
	/**
	 * Gets the address label of the given one.
	 * If this contains no address label, a new address label will be generated.
	 *  
	 * @param address Address from which the address label is to be generated.
	 * @param originCountryPK Country of the tenant to decide, if the country name has to be displayed. May be <code>null</code>.
	 * @param genericLanguageCode Language to generate the address label in.
	 * @throws Exception  
	 */
	public String getAddressLabel(Address address, String originCountryPK, String genericLanguageCode) throws Exception  {
		
		// If address is null, the address label is null, too.
		String addressLabel = null;
		
		// A null address yields null without calling the generator.
		if (address != null) {

			// get address label of the given address
			addressLabel = address.getLabel();
			
			// Only a null label triggers generation, and any non-null stored label is returned as
			// is. The transient addressLabelSettings, which may be null, is passed to the
			// subclass.
			if (addressLabel == null) {
				// generate new address label
				addressLabel = generateAddressLabel(address, originCountryPK, genericLanguageCode, addressLabelSettings);
			}
		}
		
		return addressLabel;
	}

	
	/**
	 * Gets the address label of the address 'addressNumber (1..4)'.
	 * If the {@link Address} contains no address label, a new address label will be generated.
	 * @param addressNumber Address number (1..4)
	 * @param originCountryPK PK of the current user. Can be used for generating the address label. Can be <code>null</code>.
	 * @param genericLanguageCode language to generate the address label in.
	 * @throws Exception if the address label cannot be generated
	 */
	public String getAddressLabel(int addressNumber, String originCountryPK, String genericLanguageCode) throws Exception {

		String label = null;
		
		// getAddress creates an empty slot when needed and throws for numbers outside 1 to 4. This
		// label check repeats the one in getAddressLabel(Address, ...), so on both paths
		// generation happens only when the stored label is null.
		Address address = getAddress(addressNumber);
		
		if (address.getLabel() != null) {
			label = address.getLabel();
		}
		else {
			label = getAddressLabel(address, originCountryPK, genericLanguageCode);
		}
		
		return label;
	}


	/**
	 * Identical to method {@link #getAddressLabel(int, String, String)} with <code>null</code> for the other parameters.
	 */
	public String getAddressLabel(int addressNumber) throws Exception {
		// With null origin country and language, those choices are left to the subclass's
		// generateAddressLabel.
		return getAddressLabel(addressNumber, null, null);
	}

	
	public String getAddressLabel1() throws Exception {
		// Convenience accessors for slots 1 to 4, each generating without origin country or
		// language when no label is stored.
		return getAddressLabel(1, null, null);
	}
	
	
	public String getAddressLabel2() throws Exception {
		return getAddressLabel(2, null, null);
	}
	
	
	public String getAddressLabel3() throws Exception {
		return getAddressLabel(3, null, null);
	}

	
	public String getAddressLabel4() throws Exception {
		return getAddressLabel(4, null, null);
	}

	
	/**
	 * Identical to method {@link #getAddressLabel(int, String, String)}, where 'addressNumber' is the value of field 'mainAddressNumber'.
	 */
	public String getMainAddressLabel(String originCountryPK, String genericLanguageCode) throws Exception {
		// Follows mainAddressNumber at call time, so the default person labels address1.
		return getAddressLabel(mainAddressNumber, originCountryPK, genericLanguageCode);
	}
	
	
	/**
	 * Identical to method {@link #getMainAddressLabel(String, String)} with <code>null</code> parameters.
	 */
	public String getMainAddressLabel() throws Exception {
		return getMainAddressLabel(null, null);
	}


	/**
	 * Identical to method {@link #getAddressLabel(int, String, String)}, where 'addressNumber' is the value of field 'invoiceAddressNumber'
	 * if the address is valid. Otherwise it is the value of field 'mainAddressNumber'.
	 */
	public String getInvoiceAddressLabel(String originCountryPK, String genericLanguageCode) throws Exception {
		String label = null;
		
		// Uses the invoice slot only when isValidAddress() accepts it, matching
		// getInvoiceOrMainAddress(). Otherwise the label of the main slot is returned.
		if (getInvoiceAddress().isValidAddress()) {
			label = getAddressLabel(invoiceAddressNumber, originCountryPK, genericLanguageCode);
		}
		else {
			label = getMainAddressLabel(originCountryPK, genericLanguageCode);
		}
		
		return label;
	}
	
	
	/**
	 * Identical to method {@link #getInvoiceAddressLabel(String, String)} with <code>null</code> parameters.
	 */
	public String getInvoiceAddressLabel() throws Exception {
		return getInvoiceAddressLabel(null, null);
	}

	
	/**
	 * Generates the label text for the vertical area left to the main address label.
	 */
	public String getVerticalMainAddressLabelFiller() throws Exception {
		
		// Starts empty, so a null label or one with fewer than two line breaks gives an empty
		// filler rather than null.
		String filler = "";
		
		// Get main address label.
		// This call generates the label.
		String mainAddressLabel = getMainAddressLabel();
		
		if (mainAddressLabel != null) {
		
			// Count number of line breaks ('\n'); each one from the second on adds a line to the filler.
			char[] chars = mainAddressLabel.toCharArray();
			int newLineCount = 0;
			for (int i=0; i<chars.length; i++) {
				
				if (chars[i] == '\n') {
					newLineCount++;
					
					// For example, a label with four line breaks counts 1, 2, 3, 4 and adds a line
					// at 2, 3 and 4, so the filler holds three line breaks.
					if (newLineCount >= 2) {
						filler += "\n";
					}
				}
			}
		}
		
		return filler;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  HELPERS, VALIDATION
	//

	
	public boolean isValid() {
		// Combines the own flag with each part's isValid() and stops at the first false. The
		// getters used here create empty parts for null fields, so this check changes the entity
		// as a side effect.
		boolean result = valid
				&& getBank().isValid()
				&& getCreditCard().isValid()
				&& getCreditCardAlias().isValid()
				&& getCommunication().isValid()
				&& getAddress1().isValid()
				&& getAddress2().isValid()
				&& getAddress3().isValid()
				&& getAddress4().isValid();

		return result;
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// When everything already reports valid, nothing is trimmed or checked. A change through
		// any setter, or in a part, reopens the checks.
		if ( !isValid() ) {
			// Trim text fields to avoid illegal strings and useless data in table
	
			note = StringHelper.trim(note);
			// The fields are replaced by StringHelper.trim's result before the checks, so the
			// stored values change even when validation later fails.
			customerAccountNumber = StringHelper.trim(customerAccountNumber);
			languageCode = StringHelper.trim(languageCode);
	
			// One exception collects every failure, so a caller sees all invalid fields at once
			// instead of only the first.
			InvalidValuesException ive = new InvalidValuesException();

			// personLink and languageCode go through checkNull, the other text fields through
			// checkString. The metadata constant names the field in each report.
			InvalidValue.checkNull(ive, personLink, PERSON_LINK);
			InvalidValue.checkString(ive, syncId, SYNC_ID);
			InvalidValue.checkString(ive, note, NOTE);
			InvalidValue.checkNull(ive, languageCode, LANGUAGE_CODE);
			InvalidValue.checkString(ive, customerAccountNumber, CUSTOMER_ACCOUNT_NUMBER);
			
			InvalidValue.checkString(ive, taxId, TAX_ID);
			InvalidValue.checkString(ive, vatId, VAT_ID);

			try {
				// Each part's exception is merged into ive, and checking continues with the next
				// part rather than stopping.
				getBank().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getCreditCard().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getCreditCardAlias().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getCommunication().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			// The slot numbers are checked after the embedded parts and before the addresses.
			// Failures from all of them end up in the same ive.
			InvalidValue.checkInteger(ive, mainAddressNumber, MAIN_ADDRESS_NUMBER);
			InvalidValue.checkInteger(ive, invoiceAddressNumber, INVOICE_ADDRESS_NUMBER);
			
			try {
				getAddress1().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getAddress2().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getAddress3().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			try {
				getAddress4().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
			
			// Throws only when at least one problem was collected. valid then stays false, so the
			// next call checks again.
			if (ive.count() != 0) {
				System.err.println("AbstractPersonVO throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}
	
			// Reached only with no problem found. From here on validate() returns at once until a
			// setter or a part resets validity.
			valid = true;
		}
	}
	

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  JAVA API
	//

	
	@Override
	public AbstractPerson clone() {
		// The embedded parts, the four addresses and the transient language and country names are
		// replaced by clones, so changing them on the copy leaves this entity as it was. settings
		// and the three output settings fields are not replaced here.
		AbstractPerson clone = (AbstractPerson) super.clone();
		
		clone.bank = bank != null ? bank.clone() : null;
		clone.creditCard = creditCard != null ? creditCard.clone() : null;
		clone.creditCardAlias = creditCardAlias != null ? creditCardAlias.clone() : null;
		clone.communication = communication != null ? communication.clone() : null;

		clone.language = language != null ? language.clone() : null;
		
		clone.address1 = address1 != null ? address1.clone() : null;
		clone.address2 = address2 != null ? address2.clone() : null;
		clone.address3 = address3 != null ? address3.clone() : null;
		clone.address4 = address4 != null ? address4.clone() : null;
		
		clone.address1Country = address1Country != null ? address1Country.clone() : null;
		clone.address2Country = address2Country != null ? address2Country.clone() : null;
		clone.address3Country = address3Country != null ? address3Country.clone() : null;
		clone.address4Country = address4Country != null ? address4Country.clone() : null;
		
		return clone;
	}


	@Override
	public boolean equals(Object o) {
		// Identity is the id: two persons are equal when their ids match, whatever their concrete
		// subclasses. An entity without id equals nothing, not even itself.
		if (o instanceof AbstractPerson && id != null) {
			AbstractPerson other = (AbstractPerson) o;
			return id.equals(other.id);
		}
		return false;
	}
	
	
	public AbstractPersonSettings getSettings() {
		// Builds the settings on first access from the transient values present at that moment.
		// Later changes to the language or country names show only after initSettings() is called
		// again.
		if (settings == null) {
			initSettings();
		}
		
		return settings;
	}
	
	
	public void setSettings(AbstractPersonSettings settings) {
		this.settings = settings;
	}


	/**
	 * Initializes the settings according to which transient values are set.
	 */
	public void initSettings() {
		if (settings == null) {
			// An existing settings object is kept and only its flags are recomputed, so holders of
			// a reference see the update.
			settings = new AbstractPersonSettings();
		}

		// Is <tt>true</tt> if the language name is set.
		settings.withLanguageName = language != null;

		// Is <tt>true</tt> if any country name is set.
		settings.withCountryNames = address1Country != null ||
				address2Country != null ||
				address3Country != null ||
				address4Country != null;
	}

	
	/** 
	 * Copy all transient values from another abstractPerson to this one.
	 * Persistent Data won't be copied.
	 */
	public void copyTransientValuesFrom(AbstractPerson otherAbstractPerson, boolean overwrite) {
		// A null source copies nothing, and a null value in the source never clears a value here.
		// overwrite decides only whether a non-null value replaces an existing one. References are
		// shared, not cloned, and settings is not refreshed, so call initSettings() afterwards if
		// its flags must match.
		if (otherAbstractPerson != null) {
			if (otherAbstractPerson.language != null && (overwrite || this.language == null)) {
				this.language = otherAbstractPerson.language;
			}

			if (otherAbstractPerson.address1Country != null && (overwrite || this.address1Country == null)) {
				this.address1Country = otherAbstractPerson.address1Country;
			}

			if (otherAbstractPerson.address2Country != null && (overwrite || this.address2Country == null)) {
				this.address2Country = otherAbstractPerson.address2Country;
			}

			if (otherAbstractPerson.address3Country != null && (overwrite || this.address3Country == null)) {
				this.address3Country = otherAbstractPerson.address3Country;
			}

			if (otherAbstractPerson.address4Country != null && (overwrite || this.address4Country == null)) {
				this.address4Country = otherAbstractPerson.address4Country;
			}
			
			
			// The three output settings follow the same rule as the names above.
			if (otherAbstractPerson.addressLabelSettings != null && (overwrite || this.addressLabelSettings == null)) {
				this.addressLabelSettings = otherAbstractPerson.addressLabelSettings;
			}

			if (otherAbstractPerson.salutationSettings != null && (overwrite || this.salutationSettings == null)) {
				this.salutationSettings = otherAbstractPerson.salutationSettings;
			}
			
			if (otherAbstractPerson.invitationCardSettings != null && (overwrite || this.invitationCardSettings == null)) {
				this.invitationCardSettings = otherAbstractPerson.invitationCardSettings;
			}
		}
	}

	
	/**
	 * Salutation texts and copy info come from each concrete person type. salutationSettings is
	 * not passed in, so an implementation must read it itself.
	 */
	abstract public String getSalutation(String language);

	abstract public I18NString getSalutation();

	abstract public String getCopyInfo();


	/**
	 * @return the language
	 */
	public LanguageString getLanguage() {
		return language;
	}

	
	/**
	 * Returns the name of the language depending on a desired output language (only if the transient attributes are filled)
	 *
	 * @param languageCode
	 * @return Name of the language or null
	 */
	public String getLanguage(String languageCode) {
		String s = null;

		// Returns null while the transient language is unset. Otherwise LanguageString.getString
		// supplies the name for the requested code.
		if (this.language != null) {
			s = this.language.getString(languageCode);
		}

		return s;
	}


	/**
	 * @param value the language to set
	 */
	public void setLanguage(LanguageString value) {
		// Transient setters do not reset valid, because validate() does not check these values.
		this.language = value;
	}


	/**
	 * @return the address1Country, see also {@link #getAddress1Country(String)}
	 */
	public LanguageString getAddress1Country() {
		return this.address1Country;
	}

	
	/**
	 * @param language
	 * @return the address1 country in the specified language, null if not set
	 */
	public String getAddress1Country(String language) {
		String s = null;

		// Returns null while the name for slot 1 is unset, even if address1 has a countryPK.
		if (this.address1Country != null) {
			s = this.address1Country.getString(language);
		}

		return s;
	}
	

	/**
	 * @param countryName the address1Country to set
	 */
	public void setAddress1Country(LanguageString countryName) {
		this.address1Country = countryName;
	}


	/**
	 * @return the address2Country
	 */
	public LanguageString getAddress2Country() {
		return this.address2Country;
	}


	/**
	 * @param language
	 * @return the address2 country in the specified language, null if not set
	 */
	public String getAddress2Country(String language) {
		String s = null;

		if (this.address2Country != null) {
			s = this.address2Country.getString(language);
		}

		return s;
	}


	/**
	 * @param countryName the address2Country to set
	 */
	public void setAddress2Country(LanguageString countryName) {
		this.address2Country = countryName;
	}


	/**
	 * @return the address3Country
	 */
	public LanguageString getAddress3Country() {
		return this.address3Country;
	}


	/**
	 * @param language
	 * @return the address3 country in the specified language, null if not set
	 */
	public String getAddress3Country(String language) {
		String s = null;

		if (this.address3Country != null) {
			s = this.address3Country.getString(language);
		}

		return s;
	}


	/**
	 * @param countryName the address3Country to set
	 */
	public void setAddress3Country(LanguageString countryName) {
		this.address3Country = countryName;
	}


	/**
	 * @return the address4Country
	 */
	public LanguageString getAddress4Country() {
		return this.address4Country;
	}


	/**
	 * @param language
	 * @return the address4 country in the specified language, null if not set
	 */
	public String getAddress4Country(String language) {
		String s = null;

		if (this.address4Country != null) {
			s = this.address4Country.getString(language);
		}

		return s;
	}


	/**
	 * @param countryName the address4Country to set
	 */
	public void setAddress4Country(LanguageString countryName) {
		this.address4Country = countryName;
	}


	/**
	 * Get the country name of the specified address number. see {@link #getAddress(int)}
	 * @param addressNumber
	 * @return the country name of the address
	 */
	protected LanguageString getCountryName(int addressNumber) {
		// The explicit range check fails the same way as getAddress for invalid numbers, even
		// though only the transient names are read.
		if (addressNumber < 1 || addressNumber > ADDRESS_COUNT) {
			throw new IllegalArgumentException("Parameter 'addressNumber' must be between 1 and 4.");
		}
		
		LanguageString countryName = null;
		
		if (addressNumber == 1) {
			countryName = getAddress1Country();
		}
		else if (addressNumber == 2) {
			countryName = getAddress2Country();
		}
		else if (addressNumber == 3) {
			countryName = getAddress3Country();
		}
		else if (addressNumber == 4) {
			countryName = getAddress4Country();
		}

		return countryName;
	}

	

	/**
	 * @return the name of the country of the main address
	 *
	 * @see #getAddress1Country() for further information
	 * @see #getMainAddress() for information about main address number fields
	 */
	public LanguageString getMainCountry() {
		// Null when the country names were not loaded, even if the main address has a countryPK.
		return getCountryName(this.mainAddressNumber);
	}


	/**
	 * see {@link #getMainCountry()}
	 * @param language
	 * @return the country name of the main address in the specified language
	 */
	public String getMainCountry(String language) {
		LanguageString countryName = getMainCountry();
		// A missing name gives null instead of calling getString.
		if(countryName != null){
			return countryName.getString(language);
		}
		return null;
	}


	/**
	 * @return the name of the country of the invoice address
	 *
	 * @see #getAddress1Country() for further information
	 * @see #getInvoiceAddress() for information about invoice address number fields
	 */
	public LanguageString getInvoiceCountry() {
		// Unlike getInvoiceOrMainAddress, this does not fall back to the main slot when the
		// invoice address is not valid.
		return getCountryName(this.invoiceAddressNumber);
	}

	/**
	 * see {@link #getInvoiceCountry()}
	 * @param language
	 * @return the country name of the invoice address in the specified language
	 */
	public String getInvoiceCountry(String language) {
		LanguageString countryName = getInvoiceCountry();
		if(countryName != null){
			return countryName.getString(language);
		}
		return null;
	}


	
	/**
	 * @return the settings for generating address labels
	 */
	public AddressLabelSettings getAddressLabelSettings() {
		// May be null. getAddressLabel(Address, ...) passes this value, null included, to
		// generateAddressLabel.
		return addressLabelSettings;
	}

	
	/**
	 * @param addressLabelSettings the settings to set
	 */
	public void setAddressLabelSettings(AddressLabelSettings addressLabelSettings) {
		this.addressLabelSettings = addressLabelSettings;
	}

	
	/**
	 * @return the settings for generating salutations
	 */
	public SalutationSettings getSalutationSettings() {
		return salutationSettings;
	}


	/**
	 * @param salutationSettings the settings to set
	 */
	public void setSalutationSettings(SalutationSettings salutationSettings) {
		// Stored only; nothing in this class reads it except copyTransientValuesFrom.
		this.salutationSettings = salutationSettings;
	}


	/**
	 * @return the settings for generating invitation cards
	 */
	public InvitationCardSettings getInvitationCardSettings() {
		return this.invitationCardSettings;
	}


	/**
	 * @param settings the settings to set
	 */
	public void setInvitationCardSettings(InvitationCardSettings settings) {
		this.invitationCardSettings = settings;
	}


}

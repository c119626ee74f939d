/*
 * Holds a contact's bank details as six nullable strings, embedded into the owning entity's table
 * with one column each. Every setter clears a transient valid flag. validate() trims all six
 * fields in place, runs one check per field into a shared InvalidValuesException, and sets valid
 * only if nothing was reported, so isValid() is true only after a successful validate() with no
 * setter call since. equals() and hashCode() look at the six data fields alone, while isEmpty()
 * and isComplete() report whether none or all of them hold text.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * With field access the persistence provider reads and writes the fields directly, so loading from
 * the database bypasses the setters and valid stays false.
 */
@Embeddable
@Access(value=AccessType.FIELD)
public class Bank implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * MethodHandles.lookup().lookupClass() yields Bank itself, so the descriptors below name the
	 * class without a literal; each pairs it with a string equal to the matching Java field name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata BANK_OWNER = new FieldMetadata(CLASS, "bankOwner");
	public static final FieldMetadata BANK_NAME = new FieldMetadata(CLASS, "bankName");
	public static final FieldMetadata BANK_IDENTIFIER_CODE = new FieldMetadata(CLASS, "bankIdentifierCode");
	public static final FieldMetadata BANK_ACCOUNT_NUMBER = new FieldMetadata(CLASS, "bankAccountNumber");
	public static final FieldMetadata IBAN = new FieldMetadata(CLASS, "iban");
	public static final FieldMetadata BIC = new FieldMetadata(CLASS, "bic");


	// ---------------------------------------------------------------------------------
	// --- Fields
	// ---------------------------------------------------------------------------------
	@Transient
	private boolean valid = false;


	// bankOwner
	@Column(name = "BANK_OWNER")
	@Size(max=100)
	protected String bankOwner;


	// bankName
	@Column(name="BANK_NAME")
	@Size(max=100)
	protected String bankName;



	// bankIdentifierCode
	@Column(name = "BANK_IDENTIFIER_CODE")
	@Size(max=30)
	protected String bankIdentifierCode;


	// bankAccountNumber
	@Column(name="BANK_ACCOUNT_NUMBER")
	@Size(max=10)
	protected String bankAccountNumber;


	// iban
	@Column(name="IBAN")
	@Size(max=50)
	protected String iban;


	// bic
	@Column(name="BIC")
	@Size(max=20)
	protected String bic;


	// ---------------------------------------------------------------------------------
	// --- Constructors
	// ---------------------------------------------------------------------------------
	/**
	 * Default constructor
	 */
	public Bank() {
	}

	/**
	 * Copies the six values from the value object through the all-field constructor; a null bankVO
	 * throws NullPointerException on the first getter call.
	 */
	public Bank(BankVO bankVO) {
		this(bankVO.getBankOwner(), bankVO.getBankName(), bankVO.getBankIdentifierCode(), bankVO.getBankAccountNumber(), bankVO.getIban(), bankVO.getBic());
	}

	/** All constructor */
	public Bank(
		String bankOwner,
		String bankName,
		String bankIdentifierCode,
		String bankAccountNumber,
		String iban,
		String bic
	) {
		// Going through the setters rather than assigning fields keeps the rule that any write
		// clears valid; the call order does not matter because each touches one field.
		setBankName(bankName);
		setBankOwner(bankOwner);
		setBankIdentifierCode(bankIdentifierCode);
		setBankAccountNumber(bankAccountNumber);
		setIban(iban);
		setBic(bic);
	}


	// ---------------------------------------------------------------------------------
	// --- public equals(), clone() and toString()
	// ---------------------------------------------------------------------------------
	@Override // java.lang.Object
	public Bank clone() {
		// Object.clone makes a shallow copy: the immutable String references are shared and the
		// current valid flag carries over; the catch branch cannot run because Bank implements
		// Cloneable.
		try {
			return (Bank)super.clone();
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}


	@Override // java.lang.Object
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if ( !(other instanceof Bank) ) {
			return false;
		}
		Bank that = (Bank) other;

    // Compares the six data fields only; valid is ignored, so a validated and an unvalidated
    // instance with the same values are equal.
    if (
			EqualsHelper.isEqual(this.bankOwner, that.bankOwner) &&
			EqualsHelper.isEqual(this.bankName, that.bankName) &&
			EqualsHelper.isEqual(this.bankIdentifierCode, that.bankIdentifierCode) &&
			EqualsHelper.isEqual(this.bankAccountNumber, that.bankAccountNumber) &&
			EqualsHelper.isEqual(this.iban, that.iban) &&
			EqualsHelper.isEqual(this.bic, that.bic)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Hashes the same six fields equals compares; Objects.hash treats a null field as 0, and
	 * leaving valid out keeps equal instances hashing alike.
	 */
	@Override // java.lang.Object
	public int hashCode() {
		return Objects.hash(bankOwner, bankName, bankIdentifierCode, bankAccountNumber, iban, bic);
	}



	/**
	 * Get the value of bankOwner.
	 */
	public String getBankOwner() {
		return this.bankOwner;
	}


	/**
	 * Set the value of bankOwner.
	 */
	public void setBankOwner(String value) {
		// Every setter clears valid before storing, so a changed value must pass validate() again
		// before isValid() reports true.
		valid = false;
		this.bankOwner = value;
	}


	/**
	 * Get the value of bankName.
	 */
	public String getBankName() {
		return this.bankName;
	}


	/**
	 * Set the value of bankName.
	 */
	public void setBankName(String value) {
		valid = false;
		this.bankName = value;
	}




	/**
	 * Get the value of bankIdentifierCode.
	 */
	public String getBankIdentifierCode() {
		return this.bankIdentifierCode;
	}


	/**
	 * Set the value of bankIdentifierCode.
	 */
	public void setBankIdentifierCode(String value) {
		valid = false;
		this.bankIdentifierCode = value;
	}


	/**
	 * Get the value of bankAccountNumber.
	 */
	public String getBankAccountNumber() {
		return this.bankAccountNumber;
	}


	/**
	 * Set the value of bankAccountNumber.
	 */
	public void setBankAccountNumber(String value) {
		valid = false;
		this.bankAccountNumber = value;
	}


	/**
	 * Get the value of iban.
	 */
	public String getIban() {
		return this.iban;
	}


	/**
	 * Set the value of iban.
	 */
	public void setIban(String value) {
		valid = false;
		this.iban = value;
	}




	/**
	 * Get the value of bic.
	 */
	public String getBic() {
		return bic;
	}


	/**
	 * Set the value of bic.
	 */
	public void setBic(String bic) {
		valid = false;
		this.bic = bic;
	}


	/**
	 * Reports the outcome of the last validate(); false for a new or freshly loaded instance and
	 * after any setter call.
	 */
	public boolean isValid() {
		return this.valid;
	}


	/**
	 * Validate all fields.
	 *
	 * @throws InvalidValuesException
	 */
	public void validate() throws InvalidValuesException {

		// --- Trim all values ----------------------------
		bankOwner = StringHelper.trim(bankOwner);
		// Trimmed values are written back into the fields, so validate() changes the bean even
		// when it then throws, and these direct writes do not reset valid.
		bankName = StringHelper.trim(bankName);
		bankIdentifierCode = StringHelper.trim(bankIdentifierCode);
		bankAccountNumber = StringHelper.trim(bankAccountNumber);
		iban = StringHelper.trim(iban);
		bic = StringHelper.trim(bic);


		// One collector is passed to all six checks and thrown only after all have run, so a
		// single exception can carry problems for several fields.
		InvalidValuesException ive = new InvalidValuesException();


		// bankOwner goes through checkNull while the other five use checkString, so it is held to
		// a different check.
		InvalidValue.checkNull (ive, bankOwner, BANK_OWNER);
		InvalidValue.checkString(ive, bankName, BANK_NAME);
		InvalidValue.checkString(ive, bankIdentifierCode, BANK_IDENTIFIER_CODE);
		InvalidValue.checkString(ive, bankAccountNumber, BANK_ACCOUNT_NUMBER);

		InvalidValue.checkString(ive, iban, IBAN);
		InvalidValue.checkString(ive, bic, BIC);


		// --- result -------------------------------------
		if (ive.count() == 0) {
			// valid becomes true only on this path; if the collector holds anything, the flag
			// keeps its previous value and the exception propagates.
			valid = true;
		}
		else {
			throw ive;
		}
	}


	/**
	 * Return true, if all fields in this bank instance are null or empty.
	 */
	public boolean isEmpty() {
		// Only null or zero-length counts as empty; a field holding "  " makes this return false
		// unless validate() has trimmed it first.
		boolean result = true;

		if (
			(this.bankOwner != null && this.bankOwner.length() != 0) ||
			(this.bankName != null && this.bankName.length() != 0) ||
			(this.bankIdentifierCode != null && this.bankIdentifierCode.length() != 0) ||
			(this.bankAccountNumber != null && this.bankAccountNumber.length() != 0) ||
			(this.iban != null && this.iban.length() != 0) ||
			(this.bic != null && this.bic.length() != 0)
		) {
			result = false;
		}

		return result;
	}


	/**
	 * Return true, if none of the fields in this bank instance is null or empty.
	 */
	public boolean isComplete() {
		// Requires all six fields to be non-null with length above zero; for example bic null with
		// the other five set yields false. Whitespace-only text counts as present here too.
		boolean result = false;

		if (
			(this.bankOwner != null && this.bankOwner.length() > 0) &&
			(this.bankName != null && this.bankName.length() > 0) &&
			(this.bankIdentifierCode != null && this.bankIdentifierCode.length() > 0) &&
			(this.bankAccountNumber != null && this.bankAccountNumber.length() > 0) &&
			(this.iban != null && this.iban.length() > 0) &&
			(this.bic != null && this.bic.length() > 0)
		) {
			result = true;
		}

		return result;

	}



	/**
	 * Produces one "label: value" line per field joined by newlines; a null field prints as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "bankOwner: " + getBankOwner()
			+ "\nbankName: " + getBankName()
			+ "\nbankIdentifierCode: " + getBankIdentifierCode()
			+ "\nBankAccountNumber: " + getBankAccountNumber()
			+ "\niban: " + getIban()
			+ "\nbic: " + getBic();
	}


} // End of data bean

/*
 * Holds up to three phone, mobile, fax and email entries plus one web address for a contact,
 * embedded into the owning entity's table as thirteen columns. Each setter, including the
 * deprecated single-fax and single-email aliases, clears a transient valid flag. validate() trims
 * all thirteen fields in place, checks them into one InvalidValuesException and sets valid only
 * when nothing was reported. equals() and hashCode() cover the thirteen data fields and ignore
 * valid, and the getFirst… helpers pick one number or address out of the numbered slots for
 * callers that need a single value.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CommunicationVO;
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
 * With field access the persistence provider fills the fields directly, so loaded instances never
 * pass through the setters and start with valid false.
 */
@Embeddable
@Access(value=AccessType.FIELD)
public class Communication implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() resolves to Communication itself; each FieldMetadata below pairs it with a
	 * string equal to the matching field's name, and validate() hands these to the checks to
	 * identify the field.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata PHONE1 = new FieldMetadata(CLASS, "phone1");
	public static final FieldMetadata PHONE2 = new FieldMetadata(CLASS, "phone2");
	public static final FieldMetadata PHONE3 = new FieldMetadata(CLASS, "phone3");

	public static final FieldMetadata MOBILE1 = new FieldMetadata(CLASS, "mobile1");
	public static final FieldMetadata MOBILE2 = new FieldMetadata(CLASS, "mobile2");
	public static final FieldMetadata MOBILE3 = new FieldMetadata(CLASS, "mobile3");

	public static final FieldMetadata FAX1 = new FieldMetadata(CLASS, "fax1");
	public static final FieldMetadata FAX2 = new FieldMetadata(CLASS, "fax2");
	public static final FieldMetadata FAX3 = new FieldMetadata(CLASS, "fax3");

	public static final FieldMetadata EMAIL1 = new FieldMetadata(CLASS, "email1");
	public static final FieldMetadata EMAIL2 = new FieldMetadata(CLASS, "email2");
	public static final FieldMetadata EMAIL3 = new FieldMetadata(CLASS, "email3");

	public static final FieldMetadata WWW = new FieldMetadata(CLASS, "www");


	// ---------------------------------------------------------------------------------
	// --- Fields
	// ---------------------------------------------------------------------------------
	@Transient
	private boolean valid = false;

	// phone1
	@Column(name="PHONE1")
	@Size(max=50)
	protected String phone1;

	// phone2
	@Column(name="PHONE2")
	@Size(max=50)
	protected String phone2;

	// phone3
	@Column(name="PHONE3")
	@Size(max=50)
	protected String phone3;


	// mobile1
	@Column(name="MOBILE1")
	@Size(max=50)
	protected String mobile1;

	// mobile2
	@Column(name="MOBILE2")
	@Size(max=50)
	protected String mobile2;

	// mobile3
	@Column(name="MOBILE3")
	@Size(max=50)
	protected String mobile3;


	// fax1
	@Column(name="FAX1")
	@Size(max=50)
	protected String fax1;

	// fax2
	@Column(name="FAX2")
	@Size(max=50)
	protected String fax2;

	// fax3
	@Column(name="FAX3")
	@Size(max=50)
	protected String fax3;


	// email1
	@Column(name="EMAIL1")
	@Size(max=200)
	protected String email1;

	// email2
	@Column(name="EMAIL2")
	@Size(max=200)
	protected String email2;

	// email3
	@Column(name="EMAIL3")
	@Size(max=200)
	protected String email3;


	// www
	@Column(name="WWW")
	@Size(max=200)
	protected String www;



	// ---------------------------------------------------------------------------------
	// --- Constructors
	// ---------------------------------------------------------------------------------
	/**
	 * Default constructor
	 */
	public Communication() {
	}


	/**
	 * Delegates to the all-field constructor in the same parameter order: three phones, three
	 * mobiles, three faxes, three emails, then www; a null communicationVO throws
	 * NullPointerException.
	 */
	public Communication(CommunicationVO communicationVO) {
		this(
			communicationVO.getPhone1(),
			communicationVO.getPhone2(),
			communicationVO.getPhone3(),
			communicationVO.getMobile1(),
			communicationVO.getMobile2(),
			communicationVO.getMobile3(),
			communicationVO.getFax1(),
			communicationVO.getFax2(),
			communicationVO.getFax3(),
			communicationVO.getEmail1(),
			communicationVO.getEmail2(),
			communicationVO.getEmail3(),
			communicationVO.getWww()
		);
	}


	/** All constructor */
	public Communication(
		String phone1,
		String phone2,
		String phone3,
		String mobile1,
		String mobile2,
		String mobile3,
		String fax1,
		String fax2,
		String fax3,
		String email1,
		String email2,
		String email3,
		String www
	) {
		// This constructor assigns the fields directly instead of calling the setters, so valid is
		// cleared explicitly here, and a subclass overriding a setter does not see these initial
		// values pass through it.
		this.valid = false;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.phone3 = phone3;
		this.mobile1 = mobile1;
		this.mobile2 = mobile2;
		this.mobile3 = mobile3;
		this.fax1 = fax1;
		this.fax2 = fax2;
		this.fax3 = fax3;
		this.email1 = email1;
		this.email2 = email2;
		this.email3 = email3;
		this.www = www;
	}


	// ---------------------------------------------------------------------------------
	// --- public equals(), clone() and toString()
	// ---------------------------------------------------------------------------------
	@Override // java.lang.Object
	public Communication clone() {
		// Shallow copy via Object.clone: the immutable strings are shared and the current valid
		// flag carries over to the copy; the catch branch cannot run because this class implements
		// Cloneable.
		try {
			return (Communication)super.clone();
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
		// instanceof admits subclasses and rejects null, so equals(null) is false.
		if ( !(other instanceof Communication) ) {
			return false;
		}
		Communication that = (Communication) other;

    // All thirteen fields must match in turn; the && chain stops at the first mismatch, and valid
    // plays no part.
    if (
			EqualsHelper.isEqual(this.phone1, that.phone1) &&
			EqualsHelper.isEqual(this.phone2, that.phone2) &&
			EqualsHelper.isEqual(this.phone3, that.phone3) &&
			EqualsHelper.isEqual(this.mobile1, that.mobile1) &&
			EqualsHelper.isEqual(this.mobile2, that.mobile2) &&
			EqualsHelper.isEqual(this.mobile3, that.mobile3) &&
			EqualsHelper.isEqual(this.fax1, that.fax1) &&
			EqualsHelper.isEqual(this.fax2, that.fax2) &&
			EqualsHelper.isEqual(this.fax3, that.fax3) &&
			EqualsHelper.isEqual(this.email1, that.email1) &&
			EqualsHelper.isEqual(this.email2, that.email2) &&
			EqualsHelper.isEqual(this.email3, that.email3) &&
			EqualsHelper.isEqual(this.www, that.www)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Hashes the same 13 data fields that equals() compares and ignores valid.
	 */
	@Override // java.lang.Object
	public int hashCode() {
		// A null field contributes 0 to the combined hash, so two instances with all fields null
		// hash alike.
		return Objects.hash(
			phone1, phone2, phone3,
			mobile1, mobile2, mobile3,
			fax1, fax2, fax3,
			email1, email2, email3,
			www
		);
	}



	/**
	 * Get the value of phone1.
	 */
	public String getPhone1() {
		return this.phone1;
	}


	/**
	 * Set the value of phone1.
	 */
	public void setPhone1(String value) {
		// Clearing valid first means any change to a slot requires another validate() before
		// isValid() is true again.
		this.valid = false;
		this.phone1 = value;
	}


	/**
	 * Get the value of phone2.
	 */
	public String getPhone2() {
		return this.phone2;
	}


	/**
	 * Set the value of phone2.
	 */
	public void setPhone2(String value) {
		this.valid = false;
		this.phone2 = value;
	}


	/**
	 * Get the value of phone3.
	 */
	public String getPhone3() {
		return this.phone3;
	}


	/**
	 * Set the value of phone3.
	 */
	public void setPhone3(String value) {
		this.valid = false;
		this.phone3 = value;
	}


	/**
	 * Get the value of mobile1.
	 */
	public String getMobile1() {
		return this.mobile1;
	}


	/**
	 * Set the value of mobile1.
	 */
	public void setMobile1(String value) {
		this.valid = false;
		this.mobile1 = value;
	}


	/**
	 * Get the value of mobile2.
	 */
	public String getMobile2() {
		return this.mobile2;
	}


	/**
	 * Set the value of mobile2.
	 */
	public void setMobile2(String value) {
		this.valid = false;
		this.mobile2 = value;
	}


	/**
	 * Get the value of mobile3.
	 */
	public String getMobile3() {
		return this.mobile3;
	}


	/**
	 * Set the value of mobile3.
	 */
	public void setMobile3(String value) {
		this.valid = false;
		this.mobile3 = value;
	}


	/**
	 * Get the value of fax1.
	 */
	public String getFax1() {
		return this.fax1;
	}


	/**
	 * Set the value of fax1.
	 */
	public void setFax1(String value) {
		this.valid = false;
		this.fax1 = value;
	}


	/**
	 * Writes fax1 through setFax1, so it clears valid exactly as that setter does; fax2 and fax3
	 * are untouched.
	 */
	@Deprecated
	public void setFax(String value) {
		setFax1(value);
	}


	/**
	 * Get the value of fax2.
	 */
	public String getFax2() {
		return this.fax2;
	}


	/**
	 * Set the value of fax2.
	 */
	public void setFax2(String value) {
		this.valid = false;
		this.fax2 = value;
	}


	/**
	 * Get the value of fax3.
	 */
	public String getFax3() {
		return this.fax3;
	}


	/**
	 * Set the value of fax3.
	 */
	public void setFax3(String value) {
		this.valid = false;
		this.fax3 = value;
	}


	/**
	 * Returns fax1 only, ignoring fax2 and fax3 even when fax1 is empty.
	 */
	@Deprecated
	@Transient
	public String getFax() {
		return getFax1();
	}


	/**
	 * Get the value of email1.
	 */
	public String getEmail1() {
		return this.email1;
	}


	/**
	 * Set the value of email1.
	 */
	public void setEmail1(String value) {
		this.valid = false;
		this.email1 = value;
	}


	/**
	 * Returns email1 only; with email1 null it returns null even when email2 or email3 is set,
	 * unlike getFirstNonBlankEmail().
	 */
	@Deprecated
	@Transient
	public String getEmail() {
		return getEmail1();
	}


	@Deprecated
	public void setEmail(String value) {
		setEmail1(value);
	}


	/**
	 * Get the value of email2.
	 */
	public String getEmail2() {
		return this.email2;
	}


	/**
	 * Set the value of email2.
	 */
	public void setEmail2(String value) {
		this.valid = false;
		this.email2 = value;
	}


	/**
	 * Get the value of email3.
	 */
	public String getEmail3() {
		return this.email3;
	}


	/**
	 * Set the value of email3.
	 */
	public void setEmail3(String value) {
		this.valid = false;
		this.email3 = value;
	}


	/**
	 * Get the value of www.
	 */
	public String getWww() {
		return this.www;
	}


	/**
	 * Set the value of www.
	 */
	public void setWww(String value) {
		this.valid = false;
		this.www = value;
	}


	/**
	 * Return true, if all communication data fields in this data instance are null or empty.
	 */
	public boolean isEmpty() {
		boolean result = true;

		// Any slot with at least one character, whitespace included, makes the instance non-empty;
		// for example a bean whose only value is www = " " gives false.
		if (
			(this.phone1 != null && this.phone1.length() != 0) ||
			(this.phone2 != null && this.phone2.length() != 0) ||
			(this.phone3 != null && this.phone3.length() != 0) ||
			(this.mobile1 != null && this.mobile1.length() != 0) ||
			(this.mobile2 != null && this.mobile2.length() != 0) ||
			(this.mobile3 != null && this.mobile3.length() != 0) ||
			(this.fax1 != null && this.fax1.length() != 0) ||
			(this.fax2 != null && this.fax2.length() != 0) ||
			(this.fax3 != null && this.fax3.length() != 0) ||
			(this.email1 != null && this.email1.length() != 0) ||
			(this.email2 != null && this.email2.length() != 0) ||
			(this.email3 != null && this.email3.length() != 0) ||
			(this.www != null && this.www.length() != 0)
		) {
			result = false;
		}

		return result;
	}



	/**
	 * Looks through phone1, phone2 and phone3 in that order via StringHelper.firstNonBlank;
	 * mobiles are not considered.
	 */
	public String getFirstPhone() {
		return StringHelper.firstNonBlank(phone1, phone2, phone3);
	}


	public String getFirstNonBlankMobile() {
		return StringHelper.firstNonBlank(mobile1, mobile2, mobile3);
	}

	/**
	 * Search the first not empty phone or mobile string, alternating between phone and mobile, and return it.
	 */
	public String getFirstNonBlankPhoneOrMobile() {
		// The order passed is phone1, mobile1, phone2, mobile2, phone3, mobile3, so each mobile
		// slot is considered before the next phone slot.
		return StringHelper.firstNonBlank(phone1, mobile1, phone2, mobile2, phone3, mobile3);
	}


	/**
	 * Search the first not empty email string and return it.
	 */
	public String getFirstNonBlankEmail() {
		return StringHelper.firstNonBlank(email1, email2, email3);
	}




	/**
	 * Reflects only the last validate() call; the flag is transient, so it is false for a freshly
	 * loaded instance and after any setter.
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
		phone1 = StringHelper.trim(phone1);
		// Trimmed values replace the stored ones even if a check below fails, and these direct
		// writes do not clear valid.
		phone2 = StringHelper.trim(phone2);
		phone3 = StringHelper.trim(phone3);
		mobile1 = StringHelper.trim(mobile1);
		mobile2 = StringHelper.trim(mobile2);
		mobile3 = StringHelper.trim(mobile3);
		fax1 = StringHelper.trim(fax1);
		fax2 = StringHelper.trim(fax2);
		fax3 = StringHelper.trim(fax3);
		email1 = StringHelper.trim(email1);
		email2 = StringHelper.trim(email2);
		email3 = StringHelper.trim(email3);
		www = StringHelper.trim(www);


		// One collector receives all thirteen checks and is thrown after they have all run, so a
		// caller sees problems for several fields at once.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkString(ive, phone1, PHONE1);
		InvalidValue.checkString(ive, phone2, PHONE2);
		InvalidValue.checkString(ive, phone3, PHONE3);
		InvalidValue.checkString(ive, mobile1, MOBILE1);
		InvalidValue.checkString(ive, mobile2, MOBILE2);
		InvalidValue.checkString(ive, mobile3, MOBILE3);
		InvalidValue.checkString(ive, fax1, FAX1);
		InvalidValue.checkString(ive, fax2, FAX2);
		InvalidValue.checkString(ive, fax3, FAX3);
		// Email slots use checkEmail while the phone, mobile, fax and www slots use checkString,
		// so the email fields face a different check from the rest.
		InvalidValue.checkEmail (ive, email1, EMAIL1);
		InvalidValue.checkEmail (ive, email2, EMAIL2);
		InvalidValue.checkEmail (ive, email3, EMAIL3);
		InvalidValue.checkString(ive, www, WWW);

		// --- result -------------------------------------
		if (ive.count() == 0) {
			// Only path that sets valid; on failure the flag keeps whatever value it had before
			// this call.
			valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public String toString() {
		// getClass().getSimpleName() prints the runtime class, so a subclass shows its own name;
		// null fields appear as the text null, and 256 is only the initial buffer capacity.
		return new StringBuffer(256)

				.append(this.getClass().getSimpleName())
				.append(" [")

				.append("phone1=").append(phone1)
				.append(", phone2=").append(phone2)
				.append(", phone3=").append(phone3)
				.append(", mobile1=").append(mobile1)
				.append(", mobile2=").append(mobile2)
				.append(", mobile3=").append(mobile3)
				.append(", fax1=").append(fax1)
				.append(", fax2=").append(fax2)
				.append(", fax3=").append(fax3)
				.append(", email1=").append(email1)
				.append(", email2=").append(email2)
				.append(", email3=").append(email3)
				.append(", www=").append(www)

				.append("]")
				.toString();
	}



} // End of data bean

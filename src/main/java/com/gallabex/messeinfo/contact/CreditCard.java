/*
 * Embeddable JPA value for card data: number, check sum, owner, expiration and card type, stored
 * in the CC_* columns of the owning entity. The transient valid flag becomes true only through
 * validate(), which trims the strings and gathers every null or empty field into one
 * InvalidValuesException; each setter resets the flag, so a card counts as valid only until its
 * next change. Setters pass the expiration through DateHelper.lastMilliOfMonth, and equality and
 * hashing compare expiration month and year rather than the Date itself. Expiration can be set
 * from a Date, a month/year pair or a "MM/YY"-style string.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.CreditCardType;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@Embeddable
@Access(AccessType.FIELD)
public class CreditCard
implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The enclosing class, used as the owner of the FieldMetadata constants below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// ==============================================================================
	// FieldMetadata
	// ==============================================================================
	public static final FieldMetadata NUMBER = new FieldMetadata(CLASS, "number");
	/**
	 * The name strings match the field names; validate() hands these constants to InvalidValue so
	 * each error refers to its field.
	 */
	public static final FieldMetadata CHECK_SUM = new FieldMetadata(CLASS, "checkSum");
	public static final FieldMetadata OWNER = new FieldMetadata(CLASS, "owner");
	public static final FieldMetadata EXPIRATION = new FieldMetadata(CLASS, "expiration");
	public static final FieldMetadata CREDIT_CARD_TYPE = new FieldMetadata(CLASS, "creditCardType");


	// ==============================================================================
	// Attributes
	// ==============================================================================

	@Transient
	private boolean valid = false;

	@Column(name = "CC_NUMBER")
	@Size(max = 50)
	protected String number;

	@Column(name = "CC_CHECK_SUM")
	@Size(max = 4)
	protected String checkSum;

	@Column(name = "CC_OWNER")
	@Size(max = 100)
	protected String owner;

	@Column(name = "CC_EXPIRATION")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date expiration;

	@Column(name = "CC_TYPE")
	@Enumerated(EnumType.STRING)
	protected CreditCardType creditCardType;



	// ==============================================================================
	// Constructors
	// ==============================================================================

	public CreditCard() {
	}


	/**
	 * Routes through the Date constructor so the expiration is normalized; a null VO raises
	 * NullPointerException.
	 */
	public CreditCard(CreditCardVO creditCardVO) {
		this(creditCardVO.getNumber(), creditCardVO.getCheckSum(), creditCardVO.getOwner(), creditCardVO.getExpiration(),
				creditCardVO.getCreditCardType());
	}


	public CreditCard(String creditCardNumber, String creditCardCheckSum, String creditCardOwner,
			Date creditCardExpiration, CreditCardType creditCardType) {
		// A new card starts unvalidated; validate() must be called before isValid() returns true.
		valid = false;

		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// Goes through the setter rather than assigning directly so the date is normalized.
		setExpiration(creditCardExpiration);
		this.creditCardType = creditCardType;
	}


	public CreditCard(String creditCardNumber, String creditCardCheckSum, String creditCardOwner,
			Integer creditCardExpirationMonth, Integer creditCardExpirationYear,
			CreditCardType creditCardType) {
		valid = false;

		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		try {
			setExpiration(creditCardExpirationMonth, creditCardExpirationYear);
		}
		catch (InvalidValuesException e) {
			// an invalid expiration is ignored and leaves the expiration unset
		}
		this.creditCardType = creditCardType;
	}




	// ==============================================================================
	// Basics
	// ==============================================================================

	@Override
	public CreditCard clone() {
		CreditCard clone;
		try {
			// Object.clone copies fields one by one, so the clone shares the same Date instance
			// for expiration.
			clone = (CreditCard) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Cannot occur in practice because the class implements Cloneable.
			clone = null;
		}

		return clone;
	}


	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CreditCard)) {
			return false;
		}
		CreditCard that = (CreditCard) other;
		// The valid flag is ignored; expirations are compared by month and year only, so cards
		// expiring on 3 March and 31 March of the same year are equal.
		if (
				EqualsHelper.isEqual(number, that.number)
				&& EqualsHelper.isEqual(checkSum, that.checkSum)
				&& EqualsHelper.isEqual(owner, that.owner)
				&& EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth())
				&& EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear())
				&& EqualsHelper.isEqual(creditCardType, that.creditCardType)
		) {
			return true;
		}

		return false;
	}


	@Override
	public int hashCode() {
		// Hashes the same values equals compares, so equal cards hash alike.
		return Objects.hash(number, checkSum, owner, getExpirationMonth(), getExpirationYear(), creditCardType);
	}


	public void copyFrom(CreditCard creditCard) {
		// Copies the valid flag as well, and assigns the same Date instance rather than a copy.
		Objects.requireNonNull(creditCard);
		valid = creditCard.valid;
		number = creditCard.number;
		checkSum = creditCard.checkSum;
		owner = creditCard.owner;
		expiration = creditCard.expiration;
		creditCardType = creditCard.creditCardType;
	}


	// ==============================================================================
	// Getter/Setter
	// ==============================================================================

	public String getNumber() {
		return number;
	}


	public void setNumber(String value) {
		valid = false;
		this.number = value;
	}


	public String getCheckSum() {
		return checkSum;
	}


	public void setCheckSum(String value) {
		valid = false;
		this.checkSum = value;
	}


	public String getOwner() {
		return owner;
	}


	public void setOwner(String value) {
		valid = false;
		this.owner = value;
	}


	public Date getExpiration() {
		return expiration;
	}


	public Integer getExpirationMonth() {
		if (expiration == null) {
			return null;
		}

		// Uses a Calendar in the default time zone; Calendar.MONTH is zero-based, so the +1 yields
		// 1 to 12.
		Calendar cal = Calendar.getInstance();
		cal.setTime(expiration);

		return cal.get(Calendar.MONTH) + 1;
	}


	public Integer getExpirationYear() {
		if (expiration == null) {
			return null;
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(expiration);

		return cal.get(Calendar.YEAR);
	}


	public String getExpirationMonthAsString() {
		String month = null;

		if (expiration != null) {
			month = getExpirationMonth().toString();
			// Pads to two digits, e.g. 3 becomes "03" while 11 stays "11".
			if (month.length() == 1) {
				month = "0" + month;
			}
		}

		return month;
	}


	public String getExpirationYearAsString() {
		String year = null;

		if (expiration != null) {
			year = getExpirationYear().toString();
			// Keeps what follows the first two digits, e.g. 2031 becomes "31".
			year = year.substring(2);
		}

		return year;
	}


	public String getExpirationAsString() {
		String expirationStr = null;

		if (expiration != null) {
			// Gives e.g. "03/31" for March 2031.
			expirationStr = getExpirationMonthAsString() + "/" + getExpirationYearAsString();
		}

		return expirationStr;
	}


	public void setExpiration(Date expiration) {
		valid = false;
		if (expiration != null) {
			// The parameter is replaced by the normalized date before it is stored.
			expiration = DateHelper.lastMilliOfMonth(expiration);
		}
		this.expiration = expiration;
	}


	public void setExpiration(Integer expirationMonth, Integer expirationYear)
			throws InvalidValuesException {
		valid = false;
		try {
			// Both values are required; if either is null the expiration is cleared instead of
			// failing.
			if (expirationMonth != null && expirationYear != null) {
				this.expiration = DateHelper.lastMilliOfMonth(expirationMonth, expirationYear);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			// Any exception raised while building the date is reported as InvalidExpirationDate.
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}

	}


	public void setExpiration(String expiration)
			throws InvalidValuesException {
		valid = false;
		try {

			// Accepts "M/Y" or "MM/Y". The month is one or two leading digits, then exactly one
			// separator character of any kind is skipped, and the rest is the year; a year below 100
			// gets 2000 added. For example, "3/31" and "03/2031" both give month 3 and year 2031. A
			// one-character string fails at charAt(1), and that failure is also reported as
			// InvalidExpirationDate. Null or empty input clears the expiration.
			if (expiration != null && expiration.length() > 0) {
				int pos = 1;
				if (Character.isDigit(expiration.charAt(1))) {
					pos = 2;
				}
				Integer month = Integer.valueOf(expiration.substring(0, pos));
				pos++;
				Integer year = Integer.valueOf(expiration.substring(pos));
				if (year < 100) {
					year += 2000;
				}
				// Delegating to the pair setter applies the same normalization and error mapping
				// to the parsed values.
				setExpiration(month, year);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}

	}


	public CreditCardType getCreditCardType() {
		return creditCardType;
	}


	public void setCreditCardType(CreditCardType creditCardType) {
		valid = false;
		this.creditCardType = creditCardType;
	}


	/**
	 * True only when every field is null or, for strings, empty; the valid flag is not considered.
	 */
	public boolean isEmpty() {
		// TODO check validation of partially filed credit card entries
		if (
				(number != null && number.length() != 0) ||
				(owner != null && owner.length() != 0) ||
				(expiration != null) ||
				(creditCardType != null) ||
				(checkSum != null && checkSum.length() != 0)
		) {
			return false;
		}

		return true;
	}


	/**
	 * Unlike validate(), this ignores checkSum and does not trim, so a whitespace-only owner still
	 * counts as present.
	 */
	public boolean isComplete() {
		if (StringHelper.isNotEmpty(number) &&
			StringHelper.isNotEmpty(owner) &&
			expiration != null &&
			creditCardType != null
		) {
			return true;
		}

		return false;
	}


	public String getInfo() {
		// Returns null for incomplete cards; a complete one reads e.g. "owner, type text, number,
		// 03/2031", with a four-digit year unlike getExpirationAsString.
		if (isComplete()) {
			StringBuilder info = new StringBuilder();
			info.append(owner);
			info.append(creditCardType != null ? ", " + creditCardType.getString() : "");
			info.append(", ");
			info.append(number);
			info.append(", ");
			Integer expirationMonth = this.getExpirationMonth();
			// Pads single-digit months, so 3 prints as "03" and 12 as "12".
			if(expirationMonth.intValue() <= 9) {
				info.append("0");
			}
			info.append(this.getExpirationMonth());
			info.append("/");
			info.append(this.getExpirationYear());
			return info.toString();
		}
		else  {
			return null;
		}
	}


	@Override
	public String toString() {
		return "creditCardNumber: " + getNumber() + "\n" +
		"creditCardCheckSum: " + getCheckSum() + "\n" +
		"creditCardOwner: " + getOwner() + "\n" +
		"creditCardExpiration: " + getExpiration() + "\n" +
		"creditCardType: " + getCreditCardType();
	}


	// cached list of the years from 2000 up to 20 years after the current year
	private static List<Integer> creditCardExpirationYears = null;
	/**
	 * Built once on first call from 2000 up to the current year plus 20, i.e. end − 2000 + 1
	 * entries; later calls return the same list instance, which does not advance if the year
	 * changes while running.
	 */
	public static List<Integer> getCreditCardExpirationYears() {
		if (creditCardExpirationYears == null) {
			int startYear = 2000;
			int endYear = Calendar.getInstance().get(Calendar.YEAR);
			endYear += 20;
			creditCardExpirationYears = new ArrayList<>(endYear - startYear + 1);
			for (int year = startYear; year <= endYear; year++) {
				creditCardExpirationYears.add(Integer.valueOf(year));
			}
		}
		return creditCardExpirationYears;
	}


	// ==============================================================================
	// Validation
	// ==============================================================================

	public boolean isValid() {
		return valid;
	}


	public void validate() throws InvalidValuesException {
		// trim
		number = StringHelper.trim(number);
		checkSum = StringHelper.trim(checkSum);
		owner = StringHelper.trim(owner);


		// validate
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, number, CreditCard.NUMBER);
		InvalidValue.checkString(ive, checkSum, CreditCard.CHECK_SUM);
		InvalidValue.checkString(ive, owner, CreditCard.OWNER);
		InvalidValue.checkNull(ive, expiration, CreditCard.EXPIRATION);
		InvalidValue.checkNull(ive, creditCardType, CreditCard.CREDIT_CARD_TYPE);


		if (ive.count() == 0) {
			valid = true;
		}
		else {
			// On failure the valid flag is left as it was.
			throw ive;
		}
	}


	// ==============================================================================
	// Metadata
	// ==============================================================================

	public static int getLength(String fieldName) {
		// Delegates to AbstractEntity with this class, so fieldName must be one of this class's
		// field names.
		return AbstractEntity.getLength(CreditCard.class, fieldName);
	}

}

/*
 * Holds a stored credit card reference (masked number, alias, expiration, card type and eci) with
 * a cached valid flag that validate sets and most setters clear. Expiration is kept as one Date
 * passed through DateHelper.lastMilliOfMonth. The setExpiration overloads turn month/year numbers,
 * month/year strings or one combined string into that form and wrap any failure in
 * InvalidValuesException. Equality, hashing and display read only the month and year of that Date,
 * while isEmpty, isComplete and validate apply three different presence checks to the same fields.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.finance.CreditCardType;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CreditCardAliasVO implements Cloneable, Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * False until validate passes; every setter except setECI resets it, so validate runs its
	 * checks again after a change.
	 */
	private boolean valid = false;

	protected String maskedNumber;
	protected String alias;
	protected Date expiration;
	protected CreditCardType creditCardType;
	protected String eci;


	public CreditCardAliasVO() {
	}

	public CreditCardAliasVO(
		String maskedNo,
		String alias,
		Date expiration,
		CreditCardType creditCardType,
		String eci
	) {
		this.valid = false;
		this.maskedNumber = maskedNo;
		this.alias = alias;
		// Routed through setExpiration so the Date is normalized to its month's end rather than
		// stored as given.
		this.setExpiration(expiration);
		this.creditCardType = creditCardType;
		this.eci = eci;
	}


	public CreditCardAliasVO(
		String maskedNo,
		String alias,
		Integer expirationMonth,
		Integer expirationYear,
		CreditCardType creditCardType,
		String eci
	) {
		this.valid = false;
		this.maskedNumber = maskedNo;
		this.alias = alias;
		try {
			// If the month and year are rejected, the exception is only printed and expiration
			// stays null, so the object is still built.
			this.setExpiration(expirationMonth, expirationYear);
		}
		catch (InvalidValuesException e) {
			e.printStackTrace();
		}
		this.creditCardType = creditCardType;
		this.eci = eci;
	}

	/**
	 * Delegates to the Date constructor, so the expiration taken from the CreditCardAlias is
	 * normalized as well.
	 */
	public CreditCardAliasVO(CreditCardAlias creditCardAlias) {
		this(
			creditCardAlias.getMaskedNumber(),
			creditCardAlias.getAlias(),
			creditCardAlias.getExpiration(),
			creditCardAlias.getCreditCardType(),
			creditCardAlias.getECI()
		);
	}


	@Override
	public CreditCardAliasVO clone() {
		try {
			// Shallow copy: the clone shares the same expiration Date instance. Because the class
			// implements Cloneable, Object.clone does not throw here and the null branch is not
			// taken.
			CreditCardAliasVO clone = (CreditCardAliasVO) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if( ! (other instanceof CreditCardAliasVO) ) {
			return false;
		}

		CreditCardAliasVO that = (CreditCardAliasVO) other;
		// Expiration is compared only by month and year, so two aliases whose dates both fall in
		// March 2013 are equal; the valid flag is not compared.
		if (
				EqualsHelper.isEqual(this.maskedNumber, that.maskedNumber) &&
				EqualsHelper.isEqual(this.alias, that.alias) &&
				EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
				EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
				EqualsHelper.isEqual(this.creditCardType, that.creditCardType) &&
				EqualsHelper.isEqual(this.eci, that.eci)
			)
		{
			return true;
		}
		return false;
	}


	@Override
	public int hashCode() {
		// Hashes the same month and year that equals compares rather than the Date, so equal
		// objects get equal hashes.
		return Objects.hash(maskedNumber, alias, getExpirationMonth(), getExpirationYear(), creditCardType, eci);
	}


	public void copyFrom(CreditCardAliasVO creditCardAliasVO) {

		// The valid flag is copied with the values, so a target filled from a validated source
		// counts as validated without running validate; the expiration Date is shared, not
		// duplicated.
		this.valid = creditCardAliasVO.valid;

		this.maskedNumber = creditCardAliasVO.maskedNumber;
		this.alias = creditCardAliasVO.alias;
		this.expiration = creditCardAliasVO.expiration;
		this.creditCardType = creditCardAliasVO.creditCardType;
		this.eci = creditCardAliasVO.eci;
	}


	/* ------------ maskedNumber ------------ */

	public String getMaskedNumber() {
		return maskedNumber;
	}

	public void setMaskedNumber(String maskedNo) {
		this.valid = false;
		this.maskedNumber = maskedNo;
	}


	/* ------------ alias ------------ */

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.valid = false;
		this.alias = alias;
	}


	/* ------------ expiration ------------ */

	public Date getExpiration() {
		return expiration;
	}

	public Integer getExpirationMonth() {
		if (expiration == null) {
			return null;
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(expiration);

		// Calendar months count from zero, so a March date yields 2 and is returned as 3. Month
		// and year are both read in the default time zone of Calendar.getInstance.
		return cal.get(Calendar.MONTH) + 1;
	}


	public Integer getExpirationYear () {
		if (expiration == null) {
			return null;
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(expiration);

		return cal.get(Calendar.YEAR);
	}


	public String getExpirationAsString () {
		String expirationStr = null;

		if (expiration != null) {
			String month = getExpirationMonth().toString();

			if (month.length() == 1) {
				month = "0" + month;
			}

			String year = getExpirationYear().toString();
			// Keeps the year's last two digits: month 3 of 2013 becomes "03" and "13", giving
			// "03/13".
			year = year.substring(2);

			expirationStr =  month + "/" + year;
		}

		return expirationStr;
	}


	public void setExpiration(Date expirationDate) {
		this.valid = false;

		if (expirationDate != null) {
			// Any day of a month yields the same stored value, which keeps equals and hashCode
			// stable for dates in the same month.
			expirationDate = DateHelper.lastMilliOfMonth(expirationDate);
		}

		this.expiration = expirationDate;
	}


	/**
	 * Set Expiration of the credit card but throw an InvalidValuesException if month and year does not make sense
	 * (e.g. expirationMonth = 13).
	 * Last millisecond of month (e.g. 28.2.2013, 23:59:59.999) will be used as expiration date.
	 * @param expirationMonth (1..12)
	 * @param expirationYear (e.g. 2009)
	 */
	public void setExpiration(Integer expirationMonth, Integer expirationYear)
	throws InvalidValuesException {
		this.valid = false;

		try {
			// A date is set only when both values are present; if either is null the expiration is
			// cleared without error.
			if (expirationMonth != null && expirationYear != null) {
				this.expiration = DateHelper.lastMilliOfMonth(expirationMonth, expirationYear);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			// Any failure from DateHelper, such as a month of 13, is reported under the single
			// label ContactLabel.InvalidExpirationDate.
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}


	/**
	 * Set Expiration of the credit card but throw an InvalidValuesException if month and year does not make sense
	 * (e.g. expirationMonth = 13).
	 * Last millisecond of month (e.g. 28.2.2013, 23:59:59.999) will be used as expiration date.
	 * @param expirationMonth (1..12)
	 * @param expirationYear (e.g. 2013)
	 * @throws InvalidValuesException
	 */
	public void setExpiration(String expirationMonth, String expirationYear)
	throws InvalidValuesException {
		this.valid = false;

		// check expirationMonth and expirationYear
		try {
			if (expirationMonth != null && expirationYear != null) {
				// Integer.valueOf throws NumberFormatException for non-numeric text. That, and an
				// InvalidValuesException from the inner call, are both caught below and rethrown
				// as a new InvalidValuesException.
				Integer intMonth = Integer.valueOf(expirationMonth);
				Integer intYear = Integer.valueOf(expirationYear);
				this.setExpiration(intMonth, intYear);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}


	/**
	 * @param monthYear month and year of the expiration as one String
	 */
	public void setExpiration(String monthYear)
	throws InvalidValuesException {
		this.valid = false;

		try {
			// Null and the empty string both clear the expiration; how the string is read is left
			// to DateHelper.lastMilliOfMonth.
			if ( monthYear != null && monthYear.length() > 0 ) {
				Date expirationDate = DateHelper.lastMilliOfMonth(monthYear);
				// Passes through setExpiration(Date) so the parsed value gets the same month-end
				// normalization.
				this.setExpiration(expirationDate);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}


	/* ------------ creditCardType ------------ */

	public CreditCardType getCreditCardType() {
		return creditCardType;
	}


	public void setCreditCardType(CreditCardType value) {
		this.valid = false;
		this.creditCardType = value;
	}


	/* ------------ eci ------------ */

	public String getECI() {
		return eci;
	}


	public void setECI(String value) {
		this.eci = value;
	}


	/* ------------ valid ------------ */

	public boolean isValid() {
		return valid;
	}


	/**
	 * Check if all values are valid. If yes, set the valid flag to true.
	 * @throws InvalidValuesException Will be thrown if any value is invalid.
	 * The InvalidValue messages will tell what was invalid.
	 */
	public void validate() throws InvalidValuesException {
		// Once the flag is set, returns without checking or trimming again.
		if (isValid()) {
			return;
		}

		// check and trim strings
		this.maskedNumber = StringHelper.trim(maskedNumber);
		this.alias = StringHelper.trim(alias);
		this.eci = StringHelper.trim(eci);

		// collect errors
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, maskedNumber, CreditCardAlias.MASKED_NUMBER);
		InvalidValue.checkString(ive, alias, CreditCardAlias.ALIAS);
		InvalidValue.checkNull(ive, expiration, CreditCardAlias.EXPIRATION);
		InvalidValue.checkNull(ive, creditCardType, CreditCardAlias.CREDIT_CARD_TYPE);
		InvalidValue.checkNull(ive, eci, CreditCardAlias.ECI);


		// throw exception with errors if any
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}

	/**
	 * maskedNumber and alias count as empty when null or of length zero, while expiration, type
	 * and eci count as set whenever non-null, so an eci of "" already makes the object non-empty.
	 */
	public boolean isEmpty() {
		if (
			(maskedNumber != null && maskedNumber.length() != 0) ||
			(alias != null && alias.length() != 0) ||
			(expiration != null) ||
			(creditCardType != null) ||
			(eci != null)
		) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike validate, this check does not require maskedNumber; it needs a non-empty alias and
	 * the other three fields non-null.
	 */
	public boolean isComplete() {
		if (
			StringHelper.isNotEmpty(this.alias) &&
			expiration != null &&
			creditCardType != null &&
			eci != null
		) {
			return true;
		}
		else {
			return false;
		}
	}


	// create a string with credit card info
	public String getInfo() {
		// isComplete guarantees that expiration is set, so the month read below is never null when
		// it is unboxed for the comparison.
		if (isComplete()) {
			StringBuilder info = new StringBuilder();

			info.append(creditCardType != null ? creditCardType.getString() : "");

			info.append(", ");
			info.append(this.maskedNumber);

			info.append(", ");
			Integer expirationMonth = getExpirationMonth();
			// Pads single-digit months, so 3 becomes "03" and the tail reads "03/2013" with the
			// full year, unlike the two-digit year of getExpirationAsString.
			if (expirationMonth <= 9) {
				info.append("0");
			}
			info.append(getExpirationMonth());
			info.append("/");
			info.append(getExpirationYear());

			return info.toString();
		}
		else {
			return null;
		}
	}


	@Override
	public String toString() {
		return "maskedNo: " + this.getMaskedNumber()
			+ "\nalias: " + this.getAlias()
			+ "\nexpiration: " + this.getExpiration()
			+ "\ncreditCardTypePK: " + this.getCreditCardType()
			+ "\neci: " + this.getECI();
	}


}

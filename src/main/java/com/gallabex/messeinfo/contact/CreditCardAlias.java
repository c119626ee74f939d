package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Dieses Object fasst die Alias-Informationen einer Kreditkarte zusammen.<br>
 * Das Object ist <code>Embeddable</code>, sodass es in andere Klassen eingebettet
 * bzw. wiederverwendet werden kann.
 */
@Embeddable
@Access(AccessType.FIELD)
public class CreditCardAlias implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	/**
	 * Resolves to CreditCardAlias itself. The metadata names below must match the field names.
	 */
	private static final Class<?> CLASS =  MethodHandles.lookup().lookupClass();

	public static final FieldMetadata MASKED_NUMBER = new FieldMetadata(CLASS, "maskedNumber");
	public static final FieldMetadata ALIAS = new FieldMetadata(CLASS, "alias");
	public static final FieldMetadata EXPIRATION = new FieldMetadata(CLASS, "expiration");
	public static final FieldMetadata CREDIT_CARD_TYPE = new FieldMetadata(CLASS, "creditCardType");
	public static final FieldMetadata ECI = new FieldMetadata(CLASS, "eci");



	/**
	 * if set to <code>true</code>, method {@link #validate()} will set the valid flag to true.
	 * This is to see, if validate() has really been called after the last modification.
	 * Modifying methods therefore shall always set <code>valid</code> to false.<br>
	 * <br>
	 * This variable is neither a persistent field, nor part of equals() and toString()!
	 */
	@Transient
	private boolean valid = false;



	@Column(name = "CC_ALIAS_MASKED_NUMBER")
	@Size(max = 20)
	protected String maskedNumber;

	@Column(name = "CC_ALIAS")
	@Size(max = 50)
	protected String alias;

	@Column(name = "CC_ALIAS_EXPIRATION")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date expiration;

	@Column(name = "CC_ALIAS_TYPE")
	@Enumerated(EnumType.STRING)
	protected CreditCardType creditCardType;

	@Column(name = "CC_ALIAS_ECI")
	@Size(max = 2)
	protected String eci;



	/**
	 *  default constructor
	 */
	public CreditCardAlias() {
	}



	/**
	 * Konstruktor mit Initialisierung
	 *
	 * @param maskedNumber
	 * @param alias
	 * @param expiration
	 * @param creditCardType
	 * @param eci
	 */
	public CreditCardAlias(String maskedNumber, String alias, Date expiration, CreditCardType creditCardType, String eci) {

		this.valid = false;
		this.maskedNumber = maskedNumber;
		this.alias = alias;
		setExpiration(expiration);
		this.creditCardType = creditCardType;
		this.eci = eci;
	}



	/**
	 * Constructor for initialization with java-natural null-values.
	 * An invalid expiration is ignored.
	 *
	 * @param maskedNumber
	 * @param alias
	 * @param expirationMonth
	 * @param expirationYear
	 * @param creditCardType
	 * @param eci
	 */
	public CreditCardAlias(
		String maskedNumber,
		String alias,
		Integer expirationMonth,
		Integer expirationYear,
		CreditCardType creditCardType,
		String eci
	) {
		this.valid = false;
		this.maskedNumber = maskedNumber;
		this.alias = alias;
		// If the month or year is invalid, the exception is swallowed and expiration keeps its
		// default null. The object is still built.
		try {
			setExpiration(expirationMonth, expirationYear);
		}
		catch (InvalidValuesException e) {}
		this.creditCardType = creditCardType;
		this.eci = eci;
	}



	public CreditCardAlias(CreditCardAliasVO creditCardAliasVO) {
		// The expiration goes through setExpiration(Date), so the VO's date is normalized to the
		// end of its month.
		this(
			creditCardAliasVO.getMaskedNumber(),
			creditCardAliasVO.getAlias(),
			creditCardAliasVO.getExpiration(),
			creditCardAliasVO.getCreditCardType(),
			creditCardAliasVO.getECI()
		);
	}



	@Override
	public CreditCardAlias clone() {

		// The copy is shallow, so the clone shares the same mutable Date instance as this object.
		CreditCardAlias clone;
		try {
			clone = (CreditCardAlias) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			// This class implements Cloneable, so super.clone() does not throw and this branch is
			// not reached.
			clone = null;
		}

		return clone;
	}



	@Override
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}
		if (! (other instanceof CreditCardAlias) ) {
			return false;
		}
		CreditCardAlias that = (CreditCardAlias)other;
		
		// now a proper field-by-field evaluation can be made

		if (
			   EqualsHelper.isEqual(this.maskedNumber, that.maskedNumber)
			&& EqualsHelper.isEqual(this.alias, that.alias)
			&& EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth())
			&& EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear())
			&& EqualsHelper.isEqual(this.creditCardType, that.creditCardType)
			&& EqualsHelper.isEqual(this.eci, that.eci)
			) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		return Objects.hash(maskedNumber, alias, getExpirationMonth(), getExpirationYear(), creditCardType, eci);
	}


	/**
	 * Copies all values (including the valid flag) from another CreditCardAlias.
	 * @param creditCardAlias
	 */
	public void copyFrom(CreditCardAlias creditCardAlias) {
		Objects.requireNonNull(creditCardAlias);
		this.valid = creditCardAlias.valid;
		this.maskedNumber = creditCardAlias.maskedNumber;
		this.alias = creditCardAlias.alias;
		// The Date reference is shared with the source rather than copied.
		this.expiration = creditCardAlias.expiration;
		this.creditCardType = creditCardAlias.creditCardType;
		this.eci = creditCardAlias.eci;
	}

	/**
	 * Gets the value for maskedNo.
	 *
	 * @return	value for maskedNo.
	 */
	public String getMaskedNumber() {
		return maskedNumber;
	}
	/**
	 * Sets the value for maskedNo.
	 *
	 * @param value	the new value for maskedNo.
	 */
	public void setMaskedNumber(String value) {
		this.valid = false;
		this.maskedNumber = value;
	}



	/**
	 * Gets the value for alias.
	 *
	 * @return	value for alias.
	 */
	public String getAlias() {
		return alias;
	}
	/**
	 * Sets the value for alias.
	 *
	 * @param value	the new value for alias.
	 */
	public void setAlias(String value) {
		this.valid = false;
		this.alias = value;
	}



	/**
	 * Gets the value for expiration.
	 *
	 * @return	value for expiration.
	 */
	public Date getExpiration() {
		return expiration;
	}

	/**
	 * Gets the month (1-12) from expiration.
	 *
	 * @return
	 */
	public Integer getExpirationMonth() {

		if (expiration == null) {
			return null;
		}
		else {
			Calendar cal = Calendar.getInstance();
			cal.setTime(this.expiration);

			// Calendar.MONTH is zero-based, so January comes back as 1 after adding one.
			return cal.get(Calendar.MONTH) + 1;
		}
	}

	/**
	 * Gets the year from expiration.
	 *
	 * @return
	 */
	public Integer getExpirationYear() {

		if (expiration == null) {
			return null;
		}
		else {
			Calendar cal = Calendar.getInstance();
			cal.setTime(this.expiration);

			return cal.get(Calendar.YEAR);
		}
	}

	/**
	 * Gets the expirationMonth of expiration as 2-digit String (e.g. '01' or '12').
	 *
	 * @return
	 */
	public String getExpirationMonthAsString() {

		String month = null;

		if (expiration != null) {
			month = getExpirationMonth().toString();
			if (month.length() == 1) {
				month = "0" + month;
			}
		}

		return month;
	}

	/**
	 * Gets the Year of expiration as 2-digit String (e.g. '07' or '12').
	 *
	 * @return
	 */
	public String getExpirationYearAsString() {

		String year = null;

		if (expiration != null) {
			// Relies on a four-digit year, so 2007 becomes "07". Subtracting 2000 would give 7 and
			// lose the leading zero.
			year = getExpirationYear().toString();
			// Chop off the century - minus 2000 wouldn't work, think why.
			year =  year.substring(2);
		}

		return year;
	}

	public String getExpirationAsString() {

		String expirationStr = null;

		if (expiration != null) {
			// For example, February 2017 gives "02/17".
			expirationStr = getExpirationMonthAsString() + "/" + getExpirationYearAsString();
		}

		return expirationStr;
	}


	/**
	 * Sets the value for expiration.
	 *
	 * @param expirationDate	The new value for expiration.
	 * 		It is normalized to be valid until the end of month. For example
	 * 		01.02.2017 will be converted to 28.02.2017 23:59:59.999
	 */
	public void setExpiration(Date expirationDate) {

		this.valid = false;

		if (expirationDate != null) {
			expirationDate = DateHelper.lastMilliOfMonth(expirationDate);
		}

		this.expiration = expirationDate;
	}


	/**
	 * Sets the month and year of expiration.
	 * It is normalized to be valid until the end of month. For example
	 * <code>setExpiration(2, 2017)</code> will result an expiration of
	 * 28.02.2017 23:59:59.999
	 * If <code>month</code> or <code>year</code> is <code>null</code>, the expiration is set to <code>null</code>.
	 *
	 * @param month	Month of expiration as number (e.g. '2' or '12')
	 * @param year	Year of expiration
	 *
	 * @throws InvalidValuesException if both month and year are set but cannot be converted to a Date
	 */
	public void setExpiration(Integer month, Integer year) throws InvalidValuesException {

		this.valid = false;

		try {
			if (month != null && year != null) {
				// The field is assigned only after the conversion succeeds. On an invalid month or
				// year the previous expiration is kept.
				this.expiration = DateHelper.lastMilliOfMonth(month, year);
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
	 * Sets the expiration month and year from the expiration as 'mm/yy', 'm/yy' or 'm/y' String.
	 *
	 * @param monthYear	Expiration date as String. E.g. '01/07', '1/07' or even '1/7'
	 *
	 * @throws InvalidValuesException	if the String has the wrong format
	 */
	public void setExpiration(String monthYear) throws InvalidValuesException {

		this.valid = false;

		try {
			if (monthYear != null && monthYear.length() > 0) {

				// var. for month as int
				Integer month;

				// the length of the month part in 'mm/yy', 'm/yy' or 'm/y'
				int pos = 1;
				// Checks whether the second character is a digit to get the month length. For
				// example, "12/07" gives pos 2 and "1/07" gives pos 1. A one-character input makes
				// charAt throw, which ends up as InvalidValuesException.
				if (Character.isDigit(monthYear.charAt(1))) {
					pos = 2;
				}
				month = Integer.valueOf(monthYear.substring(0, pos));

				// The single character after the month is skipped without checking that it is a
				// slash. A year below 100 gets 2000 added, so "1/07" and "1/7" both pass 2007 on.
				Integer year = Integer.valueOf(monthYear.substring(pos+1));
				if (year < 100) {
					year += 2000;
				}

				this.setExpiration(month, year);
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
	 * Gets the value for creditCardType.
	 *
	 * @return	value for creditCardType.
	 */
	public CreditCardType getCreditCardType() {
		return creditCardType;
	}

	/**
	 * Sets the value for creditCardType.
	 *
	 * @param value	the new value for creditCardType.
	 */
	public void setCreditCardType(CreditCardType value) {
		this.valid = false;
		this.creditCardType = value;
	}


	/**
	 * Gets the value for eci.
	 *
	 * @return	value for eci.
	 */
	public String getECI() {
		return eci;
	}
	/**
	 * Sets the value for eci.
	 *
	 * @param value	the new value for eci.
	 */
	public void setECI(String value) {
		this.eci = value;
	}

	/**
	 * Returns <code>true</code> only if ALL fields are <code>empty</code>.
	 *
	 * @return
	 */
	public boolean isEmpty() {

		// Strings count as empty when they are null or of length zero. The other fields count as
		// set whenever they are non-null, so an eci of "" makes this return false.
		if (   (this.maskedNumber != null && this.maskedNumber.length() != 0)
			|| (this.alias != null && this.alias.length() != 0)
			|| this.expiration != null
			|| this.creditCardType != null
			|| this.eci != null

		) {
			return false;
		}
		else {
			return true;
		}
	}


	/**
	 * Returns <code>true</code> only if alias, expiration, creditCardType and eci are set.
	 *
	 * @return
	 */
	public boolean isComplete() {

		// maskedNumber is not required here, and eci only has to be non-null.
		if (StringHelper.isNotEmpty(this.alias)
			&& this.expiration != null
			&& this.creditCardType != null
			&& this.eci != null
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public boolean isCompleteForDatatrans() {

		// Same as isComplete() except that eci is not required.
		if (StringHelper.isNotEmpty(this.alias)
			&& this.expiration != null
			&& this.creditCardType != null
		) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the Information of the CreditCard in the format "creditCardType, maskedNumber, MM/YYYY".
	 *
	 * @return	<code>null</code> if <code>isComplete()</code> returns <code>false</code>, otherwise "creditCardType, maskedNumber, MM/YYYY".
	 */
	public String getInfo() {

		if (isComplete()) {
			StringBuilder info = new StringBuilder();

			info.append(  (creditCardType != null)
						  ? creditCardType.getString()
						  : ""
				);
			info.append(", ");
			info.append(this.maskedNumber);
			info.append(", ");
			Integer expirationMonth = getExpirationMonth();
			// Unboxing cannot fail here, because isComplete() guarantees a non-null expiration.
			// The zero pad turns month 3 into "03", giving for example "03/2017".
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


	/**
	 * Returns a readable description
	 */
	@Override
	public String toString() {

		return "maskedNo: " + getMaskedNumber()
			+ "\nalias: " + getAlias()
			+ "\nexpiration: " + getExpiration()
			+ "\ncreditCardType: " + getCreditCardType()
			+ "\neci: " + getECI();
	}


	/**
	 * Checks if this CreditCardAlias is valid, i.e. if the validate-method has been invoked
	 * on the current object and no modifying methods have been invoked after that.
	 *
	 * @return true if this object is valid.
	 */
	public boolean isValid() {
		return valid;
	}



	/**
	 * Validiert alle Daten dieses CreditCardAlias.
	 * Wenn keine Daten fehlerhaft sind, wird <code>valid</code> auf <code>true</code> gesetzt.
	 *
	 * @throws InvalidValuesException
	 */
	public void validate() throws InvalidValuesException {

		// trim the String-Values
		maskedNumber = StringHelper.trim(maskedNumber);
		alias = StringHelper.trim(alias);
		eci = StringHelper.trim(eci);

		// don't evaluate isEmpty(), because sometimes we like to have *ALL* the error messages displayed,
		// no matter whether the object is empty or not

		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, maskedNumber, MASKED_NUMBER);
		InvalidValue.checkString(ive, alias, ALIAS);
		InvalidValue.checkNull(ive, expiration, EXPIRATION);
		InvalidValue.checkNull(ive, creditCardType, CREDIT_CARD_TYPE);
		InvalidValue.checkNull(ive, eci, ECI);

		// valid becomes true only when no check failed. Any later setter call resets it to false.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}



	/**
	 * Gibt die Länge des Datenbank-Feldes zurück, welches dem übergebenen
	 * Attribut dieser Klasse entspricht.
	 *
	 * @param fieldName
	 * @return die Länge des Datenbank-Feldes
	 */
	public static int getLength(String fieldName) {

		int length = AbstractEntity.getLength(CreditCardAlias.class, fieldName);

		return length;
	}



}

package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.finance.CreditCardType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Holds the full card data. The valid flag remembers a successful validate(), and every setter
 * that changes a value resets it.
 */
public class CreditCardVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;

	protected String number;
	protected String checkSum;
	protected String owner;
	protected Date expiration;
	protected CreditCardType creditCardType;


	public CreditCardVO() {
	}


	public CreditCardVO(CreditCard creditCard) {
		this(
			creditCard.getNumber(),
			creditCard.getCheckSum(),
			creditCard.getOwner(),
			creditCard.getExpiration(),
			creditCard.getCreditCardType()
		);
	}


	public CreditCardVO(
		String creditCardNumber,
		String creditCardCheckSum,
		String creditCardOwner,
		Date creditCardExpiration,
		CreditCardType creditCardType
	) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		this.setExpiration(creditCardExpiration);
		this.creditCardType = creditCardType;
	}


	public CreditCardVO(
		String creditCardNumber,
		String creditCardCheckSum,
		String creditCardOwner,
		Integer creditCardExpirationMonth,
		Integer creditCardExpirationYear,
		CreditCardType creditCardType
	) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// An invalid month or year is ignored silently, and expiration stays null.
		try {
			this.setExpiration(creditCardExpirationMonth, creditCardExpirationYear);
		}
		catch (InvalidValuesException e) {
			// errors are ignored
		}
		this.creditCardType = creditCardType;
	}

	@Override
	public CreditCardVO clone() {
		try {
			// This is a shallow copy, so the expiration Date is shared with the original.
			CreditCardVO clone = (CreditCardVO) super.clone();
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
		if( ! (other instanceof CreditCardVO) ) {
			return false;
		}

		CreditCardVO that = (CreditCardVO) other;
		// Expiration is compared by month and year only.
		if (
				EqualsHelper.isEqual(this.number, that.number) &&
				EqualsHelper.isEqual(this.checkSum, that.checkSum) &&
				EqualsHelper.isEqual(this.owner, that.owner) &&
				EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
				EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
				EqualsHelper.isEqual(this.creditCardType, that.creditCardType)
			)
		{
			return true;
		}
		return false;
	}


	@Override
	public int hashCode() {
		return Objects.hash(number, checkSum, owner, getExpirationMonth(), getExpirationYear(), creditCardType);
	}


	public void copyFrom(CreditCardVO creditCardVO) {

		// The valid flag is copied too, and the Date instance is shared.
		this.valid = creditCardVO.valid;

		this.number = creditCardVO.number;
		this.checkSum = creditCardVO.checkSum;
		this.owner = creditCardVO.owner;
		this.expiration = creditCardVO.expiration;
		this.creditCardType = creditCardVO.creditCardType;
	}


	/* ------------ number ------------ */

	/**
	 * @return The credit card number, e.g. "9876 5432 1098 7654"
	 */
	public String getNumber() {
		return number;
	}

	/** Same as getNumber() */
	@Deprecated
	public String getNo() {
		return getNumber();
	}


	/**
	 * @return The credit card number set to invisible,
	 *         e.g. "**** **** **** 7654".
	 */
	public String getNoInvisible() {
		// The output always shows four masked groups, whatever the length of the number. "9876
		// 5432 1098 7654" gives "**** **** **** 7654". A number shorter than four characters is
		// shown whole after the mask.
		if (number != null) {
			int idx = number.length() - 4;
			if (idx < 0) {
				idx = 0;
			}
			String lastFourNumbers = number.substring(idx);
			return "**** **** **** " + lastFourNumbers;
		}
		return null;
	}


	/* ------------ checkSum ------------ */

	public String getCheckSum() {
		return checkSum;
	}


	/**
	 * @return The credit card check sum set to invisible.
	 */
	public String getCheckSumInvisible() {
		// A fixed "***" is returned, so the length of the check sum is never shown.
		if (checkSum != null) {
			return "***";
		}
		else {
			return null;
		}
	}


	/* ------------ owner ------------ */

	public String getOwner() {
		return owner;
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
			// Month 3 of year 2031 gives "03/31", because only the last two year digits are kept.
			String month = getExpirationMonth().toString();
			if (month.length() == 1) {
				month = "0" + month;
			}
			String year = getExpirationYear().toString();
			year = year.substring(2);

			expirationStr =  month + "/" + year;
		}

		return expirationStr;
	}


	/* ------------ creditCardType ------------ */

	public CreditCardType getCreditCardType() {
		return creditCardType;
	}


	public void setNumber(String creditCardNumber) {
		this.valid = false;
		this.number = creditCardNumber;
	}


	public void setCheckSum(String value) {
		// Don't change the check sum if it is invisible.
		if (value != null) {
			// Any value containing '*' is ignored, including the masked "***" written back. The
			// stored check sum and the valid flag then stay unchanged.
			char[] chars = value.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '*') {
					return;
				}
			}
		}

		this.valid = false;
		this.checkSum = value;
	}


	public void setOwner(String value) {
		this.valid = false;
		this.owner = value;
	}


	public void setExpiration(Date expirationDate) {
		this.valid = false;

		if (expirationDate != null) {
			// The date is moved to the last millisecond of its month.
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
			// If only one of month or year is null, expiration is cleared.
			if (expirationMonth != null && expirationYear != null) {
				this.expiration = DateHelper.lastMilliOfMonth(expirationMonth, expirationYear);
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
			// An empty string clears expiration, the same as null.
			if ( monthYear != null && monthYear.length() > 0 ) {
				Date expirationDate = DateHelper.lastMilliOfMonth(monthYear);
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


	public void setCreditCardType(CreditCardType value) {
		this.valid = false;
		this.creditCardType = value;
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
		// Checks are skipped until a setter resets the flag.
		if (isValid()) {
			return;
		}

		// check and trim strings
		this.number = StringHelper.trim(number);
		this.checkSum = StringHelper.trim(checkSum);
		this.owner = StringHelper.trim(owner);

		// collect errors
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, number, CreditCard.NUMBER);
		// validate() requires the check sum, but isComplete() does not.
		InvalidValue.checkString(ive, checkSum, CreditCard.CHECK_SUM);
		InvalidValue.checkString(ive, owner, CreditCard.OWNER);
		InvalidValue.checkNull(ive, expiration, CreditCard.EXPIRATION);
		InvalidValue.checkNull(ive, creditCardType, CreditCard.CREDIT_CARD_TYPE);

		// throw exception with errors if any
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}


	/**
	 * An empty string counts as absent for number, owner and checkSum.
	 */
	public boolean isEmpty() {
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
	 * The check sum is not part of completeness.
	 */
	public boolean isComplete() {
		if (
			StringHelper.isNotEmpty(this.number) &&
			StringHelper.isNotEmpty(this.owner) &&
			expiration != null &&
			creditCardType != null
		) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getMissingFieldsMessage() {
		StringBuilder msg = new StringBuilder();
		if (isComplete()) {
			msg.append("Credit Card is complete. No fields missing.");
		}
		else {
			msg.append("Credit Card is not complete. Missing fields: ");
			// Missing field names are appended separated by spaces, so the message may end with a
			// trailing space.
			if (StringHelper.isEmpty(this.number)) {
				msg.append("number ");
			}
			if (StringHelper.isEmpty(this.owner)) {
				msg.append("owner ");
			}
			if (this.expiration == null) {
				msg.append("expiration ");
			}
			if (this.creditCardType == null) {
				msg.append("creditCardType");
			}
		}
		return msg.toString();
	}


	/**
	 * Creates a string with credit card info, showing the number set to invisible.
	 * @return Returns something like
	 * "OWNER NAME, EUROCARD, **** **** **** 5100, 12/2013".
	 * Returns null when there are missing fields.
	 */
	public String getInfo() {
		// Owner comes first and the number is masked. The year has four digits, so month 3 gives
		// "03/2031". isComplete() makes sure expiration is not null here.
		if (isComplete()) {
			StringBuilder info = new StringBuilder();

			info.append(owner);
			info.append(creditCardType != null ? ", " + creditCardType.getString() : "");

			info.append(", ");
			info.append(this.getNoInvisible());

			info.append(", ");
			Integer expirationMonth = getExpirationMonth();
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
	 * Creates a string with credit card info, ignoring the visibility rules.
	 * Caution: The number is not printed invisible.
	 */
	@Override
	public String toString() {
		return "creditCardNumber: " + this.getNumber()
			+ "\ncreditCardCheckSum: " + this.getCheckSum()
			+ "\ncreditCardOwner: " + this.getOwner()
			+ "\ncreditCardExpiration: " + this.getExpiration()
			+ "\ncreditCardTypePK: " + this.getCreditCardType();
	}


	/**
	 * Built once and then shared. Callers get the same mutable list instance.
	 */
	private static List<Integer> creditCardExpirationYears = null;

	/**
	 * Creates and returns a list of years that can be used for a expiration year of a credit card.
	 * Contains the years beginning at the year 2000 up to 20 years in the future.
	 *
	 * @return A list of years, beginning at the year 2000 up to 20 years in the future.
	 */
	public static List<Integer> getCreditCardExpirationYears() {
		// The end year is fixed on the first call. If the current year is 2030, the list holds
		// 2000 to 2050, which is 51 entries.
		if (creditCardExpirationYears == null) {
			final int startYear = 2000;

			int endYear = Calendar.getInstance().get(Calendar.YEAR);
			endYear += 20;

			// The capacity equals the number of years added, including both ends.
			creditCardExpirationYears = new ArrayList<>(endYear-startYear + 1);

			for ( int year = startYear; year <= endYear; year++ ) {
				creditCardExpirationYears.add(year);
			}
		}

		return creditCardExpirationYears;
	}

}

/*
 * Collects a list of InvalidValue entries in one exception so that validation code can report
 * every failure at once. The message constructors seed the list with one entry built from the
 * message. The no-argument constructor starts empty, for callers that add entries and throw only
 * if count() is non-zero. Instances can be merged by copying another exception's entries.
 * getI18NMessage turns the list into one localizable text, and getMessage and toString resolve it
 * in the JVM default language.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvalidValuesException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	protected List<InvalidValue> invalidValues = new ArrayList<>();


	public InvalidValuesException() {
		// Passes the class name as the base message and adds no entry, so count() stays 0 until
		// add is called.
		super(InvalidValuesException.class.getName());
	}


	public InvalidValuesException(String errorCode, I18NString message) {
		super(errorCode, message);
		InvalidValue invalidValue = new InvalidValue(message);
		this.add(invalidValue);
	}

	public InvalidValuesException(I18NString message) {
		super(message);
		InvalidValue invalidValue = new InvalidValue(message);
		this.add(invalidValue);
	}


	public InvalidValuesException(String message) {
		super(message);

		// Wraps the plain text in an I18NPattern so the entry fits the InvalidValue type.
		I18NPattern i18nPattern = new I18NPattern();
		i18nPattern.add(message);

		InvalidValue invalidValue = new InvalidValue(i18nPattern);
		this.add(invalidValue);
	}

	/**
	 * Like the other message constructors, this one adds one InvalidValue, so count() is 1.
	 */
	public InvalidValuesException(String errorCode, String message) {
		super(errorCode, message);

		I18NPattern i18nPattern = new I18NPattern();
		i18nPattern.add(message);

		InvalidValue invalidValue = new InvalidValue(i18nPattern);
		this.add(invalidValue);
	}


	public InvalidValuesException(InvalidValuesException e) {
		super(e.getErrorCode(), e.getI18NMessage());
		// Shares the same list object, not a copy, so entries added later to either exception show
		// up in both.
		this.invalidValues = e.invalidValues;
	}


	public InvalidValuesException(InvalidValue invalidValue) {
		super(invalidValue.getErrorCode(), invalidValue.getMessage());
		this.invalidValues.add(invalidValue);
	}



	public void addInvalidValuesException(InvalidValuesException e) {
		this.add(e);
	}

	public void add(InvalidValuesException e) {
		// Appends the other exception's entries in their order; its own message is not added as a
		// separate entry.
		this.invalidValues.addAll(e.invalidValues);
	}


	public void addInvalidValue(InvalidValue invalidValue) {
		this.add(invalidValue);
	}

	public void add(InvalidValue invalidValue) {
		// Null entries are dropped without error, so count() only grows for real values.
		if (invalidValue != null) {
			this.invalidValues.add(invalidValue);
		}
	}


	public List<InvalidValue> getInvalidValues() {
		return invalidValues;
	}


	public int count() {
		return invalidValues.size();
	}

	@Override
	public String getMessage() {
		return getI18NMessage().getString(Locale.getDefault().getLanguage());
	}

	public I18NString getI18NMessage() {
		I18NPattern i18nPattern = new I18NPattern();

		if (this.invalidValues.size() == 1) {
			// For only one error, we return the message of that error directly,
			// without enumeration.
			InvalidValue invalidValue = this.invalidValues.get(0);
			return invalidValue.getMessage();
		}

		// With two entries A and B, the result is the header with <errorCount> set to "2", then
		// "\n1. A\n2. B". With no entries, only the header with count "0" remains.
		i18nPattern.add(KernelMessages.InvalidValuesExceptionMessage);
		i18nPattern.putReplacement("<errorCount>", String.valueOf(this.invalidValues.size()));

		for (int i=0; i<this.invalidValues.size(); i++) {
			i18nPattern.add("\n");
			i18nPattern.add(Integer.toString(i+1));
			i18nPattern.add(". ");
			i18nPattern.add(this.invalidValues.get(i).getMessage());
		}

		return i18nPattern;
	}


	@Override
	public String toString() {
		return getMessage();
	}

}

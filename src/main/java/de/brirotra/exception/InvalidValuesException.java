package de.brirotra.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Exception thrown by the function that checks if certain values are valid.
 * Not to confuse with JPA's ConstraintViolationException
 */
public class InvalidValuesException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	/**
	 * The InvalidValues
	 */
	protected List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();


	/**
	 * Constructor
	 */
	public InvalidValuesException() {
		super(InvalidValuesException.class.getName());
	}



	/**
	 * Constructor with a localized message
	 */
	public InvalidValuesException(I18NString message) {
		super(message);

		// add a InvalidValue that will contain the original message
		InvalidValue invalidValue = InvalidValue.createCustom(message);
		this.add(invalidValue);
	}


	/**
	 * Constructor with a message
	 */
	public InvalidValuesException(String message) {
		super(message);

		// add a InvalidValue that will contain the original message
		InvalidValue invalidValue = InvalidValue.createCustom(message);
		this.add(invalidValue);
	}


	public InvalidValuesException(InvalidValuesException e) {
		super(e.getErrorCode(), e.getI18NMessage());
		// Shares the list of e instead of copying it. Values added later to either exception
		// appear in both.
		this.invalidValues = e.invalidValues;
	}


	/**
	 * Unlike add(InvalidValue), this does not skip null. A null argument fails on getMessage()
	 * before anything is added.
	 */
	public InvalidValuesException(InvalidValue invalidValue) {
		super(invalidValue.getMessage());
		this.invalidValues.add(invalidValue);
	}


	public void addInvalidValuesException(InvalidValuesException e) {
		add(e);
	}


	public void add(InvalidValuesException e) {
		this.invalidValues.addAll(e.invalidValues);
	}


	public void addInvalidValue(InvalidValue invalidValue) {
		this.add(invalidValue);
	}


	public void add(InvalidValue invalidValue) {
		if (invalidValue != null) {
			this.invalidValues.add(invalidValue);
		}
	}


	/**
	 * Returns the live list, so changes made through it change this exception.
	 */
	public List<InvalidValue> getInvalidValues() {
		return this.invalidValues;
	}


	public int count() {
		return invalidValues.size();
	}



	public boolean isEmpty() {
		return invalidValues.isEmpty();
	}


	public String getMessage(String language) {
		return getI18NMessage().getString(language);
	}


	@Override
	public String getMessage() {
		// Always uses the language of the JVM default locale.
		return getMessage(Locale.getDefault().getLanguage());

	}


	public I18NString getI18NMessage() {
		I18NPattern i18nPattern = new I18NPattern();

		// get the single InvalidValue message
		if (invalidValues.size() == 1) {
			InvalidValue invalidValue = invalidValues.get(0);
			return invalidValue.getMessage();
		}

		// build the the InvalidValuesException's message
		i18nPattern.add(ConstraintViolationMessage.InvalidValuesExceptionMessage);
		i18nPattern.putReplacement("<errorCount>", String.valueOf(invalidValues.size()));
		for (int i = 0; i < invalidValues.size(); i++) {
			i18nPattern.add("\n");
			i18nPattern.add(i + 1);
			i18nPattern.add(". ");
			i18nPattern.add(invalidValues.get(i).getMessage());
		}

		return i18nPattern;
	}


	@Override
	public String toString() {
		return getMessage();
	}

}

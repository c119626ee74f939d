/*
 * Lists constraint violation message keys. Each constant resolves its localized text from the
 * bundle named by BUNDLE_NAME under its own name, loaded through this enum's class loader, and
 * toString returns that localized text rather than the constant name.
 */
package de.brirotra.exception;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ConstraintViolationMessage implements I18NString {

	NotNull,
	Null,

	BytesSizeMax,
	BytesSizeMin,

	StringSizeMax,
	StringSizeMin,

	StringLowerCase,
	StringUpperCase,

	NumberMaxInclusive,
	NumberMaxExclusive,
	NumberMinInclusive,
	NumberMinExclusive,
	Digits,

	Past,
	Future,
	MinDate,
	MaxDate,

	Contemporary,

	Compare,
	CompareOrEqual,
	CompareDate,
	CompareOrEqualDate,

	Email,
	Mnemonic,
	HtmlId,

	True,
	False,

	/**
	 * InvalidValuesException.getI18NMessage uses this as the header whenever the exception holds
	 * other than exactly one invalid value, zero included, and fills its <errorCount> replacement
	 * with the count.
	 */
	InvalidValuesExceptionMessage;


	public final static String BUNDLE_NAME = "de.brirotra.exception.ConstraintViolationMessage";


	private String getKey() {
		return this.name();
	}


	// ---------------------------------------------------------------------------------
	// Methods to access localized strings
	// ---------------------------------------------------------------------------------

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(final String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}

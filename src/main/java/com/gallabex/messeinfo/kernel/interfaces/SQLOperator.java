package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LocaleHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * List of all available operations on database columns
 */
public enum SQLOperator implements I18NString
{
	/**
	 * Equal operation
	 */
	EQUAL("equal", "="),

	/**
	 * equal ignore case
	 */
	EQUAL_IGNORE_CASE("equalIgnoreCase", "=aA"),

	/**
	 * not equal operation
	 */
	NOT_EQUAL("notEqual", String.valueOf((char)0x2260)),

	/**
	 * Lesser then operation
	 */
	LESS("less", "<"),

	/**
	 * Lesser then or equal operation
	 */
	LESS_OR_EQUAL("lessOrEqual", "\u2264"),

	/**
	 * Greater than operation
	 */
	GREATER("greater", ">"),

	/**
	 * Greater then or equal operation
	 */
	GREATER_OR_EQUAL("greaterOrEqual", "\u2265"),

	ANY("any", "any"), // translation for query by example

	/**
	 * Fuzzy match, ignoring case, the value is used whole without automatic wildcards '*'
	 */
	FUZZY_IGNORE_CASE("fuzzyIgnoreCase", "~"),

	/**
	 * Fuzzy match: only match from start of the field
	 */
	FUZZY_LOWER_ASCII("fuzzyLowerAscii", "\u2248"), // ≈

	/**
	 * Fuzzy match with wildcards
	 */
	FUZZY_REGEXP("fuzzyRegExp", "\u224b"), // ≋

	/**
	 * Phonetic search
	 */
	FUZZY_SOUNDEX("fuzzySoundex", "\u2248\u266b"), //  ≈♫

	/**
	 * Fuzzy match with locating the string anywhere in the field
	 */
	FUZZY_TRIGRAMM("fuzzyTrigramm", "\u224bt"), // ≋t

	/**
	 * The symbol is the symbols of FUZZY_LOWER_ASCII, FUZZY_SOUNDEX and FUZZY_TRIGRAMM joined by
	 * single spaces.
	 */
	FUZZY_ALL("fuzzyAll", "\u2248 \u2248\u266b \u224bt"); // ≈ ≈♫ ≋t

	/**
	 * ALL holds every constant except ANY, and puts FUZZY_IGNORE_CASE last instead of in
	 * declaration order. values() still returns ANY as well.
	 */
	public static final SQLOperator[] ALL = new SQLOperator[] {
			EQUAL,
			EQUAL_IGNORE_CASE,
			NOT_EQUAL,
			LESS,
			LESS_OR_EQUAL,
			GREATER,
			GREATER_OR_EQUAL,

			FUZZY_LOWER_ASCII,
			FUZZY_REGEXP,
			FUZZY_SOUNDEX,
			FUZZY_TRIGRAMM,
			FUZZY_ALL,
			FUZZY_IGNORE_CASE,
	};

	/**
	 * lookupClass() gives this enum's own class, so BUNDLE_NAME is
	 * "com.gallabex.messeinfo.kernel.interfaces.SQLOperator". That is the base name of the
	 * resource bundle.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final String BUNDLE_NAME = CLASS.getName();


	private static final String DESC = ".desc";

	private String key;
	private String symbol;


	SQLOperator(String key, String symbol)
	{
		this.key = key;
		this.symbol = symbol;
	}


	public String getKey()
	{
		return key;
	}


	public String getSymbol()
	{
		return symbol;
	}


	/**
	 * Description keys are the constant name plus ".desc", e.g. "LESS_OR_EQUAL.desc". getString()
	 * uses the bare name "LESS_OR_EQUAL".
	 */
	public String getDescription() {
		return I18NStringHelper.getString(BUNDLE_NAME, name() + DESC, this.getClass().getClassLoader());
	}


	public String getDescription(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, name() + DESC, locale, this.getClass().getClassLoader());
	}


	public String getDescription(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, name() + DESC, LocaleHelper.fromLanguage(language), this.getClass().getClassLoader());
	}


	/**
	 * Accepts either the key or the constant name, e.g. "lessOrEqual" or "LESS_OR_EQUAL", compared
	 * case-sensitively. Returns null for null or unknown input.
	 */
	public static SQLOperator from(String operator)
	{
		if (operator != null)
		{
			for (SQLOperator sqlOperator : values())
			{
				if (operator.equals(sqlOperator.key) || operator.equals(sqlOperator.name()))
				{
					return sqlOperator;
				}
			}
		}
		return null;
	}


	/**
	 * Returns the key, not name(), so from(toString()) gives back the same constant.
	 */
	@Override
	public String toString()
	{
		return key;
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(SQLOperator.BUNDLE_NAME, this.name(), this.getClass().getClassLoader());
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(SQLOperator.BUNDLE_NAME, this.name(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(SQLOperator.BUNDLE_NAME, this.name(), LocaleHelper.fromLanguage(language), this.getClass().getClassLoader());
	}


}

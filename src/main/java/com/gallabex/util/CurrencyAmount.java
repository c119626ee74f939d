/*
 * Pairs a BigDecimal with a currency code string. Arithmetic returns new instances with the same
 * code. The public format overloads and toString all go to the private format(Locale, boolean,
 * boolean), which takes the number of decimals from the JDK Currency for the code. equals and
 * hashCode compare amounts by numeric value, not by scale.
 */
package com.gallabex.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

/**
 * An amount together with the ISO 4217 code of its currency, e.g. 12.50 EUR.
 * Immutable: the arithmetic returns new values.
 */
public class CurrencyAmount implements Serializable {

	private static final long serialVersionUID = 1L;

	private final BigDecimal amount;

	private final String currency;


	/**
	 * Neither value is checked: a null amount makes format return null, but isZero, signum,
	 * multiply and negate then throw NullPointerException.
	 */
	public CurrencyAmount(BigDecimal amount, String currency) {
		this.amount = amount;
		this.currency = currency;
	}


	public BigDecimal getAmount() {
		return amount;
	}


	public String getCurrency() {
		return currency;
	}


	public boolean isZero() {
		return amount.signum() == 0;
	}


	/**
	 * @return -1, 0 or 1 as the amount is negative, zero or positive
	 */
	public int signum() {
		return amount.signum();
	}


	public CurrencyAmount multiply(int factor) {
		// The scale of the amount is kept: 12.50 times 3 gives 37.50.
		return new CurrencyAmount(amount.multiply(BigDecimal.valueOf(factor)), currency);
	}


	public CurrencyAmount negate() {
		return new CurrencyAmount(amount.negate(), currency);
	}


	/**
	 * @return the amount in the default locale followed by the currency code, e.g. "1,234.50 EUR"
	 */
	public String format() {
		return format(Locale.getDefault(), false, true);
	}


	/**
	 * @param language
	 * 		ISO 639-1 code of the language whose number format is used, e.g. "de" gives "1.234,50 EUR";
	 * 		null for the default locale
	 */
	public String format(String language) {
		// Only a language is given, so number symbols come from the language-only locale, without
		// country-specific variants.
		Locale locale = language != null ? Locale.of(language) : Locale.getDefault();
		return format(locale, false, true);
	}


	/**
	 * Formats the amount in the default locale.
	 *
	 * @param currencySymbol
	 * 		true for the currency symbol (e.g. "€"), false for the ISO code (e.g. "EUR")
	 * @param grouping
	 * 		true to group thousands, e.g. "1,234.50"
	 */
	public String format(boolean currencySymbol, boolean grouping) {
		return format(Locale.getDefault(), currencySymbol, grouping);
	}


	private String format(Locale locale, boolean currencySymbol, boolean grouping) {
		if (amount == null) {
			return null;
		}

		Currency currencyInstance = null;
		if (currency != null) {
			try {
				// Currency.getInstance throws IllegalArgumentException for a code it does not
				// know; the code is then printed unchanged with 2 decimals.
				currencyInstance = Currency.getInstance(currency);
			}
			catch (IllegalArgumentException e) {
				// not an ISO 4217 code: the code is shown as it is
			}
		}

		int fractionDigits = 2;
		// getDefaultFractionDigits is -1 for pseudo-currencies such as XXX, which keeps the
		// default of 2; JPY gives 0, so 1234.5 JPY formats as "1,235 JPY".
		if (currencyInstance != null && currencyInstance.getDefaultFractionDigits() >= 0) {
			fractionDigits = currencyInstance.getDefaultFractionDigits();
		}

		NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
		numberFormat.setMinimumFractionDigits(fractionDigits);
		numberFormat.setMaximumFractionDigits(fractionDigits);
		// HALF_UP replaces NumberFormat's default HALF_EVEN, so 0.125 EUR becomes 0.13 instead of
		// 0.12.
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);
		numberFormat.setGroupingUsed(grouping);

		StringBuilder sb = new StringBuilder(numberFormat.format(amount));
		if (currency != null) {
			sb.append(' ');
			// The symbol needs a known Currency; for an unknown code the raw code is shown even
			// when a symbol is asked for.
			if (currencySymbol && currencyInstance != null) {
				sb.append(currencyInstance.getSymbol(locale));
			}
			else {
				sb.append(currency);
			}
		}
		return sb.toString();
	}


	/**
	 * Equal if the currencies are equal and the amounts are numerically equal (1.5 equals 1.50).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CurrencyAmount other = (CurrencyAmount) obj;
		if (!Objects.equals(currency, other.currency)) {
			return false;
		}
		// Two null amounts are equal; a null and a non-null amount are not.
		if (amount == null || other.amount == null) {
			return amount == other.amount;
		}
		// compareTo ignores scale, so 1.5 and 1.50 are equal here although BigDecimal.equals would
		// say no.
		return amount.compareTo(other.amount) == 0;
	}


	@Override
	public int hashCode() {
		// stripTrailingZeros gives 1.5 and 1.50 the same hash, which keeps hashCode consistent
		// with the scale-blind equals.
		return Objects.hash(currency, amount != null ? amount.stripTrailingZeros() : null);
	}


	@Override
	public String toString() {
		// Uses the ISO code and no grouping in the default locale, e.g. "1234.50 EUR".
		return format(false, false);
	}

}

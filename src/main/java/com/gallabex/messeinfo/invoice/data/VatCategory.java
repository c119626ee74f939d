package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * Holds the VAT category code of an invoice line item (tax item).
 */
public enum VatCategory implements I18NString {
	/**
	 * Constant names are the persisted form (see toDbString and from) and the resource bundle
	 * keys, so renaming a constant changes stored values and needs a matching bundle entry.
	 */
	S, // Standard rate
	E, // Exempt from tax
	O, // Services outside scope of tax
	Z, // Zero rated goods
	AE, // VAT Reverse Charge

	;

	public static final VatCategory DEFAULT = E;



	public static final String BUNDLE_NAME = VatCategory.class.getName();

	/**
	 * The bundle is named after this class and keyed by the constant name, e.g. key "AE".
	 */
	private String getKey() {
		return name();
	}


	@Override
    public String getString() {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), getClass().getClassLoader());
    }


	@Override
    public String getString(Locale locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, getClass().getClassLoader());
    }


    @Override
    public String getString(String language) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, getClass().getClassLoader());
    }


    /**
     * Overriding toString() to call getString() method helps when using enums within expressions in xhtml tags like
     * rich:select (even if there are better solutions).
     */
    @Override
    public String toString() {
        return getString();
    }


	/**
	 * <p>
	 * Translates the given database representation to an <code>enum</code> representation.
	 * It is the inverse method to {@link #toDbString(VatCategory)}.
	 * </p>
	 * <p>
	 * In contrast to the {@link #valueOf(String)} method of the enum type itself, it returns <code>null</code>
	 * for <code>null</code> and empty parameter.
	 * </p>
	 *
	 * @param dbString
	 *            Database representation of an <code>enum</code> value, may be <code>null</code> or empty.
	 * @return the <code>enum</code> value that results from the given database representation. May be <code>null</code>.
	 */
	public static VatCategory from(String dbString) {
		// Null, empty and unknown names all yield null, where valueOf would throw.
		if (StringHelper.isNotEmpty(dbString)) {
			for (VatCategory vatCategory : values()) {
				if (vatCategory.name().equals(dbString)) {
					return vatCategory;
				}
			}
			return null;
		}
		else {
			return null;
		}
	}


	/**
	 * Only the test pickers read these arrays. AE is not among the zero-rate picks, although
	 * isForZeroRate counts it.
	 */
	private static final VatCategory[] VAT_CATEGORIES_FOR_NON_ZERO_RATES = new VatCategory[] {
			S,
	};

	private static final VatCategory[] VAT_CATEGORIES_FOR_ZERO_RATES = new VatCategory[] {
			E,
			O,
			Z,
	};


	/**
	 * Hepler method which is used by test classes.
	 * @param index Index to be used to pick the test value from an array.
	 */
	public static VatCategory pickTestValueForNonZeroRate(int index) {
		// index must not be negative, because a negative remainder is an invalid array index.
		// Example: index 4 with one entry gives 4 % 1 = 0, so S.
		return VAT_CATEGORIES_FOR_NON_ZERO_RATES[index % VAT_CATEGORIES_FOR_NON_ZERO_RATES.length];
	}


	/**
	 * Hepler method which is used by test classes.
	 * @param index Index to be used to pick the test value from an array.
	 */
	public static VatCategory pickTestValueForZeroRate(int index) {
		return VAT_CATEGORIES_FOR_ZERO_RATES[index % VAT_CATEGORIES_FOR_ZERO_RATES.length];
	}


	/**
	 * @param vatCategory May be <code>null</code>, then <code>null</code> is returned.
	 */
	public static String toDbString(VatCategory vatCategory) {
		if (vatCategory != null) {
			return vatCategory.name();
		}
		else {
			return null;
		}
	}



	/**
	 * @return <code>true</code>, if this VAT category is used for a non-zero tax rate,
	 * otherwise <code>false</code>.
	 */
	public boolean isForNonZeroRate() {
		if (this == S) {
			return true;
		}

		return false;
	}


	/**
	 * @return <code>true</code>, if this VAT category is used for a zero tax rate,
	 * otherwise <code>false</code>.
	 */
	public boolean isForZeroRate() {
		// Together with isForNonZeroRate, this splits all five constants: exactly one of the two
		// is true for each.
		if (this == E || this == O || this == Z || this == AE) {
			return true;
		}

		return false;
	}


	/**
	 * @return <code>true</code>, if this VAT category is a Reverse Charge,
	 * otherwise <code>false</code>.
	 */
	public boolean isReverseCharge() {
		if (this == AE ) {
			return true;
		}

		return false;
	}


	/**
	 * @return Returns a tax exemption reason for this category, or <code>null</code> if there is none.
	 */
	public String getTaxExemptionReason() {
		// S falls through every branch and keeps null, like Z.
		String result = null;

		if (this == E) {
			result = "Exempt from tax";
		}
		else if (this == O) {
			result = "Not subject to VAT";
		}
		else if (this == Z) {
			result = null;
		}
		else if (this == AE) {
			result = "Reverse Charge";
		}

		return result;
	}


	/**
	 * @return Returns a tax exemption reason code for this category, or <code>null</code> if there is none.
	 */
	public String getTaxExemptionReasonCode() {
		// Only O and AE carry a reason code. S, E and Z yield null.
		String result = null;

		if (this == E) {
			result = null;
		}
		else if (this == O) {
			result = "vatex-eu-o";
		}
		else if (this == Z) {
			result = null;
		}
		else if (this == AE) {
			result = "vatex-eu-ae";
		}

		return result;
	}

}

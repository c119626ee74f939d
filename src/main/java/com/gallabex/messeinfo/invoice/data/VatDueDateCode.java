package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The numeric code is the persisted form (see fromCode). The constant name is the resource bundle
 * key.
 */
public enum VatDueDateCode implements I18NString {

	/**
	 * The VAT is due at the date when the invoice was issued
	 */
	INVOICE_DATE(5),

	/**
	 * The VAT is due when delivery is done
	 */
	DELIVERY_DATE(29),

	/**
	 * The VAT is due for the part of the amount that has been paid
	 */
	PAID_TO_DATE(72);


	/**
	 * Resolves to this class's own name, the same as VatDueDateCode.class.getName().
	 */
	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();


	/**
	 * Numeric code of this VAT due date.
	 * Please note that {@link #name()} should be used mostly!
	 */
	private int code;


	private VatDueDateCode(int code) {
		this.code = code;
	}

	/**
	 * Returns the numeric code of this VAT due date.
	 * Please note that {@link #name()} should be used mostly!
	 */
	public int getCode() {
		return code;
	}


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
	 * It is the inverse method to {@link #getCode()}.
	 * </p>
	 * <p>
	 * In contrast to the {@link #valueOf(String)} method of the enum type itself, it returns <code>null</code>
	 * for <code>null</code>.
	 * </p>
	 *
	 * @param code
	 *            Database representation of an <code>enum</code> value, may be <code>null</code>.
	 * @return the <code>enum</code> value that results from the given database representation. May be <code>null</code>.
	 */
	public static VatDueDateCode fromCode(Integer code) {
		if (code != null) {
			for (VatDueDateCode vatDueDateCode : values()) {
				// The Integer is unboxed here, so the comparison is by value. A code matching no
				// constant falls through to null.
				if (vatDueDateCode.code == code) {
					return vatDueDateCode;
				}
			}
			return null;
		}
		else {
			return null;
		}
	}


	/**
	 * Hepler method which is used by test classes.
	 * @param index Index to be used to pick the test value from an array.
	 */
	public static VatDueDateCode pickTestValue(int index) {
		// index must not be negative. Example: index 4 gives 4 % 3 = 1, so DELIVERY_DATE.
		return VatDueDateCode.values()[index % VatDueDateCode.values().length];
	}
}

/*
 * Enumerates the two VAT ID verification methods, each tied to a one-letter database code, and
 * converts between constants, their names and those codes, mapping null to null in both
 * directions. Display texts come from the resource bundle named after this enum's class, keyed by
 * the constant name, or by the name plus ".label" for labels.
 */
package de.brirotra.finance.vatidverification;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

public enum VatIdVerificationMethod implements I18NString {

	SIMPLE("s"),

	QUALIFIED("q");

  // Members

	private String dbCode;
	public static final String BUNDLE_NAME = VatIdVerificationMethod.class.getName();


	// Constructor

	private VatIdVerificationMethod(String dbCode) {
		this.dbCode = dbCode;
	}


	// Methods

	public String getDbCode() {
		return dbCode;
	}
	

	/**
	 * Returns null when StringHelper.isNotEmpty rejects the name; otherwise it calls valueOf,
	 * which is case-sensitive and throws IllegalArgumentException for an unknown name, so
	 * "QUALIFIED" works but "qualified" throws.
	 */
	public static VatIdVerificationMethod fromName(String name) {
		if (StringHelper.isNotEmpty(name)) {
			return valueOf(name);
		}
		else {
			return null;
		}
	}


	/**
	 * Unlike fromName, an unknown code yields null instead of an exception: the scan compares
	 * codes exactly, so "q" gives QUALIFIED while "Q" gives null.
	 */
	public static VatIdVerificationMethod fromDbCode(String dbCode) {
		if (StringHelper.isNotEmpty(dbCode)) {
			for (VatIdVerificationMethod vatIdVerification : values()) {
				if (vatIdVerification.getDbCode().equals(dbCode) ) {
					return vatIdVerification;
				}
			}
		}

		return null;
	}
	
	
	public static String toName(VatIdVerificationMethod vatIdVerification) {
		if (vatIdVerification != null) {
			return vatIdVerification.name();
		}
		else {
			return null;
		}
	}


	public static String toDbCode(VatIdVerificationMethod vatIdVerification) {
		if (vatIdVerification != null) {
			return vatIdVerification.getDbCode();
		}
		else {
			return null;
		}
	}
	
	
  // Methods for I18nString

	private String getKey() {
		return name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, this.getClass().getClassLoader());
	}


	/**
	 * For QUALIFIED the label key is "QUALIFIED.label".
	 */
	private String getLabelKey() {
		return name() + ".label";
	}


	public String getLabel() {
		return I18NStringHelper.getString(BUNDLE_NAME, getLabelKey(), this.getClass().getClassLoader());
	}


	public String getLabel(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getLabelKey(), locale, this.getClass().getClassLoader());
	}


	public String getLabel(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getLabelKey(), language, this.getClass().getClassLoader());
	}

}

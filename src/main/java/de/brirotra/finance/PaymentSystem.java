/*
 * Enumerates payment systems, each with a one-letter key stored in the database, and maps those
 * keys back with valueOfDbKey. VALID_VALUES holds the subset offered for use, and isValid checks
 * membership in it; the deprecated constants still resolve from their keys but are not valid.
 * Localized names come from the bundle named after this class, toString returns that localized
 * text, and fromName and toName convert via the constant name.
 */
package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * Payment systems with the keys they are stored with in the database.
 */
public enum PaymentSystem implements I18NString {
	
	DATATRANS("d"),
	
	/**
	 * Not used anymore.
	 */
	@Deprecated 
	PAYENGINE("p"),
	
	EASY_CHECKOUT("e"),

	MOLLIE("m"),	

	@Deprecated
	WEBPOS("w");
	
	
	/**
	 * The payment systems that we are going to use and will be visible in setup of the system, registration, 
	 * etc.
	 */
	public static final PaymentSystem[] VALID_VALUES = new PaymentSystem[] {
		MOLLIE,
		DATATRANS,
		EASY_CHECKOUT
	};


	
	private String dbKey;


	private PaymentSystem(String dbKey) {
		this.dbKey = dbKey;
	}


	public String getDbKey() {
		return dbKey;
	}


	public static PaymentSystem valueOfDbKey(String dbKey) {
		if (dbKey != null) {
			for (PaymentSystem paymentSystem : PaymentSystem.values()) {
				// Scans all constants, deprecated ones included, so "p" still returns PAYENGINE.
				// Null or an unknown key returns null.
				if (dbKey.equals(paymentSystem.getDbKey())) {
					return paymentSystem;
				}
			}
			return null;
		}
		return null;
	}
	
	public static boolean isValid(PaymentSystem paymentSystem) {
		if (paymentSystem != null) {
			for (PaymentSystem validPaymentSystem : VALID_VALUES) {
				// Identity comparison is enough for enum constants. PAYENGINE and WEBPOS are
				// absent from VALID_VALUES, so isValid returns false for them and for null.
				if (paymentSystem == validPaymentSystem) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	// ---------------------------------------------------------------------------------
	// Messagebundle stuff
	// ---------------------------------------------------------------------------------

	public final static String BUNDLE_NAME = PaymentSystem.class.getName();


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
	
	
	// ---------------------------------------------------------------------------------

	public static PaymentSystem fromName(String name) {
		if (StringHelper.isNotEmpty(name)) {
			// This takes the constant name, not the dbKey. valueOf throws IllegalArgumentException
			// for a non-empty unknown name, while null or empty gives null.
			return PaymentSystem.valueOf(name);
		}
		return null;
	}


	public static String toName(PaymentSystem paymentSystem) {
		if (paymentSystem != null) {
			return paymentSystem.name();
		}
		return null;
	}
	
}

/*
 * Maps credit card types to the identifiers used by three payment providers and to localized
 * display names. Each constant carries up to three provider keys, and any of them may be null. The
 * getters return a key, and the matching static from* methods scan values() to turn a key back
 * into a constant. fromName and toName round-trip the constant name for storage, while fromString
 * accepts looser, case-insensitive spellings; toString returns localized text, not the name.
 */
package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * Credit card types with their keys for Datatrans, Easy Checkout and Mollie.
 */
public enum CreditCardType implements I18NString, Comparable<CreditCardType>{

	/**
	 * Keys are given in the order datatransKey, easyCheckoutKey, mollieKey. Within each column the
	 * non-null keys are distinct, so a reverse lookup has at most one match.
	 */
	VISA("VIS", "Visa", "Visa"),
	AMEX("AMX", null, "American Express"),
	MASTER("ECA", "MasterCard", "Mastercard"),
	DINERS("DIN", null, "Diners Club"),
	DISC(null, null, "Discover"),
	JCB("JCB", null, "JCB"),
	CARTA_SI(null, null, "Carta Si"),
	CARTE_BLEUE(null, null, "Carte Bleue"),
	DANKORT(null, null, "Dankort"),
	LASER(null, null, "Laser"),
	MAESTRO(null, null, "Maestro"),
	UNIONPAY(null, null, "Unionpay");


	public final static String BUNDLE_NAME = CreditCardType.class.getName();
	
	private String datatransKey;
	private String easyCheckoutKey;
	private String mollieKey;
	
	// ---------------------------------------------------------------------------------

	private CreditCardType(String datatransKey, String easyCheckoutKey, String mollieKey) {
		this.datatransKey = datatransKey;
		this.easyCheckoutKey = easyCheckoutKey;
		this.mollieKey = mollieKey;
	}
	
	
	// ---------------------------------------------------------------------------------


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
		// Returns localized text, so callers needing a stable identifier should use name() or
		// toName.
		return getString();
	}
	
	
	// ---------------------------------------------------------------------------------

	public static CreditCardType fromName(String name) {
		if (StringHelper.isNotEmpty(name)) {
			// valueOf is case-sensitive and throws IllegalArgumentException for an unknown name;
			// null or empty input returns null instead.
			return CreditCardType.valueOf(name);
		}
		return null;
	}


	public static String toName(CreditCardType creditCardType) {
		if (creditCardType != null) {
			return creditCardType.name();
		}
		return null;
	}
	
	
	// ---------------------------------------------------------------------------------


	/**
	 * Gets the Datatrans payment method string for the enum value.
	 */
	public String getDatatransPaymentMethod() {
		return this.datatransKey;
	}


	/**
	 * Gets the CreditCardType for the Datatrans payment method string.
	 */
	public static CreditCardType fromDatatransPaymentMethod(String paymentMethod) {
		if (paymentMethod != null) {
			for (CreditCardType creditCardType : CreditCardType.values()) {
				// Calling equals on the argument keeps constants with a null datatransKey from
				// matching, because equals(null) is false. For example "ECA" returns MASTER and
				// "VIS" returns VISA, while null or an unmatched value returns null.
				if (paymentMethod.equals(creditCardType.datatransKey)) {
					return creditCardType;
				}
			}
			return null;
		}
		return null;
	}


	// ---------------------------------------------------------------------------------

	/**
	 * Gets the easy checkout payment method string for the enum value.
	 */
	public String getEasyCheckoutPaymentMethod() {
		return this.easyCheckoutKey;
	}


	/**
	 * Gets the CreditCardType for the Easy Checkout payment method string.
	 */
	public static CreditCardType fromEasyCheckoutPaymentMethod(String paymentMethod) {
		if (paymentMethod != null) {
			for (CreditCardType creditCardType : CreditCardType.values()) {
				// Only VISA ("Visa") and MASTER ("MasterCard") have a key in this column, so every
				// other input yields null.
				if (paymentMethod.equals(creditCardType.easyCheckoutKey)) {
					return creditCardType;
				}
			}
			return null;
		}
		return null;
	}

	// ---------------------------------------------------------------------------------

	/**
	 * Gets the card label used by Mollie for this payment method.
	 */
	public String getMollieCardLabel() {
		return this.mollieKey;
	}


	/**
	 * Gets the CreditCardType for the Mollie card label.
	 */
	public static CreditCardType fromMollieCardLabel(String cardLabel) {
		if (cardLabel != null) {
			for (CreditCardType creditCardType : CreditCardType.values()) {
				// Every constant has a label here, and the match is case-sensitive: "Mastercard"
				// gives MASTER but "mastercard" gives null.
				if (cardLabel.equals(creditCardType.mollieKey)) {
					return creditCardType;
				}
			}
			return null;
		}
		return null;
	}
	
	// ---------------------------------------------------------------------------------

	/**
	 * Tries to interpret the given String as a card type, ignoring case.
	 * Returns null if it fails.
	 */
	public static CreditCardType fromString(String s) {
		// Null or empty input returns null. Unlike fromName, any text not listed below also
		// returns null rather than throwing.
		if (StringHelper.isEmpty(s)) {
			return null;
		}

		// toLowerCase() uses the default locale, and every accepted spelling below is lower case.
		// So "AmEx" becomes "amex" and returns AMEX, and "Diners Club" returns DINERS.
		s = s.toLowerCase();

		if ("visa".equals(s) || "vis".equals(s)) {
			return VISA;
		}
		else if ("american express".equals(s) || "amex".equals(s) || "amx".equals(s)) {
			return AMEX;
		}
		else if ("mastercard".equals(s) || "master".equals(s) || "eca".equals(s)) {
			return MASTER;
		}
		else if ("diners club".equals(s) || "diners".equals(s) || "din".equals(s)) {
			return DINERS;
		}
		else if ("discover".equals(s) || "disc".equals(s)) {
			return DISC;
		}
		else if ("jcb".equals(s)) {
			return JCB;
		}
		else if ("carta si".equals(s)){
			return CARTA_SI;
		}
		else if ("carte bleue".equals(s)){
			return CARTE_BLEUE;
		}
		else if ("dankort".equals(s)){
			return DANKORT;
		}
		else if ("laser".equals(s)){
			return LASER;
		}
		else if ("maestro".equals(s)){
			return MAESTRO;
		}
		else if ("unionpay".equals(s)){
			return UNIONPAY;
		}

		// unknown value
		return null;

	}

}

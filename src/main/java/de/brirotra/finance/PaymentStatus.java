/*
 * Lists the payment and refund statuses. fromName and toName convert to and from the constant name
 * for storage, and the getString overloads return localized labels from the bundle named after
 * this class.
 */
package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * Enum containing the possible statuses for a payment from the Brirotra point of view
 */
public enum PaymentStatus implements I18NString {

	PAYMENT_PENDING,
	
	PAYMENT_CHARGED,
	
	PAYMENT_FAILED,
	
	REFUND_PENDING,
	
	REFUND_COMPLETED,
	
	REFUND_CANCELED,
	
	REFUND_FAILED;

	
	public static PaymentStatus fromName(String name) {
		if (StringHelper.isNotEmpty(name)) {
			// Null or empty input yields null, while a non-empty name that matches no constant
			// makes valueOf throw IllegalArgumentException.
			return PaymentStatus.valueOf(name);
		}
		return null;
	}


	public static String toName(PaymentStatus paymentStatus) {
		if (paymentStatus != null) {
			return paymentStatus.name();
		}
		return null;
	}
	
	
	public final static String BUNDLE_NAME = PaymentStatus.class.getName();

	private String getKey() {
		return this.name();
	}

	// ---------------------------------------------------------------------------------
	// Methods to access localized strings
	// ---------------------------------------------------------------------------------

	@Override
	public String getString() {
		// Unlike the other enums here, toString is not overridden, so it returns the constant name
		// and localized text needs an explicit getString call.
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

}

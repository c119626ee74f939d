/*
 * Four payment conditions that each turn into a label. Each constant builds a resource key from
 * the enum's simple name plus its constant name. It hands that key, the bundle name and its own
 * class loader to I18NStringHelper. The three getString variants differ only in whether nothing, a
 * Locale or a language string is passed to choose the translation. toString goes through the
 * variant that takes neither.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The payment conditions a hotel offering allows for its bookings. Each constant has a label from
 * BUNDLE_NAME.
 */
public enum HotelBookingPaymentCondition implements I18NString {
	/**
	 * The booking amount is paid.
	 */
	BOOKING_AMOUNT,

	/**
	 * Only the deposit of the offering is paid.
	 */
	DEPOSIT,

	SELF_PAY_PATIENT,

	ABSORPTION_OF_COSTS;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	/**
	 * Resolves to "HotelBookingPaymentCondition.", so a label key reads like "HotelBookingPaymentCondition.DEPOSIT".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	// ------------------------------------------------------------------------------------------------------------------------------
	// Interface I18NString
	//
	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	/**
	 * No locale or language is passed, so I18NStringHelper alone decides which translation is
	 * returned.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language, this.getClass().getClassLoader());
	}

	/**
	 * Returns the localized label, not name(). Use name() where a stable identifier
	 * is needed.
	 */
	@Override
	public String toString() {
		return this.getString();
	}
}

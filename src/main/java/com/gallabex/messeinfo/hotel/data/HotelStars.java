/*
 * Gives each star rating a localized label: every getString variant builds the key KEY_PREFIX plus
 * the constant name and looks it up in the BUNDLE_NAME bundle through I18NStringHelper, passing
 * this enum's class loader so the bundle is searched where the class was loaded from.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * The star rating of a hotel. Each constant has a label from BUNDLE_NAME.
 */
public enum HotelStars implements I18NString {
	ONE_STAR,
	TWO_STARS,
	THREE_STARS,
	FOUR_STARS,
	FIVE_STARS;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	/**
	 * Resolves to "HotelStars.", so a label key reads like "HotelStars.THREE_STARS".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	// ------------------------------------------------------------------------------------------------------------------------------
	// Interface I18NString
	//
	private String getKey() {
		// The key follows the constant name, so renaming a constant or the enum changes the key,
		// and the lookup no longer matches until the bundle entries are renamed too.
		return KEY_PREFIX + this.name();
	}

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

/*
 * Names the states of an event-hotel reminder and looks up both a short label and a longer
 * description for each in the shared hotel-label bundle. Labels use the key
 * EventHotelReminderStatus.NAME and descriptions use EventHotelReminderStatus.NAME.description,
 * for example EventHotelReminderStatus.ERROR.description.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LocaleHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum EventHotelReminderStatus implements I18NString {

	OPEN,
	DONE,
	ERROR,
	ERROR_ACK;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + this.name();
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
	 * Builds the same prefix as KEY_PREFIX from the class name at call time, then appends
	 * .description.
	 */
	private String getDescriptionKey() {
		return this.getClass().getSimpleName() + "." + this.name() + ".description";
	}

	public String getDescription() {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), this.getClass().getClassLoader());
	}

	public String getDescription(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), locale, this.getClass().getClassLoader());
	}

	/**
	 * Unlike getString(String), which hands the language string straight to the helper, this first
	 * converts it to a Locale through LocaleHelper and then uses the helper's Locale overload.
	 */
	public String getDescription(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), LocaleHelper.fromLanguage(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}

/*
 * Lists hotel amenities as enum constants, each of which reads its display label from a resource
 * bundle named after the enum's own fully qualified class name, with the bare constant name as the
 * key. All three getString overloads pass the bundle, the key, an optional locale or language and
 * the enum's class loader to I18NStringHelper. toString returns the label from the default lookup,
 * so string concatenation shows translated text rather than the constant name.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelProperty implements I18NString {

    FRONT_DESK_24_HOURS_OPEN,
    /**
     * fast check-in / check-out!
     */
    EXPRESS_CHECK_IN_CHECK_OUT,
    LUGGAGE_STORAGE,
    ATM,
    CONCIERGE,
    LAUNDRY,
    NEWSPAPERS,
    POOL,
    FITNESS,
    PARKING,
    RESTAURANT,
    BAR,
    NON_SMOKING,
    ALLERGY_FRIENDLY_ROOMS,
    ROOMS_FOR_DISABLED_GUESTS,
    FREE_WIFI_IN_PUBLIC,
    FREE_WIFI_IN_ROOM,
    ROOM_SERVICE,
    BUSINESS_CENTER,
    DAILY_HOUSEKEEPING,
    /**
     * Frühstück
     */
    HOT_BREAKFAST,
    MEETING_ROOMS,
    SAUNA,
    SUSTAINABILITY_CERTIFIED,
    /**
     * Raucherzimmer
     */
    SMOKING_ROOMS,
    /**
     * Wellnessbereich
     */
    SPA;

    /**
     * The lookup yields this enum's class, so BUNDLE_NAME is
     * com.gallabex.messeinfo.hotel.HotelProperty. Moving or renaming the enum changes which bundle
     * is searched, and renaming a constant changes its key.
     */
    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    public static final String BUNDLE_NAME = CLASS.getName();

    // Methods for I18NString
    private String getKey() {
        return this.name();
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

    @Override
    public String toString() {
        return getString();
    }

}

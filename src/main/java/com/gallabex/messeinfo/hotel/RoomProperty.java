/*
 * Lists in-room amenities as enum constants whose labels come from a bundle named
 * com.gallabex.messeinfo.hotel.RoomProperty, the enum's own class name, keyed by the bare constant
 * name such as FRIDGE. Each getString overload passes the bundle, the key, an optional locale or
 * language and the enum's class loader to I18NStringHelper. toString returns the default-lookup
 * label, so use name() wherever the constant itself is needed.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum RoomProperty implements I18NString {

    IRONING_BOARD_IN_ROOM, // Bügelbrett auf Zimmer
    ADDITIONAL_BED, // zus. Bett auf Zimmer
    MINI_BAR,
    SAFE, // Wertfach
    AIR_CON, // Klimaanlage
    HAIR_DRYER, // Haartrockner
    KITCHENETTE,
    SHOWER, // Dusche
    BATHTUB, // Badewanne
    TEA_COFFEE, // Teeküche
    TV,
    PHONE,
    DESK, // Schreibtisch
    FRIDGE; // Kühlschrank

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

package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * An enumeration for the possible hotel contingent types.
 * 
 * Note: I18N is implemented using {@link I18NString}.
 */
public enum HotelContingentType implements I18NString {

	/**
	 * These short codes are what the database stores. Changing one means rows already stored no
	 * longer map to a constant. Renaming a constant changes only its I18N key.
	 */
	INDIVIDUAL("ind"),

	GROUP("grp"),

	SPEAKER("spk"),

	STAFF("stf"),

	/**
	 * Any other type 
	 */
	OTHER("oth");

	/**
	 * Internationalization resource bundle base name.  
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	/**
	 * The I18N Key prefix for {@link #BUNDLE_NAME}, derived from the class name.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String dbKey;

	private HotelContingentType(final String dbKey) {
		this.dbKey = dbKey;
	}

	/**
	 * Returns the database key of this {@link HotelContingentType}
	 */
	public String getDbKey() {
		return dbKey;
	}

	/**
	 * Returns the {@link HotelContingentType} that corresponds to the given
	 * database key. May return null, if no HotelContingentType is stored for the given
	 * database key.
	 */
	public static HotelContingentType valueOfDbKey(final String dbKey) {
		// A null or unknown key yields null. Matching is exact and case-sensitive.
		HotelContingentType result = null;
		if (dbKey != null) {
			for (HotelContingentType hotelContingentType : values()) {
				if (dbKey.equals(hotelContingentType.getDbKey())) {
					result = hotelContingentType;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the DB key as {@link String} for the given {@link HotelContingentType}.
	 */
	public static String dbKeyOf(final HotelContingentType hotelContingentType) {
		String dbKey = null;
		if (hotelContingentType != null) {
			dbKey = hotelContingentType.getDbKey();
		}
		return dbKey;
	}
	
	
	/**
	 * Returns the I18N key for the current instance.
	 *
	 * @return The key
	 */
	private String getKey() {
		// The key is the class simple name plus the constant name, e.g.
		// "HotelContingentType.GROUP". Renaming either one needs matching bundle entries.
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(final String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	/**
	 * This returns the localized label, so use getDbKey() or name() for anything stored or
	 * compared.
	 */
	@Override
	public String toString() {
		return getString();
	}
}

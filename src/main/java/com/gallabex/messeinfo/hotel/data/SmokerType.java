/*
 * Maps each smoking preference to a one-letter code stored in the database and to a localized
 * label read from a properties bundle. dbKeyOf turns a constant into its stored code, while
 * valueOfDbKey and getMap turn stored codes back into constants. Label lookups build their key
 * from the simple class name and the constant name, e.g. "SmokerType.SMOKER". toString returns the
 * localized label, so code that needs a stable identifier must use name() or getDbKey().
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.MapHelper;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Locale;

/**
 * Defines the available types of Smoker the database
 *
 */
public enum SmokerType implements I18NString {

	NON_SMOKER("n"),
	SMOKER("s");


	/** Basisname des Properties-Files */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	private String dbKey;


	SmokerType(String dbKey) {
		this.dbKey = dbKey;
	}


	public String getDbKey() {
		return this.dbKey;
	}


	/**
	 * Null-tolerant form of getDbKey: a null type yields a null key instead of a
	 * NullPointerException.
	 */
	public static String dbKeyOf(SmokerType smokerType) {
		String dbKey = null;
		if (smokerType != null) {
			dbKey = smokerType.getDbKey();
		}

		return dbKey;
	}


	/**
	 * Linear scan over values() with a case-sensitive match, so "s" gives SMOKER but "S", an
	 * unknown code or null all give null.
	 */
	public static SmokerType valueOfDbKey(String dbKey) {
		SmokerType result = null;

		if (dbKey != null) {
			for (SmokerType smokerType : values()) {
				if (dbKey.equals(smokerType.getDbKey())) {
					result = smokerType;
					break;
				}
			}
		}

		return result;
	}


	/**
	 * Computed once at class initialisation from this enum's simple name, so keys read
	 * "SmokerType.NON_SMOKER"; renaming the enum changes every key in the bundle.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup()
		.lookupClass().getSimpleName() + ".";


	/**
	 * Returns the key for finding the entry in the <i>.properties</i> file.
	 *
	 * @return the key for finding entries
	 */
	private String getKey() {
		return KEY_PREFIX + this.name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(),
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale,
				this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), language,
				this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return this.getString();
	}


	/**
	 * Fills a map sized for the number of constants, keyed by stored code, e.g. "n" to NON_SMOKER;
	 * the codes must stay distinct or a later constant would replace an earlier one.
	 */
	public static HashMap<String, SmokerType> getMap() {

		HashMap<String, SmokerType> map = MapHelper.createHashMap(values().length);
		for (SmokerType smokerType : values()) {
			map.put(smokerType.getDbKey(), smokerType);
		}

		return map;
	}
}

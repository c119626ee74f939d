/*
 * Maps the two arrival options to one-letter database codes and to labels in the shared
 * hotel-label bundle. getDbKey and the null-tolerant dbKeyOf turn a constant into its code.
 * valueOfDbKey turns a code back into a constant, and getDbKeyArray and isDbKey expose the set of
 * valid codes.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum ArrivalInfo implements I18NString {

	EARLY("e"),
	LATE("l");

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	/**
	 * Evaluates to "ArrivalInfo.", so LATE is looked up under ArrivalInfo.LATE, which keeps these
	 * keys apart from other enums sharing the bundle.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String dbKey;

	private ArrivalInfo(String dbKey) {
		this.dbKey = dbKey;
	}

	// ==== DB-Key ====

	public String getDbKey() {
		return dbKey;
	}

	public static String dbKeyOf(ArrivalInfo arrivalInfo) {
		String dbKey = null;
		if (arrivalInfo != null) {
			dbKey = arrivalInfo.getDbKey();
		}
		return dbKey;
	}

	/**
	 * Scans values() in order. An unknown code such as "x" and null both yield null rather than an
	 * exception, unlike valueOf.
	 */
	public static ArrivalInfo valueOfDbKey(String dbKey) {
		ArrivalInfo result = null;
		if (dbKey != null) {
			for (ArrivalInfo arrivalInfoId : values()) {
				if (dbKey.equals(arrivalInfoId.getDbKey())) {
					result = arrivalInfoId;
					break;
				}
			}
		}
		return result;
	}

	public static String[] getDbKeyArray() {
		String[] dbKeyArray = new String[ArrivalInfo.values().length];
		int index = 0;
		for (ArrivalInfo arrivalInfoId : ArrivalInfo.values()) {
			dbKeyArray[index++] = arrivalInfoId.getDbKey();
		}
		return dbKeyArray;
	}

    /**
     * Compares only against EARLY and LATE by name, so a new constant must be added here, whereas
     * valueOfDbKey and getDbKeyArray iterate values().
     */
    public static boolean isDbKey(String dbKey) {
    	if (dbKey != null) {
        	if (dbKey.equals(EARLY.getDbKey()) || dbKey.equals(LATE.getDbKey())) {
        		return true;
        	}
    	}

    	return false;
    }

	// ==== I18N ====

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

	@Override
	public String toString() {
		return getString();
	}

}

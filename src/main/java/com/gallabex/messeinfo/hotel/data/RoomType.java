/*
 * Lists the room kinds, each with a short key that valueOfDbKey maps back to its constant. Display
 * labels are looked up in the BUNDLE_NAME resource bundle under the key "RoomType." plus the
 * constant name, and toString() returns that label.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum RoomType implements I18NString {
	SINGLE("sgl"),
	DOUBLE("dbl"),
	TWIN("twn"),
	DOUBLE_AS_SINGLE("das"),
	MULTI_BED_ROOM("mbr"),
	SUITE("sui");


	private String dbKey;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	/**
	 * lookupClass() here is RoomType, so SINGLE uses the bundle key "RoomType.SINGLE".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	RoomType(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return dbKey;
	}


	/**
	 * Case-sensitive linear search: "dbl" gives DOUBLE, while null or an unknown key gives null.
	 */
	public static RoomType valueOfDbKey(String s) {
		if (s != null) {
			for (RoomType element : RoomType.values()) {
				if (s.equals(element.getDbKey())) {
					return element;
				}
			}
		}
		return null;
	}

	
	// ------------------------------------------------------------------------------------------------------------------------------
	// Interface I18NString
	//
	private String getKey() {
		return KEY_PREFIX + this.name();
	}
	
	@Override
	public String getString() {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			this.getClass().getClassLoader()
		);
	}
	
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			locale,
			this.getClass().getClassLoader()
		);
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			language,
			this.getClass().getClassLoader()
		);
	}

	@Override
	public String toString() {
		// Returns the localized label, so code that needs a stable identifier should use name() or
		// getDbKey().
		return this.getString();
	}
}

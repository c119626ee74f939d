/*
 * Business and private address kinds, each with a one-letter key for database storage and a
 * localized label. The label comes from the contact-label bundle under "AddressType." plus the
 * constant name. valueOfDbKey reverses getDbKey. toString returns the label, so use name() or
 * getDbKey() where a stable value is needed.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum AddressType
implements I18NString {
	  BUSINESS("b")
	, PRIVATE("p")
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	
	private String dbKey;

	
	AddressType(String dbKey) {
		this.dbKey = dbKey;
	}
	
	
	// Getters
	
	public String getDbKey() {
		return dbKey;
	}

	/**
	 * Returns the AddressType with the given DB key, or null if there is none.
	 */
	public static AddressType valueOfDbKey(String dbKey) {
		// Null and unmatched keys both return null. Matching is case-sensitive, so "B" finds
		// nothing.
		if (dbKey != null) {
			for (AddressType addressType : values()) {
				if (dbKey.equals(addressType.getDbKey()) ) {
					return addressType;
				}
			}
			return null;
		}
		
		return null;
	}
	
	
	private String getKey() {
		return KEY_PREFIX + name();
	}
	
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}
	
	public String toString() {
		return this.getString();
	}

}

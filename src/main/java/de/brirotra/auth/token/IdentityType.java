/*
 * Maps identity kinds to short string ids and back, and supplies a localized label for each kind.
 * idOf and valueOfId convert in both directions and pass null through. Labels come from the
 * auth-label bundle under the key "IdentityType." plus the constant name, and toString returns
 * that label too.
 */
package de.brirotra.auth.token;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum IdentityType
implements I18NString {

	  USER("usr")
	, PROFILE("pro")
	, PARTICIPANT("par")

	;
	
	public static final String BUNDLE_NAME = "de.brirotra.auth.auth-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	
	private String id;
	

	IdentityType(String id) {
		this.id = id;
	}
	

	public String getId() {
		return id;
	}
	
	
	public static String idOf(IdentityType identityType) {
		String id = null;
		if (identityType != null) {
			id = identityType.getId();
		}
		return id;
	}
	
	
	/**
	 * Scans all constants in order. An unmatched id such as "xyz" yields null, where valueOf would
	 * throw.
	 */
	public static IdentityType valueOfId(String id) {
		IdentityType result = null;
		if (id != null) {
			for (IdentityType identityType : values()) {
				if (id.equals(identityType.getId())) {
					result = identityType;
					break;
				}
			}
		}
		return result;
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

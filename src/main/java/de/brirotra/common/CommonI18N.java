/*
 * Shared localized labels read from the common-i18n bundle. Unlike the other label enums here, the
 * key is the bare constant name with no class prefix. A constant's name must therefore match its
 * bundle key exactly. toString returns the label.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum CommonI18N
implements I18NString
{
	  ExternalID
  , GeoData
	, Photo
	, Photos
  , SelectFile

	;

	public static final String BUNDLE_NAME = "de.brirotra.common.common-i18n";

	private String getKey() {
		return name();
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

	@Override
	public String toString() {
		return this.getString();
	}

}

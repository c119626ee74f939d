/*
 * Lists the column layouts a field can use, and each constant is its own localized text. A key is
 * formed from the enum's simple name and the constant name, such as "FieldLayout.TWO_COLUMNS", and
 * looked up in the shared FieldComponent bundle through this class's class loader.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum FieldLayout implements I18NString {
	ONE_COLUMN,
	TWO_COLUMNS;


	public static final String BUNDLE_NAME = "de.brirotra.portal.component.FieldComponent";
	/**
	 * The prefix comes from the lookup class, so renaming the enum or a constant changes every
	 * bundle key it reads.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), getClass().getClassLoader() );
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), locale, getClass().getClassLoader() );
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), language, getClass().getClassLoader() );
	}

	@Override
	public String toString() {
		return getString();
	}
}

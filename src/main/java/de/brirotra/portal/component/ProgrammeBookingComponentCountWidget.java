/*
 * Enumerates the two count-widget choices, CHECK and COMBO, as localized texts. Each constant's
 * text is looked up in the portal-i18n bundle under the simple enum name, a dot and the constant
 * name, for example "ProgrammeBookingComponentCountWidget.COMBO". toString() returns the
 * getString() text rather than the constant name.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum ProgrammeBookingComponentCountWidget implements I18NString {

	CHECK	,
	COMBO	,
	;



	public static final String BUNDLE_NAME = "de.brirotra.portal.portal-i18n";
	private final static String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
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
	public String getString(Locale language) {
		return I18NStringHelper.getString(
			BUNDLE_NAME,
			this.getKey(),
			language,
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
		return this.getString();
	}

}

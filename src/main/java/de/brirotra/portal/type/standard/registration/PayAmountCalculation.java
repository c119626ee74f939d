package de.brirotra.portal.type.standard.registration;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum PayAmountCalculation implements I18NString {

	/** Amount due for current session */
	CURRENT_SESSION,

	/** Amount due for all bookings in the portal */
	PORTAL_BOOKINGS,
	;


	/**
	 * Base name of the resource bundle used to retrieve strings for this
	 * enum.
	 */
	public final static String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();



	/**
	 * @return Returns the key to retrieve the string for this enum from a ResourceBundle.
	 */
	private String getKey() {
		// The bundle key is the constant name. Renaming a constant means renaming its entry in
		// every bundle file too.
		return name();
	}


	/* (non-Javadoc)
	 * @see com.gallabex.i18n.I18NString#getString()
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}
	/* (non-Javadoc)
	 * @see com.gallabex.i18n.I18NString#getString(java.util.Locale)
	 */
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}
	/* (non-Javadoc)
	 * @see com.gallabex.i18n.I18NString#getString(java.lang.String)
	 */
	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// This returns localized text instead of the constant name, so use name() wherever the
		// identifier itself is needed.
		return getString();
	}

}

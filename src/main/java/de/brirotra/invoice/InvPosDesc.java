/*
 * Gives each invoice position description a translated text. Each constant's name is the key
 * looked up in the bundle named by BUNDLE_NAME, using this enum's class loader, and toString
 * returns the lookup made without an explicit locale.
 */
package de.brirotra.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum InvPosDesc implements I18NString {

	BookingChange,
	Cancelation,
	CancelationFee,
	CancelOfCancelationFee,

	Breakfast_1_Person,
	Breakfast_N_Persons,

	Add1Price,
	Add2Price,

	One_Night,
	N_Nights,
	;

	public static final String BUNDLE_NAME = "de.brirotra.invoice.inv-pos-desc";


	/**
	 * The key is the constant name itself, so renaming a constant also needs the matching key in
	 * the bundle renamed.
	 */
	private String getKey() {
		return name();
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
		// Locale.of builds a locale from the language code alone, such as "de", with no country
		// part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), Locale.of(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}

}

/*
 * Lists the five VAT ID verification outcomes, each with a one-letter internal ID that fromID maps
 * back to the constant. Names and descriptions are localised through the resource bundle named
 * after this enum's fully qualified class name, using the constant name as key, or the name plus
 * ".desc" for descriptions.
 */
package de.brirotra.finance.vatidverification;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum VatIdVerificationStatus implements I18NString {

	INVALID("i"),
	UNCHECKED("u"),
	VALID("v"),
	MANUAL("m"),
	GERMAN("g");

    // Members

	private String id;

	// Constants

	/**
	 * Name of properties file that contains the I18N string.
	 */
	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();


    // Constructor

	private VatIdVerificationStatus(String id) {
		this.id = id;
	}


	// Methods

	/**
	 * @return internal ID
	 */
	public String getID() {
		return id;
	}
	

	/**
	 * Matches the ID exactly after passing it through StringHelper.avoidNull; "v" gives VALID,
	 * while an unknown ID such as "V" gives null rather than an exception.
	 */
	public static VatIdVerificationStatus fromID(String id) {
		id = StringHelper.avoidNull(id);
		for (VatIdVerificationStatus status : values()) {
			if (status.getID().equals(id) ) {
				return status;
			}
		}
		return null;
	}
	


  // Methods for I18nString

	private String getKey() {
		return name();
	}


	/**
	 * For MANUAL the key is "MANUAL.desc".
	 */
	private String getDescriptionKey() {
		return name() + ".desc";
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


	public String getDescription() {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), this.getClass().getClassLoader());
	}


	public String getDescription(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), locale, this.getClass().getClassLoader());
	}


	public String getDescription(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), language, this.getClass().getClassLoader());
	}

}

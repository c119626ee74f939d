/*
 * Names the kinds of conditions a participant can accept, programme and hotel. Each kind takes its
 * label and description from the matching Person constant, PROGRAMME_CONDITIONS_ACCEPTED or
 * HOTEL_CONDITIONS_ACCEPTED. The three getString variants and toString forward to that constant's
 * getLabel for the default locale, a given locale or a given language. The final return null in
 * each method is reached only by a constant that has no branch.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.Person;

import jakarta.xml.bind.annotation.XmlEnum;

import java.util.Locale;

@XmlEnum(String.class)
public enum TermAndConditionType implements I18NString {

	/**
	 * Programme Conditions, for example, the general terms and conditions (GTC)
	 *
	 */
	PROGRAMME,

	/**
	 * Hotel Conditions
	 *
	 */
	HOTEL,
	;


	// ---------- I18NString implementation ----------

	@Override
	public String getString() {
		if (this == PROGRAMME) {
			return Person.PROGRAMME_CONDITIONS_ACCEPTED.getLabel();
		}
		else if (this == HOTEL) {
			return Person.HOTEL_CONDITIONS_ACCEPTED.getLabel();
		}
		return null;
	}


	@Override
	public String getString(Locale locale) {
		if (this == PROGRAMME) {
			return Person.PROGRAMME_CONDITIONS_ACCEPTED.getLabel(locale);
		}
		else if (this == HOTEL) {
			return Person.HOTEL_CONDITIONS_ACCEPTED.getLabel(locale);
		}
		return null;
	}


	@Override
	public String getString(String language) {
		if (this == PROGRAMME) {
			return Person.PROGRAMME_CONDITIONS_ACCEPTED.getLabel(language);
		}
		else if (this == HOTEL) {
			return Person.HOTEL_CONDITIONS_ACCEPTED.getLabel(language);
		}
		return null;
	}


	/**
	 * Returns the Person constant itself rather than its text, so callers can resolve the label in
	 * any language later.
	 */
	public I18NString getDefaultLabel() {
		if (this == PROGRAMME) {
			return Person.PROGRAMME_CONDITIONS_ACCEPTED;
		}
		else if (this == HOTEL) {
			return Person.HOTEL_CONDITIONS_ACCEPTED;
		}
		return null;
	}


	public I18NString getDefaultDescription() {
		if (this == PROGRAMME) {
			return Person.PROGRAMME_CONDITIONS_ACCEPTED.getI18NDescription();
		}
		else if (this == HOTEL) {
			return Person.HOTEL_CONDITIONS_ACCEPTED.getI18NDescription();
		}
		return null;
	}


	@Override
	public String toString() {
		return getString();
	}

}

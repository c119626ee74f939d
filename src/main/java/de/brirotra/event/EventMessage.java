/*
 * Enum of localized messages for the event module. Each constant's name is the key into the bundle
 * BUNDLE_NAME. The bundle is resolved through this enum's class loader with the default, a given
 * Locale, or a language code. toString returns the default-locale text.
 */
package de.brirotra.event;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Messages that need I18N.
 */
public enum EventMessage implements I18NString {
	DELETE_EVENT_GROUP_FAILED_BECAUSE_NOT_EMPTY,
	DEFAULT_EVENT_GROUP_MUST_NOT_BE_DELETED,
	;

	public static final String BUNDLE_NAME = "de.brirotra.event.event-message";


    /**
     * The key is the constant name, so renaming a constant requires the same change in the bundle.
     */
    private String getKey() {
    	return this.name();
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
		return getString();
	}

}

/*
 * Lists the two ways an e-mail template can be evaluated, each carrying whether it permits a
 * WYSIWYG HTML editor. It supplies translated labels from the bundle in BUNDLE_NAME, keyed by the
 * constant name.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EmailTemplateEvaluationType implements I18NString {
	/**
	 * Groovy allows the WYSIWYG HTML editor; Template does not.
	 */
	Groovy(true),
	Template(false)
	;
	
	
	private boolean allowsHtmlWysiwyg;
	
	
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.emailtemplateevaluationtype-label";
	
	
    EmailTemplateEvaluationType(boolean allowsHtmlWysiwyg) {
    	this.allowsHtmlWysiwyg = allowsHtmlWysiwyg;
    }
    
    
    public boolean isAllowsHtmlWysiwyg() {
		return allowsHtmlWysiwyg;
	}

	private String getKey() {
        return this.name();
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

    /**
     * Returns the translated label, not the constant name, so use name() where a stable identifier
     * is needed.
     */
    @Override
    public String toString() {
        return getString();
    }

}

/*
 * Serializable holder of two display flags that are false by default. The second constructor
 * copies both flags from an AbstractPersonCVOSettings, and a null argument keeps the defaults.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.AbstractPersonCVOSettings;

import java.io.Serializable;

public class AbstractPersonSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean withLanguageName = false;
	
	public boolean withCountryNames = false;
	
	public AbstractPersonSettings() {
	}

	public AbstractPersonSettings(AbstractPersonCVOSettings settings) {
		if (settings != null) {
			this.withLanguageName = settings.withLanguageName;
			this.withCountryNames = settings.withCountryNames;
		}
	}
	
}

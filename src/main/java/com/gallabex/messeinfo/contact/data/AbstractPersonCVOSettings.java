/*
 * Holds the public, mutable flags that tell the CVO builders which optional, derived data to load
 * for a person or organisation.
 */
package com.gallabex.messeinfo.contact.data;

import java.io.Serializable;

/**
 * Option flags for building a person or organisation CVO. All flags start false, so each
 * optional part must be requested explicitly.
 */
public class AbstractPersonCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	/** With the name of the person's language. */
	public boolean withLanguageName = false;

	/** With the names of the countries of the person's addresses. */
	public boolean withCountryNames = false;
}

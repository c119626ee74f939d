/*
 * Holds a bundle name, a key and a class, and resolves the text on every call through
 * I18NStringHelper with the class's loader, so nothing is cached here.
 */
package com.gallabex.i18n;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * An {@link I18NString} whose text is read by key from a resource bundle, for texts that do not
 * belong to an enum. The class given supplies the class loader for the bundle.
 */
public class I18NStringImpl implements I18NString, Serializable {

	private static final long serialVersionUID = 1L;

	private final String bundleName;

	private final String key;

	/**
	 * Used only for its class loader.
	 */
	private final Class<?> clazz;


	public I18NStringImpl(String bundleName, String key, Class<?> clazz) {
		this.bundleName = bundleName;
		this.key = key;
		this.clazz = clazz;
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(bundleName, key, clazz.getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(bundleName, key, locale, clazz.getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(bundleName, key, language, clazz.getClassLoader());
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof I18NStringImpl other)) {
			return false;
		}
		// Classes are compared by identity, so the same class loaded by two loaders counts as
		// different.
		return Objects.equals(bundleName, other.bundleName) && Objects.equals(key, other.key) && clazz == other.clazz;
	}


	@Override
	public int hashCode() {
		// Leaves the class out, which stays consistent with equals because equal objects share
		// bundle and key.
		return Objects.hash(bundleName, key);
	}


	@Override
	public String toString() {
		return getString();
	}

}

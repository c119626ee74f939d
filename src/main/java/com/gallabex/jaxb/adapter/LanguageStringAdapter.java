/*
 * Lets JAXB read and write a LanguageString as its data string, delegating parsing to the String
 * constructor and writing to getDataString.
 */
package com.gallabex.jaxb.adapter;

import com.gallabex.i18n.LanguageString;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a {@link LanguageString} to its data string in XML, e.g.
 * <code>&lt;name&gt;en="Hello";de="Hallo"&lt;/name&gt;</code>.
 */
public class LanguageStringAdapter extends XmlAdapter<String, LanguageString> {

	@Override
	public LanguageString unmarshal(String dataString) {
		// A malformed string makes the constructor throw IllegalArgumentException.
		if (dataString == null) {
			return null;
		}
		return new LanguageString(dataString);
	}


	@Override
	public String marshal(LanguageString languageString) {
		if (languageString == null) {
			return null;
		}
		return languageString.getDataString();
	}

}

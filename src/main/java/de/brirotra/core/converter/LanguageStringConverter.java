/*
 * A JPA converter that stores every LanguageString attribute as its data string in a text column
 * and rebuilds it by passing that string to the constructor. Null maps to null both ways.
 */
package de.brirotra.core.converter;

import com.gallabex.i18n.LanguageString;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * Convert a LanguageString to a string
 *
 */
@Converter(autoApply = true)
public class LanguageStringConverter implements AttributeConverter<LanguageString, String> {

	@Override
	public String convertToDatabaseColumn(LanguageString languageString) {
		String dataString = null;
		if (languageString != null) {
			// The data string is the whole stored form, so a round trip depends on the constructor
			// accepting it unchanged.
			dataString = languageString.getDataString();
		}
		return dataString;
	}

	@Override
	public LanguageString convertToEntityAttribute(String dataString) {
		if (dataString == null) {
			return null;
		}
		return new LanguageString(dataString);
	}

}

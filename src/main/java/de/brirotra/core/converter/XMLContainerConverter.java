/*
 * A JPA converter that stores every XMLContainer attribute as its compact XML source string and
 * builds a new XMLContainer from the stored string on read.
 */
package de.brirotra.core.converter;

import com.gallabex.xml.XMLContainer;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * JPA Converter between XMLContainer and XML source as a String.
 *
 */
@Converter(autoApply = true)
public class XMLContainerConverter implements AttributeConverter<XMLContainer, String> {

	@Override
	public String convertToDatabaseColumn(XMLContainer xmlContainer) {
		String xmlSource = null;
		if (xmlContainer != null) {
			// A null container is stored as a null column.
			xmlSource = xmlContainer.getCompactSource();
		}
		return xmlSource;
	}

	@Override
	public XMLContainer convertToEntityAttribute(String xmlSource) {
		return new XMLContainer(xmlSource);
	}

}

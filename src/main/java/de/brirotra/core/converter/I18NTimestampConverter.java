/*
 * A JPA converter, applied by the provider to every I18NTimestamp attribute. It writes the value
 * through TypeHelper.toDate as a java.util.Date and rebuilds it on read with I18NTimestamp.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Date;

/**
 * Convert I18NTimestamp to java.util.Date
 *
 */
@Converter(autoApply = true)
public class I18NTimestampConverter implements AttributeConverter<I18NTimestamp, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NTimestamp entityValue) {
		return TypeHelper.toDate(entityValue);
	}

	@Override
	public I18NTimestamp convertToEntityAttribute(Date databaseValue) {
		// A null column stays null.
		if (databaseValue == null) {
			return null;
		}
		return I18NTimestamp.from(databaseValue);
	}

}

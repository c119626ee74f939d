/*
 * A JPA converter, applied to every I18NMinute attribute, that maps it to a java.sql.Time column
 * by way of LocalTime in both directions. Null passes through as null either way.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NMinute;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.Time;

/**
 * Convert I18NMinute to java.sql.Time
 *
 */
@Converter(autoApply = true)
public class I18NMinuteConverter implements AttributeConverter<I18NMinute, Time> {

	@Override
	public Time convertToDatabaseColumn(I18NMinute entityValue) {
		if (entityValue == null) {
			return null;
		}
		// Only a time of day reaches the column, because the value goes through LocalTime and no
		// date part is kept.
		return Time.valueOf(entityValue.toLocalTime());
	}

	@Override
	public I18NMinute convertToEntityAttribute(Time databaseValue) {
		if (databaseValue == null) {
			return null;
		}
		return I18NMinute.from(databaseValue.toLocalTime());
	}

}

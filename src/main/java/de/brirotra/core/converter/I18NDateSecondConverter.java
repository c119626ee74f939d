/*
 * A JPA converter, applied to every I18NDateSecond attribute, that writes the value as a
 * java.util.Date through TypeHelper.toDate and reads it back with I18NDateSecond.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Date;

@Converter(autoApply = true)
public class I18NDateSecondConverter implements AttributeConverter<I18NDateSecond, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDateSecond entityValue) {
		return TypeHelper.toDate(entityValue);
	}

	@Override
	public I18NDateSecond convertToEntityAttribute(Date databaseValue) {
		// A null column stays null instead of reaching from.
		if (databaseValue == null) {
			return null;
		}
		return I18NDateSecond.from(databaseValue);
	}

}

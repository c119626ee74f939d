/*
 * A JPA converter, applied to every I18NDateMinute attribute, that writes the value as a
 * java.util.Date through TypeHelper.toDate and reads it back with I18NDateMinute.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Date;

@Converter(autoApply = true)
public class I18NDateMinuteConverter implements AttributeConverter<I18NDateMinute, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDateMinute entityValue) {
		return TypeHelper.toDate(entityValue);
	}

	@Override
	public I18NDateMinute convertToEntityAttribute(Date databaseValue) {
		// A null column stays null instead of reaching from.
		if (databaseValue == null) {
			return null;
		}
		return I18NDateMinute.from(databaseValue);
	}

}

/*
 * A JPA converter that maps every I18NMonth attribute to a java.util.Date column, using
 * TypeHelper.toDate on write and I18NMonth.from on read.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NMonth;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Date;

@Converter(autoApply = true)
public class I18NMonthConverter implements AttributeConverter<I18NMonth, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NMonth entityValue) {
		return TypeHelper.toDate(entityValue);
	}

	@Override
	public I18NMonth convertToEntityAttribute(Date databaseValue) {
		// A null column gives a null attribute.
		if (databaseValue == null) {
			return null;
		}
		return I18NMonth.from(databaseValue);
	}

}

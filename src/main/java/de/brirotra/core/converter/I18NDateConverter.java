/*
 * A JPA converter that the provider applies on its own to every I18NDate attribute. It stores the
 * value as a java.util.Date column and rebuilds it with I18NDate.from.
 */
package de.brirotra.core.converter;

import com.gallabex.time.I18NDate;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Date;

@Converter(autoApply = true)
public class I18NDateConverter implements AttributeConverter<I18NDate, Date> {

	@Override
	public Date convertToDatabaseColumn(I18NDate entityValue) {
		return TypeHelper.toDate(entityValue);
	}

	@Override
	public I18NDate convertToEntityAttribute(Date databaseValue) {
		// A null column gives a null attribute, so from is never handed null.
		if (databaseValue == null) {
			return null;
		}
		return I18NDate.from(databaseValue);
	}

}

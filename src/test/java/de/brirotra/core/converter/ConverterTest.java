/*
 * Round-trips each JPA AttributeConverter for the i18n time types, LanguageString, Properties and
 * XMLContainer. Every converter must map null to null in both directions, except
 * XMLContainerConverter, which reads a null column as an empty container. A second test shows that
 * reading a column value drops any precision the target type cannot hold.
 */
package de.brirotra.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.time.I18NMinute;
import com.gallabex.time.I18NMonth;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.xml.XMLContainer;

import jakarta.persistence.AttributeConverter;

import org.junit.jupiter.api.Test;

import java.time.LocalTime;
import java.util.Date;
import java.util.Properties;

class ConverterTest {

	/**
	 * Writes the value to a column and reads it back, requiring equals with the original. It also
	 * requires null to stay null in each direction.
	 */
	private static <X, Y> void assertRoundTrip(AttributeConverter<X, Y> converter, X value) {
		Y column = converter.convertToDatabaseColumn(value);
		assertEquals(value, converter.convertToEntityAttribute(column));
		assertNull(converter.convertToDatabaseColumn(null));
		assertNull(converter.convertToEntityAttribute(null));
	}


	@Test
	void eachConverterRoundTripsItsValueAndNull() {
		Date date = new Date(1717165815250L); // 2024-05-31T14:30:15.250Z
		assertRoundTrip(new I18NDateConverter(), I18NDate.of(2024, 5, 31));
		assertRoundTrip(new I18NDateMinuteConverter(), I18NDateMinute.of(2024, 5, 31, 14, 30));
		assertRoundTrip(new I18NDateSecondConverter(), I18NDateSecond.from(date));
		assertRoundTrip(new I18NTimestampConverter(), I18NTimestamp.from(date));
		assertRoundTrip(new I18NMonthConverter(), I18NMonth.from(date));
		assertRoundTrip(new I18NMinuteConverter(), I18NMinute.from(LocalTime.of(8, 15)));

		// The quotes, semicolon and backslashes exercise characters that a text encoding of the
		// language map could confuse; the round trip requires them back unchanged.
		LanguageString languageString = new LanguageString("en", "Say \"hi\"; ok").put("de", "Sag \\hallo\\");
		assertRoundTrip(new LanguageStringConverter(), languageString);

		// Two entries are used so that more than one key has to survive the stored form.
		Properties properties = new Properties();
		properties.setProperty("host", "example.org");
		properties.setProperty("port", "8080");
		assertRoundTrip(new PropertiesConverter(), properties);

		// a null column gives an empty container, not null
		XMLContainerConverter xmlConverter = new XMLContainerConverter();
		XMLContainer xml = new XMLContainer("<a>\n  <b x=\"1\">text</b>\n</a>");
		// Writing drops the newline and indentation between the elements, so the column holds
		// compact XML; reading it back still equals the original container.
		assertEquals("<a><b x=\"1\">text</b></a>", xmlConverter.convertToDatabaseColumn(xml));
		assertEquals(xml, xmlConverter.convertToEntityAttribute(xmlConverter.convertToDatabaseColumn(xml)));
		assertNull(xmlConverter.convertToDatabaseColumn(null));
		assertTrue(xmlConverter.convertToEntityAttribute(null).isEmpty());
	}


	@Test
	void aColumnValueIsCutToThePrecisionOfTheType() {
		Date date = new Date(1717165815250L);
		I18NDateMinute minute = new I18NDateMinuteConverter().convertToEntityAttribute(date);
		// The input lies 15 s 250 ms past a whole minute, since 1717165815250 % 60000 is 15250.
		// After passing through I18NDateMinute, the written Date falls exactly on the minute and
		// the remainder is 0.
		assertEquals(0, new I18NDateMinuteConverter().convertToDatabaseColumn(minute).getTime() % 60000);
		I18NDate day = new I18NDateConverter().convertToEntityAttribute(date);
		// The day converter keeps only the date part, so it matches the day taken from the minute
		// value.
		assertEquals(I18NDate.from(minute.toDate()), day);
	}

}

/*
 * Wraps a LocalDateTime cut to whole milliseconds and converts it to and from java.util.Date
 * through the system default time zone. It parses the ISO-8601 text produced by toString for both
 * JSON (the @JsonCreator parse) and XML (the nested Adapter). It hands its value to I18NTemporal
 * through the getTemporal and create overrides.
 */
package com.gallabex.time;

import com.fasterxml.jackson.annotation.JsonCreator;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.Date;

/**
 * A point in time to the millisecond (the precision of {@link Date}), e.g. 2024-05-31T14:30:15.250.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NTimestamp.Adapter.class)
public final class I18NTimestamp extends I18NTemporal implements Comparable<I18NTimestamp> {

	private static final long serialVersionUID = 1L;

	private final LocalDateTime value;


	private I18NTimestamp(LocalDateTime value) {
		// Every constructor path goes through this truncation, so 14:30:15.250999 becomes
		// 14:30:15.250; compareTo and a round trip through Date then see the same value.
		this.value = value.truncatedTo(ChronoUnit.MILLIS);
	}

	/**
	 * The current time.
	 */
	public static I18NTimestamp now() {
		return new I18NTimestamp(LocalDateTime.now());
	}


	public static I18NTimestamp from(Date date) {
		// The epoch milliseconds are read in the system default zone, and toDate converts back in
		// the same zone, so a round trip only holds while that zone setting stays the same.
		return new I18NTimestamp(LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()));
	}


	@Override
	public Date toDate() {
		return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NTimestamp parse(String text) {
		return new I18NTimestamp(LocalDateTime.parse(text));
	}


	@Override
	protected LocalDateTime getTemporal() {
		return value;
	}


	@Override
	protected I18NTimestamp create(Temporal temporal) {
		// LocalDateTime.from throws DateTimeException if the temporal has no date and time, e.g. a
		// plain LocalDate.
		return new I18NTimestamp(LocalDateTime.from(temporal));
	}


	@Override
	public int compareTo(I18NTimestamp other) {
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NTimestamp to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NTimestamp> {

		@Override
		public I18NTimestamp unmarshal(String text) {
			// Whitespace around the XML text is trimmed before parsing, and a null element value
			// stays null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NTimestamp value) {
			return value == null ? null : value.toString();
		}

	}

}

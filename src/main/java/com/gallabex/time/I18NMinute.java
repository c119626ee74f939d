/*
 * Immutable time of day without a date, cut to whole minutes by its private constructor; from,
 * parse and arithmetic all pass through that constructor. Conversion to Date puts the time on the
 * epoch day in the system zone.
 */
package com.gallabex.time;

import com.fasterxml.jackson.annotation.JsonCreator;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.Date;

/**
 * A time of day to the minute, e.g. 14:30.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NMinute.Adapter.class)
public final class I18NMinute extends I18NTemporal implements Comparable<I18NMinute> {

	private static final long serialVersionUID = 1L;

	private final LocalTime value;


	private I18NMinute(LocalTime value) {
		this.value = value.truncatedTo(ChronoUnit.MINUTES);
	}

	/**
	 * The minute of time; seconds are dropped.
	 */
	public static I18NMinute from(LocalTime time) {
		// time must not be null; 09:15:59 becomes 09:15.
		return new I18NMinute(time);
	}


	public LocalTime toLocalTime() {
		return value;
	}


	/**
	 * This time of day on 1970-01-01 (like java.sql.Time).
	 */
	@Override
	public Date toDate() {
		return Date.from(value.atDate(LocalDate.EPOCH).atZone(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NMinute parse(String text) {
		// Seconds in the text are accepted and dropped: "14:30:59" gives 14:30.
		return new I18NMinute(LocalTime.parse(text));
	}


	@Override
	protected LocalTime getTemporal() {
		return value;
	}


	@Override
	protected I18NMinute create(Temporal temporal) {
		// LocalTime wraps at midnight, so 23:00 plus 90 minutes gives 00:30 and no day is carried.
		return new I18NMinute(LocalTime.from(temporal));
	}


	@Override
	public int compareTo(I18NMinute other) {
		// Orders within a single day only, so 00:30 sorts before 23:00.
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NMinute to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NMinute> {

		@Override
		public I18NMinute unmarshal(String text) {
			// Trims surrounding blanks; a null text gives null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NMinute value) {
			return value == null ? null : value.toString();
		}

	}

}

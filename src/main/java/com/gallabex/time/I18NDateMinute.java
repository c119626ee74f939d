/*
 * Immutable wrapper of a LocalDateTime cut to whole minutes. The private constructor truncates, so
 * every factory, parse and arithmetic result holds no seconds. Date conversions use the system
 * zone, and toString and parse round-trip through Jackson and the XML adapter.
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
 * A date and time of day to the minute, e.g. 2024-05-31T14:30.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NDateMinute.Adapter.class)
public final class I18NDateMinute extends I18NTemporal implements Comparable<I18NDateMinute> {

	private static final long serialVersionUID = 1L;

	private final LocalDateTime value;


	private I18NDateMinute(LocalDateTime value) {
		// So parse("2024-05-31T14:30:45") yields 14:30.
		this.value = value.truncatedTo(ChronoUnit.MINUTES);
	}

	/**
	 * @param month 1 (January) to 12
	 */
	public static I18NDateMinute of(int year, int month, int day, int hour, int minute) {
		// Out-of-range fields, such as hour 24, throw DateTimeException.
		return new I18NDateMinute(LocalDateTime.of(year, month, day, hour, minute));
	}


	/**
	 * The minute of date in the zone of the system; seconds are dropped.
	 */
	public static I18NDateMinute from(Date date) {
		return new I18NDateMinute(LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()));
	}


	@Override
	public Date toDate() {
		// atZone moves a local time that falls in a daylight-saving gap later by the length of the
		// gap.
		return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NDateMinute parse(String text) {
		return new I18NDateMinute(LocalDateTime.parse(text));
	}


	@Override
	protected LocalDateTime getTemporal() {
		return value;
	}


	@Override
	protected I18NDateMinute create(Temporal temporal) {
		// Results are truncated as well: 14:30 plus 20 seconds gives 14:30:20, which becomes 14:30
		// again.
		return new I18NDateMinute(LocalDateTime.from(temporal));
	}


	@Override
	public int compareTo(I18NDateMinute other) {
		// A null other throws NullPointerException.
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NDateMinute to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NDateMinute> {

		@Override
		public I18NDateMinute unmarshal(String text) {
			// Trims surrounding blanks; a null text gives null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NDateMinute value) {
			return value == null ? null : value.toString();
		}

	}

}

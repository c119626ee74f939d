/*
 * Immutable wrapper of a LocalDateTime that its private constructor cuts to whole seconds, so now,
 * from, parse and arithmetic never keep fractions of a second. Conversions to and from Date use
 * the system zone, and toString and parse round-trip through Jackson and the XML adapter.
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
 * A date and time of day to the second, e.g. 2024-05-31T14:30:15.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NDateSecond.Adapter.class)
public final class I18NDateSecond extends I18NTemporal implements Comparable<I18NDateSecond> {

	private static final long serialVersionUID = 1L;

	private final LocalDateTime value;


	private I18NDateSecond(LocalDateTime value) {
		// parse("2024-05-31T14:30:15.750") yields 14:30:15. At exactly 14:30:00, toString writes
		// 2024-05-31T14:30, and parse still reads that.
		this.value = value.truncatedTo(ChronoUnit.SECONDS);
	}

	/**
	 * The current second in the zone of the system.
	 */
	public static I18NDateSecond now() {
		// Wall clock of the system zone, with the fraction of the second dropped.
		return new I18NDateSecond(LocalDateTime.now());
	}


	/**
	 * The second of date in the zone of the system; milliseconds are dropped.
	 */
	public static I18NDateSecond from(Date date) {
		return new I18NDateSecond(LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()));
	}


	@Override
	public Date toDate() {
		// atZone moves a local time inside a daylight-saving gap later by the length of the gap.
		return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NDateSecond parse(String text) {
		return new I18NDateSecond(LocalDateTime.parse(text));
	}


	@Override
	protected LocalDateTime getTemporal() {
		return value;
	}


	@Override
	protected I18NDateSecond create(Temporal temporal) {
		// Sub-second arithmetic is lost: 14:30:15 plus 500 milliseconds returns 14:30:15.
		return new I18NDateSecond(LocalDateTime.from(temporal));
	}


	@Override
	public int compareTo(I18NDateSecond other) {
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NDateSecond to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NDateSecond> {

		@Override
		public I18NDateSecond unmarshal(String text) {
			// Trims surrounding blanks; a null text gives null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NDateSecond value) {
			return value == null ? null : value.toString();
		}

	}

}

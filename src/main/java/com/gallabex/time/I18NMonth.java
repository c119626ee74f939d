/*
 * Immutable wrapper of a YearMonth with no day or time. It converts to and from Date through the
 * system zone, and toString and parse round-trip the year-month form for Jackson and the XML
 * adapter.
 */
package com.gallabex.time;

import com.fasterxml.jackson.annotation.JsonCreator;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.Temporal;
import java.util.Date;

/**
 * A month of a year, e.g. 2024-05.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NMonth.Adapter.class)
public final class I18NMonth extends I18NTemporal implements Comparable<I18NMonth> {

	private static final long serialVersionUID = 1L;

	private final YearMonth value;


	private I18NMonth(YearMonth value) {
		this.value = value;
	}

	/**
	 * The month of date in the zone of the system.
	 */
	public static I18NMonth from(Date date) {
		// The month is that of the Date's local day, so a Date near the edge of a month can give
		// different months in different zones.
		return new I18NMonth(YearMonth.from(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault())));
	}


	/**
	 * The first millisecond of the first day of the month.
	 */
	@Override
	public Date toDate() {
		return Date.from(value.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NMonth parse(String text) {
		// Only year and month are accepted: "2024-05" parses, while "2024-05-31" throws.
		return new I18NMonth(YearMonth.parse(text));
	}


	@Override
	protected YearMonth getTemporal() {
		return value;
	}


	@Override
	protected I18NMonth create(Temporal temporal) {
		// Day-based or time-based arithmetic fails before this point, in YearMonth itself, because
		// YearMonth supports only month-based units.
		return new I18NMonth(YearMonth.from(temporal));
	}


	@Override
	public int compareTo(I18NMonth other) {
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NMonth to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NMonth> {

		@Override
		public I18NMonth unmarshal(String text) {
			// Trims surrounding blanks; a null text gives null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NMonth value) {
			return value == null ? null : value.toString();
		}

	}

}

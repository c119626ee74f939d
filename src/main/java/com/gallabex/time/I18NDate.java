/*
 * Immutable wrapper of a LocalDate. Instances come only from the static factories and parse,
 * arithmetic returns new objects, and Date conversions in both directions use the system zone.
 * toString and parse round-trip the ISO form, and both Jackson and the XML adapter rely on that.
 */
package com.gallabex.time;

import com.fasterxml.jackson.annotation.JsonCreator;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.Temporal;
import java.util.Date;

/**
 * A date without time of day, e.g. 2024-05-31.
 * <p>
 * In XML and JSON it is written in its ISO-8601 form (see {@link #toString()}).
 */
@XmlJavaTypeAdapter(I18NDate.Adapter.class)
public final class I18NDate extends I18NTemporal implements Comparable<I18NDate> {

	private static final long serialVersionUID = 1L;

	private final LocalDate value;


	private I18NDate(LocalDate value) {
		this.value = value;
	}

	/**
	 * @param month 1 (January) to 12
	 */
	public static I18NDate of(int year, int month, int day) {
		// Invalid dates such as 2023-02-30 make LocalDate.of throw DateTimeException.
		return new I18NDate(LocalDate.of(year, month, day));
	}


	/**
	 * Today in the zone of the system.
	 */
	public static I18NDate now() {
		return new I18NDate(LocalDate.now());
	}


	/**
	 * The day of date in the zone of the system.
	 */
	public static I18NDate from(Date date) {
		// The day depends on the system zone, so one Date can give different days on machines in
		// different zones.
		return new I18NDate(LocalDate.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault()));
	}


	public I18NDate plusDays(int days) {
		// Returns a new value: 2024-05-31 plus 1 is 2024-06-01, and negative days go back.
		return new I18NDate(value.plusDays(days));
	}


	public LocalDate toLocalDate() {
		return value;
	}


	@Override
	public Date toDate() {
		// Midnight at the start of this day in the system zone.
		return Date.from(value.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}


	/**
	 * Parses the ISO-8601 form written by {@link #toString()}.
	 *
	 * @throws java.time.format.DateTimeParseException if text is not such a value
	 */
	@JsonCreator
	public static I18NDate parse(String text) {
		return new I18NDate(LocalDate.parse(text));
	}


	@Override
	protected LocalDate getTemporal() {
		return value;
	}


	@Override
	protected I18NDate create(Temporal temporal) {
		return new I18NDate(LocalDate.from(temporal));
	}


	@Override
	public int compareTo(I18NDate other) {
		return value.compareTo(other.value);
	}


	/**
	 * Binds I18NDate to its ISO-8601 form in XML.
	 */
	public static class Adapter extends XmlAdapter<String, I18NDate> {

		@Override
		public I18NDate unmarshal(String text) {
			// Surrounding blanks are trimmed before parsing; a null text gives null.
			return text == null ? null : parse(text.trim());
		}

		@Override
		public String marshal(I18NDate value) {
			return value == null ? null : value.toString();
		}

	}

}

/*
 * Each subclass supplies its wrapped value, a factory for results and a Date conversion. This
 * class implements Temporal by passing reads to the wrapped value and sending every arithmetic
 * result back through create, so results keep the subclass's type and precision. equals, hashCode
 * and toString also go through the wrapped value.
 */
package com.gallabex.time;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.time.ZoneId;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.TemporalUnit;
import java.time.temporal.ValueRange;
import java.util.Date;

/**
 * Common type of the date and time values: each one wraps an immutable java.time value of its
 * precision (a day, a minute, ...) and is a {@link Temporal} itself, so that the date validators
 * can read it with e.g. <code>LocalDate.from(temporal)</code>.
 * <p>
 * The values have no zone of their own; they are in the zone of the system (the zone queries
 * answer {@link ZoneId#systemDefault()}), which is also the zone of {@link #toDate()}.
 */
public abstract class I18NTemporal implements Temporal, Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * The wrapped java.time value.
	 */
	protected abstract Temporal getTemporal();


	/**
	 * A value of this type for the result of a java.time calculation, cut to this type's precision.
	 */
	protected abstract I18NTemporal create(Temporal temporal);


	/**
	 * The Date of the first millisecond of this value in the zone of the system.
	 */
	public abstract Date toDate();


	/**
	 * true if this value begins before the beginning of other.
	 */
	public boolean isBefore(I18NTemporal other) {
		// Compares start instants, so 2024-05 and 2024-05-01 begin at the same millisecond and
		// neither is before the other.
		return toDate().getTime() < other.toDate().getTime();
	}


	/**
	 * true if this value begins after the beginning of other.
	 */
	public boolean isAfter(I18NTemporal other) {
		return toDate().getTime() > other.toDate().getTime();
	}


	@Override
	public boolean isSupported(TemporalField field) {
		return getTemporal().isSupported(field);
	}


	@Override
	public long getLong(TemporalField field) {
		return getTemporal().getLong(field);
	}


	@Override
	public ValueRange range(TemporalField field) {
		return getTemporal().range(field);
	}


	@SuppressWarnings("unchecked")
	@Override
	public <R> R query(TemporalQuery<R> query) {
		// The wrapped local values answer null to zone queries. Answering the system zone here
		// lets, for example, ZonedDateTime.from attach a zone to a date-time value.
		if (query == TemporalQueries.zoneId() || query == TemporalQueries.zone()) {
			return (R) ZoneId.systemDefault();
		}
		return getTemporal().query(query);
	}


	@Override
	public boolean isSupported(TemporalUnit unit) {
		return getTemporal().isSupported(unit);
	}


	@Override
	public Temporal with(TemporalAdjuster adjuster) {
		// Results are cut by create, so setting SECOND_OF_MINUTE to 30 on an I18NDateMinute leaves
		// the value unchanged.
		return create(getTemporal().with(adjuster));
	}


	@Override
	public Temporal with(TemporalField field, long newValue) {
		return create(getTemporal().with(field, newValue));
	}


	@Override
	public Temporal plus(long amountToAdd, TemporalUnit unit) {
		return create(getTemporal().plus(amountToAdd, unit));
	}


	@Override
	public long until(Temporal endExclusive, TemporalUnit unit) {
		// Another I18NTemporal is unwrapped first: 2024-05-01 until 2024-05-31 in DAYS gives 30.
		if (endExclusive instanceof I18NTemporal other) {
			endExclusive = other.getTemporal();
		}
		return getTemporal().until(endExclusive, unit);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact same class, so an I18NDate and an I18NDateMinute for the same day are
		// never equal.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		return getTemporal().equals(((I18NTemporal) obj).getTemporal());
	}


	@Override
	public int hashCode() {
		// Matches equals, since both use only the wrapped value.
		return getTemporal().hashCode();
	}


	/**
	 * The ISO-8601 form, e.g. 2024-05-31 or 2024-05-31T14:30.
	 */
	@JsonValue
	@Override
	public String toString() {
		return getTemporal().toString();
	}

}

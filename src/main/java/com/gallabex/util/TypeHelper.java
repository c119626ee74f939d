/*
 * Converts loosely typed values, often text, into date and time types, Booleans, numbers, Strings
 * and ID lists, and tells whether an object is a Hibernate proxy or persistent collection. Each
 * converter passes its target type through unchanged, maps null and blank text to null, and trims
 * text before parsing. Unusable text raises DateTimeException for temporal values and
 * ParseException for Booleans and numbers. The ID list parser lets NumberFormatException through.
 * The I18N temporal type is chosen purely by the shape of the text.
 */
package com.gallabex.util;

import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.time.I18NMinute;
import com.gallabex.time.I18NMonth;
import com.gallabex.time.I18NTemporal;
import com.gallabex.time.I18NTimestamp;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalQueries;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;

/**
 * Conversions between types.
 */
public class TypeHelper {

	/**
	 * Each pattern must match the whole text, and their lengths and separators differ, so at most
	 * one of them applies to a given value.
	 */
	private static final Pattern MONTH = Pattern.compile("\\d{4}-\\d{2}");
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
	private static final Pattern MINUTE = Pattern.compile("\\d{2}:\\d{2}");
	private static final Pattern DATE_MINUTE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}");
	private static final Pattern DATE_SECOND = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}");
	private static final Pattern TIMESTAMP = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,9}");


	private TypeHelper() {
	}


	// ------------------------------ Date and time ------------------------------

	/**
	 * @return the Date of the beginning of <code>t</code> (e.g. midnight of an I18NDate); null for null
	 */
	public static Date toDate(I18NTemporal t) {
		return t == null ? null : t.toDate();
	}


	/**
	 * @return the point in time of <code>t</code> in its zone; values without a zone are taken in the zone of
	 * the system, dates at the start of their day. null for null.
	 * @throws DateTimeException if <code>t</code> has no date
	 */
	public static ZonedDateTime toZonedDateTime(Temporal t) {
		if (t == null) {
			return null;
		}
		// An Instant answers neither the zone nor the date query below, so it is placed in the
		// system zone directly; otherwise the missing date would raise the exception.
		if (t instanceof Instant instant) {
			return instant.atZone(ZoneId.systemDefault());
		}
		// TemporalQueries.zone() also returns a ZoneOffset, so an OffsetDateTime keeps its offset.
		ZoneId zone = t.query(TemporalQueries.zone());
		if (zone == null) {
			zone = ZoneId.systemDefault();
		}
		LocalDate date = t.query(TemporalQueries.localDate());
		if (date == null) {
			throw new DateTimeException("No date in " + t);
		}
		// A LocalDate has no time and is placed at the start of its day; atStartOfDay picks the
		// first valid time if midnight is skipped by a daylight saving change.
		if (t.query(TemporalQueries.localTime()) == null) {
			return date.atStartOfDay(zone);
		}
		return ZonedDateTime.of(LocalDateTime.from(t), zone);
	}


	/**
	 * @return the day of <code>d</code> in the zone of the system; null for null
	 */
	public static I18NDate toI18NDate(Date d) {
		return d == null ? null : I18NDate.from(d);
	}


	/**
	 * Parses a date or time value in its ISO-8601 form; the form gives the type:
	 * "2024-05" an I18NMonth, "2024-05-31" an I18NDate, "14:30" an I18NMinute, "2024-05-31T14:30" an
	 * I18NDateMinute, "2024-05-31T14:30:15" an I18NDateSecond and "2024-05-31T14:30:15.250" an I18NTimestamp.
	 * A blank may stand for the 'T'.
	 *
	 * @return null for null or a blank String
	 * @throws DateTimeException if the value is not of one of these forms or not a valid date or time
	 */
	public static I18NTemporal toI18NTemporal(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof I18NTemporal temporal) {
			return temporal;
		}
		// A Date always becomes an I18NTimestamp, even when its time is midnight.
		if (value instanceof Date date) {
			return I18NTimestamp.from(date);
		}
		String s = StringHelper.trim(value.toString());
		if (s == null) {
			return null;
		}
		// "2024-05-31 14:30" becomes "2024-05-31T14:30". Further blanks after the one at index 10
		// are stripped too, so "2024-05-31   14:30" works as well. Text of 10 characters or fewer,
		// like "14:30", is left as is.
		if (s.length() > 10 && s.charAt(10) == ' ') {
			s = s.substring(0, 10) + 'T' + s.substring(11).strip();
		}

		if (MONTH.matcher(s).matches()) {
			return I18NMonth.parse(s);
		}
		if (DATE.matcher(s).matches()) {
			return I18NDate.parse(s);
		}
		if (MINUTE.matcher(s).matches()) {
			return I18NMinute.parse(s);
		}
		if (DATE_MINUTE.matcher(s).matches()) {
			return I18NDateMinute.parse(s);
		}
		if (DATE_SECOND.matcher(s).matches()) {
			return I18NDateSecond.parse(s);
		}
		if (TIMESTAMP.matcher(s).matches()) {
			return I18NTimestamp.parse(s);
		}
		throw new DateTimeException("Not a date or time value: " + s);
	}


	// ------------------------------ Numbers and booleans ------------------------------

	/**
	 * Converts a Boolean or a String: "true", "yes", "1" give true, "false", "no", "0" give false (ignoring case
	 * and surrounding blanks).
	 *
	 * @return null for null or a blank String
	 * @throws ParseException if the value is no such text
	 */
	public static Boolean toBoolean(Object value) throws ParseException {
		if (value == null) {
			return null;
		}
		if (value instanceof Boolean b) {
			return b;
		}
		String s = StringHelper.trim(value.toString());
		if (s == null) {
			return null;
		}
		// After trimming, " YES " gives true, while "2" throws.
		switch (s.toLowerCase()) {
			case "true":
			case "yes":
			case "1":
				return Boolean.TRUE;
			case "false":
			case "no":
			case "0":
				return Boolean.FALSE;
			default:
				throw new ParseException("Not a boolean value: " + s, 0);
		}
	}


	/**
	 * Converts a Number or a String (e.g. "12.50", "-3", "1E3"; a decimal comma is accepted too).
	 *
	 * @return null for null or a blank String
	 * @throws ParseException if the value is not a number
	 */
	public static BigDecimal toBigDecimal(Object value) throws ParseException {
		if (value == null) {
			return null;
		}
		if (value instanceof BigDecimal bd) {
			return bd;
		}
		// Integral wrappers convert exactly through long, and BigInteger keeps any size.
		if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
			return BigDecimal.valueOf(((Number) value).longValue());
		}
		if (value instanceof java.math.BigInteger bi) {
			return new BigDecimal(bi);
		}
		// Other Numbers such as Double go through toString(), so 0.1 gives 0.1 rather than the
		// binary expansion of the double. NaN and infinity are rejected first because they have no
		// BigDecimal form.
		if (value instanceof Number n) {
			double d = n.doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				throw new ParseException("Not a number: " + value, 0);
			}
			return new BigDecimal(n.toString());
		}
		String s = StringHelper.trim(value.toString());
		if (s == null) {
			return null;
		}
		try {
			// A comma becomes a point, so "12,50" gives 12.50; text with both, like "1.234,5",
			// becomes "1.234.5" and fails.
			return new BigDecimal(s.replace(',', '.'));
		}
		catch (NumberFormatException e) {
			throw new ParseException("Not a number: " + s, 0);
		}
	}


	/**
	 * @return the value as BigDecimal; null for null
	 */
	public static BigDecimal toBigDecimal(Integer value) {
		return value == null ? null : BigDecimal.valueOf(value.longValue());
	}


	/**
	 * Converts a Number (without fraction) or a String of an integer.
	 *
	 * @return null for null or a blank String
	 * @throws ParseException if the value is not an integer
	 */
	public static Long toLong(Object value) throws ParseException {
		if (value == null) {
			return null;
		}
		if (value instanceof Long l) {
			return l;
		}
		// Smaller integer wrappers widen to long without loss.
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return ((Number) value).longValue();
		}
		try {
			if (value instanceof Number) {
				// Other Numbers must be whole: 2.0 gives 2, while 2.5 or a value beyond the long
				// range raises ArithmeticException, reported as ParseException. A ParseException
				// from toBigDecimal for NaN or infinity passes through unchanged.
				return toBigDecimal(value).longValueExact();
			}
			String s = StringHelper.trim(value.toString());
			if (s == null) {
				return null;
			}
			// Text must be a plain integer, so "2.0" fails here although the Double 2.0 is
			// accepted above.
			return Long.valueOf(s);
		}
		catch (ArithmeticException | NumberFormatException e) {
			throw new ParseException("Not an integer: " + value, 0);
		}
	}


	// ------------------------------ Strings and lists ------------------------------

	/**
	 * @return String.valueOf(value); null for null
	 */
	public static String toString(Object value) {
		return value == null ? null : String.valueOf(value);
	}


	/**
	 * Parses a list of IDs, e.g. ("3,5", ",") gives [3, 5]. Blanks around the IDs and empty entries are ignored.
	 *
	 * @return a mutable list; null for null
	 * @throws NumberFormatException if an entry is not a number
	 */
	public static List<Long> toLongList(String s, String separator) {
		if (s == null) {
			return null;
		}
		List<Long> result = new ArrayList<>();
		// Pattern.quote makes the separator literal, so "." or "|" split on that character instead
		// of acting as regex syntax. "3, ,5" with "," gives [3, 5].
		for (String part : s.split(Pattern.quote(separator))) {
			part = StringHelper.trim(part);
			if (part != null) {
				result.add(Long.valueOf(part));
			}
		}
		return result;
	}


	/**
	 * Joins the values, e.g. ([12, 7], " ") gives "12 7"; the inverse of {@link #toLongList(String, String)}.
	 *
	 * @return null for null
	 */
	public static String getSeparatedString(List<Long> list, String separator) {
		if (list == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Long value : list) {
			// A non-empty builder means a value has already been written, so the separator goes
			// only between values; an empty list gives "".
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(value);
		}
		return sb.toString();
	}


	// ------------------------------ Hibernate ------------------------------

	/**
	 * @return true if <code>o</code> is a Hibernate proxy or a Hibernate persistent collection
	 */
	public static boolean isHibernateClass(Object o) {
		return o instanceof HibernateProxy || o instanceof PersistentCollection<?>;
	}

}

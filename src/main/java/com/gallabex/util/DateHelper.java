/*
 * Uses java.util.Calendar in the system default zone for adding time and finding day and month
 * boundaries, and LocalDate in the same zone for comparing calendar days. The lastMilliOfMonth
 * overloads chain: text is split by MONTH_YEAR into month and year, these become the first day of
 * that month, and the Date overload moves it to the month's last millisecond. Formatting builds
 * DateFormat instances in medium date and short time styles.
 */
package com.gallabex.util;

import com.gallabex.time.I18NDate;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calculations with and formatting of java.util.Date values, in the time zone of the system.
 */
public class DateHelper {

	/**
	 * Separates the two ends of a formatted range.
	 */
	private static final String RANGE_SEPARATOR = " - ";

	/**
	 * Month and year of e.g. a card expiration: "MM/YY", "MM/YYYY", "MM.YY", "MM-YYYY", "MMYY" ...
	 */
	private static final Pattern MONTH_YEAR = Pattern.compile("(\\d{1,2})\\s*[/.\\-]?\\s*(\\d{2}|\\d{4})");


	private DateHelper() {
	}


	private static Calendar toCalendar(Date d) {
		// Calendar.getInstance uses the default zone and locale, so every result here follows the
		// system settings.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		return calendar;
	}


	// ------------------------------ Calculation ------------------------------

	/**
	 * @return the first millisecond of the day of <code>d</code>; null for null
	 */
	public static Date firstMilli(Date d) {
		if (d == null) {
			return null;
		}
		Calendar calendar = toCalendar(d);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}


	private static Date add(Date d, int field, int amount) {
		if (d == null) {
			return null;
		}
		Calendar calendar = toCalendar(d);
		// Calendar.add carries into larger fields, so adding 1 day to 31 January gives 1 February;
		// adding days keeps the wall-clock time across a daylight-saving change, unlike adding 24
		// hours.
		calendar.add(field, amount);
		return calendar.getTime();
	}


	/**
	 * @return <code>d</code> plus <code>days</code> calendar days (same time of day); null for null
	 */
	public static Date addDays(Date d, int days) {
		return add(d, Calendar.DAY_OF_MONTH, days);
	}


	public static Date addHours(Date d, int hours) {
		return add(d, Calendar.HOUR_OF_DAY, hours);
	}


	public static Date addMinutes(Date d, int minutes) {
		return add(d, Calendar.MINUTE, minutes);
	}


	/**
	 * @param month
	 * 		the month as for {@link Calendar}: 0 (Calendar.JANUARY) to 11 (Calendar.DECEMBER)
	 * @return midnight of that day; values out of range roll over (e.g. day 0 is the last day of the month before)
	 */
	public static Date getDate(int year, int month, int day) {
		return getDate(year, month, day, 0, 0);
	}


	/**
	 * @param month
	 * 		the month as for {@link Calendar}: 0 (Calendar.JANUARY) to 11 (Calendar.DECEMBER)
	 * @return that minute; values out of range roll over (e.g. day 0 is the last day of the month before)
	 */
	public static Date getDate(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the fields taken from the current time, above all the milliseconds, which
		// set() does not touch and would otherwise leak into the result.
		calendar.clear();
		calendar.set(year, month, day, hour, minute, 0);
		return calendar.getTime();
	}


	/**
	 * @return the time of day <code>hour:minute</code> on 1 January 1970
	 */
	public static Date getTime(int hour, int minute) {
		return getDate(1970, Calendar.JANUARY, 1, hour, minute);
	}


	/**
	 * @return every day from <code>first</code> to <code>last</code>, both included; empty if last is before first
	 */
	public static I18NDate[] getDays(I18NDate first, I18NDate last) {
		List<I18NDate> days = new ArrayList<>();
		// The loop stops at the first day after last: 1 to 3 May gives 3 days, and a first day
		// after last gives an empty array.
		for (I18NDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
			days.add(day);
		}
		return days.toArray(new I18NDate[days.size()]);
	}


	private static LocalDate toLocalDate(Date d) {
		return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}


	/**
	 * @return the number of calendar days from the day of <code>from</code> to the day of <code>to</code>;
	 * negative if <code>to</code> is earlier
	 */
	public static int dayDiff(Date from, Date to) {
		// Times of day are dropped before counting, so 23:59 on the 1st to 00:01 on the 2nd counts
		// as 1 day.
		return (int) ChronoUnit.DAYS.between(toLocalDate(from), toLocalDate(to));
	}


	/**
	 * @return true if the periods [start1, end1) and [start2, end2) have a moment in common;
	 * all four dates must be given
	 */
	public static boolean isOverlapping(Date start1, Date end1, Date start2, Date end2) {
		// The ends are exclusive: [10:00, 12:00) and [12:00, 14:00) do not overlap, because 12:00
		// is not before 12:00.
		return start1.before(end2) && start2.before(end1);
	}


	/**
	 * @return the last millisecond of the month of <code>d</code>, e.g. 28.2.2013 23:59:59.999; null for null
	 */
	public static Date lastMilliOfMonth(Date d) {
		if (d == null) {
			return null;
		}
		Calendar calendar = toCalendar(d);
		// getActualMaximum depends on the month and year, giving 28 for February 2013 and 29 for
		// February 2012.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTime();
	}


	/**
	 * @param month
	 * 		1 to 12
	 * @param year
	 * 		e.g. 2009
	 * @return the last millisecond of that month
	 * @throws IllegalArgumentException if the month is not 1 to 12
	 * @throws NullPointerException if month or year is null
	 */
	public static Date lastMilliOfMonth(Integer month, Integer year) {
		// Unboxing a null month or year throws the NullPointerException named above.
		if (month < 1 || month > 12) {
			throw new IllegalArgumentException("Invalid month: " + month);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// The 1-based month becomes Calendar's 0-based one, and day 1 keeps the date inside that
		// month before lastMilliOfMonth moves to its end.
		calendar.set(year, month - 1, 1);
		return lastMilliOfMonth(calendar.getTime());
	}


	/**
	 * @param monthYear
	 * 		month and year, e.g. "02/13", "02/2013", "2.13" or "0213"; a two-digit year is in 2000 to 2099
	 * @return the last millisecond of that month
	 * @throws IllegalArgumentException if the text is not of such a form or the month is not 1 to 12
	 */
	public static Date lastMilliOfMonth(String monthYear) {
		// strip() allows surrounding whitespace, and matches() requires the whole remaining text
		// to fit the pattern; a null argument throws NullPointerException.
		Matcher matcher = MONTH_YEAR.matcher(monthYear.strip());
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Invalid month and year: " + monthYear);
		}
		int month = Integer.parseInt(matcher.group(1));
		int year = Integer.parseInt(matcher.group(2));
		// Only a two-digit year is shifted: "13" becomes 2013, while "2013" stays as it is.
		if (matcher.group(2).length() == 2) {
			year += 2000;
		}
		return lastMilliOfMonth(month, year);
	}


	// ------------------------------ Formatting ------------------------------

	/**
	 * @return the date in the medium style of the default locale; null for null
	 */
	public static String formatDate(Date d) {
		return formatDate(d, Locale.getDefault());
	}


	/**
	 * @return the date in the medium style of <code>locale</code>; null for null
	 */
	public static String formatDate(Date d, Locale locale) {
		if (d == null) {
			return null;
		}
		// A new DateFormat is created on each call, so no DateFormat instance is shared between
		// threads.
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(d);
	}


	/**
	 * @return the range "begin - end" in the default locale, or the single date if both are on the same day
	 */
	public static String formatDate(Date begin, Date end) {
		if (begin == null) {
			return formatDate(end);
		}
		// The two dates are compared as calendar days in the system zone, so two times on the same
		// day print one date.
		if (end == null || toLocalDate(begin).equals(toLocalDate(end))) {
			return formatDate(begin);
		}
		return formatDate(begin) + RANGE_SEPARATOR + formatDate(end);
	}


	/**
	 * @return the interval with date and time in <code>locale</code>, e.g. "May 31, 2024, 10:00 - 12:00 PM"
	 * (the date of the end is left out if it is the day of the start); only the given end if one is null;
	 * null if both are null
	 */
	public static String formatDateTime(Date start, Date end, Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Medium style for the date and short style for the time, in the given locale or the
		// default one.
		DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
		if (start == null && end == null) {
			return null;
		}
		if (start == null) {
			return dateTimeFormat.format(end);
		}
		if (end == null) {
			return dateTimeFormat.format(start);
		}
		String endText;
		if (toLocalDate(start).equals(toLocalDate(end))) {
			// On a single day the end is printed as a short time only; otherwise it is printed
			// with its full date.
			endText = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(end);
		}
		else {
			endText = dateTimeFormat.format(end);
		}
		return dateTimeFormat.format(start) + RANGE_SEPARATOR + endText;
	}

}

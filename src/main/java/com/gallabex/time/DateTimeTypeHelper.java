/*
 * Static helper that cannot be instantiated. compare chooses a branch by the types of both values,
 * testing for a time of day first, then a month, then a date, before it compares full date-times.
 */
package com.gallabex.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/**
 * Compares date and time values of different types.
 */
public class DateTimeTypeHelper {

	private DateTimeTypeHelper() {
	}


	/**
	 * Compares two values at the coarser precision of the two: a date is equal to every date-time
	 * of that day, a month to every day of it. A time of day ({@link I18NMinute}) is compared with
	 * the time of day of the other value.
	 *
	 * @return a negative number, zero or a positive number as a is before, equal to or after b
	 * @throws java.time.DateTimeException if a time of day is compared with a value without time
	 */
	public static int compare(I18NTemporal a, I18NTemporal b) {
		// Checked first, so an I18NMinute against an I18NMonth or an I18NDate throws. 14:30
		// against 2024-05-31T09:15 compares 14:30 with 09:15 and gives a positive result.
		if (a instanceof I18NMinute || b instanceof I18NMinute) {
			LocalTime timeA = LocalTime.from(a).truncatedTo(ChronoUnit.MINUTES);
			LocalTime timeB = LocalTime.from(b).truncatedTo(ChronoUnit.MINUTES);
			return timeA.compareTo(timeB);
		}
		// 2024-05 against 2024-05-31 gives 0, because both become the month 2024-05.
		if (a instanceof I18NMonth || b instanceof I18NMonth) {
			return YearMonth.from(a).compareTo(YearMonth.from(b));
		}
		if (a instanceof I18NDate || b instanceof I18NDate) {
			return LocalDate.from(a).compareTo(LocalDate.from(b));
		}
		// Only date-time values reach this point. 2024-05-31T14:30 (minutes) against
		// 2024-05-31T14:30:15 (seconds) truncates both to minutes and gives 0.
		ChronoUnit precision = coarser(precision(a), precision(b));
		LocalDateTime dateTimeA = LocalDateTime.from(a).truncatedTo(precision);
		LocalDateTime dateTimeB = LocalDateTime.from(b).truncatedTo(precision);
		return dateTimeA.compareTo(dateTimeB);
	}


	private static ChronoUnit precision(I18NTemporal temporal) {
		if (temporal instanceof I18NDateMinute) {
			return ChronoUnit.MINUTES;
		}
		if (temporal instanceof I18NDateSecond) {
			return ChronoUnit.SECONDS;
		}
		// Any other type falls back to millisecond precision.
		return ChronoUnit.MILLIS;
	}


	private static ChronoUnit coarser(ChronoUnit a, ChronoUnit b) {
		// The unit with the longer duration wins; on a tie, a is returned.
		return a.getDuration().compareTo(b.getDuration()) >= 0 ? a : b;
	}

}

/*
 * Holds one log line split into an optional time and a message. toString joins the two with a
 * single space and from splits at the first space, so a message may contain further spaces and
 * still reads back whole. Only the constructors make entries without time; from never does and
 * fails instead.
 */
package de.brirotra.finance.mollie;

import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.time.format.DateTimeParseException;
import java.util.Objects;

/**
 * One line of the log of a MollieRequest: the time it was written and its message, as
 * "2024-05-31T14:30:15 message". A line that is not of that form is kept as a message without
 * time.
 */
public class LogEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String SEPARATOR = " ";


	private final I18NDateSecond time;

	private final String message;


	public LogEntry(I18NDateSecond time, String message) {
		this.time = time;
		this.message = message;
	}


	/**
	 * An entry without time, holding the whole line as its message.
	 */
	public LogEntry(String line) {
		this(null, line);
	}


	/**
	 * Reads an entry from a line written by {@link #toString()}.
	 *
	 * @throws ErrorMessageException if the line does not start with a time
	 */
	public static LogEntry from(String line) throws ErrorMessageException {
		// Example: for "T one two", index is the position of the first space, timeStr is "T" and
		// the message is "one two".
		int index = line == null ? -1 : line.indexOf(SEPARATOR);
		String timeStr = index < 0 ? line : line.substring(0, index);
		try {
			I18NDateSecond time = I18NDateSecond.parse(timeStr);
			// A line without any space is parsed whole as the time and gets the message "".
			return new LogEntry(time, index < 0 ? "" : line.substring(index + SEPARATOR.length()));
		}
		catch (DateTimeParseException | NullPointerException e) {
			// Both exception types are caught, so any parse failure reaches the caller as this one
			// checked exception, with the whole line in its text.
			throw new ErrorMessageException("Invalid log entry: " + line);
		}
	}


	public I18NDateSecond getTime() {
		return time;
	}


	public String getMessage() {
		return message;
	}


	@Override
	public int hashCode() {
		// Both parts count, so two lines with equal text but different times are different
		// entries.
		return Objects.hash(time, message);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LogEntry))
			return false;
		LogEntry other = (LogEntry) obj;
		return Objects.equals(time, other.time) && Objects.equals(message, other.message);
	}


	@Override
	public String toString() {
		if (time == null) {
			// An entry without time prints its message alone, so from reads it back only if that
			// message itself starts with a time.
			return message;
		}
		return time + SEPARATOR + message;
	}

}

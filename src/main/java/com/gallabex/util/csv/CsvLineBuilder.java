/*
 * Builds one CSV line by appending values one at a time. The separator, delimiter and escaped
 * delimiter can be changed, but a setting only affects values added after it, because earlier
 * values are already written into the line. The line only grows; toString can read it at any time.
 */
package com.gallabex.util.csv;

import java.lang.invoke.MethodHandles;

/**
 * Builds one CSV line from text values. Values are joined by the separator. A value is enclosed
 * in the text delimiter, with every delimiter inside it replaced by the escaped delimiter. An
 * empty or null value is enclosed only if enforceDelimiterForTextWithoutContent is set.
 */
public class CsvLineBuilder {

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	private String separator = ";";

	private String textDelimiter = "\"";

	private String escapedTextDelimiter = "\"\"";

	private boolean enforceDelimiterForTextWithoutContent = true;

	private final StringBuilder line = new StringBuilder();

	/**
	 * True until the first add, so separators go only between values. An empty or null value also
	 * clears it, so it still takes a position in the line.
	 */
	private boolean empty = true;


	public CsvLineBuilder() {
	}


	public void setSeparator(String separator) {
		this.separator = separator;
	}


	/**
	 * @param delimiter encloses each value, e.g. "\""
	 * @param escapedDelimiter replaces the delimiter inside a value, e.g. "\"\""
	 */
	public void setTextDelimiter(String delimiter, String escapedDelimiter) {
		this.textDelimiter = delimiter;
		this.escapedTextDelimiter = escapedDelimiter;
	}


	public void setEnforceDelimiterForTextWithoutContent(boolean enforce) {
		this.enforceDelimiterForTextWithoutContent = enforce;
	}


	/**
	 * Appends a value to the line.
	 */
	public CsvLineBuilder add(String text) {
		if (!empty) {
			line.append(separator);
		}
		empty = false;

		if (text == null || text.isEmpty()) {
			if (enforceDelimiterForTextWithoutContent) {
				// Example with defaults: add("a"), add(null), add("x\"y") gives "a";"";"x""y".
				// With enforcement off, the middle value writes nothing, giving "a";;"x""y".
				line.append(textDelimiter).append(textDelimiter);
			}
		}
		else {
			line.append(textDelimiter);
			// With an empty textDelimiter, String.replace would insert the escaped delimiter
			// between every pair of characters.
			line.append(text.replace(textDelimiter, escapedTextDelimiter));
			line.append(textDelimiter);
		}
		return this;
	}


	/**
	 * @return the line built so far (without line break)
	 */
	@Override
	public String toString() {
		return line.toString();
	}

}

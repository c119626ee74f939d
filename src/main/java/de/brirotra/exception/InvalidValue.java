/*
 * Holds one localized validation message and offers factories that build it. Each create factory
 * picks a ConstraintViolationMessage constant, sometimes choosing between two or four of them by
 * boolean flags. It then fills a Message with placeholder values: the field label under <field>
 * plus at most one limit, or the special sets used for digits, comparisons and HTML ids. The
 * Message keeps these values unrendered and substitutes them only when a language or locale is
 * asked for, so one InvalidValue can be shown in any language later. createCustom skips all of
 * this and stores the given text directly.
 */
package de.brirotra.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One invalid value, usually derived from a Bean Validation constraint violation (see
 * ValidationHelper). It holds a localized message.
 * <p>
 * The create... factories build the message from the {@link ConstraintViolationMessage} text of the
 * constraint, whose placeholders are replaced in the requested language:
 * <ul>
 * <li>&lt;field&gt;: the label of the field</li>
 * <li>&lt;field1&gt;, &lt;field2&gt;: the labels of the smaller and the greater field (Compare)</li>
 * <li>&lt;max&gt;, &lt;min&gt;: the limit</li>
 * <li>&lt;integer&gt;, &lt;fraction&gt;: the number of digits</li>
 * <li>&lt;date&gt;: the limiting date</li>
 * <li>&lt;value&gt;: the invalid value</li>
 * </ul>
 */
public class InvalidValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These tokens are matched literally by String.replace in Message.getString, so each one must
	 * stay equal, character for character, to the token written in the message texts.
	 */
	public static final String FIELD = "<field>";
	public static final String FIELD1 = "<field1>";
	public static final String FIELD2 = "<field2>";
	public static final String MAX = "<max>";
	public static final String MIN = "<min>";
	public static final String INTEGER = "<integer>";
	public static final String FRACTION = "<fraction>";
	public static final String DATE = "<date>";
	public static final String VALUE = "<value>";


	/**
	 * The localized message
	 */
	protected I18NString message;


	/**
	 * No null check is made here; a null message makes toString print "null".
	 */
	public InvalidValue(I18NString message) {
		this.message = message;
	}


	public I18NString getMessage() {
		return message;
	}


	public void setMessage(I18NString message) {
		this.message = message;
	}


	@Override
	public String toString() {
		// Renders through the no-argument getString, which for a Message means the JVM default
		// locale.
		return message == null ? "null" : message.getString();
	}


	// ---------------------------------------------------------------------------------
	// Factories
	// ---------------------------------------------------------------------------------

	public static InvalidValue createCustom(I18NString message) {
		return new InvalidValue(message);
	}


	public static InvalidValue createCustom(String message) {
		// This text does not go through Message, so the placeholder tokens above are not replaced
		// in it.
		return new InvalidValue(new I18NPattern(message));
	}


	public static InvalidValue createNull(I18NString fieldName) {
		return create(ConstraintViolationMessage.Null, fieldName);
	}


	public static InvalidValue createNotNull(I18NString fieldName) {
		return create(ConstraintViolationMessage.NotNull, fieldName);
	}


	public static InvalidValue createStringSizeMax(I18NString fieldName, int max) {
		return create(ConstraintViolationMessage.StringSizeMax, fieldName, MAX, max);
	}


	public static InvalidValue createStringSizeMin(I18NString fieldName, int min) {
		return create(ConstraintViolationMessage.StringSizeMin, fieldName, MIN, min);
	}


	public static InvalidValue createBytesSizeMax(I18NString fieldName, int max) {
		return create(ConstraintViolationMessage.BytesSizeMax, fieldName, MAX, max);
	}


	public static InvalidValue createBytesSizeMin(I18NString fieldName, int min) {
		return create(ConstraintViolationMessage.BytesSizeMin, fieldName, MIN, min);
	}


	public static InvalidValue createNumberMax(I18NString fieldName, long max, boolean inclusive) {
		// The long is turned into a BigDecimal so that both overloads share one path and one
		// rendering.
		return createNumberMax(fieldName, BigDecimal.valueOf(max), inclusive);
	}


	public static InvalidValue createNumberMax(I18NString fieldName, BigDecimal max, boolean inclusive) {
		// The flag only selects which of the two message constants is used; the limit itself is
		// stored the same way in both cases.
		ConstraintViolationMessage cvm = inclusive ? ConstraintViolationMessage.NumberMaxInclusive : ConstraintViolationMessage.NumberMaxExclusive;
		return create(cvm, fieldName, MAX, max);
	}


	public static InvalidValue createNumberMin(I18NString fieldName, long min, boolean inclusive) {
		return createNumberMin(fieldName, BigDecimal.valueOf(min), inclusive);
	}


	public static InvalidValue createNumberMin(I18NString fieldName, BigDecimal min, boolean inclusive) {
		ConstraintViolationMessage cvm = inclusive ? ConstraintViolationMessage.NumberMinInclusive : ConstraintViolationMessage.NumberMinExclusive;
		return create(cvm, fieldName, MIN, min);
	}


	public static InvalidValue createNumberDigits(I18NString fieldName, int integer, int fraction) {
		// Digits needs two numbers besides the field, so it fills the Message itself instead of
		// going through create.
		Message msg = new Message(ConstraintViolationMessage.Digits);
		msg.put(FIELD, fieldName);
		msg.put(INTEGER, integer);
		msg.put(FRACTION, fraction);
		return new InvalidValue(msg);
	}


	public static InvalidValue createPast(I18NString fieldName) {
		return create(ConstraintViolationMessage.Past, fieldName);
	}


	public static InvalidValue createFuture(I18NString fieldName) {
		return create(ConstraintViolationMessage.Future, fieldName);
	}


	public static InvalidValue createMinDate(I18NString fieldName, LocalDate minDate) {
		// The date is kept as a LocalDate, so Message formats it for each requested locale when it
		// renders, not once here.
		return create(ConstraintViolationMessage.MinDate, fieldName, DATE, minDate);
	}


	public static InvalidValue createMaxDate(I18NString fieldName, LocalDate maxDate) {
		return create(ConstraintViolationMessage.MaxDate, fieldName, DATE, maxDate);
	}


	public static InvalidValue createContemporary(I18NString fieldName) {
		return create(ConstraintViolationMessage.Contemporary, fieldName);
	}


	/**
	 * @param smallerField  label of the field that must be smaller
	 * @param greaterField  label of the field that must be greater
	 * @param orEqual  whether equal values are allowed
	 * @param isDate  whether dates are compared (message "... must not be after ...")
	 */
	public static InvalidValue createCompare(I18NString smallerField, I18NString greaterField, boolean orEqual, boolean isDate) {
		// Four texts are possible: isDate selects the wording for dates, and orEqual selects
		// whether equal values are allowed.
		ConstraintViolationMessage cvm;
		if (isDate) {
			cvm = orEqual ? ConstraintViolationMessage.CompareOrEqualDate : ConstraintViolationMessage.CompareDate;
		}
		else {
			cvm = orEqual ? ConstraintViolationMessage.CompareOrEqual : ConstraintViolationMessage.Compare;
		}
		// Only <field1> and <field2> are filled here, and both labels stay I18NStrings so they are
		// rendered in the requested language.
		Message msg = new Message(cvm);
		msg.put(FIELD1, smallerField);
		msg.put(FIELD2, greaterField);
		return new InvalidValue(msg);
	}


	public static InvalidValue createEmail(I18NString fieldName, String invalidEmail) {
		// The invalid input is stored as a plain String, so it is inserted exactly as entered and
		// is not translated.
		return create(ConstraintViolationMessage.Email, fieldName, VALUE, invalidEmail);
	}


	public static InvalidValue createMnemonic(I18NString fieldName, String invalidMnemonic) {
		return create(ConstraintViolationMessage.Mnemonic, fieldName, VALUE, invalidMnemonic);
	}


	public static InvalidValue createHtmlId(String invalidHtmlId) {
		// An HTML id has no field label, so only <value> is filled.
		Message msg = new Message(ConstraintViolationMessage.HtmlId);
		msg.put(VALUE, invalidHtmlId);
		return new InvalidValue(msg);
	}


	public static InvalidValue createTrue(I18NString fieldName) {
		return create(ConstraintViolationMessage.True, fieldName);
	}


	public static InvalidValue createFalse(I18NString fieldName) {
		return create(ConstraintViolationMessage.False, fieldName);
	}


	public static InvalidValue createStringLowerCase(I18NString fieldName) {
		return create(ConstraintViolationMessage.StringLowerCase, fieldName);
	}


	public static InvalidValue createStringUpperCase(I18NString fieldName) {
		return create(ConstraintViolationMessage.StringUpperCase, fieldName);
	}


	/**
	 * Shared by every factory whose message needs nothing but the field label.
	 */
	private static InvalidValue create(ConstraintViolationMessage cvm, I18NString fieldName) {
		Message msg = new Message(cvm);
		msg.put(FIELD, fieldName);
		return new InvalidValue(msg);
	}


	/**
	 * Shared by the factories with one extra placeholder; Message.render converts the value later
	 * according to its runtime type.
	 */
	private static InvalidValue create(ConstraintViolationMessage cvm, I18NString fieldName, String placeholder, Object value) {
		Message msg = new Message(cvm);
		msg.put(FIELD, fieldName);
		msg.put(placeholder, value);
		return new InvalidValue(msg);
	}


	// ---------------------------------------------------------------------------------
	// Message
	// ---------------------------------------------------------------------------------

	/**
	 * A {@link ConstraintViolationMessage} whose placeholders are replaced in the requested language:
	 * an I18NString (e.g. a field label) is rendered in that language, a LocalDate is formatted for
	 * its locale, anything else is inserted by toString().
	 */
	static class Message implements I18NString, Serializable {

		private static final long serialVersionUID = 1L;

		private final ConstraintViolationMessage constraintViolationMessage;

		/**
		 * A LinkedHashMap keeps the order of put, so <field> is always replaced before any limit.
		 * Each replace works on the text already changed, so a field label that itself contains
		 * "<max>" would have that token replaced by the limit in the next step. A second put with
		 * the same key overwrites the value but keeps its first position.
		 */
		private final LinkedHashMap<String, Object> replacements = new LinkedHashMap<>();


		Message(ConstraintViolationMessage constraintViolationMessage) {
			this.constraintViolationMessage = constraintViolationMessage;
		}


		void put(String placeholder, Object value) {
			replacements.put(placeholder, value);
		}


		ConstraintViolationMessage getConstraintViolationMessage() {
			return constraintViolationMessage;
		}


		@Override
		public String getString() {
			// Uses the JVM default locale.
			return getString(Locale.getDefault());
		}


		@Override
		public String getString(String language) {
			// A null or empty language falls back to the default locale; otherwise the string is
			// used as a language code, e.g. "de" gives German.
			Locale locale = (language == null || language.isEmpty()) ? Locale.getDefault() : Locale.of(language);
			return getString(locale);
		}


		@Override
		public String getString(Locale locale) {
			// If the constant has no text for this locale, its enum name is shown instead; an enum
			// name cannot contain '<', so the replacements then change nothing.
			String text = constraintViolationMessage.getString(locale);
			if (text == null) {
				text = constraintViolationMessage.name();
			}
			// Example: the text "<field> must be at most <max>" with <field> set to the label
			// "Name" and <max> set to 30 becomes "Name must be at most 30".
			for (Map.Entry<String, Object> entry : replacements.entrySet()) {
				text = text.replace(entry.getKey(), render(entry.getValue(), locale));
			}
			return text;
		}


		private static String render(Object value, Locale locale) {
			// A null value becomes an empty string, because String.replace throws on a null
			// replacement.
			if (value == null) {
				return "";
			}
			if (value instanceof I18NString i18nString) {
				// A label that has no text for this locale is also inserted as an empty string.
				String s = i18nString.getString(locale);
				return s == null ? "" : s;
			}
			if (value instanceof LocalDate localDate) {
				// The MEDIUM localized style makes the same date read differently for each locale.
				return localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale));
			}
			if (value instanceof BigDecimal bigDecimal) {
				// toPlainString avoids exponent notation, e.g. new BigDecimal("1E+3") is rendered
				// as "1000" rather than "1E+3".
				return bigDecimal.toPlainString();
			}
			// Integers and Strings, such as sizes, digit counts and invalid input, are inserted by
			// their toString.
			return value.toString();
		}


		@Override
		public String toString() {
			// Renders in the default locale, like getString().
			return getString();
		}

	}

}

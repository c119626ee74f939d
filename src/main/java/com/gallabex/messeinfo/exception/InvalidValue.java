/*
 * Represents one validation failure as a localized message, an error code and a field id, and
 * gathers the rule checks that produce such failures. Each public check runs small private rules
 * in a fixed order, null first, then length, range or digits. It stops at the first failure, so
 * one call adds at most one InvalidValue. The rules come from arguments, from FieldMetadata, or
 * from PropertyInfo, which reads a property and its annotations by reflection. create and
 * buildMessage turn an error code into its KernelMessages text and put the field label or id in
 * front.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.time.I18NDate;

import de.brirotra.core.validation.EmailValidator;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Lob;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;

/**
 * One invalid value: a localized message, an error code and the id of the field.
 * <p>
 * The static check... methods add an InvalidValue to the given {@link InvalidValuesException} when
 * a value breaks its rules; the caller throws the exception when it is not empty. The rules are
 * given as arguments, read from a {@link FieldMetadata}, or, where the entity itself is passed,
 * read from the JPA/Bean Validation annotations of its property (field or getter).
 * <p>
 * Messages read "&lt;field&gt;: &lt;KernelMessages text&gt;", followed by the limit where there
 * is one, e.g. "Name: Input too long (&le; 50)"; the field is its label where the metadata or the
 * bundle of the entity's class has one, else its id.
 */
public class InvalidValue implements Serializable {

	private static final long serialVersionUID = 1L;

	// Error codes
	public static final String ERROR_CODE_DEFAULT = "invalidValue";
	/**
	 * Each code has its KernelMessages text in messageOf; the codes also serve as the errorCode of
	 * each instance, which callers can test without parsing the message.
	 */
	public static final String ERROR_CODE_NULL = "nullValue";
	public static final String ERROR_CODE_UNDEFINED = "undefined";
	public static final String ERROR_CODE_TOO_LONG = "tooLong";
	public static final String ERROR_CODE_TOO_SHORT = "tooShort";
	public static final String ERROR_CODE_TOO_BIG = "tooBig";
	public static final String ERROR_CODE_TOO_SMALL = "tooSmall";
	public static final String ERROR_CODE_TOO_MANY_DECIMAL_PLACES = "tooManyDecimalPlaces";
	public static final String ERROR_CODE_INVALID_CHARACTER = "invalidCharacter";
	public static final String ERROR_CODE_INVALID_EMAIL = "invalidEmail";
	public static final String ERROR_CODE_NOT_EQUAL = "notEqual";
	public static final String ERROR_CODE_START_AFTER_END = "startAfterEnd";
	public static final String ERROR_CODE_BEFORE_1900 = "before1900";

	/**
	 * Bound for checkDateAfter1900; this day itself passes, because isBefore is strict.
	 */
	private static final LocalDate FIRST_DAY_OF_1900 = LocalDate.of(1900, 1, 1);


	/**
	 * Null only if a caller passes null; toString then falls back to the error code.
	 */
	protected I18NString message;

	protected String errorCode;

	/**
	 * The id of the invalid field, e.g. "invoice.number" or FieldMetadata.getProperty()
	 */
	protected String field;


	/**
	 * Treats the text as a ready pattern with the default code and no field, so no field prefix is
	 * added.
	 */
	public InvalidValue(String message) {
		this(new I18NPattern(message), ERROR_CODE_DEFAULT, null);
	}


	public InvalidValue(I18NString message) {
		this(message, errorCodeOf(message), null);
	}


	/**
	 * @param errorCode  e.g. "nullValue" or "undefined"; the message is the matching KernelMessages text
	 * @param field  the id of the field
	 */
	public InvalidValue(String errorCode, String field) {
		// Prefixes the raw field id, not a label, and adds no limit detail; e.g. ("tooLong",
		// "invoice.number") gives "invoice.number: " followed by the InputErrorTooLong text.
		this(buildMessage(field, messageOf(errorCode), null), errorCode, field);
	}


	public InvalidValue(I18NString message, String field) {
		this(message, errorCodeOf(message), field);
	}


	/**
	 * Stores all three as given; every other constructor and create end here.
	 */
	public InvalidValue(I18NString message, String errorCode, String field) {
		this.message = message;
		this.errorCode = errorCode;
		this.field = field;
	}


	public I18NString getMessage() {
		return message;
	}


	public String getErrorCode() {
		return errorCode;
	}


	public String getField() {
		return field;
	}


	@Override
	public String toString() {
		// With both message and code null this gives "null", never a NullPointerException.
		return message == null ? String.valueOf(errorCode) : message.getString();
	}


	/**
	 * The name of an enum message (e.g. InvoiceMessage.X gives "X"), else the default code.
	 */
	private static String errorCodeOf(I18NString message) {
		// Enum messages carry their own code, e.g. KernelMessages.InputErrorNull gives
		// "InputErrorNull", assuming KernelMessages is such an enum.
		if (message instanceof Enum<?> e) {
			return e.name();
		}
		return ERROR_CODE_DEFAULT;
	}


	private static I18NString messageOf(String errorCode) {
		// A null code gets the generic undefined text rather than failing in the switch, which
		// throws on null.
		if (errorCode == null) {
			return KernelMessages.InputErrorUndefined;
		}
		switch (errorCode) {
			case ERROR_CODE_NULL: return KernelMessages.InputErrorNull;
			case ERROR_CODE_UNDEFINED: return KernelMessages.InputErrorUndefined;
			case ERROR_CODE_TOO_LONG: return KernelMessages.InputErrorTooLong;
			case ERROR_CODE_TOO_SHORT: return KernelMessages.InputErrorTooShort;
			case ERROR_CODE_TOO_BIG: return KernelMessages.InputErrorTooBig;
			case ERROR_CODE_TOO_SMALL: return KernelMessages.InputErrorTooSmall;
			case ERROR_CODE_TOO_MANY_DECIMAL_PLACES: return KernelMessages.InputErrorTooManyDecimalPlaces;
			case ERROR_CODE_INVALID_CHARACTER: return KernelMessages.InputErrorInvalidCharacter;
			case ERROR_CODE_INVALID_EMAIL: return KernelMessages.InvalidEmailAddress;
			case ERROR_CODE_NOT_EQUAL: return KernelMessages.InputErrorNotEqual;
			case ERROR_CODE_START_AFTER_END: return KernelMessages.StartTimeAfterCorrespondingEndTime;
			case ERROR_CODE_BEFORE_1900: return KernelMessages.TimeBefore20thCentury;
			// An unknown code becomes the message text itself while staying the error code, so
			// free-form codes still produce a readable message.
			default: return new I18NPattern(errorCode);
		}
	}


	/**
	 * "&lt;field&gt;: &lt;text&gt;[ &lt;detail&gt;]"; field is a String id or an I18NString label.
	 */
	private static I18NString buildMessage(Object field, I18NString text, String detail) {
		I18NPattern pattern = new I18NPattern();
		// A label stays an I18NString inside the pattern, so the field name is translated together
		// with the text; a String id is added literally.
		if (field instanceof I18NString label) {
			pattern.add(label);
			pattern.add(": ");
		}
		else if (field != null) {
			// With a null field the message is the text alone, without a colon.
			pattern.add(field.toString());
			pattern.add(": ");
		}
		pattern.add(text);
		if (detail != null) {
			pattern.add(" ");
			pattern.add(detail);
		}
		return pattern;
	}


	private static InvalidValue create(String errorCode, String field, I18NString label, String detail) {
		// The message prefers the label, but the stored field is always the id, so code can match
		// errors to fields.
		Object fieldForMessage = label != null ? label : field;
		return new InvalidValue(buildMessage(fieldForMessage, messageOf(errorCode), detail), errorCode, field);
	}


	// ---------------------------------------------------------------------------------
	// Rule checks: each returns the InvalidValue or null
	// ---------------------------------------------------------------------------------

	private static InvalidValue nullRule(Object value, String field, I18NString label, boolean nullAllowed) {
		// A null value with nullAllowed true passes; the later rules skip null values, so null
		// never reaches them.
		if (value == null && !nullAllowed) {
			return create(ERROR_CODE_NULL, field, label, null);
		}
		return null;
	}


	private static InvalidValue lengthRule(int length, String field, I18NString label, Integer minLength, Integer maxLength) {
		// Max is tested first, e.g. length 51 with max 50 gives tooLong "(≤ 50)"; a null limit
		// skips that bound.
		if (maxLength != null && length > maxLength) {
			return create(ERROR_CODE_TOO_LONG, field, label, "(\u2264 " + maxLength + ")");
		}
		if (minLength != null && length < minLength) {
			return create(ERROR_CODE_TOO_SHORT, field, label, "(\u2265 " + minLength + ")");
		}
		return null;
	}


	private static InvalidValue rangeRule(BigDecimal value, String field, I18NString label,
			BigDecimal max, boolean maxInclusive, BigDecimal min, boolean minInclusive) {
		if (max != null) {
			int cmp = value.compareTo(max);
			// The inclusive flag decides ties, e.g. max 10 exclusive and value 10 gives cmp 0 and
			// so tooBig "(< 10)".
			if (cmp > 0 || (cmp == 0 && !maxInclusive)) {
				// toPlainString keeps the limit readable, e.g. 1000 rather than 1E+3.
				return create(ERROR_CODE_TOO_BIG, field, label, "(" + (maxInclusive ? "\u2264 " : "< ") + max.toPlainString() + ")");
			}
		}
		if (min != null) {
			int cmp = value.compareTo(min);
			if (cmp < 0 || (cmp == 0 && !minInclusive)) {
				return create(ERROR_CODE_TOO_SMALL, field, label, "(" + (minInclusive ? "\u2265 " : "> ") + min.toPlainString() + ")");
			}
		}
		return null;
	}


	private static InvalidValue digitsRule(BigDecimal value, String field, I18NString label, Integer integerDigits, Integer fractionDigits) {
		// Trailing zeros do not count, so 1.50 has one fraction digit and passes a limit of 1.
		BigDecimal stripped = value.stripTrailingZeros();
		// Stripping can make the scale negative (1200 becomes 12E+2, scale -2); clamping to 0
		// keeps whole numbers at zero fraction digits.
		int scale = Math.max(stripped.scale(), 0);
		if (fractionDigits != null && scale > fractionDigits) {
			return create(ERROR_CODE_TOO_MANY_DECIMAL_PLACES, field, label, "(\u2264 " + fractionDigits + ")");
		}
		if (integerDigits != null) {
			// Integer digits are precision minus scale, e.g. 123.45 gives 5 - 2 = 3 and 1200 gives
			// 2 - (-2) = 4; values below 1 such as 0.05 give a non-positive count and always pass.
			int intDigits = stripped.precision() - stripped.scale();
			if (intDigits > integerDigits) {
				return create(ERROR_CODE_TOO_BIG, field, label, "(\u2264 " + integerDigits + " digits)");
			}
		}
		return null;
	}


	private static BigDecimal toBigDecimal(Number number) {
		if (number == null) {
			return null;
		}
		if (number instanceof BigDecimal bd) {
			return bd;
		}
		// Other Number types go through longValue; the callers here pass only Integer and Long,
		// which convert exactly.
		return BigDecimal.valueOf(number.longValue());
	}


	// ---------------------------------------------------------------------------------
	// checkNull
	// ---------------------------------------------------------------------------------

	public static void checkNull(InvalidValuesException ive, Object value, String field, boolean nullAllowed) {
		// The rule's result, null when the value passes, is handed straight to ive.add, as in
		// every check below.
		ive.add(nullRule(value, field, null, nullAllowed));
	}


	public static void checkNull(InvalidValuesException ive, Object value, FieldMetadata field) {
		// The metadata say whether null is forbidden, so nullAllowed is its negation.
		ive.add(nullRule(value, field.getProperty(), field.getI18NLabel(), !field.isNotNull()));
	}


	/**
	 * Reads the property of the entity; it must not be null if its column is not nullable or it
	 * is annotated @NotNull.
	 */
	public static void checkNull(InvalidValuesException ive, Object entity, String property) {
		// Throws IllegalArgumentException when the entity has neither a getter nor a field for the
		// property.
		PropertyInfo info = new PropertyInfo(entity, property);
		ive.add(nullRule(info.value, property, info.label, info.nullAllowed));
	}


	// ---------------------------------------------------------------------------------
	// checkString
	// ---------------------------------------------------------------------------------

	public static void checkString(InvalidValuesException ive, String value, FieldMetadata field) {
		InvalidValue iv = nullRule(value, field.getProperty(), field.getI18NLabel(), !field.isNotNull());
		// Length is checked only for non-null values, so an allowed null never reaches lengthRule.
		if (iv == null && value != null) {
			iv = lengthRule(value.length(), field.getProperty(), field.getI18NLabel(), field.getMinLength(), field.getMaxLength());
		}
		ive.add(iv);
	}


	public static void checkString(InvalidValuesException ive, String value, String field, boolean nullAllowed) {
		// Only the null rule; this overload checks no length.
		ive.add(nullRule(value, field, null, nullAllowed));
	}


	public static void checkString(InvalidValuesException ive, String value, String field, boolean nullAllowed, int maxLength) {
		// Shares its logic with the returning variant below, which callers can use to inspect the
		// result before adding it.
		ive.add(checkString(value, field, nullAllowed, maxLength));
	}


	public static void checkString(InvalidValuesException ive, String value, String field, boolean nullAllowed, int minLength, int maxLength) {
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			iv = lengthRule(value.length(), field, null, minLength, maxLength);
		}
		ive.add(iv);
	}


	/**
	 * Reads the String property of the entity and checks it against the nullable and length of its
	 * column (no length limit for a @Lob), or the max of its @Size.
	 */
	public static void checkString(InvalidValuesException ive, Object entity, String property) {
		PropertyInfo info = new PropertyInfo(entity, property);
		InvalidValue iv = nullRule(info.value, property, info.label, info.nullAllowed);
		if (iv == null && info.value != null) {
			// Any non-null property value is measured by its toString length; no minimum is read,
			// only the maximum from @Column or @Size.
			iv = lengthRule(info.value.toString().length(), property, info.label, null, info.maxLength);
		}
		ive.add(iv);
	}


	/**
	 * @return the InvalidValue or <code>null</code> if the value is valid
	 */
	public static InvalidValue checkString(String value, String field, boolean nullAllowed, int maxLength) {
		// Returns instead of adding, so the caller decides whether and where to record the error.
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			iv = lengthRule(value.length(), field, null, null, maxLength);
		}
		return iv;
	}


	// ---------------------------------------------------------------------------------
	// checkInteger, checkLong, checkBigDecimal
	// ---------------------------------------------------------------------------------

	/**
	 * Note the order of the limits: max before min. Both are inclusive.
	 */
	public static void checkInteger(InvalidValuesException ive, Integer value, String field, boolean nullAllowed, int max, int min) {
		// E.g. port 0 with max 65535 and min 1 gives "smtpSettings.port: " followed by the
		// TooSmall text and "(≥ 1)".
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			iv = rangeRule(BigDecimal.valueOf(value), field, null, BigDecimal.valueOf(max), true, BigDecimal.valueOf(min), true);
		}
		ive.add(iv);
	}


	public static void checkInteger(InvalidValuesException ive, Integer value, FieldMetadata field) {
		// Converted exactly, then checked against the metadata's range, inclusiveness and digit
		// limits like any other number.
		checkNumber(ive, toBigDecimal(value), field);
	}


	/**
	 * Reads the Integer property of the entity: not null unless nullable; with a column scale the
	 * value has at most that many digits (see {@link AbstractEntity#getMax(Class, String)}).
	 */
	public static void checkInteger(InvalidValuesException ive, Object entity, String property) {
		// Same path as checkBigDecimal for entities; the property type decides which rules apply.
		checkNumber(ive, entity, property);
	}


	/**
	 * Note the order of the limits: max before min. Both are inclusive.
	 */
	public static void checkLong(InvalidValuesException ive, Long value, String field, boolean nullAllowed, long max, long min) {
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			// Same as checkInteger, widened to long limits.
			iv = rangeRule(BigDecimal.valueOf(value), field, null, BigDecimal.valueOf(max), true, BigDecimal.valueOf(min), true);
		}
		ive.add(iv);
	}


	public static void checkLong(InvalidValuesException ive, Long value, FieldMetadata field) {
		checkNumber(ive, toBigDecimal(value), field);
	}


	public static void checkBigDecimal(InvalidValuesException ive, BigDecimal value, String field, boolean nullAllowed, BigDecimal max, BigDecimal min) {
		// A null scale leaves the fraction digits unchecked.
		checkBigDecimal(ive, value, field, nullAllowed, max, min, null);
	}


	/**
	 * @param scale  the maximum number of fraction digits, <code>null</code> for any
	 */
	public static void checkBigDecimal(InvalidValuesException ive, BigDecimal value, String field, boolean nullAllowed, BigDecimal max, BigDecimal min, Integer scale) {
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			iv = rangeRule(value, field, null, max, true, min, true);
			if (iv == null) {
				// Digits are checked only after the range passes, e.g. scale 2 and value 1.005
				// gives tooManyDecimalPlaces "(≤ 2)".
				iv = digitsRule(value, field, null, null, scale);
			}
		}
		ive.add(iv);
	}


	public static void checkBigDecimal(InvalidValuesException ive, BigDecimal value, FieldMetadata field) {
		checkNumber(ive, value, field);
	}


	/**
	 * Reads the BigDecimal property of the entity: not null unless nullable; precision and scale
	 * of the column limit the integer and fraction digits.
	 */
	public static void checkBigDecimal(InvalidValuesException ive, Object entity, String property) {
		checkNumber(ive, entity, property);
	}


	private static void checkNumber(InvalidValuesException ive, BigDecimal value, FieldMetadata field) {
		// Range comes before digits, and only the first failure is kept, so an over-range value
		// with too many decimals reports tooBig alone.
		InvalidValue iv = nullRule(value, field.getProperty(), field.getI18NLabel(), !field.isNotNull());
		if (iv == null && value != null) {
			iv = rangeRule(value, field.getProperty(), field.getI18NLabel(),
					field.getMax(), field.isMaxInclusive(), field.getMin(), field.isMinInclusive());
			if (iv == null) {
				iv = digitsRule(value, field.getProperty(), field.getI18NLabel(), field.getIntegerDigits(), field.getFractionDigits());
			}
		}
		ive.add(iv);
	}


	private static void checkNumber(InvalidValuesException ive, Object entity, String property) {
		PropertyInfo info = new PropertyInfo(entity, property);
		InvalidValue iv = nullRule(info.value, property, info.label, info.nullAllowed);
		// A non-Number property value passes after the null check, since the digit and range rules
		// only apply to numbers.
		if (iv == null && info.value instanceof Number number) {
			Column column = info.column;
			if (number instanceof BigDecimal value) {
				// Precision 0, the JPA default, means no declared precision, so no digit check is
				// done; e.g. precision 10 and scale 2 allow 8 integer and 2 fraction digits.
				if (column != null && column.precision() > 0) {
					iv = digitsRule(value, property, info.label, column.precision() - column.scale(), column.scale());
				}
			}
			else if (column != null && column.scale() > 0) {
				// For an integer type, the column scale is the trigger and getMax and getMin
				// supply the inclusive bounds; without a column or with scale 0 only the null rule
				// applies.
				Class<?> entityClass = entity.getClass();
				BigDecimal max = BigDecimal.valueOf(AbstractEntity.getMax(entityClass, property));
				BigDecimal min = BigDecimal.valueOf(AbstractEntity.getMin(entityClass, property));
				iv = rangeRule(BigDecimal.valueOf(number.longValue()), property, info.label, max, true, min, true);
			}
		}
		ive.add(iv);
	}


	// ---------------------------------------------------------------------------------
	// checkLanguageString, checkI18NPattern
	// ---------------------------------------------------------------------------------

	/**
	 * An empty LanguageString counts as null.
	 */
	public static void checkLanguageString(InvalidValuesException ive, LanguageString value, String field, boolean nullAllowed) {
		// The empty-to-null mapping lets a required LanguageString fail even when it is an object
		// without text.
		ive.add(nullRule(LanguageString.isEmpty(value) ? null : value, field, null, nullAllowed));
	}


	/**
	 * @param maxLength  the maximum length of the data string (all languages), as stored in the DB
	 */
	public static void checkLanguageString(InvalidValuesException ive, LanguageString value, String field, boolean nullAllowed, int maxLength) {
		InvalidValue iv = nullRule(LanguageString.isEmpty(value) ? null : value, field, null, nullAllowed);
		if (iv == null && value != null) {
			// An empty but non-null value that passed the null rule is still measured here.
			iv = lengthRule(value.getDataString().length(), field, null, null, maxLength);
		}
		ive.add(iv);
	}


	public static void checkLanguageString(InvalidValuesException ive, LanguageString value, FieldMetadata field) {
		InvalidValue iv = nullRule(LanguageString.isEmpty(value) ? null : value, field.getProperty(), field.getI18NLabel(), !field.isNotNull());
		if (iv == null && value != null) {
			iv = lengthRule(value.getDataString().length(), field.getProperty(), field.getI18NLabel(), null, field.getMaxLength());
		}
		ive.add(iv);
	}


	/**
	 * Reads the data string property of a LanguageString (e.g. "nameSource") and checks it against
	 * the nullable and length of its column.
	 */
	public static void checkLanguageStringSource(InvalidValuesException ive, Object entity, String property) {
		// Same rules as for any String property, so the @Column and @Size of the source property
		// apply.
		checkString(ive, entity, property);
	}


	public static void checkI18NPattern(InvalidValuesException ive, I18NPattern value, String field, boolean nullAllowed) {
		// An empty pattern counts as missing, like an empty LanguageString above.
		ive.add(nullRule(value == null || value.isEmpty() ? null : value, field, null, nullAllowed));
	}


	// ---------------------------------------------------------------------------------
	// Dates
	// ---------------------------------------------------------------------------------

	/**
	 * The start must not be after the end (equal is valid). Nothing is checked if one is null.
	 */
	public static <T extends Comparable<? super T>> void checkDatesConsecutive(InvalidValuesException ive, T start, T end, String field) {
		// Equal start and end pass, because only compareTo > 0 is reported.
		if (start != null && end != null && start.compareTo(end) > 0) {
			ive.add(create(ERROR_CODE_START_AFTER_END, field, null, null));
		}
	}


	/**
	 * The first date must be before the second (equal is invalid). Nothing is checked if one is null.
	 */
	public static void checkDateBefore(InvalidValuesException ive, I18NDate first, I18NDate second, String field) {
		// Uses >= 0, so equal dates fail here, with the same code as checkDatesConsecutive.
		if (first != null && second != null && first.compareTo(second) >= 0) {
			ive.add(create(ERROR_CODE_START_AFTER_END, field, null, null));
		}
	}


	/**
	 * The date must not be before 1900-01-01. null is valid.
	 */
	public static void checkDateAfter1900(InvalidValuesException ive, I18NDate date, String field) {
		// 1900-01-01 itself is valid; only earlier days are reported.
		if (date != null && LocalDate.from(date).isBefore(FIRST_DAY_OF_1900)) {
			ive.add(create(ERROR_CODE_BEFORE_1900, field, null, null));
		}
	}


	// ---------------------------------------------------------------------------------
	// Other
	// ---------------------------------------------------------------------------------

	/**
	 * Both values must be equal (null-safe); else an InvalidValue for field2 is added.
	 */
	public static void checkEquals(InvalidValuesException ive, Object value1, Object value2, String field1, String field2) {
		if (! Objects.equals(value1, value2)) {
			// Reported under field2, with field1's id as detail, e.g. checkEquals(ive, a, b,
			// "password", "passwordRepeat") gives "passwordRepeat: " followed by the NotEqual text
			// and "(password)".
			ive.add(create(ERROR_CODE_NOT_EQUAL, field2, null, "(" + field1 + ")"));
		}
	}


	public static void checkInvalidCharacters(InvalidValuesException ive, String value, char[] invalidChars, String field) {
		if (value != null && invalidChars != null) {
			// The characters are tried in array order, and only the first one found in the value
			// is reported.
			for (char c : invalidChars) {
				if (value.indexOf(c) >= 0) {
					ive.add(create(ERROR_CODE_INVALID_CHARACTER, field, null, "'" + c + "'"));
					return;
				}
			}
		}
	}


	/**
	 * Null and length rules from the metadata, and the value must be a valid email address.
	 */
	public static void checkEmail(InvalidValuesException ive, String email, FieldMetadata field) {
		InvalidValue iv = nullRule(email, field.getProperty(), field.getI18NLabel(), !field.isNotNull());
		if (iv == null && email != null) {
			iv = lengthRule(email.length(), field.getProperty(), field.getI18NLabel(), field.getMinLength(), field.getMaxLength());
			// The format is checked only after the null and length rules pass, and the detail
			// quotes the rejected address.
			if (iv == null && ! EmailValidator.isValidEmail(email)) {
				iv = create(ERROR_CODE_INVALID_EMAIL, field.getProperty(), field.getI18NLabel(), "'" + email + "'");
			}
		}
		ive.add(iv);
	}


	// ---------------------------------------------------------------------------------
	// Reflective access to an entity property
	// ---------------------------------------------------------------------------------

	/**
	 * Value and rules of a property, read through its getter ("get"/"is") or else its field, and the
	 * annotations of both.
	 */
	private static class PropertyInfo {

		/**
		 * Read through the getter when one exists, else straight from the field.
		 */
		Object value;
		/** The label of the property in its class's bundle, else the property name */
		I18NString label;
		Column column;
		boolean nullAllowed = true;
		Integer maxLength;


		PropertyInfo(Object entity, String property) {
			Class<?> clazz = entity.getClass();
			label = new FieldMetadata(clazz, property);
			// Builds the accessor suffix, e.g. "name1" gives getName1 or isName1; an empty
			// property name fails here with StringIndexOutOfBoundsException.
			String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);

			Method getter = null;
			Field field = null;
			// Walks from the runtime class up to, but not including, Object; the nearest getter
			// and nearest field are searched separately and may come from different classes.
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				if (getter == null) {
					getter = findMethod(c, "get" + suffix);
					if (getter == null) {
						// "is" is tried only when this class has no "get" method, but a subclass's
						// "is" method is found before a superclass's "get" method.
						getter = findMethod(c, "is" + suffix);
					}
				}
				if (field == null) {
					try {
						field = c.getDeclaredField(property);
					}
					catch (NoSuchFieldException e) {
						// try the super class
					}
				}
			}

			if (getter == null && field == null) {
				throw new IllegalArgumentException(clazz.getName() + " has no property " + property);
			}

			try {
				// A getter is preferred over the field, so computed getters are validated as they
				// read.
				if (getter != null) {
					// setAccessible allows private and protected getters and fields to be read.
					getter.setAccessible(true);
					value = getter.invoke(entity);
				}
				else {
					field.setAccessible(true);
					value = field.get(entity);
				}
			}
			catch (ReflectiveOperationException e) {
				// An exception thrown by the getter arrives wrapped in InvocationTargetException,
				// a ReflectiveOperationException, and is wrapped again here.
				throw new IllegalStateException("Cannot read " + clazz.getName() + "." + property, e);
			}

			boolean lob = false;
			Integer sizeMax = null;
			// Annotations on either the field or the getter count; for @Size the getter, visited
			// last, overrides the field, while for @Column the field's annotation wins.
			for (AccessibleObject element : new AccessibleObject[] {field, getter}) {
				if (element == null) {
					continue;
				}
				if (element.isAnnotationPresent(NotNull.class)) {
					nullAllowed = false;
				}
				if (element.isAnnotationPresent(Lob.class)) {
					lob = true;
				}
				Size size = element.getAnnotation(Size.class);
				// Size.max() defaults to Integer.MAX_VALUE, so an @Size with only a min sets no
				// length limit.
				if (size != null && size.max() < Integer.MAX_VALUE) {
					sizeMax = size.max();
				}
				Column c = element.getAnnotation(Column.class);
				if (c != null && column == null) {
					column = c;
				}
			}
			if (column == null) {
				// The fallback is used only when neither accessor carries its own @Column.
				column = AbstractEntity.getColumn(clazz, property);
			}
			if (column != null) {
				if (! column.nullable()) {
					nullAllowed = false;
				}
				if (! lob) {
					// A plain @Column without a length gives the JPA default 255 as limit; a @Lob
					// gets no limit from the column.
					maxLength = column.length();
				}
			}
			// @Size is the stricter, explicit limit
			if (sizeMax != null) {
				// E.g. Organisation.name1 has a default-length @Column and @Size(max = 100), so
				// its limit becomes 100.
				maxLength = sizeMax;
			}
		}


		private static Method findMethod(Class<?> c, String name) {
			try {
				// Only zero-argument methods declared in this class itself are found, private ones
				// included; inheritance is covered by the caller's loop.
				Method method = c.getDeclaredMethod(name);
				// A void method with a matching name is ignored, so the search goes on in the
				// superclasses.
				return method.getReturnType() != void.class ? method : null;
			}
			catch (NoSuchMethodException e) {
				return null;
			}
		}

	}


	/**
	 * Like {@link #checkString(InvalidValuesException, String, String, boolean, int)} for a limit
	 * read from {@link FieldMetadata#getMaxLength()}: null (no @Size) means no length limit.
	 */
	public static void checkString(InvalidValuesException ive, String value, String field, boolean nullAllowed, Integer maxLength) {
		InvalidValue iv = nullRule(value, field, null, nullAllowed);
		if (iv == null && value != null) {
			// An int argument resolves to the int overload; this one is chosen for an Integer
			// argument, such as a value from FieldMetadata.getMaxLength().
			iv = lengthRule(value.length(), field, null, null, maxLength);
		}
		ive.add(iv);
	}

}

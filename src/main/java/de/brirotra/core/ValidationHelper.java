/*
 * Validates objects with a shared Bean Validation validator and turns each constraint violation
 * into an InvalidValue, so callers get one InvalidValuesException listing all problems. validate
 * first trims the object's strings through TrimStringsStrategy. It then picks an InvalidValue
 * factory method by the violated annotation type, taking limits straight from the annotation and
 * field labels from FieldMetadata. Messages of the form enum:Class:Value are resolved to enum
 * constants by buildI18NMessage, and other messages become I18NPattern text.
 */
package de.brirotra.core;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;

import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.Email;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.core.validation.LanguageStringSize;
import de.brirotra.core.validation.LowerCase;
import de.brirotra.core.validation.MaxDate;
import de.brirotra.core.validation.MinDate;
import de.brirotra.core.validation.Mnemonic;
import de.brirotra.core.validation.UpperCase;
import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Path;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.constraints.AssertFalse;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.DecimalMax;
import jakarta.validation.constraints.DecimalMin;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Future;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Null;
import jakarta.validation.constraints.Past;
import jakarta.validation.constraints.Size;
import jakarta.validation.metadata.ConstraintDescriptor;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Set;

public class ValidationHelper {

	// The Validator is thread-safe.
	// Store in a static variable, i.e. only once per ClassLoader
	protected static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();


	/**
	 * Validate an object and throws an InvalidValuesException, if there are parts which are invalid.
	 * <p>
	 * Also trims Strings in the object and set all strings with length == 0 to null!
	 *
	 * @param object The object to be validated
	 * @throws InvalidValuesException if the object has invalid values
	 */
	public static void validate(Object object) throws InvalidValuesException {
		// Trimming runs before validation and changes the object itself, so a blank required
		// string is already null by the time NotNull is checked.
		trimStrings(object);

		// Labels are always looked up against the root object's class, including for nested
		// property paths.
		Class<?> clazz = object.getClass();
		// call validator
		Set<ConstraintViolation<Object>> constraintViolations = validator.validate(object);

		if (! constraintViolations.isEmpty()) {

			// fill validation errors into exception
			InvalidValuesException ive = new InvalidValuesException();
			// Every violation is converted before the exception is thrown, so the caller sees all
			// invalid fields at once rather than only the first.
			for (ConstraintViolation<Object> constraintViolation : constraintViolations) {

				// The annotation to be evaluated
				ConstraintDescriptor<?> constraintDescriptor = constraintViolation.getConstraintDescriptor();
				Annotation annotation = constraintDescriptor.getAnnotation();
				Class<? extends Annotation> annotationType = annotation.annotationType();

				Path propertyPath = constraintViolation.getPropertyPath();
				I18NString fieldName = FieldMetadata.getI18NLabel( propertyPath.toString(), clazz, object );

				Object invalidValue = constraintViolation.getInvalidValue();


				// Annotation types are compared with ==, so any annotation not listed below falls
				// through to the generic branch at the end.
				InvalidValue iv = null;
				if (annotationType == Null.class) {
					iv = InvalidValue.createNull( fieldName );
				}
				else if (annotationType == NotNull.class) {
					iv = InvalidValue.createNotNull( fieldName );
				}
				else if (annotationType == Size.class) {
					Size sizeAnno = (Size) annotation;
					if (invalidValue instanceof String) {
						String invalidString = (String) invalidValue;
						// The string's length decides which bound was broken: with @Size(min = 2,
						// max = 5), "abcdef" (length 6) reports the maximum 5, while "a" reports
						// the minimum 2.
						if ( invalidString.length() > sizeAnno.max() ) {
							iv = InvalidValue.createStringSizeMax( fieldName, sizeAnno.max() );
						}
						else {
							iv = InvalidValue.createStringSizeMin( fieldName, sizeAnno.min() );
						}
					}
					else if (invalidValue instanceof byte[]) {
						byte[] invalidBytes = (byte[]) invalidValue;
						if ( invalidBytes.length > sizeAnno.max() ) {
							iv = InvalidValue.createBytesSizeMax( fieldName, sizeAnno.max() );
						}
						else {
							iv = InvalidValue.createBytesSizeMin( fieldName, sizeAnno.min() );
						}
					}
					else {
						// Other sized values, such as collections, keep the validator's own
						// message text.
						iv = InvalidValue.createCustom( constraintViolation.getMessage() );
					}
				}
				else if (annotationType == LanguageStringSize.class) {
					LanguageStringSize languageStringAnno = (LanguageStringSize) annotation;
					// Only the maximum is read from this annotation, so the error is always
					// reported as a value that is too long.
					iv = InvalidValue.createStringSizeMax( fieldName, languageStringAnno.max() );
				}
				else if (annotationType == Max.class) {
					Max maxAnno = (Max) annotation;
					// Max and Min have no inclusive flag, so the bound is always passed as
					// inclusive.
					iv = InvalidValue.createNumberMax( fieldName, maxAnno.value(), true );
				}
				else if (annotationType == DecimalMax.class) {
					DecimalMax maxAnno = (DecimalMax) annotation;
					// The annotation holds the bound as text, and new BigDecimal throws
					// NumberFormatException if that text is not a number.
					BigDecimal maxValue = new BigDecimal(maxAnno.value());
					boolean inclusive = maxAnno.inclusive();
					iv = InvalidValue.createNumberMax( fieldName, maxValue, inclusive );
				}
				else if (annotationType == Min.class) {
					Min minAnno = (Min) annotation;
					iv = InvalidValue.createNumberMin( fieldName, minAnno.value(), true );
				}
				else if (annotationType == DecimalMin.class) {
					DecimalMin minAnno = (DecimalMin) annotation;
					BigDecimal minValue = new BigDecimal(minAnno.value());
					boolean inclusive = minAnno.inclusive();
					iv = InvalidValue.createNumberMin( fieldName, minValue, inclusive );
				}
				else if (annotationType == Digits.class) {
					Digits digitsAnno = (Digits) annotation;
					int integer = digitsAnno.integer();
					int fraction = digitsAnno.fraction();
					iv = InvalidValue.createNumberDigits( fieldName, integer, fraction );
				}
				else if (annotationType == Past.class || annotationType == de.brirotra.core.validation.Past.class) {
					iv = InvalidValue.createPast( fieldName );
				}
				else if (annotationType == Future.class || annotationType == de.brirotra.core.validation.Future.class) {
					iv = InvalidValue.createFuture( fieldName );
				}
				else if (annotationType == MinDate.class) {
					MinDate minDateAnno = (MinDate) annotation;
					int year = minDateAnno.year();
					int month = minDateAnno.month();
					int day = minDateAnno.day();

					// LocalDate.of throws DateTimeException if the annotation holds an impossible
					// date, such as month 13.
					LocalDate minDate =  LocalDate.of(year, month, day);
					iv = InvalidValue.createMinDate( fieldName, minDate );
				}
				else if (annotationType == MaxDate.class) {
					MaxDate maxDateAnno = (MaxDate) annotation;
					int year = maxDateAnno.year();
					int month = maxDateAnno.month();
					int day = maxDateAnno.day();

					LocalDate maxDate =  LocalDate.of(year, month, day);
					iv = InvalidValue.createMaxDate( fieldName, maxDate );
				}
				else if (annotationType == Contemporary.class) {
					iv = InvalidValue.createContemporary( fieldName );
				}
				else if (annotationType == Compare.class) {
					Compare compareAnno = (Compare) annotation;
					String smallerProperty = compareAnno.smallerProperty();
					String greaterProperty = compareAnno.greaterProperty();

					// The error names both compared properties, resolved to labels against the
					// root class, instead of the violation's own path.
					I18NString fieldName1 = FieldMetadata.getI18NLabel( smallerProperty, clazz, object );
					I18NString fieldName2 = FieldMetadata.getI18NLabel( greaterProperty, clazz, object );
					boolean orEqual = compareAnno.orEqual();
					// The kind of comparison is read from the message template: a template
					// containing CompareDate is treated as a date comparison.
					boolean isDate = constraintViolation.getMessageTemplate().contains("CompareDate");
					iv = InvalidValue.createCompare( fieldName1, fieldName2, orEqual, isDate );

					String message = constraintViolation.getMessage();
					// An enum-style message replaces the default text; any other message is not
					// used.
					if ( message.startsWith("enum:") ) {
						I18NString i18nMessage = buildI18NMessage(message);
						iv.setMessage(i18nMessage);
					}
				}
				else if (annotationType == Email.class) {
					// A null value is shown as an empty string so the error can still be built.
					String invalidEmail = invalidValue != null ? invalidValue.toString() : "";
					iv = InvalidValue.createEmail( fieldName, invalidEmail );
				}
				else if (annotationType == Mnemonic.class) {
					String invalidMnemonic = invalidValue != null ? invalidValue.toString() : "";
					iv = InvalidValue.createMnemonic( fieldName, invalidMnemonic );
				}
				else if (annotationType == HtmlId.class) {
					String invalidMnemonic = invalidValue != null ? invalidValue.toString() : "";
					// Only the offending value is passed, so this error carries no field label.
					iv = InvalidValue.createHtmlId( invalidMnemonic );
				}
				else if (annotationType == AssertTrue.class) {
					iv = InvalidValue.createTrue( fieldName );
				}
				else if (annotationType == AssertFalse.class) {
					iv = InvalidValue.createFalse( fieldName );
				}
				else if (annotationType == LowerCase.class) {
					iv = InvalidValue.createStringLowerCase( fieldName );
				}
				else if (annotationType == UpperCase.class) {
					iv = InvalidValue.createStringUpperCase( fieldName );
				}
				else {
					// Any other constraint, including unknown custom ones, uses its interpolated
					// message, which is resolved to an enum constant when it has the enum: form.
					String message = constraintViolation.getMessage();
					I18NString i18nMessage = buildI18NMessage(message);
					iv = InvalidValue.createCustom(i18nMessage);
				}
				ive.add(iv);
			}

			// The exception is thrown only when at least one violation exists; a valid object
			// returns normally, but with its strings already trimmed.
			throw ive;

		} // if
	}


	/**
	 * Builds an {@link I18NString} from a message in the style {@code enum:ClassName:ValueName}.
	 * <p>
	 * The named class must be an enum implementing {@link I18NString}. If the message does not
	 * have this form or the enum value cannot be resolved, an {@link I18NPattern} of the message
	 * is returned.
	 */
	public static I18NString buildI18NMessage(final String message) {
		I18NString i18nMessage = null;
		// Exactly three parts are required: "enum:a.b.Msg:NAME" splits into enum, a.b.Msg and
		// NAME, and Enum.valueOf then looks up NAME in that class.
		if ( message.startsWith("enum:") ) {
			try {
				String[] split = message.split(":");
				if (split != null && split.length == 3) {
					String className = split[1];
					String enumName = split[2];
					Class<Enum> clazz = (Class<Enum>) Class.forName(className);
					i18nMessage = (I18NString) Enum.valueOf(clazz, enumName);
				}
			}
			catch (Exception e) {
				// A missing class, a class that is not an enum, a missing constant, or a constant
				// that is not an I18NString is printed here and falls back to the plain pattern
				// below.
				e.printStackTrace();
			}
		}
		if (i18nMessage == null) {
			i18nMessage = new I18NPattern(message);
		}
		return i18nMessage;
	}





	// trim Strings and put null instead of empty Strings
	public static void trimStrings(final Object object) {
		Objects.requireNonNull(object);
		// A new strategy is created for each call, so every validation starts with an empty
		// visited set.
		TrimStringsStrategy trimStringsStrategy = new TrimStringsStrategy();
		trimStringsStrategy.trimStrings(object);
	}


}

/*
 * Declares a Bean Validation constraint that bounds a date from below by a calendar day built from
 * year, month and day, with checking done by MinDateValidator. Runtime retention lets the
 * validator read the members through reflection.
 */
package de.brirotra.core.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The date to be no earlier than the date given by year(), month() and day().
 * <p>
 * Validated by {@link MinDateValidator}; the limit is inclusive.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MinDateValidator.class)
@Documented
public @interface MinDate {

	// The braced key is resolved from the validation message bundle. A message given on the
	// annotation overrides it.
	static final String MESSAGE = "{de.brirotra.core.validation.MinDate}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	// Has no default, so every use must give the year.
	int year();

	/**
	 * 1-based month, as in {@link java.time.LocalDate#of(int, int, int)}.
	 */
	int month() default 1;

	// With month 1 and day 1 as defaults, giving only the year sets the limit to the first day of
	// that year.
	int day() default 1;

}

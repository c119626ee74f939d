/*
 * A field or method constraint, checked by UpperCaseValidator, that requires a string to equal its
 * own toUpperCase() result. "AB-1" passes, "Ab" fails, and null passes.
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
 * The string to be Upper case
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = UpperCaseValidator.class)
@Documented
public @interface UpperCase {

	// The braces make this a message key that is resolved from the validation bundle.
	static final String MESSAGE = "{de.brirotra.core.validation.UpperCase}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}

/*
 * Declares a Bean Validation constraint for email strings on fields or getters. Runtime retention
 * lets the validator find it through reflection, and validatedBy ties it to EmailValidator, which
 * does the matching. Message, groups and payload are the three members every constraint annotation
 * must have.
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
 * The string to be a valid email address.
 * <p>
 * null is a valid value.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EmailValidator.class)
@Documented
public @interface Email {

	// The braced key is resolved from the validation message bundle. A message given on the
	// annotation overrides it.
	static final String MESSAGE = "{de.brirotra.core.validation.Email}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}

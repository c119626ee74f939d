package de.brirotra.core.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A temporal value must be in the range that a human can live or have lived.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ContemporaryValidator.class)
@Documented
public @interface Contemporary {

	// Only fields and getters can carry it. The range is fixed in ContemporaryValidator, and both
	// of its bounds count as valid.
	static final String MESSAGE = "{de.brirotra.core.validation.Contemporary}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}

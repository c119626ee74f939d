package de.brirotra.core.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated {@link java.time.temporal.Temporal} value must be a date in the past.
 * <p>
 * This is like {@link jakarta.validation.constraints.Past} except that times will be calculated using the timezone of the {@link java.time.temporal.Temporal}s.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = PastValidator.class)
@Documented
public @interface Past {

	// Resolved from the validation message bundle. PastValidator treats null as valid and rejects
	// a value at the current instant, because the comparison is strict.
	static final String MESSAGE = "{de.brirotra.core.validation.Past}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}

package de.brirotra.core.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is like {@link jakarta.validation.constraints.Size} except that it validates the length of the data string of a {@link com.gallabex.i18n.LanguageString}.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = LanguageStringSizeValidator.class)
@Documented
public @interface LanguageStringSize {

	// max has no default, so every use must set it. The limit is inclusive and is measured in
	// chars of the data string.
	static final String MESSAGE = "{de.brirotra.core.validation.LanguageStringSize}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * size the element must be lower than or equal to
	 */
	int max();

}

/*
 * A field or method Bean Validation constraint whose check is carried out by MnemonicValidator. It
 * declares the standard message, groups and payload members.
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
 * A string to be a valid mnemonic.
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MnemonicValidator.class)
@Documented
public @interface Mnemonic {

	// The braces make this a message key that is looked up in the validation resource bundle, not
	// text shown as is.
	static final String MESSAGE = "{de.brirotra.core.validation.Mnemonic}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}

/*
 * A class-level Bean Validation constraint, checked by CompareValidator. It names two fields of
 * the annotated type whose values must be ordered smaller before greater, or may also be equal
 * when orEqual is set. Through the nested List it is repeatable, so one class can carry several
 * pairs.
 */
package de.brirotra.core.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CompareValidator.class)
@Documented
@Repeatable(Compare.List.class)
public @interface Compare {

	/**
	 * CompareValidator swaps in a date-specific message only when message() still equals this key.
	 */
	static final String MESSAGE = "{de.brirotra.core.validation.Compare}";

	String message() default MESSAGE;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	boolean orEqual() default false;

	/**
	 * A field name, read by reflection from the entity's class or its superclasses.
	 */
	String smallerProperty();

	String greaterProperty();

	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	public @interface List {
		Compare[] value();
	}

}

package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.ZonedDateTime;
import java.time.temporal.Temporal;

/**
 * The annotated {@link Temporal} value must be a date in the future.
 * <p>
 * This is like {@link jakarta.validation.constraints.Future} except that times will be calculated using the timezone of the {@link Temporal}s. 
 *
 */
public class FutureValidator implements ConstraintValidator<Future, Temporal> {
	
	@Override
	public void initialize(Future constraintAnnotation) {
		// nothing to do
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			// By definition null is valid
			return true;
		}
		
		ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(temporalValue);
		
		// The check is strict and instant-based. ZonedDateTime.isAfter compares instants, so the
		// zone on either side does not shift the outcome, and equal instants fail.
		boolean isValid = zonedDateTime.isAfter( ZonedDateTime.now() );
		return isValid;
	}
	
}

package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.ZonedDateTime;
import java.time.temporal.Temporal;

/**
 * The annotated {@link Temporal} value must be a date in the past.
 * <p>
 * This is like {@link jakarta.validation.constraints.Past} except that times will be calculated using the timezone of the {@link Temporal}s. 
 *
 */
public class PastValidator implements ConstraintValidator<Past, Temporal> {
	
	@Override
	public void initialize(Past past) {
		// nothing to do
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			// By definition null is valid
			return true;
		}
		
		ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(temporalValue);
		
		// The check is strict: a value at the current instant fails. isBefore compares instants,
		// so 10:00+02:00 counts the same as 08:00Z.
		boolean isValid = zonedDateTime.isBefore( ZonedDateTime.now() );
		return isValid;
	}
	
}

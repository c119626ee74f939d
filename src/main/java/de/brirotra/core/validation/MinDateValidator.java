package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.LocalDate;
import java.time.temporal.Temporal;

/**
 * Validate that this date is no earlier than the date configured in {@link MinDate}
 *
 */
public class MinDateValidator implements ConstraintValidator<MinDate, Temporal> {

	private LocalDate minDate;


	@Override
	public void initialize(MinDate constraintAnnotation) {
		int year = constraintAnnotation.year();
		int month = constraintAnnotation.month();
		int day = constraintAnnotation.day();

		minDate = LocalDate.of(year, month, day);
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			// By definition null is valid
			return true;
		}

		// A Temporal without a date part throws here. Any time part is dropped, so only the
		// calendar day is compared.
		LocalDate localDateValue = TypeHelper.toZonedDateTime(temporalValue).toLocalDate();
		// The limit is inclusive: a value equal to minDate passes.
		boolean isValid = ! minDate.isAfter(localDateValue);
		return isValid;
	}

}

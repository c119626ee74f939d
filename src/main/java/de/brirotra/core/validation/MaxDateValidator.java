package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.LocalDate;
import java.time.temporal.Temporal;

/**
 * Validate that this date is no later than the date configured in {@link MaxDate}
 *
 */
public class MaxDateValidator implements ConstraintValidator<MaxDate, Temporal> {

	private LocalDate maxDate;


	@Override
	public void initialize(MaxDate constraintAnnotation) {
		int year = constraintAnnotation.year();
		int month = constraintAnnotation.month();
		int day = constraintAnnotation.day();

		// LocalDate.of throws DateTimeException for an impossible date such as month 13, so a bad
		// annotation fails at initialization.
		maxDate = LocalDate.of(year, month, day);
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			// By definition null is valid
			return true;
		}

		LocalDate localDateValue = TypeHelper.toZonedDateTime(temporalValue).toLocalDate();
		// The limit is inclusive: a value on the configured day itself is valid.
		boolean isValid = ! maxDate.isBefore(localDateValue);
		return isValid;
	}

}

package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.LocalDate;
import java.time.temporal.Temporal;

/**
 * A temporal value must be in the range that a human can live or have lived.
 *
 */
public class ContemporaryValidator implements ConstraintValidator<Contemporary, Temporal> {

	public static final LocalDate MIN_DATE = LocalDate.of(1900, 1, 1);
	public static final LocalDate MAX_DATE = LocalDate.of(2115, 12, 31);


	@Override
	public void initialize(Contemporary constraintAnnotation) {
		// nothing to do
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			// By definition null is valid
			return true;
		}

		// The value needs a date part; an Instant is read in the system zone. A pure time such as
		// LocalTime throws DateTimeException rather than failing validation.
		LocalDate localDateValue = TypeHelper.toZonedDateTime(temporalValue).toLocalDate();
		boolean isValid = (! MIN_DATE.isAfter(localDateValue)) && (! MAX_DATE.isBefore(localDateValue));
		return isValid;
	}

}

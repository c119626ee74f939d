package de.brirotra.core.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * The string to be Upper case
 *
 */
public class UpperCaseValidator implements ConstraintValidator<UpperCase, String> {

	@Override
	public void initialize(UpperCase constraintAnnotation) {
		// nothing to do
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if ( value == null ) {
			// By definition null is valid
			return true;
		}
		// The default locale applies. 'ß' becomes 'SS' when upper-cased, so any string containing
		// it always fails.
		boolean isValid = value.equals( value.toUpperCase() );
		return isValid;
	}

}

package de.brirotra.core.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * The string to be lower case
 *
 */
public class LowerCaseValidator implements ConstraintValidator<LowerCase, String> {

	@Override
	public void initialize(LowerCase constraintAnnotation) {
		// nothing to do
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if ( value == null ) {
			// By definition null is valid
			return true;
		}
		// toLowerCase uses the default locale. Strings without letters, including the empty
		// string, always pass.
		boolean isValid = value.equals( value.toLowerCase() );
		return isValid;
	}

}

/*
 * Validator behind HtmlId. It accepts null, rejects the empty string and any string containing a
 * character Java counts as whitespace, and accepts everything else.
 */
package de.brirotra.core.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * The string to be a valid HTML id: at least one character and no whitespace (HTML5).
 *
 */
public class HtmlIdValidator implements ConstraintValidator<HtmlId, String> {

	@Override
	public void initialize(HtmlId constraintAnnotation) {
		// nothing to do
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if ( value == null ) {
			// By definition null is valid
			return true;
		}
		if ( value.isEmpty() ) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			// Character.isWhitespace does not count non-breaking spaces, so those pass.
			if ( Character.isWhitespace(value.charAt(i)) ) {
				return false;
			}
		}
		return true;
	}

}

package de.brirotra.core.validation;

import com.gallabex.i18n.LanguageString;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * This is like {@link jakarta.validation.constraints.Size} except that it validates the length of the data string of a {@link LanguageString}.
 *
 */
public class LanguageStringSizeValidator implements ConstraintValidator<LanguageStringSize, LanguageString> {

	private int max;

	@Override
    public void initialize(LanguageStringSize constraintAnnotation) {
        max = constraintAnnotation.max();
    }

	@Override
	public boolean isValid(LanguageString value, ConstraintValidatorContext context) {
		if ( value == null ) {
			// By definition null is valid
			return true;
		}
		// The limit is inclusive: with max 10, a data string of length 10 passes and length 11
		// fails. Length counts UTF-16 chars.
		boolean valid = value.getDataString().length() <= max;
		return valid;
	}

}

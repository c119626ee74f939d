/*
 * Checks a string against one shared, precompiled pattern, either as the validator behind Email or
 * through a static helper. The two entry points differ only on null: isValid accepts it and
 * isValidEmail rejects it. A Pattern may be used by many threads at once, and each call creates
 * its own Matcher.
 */
package de.brirotra.core.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.regex.Pattern;

/**
 * The string to be a single email address: local part, one '@' and a domain with at least one dot.
 *
 */
public class EmailValidator implements ConstraintValidator<Email, String> {

	// local part: letters, digits and !#$%&'*+/=?^_`{|}~.- ; domain: labels of letters, digits and
	// hyphens, separated by dots, ending with a top level domain of at least 2 letters
	private static final Pattern EMAIL_PATTERN = Pattern.compile(
		"^[\\p{L}\\p{N}!#$%&'*+/=?^_`{|}~-]+(\\.[\\p{L}\\p{N}!#$%&'*+/=?^_`{|}~-]+)*"
		+ "@([\\p{L}\\p{N}]([\\p{L}\\p{N}-]*[\\p{L}\\p{N}])?\\.)+\\p{L}{2,}$");


	@Override
	public void initialize(Email constraintAnnotation) {
		// nothing to do
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if ( value == null ) {
			// By definition null is valid
			return true;
		}
		return isValidEmail(value);
	}


	public static boolean isValidEmail(String value) {
		// matches() requires the whole string to fit, so surrounding blanks fail. The \p{L} and
		// \p{N} classes are Unicode-aware, and each dot in the local part must be followed by an
		// allowed character.
		return value != null && EMAIL_PATTERN.matcher(value).matches();
	}

}

/*
 * Validator behind Mnemonic. It accepts null, rejects the empty string and accepts a string only
 * if every char is a letter, a digit, a hyphen or an underscore.
 */
package de.brirotra.core.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * The string to be a valid mnemonic: at least one character, only letters, digits, '-' and '_'.
 * Mnemonics appear in URLs and file names, so they hold no blanks, dots or slashes.
 *
 */
public class MnemonicValidator implements ConstraintValidator<Mnemonic, String> {

	@Override
	public void initialize(Mnemonic constraintAnnotation) {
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
			char c = value.charAt(i);
			// Character.isLetterOrDigit is Unicode-aware, so accented and non-Latin letters pass.
			// Each half of a surrogate pair is neither a letter nor a digit, so letters outside
			// the Basic Multilingual Plane fail.
			if ( ! (Character.isLetterOrDigit(c) || c == '-' || c == '_') ) {
				return false;
			}
		}
		return true;
	}

}

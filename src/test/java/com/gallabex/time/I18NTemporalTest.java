/*
 * Checks that ContemporaryValidator accepts an I18NDate in range and rejects the last day of 1899
 * and an I18NDateMinute at the start of 2116, with null passed as the second argument.
 */
package com.gallabex.time;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.brirotra.core.validation.ContemporaryValidator;

import org.junit.jupiter.api.Test;

class I18NTemporalTest {

	@Test
	void dateValidatorsReadTheDateOfI18NValues() {
		ContemporaryValidator validator = new ContemporaryValidator();
		assertTrue(validator.isValid(I18NDate.of(1958, 3, 1), null));
		assertFalse(validator.isValid(I18NDate.of(1899, 12, 31), null));
		assertFalse(validator.isValid(I18NDateMinute.of(2116, 1, 1, 0, 0), null));
	}

}

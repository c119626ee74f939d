package com.gallabex.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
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


	@Test
	void compareUsesTheCoarserPrecisionOfMixedTypes() {
		I18NDate day = I18NDate.of(2024, 5, 31);
		assertEquals(0, DateTimeTypeHelper.compare(day, I18NDateMinute.of(2024, 5, 31, 14, 30)));
		assertTrue(DateTimeTypeHelper.compare(day, I18NDateMinute.of(2024, 6, 1, 0, 0)) < 0);
		assertTrue(DateTimeTypeHelper.compare(I18NDateMinute.of(2024, 5, 31, 14, 31), I18NDateMinute.of(2024, 5, 31, 14, 30)) > 0);
		assertTrue(I18NDateMinute.of(2024, 5, 31, 14, 30).isBefore(I18NTimestamp.from(I18NDateMinute.of(2024, 5, 31, 14, 31).toDate())));
	}

}

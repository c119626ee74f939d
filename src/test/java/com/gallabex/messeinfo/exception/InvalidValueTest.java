/*
 * Checks how invalid values are collected. A VO's validate gathers every failing field into one
 * InvalidValuesException. The static InvalidValue checks add an error code for each failing field
 * to a shared exception and leave passing fields out.
 */
package com.gallabex.messeinfo.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.time.I18NDate;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

class InvalidValueTest {

	/**
	 * Each entry as field:errorCode, in the order the entries were added.
	 */
	private static List<String> codes(InvalidValuesException ive) {
		return ive.getInvalidValues().stream().map(iv -> iv.getField() + ":" + iv.getErrorCode()).toList();
	}


	@Test
	void voValidateCollectsAllInvalidValues() {
		// Bank: bankAccountNumber @Size(max=10), bic @Size(max=20)
		BankVO bankVO = new BankVO("Max Muster", "Bank", null, "12345678901", " DE02120300000000202051 ", "X".repeat(21));
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, bankVO::validate);
		// The account number has 11 characters, one over its limit, and the BIC has 21; the IBAN
		// with spaces around it is not reported.
		assertEquals(List.of("bankAccountNumber:tooLong", "bic:tooLong"), codes(ive));
		// the message names the field by its label from the Bank bundle
		assertEquals("Bic: The input is too long. (\u2264 20)", ive.getInvalidValues().get(1).getMessage().getString("en"));
	}


	@Test
	void numberChecksTakeMaxBeforeMinAndLimitTheScale() {
		InvalidValuesException ive = new InvalidValuesException();
		// After the field name come a flag, then max 10 and min 1; the value 5 lies inside the
		// range and adds nothing.
		InvalidValue.checkInteger(ive, 5, "inRange", false, 10, 1);
		InvalidValue.checkInteger(ive, 0, "small", false, 10, 1);
		// With the flag false, a null value is reported as nullValue.
		InvalidValue.checkInteger(ive, null, "missing", false, 10, 1);
		InvalidValue.checkBigDecimal(ive, new BigDecimal("1.005"), "amount", true, new BigDecimal("100"), BigDecimal.ZERO, 2);
		// 1.500 passes although written with three decimals, while 1.005 fails, so only decimals
		// up to the last non-zero digit count against the limit of 2.
		InvalidValue.checkBigDecimal(ive, new BigDecimal("1.500"), "amountOk", true, new BigDecimal("100"), BigDecimal.ZERO, 2);
		assertEquals(List.of("small:tooSmall", "missing:nullValue", "amount:tooManyDecimalPlaces"), codes(ive));
	}


	@Test
	void dateChecks() {
		InvalidValuesException ive = new InvalidValuesException();
		I18NDate day = I18NDate.of(2025, 5, 1);
		// Equal start and end dates already count as startAfterEnd for this check.
		InvalidValue.checkDateBefore(ive, day, day, "sameDay");
		// Consecutive dates may fall on the same day; only a start after the end is reported.
		InvalidValue.checkDatesConsecutive(ive, day, day, "consecutive");
		InvalidValue.checkDatesConsecutive(ive, I18NDate.of(2025, 5, 2), day, "reversed");
		InvalidValue.checkDateAfter1900(ive, I18NDate.of(1899, 12, 31), "old");
		assertEquals(List.of("sameDay:startAfterEnd", "reversed:startAfterEnd", "old:before1900"), codes(ive));
	}


	@Test
	void exceptionWithCodeAndTextKeepsTheText() {
		InvalidValuesException ive = new InvalidValuesException("someCode", "Something is wrong");
		assertEquals(1, ive.count());
		assertEquals("Something is wrong", ive.getMessage());
	}

}

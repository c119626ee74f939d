/*
 * Runs the validation helper on events, a participant type and a small local class. The checks
 * cover trimming strings first, collecting every violation into one InvalidValuesException with
 * localized messages, and keeping the class-level comparison of two properties for subclasses. A
 * comparison naming a missing property throws a ValidationException instead of a collected
 * violation. A FieldMetadata constant naming no field must still load, with no rules.
 */
package de.brirotra.core;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;

import de.brirotra.core.validation.Compare;
import de.brirotra.event.Event;
import de.brirotra.event.ParticipantType;
import de.brirotra.event.validation.EventValidationMessage;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.participant.wallet.google.GooglePass;

import jakarta.validation.ValidationException;

import org.junit.jupiter.api.Test;

class ValidationHelperTest {

	private static Event event(String name, I18NDate begin, I18NDate end) {
		return new Event(name, "EV1", begin, end);
	}


	@Test
	void validEventPasses() {
		// Begin and end fall on the same day and pass, so equal dates satisfy the order check; the
		// padded name shows the trimming.
		Event event = event("  Congress  ", I18NDate.of(2025, 5, 1), I18NDate.of(2025, 5, 1));
		assertDoesNotThrow(() -> ValidationHelper.validate(event));
		// strings are trimmed before the constraints run
		assertEquals("Congress", event.getName());
	}


	@Test
	void beginAfterEndGivesTheBeginNotAfterEndMessage() {
		Event event = event("Congress", I18NDate.of(2025, 5, 3), I18NDate.of(2025, 5, 1));
		InvalidValuesException e = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(event));
		// Only the date order is wrong, so exactly one violation is collected.
		assertEquals(1, e.count());
		assertSame(EventValidationMessage.BeginNotAfterEnd, e.getInvalidValues().get(0).getMessage());

		// a subclass keeps the check of its annotated super class
		Event subclassed = new Event("Congress", "EV1", I18NDate.of(2025, 5, 3), I18NDate.of(2025, 5, 1)) {};
		assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(subclassed));
	}


	/**
	 * "ende" matches no field of this class, unlike "end".
	 */
	@Compare(smallerProperty = "begin", greaterProperty = "ende")
	private static class MisnamedPeriod {
		I18NDate begin = I18NDate.of(2025, 5, 3);
		I18NDate end = I18NDate.of(2025, 5, 1);
	}


	@Test
	void comparingAPropertyThatDoesNotExistFails() {
		// The missing property is not collected as an invalid value but thrown.
		assertThrows(ValidationException.class, () -> ValidationHelper.validate(new MisnamedPeriod()));
	}


	@Test
	void tooLongNameGivesSizeMessageWithTheLabel() {
		// 201 characters are one over the limit of 200 named in the message, which uses the
		// field's label.
		Event event = event("x".repeat(201), I18NDate.of(2025, 5, 1), I18NDate.of(2025, 5, 2));
		InvalidValuesException e = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(event));
		assertEquals(1, e.count());
		assertEquals("Name must not be longer than 200 characters.", e.getInvalidValues().get(0).getMessage().getString("en"));
	}


	@Test
	void severalViolationsAreCollected() {
		// missing mnemonic and a begin before @MinDate(year = 1900)
		Event event = new Event("Congress", null, I18NDate.of(1899, 12, 31), I18NDate.of(2025, 5, 2));
		InvalidValuesException e = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(event));
		assertEquals(2, e.count());
		String message = e.getI18NMessage().getString("en");
		assertTrue(message.contains("Mnemonic must not be empty."), message);
		assertTrue(message.contains("Begin must not be before"), message);
	}


	@Test
	void fieldMetadataNamingNoFieldStillLoads() {
		// a constant naming no field still loads, without rules
		assertNull(GooglePass.BARCODE_ALTERNATIV.getPropertyClass());
		assertNull(GooglePass.BARCODE_ALTERNATIV.getMaxLength());
		assertEquals("barcodeAlter", GooglePass.BARCODE_ALTERNATIV.getProperty());
	}


	@Test
	void mnemonicMayHoldOnlyLettersDigitsHyphenAndUnderscore() {
		ParticipantType participantType = new ParticipantType(new LanguageString("en", "Guest"));
		// Letters, a digit, an underscore and a hyphen are all allowed.
		participantType.setMnemonic("VIP_1-a");
		assertDoesNotThrow(() -> ValidationHelper.validate(participantType));

		// The space is rejected, and the message repeats the rejected value.
		participantType.setMnemonic("VIP guest");
		InvalidValuesException e = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(participantType));
		assertEquals("Mnemonic is not a valid mnemonic: VIP guest", e.getMessage("en"));
	}

}

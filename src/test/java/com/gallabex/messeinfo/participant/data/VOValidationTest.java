/*
 * Checks the validate method of the participant, event and programme point value objects. An
 * object filled by the test builders passes, and an empty one throws InvalidValuesException
 * listing its invalid fields. invalidFields turns that exception into field names in reported
 * order, so each expected list also fixes the order in which validate reports fields.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.xml.XMLContainer;

import de.brirotra.test.builder.EventBuilder;
import de.brirotra.test.builder.ParticipantBuilder;
import de.brirotra.test.builder.ProgrammePointBuilder;

import java.util.List;

import org.junit.jupiter.api.Test;

class VOValidationTest {

	static List<String> invalidFields(AbstractVO<?> vo) {
		// assertThrows fails the test when validate does not throw, and hands back the exception
		// otherwise.
		InvalidValuesException e = assertThrows(InvalidValuesException.class, vo::validate);
		return e.getInvalidValues().stream().map(InvalidValue::getField).toList();
	}

	@Test
	void participant() {
		ParticipantVO good = ParticipantBuilder.buildSmallParticipant(1, 5L, 6L);
		good.setNumber(1);
		assertDoesNotThrow(good::validate);

		assertEquals(List.of("gender", "lastName", "eventPK", "number", "participantTypePK", "participantStatePK"),
			invalidFields(new ParticipantVO()));
	}

	@Test
	void event() {
		assertDoesNotThrow(EventBuilder.buildBigEvent(2)::validate);

		assertEquals(List.of("name", "mnemonic", "label", "beginDate", "endDate", "nextParticipantNo", "nextBadgeNo", "countryPK"),
			invalidFields(new EventVO()));
	}

	@Test
	void programmePoint() {
		assertDoesNotThrow(ProgrammePointBuilder.buildBigProgrammePoint(3, 5L, 6L, 7L, 8L)::validate);

		assertEquals(List.of("event", "name", "position"), invalidFields(new ProgrammePointVO()));
	}

	@Test
	void aLeadPolicyWithAnotherRootElementIsReportedAsInvalid() {
		ProgrammePointVO programmePoint = ProgrammePointBuilder.buildSmallProgrammePoint(4, 5L);
		programmePoint.setLeadPolicyXML(new XMLContainer("<certificatePolicy/>"));

		// contains is used because the small programme point may report other fields besides the
		// lead policy.
		assertTrue(invalidFields(programmePoint).contains(LeadPolicy.FIELD_LEAD_POLICY));
	}

}

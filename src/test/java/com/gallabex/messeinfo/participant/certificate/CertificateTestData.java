/*
 * Builds participant objects for the certificate tests: a value object with an ID, a participant
 * type and custom field values, wrapped in a container that also carries the fixed field
 * definitions.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A participant with the custom fields age (NUM), city (SLT), arrival (DAT), member (BST) and note
 * (SLT, never filled in).
 */
class CertificateTestData {

	/**
	 * Field IDs run from 1 to 5, so a value's position in the varargs of participant selects its
	 * field.
	 */
	static final List<ParticipantCustomField> FIELDS = List.of(
		new ParticipantCustomField(1L, "age", CustomFieldType.NUM, null),
		new ParticipantCustomField(2L, "city", CustomFieldType.SLT, null),
		new ParticipantCustomField(3L, "arrival", CustomFieldType.DAT, null),
		new ParticipantCustomField(4L, "member", CustomFieldType.BST, null),
		new ParticipantCustomField(5L, "note", CustomFieldType.SLT, null)
	);

	/**
	 * @param values the values of age, city, arrival and member
	 */
	static ParticipantCVO participant(Long participantTypeId, String... values) {
		ParticipantVO vo = new ParticipantVO();
		vo.setID(7L);
		vo.setParticipantTypePK(participantTypeId);
		List<ParticipantCustomFieldValue> customFieldValues = new ArrayList<>();
		// The i-th value gets custom field ID i + 1; the second value, for example, belongs to ID
		// 2, city. Fields past the given values get no value at all.
		for (int i = 0; i < values.length; i++) {
			// 7L matches the ID set on the value object.
			customFieldValues.add(new ParticipantCustomFieldValue(i + 1L, 7L, values[i]));
		}
		vo.setCustomFieldValues(customFieldValues);

		ParticipantCVO participant = new ParticipantCVO();
		participant.setParticipantVO(vo);
		// All participants share the one unmodifiable FIELDS list.
		participant.setParticipantCustomFields(FIELDS);
		return participant;
	}

}

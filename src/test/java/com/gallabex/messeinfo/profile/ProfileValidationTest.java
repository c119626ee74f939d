/*
 * Exercises Profile.validate on a profile with custom field values, relations and correspondence
 * entries, and checks how custom field values are read back according to their field's type. The
 * first test builds a valid profile and expects the correspondence subject to come back trimmed.
 * The second collects two faults into one InvalidValuesException, then corrects both in place and
 * validates again.
 */
package com.gallabex.messeinfo.profile;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.CorrespondenceType;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A profile with custom field values, relations and correspondence, validated.
 */
class ProfileValidationTest {

	/**
	 * Builds a correspondence entry with the fixed id 1, the current time, and the given type and
	 * subject, so both entries in the second test share that id.
	 */
	private static ProfileCorrespondence correspondence(CorrespondenceType type, String subject) {
		ProfileCorrespondence correspondence = new ProfileCorrespondence();
		correspondence.setId(1L);
		correspondence.setCorrespondenceTime(new Date());
		correspondence.setType(type);
		correspondence.setSubject(subject);
		return correspondence;
	}


	@Test
	void profileWithCustomFieldsRelationsAndCorrespondence() throws Exception {
		Profile profile = new Profile();
		profile.setID(10L);
		profile.setProfileStatus(ProfileStatus.ACTIVE);
		profile.setFirstName("Erika");
		profile.setLastName("Muster");
		// Defines three fields of different types (NUM, BST, SLT). Only the first two get values
		// below, so remark is the case of a defined field with no value.
		profile.setProfileCustomFields(List.of(
			new ProfileCustomField(1L, "guests", CustomFieldType.NUM),
			new ProfileCustomField(2L, "vegetarian", CustomFieldType.BST),
			new ProfileCustomField(3L, "remark", CustomFieldType.SLT)));
		// The values list is an ArrayList, so it can be changed, unlike the List.of lists
		// elsewhere. Each value pairs a field id (1 or 2) with the profile id 10.
		profile.setCustomFieldValues(new ArrayList<>(List.of(
			new ProfileCustomFieldValue(1L, 10L, " 3 "),
			new ProfileCustomFieldValue(2L, 10L, "true"))));
		// Links profile 10 to profile 11 with the role text assistant. The related Profile object
		// is attached too, and the settings check at the end expects withRelatedProfile to be
		// true.
		ProfileRelation relation = new ProfileRelation(10L, 11L, "assistant");
		relation.setRelatedProfile(new Profile());
		profile.setProfileRelationList(List.of(relation));
		profile.addCorrespondence(correspondence(CorrespondenceType.EmailOut, "  Invitation  "));

		assertDoesNotThrow(profile::validate);
		assertEquals("Invitation", profile.getCorrespondenceList().get(0).getSubject());

		// values read by their field's type; a field without a value gives an empty one
		assertEquals(new BigDecimal("3"), profile.cf("guests"));
		// Read by field id, the BST value "true" comes back as Boolean.TRUE.
		assertEquals(Boolean.TRUE, profile.getProfileCustomFieldValueByID(2L));
		assertNull(profile.cf("remark"));
		// Looking a value up by name gives a value object holding an empty string for a defined
		// field without a value, but null for a name that no field has.
		assertEquals("", profile.getProfileCustomFieldValue("remark").getValue());
		assertNull(profile.getProfileCustomFieldValue("unknown"));

		// All three flags are expected to be true for a profile that has values, correspondence
		// and a related profile set.
		ProfileSettings settings = profile.getSettings();
		assertTrue(settings.withCustomFieldValues);
		assertTrue(settings.withCorrespondences);
		assertTrue(settings.profileRelationSettings.withRelatedProfile);
	}


	@Test
	void invalidPartsAreReportedTogether() {
		Profile profile = new Profile();
		profile.setID(12L);
		profile.setLastName("Muster");
		// A subject of 201 characters is rejected; the Chat entry with subject ok passes.
		profile.addCorrespondence(correspondence(CorrespondenceType.PhoneIn, "x".repeat(201)));
		profile.addCorrespondence(correspondence(CorrespondenceType.Chat, "ok"));
		InvalidValuesException e = assertThrows(InvalidValuesException.class, profile::validate);
		// the missing status and the too long subject
		assertEquals(2, e.count());
		// The status comes first among the two invalid values, before the correspondence subject,
		// and carries its English message text.
		assertEquals("Profile status: A value is required.", e.getInvalidValues().get(0).getMessage().getString("en"));

		// Both faults are corrected in place, the subject through the same correspondence object
		// taken from the list, and that is enough for validate to pass.
		profile.setProfileStatus(ProfileStatus.ACTIVE);
		profile.getCorrespondenceList().get(0).setSubject("short");
		assertDoesNotThrow(profile::validate);

		// a custom field value without its field
		assertThrows(InvalidValuesException.class, new ProfileCustomFieldValue(null, 12L, "x")::validate);
	}

}

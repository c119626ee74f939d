/*
 * Covers three things. An access control entry built with the reusable builder holds true, false
 * or null for each access type. ACL object definitions are found by exact, case-sensitive name. A
 * display user survives its colon-separated encoding, and a plain name, the internal user and null
 * each decode into their own case.
 */
package de.brirotra.auth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.brirotra.auth.AccessControlEntry.AccessType;
import de.brirotra.auth.token.IdentityType;

import org.junit.jupiter.api.Test;

/**
 * Access control entries, ACL objects by name and the display user of a login.
 */
class AccessControlTest {

	@Test
	void entryGrantsExactlyTheAccessTypesSet() {
		// One builder makes two entries, with init called before each, and nothing set for the
		// first carries into the second, which ends with priority 0 and no constraint key.
		AccessControlEntryBuilder builder = new AccessControlEntryBuilder();
		AccessControlEntry entry = builder.init()
			.subject(17L)
			.priority(2)
			.aclObject(ACLObjectDefinitions.PARTICIPANT)
			.constraintType(ACLObjectDefinitions.CONSTRAINT_TYPE_EVENT)
			.constraintKey(42L)
			.read()
			.write(false)
			.build();
		// The numeric subject 17 is kept as the text 17.
		assertEquals("17", entry.getSubject());
		// read() with no argument sets true and write(false) stores false, while types never
		// touched stay null rather than false.
		assertEquals(Boolean.TRUE, entry.get(AccessType.READ));
		assertEquals(Boolean.FALSE, entry.get(AccessType.WRITE));
		assertNull(entry.get(AccessType.CREATE));
		assertNull(entry.get(AccessType.DELETE));

		// the builder is reused: the first entry keeps its values
		AccessControlEntry all = builder.init().subject("admins").aclObject(ACLObjectDefinitions.EVENT).crud().delete(null).build();
		// crud() sets all four types to true, and the later delete(null) sets DELETE back to null,
		// so the order of these calls decides the result.
		for (AccessType type : new AccessType[] {AccessType.READ, AccessType.WRITE, AccessType.CREATE}) {
			assertEquals(Boolean.TRUE, all.get(type));
		}
		assertNull(all.get(AccessType.DELETE));
		assertEquals(0, all.getPriority());
		assertNull(all.getConstraintKey());
		assertEquals(42L, entry.getConstraintKey());
		assertEquals(Boolean.FALSE, entry.getWrite());
	}


	@Test
	void aclObjectFoundByName() {
		// Lookup is by exact name: Participant finds the constant, while lowercase participant and
		// null both give null.
		assertSame(ACLObjectDefinitions.PARTICIPANT, ACLObjectDefinitions.getACLObject("Participant"));
		// The Report object has exactly one constraint type, CONSTRAINT_TYPE_REPORT.
		assertArrayEquals(new String[] {ACLObjectDefinitions.CONSTRAINT_TYPE_REPORT},
			ACLObjectDefinitions.getACLObject("Report").constraintTypes);
		assertNull(ACLObjectDefinitions.getACLObject("participant"));
		assertNull(ACLObjectDefinitions.getACLObject(null));
	}


	@Test
	void displayUserEncodedAndDecoded() {
		// The login has surrounding spaces and the full name contains a colon followed by a space.
		DisplayUser user = new DisplayUser(IdentityType.PARTICIPANT, " jdoe ", "Doe: John");
		String encoded = user.encode();
		assertEquals("par:jdoe:Doe: John", encoded);
		// Encoding joins the type code, the trimmed login and the full name with colons, and
		// decoding splits only at the first two colons, so the colon inside the name survives.
		DisplayUser decoded = DisplayUser.fromEncodedDisplayUser(encoded);
		assertEquals(IdentityType.PARTICIPANT, decoded.getIdentityType());
		assertEquals("jdoe", decoded.getAclUser());
		assertEquals("Doe: John", decoded.getFullName());
		// The English display string joins the type label, login and name with space, dash, space.
		assertEquals("Participant - jdoe - Doe: John", decoded.getString("en"));

		// a plain user name: a user unless it is an internal one
		assertEquals(IdentityType.USER, DisplayUser.fromEncodedDisplayUser("jdoe").getIdentityType());
		// The internal user name decodes with no identity type, null decodes to the unauthorized
		// user, and that user encodes as two colons around empty parts.
		assertNull(DisplayUser.fromEncodedDisplayUser(BrirotraUser.INTERNAL).getIdentityType());
		assertEquals("unauthorized", DisplayUser.fromEncodedDisplayUser(null).getString("en"));
		assertEquals("::", DisplayUser.UNAUTHORIZED_DISPLAY_USER.encode());
	}

}

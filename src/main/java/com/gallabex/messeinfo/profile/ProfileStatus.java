/*
 * Two states; ACTIVE has ordinal 0 and INACTIVE ordinal 1.
 */
package com.gallabex.messeinfo.profile;

/**
 * The status of a profile. Stored as the ordinal (see Profile.profileStatus), so new constants go
 * to the end.
 */
public enum ProfileStatus {
	ACTIVE,
	INACTIVE;
}

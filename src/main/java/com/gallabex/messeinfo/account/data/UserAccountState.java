/*
 * Names the three states a user account can be in.
 */
package com.gallabex.messeinfo.account.data;

/**
 * The state of a user account: usable, locked (e.g. after too many failed logins, see
 * UserAccountVO.failCount and cause) or deactivated.
 */
public enum UserAccountState {
	ACTIVE,
	LOCKED,
	INACTIVE;
}

/*
 * Lists a dispatch order's states; ordinal and compareTo follow the declared order, NEW first.
 */
package com.gallabex.messeinfo.email;

/**
 * The state of an e-mail dispatch order, stored by name: created, scheduled for its send date,
 * being sent, done, or cancelled.
 */
public enum DispatchOrderStatus {
	NEW,
	SCHEDULED,
	RUNNING,
	DONE,
	CANCELLED;
}

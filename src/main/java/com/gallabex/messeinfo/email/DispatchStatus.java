/*
 * Lists the states of a single e-mail; ordinal and compareTo follow the declared order, NEW first,
 * CANCELLED last.
 */
package com.gallabex.messeinfo.email;

/**
 * The state of one e-mail of a dispatch order, stored by name. Each state has its count in
 * EmailDispatchOrder (new, scheduled, not sent, success, error, cancelled).
 */
public enum DispatchStatus {
	NEW,
	SCHEDULED,
	NOT_SENT,
	SUCCESS,
	ERROR,
	CANCELLED;
}

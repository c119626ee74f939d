/*
 * Kinds of advisory lock, each carrying a fixed integer key.
 */
package de.brirotra.common;

public enum AdvisoryLockType {
	DELETE_EVENT(1),
	SESSION(2);
	
	private final int key;

	AdvisoryLockType(int code) {
		key = code;
	}
	
	public int getKey() {
		return key;
	}
	
}

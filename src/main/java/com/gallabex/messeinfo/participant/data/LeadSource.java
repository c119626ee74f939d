/*
 * Maps lead sources to fixed integer ids that getSource turns back into constants, independent of
 * the declaration order.
 */
package com.gallabex.messeinfo.participant.data;

/**
 * How a lead was collected: entered by hand, recorded automatically (e.g. by an access control
 * device) or read from a participant's tag.
 */
public enum LeadSource {

	MANUAL(0),
	AUTO(1),
	TAG(2),
	;

	private Integer id;

	private LeadSource(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * null yields null, and ids outside 0..2 throw IllegalArgumentException.
	 */
	public static LeadSource getSource(Integer i) {
		if (i == null) {
			return null;
		}
		for (LeadSource source : values()) {
			// equals rather than == compares the boxed Integer values, because == would compare
			// object identity.
			if (source.id.equals(i)) {
				return source;
			}
		}
		throw new IllegalArgumentException("Illegal id for LeadSource.");
	}

}

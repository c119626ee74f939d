/*
 * Enumerates the directions a lead can have, each tied to a one-character id that getDirection
 * maps back to its constant. The four tests split the non-PASS values two ways, in or out and
 * physical or logical, and PASS answers false to all four.
 */
package com.gallabex.messeinfo.participant.data;

public enum LeadDirection {
	PASS("p"),
	PHYSICAL_IN("I"),
	PHYSICAL_OUT("O"),
	LOGICAL_IN("i"),
	LOGICAL_OUT("o"),
	;

	private String id;

	private LeadDirection(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public boolean isIn() {
		if (this.equals(PHYSICAL_IN) || this.equals(LOGICAL_IN)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOut() {
		if (this.equals(PHYSICAL_OUT) || this.equals(LOGICAL_OUT)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPhysical() {
		if (this.equals(PHYSICAL_IN) || this.equals(PHYSICAL_OUT)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isLogical() {
		if (this.equals(LOGICAL_IN) || this.equals(LOGICAL_OUT)) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * Null returns null instead of throwing. Ids are matched case-sensitively, so "i" and "I" give
     * different constants, and any other string throws IllegalArgumentException.
     */
    public static LeadDirection getDirection(String id) {
        if (id == null) {
            return null;
        }
        if (id.equals("p")) {
            return PASS;
        } else if (id.equals("I")) {
            return PHYSICAL_IN;
        } else if (id.equals("O")) {
            return PHYSICAL_OUT;
        } else if (id.equals("i")) {
            return LOGICAL_IN;
        } else if (id.equals("o")) {
            return LOGICAL_OUT;
        } else {
            throw new IllegalArgumentException("Illegal id for LeadDirection");
        }
    }
}

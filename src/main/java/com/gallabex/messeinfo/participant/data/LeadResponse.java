/*
 * Lists the outcomes a lead device can report, each with an integer id. getResponse maps an id
 * back to its constant, and isAcceptable counts every non-negative id (NOT_REQUIRED, ALLOWED) as
 * acceptance.
 */
package com.gallabex.messeinfo.participant.data;

public enum LeadResponse {

	INVALID_LEAD_POLICY(-4),
	UNKNOWN_UID(-3),
	DEACTIVATED(-2),
	DENIED(-1),
	NOT_REQUIRED(0),
	ALLOWED(1),
	;

	private Integer id;

	private LeadResponse(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

    /**
     * Null returns null; any id outside -4 to 1 throws IllegalArgumentException.
     */
    public static LeadResponse getResponse(Integer i) {
        if (i == null) {
            return null;
        }
        if (i == -4) {
            return INVALID_LEAD_POLICY;
        } else if (i == -3) {
            return UNKNOWN_UID;
        } else if (i == -2) {
            return DEACTIVATED;
        } else if (i == -1) {
            return DENIED;
        } else if (i == 0) {
            return NOT_REQUIRED;
        } else if (i == 1) {
            return ALLOWED;
        } else {
            throw new IllegalArgumentException("Illegal id for LeadSource.");
        }
    }

    public boolean isAcceptable() {
        if (this.id >= 0) {
            return true;
        }
        return false;
    }

}

/*
 * Holds a small serializable view of a lead: participant, programme point and direction, either
 * copied from a LeadVO or seeded with only a programme point. Equality and hash code use exactly
 * these three fields, so LeadInfo objects built from two separate leads compare equal when all
 * three match.
 */
package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;

public class LeadInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Long participantPK;

	protected Long programmePointPK;

	protected LeadDirection direction;

	/**
	 * Leaves participantPK and direction null, and this class has no setters to fill them in
	 * later.
	 */
	public LeadInfo(Long programmePointPK) {
		this.programmePointPK = programmePointPK;
	}

	/**
	 * @param leadVO LeadVO instance to map
	 */
	public LeadInfo(LeadVO leadVO) {
		this.programmePointPK = leadVO.getProgrammePointPK();
		this.participantPK = leadVO.getParticipantPK();
		this.direction = leadVO.getDirection();
	}

	public Long getParticipantPK() {
		return participantPK;
	}

	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public LeadDirection getDirection() {
		return direction;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((direction == null) ? 0 : direction.hashCode());
		result = prime * result + ((participantPK == null) ? 0 : participantPK.hashCode());
		result = prime * result + ((programmePointPK == null) ? 0 : programmePointPK.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class match means an instance of a subclass is never equal to a plain LeadInfo,
		// even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LeadInfo other = (LeadInfo) obj;
		// Enum constants are singletons, so reference comparison is enough and also treats two
		// null directions as equal.
		if (direction != other.direction) {
			return false;
		}
		if (participantPK == null) {
			if (other.participantPK != null) {
				return false;
			}
		} else if (!participantPK.equals(other.participantPK)) {
			return false;
		}
		if (programmePointPK == null) {
			if (other.programmePointPK != null) {
				return false;
			}
		} else if (!programmePointPK.equals(other.programmePointPK)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder(256)
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("participantId=").append(this.participantPK).append(", ")
			.append("programmePointId=").append(this.programmePointPK).append(", ")
			.append("direction=").append(this.direction)
			.append("]")
			.toString();
	}

}

package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * This is a Combi Value Object containing a Lead and in addition a
 * ProgrammePoint.
 * </p>
 * <p>
 * The only time where you should use this class is when you want to transfer a
 * Lead and a ProgrammePoint together. Otherwise you should use {@link LeadVO}
 * instead
 * </p>
 */
public class LeadCVO extends AbstractCVO<Long, LeadVO> {

	private static final long serialVersionUID = 1L;

	// ##### TRANSIENT FIELDS #####
	/**
	 * Contained Programmepoint (can be NULL)
	 */
	protected ProgrammePointCVO programmePointCVO;


	/**
	 * Output keeps the input order and size. Each CVO holds only its VO, with programmePointCVO
	 * left null. A null list throws NullPointerException.
	 */
	public static List<LeadCVO> convertLeadVO2CVO(List<LeadVO> leadVOs) {

		List<LeadCVO> leadCVOs = new ArrayList<LeadCVO>(leadVOs.size());

		for ( LeadVO leadVO : leadVOs ) {

			LeadCVO leadCVO = new LeadCVO();
			leadCVO.setLeadVO(leadVO);
			leadCVOs.add(leadCVO);
		}

		return leadCVOs;
	}

	// ##### GETTER / SETTER #####

	public LeadVO getLeadVO() {
		return this.getVO();
	}


	public void setLeadVO(LeadVO value) {
		this.setVO(value);
	}


	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}


	public void setProgrammePointCVO(ProgrammePointCVO programmePointCVO) {
		this.programmePointCVO = programmePointCVO;
	}


	// #####################################################################
	// ########################## From Model Layer #########################
	// #####################################################################

	// Attribute
	@Override
	public Long getId() {
		// The id is always read from the wrapped LeadVO, so a LeadVO must be set first, as it must
		// for the other delegating getters.
		return getVO().getId();
	}


	public Date getCollectTime() {
		return getVO().getCollectTime();
	}


	public LeadSource getSource() {
		return getVO().getSource();
	}


	// #####################################################################
	// ############################# Getter ################################
	// #####################################################################

	// ========== Flags ==================================================

	public boolean hasPhysicalDirection() {
		return getVO().hasPhysicalDirection();
	}


	public boolean hasLogicalDirection() {
		return getVO().hasLogicalDirection();
	}


	public boolean hasInDirection() {
		return getVO().hasInDirection();
	}


	public boolean hasOutDirection() {
		return getVO().hasOutDirection();
	}


	public LeadDirection getDirection() {
		return getVO().getDirection();
	}


	public LeadDirection getInitDirection() {
		return getVO().getInitDirection();
	}


	public LeadResponse getResponse() {
		return getVO().getResponse();
	}


	// ########## Foreign Keys ############################################
	public Long getEventPK() {
		return getVO().getEventPK();
	}


	public Long getParticipantPK() {
		return getVO().getParticipantPK();
	}


	public Long getLocationPK() {
		return getVO().getLocationPK();
	}


	public Long getProgrammePointPK() {
		return getVO().getProgrammePointPK();
	}


	public Long getBadgePK() {
		return getVO().getBadgePK();
	}


	/**
	 * Same value as getProgrammePointCVO(), which may be null.
	 */
	public ProgrammePointCVO getProgrammePoint() {
		return this.getProgrammePointCVO();
	}

	// Short alias of getProgrammePointCVO()
	public ProgrammePointCVO getPp() {
		return this.getProgrammePointCVO();
	}


	/**
	 * Unlike the delegating getters, this handles a missing LeadVO and prints "null" instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LeadVO: ");
		if (getLeadVO() != null) {
			sb.append(getLeadVO());
		}
		else {
			sb.append("null");
		}
		return sb.toString();
	}

}

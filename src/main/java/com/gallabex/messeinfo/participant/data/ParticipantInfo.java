/*
 * Read-only JPA entity view of a PARTICIPANT row that extends PersonInfo with keys for event,
 * group manager, companion-of, state and type, plus number and customer number. It can be filled
 * by the persistence layer, from explicit column values, or copied from any IParticipant. Role
 * answers come from the id, group-manager and companion-of keys through ParticipantVO's static
 * helpers, and getRootPK picks the participant that heads the group. Static helpers pull id or
 * number lists out of a participant list.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonInfo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Table(name = "PARTICIPANT")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ParticipantInfo extends PersonInfo implements IParticipant {
	private static final long serialVersionUID = 2L;

	@Column(name = "FK_EVENT")
	protected Long eventPK;

	@Column(name = "FK_GROUP_MANAGER")
	protected Long groupManagerId;

	@Column(name = "FK_ACCOMPANIST_OF")
	protected Long companionOfId;

	@Column(name = "FK_PARTICIPANT_STATE")
	protected Long participantStateId;

	@Column(name = "FK_PARTICIPANT_TYPE")
	protected Long participantTypeId;

	@Column(name = "NO")
	protected Integer number;

	@Column(name = "CUSTOMER_NO")
	protected String customerNo;


	public ParticipantInfo() {
		super();
	}


	public ParticipantInfo(Long id) {
		super(id);
	}

	/**
	 * Entity parameterized constructor
	 */
	public ParticipantInfo(Long id, Long personLink, String degree, String nobility,
			String firstName, String middleName, String nobilityPrefix, String lastName, String mandate,
			String email, String organisation, String zip, String city,
			String countryId,
			Long eventPK, Long groupManagerPK, Long companionOfPK, Long participantStatePK, Long participantTypePK,
			Integer number, String customerNo) {
		super(id, personLink, degree, nobility, firstName, middleName, nobilityPrefix, lastName, mandate, email,
				organisation, zip, city, countryId);
		this.eventPK = eventPK;
		this.groupManagerId = groupManagerPK;
		this.companionOfId = companionOfPK;
		this.participantStateId = participantStatePK;
		this.participantTypeId = participantTypePK;
		this.number = number;
		this.customerNo = customerNo;
	}

	/**
	 * Copies each participant-level key from the source; personLink is assigned again from the
	 * source after the superclass copy.
	 */
	public ParticipantInfo(IParticipant participant) {
		super(participant);
		this.eventPK = participant.getEventId();
		this.number = participant.getNumber();
		this.participantStateId = participant.getParticipantStateId();
		this.customerNo = participant.getCustomerNo();
		this.groupManagerId = participant.getGroupManagerId();
		this.companionOfId = participant.getCompanionOfId();
		this.participantTypeId = participant.getParticipantTypeId();
		this.personLink = participant.getPersonLink();
	}

	@Override
	public ParticipantInfo clone() {
		ParticipantInfo clone = (ParticipantInfo) super.clone();
		return clone;
	}


	@Override
	public Long getEventId() {
		return eventPK;
	}

	@Override
    public Long getGroupManagerId() {
    	return groupManagerId;
    }

	@Override
    public Long getCompanionOfId() {
    	return companionOfId;
    }

	@Override
    public Long getParticipantStateId() {
    	return participantStateId;
    }

	@Override
    public Long getParticipantTypeId() {
    	return participantTypeId;
    }

	@Override
    public Integer getNumber() {
    	return number;
    }

	@Override
    public String getCustomerNo() {
    	return customerNo;
    }

	@Override
    @Transient
	public Long getRootPK() {
		// The group manager wins over companion-of, and the participant is its own root only when
		// both are null. Example: with groupManagerId 7, companionOfId 9 and id 12 the result is
		// 7; with groupManagerId null it is 9; with both null it is 12.
		Long rootPK = null;
		if (groupManagerId != null) {
			rootPK = groupManagerId;
		} else if (companionOfId != null) {
			rootPK = companionOfId;
		} else {
			rootPK = this.id;
		}
		return rootPK;
	}

	@Transient
	public String getCopyInfo() {
		return this.toString();
	}

	/**
	 * A null list throws NullPointerException at size(). Input order and duplicates are kept, and
	 * a participant without an id adds null.
	 */
	public static List<Long> getPKs(List<ParticipantInfo> participantInfos) {
		List<Long> pkList = new ArrayList<>(participantInfos.size());
		for (ParticipantInfo participantInfo: participantInfos) {
			pkList.add(participantInfo.getId());
		}
		return pkList;
   }

	/**
	 * Works like getPKs but collects numbers; an entry is null where a participant has no number.
	 */
	public static List<Integer> getNumbers(List<ParticipantInfo> participantInfos) {
		List<Integer> numberList = new ArrayList<>(participantInfos.size());
		for (ParticipantInfo participantInfo: participantInfos) {
			numberList.add(participantInfo.getNumber());
		}
		return numberList;
   }

	@Override
	@Transient
	public int getRole() {
		// The role is worked out from the three keys on each call, not stored; isCompanion,
		// isGroupManager and isInGroup each pass it to the matching ParticipantVO test.
		return ParticipantVO.getRole(id, groupManagerId, companionOfId);
	}


	@Transient
	@Override
	public boolean isCompanion() {
		return ParticipantVO.isCompanion(getRole());
	}


	@Transient
	@Override
	public boolean isGroupManager() {
		return ParticipantVO.isGroupManager(getRole());
	}

	@Transient
	@Override
	public boolean isInGroup() {
		return ParticipantVO.isInGroup(getRole());
	}


	@Override
	public String toString() {
		// Prints only id, number and name, and getCopyInfo returns this same short form.
		return new StringBuilder(128)
			.append("Participant [")
			.append("id=").append(this.getId())
			.append(", number=").append(this.getNumber())
			.append(", name=").append(this.getName())
			.append("]")
			.toString();
	}
}

package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.IPerson;

import de.brirotra.event.EventIdProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The Interface IParticipant may be implemented by any Class whose instances represent attendees of an event.
 */
public interface IParticipant extends IPerson, EventIdProvider {
	
	@Override
	public Long getEventId();
	
	public Long getGroupManagerId();
	
	public Long getCompanionOfId();
	
	public Long getParticipantStateId();
	
	public Long getParticipantTypeId();
	
	public Integer getNumber();
	
	public String getCustomerNo();

	public boolean isCompanion();
	
	/**
	 * Whether the <code>Participant</code> is in a group, e.g. as group manager or companion.
	 */
	public boolean isInGroup();
	
	public boolean isGroupManager();
	
	public int getRole();

	public Long getRootPK();
	
	/**
	 * Convert <code>partCol</code> to a List of Id's.
	 * 
	 * @param partCol A collection of Participants.  Must not be <code>null</code>.
	 */
	public static List<Long> toIdList(Collection<IParticipant> partCol) {
		// A null collection fails immediately. Order and duplicates are kept, and a null element
		// would throw when its id is read.
		Objects.requireNonNull(partCol);

		ArrayList<Long> idList = new ArrayList<Long>( partCol.size() );
		for ( IParticipant participant : partCol ) {
			idList.add( participant.getId() );
		}
		return idList;
	}

}

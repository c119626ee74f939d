/*
 * Pairs an event key and a hotel key into one value usable as a map key or set element. equals and
 * hashCode both consider the two fields, and two null fields count as equal.
 */
package com.gallabex.messeinfo.hotel.data;

public class EventHotelKey {
	
	private Long eventPK;
	private Long hotelPK;
		
	public EventHotelKey(Long eventPK, Long hotelPK) {
		this.eventPK = eventPK;
		this.hotelPK = hotelPK;
	}

	public Long getEventPK() {
		return eventPK;
	}
	
	public Long getHotelPK() {
		return hotelPK;
	}

	@Override
	public String toString() {
		return "EventHotelKey [eventPK=" + eventPK + ", hotelPK=" + hotelPK + "]";
	}

	@Override
	public int hashCode() {
		// Example: eventPK 1 and hotelPK 2 give 31*1+1 = 32, then 31*32+2 = 994. A null field
		// contributes 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((eventPK == null) ? 0 : eventPK.hashCode());
		result = prime * result + ((hotelPK == null) ? 0 : hotelPK.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EventHotelKey other = (EventHotelKey) obj;
		if (eventPK == null) {
			if (other.eventPK != null)
				return false;
		} else if (!eventPK.equals(other.eventPK))
			return false;
		if (hotelPK == null) {
			if (other.hotelPK != null)
				return false;
		} else if (!hotelPK.equals(other.hotelPK))
			return false;
		return true;
	}
}

/*
 * An empty serializable type with no fields of its own, so only whether an instance is present,
 * not its content, can carry any meaning.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

/**
 * Chooses what is loaded into the HotelBookingCVOs of a participant. A participant's settings
 * request hotel bookings by holding an instance of this class instead of null.
 */
public class HotelBookingCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

}

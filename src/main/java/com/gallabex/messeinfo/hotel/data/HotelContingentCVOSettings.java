/*
 * An empty serializable type with no fields of its own, so only the presence of an instance, not
 * its content, can carry meaning.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

/**
 * Chooses what is loaded into the HotelContingentCVOs of an event. An event's settings request
 * hotel contingents by holding an instance of this class instead of null.
 */
public class HotelContingentCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

}

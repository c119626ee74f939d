/*
 * Holds no options; only whether an instance is present matters, and Serializable lets it be
 * serialized along with its holder.
 */
package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses what is loaded into the ProgrammeBookingCVOs of a participant. A participant's settings
 * request programme bookings by holding an instance of this class instead of null.
 */
public class ProgrammeBookingCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

}

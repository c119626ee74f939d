/*
 * Holds no options; only whether an instance is present matters, and it is serialized along with
 * its holder.
 */
package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses what is loaded into the WorkGroupCVOs of a programme point. A programme point's settings
 * request work groups by holding an instance of this class instead of null.
 */
public class WorkGroupCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

}

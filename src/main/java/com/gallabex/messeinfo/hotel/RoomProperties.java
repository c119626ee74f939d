/*
 * Keeps one yes/no flag per RoomProperty constant. Flags can be filled from an array, named
 * through the enum and cloned by copying into a fresh instance.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.kernel.data.BitStringProperties;

/**
 * The properties of a room (bath tub, safe, ...) as a bit field. Bit i stands for the
 * {@link RoomProperty} with ordinal i, so the bit string keeps the order of that enum.
 */
public class RoomProperties extends BitStringProperties {

	private static final long serialVersionUID = 1L;


	/**
	 * All properties unset.
	 */
	public RoomProperties() {
		// Sizing from values().length keeps the flag count in step with RoomProperty.
		super(RoomProperty.values().length);
	}

	/**
	 * Takes the values by index. A shorter array leaves the remaining properties unset, extra
	 * values are ignored, and null leaves all properties unset.
	 */
	public RoomProperties(boolean[] values) {
		this();
		if (values != null) {
			// Stops at the shorter of the two lengths, so neither array is read past its end.
			for (int i = 0; i < boolArray.length && i < values.length; i++) {
				boolArray[i] = values[i];
			}
		}
	}


	@Override
	public String index2Name(int index) {
		// An index beyond the enum throws ArrayIndexOutOfBoundsException.
		return RoomProperty.values()[index].name();
	}

	@Override
	public RoomProperties clone() {
		// The copy is sized by the constructor before copyFrom fills it.
		RoomProperties clone = new RoomProperties();
		clone.copyFrom(this);
		return clone;
	}

}

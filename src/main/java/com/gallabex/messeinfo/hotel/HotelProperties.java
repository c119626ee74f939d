/*
 * Keeps one yes/no flag per HotelProperty constant. Flags can come from a boolean array and are
 * named by index through the enum. clone builds an empty instance and then copies this one into
 * it.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.kernel.data.BitStringProperties;

/**
 * The properties of a hotel (spa, pool, ...) as a bit field. Bit i stands for the
 * {@link HotelProperty} with ordinal i, so the bit string keeps the order of that enum.
 */
public class HotelProperties extends BitStringProperties {

	private static final long serialVersionUID = 1L;


	/**
	 * All properties unset.
	 */
	public HotelProperties() {
		// The flag count comes from values().length, so a new enum constant gets a flag here with
		// no other change.
		super(HotelProperty.values().length);
	}

	/**
	 * Takes the values by index. A shorter array leaves the remaining properties unset, extra
	 * values are ignored, and null leaves all properties unset.
	 */
	public HotelProperties(boolean[] values) {
		this();
		if (values != null) {
			// Both bounds are checked, so an array of any length can be passed without an index
			// error.
			for (int i = 0; i < boolArray.length && i < values.length; i++) {
				boolArray[i] = values[i];
			}
		}
	}


	@Override
	public String index2Name(int index) {
		// An index outside the enum's range throws ArrayIndexOutOfBoundsException.
		return HotelProperty.values()[index].name();
	}

	/**
	 * Copies all values of the given properties into this object; null unsets all properties.
	 */
	@Override
	public void copyFrom(BitStringProperties properties) {
		super.copyFrom(properties);
	}

	@Override
	public HotelProperties clone() {
		// Starting from the no-argument constructor sizes the copy from the enum before copyFrom
		// fills it.
		HotelProperties clone = new HotelProperties();
		clone.copyFrom(this);
		return clone;
	}

}

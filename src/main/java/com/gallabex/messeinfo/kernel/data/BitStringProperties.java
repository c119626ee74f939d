package com.gallabex.messeinfo.kernel.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class for handling bit fields where each bit has an explicit meaning.
 * The name of each bit is provided by {@link #index2Name(int)}.
 */
abstract public class BitStringProperties implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	protected boolean[] boolArray;

	/**
	 *
	 * @param size Number of bits in this field. You should probably best implement the method
	 * {@link #index2Name(int)} based on an enum type whose length you use here.
	 */
	public BitStringProperties( int size) {
		// The length is fixed here and never changed by setValues. A negative size throws
		// NegativeArraySizeException.
		this.boolArray = new boolean[size];
	}

	/**
	 * Returns the name of the property of the bit at the given index (0 for the first bit).
	 * @param index position of the bit (0=first bit)
	 * @return the property name of this bit
	 */
	public abstract String index2Name(int index);


	/**
	 *
	 * @return true, if all properties are false. False if any property is true.
	 */
	public boolean isFalse() {
		// With zero bits this returns true.
		boolean result = true;

		for (int i = 0; i < boolArray.length; i++) {
			if (boolArray[i]) {
				result = false;
				break;
			}
		}

		return result; 
	}

	/**
	 * Initializes all bits to the value false.
	 */
	public void initialize() {
		for (int i = 0; i < boolArray.length; i++) {
			boolArray[i] = false;
		}
	}

	/**
	 * Sets all bit values.
	 * @param values bit values to be set. If this is null, all values are set to false (same as
	 * calling {@link #initialize()}.
	 */
	public void setValues(boolean[] values) {
		if (values != null) {
			for (int i = 0; i < boolArray.length; i++) {
				// values must hold at least as many elements as this field, or
				// ArrayIndexOutOfBoundsException is thrown. Extra elements are ignored, and the
				// values are copied rather than the array being kept.
				boolArray[i] = values[i];
			}

		}
		else {
			initialize();
		}
	}

	/**
	 * Set the properties with a bitstring. A value starting with the leftmost character '1' means the property is set.
	 * A value starting with '0' means, the property is not set. If bitString is <code>null</code>, all properties
	 * are reset.
	 * If bitString is shorter than the number of properties, the remaining values are initialized with the value false.
	 * If bitString is longer, the superfluous bits are ignored.
	 * @param bitString string of 1 and 0 to indicate set an unset properties
	 */
	public void setValues(String bitString) {
		if (bitString != null) {
			for (int i = 0; i < boolArray.length; i++) {
				if (bitString.length() > i) {
					// Any character other than '1' counts as false, so "1x01" on four bits gives
					// true, false, false, true.
					boolArray[i] = bitString.charAt(i) == '1';
				}
				else {
					boolArray[i] = false;
				}
			}
		}
		else {
			initialize();
		}
	}


	/**
	 * Helper function to implement the clone() method. Copies all values.
	 * @param properties object to copy from
	 */
	protected void copyFrom( BitStringProperties properties ) {
		if ( properties != null ) {
			// Bits are copied by index, so a source with fewer bits than this field throws
			// ArrayIndexOutOfBoundsException.
			setValues(properties.boolArray);
		}
		else {
			initialize();
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(boolArray);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		BitStringProperties other = (BitStringProperties) obj;
		// Fields of different sizes are never equal.
		if (!Arrays.equals(boolArray, other.boolArray)) {
			return false;
		}

		return true;
	}

	@Override
    public String toString() {
	    StringBuilder sb = new StringBuilder();

	    for (int i = 0; i < boolArray.length; i++) {
	        if (boolArray[i]) {
	            String name = index2Name(i);

	            if (sb.length() > 0) {
	                sb.append(", ");
	            }

	            sb.append(name);
	        }
	    }

		// Lists only the bits set to true, so bits 101 give index2Name(0) + ", " + index2Name(2).
		// With no bit set the result is empty.
		return sb.toString();
    }

	/**
	 * Displays all properties with their value on separate lines. Not only the properties set to true.
	 *
	 * @return all properties and their values
	 */
	public String toStringAll() {
	    StringBuilder sb = new StringBuilder();

	    for (int i = 0; i < boolArray.length; i++) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            String name = index2Name(i);

            sb.append(name);
            sb.append(": ");
	        sb.append(boolArray[i]);
	    }

		return sb.toString();
	}


	/**
	 * Creates a String with all of the bits
	 *
	 * @return a String consisting of '1's and '0's representing the property values
	 */
	public String getBitString() {
	    StringBuilder sb = new StringBuilder(boolArray.length);

	    for (int i = 0; i < boolArray.length; i++) {
	        if (boolArray[i]) {
	            sb.append('1');
	        } else {
	            sb.append('0');
	        }
	    }

	    // The result restores the same bits when passed to setValues(String); true, false, true
	    // gives "101".
	    return sb.toString();
	}


}

/*
 * Names a protected object by a required, non-null string and an optional array of constraint
 * types. Equality and hashing compare both the name and the array contents. As a result, two
 * instances built separately with the same values behave as the same map or set key.
 */
package de.brirotra.auth;

import com.gallabex.util.ArrayHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class ACLObject implements Serializable {

	private static final long serialVersionUID = 1L;


	public final String object;
	public final String[] constraintTypes;


	public ACLObject(String object, String[] constraintTypes) {
		this.object = Objects.requireNonNull(object);
		// The array is stored as given and may be null; equals treats a null array as different
		// from an empty one.
		this.constraintTypes = constraintTypes;
	}


	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + Arrays.hashCode(constraintTypes);
		result = 31 * result + Objects.hash(object);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ACLObject other)) {
			return false;
		}

		if (!Arrays.equals(constraintTypes, other.constraintTypes)) {
			return false;
		}
		if (!Objects.equals(object, other.object)) {
			return false;
		}
		return true;
	}


	@Override
	public String toString() {
		return new StringBuilder(256)
			.append(getClass().getSimpleName())
			.append(" [object=").append(object).append(", ")
			.append("constraintTypes=").append(ArrayHelper.toString(constraintTypes)).append("]")
			.toString();
	}
}

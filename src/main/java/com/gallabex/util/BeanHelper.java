/*
 * Builds a getter name by putting "get" in front of the property name with its first character
 * upper-cased.
 */
package com.gallabex.util;

/**
 * Helpers for Java bean properties.
 */
public class BeanHelper {

	private BeanHelper() {
	}


	/**
	 * @return the name of the getter of a property, e.g. "name" gives "getName"
	 */
	public static String toGetMethodName(String fieldName) {
		if (StringHelper.isEmpty(fieldName)) {
			throw new IllegalArgumentException("fieldName must not be empty");
		}
		// Only the first character changes: "xCoord" gives "getXCoord" and "URL" gives "getURL".
		return "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
	}

}

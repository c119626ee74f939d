/*
 * Creates hash maps with an initial capacity large enough that the expected number of entries
 * stays below the 0.75 load factor threshold.
 */
package com.gallabex.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Factories for maps sized for an expected number of entries.
 */
public class MapHelper {

	/**
	 * The default load factor of {@link HashMap}.
	 */
	private static final float LOAD_FACTOR = 0.75f;


	private MapHelper() {
	}


	/**
	 * @return the initial capacity for a HashMap (or HashSet) that holds <code>expectedSize</code>
	 * entries without rehashing
	 */
	public static int calcCapacity(int expectedSize) {
		if (expectedSize < 0) {
			expectedSize = 0;
		}
		// For 12 entries: 12 / 0.75 = 16, the ceiling stays 16, and adding 1 gives 17. Negative
		// sizes count as 0 and give 1.
		return (int) Math.ceil(expectedSize / LOAD_FACTOR) + 1;
	}


	public static <K, V> HashMap<K, V> createHashMap(int expectedSize) {
		return new HashMap<>(calcCapacity(expectedSize));
	}


	public static <K, V> LinkedHashMap<K, V> createLinkedHashMap(int expectedSize) {
		return new LinkedHashMap<>(calcCapacity(expectedSize));
	}

}

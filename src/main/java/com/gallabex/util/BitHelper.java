/*
 * Generates arrays of booleans for test input. getAllBooleanArrays counts through every bit
 * pattern. getSomeBooleanArrays collects a few edge patterns and drops repeats through addIfNew's
 * equality scan.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Combinations of booleans, e.g. for building test data.
 */
public class BitHelper {

	private BitHelper() {
	}


	/**
	 * @return all 2^count combinations of <code>count</code> booleans; combination i holds the bits of i,
	 * the lowest bit at index 0
	 */
	public static boolean[][] getAllBooleanArrays(int count) {
		// count must be 0 to 30 for this to give a positive size; for count 2 there are 4
		// combinations, and i = 2 gives {false, true}.
		int combinationCount = 1 << count;
		boolean[][] result = new boolean[combinationCount][];
		for (int i = 0; i < combinationCount; i++) {
			boolean[] booleans = new boolean[count];
			for (int bit = 0; bit < count; bit++) {
				booleans[bit] = (i & (1 << bit)) != 0;
			}
			result[i] = booleans;
		}
		return result;
	}


	/**
	 * @return some combinations of <code>count</code> booleans: all false, all true, then each single
	 * one true and each single one false (without repeating a combination)
	 */
	public static boolean[][] getSomeBooleanArrays(int count) {
		List<boolean[]> list = new ArrayList<>(2 + 2 * count);
		// All false always comes first; later arrays are only added if they are not already in the
		// list.
		list.add(new boolean[count]);
		boolean[] allTrue = new boolean[count];
		Arrays.fill(allTrue, true);
		// With count 0 this equals the empty all-false array and is dropped; with count 1 the
		// single one-true array equals it, so the result holds 2 arrays.
		addIfNew(list, allTrue);
		for (int i = 0; i < count; i++) {
			boolean[] oneTrue = new boolean[count];
			oneTrue[i] = true;
			addIfNew(list, oneTrue);
		}
		for (int i = 0; i < count; i++) {
			boolean[] oneFalse = allTrue.clone();
			oneFalse[i] = false;
			addIfNew(list, oneFalse);
		}
		return list.toArray(new boolean[list.size()][]);
	}


	/**
	 * Compares contents with Arrays.equals, because List.contains would only compare array
	 * identity.
	 */
	private static void addIfNew(List<boolean[]> list, boolean[] booleans) {
		for (boolean[] b : list) {
			if (Arrays.equals(b, booleans)) {
				return;
			}
		}
		list.add(booleans);
	}


	/**
	 * @return the 32 bits of <code>i</code> as booleans in reverse order: the lowest bit at index 0
	 */
	public static boolean[] int2ReverseBooleanArray(int i) {
		boolean[] result = new boolean[Integer.SIZE];
		for (int bit = 0; bit < Integer.SIZE; bit++) {
			// Index 31 is the sign bit, so -1 gives 32 true values and Integer.MIN_VALUE only
			// index 31 true.
			result[bit] = (i & (1 << bit)) != 0;
		}
		return result;
	}

}

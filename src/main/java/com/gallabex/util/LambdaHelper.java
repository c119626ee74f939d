/*
 * Maps a collection to a new ArrayList by applying a function to each element in iteration order,
 * optionally dropping null results. A null source yields an empty list, and the function is then
 * never called.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * Helpers for mapping collections with functions.
 */
public class LambdaHelper {

	private LambdaHelper() {
	}


	/**
	 * @return a new list with the result of <code>f</code> for every element of <code>source</code>,
	 * in iteration order; an empty list for null
	 */
	public static <T, R> List<R> map(Collection<T> source, Function<? super T, ? extends R> f) {
		// Presizing to the source size avoids growing the backing array while adding.
		List<R> result = new ArrayList<>(source != null ? source.size() : 0);
		if (source != null) {
			for (T t : source) {
				result.add(f.apply(t));
			}
		}
		return result;
	}


	/**
	 * Like {@link #map(Collection, Function)}, but null results are left out.
	 */
	public static <T, R> List<R> mapOmitNulls(Collection<? extends T> source, Function<? super T, ? extends R> f) {
		List<R> result = new ArrayList<>(source != null ? source.size() : 0);
		if (source != null) {
			for (T t : source) {
				R r = f.apply(t);
				if (r != null) {
					result.add(r);
				}
			}
		}
		return result;
	}

}

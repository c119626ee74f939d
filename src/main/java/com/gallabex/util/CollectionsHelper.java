/*
 * Factories that always return new mutable ArrayList or HashSet instances, with sets sized through
 * MapHelper.calcCapacity. The unmodifiable variants wrap freshly filled copies, and the predicates
 * treat null like an empty collection.
 */
package com.gallabex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Factories and null-safe predicates for collections.
 */
public class CollectionsHelper {

	private CollectionsHelper() {
	}


	public static <T> ArrayList<T> createArrayList() {
		return new ArrayList<>();
	}


	public static <T> ArrayList<T> createArrayList(int initialCapacity) {
		return new ArrayList<>(initialCapacity);
	}


	/**
	 * @return a new mutable ArrayList holding <code>elements</code>
	 */
	@SafeVarargs
	public static <T> ArrayList<T> createArrayList(T... elements) {
		// An explicit null array gives an empty list instead of an exception.
		ArrayList<T> list = new ArrayList<>(elements != null ? elements.length : 0);
		if (elements != null) {
			Collections.addAll(list, elements);
		}
		return list;
	}


	/**
	 * @return a new HashSet large enough for <code>expectedSize</code> elements without rehashing
	 */
	public static <T> HashSet<T> createHashSet(int expectedSize) {
		return new HashSet<>(MapHelper.calcCapacity(expectedSize));
	}


	@SafeVarargs
	public static <T> HashSet<T> createHashSet(T... elements) {
		HashSet<T> set = createHashSet(elements != null ? elements.length : 0);
		if (elements != null) {
			Collections.addAll(set, elements);
		}
		return set;
	}


	@SafeVarargs
	public static <T> Set<T> createUnmodifiableSet(T... elements) {
		// Backed by a new HashSet, so duplicates collapse to one element and the argument order is
		// not kept.
		return Collections.unmodifiableSet(createHashSet(elements));
	}


	@SafeVarargs
	public static <T> List<T> createUnmodifiableList(T... elements) {
		// The elements are copied into a new ArrayList before wrapping, so later writes to the
		// caller's array do not show through the returned view; a null array makes Arrays.asList
		// throw.
		return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(elements)));
	}


	/**
	 * @return true if <code>c</code> is null or empty
	 */
	public static boolean empty(Collection<?> c) {
		return c == null || c.isEmpty();
	}


	/**
	 * @return true if <code>c</code> is neither null nor empty
	 */
	public static boolean notEmpty(Collection<?> c) {
		return !empty(c);
	}


	/**
	 * @return <code>list</code>, or an empty list for null
	 */
	public static <T> List<T> nullSafe(List<T> list) {
		// Collections.emptyList is immutable, unlike emptyList() below, which returns a new
		// mutable list.
		return list != null ? list : Collections.emptyList();
	}


	/**
	 * @return a new, mutable, empty list
	 */
	public static <T> List<T> emptyList() {
		return new ArrayList<>();
	}


	/**
	 * @return true if <code>a</code> and <code>b</code> have at least one element in common; false if one is null
	 */
	public static boolean containsAny(Collection<?> a, Collection<?> b) {
		// Walks b and asks a.contains for each element, so the cost depends on a's lookup; passing
		// the set as a is the faster order.
		if (empty(a) || empty(b)) {
			return false;
		}
		for (Object o : b) {
			if (a.contains(o)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * @return the number of elements that repeat an earlier element of <code>c</code>,
	 * i.e. the size minus the number of distinct elements; 0 for null
	 */
	public static int getDuplicateCount(Collection<?> c) {
		if (c == null) {
			return 0;
		}
		// Relies on equals and hashCode; for [x, y, x, x] the size is 4 and there are 2 distinct
		// elements, giving 2.
		return c.size() - new HashSet<>(c).size();
	}

}

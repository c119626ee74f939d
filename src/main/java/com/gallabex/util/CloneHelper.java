/*
 * getCloneOrOriginal dispatches on the runtime type. Maps, sets, other collections and arrays are
 * rebuilt as new containers, with each element or map value passed back through getCloneOrOriginal
 * via fill and putAll. Cloneable objects are copied by a reflective call to their public clone(),
 * and anything else is returned unchanged. The typed public methods are entry points into the same
 * recursion.
 */
package com.gallabex.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Deep cloning of collections: elements that are {@link Cloneable} are cloned by their public
 * <code>clone()</code>, all others (immutable values like String, Long or enums) are copied as they are.
 * A null collection gives null.
 */
public class CloneHelper {

	private CloneHelper() {
	}


	/**
	 * @return a clone of <code>value</code> if it can be cloned (a Cloneable with a public clone(),
	 * a collection, a map or an array), otherwise <code>value</code> itself
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object getCloneOrOriginal(Object value) {
		if (value == null) {
			return null;
		}
		// LinkedHashMap is tested before Map because it is also a Map; any other Map, e.g. a
		// TreeMap, comes back as a plain HashMap without its order or comparator.
		if (value instanceof LinkedHashMap map) {
			return deepCloneLinkedHashMapInternal(map);
		}
		if (value instanceof Map map) {
			return deepCloneHashMapInternal(map);
		}
		// LinkedHashSet is tested before Set; every other Set, e.g. a TreeSet, is rebuilt by
		// cloneSet as a LinkedHashSet in its iteration order.
		if (value instanceof LinkedHashSet set) {
			return fill(new LinkedHashSet(set.size()), set);
		}
		if (value instanceof Set set) {
			return cloneSet(set);
		}
		// Sets never reach this branch, so the Set test inside deepCloneCollection only matters
		// for direct callers; other collections come back as ArrayList.
		if (value instanceof Collection collection) {
			return deepCloneCollection(collection);
		}
		if (value.getClass().isArray()) {
			int length = Array.getLength(value);
			// The component type is kept, so a String[] stays a String[]; primitive elements are
			// boxed by Array.get and unboxed again by Array.set, and nested arrays are cloned
			// level by level.
			Object clone = Array.newInstance(value.getClass().getComponentType(), length);
			for (int i = 0; i < length; i++) {
				Array.set(clone, i, getCloneOrOriginal(Array.get(value, i)));
			}
			return clone;
		}
		if (value instanceof Cloneable) {
			try {
				// getMethod only finds public methods. setAccessible is still needed when the
				// declaring class itself is not public, and if it throws, the RuntimeException
				// branch below wraps it.
				Method cloneMethod = value.getClass().getMethod("clone");
				cloneMethod.setAccessible(true);
				return cloneMethod.invoke(value);
			}
			catch (NoSuchMethodException e) {
				// no public clone(): the original is used
				return value;
			}
			catch (InvocationTargetException e) {
				// The cause is unwrapped so the exception thrown by clone() itself is reported,
				// not the reflective wrapper.
				throw new IllegalStateException("Cannot clone " + value.getClass().getName(), e.getCause());
			}
			catch (ReflectiveOperationException | RuntimeException e) {
				throw new IllegalStateException("Cannot clone " + value.getClass().getName(), e);
			}
		}
		return value;
	}


	@SuppressWarnings("unchecked")
	private static <T, C extends Collection<T>> C fill(C target, Collection<T> source) {
		for (T element : source) {
			// The recursion keeps no record of visited objects, so the elements must not lead back
			// to the collection being cloned.
			target.add((T) getCloneOrOriginal(element));
		}
		return target;
	}


	public static <T> List<T> deepCloneList(List<T> list) {
		if (list == null) {
			return null;
		}
		return fill(new ArrayList<>(list.size()), list);
	}


	public static <T> Collection<T> deepCloneCollection(Collection<T> c) {
		if (c == null) {
			return null;
		}
		if (c instanceof Set<T> set) {
			return cloneSet(set);
		}
		return fill(new ArrayList<>(c.size()), c);
	}


	public static <T> ArrayList<T> deepCloneArrayList(ArrayList<T> list) {
		if (list == null) {
			return null;
		}
		return fill(new ArrayList<>(list.size()), list);
	}


	public static <T> HashSet<T> deepCloneHashSet(HashSet<T> set) {
		if (set == null) {
			return null;
		}
		// The new set is sized through MapHelper.calcCapacity from the element count of the
		// source.
		return fill(new HashSet<>(MapHelper.calcCapacity(set.size())), set);
	}


	/**
	 * @return a new Set holding clones of the elements of <code>set</code> (in their order)
	 */
	public static <T> Set<T> cloneSet(Set<T> set) {
		if (set == null) {
			return null;
		}
		// A LinkedHashSet is used so the clone iterates in the source's order whatever kind of Set
		// came in.
		return fill(new LinkedHashSet<>(MapHelper.calcCapacity(set.size())), set);
	}


	/**
	 * Keys are copied as they are, values are cloned.
	 */
	public static <K, V> HashMap<K, V> deepCloneHashMap(HashMap<K, V> map) throws CloneNotSupportedException {
		return deepCloneHashMapInternal(map);
	}


	/**
	 * Keys are copied as they are, values are cloned; the order is kept.
	 */
	public static <K, V> LinkedHashMap<K, V> deepCloneLinkedHashMap(LinkedHashMap<K, V> map) throws CloneNotSupportedException {
		return deepCloneLinkedHashMapInternal(map);
	}


	private static <K, V> HashMap<K, V> deepCloneHashMapInternal(Map<K, V> map) {
		if (map == null) {
			return null;
		}
		return putAll(new HashMap<>(MapHelper.calcCapacity(map.size())), map);
	}


	private static <K, V> LinkedHashMap<K, V> deepCloneLinkedHashMapInternal(Map<K, V> map) {
		if (map == null) {
			return null;
		}
		return putAll(new LinkedHashMap<>(MapHelper.calcCapacity(map.size())), map);
	}


	@SuppressWarnings("unchecked")
	private static <K, V, M extends Map<K, V>> M putAll(M target, Map<K, V> source) {
		for (Map.Entry<K, V> entry : source.entrySet()) {
			// Keys are put in unchanged; only values go through getCloneOrOriginal.
			target.put(entry.getKey(), (V) getCloneOrOriginal(entry.getValue()));
		}
		return target;
	}

}

/*
 * Compares objects for equality without failing on null. The two-argument form relies on equals()
 * but compares arrays by content. The three-argument form walks the class hierarchy by reflection
 * and compares each field value with the two-argument form. Collections are matched element by
 * element before any class check, so two different collection types holding equal elements count
 * as equal.
 */
package com.gallabex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Null-safe equality.
 */
public class EqualsHelper {

	private EqualsHelper() {
	}


	/**
	 * @return true if both are null or <code>a.equals(b)</code>. Arrays are compared by their content.
	 */
	public static boolean isEqual(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		if (a.getClass().isArray() && b.getClass().isArray()) {
			// Wrapping each array in a one-element Object[] lets Arrays.deepEquals handle
			// primitive and object arrays alike; an int[] against a long[] gives false.
			return Arrays.deepEquals(new Object[] { a }, new Object[] { b });
		}
		return a.equals(b);
	}


	/**
	 * Compares <code>a</code> and <code>b</code> field by field by reflection, leaving out static and
	 * transient fields and the fields named in <code>fieldNamesToIgnore</code>.
	 * Both must be of the same class. Collections are compared element by element in the same way;
	 * a null collection is equal to an empty one.
	 * The field values themselves are compared with {@link #isEqual(Object, Object)}.
	 */
	public static boolean isEqual(Object a, Object b, String[] fieldNamesToIgnore) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			// a null collection counts as equal to an empty one
			Object other = a != null ? a : b;
			return other instanceof Collection<?> c && c.isEmpty();
		}

		// The two collections are compared in iteration order, element for element, and the
		// ignored field names apply to the elements too.
		if (a instanceof Collection<?> ca && b instanceof Collection<?> cb) {
			if (ca.size() != cb.size()) {
				return false;
			}
			Iterator<?> ia = ca.iterator();
			Iterator<?> ib = cb.iterator();
			while (ia.hasNext()) {
				if (!isEqual(ia.next(), ib.next(), fieldNamesToIgnore)) {
					return false;
				}
			}
			return true;
		}

		// Integer 1 against Long 1 gives false here.
		if (!a.getClass().equals(b.getClass())) {
			return false;
		}

		if (a instanceof String || a instanceof Number || a instanceof Boolean || a instanceof Character
			|| a instanceof Enum<?> || a.getClass().isArray()) {
			return isEqual(a, b);
		}

		List<String> ignore = fieldNamesToIgnore != null ? Arrays.asList(fieldNamesToIgnore) : List.of();
		for (Class<?> cls = a.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Synthetic fields, such as an inner class's reference to its outer instance, are
				// skipped. An ignored name is skipped in every class of the hierarchy that
				// declares it.
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
					|| field.isSynthetic() || ignore.contains(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object va = field.get(a);
					Object vb = field.get(b);
					if (!isEqual(va, vb)) {
						return false;
					}
				}
				catch (ReflectiveOperationException | RuntimeException e) {
					// A field that cannot be made accessible or read is reported with its class
					// and name instead of giving a bare exception.
					throw new IllegalStateException("Cannot compare field " + cls.getName() + "." + field.getName(), e);
				}
			}
		}
		return true;
	}

}

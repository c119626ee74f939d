/*
 * Renders an object's instance fields as text by reflection, walking its class chain from the
 * top-most class down to its own.
 */
package com.gallabex.messeinfo.kernel.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the variables (non-static fields) of an object with their values, for logging and debugging.
 */
public class VariablesProvider {

	/**
	 * Holds only a static method, so no instance is needed.
	 */
	private VariablesProvider() {
	}


	/**
	 * Returns all variables with values of <code>object</code> as a list of entries of the form
	 * "&lt;variable&gt; = &lt;value&gt;". Every entry is ended and separated by a newline.
	 * Fields of super classes come first; static and transient fields are left out.
	 *
	 * @param object  May be <code>null</code>, then an empty String is returned.
	 */
	public static String getVariables(Object object) {
		StringBuilder sb = new StringBuilder();
		if (object != null) {
			// collect the class hierarchy, top-most class first
			List<Class<?>> classes = new ArrayList<>();
			for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				// Inserting at index 0 reverses the walk: for C extends B extends A the list
				// becomes A, B, C.
				classes.add(0, c);
			}

			for (Class<?> c : classes) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					// Synthetic fields, such as the reference an inner class keeps to its outer
					// instance, would only add noise.
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
						continue;
					}

					Object value;
					// A failure replaces only this value with the exception's simple name in angle
					// brackets, so one inaccessible field does not stop the listing.
					try {
						field.setAccessible(true);
						value = field.get(object);
					}
					catch (Exception e) {
						// e.g. InaccessibleObjectException for classes of closed modules
						value = "<" + e.getClass().getSimpleName() + ">";
					}
					sb.append(field.getName()).append(" = ").append(value).append('\n');
				}
			}
		}
		return sb.toString();
	}

}

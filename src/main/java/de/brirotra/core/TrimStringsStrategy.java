/*
 * Walks an object graph by reflection and normalises its text fields in place. Strings are trimmed
 * and blank ones become null; language strings are trimmed and become null when empty. Only
 * non-static, non-final fields that carry a validation or column annotation, on the field or on
 * its getter, are changed. Collections and fields whose type name starts with de.brirotra or
 * com.gallabex are followed recursively, and a visited set stops repeated visits and cycles. That
 * set belongs to the instance, so each run should use a fresh one.
 */
package de.brirotra.core;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.BeanHelper;

import de.brirotra.core.validation.LanguageStringSize;

import jakarta.persistence.Column;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Null;
import jakarta.validation.constraints.Size;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.hibernate.Hibernate;

public class TrimStringsStrategy {

	/**
	 * Holds the visited objects; membership uses equals and hashCode, so an object equal to one
	 * already seen is skipped as well.
	 */
	private Set<Object> fixedObjects = new HashSet<>();

	public void trimStrings(final Object object) {
		Objects.requireNonNull(object);

		// Uninitialised Hibernate proxies are skipped, so trimming never triggers lazy loading.
		if (!Hibernate.isInitialized(object)) {
			return;
		}

		if (!fixedObjects.add(object)) {
			return;
		}

		try {
			Class<?> currentClass = object.getClass();
			// Fields are read class by class up the hierarchy, because getDeclaredFields returns
			// only the fields of one class.
			while (currentClass != Object.class) {

				final Field[] fields = currentClass.getDeclaredFields();
				for (final Field field : fields) {
					final int modifiers = field.getModifiers();
					if (
						! Modifier.isStatic(modifiers) &&
						! Modifier.isFinal(modifiers)
					) {

						if (field.getType() == String.class || field.getType() == LanguageString.class) {
							Method getMethod = null;
							try {
								String getMethodName = BeanHelper.toGetMethodName(field.getName());
								// getMethod finds only public getters; if none exists, the
								// annotation check falls back to the field alone.
								getMethod = currentClass.getMethod(getMethodName);
							}
							catch (Exception e) {
								// ignore
							}

							boolean isAnnotated =
								field.isAnnotationPresent(NotNull.class) ||
								field.isAnnotationPresent(Null.class) ||
								field.isAnnotationPresent(Size.class) ||
								field.isAnnotationPresent(LanguageStringSize.class) ||
								field.isAnnotationPresent(Column.class) ||
								(
									getMethod != null &&
									(
										getMethod.isAnnotationPresent(NotNull.class) ||
										getMethod.isAnnotationPresent(Null.class) ||
										getMethod.isAnnotationPresent(Size.class) ||
										getMethod.isAnnotationPresent(LanguageStringSize.class) ||
										getMethod.isAnnotationPresent(Column.class)
									)
								);
							if (isAnnotated) {
								try {
									if (field.trySetAccessible()) {
										if (field.getType() == String.class) {
											final String origStr = (String) field.get(object);
											if (origStr != null) {
												final String newStr = handleString(origStr);
												field.set(object, newStr);
											}
										}
										else if (field.getType() == LanguageString.class) {
											LanguageString ls = (LanguageString) field.get(object);
											ls = handleLanguageString(ls);
											field.set(object, ls);
										}
									}
								}
								catch (Exception e) {
									// A failure on one field is printed, and the walk goes on with
									// the next field.
									e.printStackTrace();
								}
							}
						} // String or LanguageString

						else if (Collection.class.isAssignableFrom(field.getType())) {
							if (field.trySetAccessible()) {
								@SuppressWarnings("rawtypes")
								Collection col = (Collection) field.get(object);
								// call only if the collection has already been initialized
								if (col != null && Hibernate.isInitialized(col)) {
									for (Object colObj : col) {
										if (colObj != null) {
											trimStrings(colObj);
										}
									}
								}
							}
						} // Collection
						else if (
							field.getType().getName().startsWith("de.brirotra") ||
							field.getType().getName().startsWith("com.gallabex")
						) {
							// Embedded objects
							if (field.trySetAccessible()) {
								Object embedded = field.get(object);
								if (embedded != null) {
									trimStrings(embedded);
								}
							}
						}
					}
				}
				currentClass = currentClass.getSuperclass();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// An access failure in the collection or embedded branches ends the whole walk.
			throw new RuntimeException(e);
		}
	}


	private String handleString(final String s) {
		String newStr = s;
		if (newStr != null) {
			// For example, "  ab " becomes "ab" and "   " becomes null.
			newStr = newStr.trim();
			if (newStr.length() == 0) {
				newStr = null;
			}
		}
		return newStr;
	}


	private LanguageString handleLanguageString(final LanguageString ls) {
		LanguageString newLs = ls;
		if (newLs != null) {
			newLs.trim();
			if (newLs.isEmpty()) {
				newLs = null;
			}
		}
		return newLs;
	}

}

/*
 * Checks that I18NString enums return their texts. A few known constants are checked by their
 * exact text. Then every constant of every such enum found by scanning the class directories is
 * checked, with all failures collected into one list so that a single run reports them all.
 */
package com.gallabex.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.email.EmailLabel;
import com.gallabex.messeinfo.kernel.KernelLabel;

import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.FieldType;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

class I18NStringBundleTest {

	@Test
	void labelEnumsReturnTheirTextForALanguage() {
		assertEquals("Cancel", KernelLabel.Cancel.getString("en"));
		assertEquals("Portal", PortalI18N.Portal.getString("en"));
		// The English text differs from the constant name COMBO, so the value comes from the
		// bundle and not from name().
		assertEquals("Drop-down list", FieldType.COMBO.getString("en"));
		// a language without a bundle of its own gets the default text
		assertEquals("Cancel", KernelLabel.Cancel.getString("ja"));
		// label texts, not messages
		assertEquals("Email", KernelLabel.Email.getString("en"));
		assertEquals("Email not sent: no attachment", EmailLabel.EmailNotSendCauseNoAttachment.getString("en"));
	}


	/**
	 * Every constant of every I18NString enum on the class path (and its description or label, where
	 * the enum has one) resolves in its bundle.
	 */
	@Test
	void everyConstantOfEveryI18NStringEnumResolvesInItsBundle() throws Exception {
		// Names of failing constants, with the cause appended when a call threw.
		List<String> missing = new ArrayList<>();
		int count = 0;
		for (Class<?> clazz : findI18NStringEnums()) {
			for (Object constant : clazz.getEnumConstants()) {
				count++;
				String name = clazz.getName() + "." + ((Enum<?>) constant).name();
				try {
					String text = ((I18NString) constant).getString("en");
					if (text == null || text.isEmpty()) {
						missing.add(name);
					}
					// Only whether these getters throw is checked; the values they return are
					// ignored.
					for (String methodName : new String[] { "getDescription", "getLabel" }) {
						Method method = findStringGetter(clazz, methodName);
						if (method != null) {
							method.invoke(constant);
						}
					}
				}
				catch (Exception e) {
					// A reflective call wraps the getter's failure in an
					// InvocationTargetException, so its cause names the real problem.
					missing.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
				}
			}
		}
		// Without this check, a scan that found nothing would leave missing empty and the test
		// would pass.
		assertTrue(count > 0, "no I18NString enum found");
		assertTrue(missing.isEmpty(), "texts missing: " + String.join("\n", missing));
	}


	private static Method findStringGetter(Class<?> clazz, String methodName) {
		try {
			Method method = clazz.getMethod(methodName);
			// Only a public no-argument method returning String counts; a method of that name with
			// another return type is treated as absent.
			return method.getReturnType() == String.class ? method : null;
		}
		catch (NoSuchMethodException e) {
			return null;
		}
	}


	/**
	 * The enums implementing I18NString in the class directories of the packages com.gallabex and
	 * de.brirotra.
	 */
	private static List<Class<?>> findI18NStringEnums() throws Exception {
		List<Class<?>> result = new ArrayList<>();
		ClassLoader classLoader = I18NStringBundleTest.class.getClassLoader();
		for (String packagePath : new String[] { "com/gallabex", "de/brirotra" }) {
			// getResources returns every class path entry that holds the package, such as separate
			// main and test class directories.
			for (URL url : Collections.list(classLoader.getResources(packagePath))) {
				// Only plain directories are walked, because resources inside jar files come with
				// another protocol.
				if (!"file".equals(url.getProtocol())) {
					continue;
				}
				Path root = Path.of(url.toURI());
				try (Stream<Path> paths = Files.walk(root)) {
					for (Path path : (Iterable<Path>) paths::iterator) {
						String file = root.relativize(path).toString().replace(File.separatorChar, '/');
						// Anonymous classes, whose names contain $ followed by a digit, are
						// skipped, while named nested classes such as Outer$Inner remain.
						if (!file.endsWith(".class") || file.matches(".*\\$\\d.*")) {
							continue;
						}
						// Drops the 6 characters of ".class" and turns the path into a class name:
						// file "i18n/Foo.class" under "com/gallabex" becomes
						// "com.gallabex.i18n.Foo".
						String className = (packagePath + "/" + file.substring(0, file.length() - 6)).replace('/', '.');
						try {
							// false skips static initialization during the scan, so only enums
							// that pass the filter are initialized later by getEnumConstants.
							Class<?> clazz = Class.forName(className, false, classLoader);
							// The contains check drops a class that is seen again through a second
							// class path entry for the same package.
							if (clazz.isEnum() && I18NString.class.isAssignableFrom(clazz) && !result.contains(clazz)) {
								result.add(clazz);
							}
						}
						catch (LinkageError | ClassNotFoundException e) {
							// a class that cannot be loaded holds no enum to check
						}
					}
				}
			}
		}
		return result;
	}

}

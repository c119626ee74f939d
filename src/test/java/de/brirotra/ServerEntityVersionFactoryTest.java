/*
 * Checks that ServerEntityVersionFactory reports the same version as the project.version system
 * property of the running JVM.
 */
package de.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ServerEntityVersionFactoryTest {

	@Test
	void versionComesFromThePom() {
		com.gallabex.util.Version version = ServerEntityVersionFactory.getInstance();
		assertEquals(System.getProperty("project.version"), version.getVersion());
	}

}

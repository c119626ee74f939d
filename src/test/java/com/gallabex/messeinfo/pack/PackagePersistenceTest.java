/*
 * Persists a package with one element in one transaction and reads it back in a second, so the
 * amount must come back from the database and not from the first transaction's objects.
 */
package com.gallabex.messeinfo.pack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.i18n.LanguageString;

import de.brirotra.persistence.TestPersistence;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * A programme package with its elements through the real PostgreSQL.
 */
class PackagePersistenceTest {

	@Test
	void storesTheAmountOfAnElement() {
		TestPersistence.runInTransaction(em -> {
			Package aPackage = new Package(31L, null, null, null, null, 1L, null, null, new LanguageString("en", "Full package"), null, null, true);
			ProgrammePackageElement element = new ProgrammePackageElement(32L, null, null, null, null, aPackage, 33L, 0, new BigDecimal("120.00"));
			// The element is only added to the package's list, and only the package is persisted.
			aPackage.getProgrammePackageElementList().add(element);
			em.persist(aPackage);
		});

		TestPersistence.runInTransaction(em ->
			assertEquals(new BigDecimal("120.00"), em.find(Package.class, 31L).getProgrammePackageElementList().get(0).getAmount()));
	}

}

/*
 * Reads every class named in persistence.xml and keeps those that carry @Entity. It then boots the
 * shared factory and runs a count query for every mapped entity. Finally it requires the listed
 * names and the mapped names to be equal.
 */
package de.brirotra.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.metamodel.EntityType;

import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.NodeList;

/**
 * Hibernate boots the unit and creates the schema from the mappings (halting on any DDL error); every
 * entity listed in persistence.xml is mapped and its table can be queried.
 */
class SchemaTest {

	@Test
	void bootsUnitAndCreatesSchemaForEveryEntity() throws Exception {
		Set<String> listedEntities = new TreeSet<>();
		try (InputStream in = getClass().getResourceAsStream("/META-INF/persistence.xml")) {
			NodeList classes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("class");
			for (int i = 0; i < classes.getLength(); i++) {
				// Trimming removes the whitespace of the XML layout around the class name; a
				// listed class missing from the classpath fails the test here.
				Class<?> c = Class.forName(classes.item(i).getTextContent().trim());
				// Listed classes without @Entity are skipped, because getEntities returns only
				// entities.
				if (c.isAnnotationPresent(Entity.class)) {
					listedEntities.add(c.getName());
				}
			}
		}
		// Without this floor, an empty listing and an empty metamodel would still compare equal.
		assertTrue(listedEntities.size() > 40);

		EntityManagerFactory emf = TestPersistence.getEntityManagerFactory();
		Set<String> mappedEntities = new TreeSet<>();
		for (EntityType<?> entityType : emf.getMetamodel().getEntities()) {
			mappedEntities.add(entityType.getJavaType().getName());
			// The query uses the entity name, not the table name, and each count runs in its own
			// transaction.
			Long count = TestPersistence.inTransaction(em ->
				em.createQuery("select count(e) from " + entityType.getName() + " e", Long.class).getSingleResult());
			assertTrue(count >= 0, entityType.getName());
		}
		// Both sets are TreeSets, so a failure message prints both name lists in the same sorted
		// order.
		assertEquals(listedEntities, mappedEntities);
	}

}

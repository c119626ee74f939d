/*
 * Builds one factory on first use, with connection overrides and schema-creation settings, and
 * hands the same factory to every later caller. inTransaction opens a fresh EntityManager per call
 * and commits when the work returns normally. It rolls back when the work or the commit throws,
 * and it always closes the manager. runInTransaction adapts work without a result onto the same
 * path.
 */
package de.brirotra.persistence;

import de.brirotra.auth.CurrentUser;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Test helper: one EntityManagerFactory of the persistence unit "de.brirotra.entity" for all test classes, so
 * the schema is created once. URL, user and password come from the system properties or environment variables
 * DB_URL, DB_USER, DB_PASSWORD; unset ones keep the defaults of META-INF/persistence.xml.
 */
public final class TestPersistence {

	public static final String PERSISTENCE_UNIT = "de.brirotra.entity";

	private static EntityManagerFactory entityManagerFactory;


	private TestPersistence() {
	}


	/**
	 * Being synchronized, it makes concurrent first callers wait, so the schema is created only
	 * once.
	 */
	public static synchronized EntityManagerFactory getEntityManagerFactory() {
		if (entityManagerFactory == null) {
			Map<String, Object> overrides = new HashMap<>();
			putSetting(overrides, "jakarta.persistence.jdbc.url", "DB_URL");
			putSetting(overrides, "jakarta.persistence.jdbc.user", "DB_USER");
			putSetting(overrides, "jakarta.persistence.jdbc.password", "DB_PASSWORD");
			// With "create", the schema is dropped and rebuilt at boot, so rows from an earlier
			// run are gone; halt_on_error makes a failing DDL statement abort the boot instead of
			// being only logged.
			overrides.put("hibernate.hbm2ddl.auto", "create");
			overrides.put("hibernate.hbm2ddl.halt_on_error", "true");
			entityManagerFactory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, overrides);
		}
		return entityManagerFactory;
	}


	private static void putSetting(Map<String, Object> overrides, String property, String setting) {
		// A system property wins over the environment variable of the same name; when neither is
		// set, nothing is put and the persistence.xml value stays.
		String value = System.getProperty(setting, System.getenv(setting));
		if (value != null) {
			overrides.put(property, value);
		}
	}


	/**
	 * The CurrentUser bean the tracking bases look up (from the JNDI stand-in under stubs/ in the tests).
	 */
	public static CurrentUser getCurrentUser() throws NamingException {
		return (CurrentUser) new InitialContext().lookup("java:module/CurrentUser!" + CurrentUser.class.getName());
	}


	/**
	 * Runs the work in a new EntityManager and transaction, commits and returns the result.
	 */
	public static <T> T inTransaction(Function<EntityManager, T> work) {
		EntityManager em = getEntityManagerFactory().createEntityManager();
		try {
			em.getTransaction().begin();
			// An exception from the work, including a failed assertion, skips the commit and
			// leaves the transaction active for the rollback below.
			T result = work.apply(em);
			em.getTransaction().commit();
			return result;
		}
		finally {
			// After a successful commit the transaction is no longer active, so the rollback runs
			// only on failure.
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}


	public static void runInTransaction(Consumer<EntityManager> work) {
		// Returning null turns the Consumer into a Function, so both methods share one transaction
		// path.
		inTransaction(em -> {
			work.accept(em);
			return null;
		});
	}

}

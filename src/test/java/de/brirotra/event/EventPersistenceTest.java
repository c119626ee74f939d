/*
 * Runs Event through TestPersistence transactions and carries only ids between them, so every
 * check reads rows loaded fresh with find. Participant types are persisted first, then linked in a
 * chosen order, and the links are read back in that order. Tracking fields and the version are
 * checked after the insert and after one edit. Optimistic locking refuses a merge of a stale copy,
 * and bean validation stops an event whose end precedes its begin when the insert is flushed.
 */
package de.brirotra.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;

import de.brirotra.persistence.TestPersistence;

import jakarta.persistence.EntityManager;
import jakarta.persistence.OptimisticLockException;
import jakarta.validation.ConstraintViolationException;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An Event with two participant types through the real PostgreSQL: links read back in position order,
 * tracking values filled on insert, version bumped by an edit.
 */
class EventPersistenceTest {

	@Test
	void persistsEventWithOrderedParticipantTypesAndTracking() throws Exception {
		Long eventId = TestPersistence.inTransaction(em -> {
			ParticipantType speaker = new ParticipantType(new LanguageString("en", "Speaker"));
			ParticipantType guest = new ParticipantType(new LanguageString("en", "Guest"));
			em.persist(speaker);
			em.persist(guest);
			Event event = new Event("Congress", "CON", I18NDate.of(2027, 5, 3), I18NDate.of(2027, 5, 5));
			em.persist(event);
			// Flushes before the ids are read, so setParticipantTypeIds receives assigned ids.
			em.flush();
			// guest first: the order comes from the position, not from the ids
			event.setParticipantTypeIds(List.of(guest.getId(), speaker.getId()));
			// The link objects built by setParticipantTypeIds are persisted explicitly, one by
			// one.
			event.getEventParticipantTypes().forEach(em::persist);
			return event.getId();
		});

		Event event = TestPersistence.inTransaction(em -> {
			Event loaded = em.find(Event.class, eventId);
			// Guest comes first even though it was persisted after speaker, so the order follows
			// the positions, not the ids.
			assertEquals(List.of("Guest", "Speaker"),
				loaded.getParticipantTypes().stream().map(pt -> pt.getName("en")).toList());
			return loaded;
		});
		// These reads happen on the entity returned from the finished transaction, so the
		// accessors must work on a detached object.
		assertEquals(2, event.getParticipantTypeIds().size());
		assertNotNull(event.getNewTime());
		String user = TestPersistence.getCurrentUser().getUser();
		// The stored new user is the encoded display form of the current test user. Both display
		// users decode back to the plain ACL user, and after an insert the edit user equals the
		// creator.
		assertEquals(TestPersistence.getCurrentUser().getEncodedDisplayUser(), event.getNewUser());
		assertEquals(user, event.getNewDisplayUser().getAclUser());
		assertEquals(user, event.getEditDisplayUser().getAclUser());
		Long version = event.getVersion();

		// Changing a managed entity is enough; no merge is called, and the change is written when
		// the transaction ends.
		TestPersistence.runInTransaction(em -> em.find(Event.class, eventId).setName("Congress 2027"));
		Event edited = TestPersistence.inTransaction(em -> em.find(Event.class, eventId));
		assertEquals("Congress 2027", edited.getName());
		// One edit raises the version by exactly one.
		assertEquals(version + 1, edited.getVersion());
	}


	@Test
	void staleEditIsRefusedByTheVersion() {
		Long eventId = TestPersistence.inTransaction(em -> {
			Event event = new Event("Workshop", "WS", I18NDate.of(2027, 6, 1), I18NDate.of(2027, 6, 1));
			em.persist(event);
			return event.getId();
		});
		// stale is loaded before the next transaction changes the row, so its version falls one
		// behind.
		Event stale = TestPersistence.inTransaction(em -> em.find(Event.class, eventId));
		TestPersistence.runInTransaction(em -> em.find(Event.class, eventId).setName("Workshop A"));

		stale.setName("Workshop B");
		// The merge must fail on the version check rather than overwrite "Workshop A".
		assertThrows(OptimisticLockException.class, () -> TestPersistence.runInTransaction(em -> em.merge(stale)));
	}


	@Test
	void eventEndingBeforeItsBeginIsNotStored() {
		// Uses its own EntityManager, so the finally block can roll back and close it whatever
		// persist or flush throws.
		EntityManager em = TestPersistence.getEntityManagerFactory().createEntityManager();
		try {
			em.getTransaction().begin();
			Event event = new Event("Late", "LATE", I18NDate.of(2027, 6, 2), I18NDate.of(2027, 6, 1));
			// The violation may surface at persist or at flush, so both calls sit inside the
			// lambda.
			assertThrows(ConstraintViolationException.class, () -> {
				em.persist(event);
				em.flush();
			});
		}
		finally {
			em.getTransaction().rollback();
			em.close();
		}
	}

}

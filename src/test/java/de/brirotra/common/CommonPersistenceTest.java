/*
 * Writes several common entities in one transaction, marks one country and one language deleted
 * with native SQL in a second, and reads everything back in a third to check the column mapping,
 * audit fields, soft deletion and the photo's file path. Ids from the first transaction reach the
 * later ones through the returned array. The second test stores file content as a PostgreSQL large
 * object through native SQL and checks that File loads it back byte for byte.
 */
package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.email.EmailTemplate;

import de.brirotra.persistence.TestPersistence;
import de.brirotra.push.PushSetting;
import de.brirotra.push.PushSettingId;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

/**
 * Config, EmailTemplate, Country, Language, Photo, PushSetting and File through the real PostgreSQL.
 */
class CommonPersistenceTest {

	@Test
	void persistsAndReadsBackCommonEntities() throws Exception {
		// The lambda returns the generated ids of config, photo and file as ids[0], ids[1] and
		// ids[2].
		long[] ids = TestPersistence.inTransaction(em -> {
			Config config = new Config(ConfigScope.EVENT, "4711", "<config/>");
			// The encrypted data is stored and compared as an opaque string.
			config.setEncryptedConfigData("ZW5jcnlwdGVk");
			em.persist(config);

			EmailTemplate template = new EmailTemplate();
			// The template gets the fixed id 4711 so it can be found by it later. Its creation
			// time and user are not set here, yet both are expected after reading back.
			template.setID(4711L);
			template.setName("Confirmation");
			template.setToAddr("${email}");
			template.setFromAddr("office@example.org");
			template.setSubject("Your registration");
			template.setTextMessage("Dear guest, ...");
			em.persist(template);

			// Country XA keeps a VAT rate of 19.00, while XB and language xb are the rows soft
			// deleted below.
			Country country = new Country("XA", "XAA", new LanguageString("en", "Xaland"));
			country.setVatRateEService(new BigDecimal("19.00"));
			em.persist(country);
			em.persist(new Country("XB", "XBB", new LanguageString("en", "Xbland")));
			em.persist(new Language("xa", new LanguageString("en", "Xanian")));
			em.persist(new Language("xb", new LanguageString("en", "Xbian")));

			// The internal path holds the placeholder <id>, and after reading back it holds the
			// generated file id, as the last check of the read transaction shows.
			File file = new File("photos/<id>/a.jpg", null);
			file.setExternalPath("a.jpg");
			file.setSize(3L);
			em.persist(file);
			// The flush writes the file row before the photo that refers to it through
			// file.getId() is persisted.
			em.flush();
			// The photo refers to the file id and carries JPG format, a size of 640 by 480 and a
			// three-byte thumbnail that is compared after reading back.
			Photo photo = new Photo(file.getId(), 12L, 34L, "PARTICIPANT", 3, PhotoFormat.JPG, 640, 480, new byte[] { 1, 2, 3 });
			em.persist(photo);

			// A push setting for id 12 and external system CRM, found again later by its composite
			// key PushSettingId.
			em.persist(new PushSetting(12L, "CRM"));
			return new long[] { config.getId(), photo.getId(), file.getId() };
		});

		// soft delete as the server does it: a plain update of the delete columns
		TestPersistence.runInTransaction(em -> {
			// Country and language keys differ in case, XB against xb, so the key is chosen per
			// table.
			for (String table : new String[] { "COUNTRY", "LANGUAGE" }) {
				// Only the delete time and user are set. isDeleted is then expected to be true for
				// these rows and false for XA and xa.
				em.createNativeQuery("update " + table + " set DELETE_TIME = ?1, DELETE_USER = ?2 where id = ?3")
					.setParameter(1, new Timestamp(System.currentTimeMillis()))
					.setParameter(2, "admin")
					.setParameter(3, table.equals("COUNTRY") ? "XB" : "xb")
					.executeUpdate();
			}
		});

		// The current test user is read outside the transactions and compared with the creator
		// recorded on the template.
		String user = TestPersistence.getCurrentUser().getUser();
		TestPersistence.runInTransaction(em -> {
			Config config = em.find(Config.class, ids[0]);
			assertEquals(ConfigScope.EVENT, config.getScope());
			assertEquals("4711", config.getKey());
			assertEquals("ZW5jcnlwdGVk", config.getEncryptedConfigData());

			EmailTemplate template = em.find(EmailTemplate.class, 4711L);
			assertEquals("Your registration", template.getSubject());
			assertNotNull(template.getNewTime());
			assertEquals(user, template.getNewDisplayUser().getAclUser());

			Country country = em.find(Country.class, "XA");
			assertEquals("Xaland", country.getName("en"));
			// compareTo is used instead of equals because BigDecimal.equals also compares scale,
			// and the stored 19.00 must match 19.
			assertEquals(0, new BigDecimal("19").compareTo(country.getVatRateEService()));
			assertFalse(country.isDeleted());
			assertTrue(em.find(Country.class, "XB").isDeleted());
			assertFalse(em.find(Language.class, "xa").isDeleted());
			Language deleted = em.find(Language.class, "xb");
			assertTrue(deleted.isDeleted());
			assertEquals("admin", deleted.getDeleteUser());

			Photo photo = em.find(Photo.class, ids[1]);
			assertEquals(PhotoFormat.JPG, photo.getFormat());
			assertArrayEquals(new byte[] { 1, 2, 3 }, photo.getThumbnail());
			assertEquals("photos/" + ids[2] + "/a.jpg", photo.getFile().getInternalPath());

			assertEquals("CRM", em.find(PushSetting.class, new PushSettingId(12L, "CRM")).getExternalSystem());
		});
	}


	@Test
	void readsFileContentFromLargeObject() {
		// The UTF-8 bytes of a 20-character text form the content, and the file size is set to
		// that length.
		byte[] content = "large object content".getBytes(StandardCharsets.UTF_8);
		Long fileId = TestPersistence.inTransaction(em -> {
			File file = new File("files/a.txt", null);
			file.setExternalPath("a.txt");
			file.setSize((long) content.length);
			em.persist(file);
			// The flush puts the FILE row in place before the native update refers to its id.
			em.flush();
			// lo_from_bytea with 0 as its first argument lets PostgreSQL choose the object id.
			// That oid is then written straight into CONTENT_OID, bypassing the entity.
			Long oid = ((Number) em.createNativeQuery("select lo_from_bytea(0, ?1)")
				.setParameter(1, content).getSingleResult()).longValue();
			em.createNativeQuery("update FILE set CONTENT_OID = ?1 where id = ?2")
				.setParameter(1, oid).setParameter(2, file.getId()).executeUpdate();
			return file.getId();
		});

		// getContent is called only after the loading transaction has returned.
		File file = TestPersistence.inTransaction(em -> em.find(File.class, fileId));
		assertNotNull(file.getContentOID());
		assertArrayEquals(content, file.getContent());
	}

}

/*
 * Builds e-mail dispatch orders and templates by hand. It checks the status counts summed over
 * several orders and the summary of one order. It also checks that template validation trims the
 * name and rejects a blank subject, and that clone copies the attachment list.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.common.FileSummary;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The status counts of e-mail dispatch orders, and e-mail templates validated and cloned.
 */
class EmailJobsTest {

	/**
	 * The new and cancelled counts are fixed at 4 and 1; the other four counts come from the
	 * arguments.
	 */
	private static EmailDispatchOrder order(DispatchOrderStatus status, int success, int notSent, int error, int scheduled) {
		EmailDispatchOrder order = new EmailDispatchOrder();
		order.setStatus(status);
		order.setSuccessCount(success);
		order.setNotSentCount(notSent);
		order.setErrorCount(error);
		order.setScheduledCount(scheduled);
		order.setNewCount(4);
		order.setCancelledCount(1);
		return order;
	}


	@Test
	void statusCountMessageOfSeveralOrders() {
		List<EmailDispatchOrder> orders = List.of(
			order(DispatchOrderStatus.DONE, 5, 1, 2, 0),
			order(DispatchOrderStatus.RUNNING, 7, 0, 1, 3),
			order(DispatchOrderStatus.SCHEDULED, 0, 0, 0, 20));
		// Counts are summed over all orders whatever their status: success 5+7+0 = 12, not sent 1,
		// error 2+1 = 3, scheduled 0+3+20 = 23.
		assertEquals("Mails successfully dispatched 12\n"
			+ "Mails not dispatched 1\n"
			+ "Mails dispatched with error 3\n"
			+ "Mails scheduled 23\n", EmailDispatchOrder.getStatusCountMessage(orders).getString("en"));
		// The summary order is new, scheduled, not sent, success, error, cancelled, each with a
		// three-letter tag.
		assertEquals("4 NEW, 3 SCH, 0 NOT, 7 SUC, 1 ERR, 1 CAN", orders.get(1).getStatusCountSummary());
		// An empty list still gives all four lines, each with 0.
		assertEquals("Mails successfully dispatched 0\nMails not dispatched 0\nMails dispatched with error 0\nMails scheduled 0\n",
			EmailDispatchOrder.getStatusCountMessage(List.of()).getString("en"));
	}


	@Test
	void templateValidatedAndCloned() throws Exception {
		EmailTemplate template = new EmailTemplate();
		template.setName(" Confirmation ");
		template.setLanguage("de");
		template.setFromAddr("office@example.org");
		template.setToAddr("${p.email}");
		template.setSubject("Your registration");
		template.setNotificationTemplateList(new ArrayList<>(List.of(new FileSummary("/event/1/confirmation.docx"))));
		assertDoesNotThrow(template::validate);
		// The spaces around the name are gone.
		assertEquals("Confirmation", template.getName());

		EmailTemplate clone = template.clone();
		clone.getNotificationTemplateList().clear();
		// Clearing the clone's list leaves the original's single entry, so the clone has its own
		// list instead of sharing it.
		assertEquals(1, template.getNotificationTemplateList().size());
		assertNotSame(template.getNotificationTemplateList(), clone.getNotificationTemplateList());

		clone.setSubject("   ");
		InvalidValuesException e = assertThrows(InvalidValuesException.class, clone::validate);
		// A subject made only of spaces counts as blank and is the only invalid value.
		assertEquals(1, e.count());
		assertEquals("subject", e.getInvalidValues().get(0).getField());
		// Changing the clone did not touch the original.
		assertEquals("Your registration", template.getSubject());

		// A search result instance fails validation as it stands.
		assertThrows(InvalidValuesException.class, EmailTemplate.createSearchResultInstance()::validate);
	}

}

/*
 * Maps each handled webhook event to its dotted event name and back, using a linear search for the
 * reverse direction.
 */
package de.brirotra.finance.easycheckout;

/**
 * The kinds of webhook calls of Nets Easy that are handled, each with the event name used in the
 * webhook's JSON body, in the webhook requests of a payment and in the WEBHOOK_EVENT column (see
 * {@link WebhookEventConverter}).
 */
public enum WebhookEvent {

	RESERVATION_CREATED("payment.reservation.created.v2"),
	CHARGE_CREATED("payment.charge.created.v2"),
	CHARGE_FAILED("payment.charge.failed"),
	REFUND_INITIATED("payment.refund.initiated.v2"),
	REFUND_COMPLETED("payment.refund.completed"),
	REFUND_FAILED("payment.refund.failed");


	private final String eventName;


	private WebhookEvent(String eventName) {
		this.eventName = eventName;
	}


	/**
	 * The event name of webhookEvent, or null for null.
	 */
	public static String toEventName(WebhookEvent webhookEvent) {
		// Tolerates null, so it can be applied to fields that have not been set.
		return webhookEvent == null ? null : webhookEvent.eventName;
	}


	/**
	 * The WebhookEvent with the given event name. A name that is null or not one of these events
	 * gives null, so the typed getters of EasyCheckoutResponse refuse such a call.
	 */
	public static WebhookEvent fromEventName(String eventName) {
		// The comparison is exact and case-sensitive, e.g. "Payment.Charge.Failed" gives null.
		// Calling equals on the constant's own name keeps a null argument from throwing.
		for (WebhookEvent webhookEvent : values()) {
			if (webhookEvent.eventName.equals(eventName)) {
				return webhookEvent;
			}
		}
		return null;
	}

}

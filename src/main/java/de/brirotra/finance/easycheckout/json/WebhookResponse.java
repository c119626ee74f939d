/*
 * Base of the per-event webhook bodies. It holds the envelope fields common to every event and
 * leaves the payload to subclasses, each of which declares its own data field as Data or
 * RefundData so the JSON reader fills the right type. Code that only needs the payment id can call
 * getData().getPaymentId() on any subclass, because RefundData extends Data.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

/**
 * The JSON body of a webhook call of Nets Easy: its id, the merchant, the time, the event name and
 * the event's data. Each event has a subclass that reads its own data.
 */
public abstract class WebhookResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String merchantId;

	/**
	 * Kept as the raw string sent; it is not parsed here.
	 */
	private String timestamp;

	/**
	 * The event name as sent; WebhookEvent.fromEventName turns it into the enum.
	 */
	private String event;


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getMerchantId() {
		return merchantId;
	}


	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}


	public String getTimestamp() {
		return timestamp;
	}


	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}


	public String getEvent() {
		return event;
	}


	public void setEvent(String event) {
		this.event = event;
	}


	/**
	 * Each subclass returns its own typed field, which stays null when the body has no data
	 * object.
	 */
	public abstract Data getData();


	/**
	 * The data every event carries: the id of the payment.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private String paymentId;

		public String getPaymentId() {
			return paymentId;
		}

		public void setPaymentId(String paymentId) {
			this.paymentId = paymentId;
		}

	}


	/**
	 * The data of the refund events: the payment and the refund.
	 */
	public static class RefundData extends Data {

		private static final long serialVersionUID = 1L;

		/**
		 * Added on top of paymentId, so the refund events carry both ids.
		 */
		private String refundId;

		public String getRefundId() {
			return refundId;
		}

		public void setRefundId(String refundId) {
			this.refundId = refundId;
		}

	}

}

/*
 * Reads the REFUND_COMPLETED webhook body; getData returns RefundData, so the refundId is
 * available without a cast.
 */
package de.brirotra.finance.easycheckout.json;

/**
 * The body of the webhook call for the event REFUND_COMPLETED.
 */
public class RefundCompletedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;

	private RefundData data;


	public static RefundCompletedWebhookResponse createFromJSON(String json) {
		return EasyCheckoutJsonHelper.createFromJSON(json, RefundCompletedWebhookResponse.class);
	}


	/**
	 * Stays null when the body has no data object.
	 */
	@Override
	public RefundData getData() {
		return data;
	}


	public void setData(RefundData data) {
		this.data = data;
	}

}

/*
 * Reads the REFUND_FAILED webhook body; getData returns RefundData, so the refundId is available
 * without a cast.
 */
package de.brirotra.finance.easycheckout.json;

/**
 * The body of the webhook call for the event REFUND_FAILED.
 */
public class RefundFailedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;

	private RefundData data;


	public static RefundFailedWebhookResponse createFromJSON(String json) {
		return EasyCheckoutJsonHelper.createFromJSON(json, RefundFailedWebhookResponse.class);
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

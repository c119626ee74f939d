package de.brirotra.finance.easycheckout.json;

/**
 * The body of the webhook call for the event CHARGE_FAILED.
 */
public class ChargeFailedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;

	private ChargeData data;


	public static ChargeFailedWebhookResponse createFromJSON(String json) {
		return EasyCheckoutJsonHelper.createFromJSON(json, ChargeFailedWebhookResponse.class);
	}


	@Override
	public ChargeData getData() {
		return data;
	}


	public void setData(ChargeData data) {
		this.data = data;
	}

}

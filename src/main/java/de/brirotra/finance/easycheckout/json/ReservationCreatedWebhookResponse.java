/*
 * Reads the RESERVATION_CREATED webhook body through the shared mapper, which fills data by
 * setData.
 */
package de.brirotra.finance.easycheckout.json;

/**
 * The body of the webhook call for the event RESERVATION_CREATED.
 */
public class ReservationCreatedWebhookResponse extends WebhookResponse {

	private static final long serialVersionUID = 1L;

	private Data data;


	public static ReservationCreatedWebhookResponse createFromJSON(String json) {
		return EasyCheckoutJsonHelper.createFromJSON(json, ReservationCreatedWebhookResponse.class);
	}


	/**
	 * Narrows WebhookResponse.getData to Data, and stays null when the body has no data object.
	 */
	@Override
	public Data getData() {
		return data;
	}


	public void setData(Data data) {
		this.data = data;
	}

}

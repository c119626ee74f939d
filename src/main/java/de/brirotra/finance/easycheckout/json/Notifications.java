/*
 * Holds the list of webhook requests that Jackson reads from and writes to the JSON property
 * "webhooks", and can look one up by its event. Equality and hash code depend on that list alone,
 * so two instances whose lists are equal, or both null, compare equal.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.brirotra.finance.easycheckout.WebhookEvent;

import java.io.Serializable;
import java.util.List;

public class Notifications implements Serializable {
	
	private static final long serialVersionUID = 1L;


	private List<WebhookRequest> webhookRequestList;

	
	@JsonProperty("webhooks")
	public List<WebhookRequest> getWebhookRequestList() {
		return webhookRequestList;
	}

	
	@JsonProperty("webhooks")
	public void setWebhookRequestList(List<WebhookRequest> webhookRequestList) {
		this.webhookRequestList = webhookRequestList;
	}
	
	
	/**
	 * find the first WebhookRequest with the passed event
	 */
	public WebhookRequest getWebhookRequest(WebhookEvent webhookEvent) {
		if (webhookRequestList != null) {
			for (WebhookRequest webhookRequest : webhookRequestList) {
				// Events are compared with ==, so a match needs the very same instance. The first
				// match in list order wins, and later entries with the same event are never
				// returned.
				if (webhookRequest.getWebhookEvent() == webhookEvent) {
					return webhookRequest;
				}
			}
		}
		// Reached both when the list is null and when no entry carries the event. A null argument
		// matches an entry whose event is also null.
		return null;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((webhookRequestList == null) ? 0 : webhookRequestList.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Notifications))
			return false;
		Notifications other = (Notifications) obj;
		if (webhookRequestList == null) {
			if (other.webhookRequestList != null)
				return false;
		}
		else if (!webhookRequestList.equals(other.webhookRequestList))
			return false;
		return true;
	}

}

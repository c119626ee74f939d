/*
 * Describes one webhook registered for a payment, written as JSON with the properties eventName,
 * url and authorization. getWebhookEvent maps the stored name to the enum and is marked
 * @JsonIgnore, so it is not written as an extra property. Equality and hash cover all three
 * fields, so two registrations that differ only in authorization count as different.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.brirotra.finance.easycheckout.WebhookEvent;

import java.io.Serializable;
import java.util.Objects;

/**
 * One webhook of a payment: the event to be notified of, the URL called and the authorization
 * header sent with the call.
 */
public class WebhookRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as the raw string, so a name that is not a known event still survives reading and
	 * writing.
	 */
	private String eventName;

	private String url;

	private String authorization;


	public String getEventName() {
		return eventName;
	}


	public void setEventName(String eventName) {
		this.eventName = eventName;
	}


	/**
	 * The event of this webhook, or null if its name is not a known event.
	 */
	@JsonIgnore
	public WebhookEvent getWebhookEvent() {
		// The name is converted again on every call; nothing is cached.
		return WebhookEvent.fromEventName(eventName);
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public String getAuthorization() {
		return authorization;
	}


	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}


	@Override
	public int hashCode() {
		return Objects.hash(eventName, url, authorization);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// instanceof lets a subclass instance compare equal to a plain WebhookRequest with the
		// same three values.
		if (!(obj instanceof WebhookRequest))
			return false;
		WebhookRequest other = (WebhookRequest) obj;
		return Objects.equals(eventName, other.eventName)
			&& Objects.equals(url, other.url)
			&& Objects.equals(authorization, other.authorization);
	}

}

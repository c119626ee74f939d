/*
 * Records one incoming webhook call: the sender's host, its authorization header and the raw JSON
 * body, plus the ids and event type worked out from it. Each typed getter first checks that
 * webhookEvent matches the type it returns. It then parses the body into that JSON type on first
 * use and caches the result in the transient webhookResponse. getRefundId picks one of the three
 * refund getters by event type. So webhookEvent and body must be set before any typed getter is
 * called.
 */
package de.brirotra.finance.easycheckout;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.finance.easycheckout.json.ChargeCreatedWebhookResponse;
import de.brirotra.finance.easycheckout.json.ChargeFailedWebhookResponse;
import de.brirotra.finance.easycheckout.json.RefundCompletedWebhookResponse;
import de.brirotra.finance.easycheckout.json.RefundFailedWebhookResponse;
import de.brirotra.finance.easycheckout.json.RefundInitiatedWebhookResponse;
import de.brirotra.finance.easycheckout.json.ReservationCreatedWebhookResponse;
import de.brirotra.finance.easycheckout.json.WebhookResponse;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

/**
 * Entity to persist responses from Nets Easy WebHook calls.
 */
@Entity
@Table(name = "EASY_CHECKOUT_RESPONSE")
@Access(AccessType.FIELD)
public class EasyCheckoutResponse extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	@Column(name="PAYMENT_ID")
	protected String paymentId;

	@Column(name="MERCHANT_ID")
	protected String merchantId;
	
	@Column(name="FK_EVENT")
	protected Long eventId;

	@Column(name="FK_PARTICIPANT")
	protected Long participantId;

	/**
	 * Required by validation; the three-argument constructor fills it from the caller.
	 */
	@Column(name="REMOTE_HOST")
	@NotNull
	protected String remoteHost;

	/**
	 * Stored as received, so the header can be checked or audited later.
	 */
	@Column(name="AUTHORIZATION_HEADER")
	protected String authorizationHeader;

	/**
	 * Mapped through WebhookEventConverter, which is autoApply, so the column holds the name from
	 * WebhookEvent.toEventName rather than the enum ordinal.
	 */
	@Column(name="WEBHOOK_EVENT")
	protected WebhookEvent webhookEvent;

	@Column(name="ERROR_MESSAGE")
	protected String errorMessage;

	@Column(name="BODY")
	protected String body;

	/**
	 * Parsed form of body, shared by all typed getters and not persisted. It is filled on the
	 * first successful typed call and reused after that. A later change to body or webhookEvent
	 * does not refresh it.
	 */
	@Transient
	protected WebhookResponse webhookResponse = null;


	public EasyCheckoutResponse() {
	}

	/**
	 * Leaves webhookEvent null, so every typed getter throws until setWebhookEvent is called.
	 */
	public EasyCheckoutResponse(String remoteHost, String authorizationHeader, String body) {
		this.remoteHost = remoteHost;
		this.authorizationHeader = authorizationHeader;
		this.body = body;
	}
	
	@Override
	public Long getId() {
		return id;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	/**
	 * @return the merchantId
	 */
	public String getMerchantId() {
		return merchantId;
	}

	/**
	 * @param merchantId the merchantId to set
	 */
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * @return the eventId
	 */
	public Long getEventId() {
		return eventId;
	}

	/**
	 * @param eventId the eventId to set
	 */
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	/**
	 * @return the participantId
	 */
	public Long getParticipantId() {
		return participantId;
	}

	/**
	 * @param participantId the participantId to set
	 */
	public void setParticipantId(Long participantId) {
		this.participantId = participantId;
	}

	/**
	 * @return the remoteHost
	 */
	public String getRemoteHost() {
		return remoteHost;
	}

	/**
	 * @param remoteHost the remoteHost to set
	 */
	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	/**
	 * @return the authorizationHeader
	 */
	public String getAuthorizationHeader() {
		return authorizationHeader;
	}

	/**
	 * @param authorizationHeader the authorizationHeader to set
	 */
	public void setAuthorizationHeader(String authorizationHeader) {
		this.authorizationHeader = authorizationHeader;
	}

	/**
	 * @return the webhookEvent
	 */
	public WebhookEvent getWebhookEvent() {
		return webhookEvent;
	}

	/**
	 * @param webhookEvent the webhookEvent to set
	 */
	public void setWebhookEvent(WebhookEvent webhookEvent) {
		this.webhookEvent = webhookEvent;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}


	/**
	 * The guard rejects a null event as well as any other event, so parsing only happens for
	 * RESERVATION_CREATED. The body is read once per instance, and later calls return the cached
	 * object.
	 */
	public ReservationCreatedWebhookResponse getReservationCreatedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.RESERVATION_CREATED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = ReservationCreatedWebhookResponse.createFromJSON(body);
		}
		return (ReservationCreatedWebhookResponse) webhookResponse;
	}

	/**
	 * Same pattern as the reservation getter, limited to CHARGE_CREATED.
	 */
	public ChargeCreatedWebhookResponse getChargeCreatedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.CHARGE_CREATED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = ChargeCreatedWebhookResponse.createFromJSON(body);
		}
		return (ChargeCreatedWebhookResponse) webhookResponse;
	}

	public ChargeFailedWebhookResponse getChargeFailedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.CHARGE_FAILED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = ChargeFailedWebhookResponse.createFromJSON(body);
		}
		return (ChargeFailedWebhookResponse) webhookResponse;
	}

	/**
	 * This and the next two refund getters are also reached through getRefundId, which calls each
	 * one only when its own event matches.
	 */
	public RefundInitiatedWebhookResponse getRefundInitiatedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.REFUND_INITIATED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = RefundInitiatedWebhookResponse.createFromJSON(body);
		}
		return (RefundInitiatedWebhookResponse) webhookResponse;
	}
	
	public RefundCompletedWebhookResponse getRefundCompletedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.REFUND_COMPLETED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = RefundCompletedWebhookResponse.createFromJSON(body);
		}
		return (RefundCompletedWebhookResponse) webhookResponse;
	}

	public RefundFailedWebhookResponse getRefundFailedWebhookResponse() throws ErrorMessageException {
		if (webhookEvent != WebhookEvent.REFUND_FAILED) {
			throw new ErrorMessageException("Invalid WebhookEvent: " + webhookEvent);
		}
		
		if (webhookResponse == null) {
			webhookResponse = RefundFailedWebhookResponse.createFromJSON(body);
		}
		return (RefundFailedWebhookResponse) webhookResponse;
	}

	/**
	 * @return the refundId
	 */
	public String getRefundId() {
		// Stays null for every non-refund event, including a null event.
		String refundId = null;

		try {
			if (webhookEvent == WebhookEvent.REFUND_INITIATED) {
				refundId = getRefundInitiatedWebhookResponse().getData().getRefundId();
			} else if (webhookEvent == WebhookEvent.REFUND_COMPLETED) {
				refundId = getRefundCompletedWebhookResponse().getData().getRefundId();
			} else if (webhookEvent == WebhookEvent.REFUND_FAILED) {
				refundId = getRefundFailedWebhookResponse().getData().getRefundId();
			}
		} catch (ErrorMessageException e) {
			// Any ErrorMessageException from the typed getters is rethrown unchecked, so callers
			// of this getter need no throws clause.
			throw new RuntimeException(e);
		}

		return refundId;
	}

	@Override
	public EasyCheckoutResponse clone() {
		// Returns the covariant type so callers need no cast.
		return (EasyCheckoutResponse) super.clone();
	}
}

package de.brirotra.finance.easycheckout;

import com.gallabex.util.CurrencyAmount;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.finance.easycheckout.json.CreatePaymentRequestBody;
import de.brirotra.finance.easycheckout.json.EasyCheckoutJsonHelper;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;

/**
 * Entity to persist requests with Nets Easy.
 */
@Entity
@Table(name = "EASY_CHECKOUT_REQUEST")
@Access(AccessType.FIELD)
public class EasyCheckoutRequest extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	@Column(name="MERCHANT_ID")
	@NotNull
	protected String merchantId;
	
	@Column(name="FK_EVENT")
	@NotNull
	protected Long eventId;

	@Column(name="FK_PARTICIPANT")
	@NotNull
	protected Long participantId;

	@Column(name="FK_EMAIL_TEMPLATE")
	protected Long emailTemplateId;

	/**
	 * Stored as the enum constant's name, so renaming a constant leaves existing rows unreadable.
	 */
	@Column(name="REQUEST_TYPE")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected EasyCheckoutRequestType requestType;

	@Column(name="AMOUNT")
	@NotNull
	protected BigDecimal amount;

	@Column(name="CURRENCY")
	@NotNull
	protected String currency;

	@Column(name="URL")
	@NotNull
	protected String url;

	@Column(name="BODY")
	@NotNull
	protected String body;

	@Column(name="HTTP_STATUS_CODE")
	protected Integer httpStatusCode;

	@Column(name="PAYMENT_ID")
	protected String paymentId;

	@Column(name="REFUND_ID")
	protected String refundId;

	@Column(name="ERROR_MESSAGE")
	protected String errorMessage;


	public EasyCheckoutRequest() {
	}

	public EasyCheckoutRequest(EasyCheckoutRequestType requestType, String body, BigDecimal amount, String currency) {
		this.requestType = requestType;
		this.body = body;
		this.amount = amount;
		this.currency = currency;
	}

	@Override
	public Long getId() {
		return id;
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
	 * @return the emailTemplateId
	 */
	public Long getEmailTemplateId() {
		return emailTemplateId;
	}

	/**
	 * @param emailTemplateId the emailTemplateId to set
	 */
	public void setEmailTemplateId(Long emailTemplateId) {
		this.emailTemplateId = emailTemplateId;
	}

	/**
	 * @return the requestType
	 */
	public EasyCheckoutRequestType getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(EasyCheckoutRequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Not mapped to a column. Returns null when amount is null. Otherwise amount is paired with
	 * currency as it stands, even a null currency.
	 */
	@Transient
	public CurrencyAmount getCurrencyAmount() {
		CurrencyAmount currencyAmount = null;
		if (amount != null) {
			currencyAmount = new CurrencyAmount(amount, currency);
		}
		return currencyAmount;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isTestEnvironment() {
		return url.startsWith(EasyCheckoutSetup.PAYMENT_API_TEST_URL);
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
	 * Parses body again on every call and keeps no result, so changes made to the returned object
	 * are never written back to body.
	 */
	public CreatePaymentRequestBody getCreatePaymentRequestBody() {
		CreatePaymentRequestBody createPaymentRequestBody = EasyCheckoutJsonHelper.createFromJSON(body, CreatePaymentRequestBody.class);
		return createPaymentRequestBody;
	}


	/**
	 * @return the httpStatusCode
	 */
	public Integer getHttpStatusCode() {
		return httpStatusCode;
	}

	/**
	 * @param httpStatusCode the httpStatusCode to set
	 */
	public void setHttpStatusCode(Integer httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	/**
	 * @return the paymentId
	 */
	public String getPaymentId() {
		return paymentId;
	}

	/**
	 * @param paymentId the paymentId to set
	 */
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	/**
	 * @return the refundId
	 */
	public String getRefundId() {
		return refundId;
	}

	/**
	 * @param refundId the refundId to set
	 */
	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param result the errorMessage to set
	 */
	public void setErrorMessage(String result) {
		this.errorMessage = result;
	}


	/**
	 * Narrows the inherited clone to this type so callers need no cast.
	 */
	@Override
	public EasyCheckoutRequest clone() {
		return (EasyCheckoutRequest) super.clone();
	}
}

/*
 * JPA entity, stored in MOLLIE_REQUEST, that records one payment or one refund made through
 * Mollie, along with its event, participant, amount and the invoice positions it covers. The
 * requestType decides which of paymentId or refundId is used and which status enum applies. The
 * single status column holds an enum name, and the typed status getters and setters check the
 * request type first. Invoice position keys and the log are kept as plain text and parsed into
 * lists on demand, and the log grows by one line per entry.
 */
package de.brirotra.finance.mollie;

import com.gallabex.time.I18NDateSecond;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.NewTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.PaymentStatus;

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

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Entity class with the purpose of storing information about payment and refund requests with Mollie
 *
 */
@Entity
@Table(name = "MOLLIE_REQUEST")
@Access(AccessType.FIELD)
public class MollieRequest extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Looks up the enclosing class at run time, so the FieldMetadata constants below can use it
	 * without naming the class again.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Load field meta data
	public static final FieldMetadata PROFILE_NAME = new FieldMetadata( CLASS, "profileName" );
	/**
	 * The strings repeat the field names exactly as declared below, for example "profileID" with a
	 * capital ID and "eventId" for the FK_EVENT column.
	 */
	public static final FieldMetadata PROFILE_ID = new FieldMetadata( CLASS, "profileID" );
	public static final FieldMetadata TEST_ENVIRONMENT = new FieldMetadata( CLASS, "testEnvironment" );
	public static final FieldMetadata EVENT = new FieldMetadata( CLASS, "eventId" );
	public static final FieldMetadata PARTICIPANT = new FieldMetadata( CLASS, "participantId" );
	public static final FieldMetadata EMAIL_TEMPLATE = new FieldMetadata( CLASS, "emailTemplateId" );
	public static final FieldMetadata REQUEST_TYPE = new FieldMetadata( CLASS, "requestType" );
	public static final FieldMetadata AMOUNT = new FieldMetadata( CLASS, "amount" );
	public static final FieldMetadata CURRENCY = new FieldMetadata( CLASS, "currency" );
	public static final FieldMetadata TERMINAL_ID = new FieldMetadata( CLASS, "terminalId" );
	public static final FieldMetadata DESCRIPTION = new FieldMetadata( CLASS, "description" );
	public static final FieldMetadata DETAILS = new FieldMetadata( CLASS, "details" );
	public static final FieldMetadata INVOICE_POSITION_IDS = new FieldMetadata( CLASS, "invoicePositionIds" );
	public static final FieldMetadata PAYMENT_ID = new FieldMetadata( CLASS, "paymentId" );
	public static final FieldMetadata REFUND_ID = new FieldMetadata( CLASS, "refundId" );
	public static final FieldMetadata STATUS = new FieldMetadata( CLASS, "status" );
	public static final FieldMetadata ERROR = new FieldMetadata( CLASS, "error" );
	public static final FieldMetadata LOG = new FieldMetadata( CLASS, "log" );

	/**
	 * Filled by the generator named "Default"; it stays null on a new instance until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column(name = "PROFILE_NAME")
	@NotNull
	protected String profileName;

	@Column(name = "PROFILE_ID")
	@NotNull
	protected String profileID;


	/**
	 * Being primitive, it is false unless set and carries no NotNull check; the same holds for
	 * error.
	 */
	@Column(name = "TEST_ENV")
	protected boolean testEnvironment;

	@Column(name = "FK_EVENT")
	@NotNull
	protected Long eventId;

	@Column(name = "FK_PARTICIPANT")
	@NotNull
	protected Long participantId;


	@Column(name = "FK_EMAIL_TEMPLATE")
	protected Long emailTemplateId;


	/**
	 * Stored by name (EnumType.STRING), so renaming PAYMENT or REFUND would make existing rows
	 * unreadable.
	 */
	@Column(name = "REQUEST_TYPE")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected MollieRequestType requestType;

	/**
	 * Amount and currency are split from a CurrencyAmount in the constructor and joined again by
	 * getCurrencyAmount.
	 */
	@Column(name = "AMOUNT")
	@NotNull
	protected BigDecimal amount;

	@Column(name = "CURRENCY")
	@NotNull
	protected String currency;

	/**
	 * Terminal ID of the POS machine.
	 */
	@Column(name = "TERMINAL_ID")
	protected String terminalId;


	/**
	 * Description of the payment or refund.
	 */
	@Column(name = "DESCRIPTION")
	protected String description;


	@Column(name = "DETAILS")
	protected String details;


	/**
	 * String of all keys of the matching {@link InvoicePositionMaster}s, separated by spaces
	 */
	@Column(name = "INVOICE_POSITION_IDS")
	protected String invoicePositionIds;


	/**
	 * The Id of the Mollie payment.
	 * Only used if MollieRequest is for payments, not refunds.
	 */
	@Column(name = "PAYMENT_ID")
	protected String paymentId;


	/**
	 * The Id of the Mollie refund.
	 * Only used if MollieRequest is for refunds, not for payments.
	 */
	@Column(name = "REFUND_ID")
	protected String refundId;


	/**
	 * For a payment: the {@link MolliePaymentStatus}
	 * For a refund: the {@link MollieRefundStatus}
	 */
	@Column(name = "STATUS")
	protected String status;


	@Column(name = "ERROR")
	protected boolean error;


	/**
	 * All the log entries (one per line)
	 */
	@Column(name = "LOG")
	protected String log;


	/**
	 * Leaves every field unset, so requestType is null and both isPayment and isRefund return
	 * false until setRequestType is called.
	 */
	public MollieRequest() {
		// empty
	}


	/**
	 * Throws NullPointerException if profileID, requestType or amount is null, and splits the
	 * amount into the amount and currency columns. Profile name, event and participant are also
	 * marked NotNull and still need their setters before validation passes.
	 */
	public MollieRequest(String profileID, boolean testEnvironment, MollieRequestType requestType, CurrencyAmount amount) {
		this();

		Objects.requireNonNull(profileID);
		Objects.requireNonNull(requestType);
		Objects.requireNonNull(amount);

		this.profileID = profileID;
		this.testEnvironment = testEnvironment;
		this.requestType = requestType;
		this.amount = amount.getAmount();
		this.currency = amount.getCurrency();
	}


	@Override
	public Long getId() {
		return id;
	}

	// ---------------------------------------------------------------------
	// Getters and setters
	// ---------------------------------------------------------------------

	public String getProfileID() {
		return profileID;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	public boolean isTestEnvironment() {
		return testEnvironment;
	}

	public void setTestEnvironment(boolean testEnvironment) {
		this.testEnvironment = testEnvironment;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public Long getParticipantId() {
		return participantId;
	}

	public void setParticipantId(Long participantId) {
		this.participantId = participantId;
	}

	public Long getEmailTemplateId() {
		return emailTemplateId;
	}

	public void setEmailTemplateId(Long emailTemplateId) {
		this.emailTemplateId = emailTemplateId;
	}

	public MollieRequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(MollieRequestType requestType) {
		this.requestType = requestType;
	}


	public boolean isPayment() {
		if (requestType == MollieRequestType.PAYMENT) {
			return true;
		}
		return false;
	}


	public boolean isRefund() {
		if (requestType == MollieRequestType.REFUND) {
			return true;
		}
		return false;
	}


	public BigDecimal getAmount() {
		return amount;
	}


	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}


	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerminalID() {
		return terminalId;
	}

	public void setTerminalID(String terminalId) {
		this.terminalId = terminalId;
	}


	/**
	 * Returns null when amount is null, even if currency is set. Otherwise it builds a new
	 * CurrencyAmount from both columns on each call.
	 */
	@Transient
	public CurrencyAmount getCurrencyAmount() {
		CurrencyAmount currencyAmount = null;
		if (amount != null) {
			currencyAmount = new CurrencyAmount(amount, currency);
		}
		return currencyAmount;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}


	/**
	 * String of all keys of the matching {@link InvoicePositionMaster}s, separated by spaces
	 */
	public String getInvoicePositionIds() {
		return invoicePositionIds;
	}

	/**
	 * Sets a String of all keys of the matching {@link InvoicePositionMaster}s, separated by spaces
	 */
	public void setInvoicePositionIds(String invoicePositionIds) {
		this.invoicePositionIds = StringHelper.trim(invoicePositionIds);
	}

	/**
	 * Splits on any whitespace, so "12 7  30" gives [12, 7, 30]. A token that is not a number
	 * makes Long.valueOf throw NumberFormatException, and a null column yields an empty list.
	 */
	@Transient
	public List<Long> getInvoicePositionIdList() {
		List<Long> list = new ArrayList<Long>();

		if (invoicePositionIds != null) {
			StringTokenizer st = new StringTokenizer(invoicePositionIds); // uses whitespace as token delimiter
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				list.add( Long.valueOf(token) );
			}
			return list;
		}

		return list;
	}

	@Transient
	public void setInvoicePositionIdList(List<Long> idList) {
		// Joins the ids with single blanks, so [12, 7] becomes "12 7", which
		// getInvoicePositionIdList reads back into the same list.
		String s = TypeHelper.getSeparatedString(idList, " "); // " " is a blank character
		invoicePositionIds = StringHelper.trim(s);
	}


	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}


	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}


	/**
	 * Returns null for a refund or for a request with no type. A payment with no stored status
	 * reads as OPEN, and a stored name that matches no constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	public MolliePaymentStatus getMolliePaymentStatus() {
		MolliePaymentStatus molliePaymentStatus = null;
		if (isPayment()) {
			if (status == null) {
				molliePaymentStatus = MolliePaymentStatus.DEFAULT;
			}
			else {
				molliePaymentStatus = MolliePaymentStatus.valueOf(status);
			}
		}
		return molliePaymentStatus;
	}


	/**
	 * Stores the constant's name in the shared status column; a null argument clears it, and
	 * getMolliePaymentStatus then reports OPEN. Throws for any request that is not a payment,
	 * including one that has no type yet.
	 */
	public void setStatus(MolliePaymentStatus molliePaymentStatus) throws IllegalStateException {
		if (isPayment()) {
			this.status = molliePaymentStatus == null ? null : molliePaymentStatus.name();
		}
		else {
			throw new IllegalStateException("Setting a MolliePaymentStatus is not allowed if the request is not a payment");
		}
	}


	/**
	 * The mirror of getMolliePaymentStatus for refunds: it returns null unless this is a refund
	 * and reports PENDING when no status is stored.
	 */
	public MollieRefundStatus getMollieRefundStatus() {
		MollieRefundStatus mollieRefundStatus = null;
		if (isRefund()) {
			if (status == null) {
				mollieRefundStatus = MollieRefundStatus.DEFAULT;
			}
			else {
				mollieRefundStatus = MollieRefundStatus.valueOf(status);
			}
		}
		return mollieRefundStatus;
	}


	/**
	 * Follows the same rule for refunds; a null argument clears the column, which then reads back
	 * as PENDING.
	 */
	public void setStatus(MollieRefundStatus mollieRefundStatus) {
		if (isRefund()) {
			this.status = mollieRefundStatus == null ? null : mollieRefundStatus.name();
		}
		else {
			throw new IllegalStateException("Setting a MollieRefundStatus is not allowed if the request is not a refund");
		}
	}


	/**
	 * Anything that is not a payment takes the refund branch. For example, a payment with status
	 * "PAID" gives PAYMENT_CHARGED, and a refund with no status gives REFUND_PENDING.
	 */
	public PaymentStatus getPaymentStatus() {
		PaymentStatus paymentStatus = null;
		if (isPayment()) {
			paymentStatus = getMolliePaymentStatus().getCorrespondingPaymentStatus();
		}
		else {
			paymentStatus = getMollieRefundStatus().getCorrespondingPaymentStatus();
		}
		return paymentStatus;
	}


	public boolean isError() {
		return error;
	}


	public void setError(boolean error) {
		this.error = error;
	}


	public String getLog() {
		return log;
	}


	/**
	 * Stamps the message with the current time from I18NDateSecond.now before appending it.
	 */
	public void addLogMessage(String message) {
		addLogEntry( new LogEntry( I18NDateSecond.now(), message ) );
	}


	public void addLogEntry(LogEntry logEntry) {
		Objects.requireNonNull(logEntry);
		String logStr = logEntry.toString();
		// The first entry replaces an empty or null log, so the log never starts with a newline.
		if (StringHelper.isEmpty(log)) {
			log = logStr;
		}
		else {
			// one log entry per line
			log = new StringBuilder(log.length() + 1 + logStr.length())
				.append(log)
				.append("\n")
				.append(logStr)
				.toString();
		}
	}

	
	/**
	 * Parses each log line back into a LogEntry. A line that LogEntry.from rejects has its stack
	 * trace printed and is kept as a LogEntry built from the raw text, so one bad line does not
	 * drop the others.
	 */
	public List<LogEntry> getLogEntryList() {
		List<String> lineList = StringHelper.getLines(log);
		List<LogEntry> logEntryList = new ArrayList<>(lineList.size());
		for (String line : lineList) {
			LogEntry logEntry;
			try {
				logEntry = LogEntry.from(line);
			}
			catch (ErrorMessageException e) {
				e.printStackTrace();
				logEntry = new LogEntry(line);
			}
			logEntryList.add(logEntry);
		}
		return logEntryList;
	}
	
	
	/**
	 * Returns null when the log has no lines. Otherwise it parses only the first line, with the
	 * same raw-text fallback as getLogEntryList.
	 */
	public LogEntry getFirstLogEntry() {
		LogEntry firstLogEntry = null;
		
		List<String> lineList = StringHelper.getLines(log);
		
		if (CollectionsHelper.notEmpty(lineList)) {
			String headLine = lineList.get(0);
			try {
				firstLogEntry = LogEntry.from(headLine);
			}
			catch (ErrorMessageException e) {
				e.printStackTrace();
				firstLogEntry = new LogEntry(headLine);
			}
		}
		
		return firstLogEntry;
	}
	
	
	/**
	 * Returns null when the log has no lines. Otherwise it parses only the last line, which is the
	 * most recently appended entry.
	 */
	public LogEntry getLastLogEntry() {
		LogEntry lastLogEntry = null;
		
		List<String> lineList = StringHelper.getLines(log);
		
		if (CollectionsHelper.notEmpty(lineList)) {
			String lastLine = lineList.get(lineList.size()-1);
			try {
				lastLogEntry = LogEntry.from(lastLine);
			}
			catch (ErrorMessageException e) {
				e.printStackTrace();
				lastLogEntry = new LogEntry(lastLine);
			}
		}
		
		return lastLogEntry;
	}


	/**
	 * Returns this entity for a payment and null for a refund or for a request with no type.
	 */
	public MollieRequest getIfPayment() {
		if (isPayment()) {
			return this;
		}
		return null;
	}


	/**
	 * Returns this entity for a refund and null otherwise.
	 */
	public MollieRequest getIfRefund() {
		if (isRefund()) {
			return this;
		}
		return null;
	}
	
	
	/**
	 * The cast states the narrowed return type, and SuppressWarnings("cast") silences the warning
	 * for a cast the compiler considers redundant.
	 */
	@SuppressWarnings("cast")
	@Override
	public MollieRequest clone() {
		return (MollieRequest) super.clone();
	}

}

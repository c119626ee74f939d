/*
 * Persists one SMTP mail dispatch order as a JPA entity in EMAIL_DISPATCH_ORDER. It holds the
 * server address and credentials, a throttle of at most chunkSize mails per timeInterval seconds,
 * an optional scheduled send time, a status and six per-state mail counters. Mapping annotations
 * sit on the getters, so the persistence provider reads and writes through the accessors. validate
 * trims the text settings and gathers every failed check into one InvalidValuesException before
 * throwing. Identity is the id alone, and the static getStatusCountMessage adds up the counters of
 * several orders into a localized message built from EmailLabel entries.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.email.data.SmtpAuthType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.util.Date;
import java.util.List;

/**
 * JPA for EMAIL_DISPATCH_ORDER
 */
@Entity
@Table(name = "EMAIL_DISPATCH_ORDER")
public class EmailDispatchOrder extends AbstractEntity2<Long>
{
	private static final long serialVersionUID = 1L;


	/**
	 * Primary key; equals and hashCode look at nothing else.
	 */
	protected Long id;

	protected Long emailTemplatePK;

	protected String tag;

	protected String host;

	protected Integer port;

	protected SmtpAuthType smtpAuthType;

	protected String user;

	/** SMTP Password */
	protected String password;

	/** OAuth client ID */
	protected String clientId;

	/** OAuth client secret */
	protected String clientSecret;

	/** OAuth tenant ID */
	protected String tenantId;

	protected boolean ssl;

	protected boolean tls;

	/** Maximum number of mails to send with one chunk. */
	protected Integer chunkSize;

	/** Time period in seconds for which an upper limit of mails is sent. */
	protected Integer timeInterval;

	/**
	 * Exposed as the property scheduledDispatchDate through its getter and setter, so queries must
	 * use that name rather than this field's name.
	 */
	protected Date scheduledSendDate;

	protected DispatchOrderStatus status;

	/**
	 * The six counters below are plain ints that default to 0; getStatusCountSummary prints all
	 * six, while getStatusCountMessage sums only success, not sent, error and scheduled.
	 */
	protected int newCount;

	protected int scheduledCount;

	protected int notSentCount;

	protected int successCount;

	protected int errorCount;

	protected int cancelledCount;


	/** Needed for Hibernate */
	public EmailDispatchOrder()
	{
	}


	/**
	 * Copies the given settings into the fields; tag stays null and all six counters stay 0 until
	 * their setters are called.
	 */
	public EmailDispatchOrder(Long id, Long emailTemplatePK,
	                          String host, Integer port, SmtpAuthType smtpAuthType,
	                          String user, String password,
	                          String clientId, String clientSecret, String tenantId,
	                          boolean ssl, boolean tls,
	                          Integer chunkSize, Integer timeInterval,
	                          boolean copyLocal,
	                          Date scheduledSendDate, DispatchOrderStatus status)
	{
		this.id = id;
		this.emailTemplatePK = emailTemplatePK;

		this.host = host;
		this.port = port;
		this.smtpAuthType = smtpAuthType;
		this.user = user;
		this.password = password;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.tenantId = tenantId;
		this.ssl = ssl;
		this.tls = tls;
		this.chunkSize = chunkSize;
		this.timeInterval = timeInterval;

		this.scheduledSendDate = scheduledSendDate;

		this.status = status;
	}


	@Id
	@Column(name = "ID", unique = true, scale = 16)
	public Long getID()
	{
		return this.id;
	}

	public void setID(Long id)
	{
		this.id = id;
	}

	@Override
	@Transient
	public Long getPrimaryKey()
	{
		return getID();
	}


	@Column(name = "FK_EMAIL_TEMPLATE", nullable = false, scale = 16)
	public Long getEmailTemplatePK()
	{
		return this.emailTemplatePK;
	}

	public void setEmailTemplatePK(Long emailTemplatePK)
	{
		this.emailTemplatePK = emailTemplatePK;
	}


	/**
	 * Without a name the column takes the property name, tag.
	 */
	@Column
	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}


	@Column(name = "SMTP_HOST", nullable = false, length = 100)
	public String getHost()
	{
		return this.host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}


	@Column(name = "SMTP_PORT", nullable = false, scale = 5)
	public Integer getPort()
	{
		return this.port;
	}

	public void setPort(Integer port)
	{
		this.port = port;
	}


	/**
	 * Stored as the constant's name, so renaming a SmtpAuthType constant leaves existing rows
	 * unreadable.
	 */
	@Column(name = "SMTP_AUTH_TYPE", nullable = false)
	@Enumerated(EnumType.STRING)
	public SmtpAuthType getSmtpAuthType()
	{
		return smtpAuthType;
	}

	public void setSmtpAuthType(SmtpAuthType smtpAuthType)
	{
		this.smtpAuthType = smtpAuthType;
	}


	@Column(name = "SMTP_USER", length = 100)
	public String getUser()
	{
		return this.user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}


	@Column(name = "SMTP_PASSWORD", length = 100)
	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}


	@Column(name = "SMTP_CLIENT_ID")
	public String getClientId()
	{
		return this.clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}


	@Column(name = "SMTP_CLIENT_SECRET")
	public String getClientSecret()
	{
		return this.clientSecret;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}


	@Column(name = "SMTP_TENANT_ID")
	public String getTenantId()
	{
		return this.tenantId;
	}

	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}


	@Column(name = "SMTP_SSL", scale = 1)
	public boolean isSsl()
	{
		return this.ssl;
	}

	public void setSsl(boolean ssl)
	{
		this.ssl = ssl;
	}


	@Column(name = "SMTP_TLS", scale = 1)
	public boolean isTls()
	{
		return tls;
	}


	public void setTls(boolean tls)
	{
		this.tls = tls;
	}


	/**
	 * Maximum number of mails to send with one chunk.
	 */
	@Column(name = "SMTP_CHUNK_SIZE", scale = 9)
	public Integer getChunkSize()
	{
		return chunkSize;
	}

	public void setChunkSize(Integer chunkSize)
	{
		this.chunkSize = chunkSize;
	}

	/**
	 * Time period in seconds for which an upper limit of mails is sent.
	 */
	@Column(name = "SMTP_TIME_INTERVAL", scale = 9)
	public Integer getTimeInterval()
	{
		return timeInterval;
	}

	public void setTimeInterval(Integer timeInterval)
	{
		this.timeInterval = timeInterval;
	}


	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "SCHEDULED_SEND_DATE")
	public Date getScheduledDispatchDate()
	{
		return this.scheduledSendDate;
	}

	public void setScheduledDispatchDate(Date schedule)
	{
		this.scheduledSendDate = schedule;
	}


	/**
	 * Stored by DispatchOrderStatus constant name, and validate passes it to checkNull to match
	 * the non-null column.
	 */
	@Column(name = "STATUS", nullable = false)
	@Enumerated(EnumType.STRING)
	public DispatchOrderStatus getStatus()
	{
		return this.status;
	}

	public void setStatus(DispatchOrderStatus status)
	{
		this.status = status;
	}


	@Column(name = "NEW_COUNT")
	public int getNewCount()
	{
		return newCount;
	}

	public void setNewCount(int newCount)
	{
		this.newCount = newCount;
	}


	@Column(name = "SCHEDULED_COUNT")
	public int getScheduledCount()
	{
		return scheduledCount;
	}

	public void setScheduledCount(int scheduledCount)
	{
		this.scheduledCount = scheduledCount;
	}


	@Column(name = "NOT_SENT_COUNT")
	public int getNotSentCount()
	{
		return notSentCount;
	}

	public void setNotSentCount(int notSentCount)
	{
		this.notSentCount = notSentCount;
	}


	@Column(name = "SUCCESS_COUNT")
	public int getSuccessCount()
	{
		return this.successCount;
	}

	public void setSuccessCount(int successCount)
	{
		this.successCount = successCount;
	}


	@Column(name = "ERROR_COUNT")
	public int getErrorCount()
	{
		return this.errorCount;
	}

	public void setErrorCount(int errorCount)
	{
		this.errorCount = errorCount;
	}

	@Column(name = "CANCELLED_COUNT")
	public int getCancelledCount()
	{
		return this.cancelledCount;
	}

	public void setCancelledCount(int cancelledCount)
	{
		this.cancelledCount = cancelledCount;
	}

	/**
	 * Returns a summary string with the counts of all mail states
	 */
	@Transient
	public String getStatusCountSummary()
	{
		// Prints all six counters in field order, e.g. new 2, scheduled 0, not sent 1, success 5,
		// error 0, cancelled 0 gives "2 NEW, 0 SCH, 1 NOT, 5 SUC, 0 ERR, 0 CAN".
		return String.format("%d NEW, %d SCH, %d NOT, %d SUC, %d ERR, %d CAN",
			this.newCount,
			this.scheduledCount,
			this.notSentCount,
			this.successCount,
			this.errorCount,
			this.cancelledCount);
	}


	/**
	 * Returns a message with the summed up success, not sent, error and scheduled counts
	 * of the given dispatch orders.
	 *
	 * @param dispatchOrders
	 * @return the formatted I18NPattern
	 */
	public static I18NPattern getStatusCountMessage(List<EmailDispatchOrder> dispatchOrders) {

		// New and cancelled counts are not part of this message, so only these four totals are
		// kept; the sums are ints and wrap past Integer.MAX_VALUE.
		int successCount = 0;
		int notSentCount = 0;
		int errorCount = 0;
		int scheduledCount = 0;

		// An empty list leaves all totals at 0 and a null list throws NullPointerException; e.g.
		// orders with success counts 3 and 5 give a success total of 8.
		for (EmailDispatchOrder dispatchOrder : dispatchOrders) {
			successCount += dispatchOrder.getSuccessCount();
			notSentCount += dispatchOrder.getNotSentCount();
			errorCount += dispatchOrder.getErrorCount();
			scheduledCount += dispatchOrder.getScheduledCount();
		}

		// Builds four lines, each a label, a space, its total and a newline, in the order success,
		// not sent, error, scheduled; the last line also ends with a newline.
		I18NPattern i18nPattern = new I18NPattern();

		i18nPattern.add(EmailLabel.MailsSuccessfullyDispatched);
		i18nPattern.add(" ");
		i18nPattern.add(successCount);
		i18nPattern.add("\n");

		i18nPattern.add(EmailLabel.MailsNotDispatched);
		i18nPattern.add(" ");
		i18nPattern.add(notSentCount);
		i18nPattern.add("\n");

		i18nPattern.add(EmailLabel.MailsDispatchedWithError);
		i18nPattern.add(" ");
		i18nPattern.add(errorCount);
		i18nPattern.add("\n");

		i18nPattern.add(EmailLabel.MailsScheduled);
		i18nPattern.add(" ");
		i18nPattern.add(scheduledCount);
		i18nPattern.add("\n");

		return i18nPattern;
	}


	@Override
	public void validate() throws InvalidValuesException
	{
		// Collects every failed check so the caller gets all invalid fields in one exception
		// instead of only the first.
		InvalidValuesException ive = new InvalidValuesException();

		// Trims the text fields in place before checking them, so the checks and any later save
		// see the trimmed values; tenantId is left as given.
		password = StringHelper.trim(password);
		clientId = StringHelper.trim(clientId);
		clientSecret = StringHelper.trim(clientSecret);
		user = StringHelper.trim(user);

		host = StringHelper.trim(host);

		// Every check gets ive and a property name of this object; this method itself throws only
		// after all of them have run.
		InvalidValue.checkString(ive, this, "host");
		InvalidValue.checkInteger(ive, this, "port");
		InvalidValue.checkString(ive, this, "user");
		InvalidValue.checkString(ive, this, "password");
		InvalidValue.checkString(ive, this, "clientId");
		InvalidValue.checkString(ive, this, "clientSecret");

		InvalidValue.checkInteger(ive, this, "chunkSize");
		InvalidValue.checkInteger(ive, this, "timeInterval");

		InvalidValue.checkNull(ive, this, "status");

		// Throws only when at least one check recorded a problem, after printing the order's key
		// to standard error.
		if (ive.count()>0) {
			System.err.println("EmailDispatchOrder throws InvalidValuesException (PK = " + this.id + ")");
			throw ive;
		}
	}


	@Override
	public int hashCode()
	{
		// Hashes only the id, so a null id gives 31 and id 5 gives 31 + 5 = 36; the value changes
		// when an id is assigned, which matters for an order already placed in a hash set.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof EmailDispatchOrder))
		{
			return false;
		}
		EmailDispatchOrder other = (EmailDispatchOrder) obj;
		// Two orders that both have a null id count as equal, and instanceof lets subclasses
		// compare equal by id as well.
		if (this.id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!this.id.equals(other.id))
		{
			return false;
		}
		return true;
	}


	@Override
	public String toString()
	{
		// Lists id, the inherited newTime, status, template key, host, port, user, client ID and
		// scheduled time; password, client secret and tenant ID are not printed.
		StringBuilder sb = new StringBuilder(this.getClass().getName());
		sb.append("\n - id=").append(this.id);
		sb.append("\n - newDate=").append(this.newTime);
		sb.append("\n - status=").append(this.status);
		sb.append("\n - emailTemplatePK=").append(this.emailTemplatePK);
		sb.append("\n - host=").append(this.host);
		sb.append("\n - port=").append(this.port);
		sb.append("\n - user=").append(this.user);
		sb.append("\n - clientId=").append(this.clientId);
		sb.append("\n - scheduledSendDate=").append(this.scheduledSendDate);
		sb.append("\n");

		return sb.toString();
	}


	public static int getLength(String fieldName)
	{
		// Passes this class to the two-argument getLength so callers give only the field name.
		return getLength(EmailDispatchOrder.class, fieldName);
	}
}

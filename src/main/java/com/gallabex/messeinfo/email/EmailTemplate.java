/*
 * Maps an e-mail template to the EMAIL_TEMPLATE table as a JPA entity. It holds addresses,
 * subject, text and HTML bodies, an evaluation type with an optional script, and flags choosing
 * which documents go with the mail. Mapping annotations sit on the getters, and the notification
 * files come through a many-to-many join table. validate() refuses instances made by
 * createSearchResultInstance(), trims the string fields in place and throws one
 * InvalidValuesException that gathers all failed checks. Equality and hash code depend on the id
 * alone, and containsVariable() looks for ${name} placeholders in both message bodies.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import de.brirotra.common.FileSummary;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Collection;

@Entity
@Table(name = "EMAIL_TEMPLATE")
public class EmailTemplate extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Error code given to the InvalidValuesException that validate() throws for a search-result
	 * instance.
	 */
	public static String ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS = "ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS";

	/**
	 * used as a flag to prevent this entity from being used in any persistence operations
	 */
	private boolean searchResult = false;


	/**
	 * Builds an empty template flagged as a search result; nothing else in this class sets the
	 * flag to true, and validate() on such an instance always throws.
	 */
	public static EmailTemplate createSearchResultInstance() {
		EmailTemplate emailTemplate = new EmailTemplate();
		emailTemplate.searchResult = true;
		return emailTemplate;
	}



	private Long id;

	private String name;

	private String language;

	private Long eventPK;

	private Long registrationFormConfigPK;

	private byte[] attachments;

	private String toAddr;

	private String ccAddr;

	private String bccAddr;

	private String fromAddr;

	private String replyToAddr;

	private String subject;

	private String textMessage;

	private String htmlMessage;

	private String personFileExpression;

	private boolean withBadges;

	private boolean badgesEvenIfUnpaid;

	private boolean alsoDoubleBadges;

	private boolean withCertificates;

	private boolean withOpenInvoices;

	private boolean withClosedInvoices;

	private boolean ignoreInvoicesWithAmountZero;

	private boolean withReminders;

	private ReminderState reminderState;

	private boolean withPaymentReceipt;

	private boolean withApplePass;

	private boolean markProgrammeBookingsAsConfirmed;

	private boolean markHotelBookingsAsConfirmed;

	/**
	 * If true, this e-mail will only be sent if also document(s) will be generated (Documents, confirmations or similar).
	 */
	private boolean sendOnlyWithAttachment;

	/**
	 * Files linked through join table NM_EMAIL_TEMPLATE_FILE (FK_EMAIL_TEMPLATE to FK_FILE) and
	 * loaded eagerly with the template; clone() gives the copy its own list.
	 */
	private Collection<FileSummary> notificationTemplateList;

	/**
	 * Groovy is the default only for instances made by the no-argument constructor; the full
	 * constructor overwrites it with its argument, even when that argument is null.
	 */
	private EmailTemplateEvaluationType evaluationType = EmailTemplateEvaluationType.Groovy;
	private String script;


	/**
	 * Stored by constant name in SYSTEM_ROLE; the enum tells which roles need an event.
	 */
	private EmailTemplateSystemRole systemRole;


	/**
	 * <ul>
	 *   <li><code>true</code>: always ask for receipt
	 *   <li><code>false</code>: never ask for receipt
	 * </ul>
	 *
	 */
	private boolean requestReceipt;

	/**
	 * For a payment confirmation email, one may define which invoice no range shall be used.
	 */
	private Long invoiceNoRangePK;



	public EmailTemplate() {
	}



    /**
     * Sets every persisted field it takes. registrationFormConfigPK, personFileExpression,
     * withCertificates and requestReceipt have no parameter and keep their defaults (null or
     * false). searchResult stays false, so an instance built here passes the search-result check
     * in validate().
     */
    public EmailTemplate(
		Long id,
		String name,
		String language,
		Long eventPK,
		byte[] attachments,
		String toAddr,
		String ccAddr,
		String bccAddr,
		String fromAddr,
		String replyToAddr,
		String subject,
		String textMessage,
		String htmlMessage,
		boolean withBadges,
		boolean badgesEvenIfUnpaid,
		boolean alsoDoubleBadges,
		boolean withOpenInvoices,
		boolean withClosedInvoices,
		boolean withReminders,
		Boolean withPaymentReceipt,
		Boolean withApplePass,
		ReminderState reminderState,
		boolean ignoreInvoicesWithAmountZero,
		boolean markProgramPointBookingsAsConfirmed,
		boolean markHotelBookingsAsConfirmed,
		boolean onlySendWhenNotificationsExist,
		Collection<FileSummary> notificationTemplateList,
		EmailTemplateEvaluationType evaluationType,
		String script,
		EmailTemplateSystemRole systemRole,
		Long invoiceNoRangePK
	) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.eventPK = eventPK;
        this.attachments = attachments;
        this.toAddr = toAddr;
        this.ccAddr = ccAddr;
        this.bccAddr = bccAddr;
        this.fromAddr = fromAddr;
        this.replyToAddr = replyToAddr;
        this.subject = subject;
        this.textMessage = textMessage;
        this.htmlMessage = htmlMessage;
        this.withBadges = withBadges;
        this.badgesEvenIfUnpaid = badgesEvenIfUnpaid;
        this.alsoDoubleBadges = alsoDoubleBadges;
        this.withOpenInvoices = withOpenInvoices;
        this.withClosedInvoices = withClosedInvoices;
        this.withReminders = withReminders;
		// withPaymentReceipt and withApplePass arrive as Boolean and are unboxed into the
		// primitive fields.
		this.withPaymentReceipt = withPaymentReceipt;
		this.withApplePass = withApplePass;
		this.reminderState = reminderState;
        this.ignoreInvoicesWithAmountZero = ignoreInvoicesWithAmountZero;
	    // The parameter markProgramPointBookingsAsConfirmed feeds
	    // markProgrammeBookingsAsConfirmed, which is stored in column NOTE_MARK_PP.
	    this.markProgrammeBookingsAsConfirmed = markProgramPointBookingsAsConfirmed;
	    this.markHotelBookingsAsConfirmed = markHotelBookingsAsConfirmed;
	    // The parameter onlySendWhenNotificationsExist sets sendOnlyWithAttachment.
	    this.sendOnlyWithAttachment = onlySendWhenNotificationsExist;
	    this.notificationTemplateList = notificationTemplateList;
	    this.evaluationType = evaluationType;
	    this.script = script;
	    this.systemRole = systemRole;
	    this.invoiceNoRangePK = invoiceNoRangePK;
    }



    @Transient
    public boolean isSearchResult() {
    	return searchResult;
    }



	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.id = id;
	}


	@Column(name = "NAME", nullable = false, length = 200)
	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	/**
	 * LANGUAGE holds at most two characters; validate() trims the value before checking it.
	 */
	@Column(name = "LANGUAGE", nullable = true, length = 2)
	public String getLanguage() {
		return language;
	}


	public void setLanguage(String language) {
		this.language = language;
	}


	@Column(name = "FK_EVENT", nullable = true, scale = 16)
	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}

	
	@Column(name = "FK_REGISTRATION_FORM_CONFIG", nullable = true, scale = 16)
	public Long getRegistrationFormConfigPK() {
		return registrationFormConfigPK;
	}


	public void setRegistrationFormConfigPK(Long registrationFormConfigPK) {
		this.registrationFormConfigPK = registrationFormConfigPK;
	}


	@Column(name = "ATTACHMENTS", nullable = true)
	public byte[] getAttachments() {
		return attachments;
	}


	public void setAttachments(byte[] attachments) {
		this.attachments = attachments;
	}


	/**
	 * TO_ADDR, FROM_ADDR, SUBJECT and NAME are declared NOT NULL, while the CC, BCC and reply-to
	 * columns may be null.
	 */
	@Column(name = "TO_ADDR", nullable = false, length = 200)
	public String getToAddr() {
		return toAddr;
	}


	public void setToAddr(String to) {
		this.toAddr = to;
	}


	@Column(name = "CC_ADDR", nullable = true, length = 200)
	public String getCcAddr() {
		return ccAddr;
	}


	public void setCcAddr(String cc) {
		this.ccAddr = cc;
	}


	@Column(name = "BCC_ADDR", nullable = true, length = 200)
	public String getBccAddr() {
		return bccAddr;
	}


	public void setBccAddr(String bcc) {
		this.bccAddr = bcc;
	}


	@Column(name = "FROM_ADDR", nullable = false, length = 200)
	public String getFromAddr() {
		return fromAddr;
	}


	public void setFromAddr(String from) {
		this.fromAddr = from;
	}


	@Column(name = "REPLY_TO_ADDR", nullable = true, length = 200)
	public String getReplyToAddr() {
		return replyToAddr;
	}


	public void setReplyToAddr(String replyTo) {
		this.replyToAddr = replyTo;
	}


	@Column(name = "SUBJECT", nullable = false, length = 400)
	public String getSubject() {
		return subject;
	}


	public void setSubject(String subject) {
		this.subject = subject;
	}


	/**
	 * Both message bodies are declared with length 1000000, and toString() shows only their first
	 * 20 characters.
	 */
	@Column(name = "TEXT_MESSAGE", nullable = true, length = 1000000)
	public String getTextMessage() {
		return textMessage;
	}


	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}


	@Column(name = "HTML_MESSAGE", nullable = true, length = 1000000)
	public String getHtmlMessage() {
		return htmlMessage;
	}


	public void setHtmlMessage(String htmlMessage) {
		this.htmlMessage = htmlMessage;
	}


	@Override
	@Transient
    public Long getPrimaryKey() {
	    return getID();
    }


	/**
	 * Neither length nor nullability is set here, so the JPA defaults apply to this column.
	 */
	@Column(name = "PERSON_FILE_EXPRESSION")
	public String getPersonFileExpression() {
		return personFileExpression;
	}


	public void setPersonFileExpression(String personFileExpression) {
		this.personFileExpression = personFileExpression;
	}


	@Column(name = "WITH_BADGES", nullable = false, scale = 1)
	public boolean isWithBadges() {
		return withBadges;
	}


	public void setWithBadges(boolean withBadges) {
		this.withBadges = withBadges;
	}


	@Column(name = "BADGES_IF_UNPAID", nullable = false, scale = 1)
	public boolean isBadgesEvenIfUnpaid() {
		return badgesEvenIfUnpaid;
	}


	public void setBadgesEvenIfUnpaid(boolean badgesEvenIfUnpaid) {
		this.badgesEvenIfUnpaid = badgesEvenIfUnpaid;
	}


	@Column(name = "DOUBLE_BADGES", nullable = false, scale = 1)
	public boolean isAlsoDoubleBadges() {
		return alsoDoubleBadges;
	}


	public void setAlsoDoubleBadges(boolean alsoDoubleBadges) {
		this.alsoDoubleBadges = alsoDoubleBadges;
	}


	@Column(name = "WITH_CERTIFICATES", nullable = false, scale = 1)
	public boolean isWithCertificates() {
		return withCertificates;
	}


	public void setWithCertificates(boolean withCertificates) {
		this.withCertificates = withCertificates;
	}


	@Column(name = "WITH_OPEN_INVOICES", nullable = false, scale = 1)
	public boolean isWithOpenInvoices() {
		return withOpenInvoices;
	}


	public void setWithOpenInvoices(boolean withOpenInvoices) {
		this.withOpenInvoices = withOpenInvoices;
	}


	@Column(name = "WITH_CLOSED_INVOICES", nullable = false, scale = 1)
	public boolean isWithClosedInvoices() {
		return withClosedInvoices;
	}


	public void setWithClosedInvoices(boolean withClosedInvoices) {
		this.withClosedInvoices = withClosedInvoices;
	}


	@Column(name = "IGNORE_INVOICES_WITH_ZERO_AMOUNT", nullable = false, scale = 1)
	public boolean isIgnoreInvoicesWithAmountZero() {
		return ignoreInvoicesWithAmountZero;
	}


	public void setIgnoreInvoicesWithAmountZero(boolean ignoreInvoicesWithAmountZero) {
		this.ignoreInvoicesWithAmountZero = ignoreInvoicesWithAmountZero;
	}


	@Column(name = "WITH_REMINDERS", nullable = false)
	public boolean isWithReminders() {
		return withReminders;
	}


	public void setWithReminders(boolean withReminders) {
		this.withReminders = withReminders;
	}


	/**
	 * EnumType.STRING stores the constant name, so renaming a ReminderState constant means it no
	 * longer matches rows already stored.
	 */
	@Column(name = "REMINDER_STATE")
	@Enumerated(EnumType.STRING)
	public ReminderState getReminderState() {
		return reminderState;
	}

	public void setReminderState(ReminderState reminderState) {
		this.reminderState = reminderState;
	}

	/**
	 * WITH_PAYMENT_RECEIPT and WITH_APPLE_PASS are NOT NULL and, unlike most other flags here,
	 * give no scale.
	 */
	@Column(name = "WITH_PAYMENT_RECEIPT", nullable = false)
	public boolean isWithPaymentReceipt() {
		return withPaymentReceipt;
	}

	public void setWithPaymentReceipt(boolean withPaymentReceipt) {
		this.withPaymentReceipt = withPaymentReceipt;
	}

	@Column(name = "WITH_APPLE_PASS", nullable = false)
	public boolean isWithApplePass() {
		return withApplePass;
	}

	public void setWithApplePass(boolean withApplePass) {
		this.withApplePass = withApplePass;
	}


	@Column(name = "NOTE_MARK_PP", nullable = false, scale = 1)
	public boolean isMarkProgrammeBookingsAsConfirmed() {
		return markProgrammeBookingsAsConfirmed;
	}


	public void setMarkProgrammeBookingsAsConfirmed(boolean markProgrammeBookingsAsConfirmed) {
		this.markProgrammeBookingsAsConfirmed = markProgrammeBookingsAsConfirmed;
	}


	@Column(name = "NOTE_MARK_HOTEL", nullable = false, scale = 1)
	public boolean isMarkHotelBookingsAsConfirmed() {
		return markHotelBookingsAsConfirmed;
	}


	public void setMarkHotelBookingsAsConfirmed(boolean markHotelBookingsAsConfirmed) {
		this.markHotelBookingsAsConfirmed = markHotelBookingsAsConfirmed;
	}


	@Column(name = "SEND_ONLY_WITH_ATTACHMENT")
	public boolean isSendOnlyWithAttachment() {
		return sendOnlyWithAttachment;
	}


	public void setSendOnlyWithAttachment(boolean sendOnlyWithAttachment) {
		this.sendOnlyWithAttachment = sendOnlyWithAttachment;
	}



	/**
	 * The list of notification templates.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(
		name = "NM_EMAIL_TEMPLATE_FILE",
		joinColumns = @JoinColumn(name = "FK_EMAIL_TEMPLATE"),
		inverseJoinColumns = @JoinColumn(name = "FK_FILE")
	)
	public Collection<FileSummary> getNotificationTemplateList() {
		return notificationTemplateList;
	}


	public void setNotificationTemplateList(Collection<FileSummary> notifications) {
		this.notificationTemplateList = notifications;
	}


	/**
	 * Stored as the constant name, so Groovy or Template appear literally in EVALUATION_TYPE.
	 */
	@Column(name = "EVALUATION_TYPE")
	@Enumerated(EnumType.STRING)
	public EmailTemplateEvaluationType getEvaluationType() {
		return evaluationType;
	}

	public void setEvaluationType(EmailTemplateEvaluationType evaluationType) {
		this.evaluationType = evaluationType;
	}



	/**
	 * The script lives in column INIT_SCRIPT and may be null.
	 */
	@Column(name = "INIT_SCRIPT", nullable = true)
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}



	@Column(name = "SYSTEM_ROLE")
	@Enumerated(EnumType.STRING)
	public EmailTemplateSystemRole getSystemRole() {
		return systemRole;
	}

	public void setSystemRole(EmailTemplateSystemRole systemRole) {
		this.systemRole = systemRole;
	}


	/**
	 * <ul>
	 *   <li><code>true</code>: always ask for receipt
	 *   <li><code>false</code>: never ask for receipt
	 * </ul>
	 *
	 */
	@Transient
	public boolean isRequestReceipt() {
		// requestReceipt is @Transient and never stored, so every loaded instance reports false
		// until the setter runs.
		return requestReceipt;
	}


	public void setRequestReceipt(boolean requestReceipt) {
		this.requestReceipt = requestReceipt;
	}


	/**
	 * For a payment confirmation email, one may define which invoice no range shall be used.
	 */
	@Column(name = "FK_INVOICE_NO_RANGE", nullable = true, scale = 16)
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}

	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.invoiceNoRangePK = invoiceNoRangePK;
	}




	@Override
    public EmailTemplate clone() {
    	// Takes the field copy from super.clone(), then gives the clone its own ArrayList holding
    	// the same FileSummary objects. Adding or removing files on one template leaves the
    	// other's list unchanged, and a null list stays null.
    	EmailTemplate clone = (EmailTemplate) super.clone();
    	if (notificationTemplateList != null) {
    		clone.notificationTemplateList = new ArrayList<>(notificationTemplateList);
    	}
		return clone;
    }

	/**
	 * Validate the EmailTemplate
	 *
	 * @throws InvalidValuesException if this fails
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// throw an Exception if this Persistent object is a search result that must not used for persistence operations
		if (isSearchResult()) {
			// Thrown before any trimming, so a search-result instance is left unmodified.
			throw new InvalidValuesException(
				ERROR_CODE_SEARCH_RESULT_CANNOT_USED_FOR_PERSISTENCE_OPERATIONS,
				"This email template is a search result and must not used for persistence operations."
			);
		}

		// Collects every failed check so that the caller gets all problems in one exception
		// instead of only the first.
		InvalidValuesException ive = new InvalidValuesException();

		// trim all affected strings
		bccAddr = StringHelper.trim(bccAddr);
		// These assignments change the entity itself. They run before the checks so that each
		// check sees the trimmed value, and the trimmed values remain even when the method then
		// throws.
		ccAddr = StringHelper.trim(ccAddr);
		fromAddr = StringHelper.trim(fromAddr);
		htmlMessage = StringHelper.trim(htmlMessage);
		language = StringHelper.trim(language);
		name = StringHelper.trim(name);
		replyToAddr = StringHelper.trim(replyToAddr);
		subject = StringHelper.trim(subject);
		// textMessage is trimmed here but gets no checkString call below, unlike the other nine
		// strings.
		textMessage = StringHelper.trim(textMessage);
		toAddr = StringHelper.trim(toAddr);

		// check Strings
		InvalidValue.checkString(ive, this, "bccAddr");
		// Each field is named by a string literal, which renaming the field does not update.
		InvalidValue.checkString(ive, this, "ccAddr");
		InvalidValue.checkString(ive, this, "fromAddr");
		InvalidValue.checkString(ive, this, "htmlMessage");
		InvalidValue.checkString(ive, this, "language");
		InvalidValue.checkString(ive, this, "name");
		InvalidValue.checkString(ive, this, "replyToAddr");
		InvalidValue.checkString(ive, this, "subject");
		InvalidValue.checkString(ive, this, "toAddr");

		// With no recorded problem the method returns normally; otherwise it prints the id to
		// standard error and throws the collected exception.
		if (ive.count() > 0) {
			System.err.println("EmailTemplate throws InvalidValuesException (PK = " + this.id + ")");
			throw ive;
		}
	}



	@Override
    public String toString() {
		StringBuilder sb = new StringBuilder();

	    sb.append(this.getClass().getName());
	    sb.append("\n[id=");
	    sb.append(this.id);
		sb.append("\nname=");
		sb.append(this.name);
		sb.append("\nlanguage=");
		sb.append(this.language);
		sb.append("\ntoAddr=");
		sb.append(this.toAddr);
		sb.append("\nfromAddr=");
		sb.append(this.fromAddr);
		sb.append("\nsubject=");
		sb.append(this.subject);

		sb.append("\nevaluation=");
		// evaluationType is appended through its own toString(), which looks up a translated label
		// rather than printing the constant name.
		sb.append(this.evaluationType);
		if (textMessage != null) {
			sb.append("\ntextMessage=");
			// Math.min keeps substring within shorter bodies, and "..." is appended regardless, so
			// a text of "Hello" shows as "Hello...".
			int lengthToShow = Math.min(20, textMessage.length());
			sb.append( textMessage.substring(0, lengthToShow) );
			sb.append("...");
		}
		if (htmlMessage != null) {
			sb.append("\nhtmlMessage=");
			int lengthToShow = Math.min(20, htmlMessage.length());
			sb.append( htmlMessage.substring(0, lengthToShow) );
			sb.append("...");
		}
	    sb.append("]");

	    return sb.toString();
    }



	@Override
	public int hashCode() {
		// Hashes only the id, matching equals(); an instance without an id hashes to 31 (31 * 1 +
		// 0).
		final int prime = 31;
		int result = 1;
		result = prime * result + (id == null
				? 0
				: id.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass() means a subclass instance never equals an EmailTemplate, even with
		// the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		EmailTemplate other = (EmailTemplate) obj;
		// Two instances whose ids are both null count as equal.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		}
		else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}



	public static int getLength(String fieldName) {
		// Passes EmailTemplate.class to the shared lookup in AbstractEntity2, so callers supply
		// only the field name.
		return AbstractEntity2.getLength(EmailTemplate.class, fieldName);
	}



	/**
	 * Check if a variable with the given name (written as ${name}) is used in the text or HTML message.
	 *
	 * @param variableName for which to check
	 * @return whether the provided variable is used
	 */
    public boolean containsVariable(String variableName) {
		// For variableName "firstName" the search text is "${firstName}"; the match is
		// case-sensitive and the subject is not searched.
		String variable = "${" + variableName + "}";

		// A null body is skipped rather than failing; the text body is checked first and the
		// method returns true at the first hit.
		if (this.textMessage != null && this.textMessage.contains(variable)) {
			return true;
		}
		if (this.htmlMessage != null && this.htmlMessage.contains(variable)) {
			return true;
		}

		return false;
    }
}

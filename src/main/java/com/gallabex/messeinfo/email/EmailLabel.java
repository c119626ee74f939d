/*
 * Enumerates the localized labels of the email module, each resolved from the email-label bundle
 * with its constant name as the key. The getString overloads differ only in which locale or
 * language they pass to I18NStringHelper, and toString returns the localized text.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EmailLabel implements I18NString
{
	Addresses,
	Attachments,
	AvailableNotifications,
	AuthoringHtml,
	Badges,
	BccAddr,
	BccAddrDescription,
	Browser,
	CcAddr,
	CcAddrDescription,
	Certificates,
	ChunkSize,
	Confirmation,
	ConfirmationMailText,
	CopyLocal,
	DeleteCopiesOfSentEmails,
	Dispatch,
	DispatchScheduledFor,
	DispatchSettings,
	Email,
	EmailTemplate,
	EmailTemplates,
	EmailTemplateSystemRole,
	EmailTemplateSystemRole_NULL,
	EmailTemplateSystemRole_desc_NULL,
	Encryption,
	EvaluationType,
	FileAttachments,
	Font,
	FontSize,
	FromAddr,
	FromAddrDescription,
	Host,
	HTML,
	HTMLSource,
	IfSetOnlyInvoicesFromThatRangeWillBeSent,
	IgnoreInvoicesWithAmountZeroLabel,
	Invitation,
	InvitationMailText,
	MailsDispatchedWithError,
	MailsNotDispatched,
	MailsScheduled,
	MailsSuccessfullyDispatched,
	MailsWaitingForDispatch,
	NameOfRecipient,
	NoDocumentTemplateForInvoice,
	NoDocumentTemplateForReminder,
	None,
	EmailNotSendCauseNoAttachment,
	NumberOfEmailsPerTimeInterval,
	SendOnlyWithDynamicAttachment,
	SendOnlyWithDynamicAttachment_Desc,
	Password,
	PersonFiles,
	PersonFiles_Description,
	PersonFileExpression,
	PersonFileExpression_Description,
	Port,
	PreviewHtml,
	PreviewText,
	PrintAlsoDoubleBadges,
	PrintBadgesEvenIfUnpaid,
	ReallyCancelSelectedDispatches,
	ReallyDeleteCopiesOfSentEmails,
	RenderHTMLInBrowser,
	ReplyToAddr,
	ReplyToAddrDescription,
	Role,
	SampleRecipient,
	SampleValues,
	Script,
	ScriptDescription,
	ScriptSource,
	SelectRecipients,
	Sending,
	SmtpAuthenticationFailed,
	SmtpAuthType,
	SmtpClientId,
	SmtpClientSecret,
	SMTPHost,
	SmtpServerNotReachable,
	SmtpSettings,
	SmtpSettingsFor,
	SSL,
	Subject,
	SubjectDescription,
	TemplateDispatch,
	TenantId,
	Text,
	TimeInterval,
	ToAddr,
	ToAddrDescription,
	TotalSize,
	TLS,
	UserName,
	Variable,
	Variables,
	ViewHTMLSource,
	WithBadges,
	WithCertificates,
	WithClosedInvoices,
	WithHtml,
	WithOpenInvoices,
	WithPaymentReceipt,
	WithRemindersOfState,
	WYSIWYGHtml,
	EditFullHtml,
	;

	/**
	 * EmailStatus reads from the same bundle, so its prefixed keys share this bundle with these
	 * labels.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-label";

	/**
	 * The key is the bare constant name, unlike EmailStatus, so renaming a constant changes which
	 * bundle entry it reads; e.g. MailsScheduled looks up key MailsScheduled.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString()
	{
		// Passes this enum's class loader so the bundle is looked up where this class was loaded
		// from.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), language, getClass().getClassLoader());
	}

	/**
	 * Returns the translated text rather than the constant name, so string concatenation and UI
	 * lists show the label; use name() to get the identifier.
	 */
	@Override
	public String toString()
	{
		return this.getString();
	}

}

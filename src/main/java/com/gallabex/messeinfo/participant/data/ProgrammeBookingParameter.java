/*
 * Carries the inputs for booking one programme offering as public, mutable fields: amount, invoice
 * and benefit recipient keys, the offering (by key or by reference code), work group, count, info
 * text and wait-list flag, plus resolved objects and a currency. Constructors fill different
 * subsets. The reference-code constructors chain to the main constructor with null offering and
 * work group keys and then set the code. The two short constructors book one unit for a single
 * participant who is both invoice and benefit recipient. clone makes a shallow copy, and toString
 * prints the main keys one per line.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProgrammeBookingParameter implements Serializable, Cloneable {

	private static final long serialVersionUID = 2L;

	/**
	 * Work group key constant holding 0, a value callers can put into workGroupPK.
	 */
	public static final Long AUTO_WORK_GROUP = Long.valueOf(0);

	public BigDecimal amount;
	public Long benefitRecipientPK;
	public Long invoiceRecipientPK;
	public Long programmeOfferingPK;
	public Long packageBookingPK;
	public Long workGroupPK;
	public String htmlId;
	public Integer count;
	public String programmeOfferingReferenceCode;
	public LanguageString info;

	/**
	 * Null means not set, distinct from true or false; toString prints it as "null".
	 */
	public Boolean waitList = null;

	/**
	 * This field and the three after it hold resolved objects that no constructor sets and
	 * toString does not print.
	 */
	public IParticipant benefitRecipient;
	public ProgrammeOfferingVO programmeOfferingVO;
	public I18NString programmePointName;
	public IParticipant invoiceRecipient;

	public Long programmePointPK;


	public String currency;


	public ProgrammeBookingParameter() {}

	public ProgrammeBookingParameter(
		BigDecimal amount,
		Long invoiceRecipientPK,
		Long programmeOfferingPK,
		Long workGroupPK,
		Integer count,
		Long benefitRecipientPK,
		LanguageString info)
	{
		this.amount = amount;
		this.invoiceRecipientPK = invoiceRecipientPK;
		this.programmeOfferingPK = programmeOfferingPK;
		this.workGroupPK = workGroupPK;
		this.count = count;
		this.benefitRecipientPK = benefitRecipientPK;
		this.info = info;
	}

	/** @deprecated isBrutto is ignored */
	@Deprecated
	public ProgrammeBookingParameter(
		BigDecimal amount,
		boolean isBrutto,
		Long invoiceRecipientPK,
		Long programmeOfferingPK,
		Long workGroupPK,
		Integer count,
		Long benefitRecipientPK,
		LanguageString info)
	{
		this.amount = amount;
		this.invoiceRecipientPK = invoiceRecipientPK;
		this.programmeOfferingPK = programmeOfferingPK;
		this.workGroupPK = workGroupPK;
		this.count = count;
		this.benefitRecipientPK = benefitRecipientPK;
		this.info = info;
	}


	public ProgrammeBookingParameter(
		BigDecimal amount,
		Long invoiceRecipientPK,
		String programmeOfferingReferenceCode,
		Integer count,
		Long benefitRecipientPK,
		LanguageString info) {

		// The offering key and work group key are passed as null, so after this line the offering
		// is identified only by the reference code.
		this(amount, invoiceRecipientPK, null, null, count, benefitRecipientPK, info);
		this.programmeOfferingReferenceCode = programmeOfferingReferenceCode;
	}

	/** @deprecated isBrutto is ignored */
	@Deprecated
	public ProgrammeBookingParameter(
		BigDecimal amount,
		boolean isBrutto,
		Long invoiceRecipientPK,
		String programmeOfferingReferenceCode,
		Integer count,
		Long benefitRecipientPK,
		LanguageString info) {

		this(amount, invoiceRecipientPK, null, null, count, benefitRecipientPK, info);
		this.programmeOfferingReferenceCode = programmeOfferingReferenceCode;
	}

	public ProgrammeBookingParameter(Long recipientPK, Long programmeOfferingPK, Long workGroupPK) {
		// recipientPK fills both invoiceRecipientPK and benefitRecipientPK, and count is fixed at
		// 1; for example (7, 42, 3) gives invoice and benefit recipient 7, offering 42, work group
		// 3, count 1, with amount and info null.
		this(null, recipientPK, programmeOfferingPK, workGroupPK, 1, recipientPK, null);
	}

	public ProgrammeBookingParameter(Long recipientPK, Long programmeOfferingPK) {
		this(null, recipientPK, programmeOfferingPK, null, 1, recipientPK, null);
	}


	/**
	 * Object.clone copies field values only, so info, benefitRecipient, invoiceRecipient,
	 * programmeOfferingVO and programmePointName are shared between the original and the copy.
	 */
	@Override
	public ProgrammeBookingParameter clone() {
		try {
			return (ProgrammeBookingParameter) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch is not reached; the checked exception
			// is wrapped so that callers need no catch.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		// Only the listed fields appear; programmePointPK, packageBookingPK, htmlId, currency and
		// the resolved objects are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("ProgrammeBookingParameter:\n");
		sb.append("amount: ").append(amount).append('\n');
		sb.append("benefitRecipientPK: ").append(benefitRecipientPK).append('\n');
		sb.append("invoiceRecipientPK: ").append(invoiceRecipientPK).append('\n');
		sb.append("programmeOfferingPK: ").append(programmeOfferingPK).append('\n');
		sb.append("programmeOfferingRef: ").append(programmeOfferingReferenceCode).append('\n');
		sb.append("workGroupPK: ").append(workGroupPK).append('\n');
		sb.append("count: ").append(count).append('\n');
		sb.append("info: ").append(info).append('\n');
		sb.append("waitList: ").append(waitList).append('\n');

		return sb.toString();
	}

}

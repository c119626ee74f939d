/*
 * JPA entity for one row of FINANCE_EXPORT, recording a finance export run. It holds the export
 * number, which is also the primary key, the time, counts of invoices, payments and file rows, an
 * MD5 of the content, a success flag with an optional error message, and the exported bytes. The
 * mapping annotations sit on the getters, so the persistence provider uses property access through
 * getters and setters. A private valid flag caches a passed validate(): every setter except
 * setContent clears it, and validate reruns its checks only while it is false.
 */
package com.gallabex.messeinfo.invoice;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.util.StringHelper;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.util.Date;

@Entity
@Table(name = "FINANCE_EXPORT")
public class FinanceExport extends
		AbstractEntity<Integer> {
	private static final long serialVersionUID = 1L;

	private boolean valid = false;

	/** Export-Nummer */
	protected Integer exportNumber = null;

	/** Zeitpunkt des Exports */
	protected Date exportTime = new Date();

	/** Gesamtzahl der Rechnungen innerhalb dieses Exports */
	protected Integer invoiceCount = 0;

	/** Gesamtzahl der Zahlungen innerhalb dieses Exports */
	protected Integer paymentCount = 0;

	/** Anzahl der Zeilen innerhalb der Export-Datei */
	protected Integer rowCountNumber = 0;

	/**  MD5 des Inhalts dieses Exports */
	protected String md5 = null;

	/** ob der Export erfolgreich war */
	protected boolean success = false;

	/** optionale Fehlermeldung hierfür */
	protected String errorMessage = null;

	/** der Inhalt des Exports */
	protected byte[] content = null;


	public FinanceExport() {
		super();
	}


	/**
	 * Leaves content null, which the CONTENT column allows, and starts with valid false like the
	 * no-argument constructor.
	 */
	public FinanceExport(Integer exportNumber, Date exportTime, Integer invoiceCount, Integer paymentCount, Integer rowCountNumber, String md5, boolean success,
						 String errorMessage) {
		super();
		this.exportNumber = exportNumber;
		this.exportTime = exportTime;
		this.invoiceCount = invoiceCount;
		this.paymentCount = paymentCount;
		this.rowCountNumber = rowCountNumber;
		this.md5 = md5;
		this.success = success;
		this.errorMessage = errorMessage;
	}


	@Override
	@Transient
	public Integer getPrimaryKey() {
		return this.exportNumber;
	}


	@Id
	@Column(name = "EXPORT_NUMBER", unique = true, nullable = false, scale = 8)
	public Integer getExportNumber() {
		return this.exportNumber;
	}


	public void setExportNumber(Integer exportNumber) {
		this.valid = false;
		this.exportNumber = exportNumber;
	}


	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "EXPORT_TIME", nullable = false)
	public Date getExportTime() {
		return this.exportTime;
	}


	public void setExportTime(Date exportTime) {
		this.valid = false;
		this.exportTime = exportTime;
	}


	@Column(name = "INVOICE_COUNT", nullable = false, scale = 8)
	public Integer getInvoiceCount() {
		return this.invoiceCount;
	}


	public void setInvoiceCount(Integer invoiceCount) {
		this.valid = false;
		this.invoiceCount = invoiceCount;
	}


	@Column(name = "PAYMENT_COUNT", nullable = false, scale = 8)
	public Integer getPaymentCount() {
		return this.paymentCount;
	}


	public void setPaymentCount(Integer paymentCount) {
		this.valid = false;
		this.paymentCount = paymentCount;
	}


	@Column(name = "ROW_COUNT_NUMBER", nullable = false, scale = 8)
	public Integer getRowCountNumber() {
		return this.rowCountNumber;
	}


	public void setRowCountNumber(Integer rowCountNumber) {
		this.valid = false;
		this.rowCountNumber = rowCountNumber;
	}


	/**
	 * Unboxes rowCountNumber, so it must not be null at this point; e.g. 41 becomes 42, and
	 * validation is then required again.
	 */
	public void incRowCountNumber() {
		this.valid = false;
		this.rowCountNumber = this.rowCountNumber + 1;
	}


	@Column(name = "MD5", nullable = false, length = 50)
	public String getMd5() {
		return this.md5;
	}


	public void setMd5(String md5) {
		this.valid = false;
		this.md5 = md5;
	}


	@Column(name = "SUCCESS", nullable = false, scale = 1)
	public boolean isSuccess() {
		return this.success;
	}


	public void setSuccess(boolean success) {
		this.valid = false;
		this.success = success;
	}


	@Column(name = "ERROR_MSG", nullable = true, length = 2000)
	public String getErrorMessage() {
		return this.errorMessage;
	}


	public void setErrorMessage(String errorMessage) {
		this.valid = false;
		this.errorMessage = errorMessage;
	}


	@Column(name = "CONTENT", nullable = true)
	public byte[] getContent() {
		return this.content;
	}


	/**
	 * Unlike the other setters this keeps valid unchanged, because validate performs no check on
	 * content.
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}


	@Transient
	public boolean isValid() {
		return this.valid;
	}


	/**
	 * md5 and errorMessage are trimmed before the checks so that the checks see the stored form.
	 * Every failed check is gathered in a single exception rather than stopping at the first. The
	 * property names passed as strings must match this entity's properties.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if (! this.isValid()) {
			InvalidValuesException ive = new InvalidValuesException();
			if (! this.valid) {
				this.md5 = StringHelper.trim(this.md5);
				this.errorMessage = StringHelper.trim(this.errorMessage);

				//==== Check InvalidValues

				InvalidValue.checkInteger(ive, this, "exportNumber");
				InvalidValue.checkNull(ive, this, "exportTime");
				InvalidValue.checkInteger(ive, this, "invoiceCount");
				InvalidValue.checkInteger(ive, this, "paymentCount");
				InvalidValue.checkInteger(ive, this, "rowCountNumber");
				InvalidValue.checkString(ive, this, "md5");
				InvalidValue.checkString(ive, this, "errorMessage");
			}
			// On failure valid stays false, so the next call repeats all the checks. On success
			// valid becomes true, and later calls skip the checks until a setter clears the flag.
			if (ive.count() != 0) {
				System.err.println("FinanceExport throws InvalidValuesException (exportNumber = " + this.exportNumber + ")");
				throw ive;
			}
			else {
				this.valid = true;
			}
		}
	}



	/**
	 * Narrows the return type of AbstractEntity's clone to FinanceExport so callers need no cast.
	 */
	@Override
	public FinanceExport clone() {
		return (FinanceExport) super.clone();
	}
}

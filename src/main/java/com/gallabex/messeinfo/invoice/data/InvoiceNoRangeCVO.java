/*
 * Wraps an InvoiceNoRangeVO and adds data the VO does not hold: a list of invoice template file
 * summaries, plus an optional earliest and latest invoice date for usage statistics. Most getters
 * pass straight through to the wrapped VO, so they expect a VO to have been set first, either by
 * setInvoiceNoRangeVO or by the static converter. The template list counts as transient and can be
 * carried over from another instance with copyTransientValuesFrom.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import de.brirotra.common.FileSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceNoRangeCVO extends AbstractCVO<Long, InvoiceNoRangeVO> {

	private static final long serialVersionUID = 1L;

	protected List<FileSummary> invoiceTemplateList;

	// Daten zur Statistik der Nummernkreisverwendung (optional)
	protected Date minInvoiceDate;
	protected Date maxInvoiceDate;


	// static

	public static List<InvoiceNoRangeCVO> convertInvoiceNoRangeVO2CVO(
		List<InvoiceNoRangeVO> invoiceNoRangeVOs) {

		// The list is sized to the input so it does not need to grow. It holds one new wrapper per
		// VO in the input's iteration order, and an empty input gives an empty list.
		List<InvoiceNoRangeCVO> invoiceNoRangeCVOs = new ArrayList<InvoiceNoRangeCVO>(invoiceNoRangeVOs.size());

		for (InvoiceNoRangeVO invoiceNoRangeVO : invoiceNoRangeVOs) {
			InvoiceNoRangeCVO invoiceNoRangeCVO = new InvoiceNoRangeCVO();
			invoiceNoRangeCVO.setInvoiceNoRangeVO(invoiceNoRangeVO);
			invoiceNoRangeCVOs.add(invoiceNoRangeCVO);
		}
		return invoiceNoRangeCVOs;
	}


	// constructors

	public InvoiceNoRangeCVO() {
		super();
	}

	// getter methods

	public InvoiceNoRangeVO getInvoiceNoRangeVO() {
		return getVO();
	}

	public List<FileSummary> getInvoiceTemplateList() {
		return invoiceTemplateList;
	}


	// setter methods

	public void setInvoiceNoRangeVO(InvoiceNoRangeVO invoiceNoRangeVO) {
		setVO(invoiceNoRangeVO);
	}

	public void setInvoiceTemplateList(List<FileSummary> invoiceTemplateList) {
		this.invoiceTemplateList = invoiceTemplateList;
	}


	@Override
	public String toString() {
		// Works on a wrapper before any VO is set, unlike the pass-through getters. For example, a
		// VO named Main gives InvoiceNoRangeCVO[name=Main], and a missing VO gives
		// InvoiceNoRangeCVO[vo=null].
		return this.getClass().getSimpleName() + (getVO() != null ? "[name=" + getVO().getName() + "]" : "[vo=null]");
	}

	public void copyTransientValuesFrom(InvoiceNoRangeCVO source, boolean overwriteNonTransients) {
		if (source != null) {
			// Only the template list is carried over, and the source's list object is shared
			// rather than copied. The statistic dates are left unchanged. Without
			// overwriteNonTransients an already set list is kept, and a null source changes
			// nothing.
			if (overwriteNonTransients || (invoiceTemplateList == null)) {
				invoiceTemplateList = source.invoiceTemplateList;
			}
		}
	}


	public Long getEventPK() {
		return getVO().getEventPK();
	}

	public Date getMinInvoiceDate() {
		return minInvoiceDate;
	}

	public void setMinInvoiceDate(Date minInvoiceDate) {
		this.minInvoiceDate = minInvoiceDate;
	}

	public Date getMaxInvoiceDate() {
		return maxInvoiceDate;
	}

	public void setMaxInvoiceDate(Date maxInvoiceDate) {
		this.maxInvoiceDate = maxInvoiceDate;
	}


	@Override
	public InvoiceNoRangeCVO clone() {
		return (InvoiceNoRangeCVO) super.clone();
	}

	public String getName() {
		return getVO().getName();
	}

	public boolean isExportable() {
		return getVO().isExportable();
	}

	public boolean isAuditProof() {
		return getVO().isAuditProof();
	}
	public boolean isZugferd() {
		return getVO().isZugferd();
	}

	public String getSellerName() {
		return getVO().getSellerName();
	}

	public String getSellerTradingName() {
		return getVO().getSellerTradingName();
	}

	public String getSellerLegalRegistrationId() {
		return getVO().getSellerLegalRegistrationId();
	}

	public String getSellerVatId() {
		return getVO().getSellerVatId();
	}

	public String getSellerEmail() {
		return getVO().getSellerEmail();
	}
	public String getSellerStreet() {
		return getVO().getSellerStreet();
	}

	public String getSellerZip() {
		return getVO().getSellerZip();
	}

	public String getSellerCity() {
		return getVO().getSellerCity();
	}

	public String getSellerCountryPK() {
		return getVO().getSellerCountryPK();
	}
	public boolean isExternalSeller() {
		return getVO().isExternalSeller();
	}

}

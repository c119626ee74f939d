/*
 * A serializable holder for a payment reminder: the invoice to remind, the list of unpaid invoices
 * and a template file. Each field is null until set, and the setters store the given references
 * without copying them.
 */
package com.gallabex.messeinfo.invoice.data;

import de.brirotra.common.File;

import java.io.Serializable;
import java.util.List;

public class ReminderCVO implements Serializable {

    private static final long serialVersionUID = 1L;

	protected InvoiceCVO remindInvoiceCVO = null;
	protected List<InvoiceVO> allUnpaidInvoiceVOs = null;
	protected File templateFile = null;

	public InvoiceCVO getRemindInvoiceCVO() {
		return this.remindInvoiceCVO;
	}
	public void setRemindInvoiceCVO(InvoiceCVO remindInvoiceCVO) {
		this.remindInvoiceCVO = remindInvoiceCVO;
	}
	public List<InvoiceVO> getAllUnpaidInvoiceVOs() {
		return this.allUnpaidInvoiceVOs;
	}
	public void setAllUnpaidInvoiceVOs(List<InvoiceVO> allUnpaidInvoiceVOs) {
		this.allUnpaidInvoiceVOs = allUnpaidInvoiceVOs;
	}
	public File getTemplateFile() {
		return this.templateFile;
	}
	public void setTemplateFile(File templateFile) {
		this.templateFile = templateFile;
	}

}

/*
 * Exposes the invoice section of a shared ConfigParameterSet as a tree for JAXB marshalling. Each
 * getter takes a fixed path under XPATH_INVOICE and asks the shared set for the
 * FieldConfigParameterSet at that path. Because the access type is NONE, only getters marked
 * @XmlElement become elements. This set is built as global, so its lookups pass true where the
 * participant and membership sets pass false.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * <pre>
 * InvoiceConfigParameterSet
 * </pre>
 */
@XmlAccessorType(XmlAccessType.NONE)
public class InvoiceConfigParameterSet extends FieldConfigParameterSet {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Root of every path below; each child path is this plus an element name. For example,
	 * XPATH_MOLLIE is "/brirotra-config/invoice/mollie". Changing one of these strings changes the
	 * key that is looked up.
	 */
	public static final String XPATH_INVOICE = "/brirotra-config/invoice";
	
	public static final String XPATH_COST_CENTER_1 = XPATH_INVOICE + "/costCenter1";
	public static final String XPATH_COST_CENTER_2 = XPATH_INVOICE + "/costCenter2";
	
	// global
	public static final String XPATH_CUSTOMER_ACCOUNT = XPATH_INVOICE + "/customerAccount";
	public static final String XPATH_IMPERSONAL_ACCOUNT = XPATH_INVOICE + "/impersonalAccount";
	
	public static final String XPATH_INVOICE_SEARCH = XPATH_INVOICE + "/invoiceSearch";
	
	// other
	
	public static final String XPATH_EASY_CHECKOUT = XPATH_INVOICE + "/easyCheckout";
	
	public static final String XPATH_MOLLIE = XPATH_INVOICE + "/mollie";
	
	public static final String XPATH_PAYMENT_DEVICE = XPATH_INVOICE + "/paymentDevice";
	
	/**
	 * Builds over a new ConfigParameterSet of its own rather than one shared with other sets; use
	 * the other constructor to read from an existing store.
	 */
	public InvoiceConfigParameterSet() {
		this(new ConfigParameterSet());
	}

	public InvoiceConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passes true as the global flag, which every getter below forwards along with its path.
		super(XPATH_INVOICE, true, configParameterSet);
	}
	
	/**
	 * JAXB names the element after the property, costCenter1, which here matches the last step of
	 * XPATH_COST_CENTER_1; renaming the getter changes the output name but not the lookup key.
	 */
	@XmlElement
	public FieldConfigParameterSet getCostCenter1(){
		// Nothing is cached here; each call repeats the lookup by path and global flag, and every
		// getter below follows the same shape.
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_CENTER_1, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCostCenter2(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_CENTER_2, global);
	}
	
	// ---------------- global ------------------
	
	@XmlElement
	public FieldConfigParameterSet getCustomerAccount(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_CUSTOMER_ACCOUNT, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getImpersonalAccount(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_IMPERSONAL_ACCOUNT, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getInvoiceSearch(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_INVOICE_SEARCH, global);
	}
	
	// ---------------- other ------------------	
	
	@XmlElement
	public FieldConfigParameterSet getEasyCheckout(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_EASY_CHECKOUT, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getMollie(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_MOLLIE, global);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPaymentDevice(){
		return configParameterSet.getFieldConfigParameterSet(XPATH_PAYMENT_DEVICE, global);
	}

}

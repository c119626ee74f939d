/*
 * Binds the XML element invoice to a field configuration that holds eight child
 * FieldConfigParameter entries on top of the settings it inherits. The complete overloads and
 * adaptToAdminConfigParameter each run the inherited step first. They then repeat the same
 * operation on every child, pairing each child of this object with the same-named child of the
 * argument. Children are created lazily by their getters, so these walks leave all eight children
 * non-null on this object and on the argument. isDefault instead reads the fields directly and
 * counts an absent child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The config parameter for the invoice field
 * 
 */
@XmlRootElement(name = InvoiceConfigParameter.ELEMENT_INVOICE)
@XmlAccessorType(XmlAccessType.NONE)
public class InvoiceConfigParameter extends FieldConfigParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Root element name used when an invoice configuration is marshalled or unmarshalled on its
	 * own.
	 */
	public static final String ELEMENT_INVOICE = "invoice";

	/**
	 * XML element names of the eight children, each used as the XmlElement name of its field
	 * below; for example, a costCenter1 element inside invoice binds to
	 * costCenter1ConfigParameter.
	 */
	public static final String FIELD_INVOICE_SEARCH = "invoiceSearch";
	public static final String FIELD_COST_CENTER_1 = "costCenter1";
	public static final String FIELD_COST_CENTER_2 = "costCenter2";
	public static final String FIELD_IMPERSONAL_ACCOUNT = "impersonalAccount";
	public static final String FIELD_CUSTOMER_ACCOUNT = "customerAccount";
	public static final String FIELD_EASY_CHECKOUT = "easyCheckout";
	public static final String FIELD_MOLLIE = "mollie";
	public static final String FIELD_PAYMENT_DEVICE = "paymentDevice";

	/**
	 * Because of XmlAccessType.NONE only annotated fields like this one are bound. A field stays
	 * null until it is read from XML or fetched through its getter, and JAXB leaves the element
	 * out when marshalling while it is null.
	 */
	@XmlElement(name = FIELD_INVOICE_SEARCH)
	private FieldConfigParameter invoiceSearchConfigParameter = null;

	@XmlElement(name = FIELD_COST_CENTER_1)
	private FieldConfigParameter costCenter1ConfigParameter = null;

	@XmlElement(name = FIELD_COST_CENTER_2)
	private FieldConfigParameter costCenter2ConfigParameter = null;

	@XmlElement(name = FIELD_IMPERSONAL_ACCOUNT)
	private FieldConfigParameter impersonalAccountConfigParameter = null;

	@XmlElement(name = FIELD_CUSTOMER_ACCOUNT)
	private FieldConfigParameter customerAccountConfigParameter = null;

	@XmlElement(name = FIELD_EASY_CHECKOUT)
	private FieldConfigParameter easyCheckoutConfigParameter = null;

	@XmlElement(name = FIELD_MOLLIE)
	private FieldConfigParameter mollieConfigParameter = null;

	@XmlElement(name = FIELD_PAYMENT_DEVICE)
	private FieldConfigParameter paymentDeviceConfigParameter = null;

	/**
	 * Fills in unset settings for this node and then for each child. Going through the getters
	 * creates any missing child first, so afterwards every child exists and will be written on
	 * marshalling.
	 */
	@Override
	public void complete(boolean defaultValue)
	{
		super.complete(defaultValue);

		this.getInvoiceSearchConfigParameter().complete(defaultValue);
		this.getCostCenter1ConfigParameter().complete(defaultValue);
		this.getCostCenter2ConfigParameter().complete(defaultValue);
		this.getImpersonalAccountConfigParameter().complete(defaultValue);
		this.getCustomerAccountConfigParameter().complete(defaultValue);
		this.getEasyCheckoutConfigParameter().complete(defaultValue);
		this.getMollieConfigParameter().complete(defaultValue);
		this.getPaymentDeviceConfigParameter().complete(defaultValue);
	}

	/**
	 * Overload rather than override: completes from a full invoice default, matching each child to
	 * the same-named child of defaultValue. defaultValue must not be null, and reading its
	 * children through getters also creates missing children on it.
	 */
	public void complete(InvoiceConfigParameter defaultValue)
	{
		super.complete(defaultValue);

		this.getInvoiceSearchConfigParameter().complete(defaultValue.getInvoiceSearchConfigParameter());
		this.getCostCenter1ConfigParameter().complete(defaultValue.getCostCenter1ConfigParameter());
		this.getCostCenter2ConfigParameter().complete(defaultValue.getCostCenter2ConfigParameter());
		this.getImpersonalAccountConfigParameter().complete(defaultValue.getImpersonalAccountConfigParameter());
		this.getCustomerAccountConfigParameter().complete(defaultValue.getCustomerAccountConfigParameter());
		this.getEasyCheckoutConfigParameter().complete(defaultValue.getEasyCheckoutConfigParameter());
		this.getMollieConfigParameter().complete(defaultValue.getMollieConfigParameter());
		this.getPaymentDeviceConfigParameter().complete(defaultValue.getPaymentDeviceConfigParameter());
	}

	/**
	 * Applies the admin configuration level by level: inherited settings first, then each child
	 * against the admin child of the same name. Missing children are created on both this object
	 * and adminConfigParameter.
	 */
	public void adaptToAdminConfigParameter(InvoiceConfigParameter adminConfigParameter)
	{
		super.adaptToAdminConfigParameter(adminConfigParameter);

		this.getInvoiceSearchConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvoiceSearchConfigParameter());
		this.getCostCenter1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCostCenter1ConfigParameter());
		this.getCostCenter2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCostCenter2ConfigParameter());
		this.getImpersonalAccountConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getImpersonalAccountConfigParameter());
		this.getCustomerAccountConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomerAccountConfigParameter());
		this.getEasyCheckoutConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEasyCheckoutConfigParameter());
		this.getMollieConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMollieConfigParameter());
		this.getPaymentDeviceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPaymentDeviceConfigParameter());
	}

	/**
	 * Reads fields, not getters, so checking creates nothing. Example: all children null and
	 * super.isDefault() true gives true; a created mollie child whose isDefault() is false makes
	 * the whole result false.
	 */
	@Override
	protected boolean isDefault()
	{
		// The closing true only ends the chain so that every condition line can end with &&.
		boolean result = (
			super.isDefault() &&
			(this.invoiceSearchConfigParameter == null || this.invoiceSearchConfigParameter.isDefault()) &&
			(this.costCenter1ConfigParameter == null || this.costCenter1ConfigParameter.isDefault()) &&
			(this.costCenter2ConfigParameter == null || this.costCenter2ConfigParameter.isDefault()) &&
			(this.impersonalAccountConfigParameter == null || this.impersonalAccountConfigParameter.isDefault()) &&
			(this.customerAccountConfigParameter == null || this.customerAccountConfigParameter.isDefault()) &&
			(this.easyCheckoutConfigParameter == null || this.easyCheckoutConfigParameter.isDefault()) &&
			(this.mollieConfigParameter == null || this.mollieConfigParameter.isDefault()) &&
			(this.paymentDeviceConfigParameter == null || this.paymentDeviceConfigParameter.isDefault()) &&
			true);
		return result;
	}

	/**
	 * Creates an empty child on first use and keeps it in the field, so the getter never returns
	 * null and callers can chain on it; once created, the child takes part in isDefault and in
	 * marshalling.
	 */
	public FieldConfigParameter getInvoiceSearchConfigParameter()
	{
		if (this.invoiceSearchConfigParameter == null)
		{
			this.invoiceSearchConfigParameter = new FieldConfigParameter();
		}
		return this.invoiceSearchConfigParameter;
	}

	public FieldConfigParameter getCostCenter1ConfigParameter()
	{
		if (this.costCenter1ConfigParameter == null)
		{
			this.costCenter1ConfigParameter = new FieldConfigParameter();
		}
		return this.costCenter1ConfigParameter;
	}

	public FieldConfigParameter getCostCenter2ConfigParameter()
	{
		if (this.costCenter2ConfigParameter == null)
		{
			this.costCenter2ConfigParameter = new FieldConfigParameter();
		}
		return this.costCenter2ConfigParameter;
	}

	public FieldConfigParameter getImpersonalAccountConfigParameter()
	{
		if (this.impersonalAccountConfigParameter == null)
		{
			this.impersonalAccountConfigParameter = new FieldConfigParameter();
		}
		return this.impersonalAccountConfigParameter;
	}

	public FieldConfigParameter getCustomerAccountConfigParameter()
	{
		if (this.customerAccountConfigParameter == null)
		{
			this.customerAccountConfigParameter = new FieldConfigParameter();
		}
		return this.customerAccountConfigParameter;
	}

	public FieldConfigParameter getEasyCheckoutConfigParameter()
	{
		if (this.easyCheckoutConfigParameter == null)
		{
			this.easyCheckoutConfigParameter = new FieldConfigParameter();
		}
		return this.easyCheckoutConfigParameter;
	}

	public FieldConfigParameter getMollieConfigParameter()
	{
		if (this.mollieConfigParameter == null)
		{
			this.mollieConfigParameter = new FieldConfigParameter();
		}
		return this.mollieConfigParameter;
	}

	/**
	 * Same lazy-creation contract as the other seven getters.
	 */
	public FieldConfigParameter getPaymentDeviceConfigParameter()
	{
		if (this.paymentDeviceConfigParameter == null)
		{
			this.paymentDeviceConfigParameter = new FieldConfigParameter();
		}
		return this.paymentDeviceConfigParameter;
	}


}
